/*
 * Blends several 3D steering behaviours into one acceleration. calculateSteering zeroes the output
 * and asks each behaviour, in insertion order, to write into one shared scratch object. It adds
 * that result scaled by the weight at the same index, then caps the linear and angular lengths
 * separately. add appends a behaviour and its weight together, which keeps the two lists
 * index-paired.
 */
package com.jalnetor.myguppy.cerebrum.steering;

import com.badlogic.gdx.ai.steer.Limiter;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.jalnetor.myguppy.object.SteerModel;

/**
 * gdx-ai's BlendedSteering in 3D: the weighted sum of its behaviours, capped by the limiter's
 * accelerations (the owner's when no limiter is set). Done once every behaviour is done.
 */
public class BlendedSteering extends SteeringBehavior3D {
	protected final Array<SteeringBehavior3D> behaviors = new Array<SteeringBehavior3D>();
	protected final FloatArray weights = new FloatArray();
	protected Limiter limiter;
	private final SteeringAcceleration3D part = new SteeringAcceleration3D();

	public BlendedSteering(SteerModel owner) {
		super(owner);
	}

	public BlendedSteering add(SteeringBehavior3D behavior, float weight) {
		behaviors.add(behavior);
		weights.add(weight);
		return this;
	}

	public BlendedSteering setLimiter(Limiter limiter) {
		this.limiter = limiter;
		return this;
	}

	@Override
	public SteeringAcceleration3D calculateSteering(SteeringAcceleration3D steering) {
		steering.setZero();
		// With no behaviours this stays false, so an empty blend is never done.
		finished = behaviors.size > 0;
		for (int i = 0; i < behaviors.size; i++) {
			SteeringBehavior3D b = behaviors.get(i);
			// For example, weights 0.5 and 1 on linear (2,0,0) and (0,4,0) sum to (1,4,0) before
			// the cap.
			steering.mulAdd(b.calculateSteering(part), weights.get(i));
			finished &= b.isFinished();
		}
		steering.linear.limit(limiter == null ? owner.getMaxLinearAcceleration() : limiter.getMaxLinearAcceleration());
		steering.angular.limit(limiter == null ? owner.getMaxAngularAcceleration() : limiter.getMaxAngularAcceleration());
		return steering;
	}
}
