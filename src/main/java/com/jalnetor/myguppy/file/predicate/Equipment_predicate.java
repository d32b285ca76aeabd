package com.jalnetor.myguppy.file.predicate;

import com.badlogic.gdx.utils.Predicate;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;

/**
 * The mirror of Equipment_reject: evaluate is true only when the equipment matches every
 * criterion that is set; -1 and nouse mean no filter.
 */
public class Equipment_predicate implements Predicate<Equipment>{
	int number=-1;
	public HANG_LOCATION hang_location = HANG_LOCATION.nouse;

	public Equipment_predicate(int num) {
		super();
		number = num;
	}

	public Equipment_predicate(HANG_LOCATION hang_location_) {
		super();
		hang_location = hang_location_;
	}

	@Override
	public boolean evaluate(Equipment object) {
		boolean fnumber = number==-1||number==object.number;
		
		boolean fhang_location = hang_location==HANG_LOCATION.nouse||hang_location==object.hang_location;
		
		return fnumber&&fhang_location;
	}
}
