package com.jalnetor.myguppy.cerebrum.steering;

import com.badlogic.gdx.math.Vector3;

/**
 * The output of a steering behaviour: a linear acceleration and an angular acceleration whose
 * direction is the turning axis and whose length is in radians per second squared.
 */
public class SteeringAcceleration3D {
	public final Vector3 linear = new Vector3();
	public final Vector3 angular = new Vector3();

	public SteeringAcceleration3D setZero() {
		linear.setZero();
		angular.setZero();
		return this;
	}

	public SteeringAcceleration3D mulAdd(SteeringAcceleration3D other, float weight) {
		linear.mulAdd(other.linear, weight);
		angular.mulAdd(other.angular, weight);
		return this;
	}
}
