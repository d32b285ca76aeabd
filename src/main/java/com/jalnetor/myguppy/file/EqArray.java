package com.jalnetor.myguppy.file;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Predicate;

public class EqArray extends Array<Equipment> {
	public EqArray() {
		super();
	}

	public EqArray(Array<Equipment> array) {
		super(array);
	}

	/**
	 * A new array of the elements that pass; this one is left as it is.
	 */
	public EqArray pick(Predicate<Equipment> predicate) {
		EqArray ret = new EqArray();
		for (int i = 0; i < size; i++) {
			if (predicate.evaluate(get(i))) ret.add(get(i));
		}
		return ret;
	}
}
