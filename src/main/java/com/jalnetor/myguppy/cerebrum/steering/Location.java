package com.jalnetor.myguppy.cerebrum.steering;

import com.badlogic.gdx.math.Quaternion;

/**
 * A place a steering behaviour can aim at: a position and a Quaternion orientation
 * (gdx-ai's Location keeps a float angle, which a 3D fish cannot use).
 */
public interface Location<T> {
	T getPosition();

	Quaternion getOrientation();
}
