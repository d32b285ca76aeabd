package com.jalnetor.myguppy.file;

import com.badlogic.gdx.utils.Pool;
import com.jalnetor.myguppy.object.aFood;

/**
 * Food pellets for reuse. A pellet is built on first demand, when the feed model has loaded.
 */
public class FoodPool extends Pool<aFood> {
	@Override
	protected aFood newObject() {
		return new aFood();
	}
}
