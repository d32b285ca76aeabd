package com.jalnetor.myguppy.cerebrum.steering.linear.terminal;

import com.badlogic.gdx.math.Vector3;
import com.jalnetor.myguppy.cerebrum.steering.Location;
import com.jalnetor.myguppy.object.SteerModel;

/**
 * Arrives on the line from the owner through the pivot, at radius from the pivot: a negative
 * radius stops short of the pivot on the owner's side, a positive one goes past it.
 */
public class PivotRoundArrive extends Arrive<Location<Vector3>> {
	protected float radius;

	public PivotRoundArrive(SteerModel owner, Location<Vector3> pivot, float radius) {
		super(owner, pivot);
		this.radius = radius;
	}

	@Override
	protected boolean targetPoint(Vector3 out) {
		Vector3 pivot = target.getPosition();
		out.set(pivot).sub(owner.getPosition());
		if (out.isZero()) out.set(Vector3.X);
		out.nor().scl(radius).add(pivot);
		return true;
	}

	@Override
	public PivotRoundArrive setArrivalTolerance(float arrivalTolerance) {
		super.setArrivalTolerance(arrivalTolerance);
		return this;
	}

	@Override
	public PivotRoundArrive setDecelerationRadius(float decelerationRadius) {
		super.setDecelerationRadius(decelerationRadius);
		return this;
	}

	@Override
	public PivotRoundArrive setTimeToTarget(float timeToTarget) {
		super.setTimeToTarget(timeToTarget);
		return this;
	}
}
