/*
 * Keeps the owner swimming along its own forward axis at a set speed, and never finishes.
 */
package com.jalnetor.myguppy.cerebrum.steering.linear.continued;

import com.jalnetor.myguppy.cerebrum.steering.SteeringAcceleration3D;
import com.jalnetor.myguppy.cerebrum.steering.SteeringBehavior3D;
import com.jalnetor.myguppy.object.SteerModel;

/** Goes straight ahead (+X of the fish) at the given speed, for good. */
public class GoSt extends SteeringBehavior3D {
	protected float speed;
	protected float timeToTarget = 0.1f;

	public GoSt(SteerModel owner, float speed) {
		super(owner);
		this.speed = speed;
	}

	@Override
	public SteeringAcceleration3D calculateSteering(SteeringAcceleration3D steering) {
		steering.setZero();
		// Velocity matching: the wanted velocity minus the current one, divided by timeToTarget.
		// For example, speed 5, a current forward speed of 3 and timeToTarget 0.1 ask for 20, then
		// the owner's maximum acceleration caps it.
		forward(steering.linear).scl(speed).sub(owner.getLinearVelocity()).scl(1f / timeToTarget).limit(owner.getMaxLinearAcceleration());
		return steering;
	}

	public GoSt setTimeToTarget(float timeToTarget) {
		this.timeToTarget = timeToTarget;
		return this;
	}
}
