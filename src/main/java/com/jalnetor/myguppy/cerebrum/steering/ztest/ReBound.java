package com.jalnetor.myguppy.cerebrum.steering.ztest;

import com.badlogic.gdx.math.Vector3;
import com.jalnetor.myguppy.cerebrum.steering.Location;
import com.jalnetor.myguppy.cerebrum.steering.SteeringAcceleration3D;
import com.jalnetor.myguppy.cerebrum.steering.linear.terminal.Arrive;
import com.jalnetor.myguppy.object.Guppy;

/**
 * Test: after the owner hits the glass (its meetPoint), arrives at a point distance away from the
 * wall, pushed further along the mirrored velocity times factor. The hit flags stay set until the
 * arrival clears them, so the next hit can be taken.
 */
public class ReBound<T extends Location<Vector3>> extends Arrive<T> {
	protected final Guppy guppy;
	protected float distance, factor;
	protected boolean bouncing;
	protected final Vector3 bounce = new Vector3();
	private final Vector3 away = new Vector3(), mirrored = new Vector3();

	public ReBound(Guppy owner, float distance, float factor) {
		super(owner, null);
		this.guppy = owner;
		this.distance = distance;
		this.factor = factor;
	}

	@Override
	protected boolean targetPoint(Vector3 out) {
		if (!bouncing && guppy.isJustHitWall && guppy.meetPoint != null) {
			Vector3 v = owner.getLinearVelocity();
			away.set(owner.getPosition()).sub(guppy.meetPoint);
			if (away.isZero()) away.set(v).scl(-1f);
			away.nor();
			mirrored.set(v).mulAdd(away, -2f * v.dot(away));
			bounce.set(guppy.meetPoint).mulAdd(away, distance).mulAdd(mirrored, factor);
			bouncing = true;
		}
		out.set(bounce);
		return bouncing;
	}

	@Override
	public SteeringAcceleration3D calculateSteering(SteeringAcceleration3D steering) {
		super.calculateSteering(steering);
		if (bouncing && finished) {
			bouncing = false;
			guppy.meetPoint = null;
			guppy.isJustHitWall = false;
		}
		return steering;
	}

	@Override
	public ReBound<T> setArrivalTolerance(float arrivalTolerance) {
		super.setArrivalTolerance(arrivalTolerance);
		return this;
	}

	@Override
	public ReBound<T> setDecelerationRadius(float decelerationRadius) {
		super.setDecelerationRadius(decelerationRadius);
		return this;
	}

	@Override
	public ReBound<T> setTimeToTarget(float timeToTarget) {
		super.setTimeToTarget(timeToTarget);
		return this;
	}
}
