package com.jalnetor.myguppy.file;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Predicate;

public class GgArray extends Array<GuppyGenome> {
	public GgArray() {
		super();
	}

	public GgArray(Array<GuppyGenome> array) {
		super(array);
	}

	/**
	 * A new array of the elements that pass; this one is left as it is.
	 */
	public GgArray pick(Predicate<GuppyGenome> predicate) {
		GgArray ret = new GgArray();
		for (int i = 0; i < size; i++) {
			if (predicate.evaluate(get(i))) ret.add(get(i));
		}
		return ret;
	}
}
