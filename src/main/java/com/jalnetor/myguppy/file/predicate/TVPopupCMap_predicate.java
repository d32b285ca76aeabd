/*
 * Picks TV popup map entries by the wrapped equipment's location or by the tank it hangs in. Each
 * constructor sets only one criterion, so the other keeps its default and passes every entry.
 */
package com.jalnetor.myguppy.file.predicate;

import com.badlogic.gdx.utils.Predicate;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupC_group2;

/**
 * Same rules as Equipment_predicate, applied to the wrapped equipment: true only when it matches
 * every set criterion.
 */
public class TVPopupCMap_predicate implements Predicate<TVPopupC_group2.Map>{
	/**
	 * nouse leaves the location check off.
	 */
	public HANG_LOCATION hang_location = HANG_LOCATION.nouse;
	/**
	 * null leaves the tank check off.
	 */
	Equipment hang=null;

	public TVPopupCMap_predicate(Equipment hang_) {
		super();
		hang = hang_;
	}

	public TVPopupCMap_predicate(HANG_LOCATION hang_location_) {
		super();
		hang_location = hang_location_;
	}

	@Override
	public boolean evaluate(TVPopupC_group2.Map object) {
		boolean fhang_location = hang_location==HANG_LOCATION.nouse||hang_location==object.equipment.hang_location;
		
		// Compared with equals on the filter's tank, not by identity.
		boolean fhang = (hang!=null)?(hang.equals(object.equipment.hang)):true;
		
		return fhang_location&&fhang;
	}
}
