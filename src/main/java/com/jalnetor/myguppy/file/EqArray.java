/*
 * A PickArray of equipment whose empty() makes pick return another EqArray.
 */
package com.jalnetor.myguppy.file;

import com.badlogic.gdx.utils.Array;

public class EqArray extends PickArray<Equipment, EqArray> {
	public EqArray() {
	}

	public EqArray(Array<Equipment> array) {
		super(array);
	}

	@Override
	EqArray empty() {
		return new EqArray();
	}
}
