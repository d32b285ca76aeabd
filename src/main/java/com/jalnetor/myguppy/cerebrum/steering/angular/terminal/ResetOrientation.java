package com.jalnetor.myguppy.cerebrum.steering.angular.terminal;

import com.badlogic.gdx.math.Quaternion;
import com.jalnetor.myguppy.cerebrum.steering.angular.ReachOrientation3D;
import com.jalnetor.myguppy.object.SteerModel;

/** Turns the owner back to the identity orientation: facing +X, upright. */
public class ResetOrientation extends ReachOrientation3D<ResetOrientation> {
	public ResetOrientation(SteerModel owner) {
		super(owner);
	}

	@Override
	protected boolean targetOrientation(Quaternion out) {
		out.idt();
		return true;
	}
}
