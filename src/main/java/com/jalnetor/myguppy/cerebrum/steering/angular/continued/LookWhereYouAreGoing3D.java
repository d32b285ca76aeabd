/*
 * Aims the owner's orientation along its current velocity every frame, using ReachOrientation3D's
 * turning.
 */
package com.jalnetor.myguppy.cerebrum.steering.angular.continued;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.jalnetor.myguppy.cerebrum.steering.angular.ReachOrientation3D;
import com.jalnetor.myguppy.object.SteerModel;

/** Turns the owner's head along its velocity, upright; no output while it stands still. */
public class LookWhereYouAreGoing3D extends ReachOrientation3D<LookWhereYouAreGoing3D> {
	public LookWhereYouAreGoing3D(SteerModel owner) {
		super(owner);
	}

	@Override
	protected boolean targetOrientation(Quaternion out) {
		float zero = owner.getZeroLinearSpeedThreshold();
		Vector3 v = owner.getLinearVelocity();
		// Comparing squared lengths avoids a square root. For example, a threshold of 0.1 needs
		// len2 above 0.01; below that the base returns zero steering.
		return v.len2() > zero * zero && lookRotation(v, out);
	}

	/**
	 * Never done, as with the other continued behaviours.
	 */
	@Override
	public boolean isFinished() {
		return false;
	}
}
