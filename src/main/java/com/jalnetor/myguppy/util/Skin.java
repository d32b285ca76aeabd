package com.jalnetor.myguppy.util;

import com.badlogic.gdx.Gdx;

/**
 * A scene2d skin named by its theme. The atlas beside the JSON, with the same base name, is
 * loaded with it.
 */
public class Skin extends com.badlogic.gdx.scenes.scene2d.ui.Skin {
	public Skin(String name) {
		super(Gdx.files.internal(return_path(name)));
	}

	public static String return_path(String name) {
		return "skin/" + name + "-ui.json";
	}
}
