/*
 * Brakes the owner by steering against its whole velocity until its speed reaches the owner's
 * zero-speed threshold.
 */
package com.jalnetor.myguppy.cerebrum.steering.linear.terminal;

import com.jalnetor.myguppy.cerebrum.steering.SteeringAcceleration3D;
import com.jalnetor.myguppy.cerebrum.steering.SteeringBehavior3D;
import com.jalnetor.myguppy.object.SteerModel;

/** Brakes the owner to rest; done once its speed is at the owner's zero threshold. */
public class Stop extends SteeringBehavior3D {
	protected float timeToTarget = 0.1f;

	public Stop(SteerModel owner) {
		super(owner);
	}

	@Override
	public SteeringAcceleration3D calculateSteering(SteeringAcceleration3D steering) {
		steering.setZero();
		// Recomputed every frame, so a fish pushed after stopping is no longer finished.
		finished = owner.getLinearVelocity().len() <= owner.getZeroLinearSpeedThreshold();
		// For example, velocity (2,0,0) with timeToTarget 0.1 asks for (-20,0,0) before the cap.
		// Once finished, the output stays zero.
		if (!finished) steering.linear.set(owner.getLinearVelocity()).scl(-1f / timeToTarget).limit(owner.getMaxLinearAcceleration());
		return steering;
	}

	public Stop setTimeToTarget(float timeToTarget) {
		this.timeToTarget = timeToTarget;
		return this;
	}
}
