/*
 * A libGDX directional light built from two points: its direction is the normalised vector from
 * position to target, so (0,10,0) aimed at the origin gives (0,-1,0).
 */
package com.jalnetor.myguppy.util.shader;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

public class DirectionalLight extends com.badlogic.gdx.graphics.g3d.environment.DirectionalLight {
	/** The light shines from position towards target. */
	public DirectionalLight(Color color, Vector3 position, Vector3 target) {
		set(color, new Vector3(target).sub(position).nor());
	}
}
