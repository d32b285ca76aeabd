package com.jalnetor.myguppy.cerebrum.steering;

import com.badlogic.gdx.math.Vector3;
import com.jalnetor.myguppy.object.SteerModel;

/**
 * Base of the 3D steering behaviours. The owner's update calls calculateSteering every frame;
 * a terminal behaviour reports isFinished() once its goal is reached, a continued one never does.
 */
public abstract class SteeringBehavior3D {
	protected final SteerModel owner;
	protected boolean finished;

	protected SteeringBehavior3D(SteerModel owner) {
		this.owner = owner;
	}

	public boolean isFinished() {
		return finished;
	}

	public abstract SteeringAcceleration3D calculateSteering(SteeringAcceleration3D steering);

	/** The owner's forward (+X of the fish) in world space. */
	protected Vector3 forward(Vector3 out) {
		return owner.getOrientation().transform(out.set(Vector3.X));
	}
}
