/*
 * Applies Feed_reject's tests to the feed held inside a TVPopupF_group2.Map. It answers true only
 * when that feed differs from every criterion set here, and each criterion is skipped at its
 * sentinel: -1, null, or newIconCheck false. Setters and public fields let one instance be
 * retargeted between evaluations.
 */
package com.jalnetor.myguppy.file.predicate;

import com.badlogic.gdx.utils.Predicate;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupF_group2;

public class TVPopupFMap_reject implements Predicate<TVPopupF_group2.Map>{
	public int number=-1;
	public String name=null;
	public String alias=null;
	public String identity_file_name=null;
	/**
	 * Writing the public newIcon field alone leaves this false and the newIcon test off;
	 * setNewIcon raises both.
	 */
	boolean newIconCheck=false;
	public boolean newIcon = true;

	public TVPopupFMap_reject(){
		super();
	}

	public TVPopupFMap_reject(int num) {
		super();
		number = num;
	}

	public TVPopupFMap_reject(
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
	public boolean evaluate(TVPopupF_group2.Map object) {
		// Reached only through object.feed, which must be non-null once number is not -1, and
		// likewise for each later set criterion.
		boolean fnumber = number==-1||number!=object.feed.number;
		
		boolean fname = (name!=null)?(!name.equals(object.feed.name)):true;
		
		boolean falias = (alias!=null)?(!alias.equals(object.feed.alias)):true;
		
		boolean fidentity_file_name = (identity_file_name!=null)?(!identity_file_name.equals(object.feed.identity_file_name)):true;

		boolean fnewIcon = newIconCheck==false||newIcon!=object.feed.newIcon;
		
		// Example: with number 7 set only, a map whose feed is numbered 7 gives false and every
		// other map gives true.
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
