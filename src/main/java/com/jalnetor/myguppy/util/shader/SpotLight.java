package com.jalnetor.myguppy.util.shader;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public class SpotLight extends com.badlogic.gdx.graphics.g3d.environment.SpotLight {
	/** Points straight down from position, with a 30° cutoff. */
	public SpotLight(Color color, Vector3 position) {
		set(color, position, new Vector3(0, -1, 0), 1f, 30f, 1f);
	}
}
