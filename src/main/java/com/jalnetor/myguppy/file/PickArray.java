package com.jalnetor.myguppy.file;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Predicate;

/**
 * An array whose pick copies the elements that pass into a new array of its own kind.
 */
public abstract class PickArray<T, A extends PickArray<T, A>> extends Array<T> {
	PickArray() {
	}

	PickArray(Array<T> array) {
		super(array);
	}

	abstract A empty();

	/**
	 * A new array of the elements that pass; this one is left as it is.
	 */
	public A pick(Predicate<T> predicate) {
		A ret = empty();
		for (int i = 0; i < size; i++) {
			if (predicate.evaluate(get(i))) ret.add(get(i));
		}
		return ret;
	}
}
