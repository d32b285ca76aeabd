/*
 * A PickArray of TVPopupG_group2 maps. Its empty constructor is package-private, so other packages
 * build one by copying an Array.
 */
package com.jalnetor.myguppy.file;

import com.badlogic.gdx.utils.Array;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupG_group2;

public class TVPopupGMapArray extends PickArray<TVPopupG_group2.Map, TVPopupGMapArray> {
	TVPopupGMapArray() {
	}

	public TVPopupGMapArray(Array<TVPopupG_group2.Map> array) {
		super(array);
	}

	@Override
	TVPopupGMapArray empty() {
		return new TVPopupGMapArray();
	}
}
