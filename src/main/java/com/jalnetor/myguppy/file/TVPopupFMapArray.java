/*
 * A PickArray of TVPopupF_group2 maps. Its empty constructor is package-private, so other packages
 * build one by copying an Array.
 */
package com.jalnetor.myguppy.file;

import com.badlogic.gdx.utils.Array;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupF_group2;

public class TVPopupFMapArray extends PickArray<TVPopupF_group2.Map, TVPopupFMapArray> {
	TVPopupFMapArray() {
	}

	public TVPopupFMapArray(Array<TVPopupF_group2.Map> array) {
		super(array);
	}

	@Override
	TVPopupFMapArray empty() {
		return new TVPopupFMapArray();
	}
}
