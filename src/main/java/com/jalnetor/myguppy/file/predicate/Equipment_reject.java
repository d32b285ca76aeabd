/*
 * Decides whether an Equipment should be kept, answering true only when it differs from every
 * criterion set on this predicate. Each criterion stays off while it holds its sentinel: -1, null,
 * nouse, or newIconCheck false. Criteria come from a constructor or the setters, and evaluate ANDs
 * one "differs" flag per field, so matching any single set field rejects the item. With number 3
 * and name "Rod" set, an item numbered 3 gives false, while an item numbered 5 and named "Net"
 * gives true.
 */
package com.jalnetor.myguppy.file.predicate;

import com.badlogic.gdx.utils.Predicate;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;

public class Equipment_reject implements Predicate<Equipment>{
	int number=-1;
	String name=null;
	public HANG_LOCATION hang_location = HANG_LOCATION.nouse;
	Equipment hang=null;
	String alias=null;
	String identity_file_name=null;
	/**
	 * A boolean has no unset value, so this flag turns the newIcon test on; only the six-argument
	 * constructor and setNewIcon raise it.
	 */
	boolean newIconCheck=false;
	boolean newIcon = true;

	public Equipment_reject(){
		super();
	}

	public Equipment_reject(int num) {
		super();
		number = num;
	}

	public Equipment_reject(
		int number_,
		String name_,
		Equipment hang_,
		String alias_,
		String identity_file_name_,
		boolean newIcon_) {
		super();

		number = number_;
		name = name_;
		hang = hang_;
		alias = alias_;
		identity_file_name = identity_file_name_;
		newIcon = newIcon_;
		newIconCheck = true;
	}

	public Equipment_reject(Equipment hang_) {
		super();
		hang = hang_;
	}

	public Equipment_reject(HANG_LOCATION hang_location_) {
		super();
		hang_location = hang_location_;
	}

	@Override
	public boolean evaluate(Equipment object) {
		// Because -1 means unset, an item whose own number is -1 can never be rejected by number.
		boolean fnumber = number==-1||number!=object.number;
		
		boolean fname = (name!=null)?(!name.equals(object.name)):true;
		
		boolean fhang_location = hang_location==HANG_LOCATION.nouse||hang_location!=object.hang_location;
		
		// Equality is decided by Equipment.equals, so an item whose hang is null passes whenever
		// hang is set.
		boolean fhang = (hang!=null)?(!hang.equals(object.hang)):true;
		
		boolean falias = (alias!=null)?(!alias.equals(object.alias)):true;
		
		boolean fidentity_file_name = (identity_file_name!=null)?(!identity_file_name.equals(object.identity_file_name)):true;

		// With the flag raised and newIcon true, every item showing the new icon is rejected.
		boolean fnewIcon = newIconCheck==false||newIcon!=object.newIcon;
		
		return fnumber&&fname&&fhang_location&&fhang&&falias&&fidentity_file_name&&fnewIcon;
	}
	public void setNumber(int num){
		number = num;
	}
	public void setName(String name_){
		name = name_;
	}
	public void setHang_location(HANG_LOCATION hang_location_){
		hang_location = hang_location_;
	}
	public void setHang(Equipment hang_){
		hang = hang_;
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
