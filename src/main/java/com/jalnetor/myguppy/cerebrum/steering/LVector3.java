/*
 * Wraps a caller-supplied vector as a steering target. The vector is held by reference, so moving
 * it moves the target, while the orientation stays the identity.
 */
package com.jalnetor.myguppy.cerebrum.steering;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

/** A fixed point target with the identity orientation. */
public class LVector3 implements Location<Vector3> {
	private final Vector3 position;
	private final Quaternion orientation = new Quaternion();

	public LVector3(Vector3 position) {
		this.position = position;
	}

	@Override
	public Vector3 getPosition() {
		return position;
	}

	@Override
	public Quaternion getOrientation() {
		return orientation;
	}
}
