/*
 * Turns the owner toward the partner guppy's current position every frame. Completion is judged by
 * its own statusTolerance on angleLeft rather than the base alignTolerance.
 */
package com.jalnetor.myguppy.cerebrum.steering.angular.terminal;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.jalnetor.myguppy.cerebrum.steering.angular.ReachOrientation3D;
import com.jalnetor.myguppy.object.Guppy;

/** Courtship: the owner turns to face its partner, and is done once within statusTolerance. */
public class LoveMakingLook extends ReachOrientation3D<LoveMakingLook> {
	protected final Guppy partner;
	protected float statusTolerance = 0.01f;
	private final Vector3 direction = new Vector3();

	public LoveMakingLook(Guppy owner, Guppy partner) {
		super(owner);
		this.partner = partner;
	}

	@Override
	protected boolean targetOrientation(Quaternion out) {
		// If the two fish share a position, no orientation is produced and angleLeft keeps its
		// last value.
		return lookRotation(direction.set(partner.getPosition()).sub(owner.getPosition()), out);
	}

	@Override
	public boolean isFinished() {
		// angleLeft starts at positive infinity, so this stays false until a calculation finds the
		// fish aligned. The default 0.01 rad is about 0.57 degrees.
		return angleLeft < statusTolerance;
	}

	public LoveMakingLook setStatusTolerance(float statusTolerance) {
		this.statusTolerance = statusTolerance;
		return this;
	}
}
