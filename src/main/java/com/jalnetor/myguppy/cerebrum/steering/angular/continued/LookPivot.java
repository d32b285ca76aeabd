/*
 * Keeps turning the owner so its forward axis points at the pivot's current position. The wanted
 * orientation is rebuilt every frame from both positions and fed to ReachOrientation3D's turning.
 */
package com.jalnetor.myguppy.cerebrum.steering.angular.continued;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.jalnetor.myguppy.cerebrum.steering.Location;
import com.jalnetor.myguppy.cerebrum.steering.angular.ReachOrientation3D;
import com.jalnetor.myguppy.object.SteerModel;

/** Keeps the owner's head turned toward the pivot, upright. */
public class LookPivot extends ReachOrientation3D<LookPivot> {
	protected Location<Vector3> pivot;
	private final Vector3 direction = new Vector3();

	public LookPivot(SteerModel owner, Location<Vector3> pivot) {
		super(owner);
		this.pivot = pivot;
	}

	@Override
	protected boolean targetOrientation(Quaternion out) {
		// When the owner sits on the pivot, lookRotation returns false and the base returns zero
		// steering.
		return lookRotation(direction.set(pivot.getPosition()).sub(owner.getPosition()), out);
	}

	/**
	 * Never reports done, even when aligned, so a BlendedSteering holding it never finishes
	 * either.
	 */
	@Override
	public boolean isFinished() {
		return false;
	}
}
