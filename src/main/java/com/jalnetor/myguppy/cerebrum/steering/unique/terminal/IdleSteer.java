package com.jalnetor.myguppy.cerebrum.steering.unique.terminal;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.jalnetor.myguppy.cerebrum.steering.SteeringAcceleration3D;
import com.jalnetor.myguppy.cerebrum.steering.angular.ReachOrientation3D;
import com.jalnetor.myguppy.object.SteerModel;

/**
 * Rest: brakes the owner and levels it (pitch and roll to zero, heading kept); done once its
 * speed and its angle to level are both below statusTolerance.
 */
public class IdleSteer extends ReachOrientation3D<IdleSteer> {
	protected float statusTolerance = 0.01f;
	private final Vector3 heading = new Vector3();

	public IdleSteer(SteerModel owner) {
		super(owner);
	}

	@Override
	protected boolean targetOrientation(Quaternion out) {
		forward(heading);
		out.setFromAxisRad(Vector3.Y, MathUtils.atan2(-heading.z, heading.x));
		return true;
	}

	@Override
	public SteeringAcceleration3D calculateSteering(SteeringAcceleration3D steering) {
		super.calculateSteering(steering);
		Vector3 v = owner.getLinearVelocity();
		steering.linear.set(v).scl(-1f / timeToTarget).limit(owner.getMaxLinearAcceleration());
		finished = v.len() < statusTolerance && angleLeft < statusTolerance;
		return steering;
	}

	public IdleSteer setStatusTolerance(float statusTolerance) {
		this.statusTolerance = statusTolerance;
		return this;
	}
}
