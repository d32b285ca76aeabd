package com.jalnetor.myguppy.cerebrum.steering.linear.terminal;

import com.badlogic.gdx.math.Vector3;
import com.jalnetor.myguppy.cerebrum.steering.Location;
import com.jalnetor.myguppy.cerebrum.steering.SteeringAcceleration3D;
import com.jalnetor.myguppy.cerebrum.steering.SteeringBehavior3D;
import com.jalnetor.myguppy.object.SteerModel;

/**
 * gdx-ai's Arrive in 3D: heads for the target at full speed and slows down inside the
 * deceleration radius; done once within the arrival tolerance.
 */
public class Arrive<T extends Location<Vector3>> extends SteeringBehavior3D {
	protected final T target;
	protected float arrivalTolerance = 0.001f;
	protected float decelerationRadius = 80f;
	protected float timeToTarget = 0.1f;

	protected final Vector3 from = new Vector3(), to = new Vector3();

	public Arrive(SteerModel owner, T target) {
		super(owner);
		this.target = target;
	}

	@Override
	public SteeringAcceleration3D calculateSteering(SteeringAcceleration3D steering) {
		steering.setZero();
		if (!targetPoint(to)) return steering;
		return arrive(measuredPoint(from), to, steering);
	}

	protected SteeringAcceleration3D arrive(Vector3 from, Vector3 to, SteeringAcceleration3D steering) {
		Vector3 toTarget = to.sub(from);
		float distance = toTarget.len();
		finished = distance <= arrivalTolerance;
		if (finished) return steering;
		float speed = owner.getMaxLinearSpeed();
		if (distance <= decelerationRadius) speed *= distance / decelerationRadius;
		steering.linear.set(toTarget).scl(speed / distance).sub(owner.getLinearVelocity()).scl(1f / timeToTarget)
			.limit(owner.getMaxLinearAcceleration());
		return steering;
	}

	/** The point of the owner that has to arrive. */
	protected Vector3 measuredPoint(Vector3 out) {
		return out.set(owner.getPosition());
	}

	/** Where to arrive; false when there is no such point this frame. */
	protected boolean targetPoint(Vector3 out) {
		out.set(target.getPosition());
		return true;
	}

	public Arrive<T> setArrivalTolerance(float arrivalTolerance) {
		this.arrivalTolerance = arrivalTolerance;
		return this;
	}

	public Arrive<T> setDecelerationRadius(float decelerationRadius) {
		this.decelerationRadius = decelerationRadius;
		return this;
	}

	public Arrive<T> setTimeToTarget(float timeToTarget) {
		this.timeToTarget = timeToTarget;
		return this;
	}
}
