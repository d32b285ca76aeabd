/*
 * Turns the owner toward a target location's current position every frame. Unlike LookPivot, it
 * keeps the base finished rule, so it reports done once within alignTolerance.
 */
package com.jalnetor.myguppy.cerebrum.steering.ztest;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.jalnetor.myguppy.cerebrum.steering.Location;
import com.jalnetor.myguppy.cerebrum.steering.angular.ReachOrientation3D;
import com.jalnetor.myguppy.object.SteerModel;

/** Test: turns the owner to face the target point with the default tolerances. */
public class JustLook extends ReachOrientation3D<JustLook> {
	protected final Location<Vector3> target;
	private final Vector3 direction = new Vector3();

	public JustLook(SteerModel owner, Location<Vector3> target) {
		super(owner);
		this.target = target;
	}

	@Override
	protected boolean targetOrientation(Quaternion out) {
		// When owner and target share a position, this gives no orientation and zero steering, and
		// finished keeps its previous value.
		return lookRotation(direction.set(target.getPosition()).sub(owner.getPosition()), out);
	}
}
