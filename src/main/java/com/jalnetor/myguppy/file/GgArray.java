/*
 * A PickArray of guppy genomes; empty() makes pick return another GgArray.
 */
package com.jalnetor.myguppy.file;

import com.badlogic.gdx.utils.Array;

public class GgArray extends PickArray<GuppyGenome, GgArray> {
	public GgArray() {
	}

	public GgArray(Array<GuppyGenome> array) {
		super(array);
	}

	@Override
	GgArray empty() {
		return new GgArray();
	}
}
