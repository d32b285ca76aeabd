/*
 * Steers the owner back to a fixed orientation, captured once at construction from a matrix's
 * rotation part.
 */
package com.jalnetor.myguppy.cerebrum.steering.angular.terminal;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.jalnetor.myguppy.cerebrum.steering.angular.ReachOrientation3D;
import com.jalnetor.myguppy.object.SteerModel;

/** Turns the owner to the rotation part of the target matrix. */
public class RestoreOrientation extends ReachOrientation3D<RestoreOrientation> {
	protected final Quaternion target = new Quaternion();

	public RestoreOrientation(SteerModel owner, Matrix4 target) {
		super(owner);
		// Passing true normalizes the axes first, so a scaled matrix still yields a unit
		// quaternion. Later changes to the matrix have no effect.
		target.getRotation(this.target, true);
	}

	@Override
	protected boolean targetOrientation(Quaternion out) {
		out.set(target);
		return true;
	}
}
