package com.jalnetor.myguppy.util.shader;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public class PointLight extends com.badlogic.gdx.graphics.g3d.environment.PointLight {
	/**
	 * intensity is the strength at a quarter of distance. The default shader dims a point light
	 * by 1/(1+d²), so the libGDX intensity is scaled by that square.
	 */
	public PointLight(Color color, Vector3 position, float intensity, float distance) {
		set(color, position, intensity * (1 + distance * distance / 16f));
	}
}
