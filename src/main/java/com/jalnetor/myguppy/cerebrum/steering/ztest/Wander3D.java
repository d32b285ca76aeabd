package com.jalnetor.myguppy.cerebrum.steering.ztest;

import com.badlogic.gdx.ai.GdxAI;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.jalnetor.myguppy.cerebrum.steering.SteeringAcceleration3D;
import com.jalnetor.myguppy.cerebrum.steering.SteeringBehavior3D;
import com.jalnetor.myguppy.object.SteerModel;

/**
 * gdx-ai's Wander in 3D: a point on a sphere ahead of the owner drifts at random, and the owner
 * accelerates toward it at full acceleration, for good.
 */
public class Wander3D extends SteeringBehavior3D {
	protected float wanderOffset = 30f, wanderRadius = 15f, wanderRate = 2f;
	/** Where on the sphere the wander point is, in the owner's frame (unit length). */
	protected final Vector3 wanderDirection = new Vector3(Vector3.X);
	private final Vector3 point = new Vector3();

	public Wander3D(SteerModel owner) {
		super(owner);
	}

	@Override
	public SteeringAcceleration3D calculateSteering(SteeringAcceleration3D steering) {
		steering.setZero();
		float jitter = wanderRate * GdxAI.getTimepiece().getDeltaTime();
		wanderDirection.add(MathUtils.randomTriangular(jitter), MathUtils.randomTriangular(jitter), MathUtils.randomTriangular(jitter)).nor();
		owner.getOrientation().transform(point.set(wanderDirection).scl(wanderRadius).add(wanderOffset, 0, 0));
		steering.linear.set(point).nor().scl(owner.getMaxLinearAcceleration());
		return steering;
	}
}
