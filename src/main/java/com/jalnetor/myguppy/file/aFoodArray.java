package com.jalnetor.myguppy.file;

import com.badlogic.gdx.utils.Array;
import com.jalnetor.myguppy.object.aFood;

/**
 * All food pellets in the tanks. display_foods is the playground's drawn list, which holds the
 * pellets of the tanks on screen.
 */
public class aFoodArray extends Array<aFood> {
	public aFoodArray display_foods;
}
