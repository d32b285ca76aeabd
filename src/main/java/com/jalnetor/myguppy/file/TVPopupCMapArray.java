/*
 * A PickArray of TVPopupC_group2 maps. Its empty constructor is package-private, so other packages
 * build one by copying an Array.
 */
package com.jalnetor.myguppy.file;

import com.badlogic.gdx.utils.Array;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupC_group2;

public class TVPopupCMapArray extends PickArray<TVPopupC_group2.Map, TVPopupCMapArray> {
	TVPopupCMapArray() {
	}

	public TVPopupCMapArray(Array<TVPopupC_group2.Map> array) {
		super(array);
	}

	@Override
	TVPopupCMapArray empty() {
		return new TVPopupCMapArray();
	}
}
