/*
 * A sphere: a final centre vector, changed in place, and a radius.
 */
package com.jalnetor.myguppy.util.math;

import com.badlogic.gdx.math.Vector3;

public class BoundingSphere {
	public final Vector3 center = new Vector3();
	public float radius;
}
