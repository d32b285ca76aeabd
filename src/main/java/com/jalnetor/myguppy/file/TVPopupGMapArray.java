package com.jalnetor.myguppy.file;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Predicate;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupG_group2;

public class TVPopupGMapArray extends Array<TVPopupG_group2.Map> {
	public TVPopupGMapArray() {
		super();
	}

	public TVPopupGMapArray(Array<TVPopupG_group2.Map> array) {
		super(array);
	}

	/**
	 * A new array of the elements that pass; this one is left as it is.
	 */
	public TVPopupGMapArray pick(Predicate<TVPopupG_group2.Map> predicate) {
		TVPopupGMapArray ret = new TVPopupGMapArray();
		for (int i = 0; i < size; i++) {
			if (predicate.evaluate(get(i))) ret.add(get(i));
		}
		return ret;
	}
}
