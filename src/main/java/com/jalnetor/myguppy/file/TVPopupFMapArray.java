package com.jalnetor.myguppy.file;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Predicate;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupF_group2;

public class TVPopupFMapArray extends Array<TVPopupF_group2.Map> {
	public TVPopupFMapArray() {
		super();
	}

	public TVPopupFMapArray(Array<TVPopupF_group2.Map> array) {
		super(array);
	}

	/**
	 * A new array of the elements that pass; this one is left as it is.
	 */
	public TVPopupFMapArray pick(Predicate<TVPopupF_group2.Map> predicate) {
		TVPopupFMapArray ret = new TVPopupFMapArray();
		for (int i = 0; i < size; i++) {
			if (predicate.evaluate(get(i))) ret.add(get(i));
		}
		return ret;
	}
}
