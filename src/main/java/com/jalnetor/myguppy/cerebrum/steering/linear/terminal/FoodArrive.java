/*
 * An Arrive whose measured point is the owner's mouth, so deceleration and the arrival tolerance
 * apply to the mouth-to-food distance.
 */
package com.jalnetor.myguppy.cerebrum.steering.linear.terminal;

import com.badlogic.gdx.math.Vector3;
import com.jalnetor.myguppy.cerebrum.steering.Location;
import com.jalnetor.myguppy.object.SteerModel;

/** Arrive measured from the owner's mouth rather than its centre, so the mouth ends on the food. */
public class FoodArrive extends Arrive<Location<Vector3>> {
	public FoodArrive(SteerModel owner, Location<Vector3> target) {
		super(owner, target);
	}

	/**
	 * The base subtracts this point from the target, so only the point measured from changes.
	 */
	@Override
	protected Vector3 measuredPoint(Vector3 out) {
		return owner.mouth(out);
	}

	/**
	 * These setters are overridden only to return FoodArrive, so chained calls keep the subclass
	 * type.
	 */
	@Override
	public FoodArrive setArrivalTolerance(float arrivalTolerance) {
		super.setArrivalTolerance(arrivalTolerance);
		return this;
	}

	@Override
	public FoodArrive setDecelerationRadius(float decelerationRadius) {
		super.setDecelerationRadius(decelerationRadius);
		return this;
	}

	@Override
	public FoodArrive setTimeToTarget(float timeToTarget) {
		super.setTimeToTarget(timeToTarget);
		return this;
	}
}
