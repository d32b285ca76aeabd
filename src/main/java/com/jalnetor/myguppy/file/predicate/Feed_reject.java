/*
 * Decides whether a Feed should be kept, answering true only when it differs from every criterion
 * set here. Each criterion is skipped while it holds its sentinel: -1, null, or newIconCheck
 * false. evaluate ANDs per-field "differs" flags, so one matching field rejects the feed. Criteria
 * come from the constructors, the setters, or the public fields.
 */
package com.jalnetor.myguppy.file.predicate;

import com.badlogic.gdx.utils.Predicate;
import com.jalnetor.myguppy.file.Feed;

public class Feed_reject implements Predicate<Feed>{
	public int number=-1;
	public String name=null;
	public String alias=null;
	public String identity_file_name=null;
	/**
	 * Not public, so assigning the public newIcon field directly leaves the newIcon test off; use
	 * setNewIcon or the five-argument constructor instead.
	 */
	boolean newIconCheck=false;
	public boolean newIcon = true;

	public Feed_reject(){
		super();
	}

	public Feed_reject(int num) {
		super();
		number = num;
	}

	public Feed_reject(
		int number_,
		String name_,
		String alias_,
		String identity_file_name_,
		boolean newIcon_) {
		super();

		number = number_;
		name = name_;
		alias = alias_;
		identity_file_name = identity_file_name_;
		newIcon = newIcon_;
		newIconCheck = true;
	}

	@Override
	public boolean evaluate(Feed object) {
		// -1 doubles as "no number criterion", so the number -1 itself cannot be rejected.
		boolean fnumber = number==-1||number!=object.number;
		
		boolean fname = (name!=null)?(!name.equals(object.name)):true;
		
		boolean falias = (alias!=null)?(!alias.equals(object.alias)):true;
		
		boolean fidentity_file_name = (identity_file_name!=null)?(!identity_file_name.equals(object.identity_file_name)):true;

		boolean fnewIcon = newIconCheck==false||newIcon!=object.newIcon;
		
		// Example: with alias "A" set only, a feed whose alias is "A" gives false and any other
		// alias gives true.
		return fnumber&&fname&&falias&&fidentity_file_name&&fnewIcon;
	}
	public void setNumber(int num){
		number = num;
	}
	public void setName(String name_){
		name = name_;
	}
	public void setAlias(String alias_){
		alias = alias_;
	}
	public void setIdentity_file_name(String identity_file_name_){
		identity_file_name = identity_file_name_;
	}
	public void setNewIcon(boolean newIcon_){
		newIcon = newIcon_;
		newIconCheck = true;
	}
}
