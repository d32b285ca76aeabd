/*
 * A steering behaviour that ignores its owner's state and returns the same two fixed accelerations
 * on every call.
 */
package com.jalnetor.myguppy.cerebrum.steering.ztest;

import com.badlogic.gdx.math.Vector3;
import com.jalnetor.myguppy.cerebrum.steering.SteeringAcceleration3D;
import com.jalnetor.myguppy.cerebrum.steering.SteeringBehavior3D;
import com.jalnetor.myguppy.object.SteerModel;

/** Test: pushes the owner with a constant linear and angular acceleration. */
public class giveTorque extends SteeringBehavior3D {
	/**
	 * These are stored by reference, not copied, so a caller that changes these vectors later
	 * changes every following step's result.
	 */
	protected final Vector3 linear, angular;

	public giveTorque(SteerModel owner, Vector3 linear, Vector3 angular) {
		super(owner);
		this.linear = linear;
		this.angular = angular;
	}

	@Override
	public SteeringAcceleration3D calculateSteering(SteeringAcceleration3D steering) {
		steering.linear.set(linear);
		steering.angular.set(angular);
		return steering;
	}
}
