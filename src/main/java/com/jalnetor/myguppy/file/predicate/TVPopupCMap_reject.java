/*
 * Applies Equipment_reject's tests to the equipment held inside a TVPopupC_group2.Map. It answers
 * true only when that equipment differs from every criterion that is set, and each criterion is
 * skipped at its sentinel. Criteria are fixed by the constructors, except hang_location, which is
 * a public field and can be reassigned.
 */
package com.jalnetor.myguppy.file.predicate;

import com.badlogic.gdx.utils.Predicate;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupC_group2;

public class TVPopupCMap_reject implements Predicate<TVPopupC_group2.Map>{
	int number=-1;
	String name=null;
	public HANG_LOCATION hang_location = HANG_LOCATION.nouse;
	Equipment hang=null;
	String alias=null;
	String identity_file_name=null;
	/**
	 * Raised only by the six-argument constructor, since this class has no setNewIcon.
	 */
	boolean newIconCheck=false;
	boolean newIcon = true;

	public TVPopupCMap_reject(){
		super();
	}

	public TVPopupCMap_reject(int num) {
		super();
		number = num;
	}

	public TVPopupCMap_reject(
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

	public TVPopupCMap_reject(Equipment hang_) {
		super();
		hang = hang_;
	}

	public TVPopupCMap_reject(HANG_LOCATION hang_location_) {
		super();
		hang_location = hang_location_;
	}

	@Override
	public boolean evaluate(TVPopupC_group2.Map object) {
		// object.equipment is read by each test whose criterion is set, so a Map with null
		// equipment throws once any criterion is set.
		boolean fnumber = number==-1||number!=object.equipment.number;
		
		boolean fname = (name!=null)?(!name.equals(object.equipment.name)):true;
		
		// With hang_location at nouse the location test is skipped, otherwise a map whose
		// equipment hangs at that location is rejected.
		boolean fhang_location = hang_location==HANG_LOCATION.nouse||hang_location!=object.equipment.hang_location;
		
		boolean fhang = (hang!=null)?(!hang.equals(object.equipment.hang)):true;
		
		boolean falias = (alias!=null)?(!alias.equals(object.equipment.alias)):true;
		
		boolean fidentity_file_name = (identity_file_name!=null)?(!identity_file_name.equals(object.equipment.identity_file_name)):true;

		boolean fnewIcon = newIconCheck==false||newIcon!=object.equipment.newIcon;
		
		return fnumber&&fname&&fhang_location&&fhang&&falias&&fidentity_file_name&&fnewIcon;
	}
}
