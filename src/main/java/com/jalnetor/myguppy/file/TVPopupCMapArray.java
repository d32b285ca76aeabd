package com.jalnetor.myguppy.file;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Predicate;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupC_group2;

public class TVPopupCMapArray extends Array<TVPopupC_group2.Map> {
	public TVPopupCMapArray() {
		super();
	}

	public TVPopupCMapArray(Array<TVPopupC_group2.Map> array) {
		super(array);
	}

	/**
	 * A new array of the elements that pass; this one is left as it is.
	 */
	public TVPopupCMapArray pick(Predicate<TVPopupC_group2.Map> predicate) {
		TVPopupCMapArray ret = new TVPopupCMapArray();
		for (int i = 0; i < size; i++) {
			if (predicate.evaluate(get(i))) ret.add(get(i));
		}
		return ret;
	}
}
