package com.jalnetor.myguppy.cerebrum.steering.angular;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.jalnetor.myguppy.cerebrum.steering.SteeringAcceleration3D;
import com.jalnetor.myguppy.cerebrum.steering.SteeringBehavior3D;
import com.jalnetor.myguppy.object.SteerModel;

/**
 * gdx-ai's ReachOrientation in 3D: turns the owner about the shortest axis toward the orientation
 * that targetOrientation gives, slowing down inside the deceleration radius (an angle).
 * S is the concrete class, so the setters chain into subclass setters.
 */
public abstract class ReachOrientation3D<S extends ReachOrientation3D<S>> extends SteeringBehavior3D {
	protected float alignTolerance = 0.001f;
	protected float decelerationRadius = MathUtils.PI;
	protected float timeToTarget = 0.1f;
	/** Angle in radians left to the target orientation at the last calculation. */
	protected float angleLeft = Float.POSITIVE_INFINITY;

	private static final Quaternion error = new Quaternion(), tmpQ = new Quaternion();
	private static final Vector3 tmpX = new Vector3(), tmpY = new Vector3(), tmpZ = new Vector3();

	protected ReachOrientation3D(SteerModel owner) {
		super(owner);
	}

	/** Writes the wanted orientation into out; false when there is none this frame. */
	protected abstract boolean targetOrientation(Quaternion out);

	@Override
	public SteeringAcceleration3D calculateSteering(SteeringAcceleration3D steering) {
		steering.setZero();
		if (!targetOrientation(tmpQ)) return steering;
		// error = target * current⁻¹, taken the short way round
		Quaternion current = owner.getOrientation();
		Vector3 angular = steering.angular;
		error.set(tmpQ).mul(-current.x, -current.y, -current.z, current.w);
		if (error.w < 0) error.set(-error.x, -error.y, -error.z, -error.w);
		float s = (float)Math.sqrt(error.x * error.x + error.y * error.y + error.z * error.z);
		angleLeft = 2 * MathUtils.atan2(s, error.w);
		if (angleLeft > alignTolerance && s >= MathUtils.FLOAT_ROUNDING_ERROR) {
			float speed = owner.getMaxAngularSpeed();
			if (angleLeft < decelerationRadius) speed *= angleLeft / decelerationRadius;
			angular.set(error.x, error.y, error.z).scl(speed / s);
		}
		angular.sub(owner.getAngularVelocity()).scl(1f / timeToTarget).limit(owner.getMaxAngularAcceleration());
		finished = angleLeft <= alignTolerance;
		return steering;
	}

	/** The upright orientation whose +X points along direction; false when direction is nearly zero. */
	public static boolean lookRotation(Vector3 direction, Quaternion out) {
		if (direction.isZero(MathUtils.FLOAT_ROUNDING_ERROR)) return false;
		tmpX.set(direction).nor();
		tmpZ.set(tmpX).crs(Vector3.Y);
		if (tmpZ.isZero(MathUtils.FLOAT_ROUNDING_ERROR)) tmpZ.set(Vector3.Z);
		tmpZ.nor();
		tmpY.set(tmpZ).crs(tmpX);
		// setFromAxes reads its nine values row by row; the axes are the columns.
		out.setFromAxes(true, tmpX.x, tmpY.x, tmpZ.x, tmpX.y, tmpY.y, tmpZ.y, tmpX.z, tmpY.z, tmpZ.z);
		return true;
	}

	@SuppressWarnings("unchecked")
	public S setAlignTolerance(float alignTolerance) {
		this.alignTolerance = alignTolerance;
		return (S)this;
	}

	@SuppressWarnings("unchecked")
	public S setDecelerationRadius(float decelerationRadius) {
		this.decelerationRadius = decelerationRadius;
		return (S)this;
	}

	@SuppressWarnings("unchecked")
	public S setTimeToTarget(float timeToTarget) {
		this.timeToTarget = timeToTarget;
		return (S)this;
	}

	public float getAlignTolerance() {
		return alignTolerance;
	}

	public float getDecelerationRadius() {
		return decelerationRadius;
	}

	public float getTimeToTarget() {
		return timeToTarget;
	}
}
