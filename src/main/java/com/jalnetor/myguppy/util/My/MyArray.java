package com.jalnetor.myguppy.util.My;

import com.badlogic.gdx.physics.bullet.collision.btCollisionObjectArray;
import com.badlogic.gdx.physics.bullet.dynamics.btRigidBody;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.myguppy.physics.world.World_set;

/**
 * Adds that skip what is already there, so a screen built again lists nothing twice.
 */
public class MyArray {
	public static <T> void addWithoutDuplication(Array<T> array, T item) {
		if (!array.contains(item, true)) array.add(item);
	}

	public static void addWithoutDuplication(World_set world, btRigidBody body) {
		btCollisionObjectArray bodies = world.dynamicsWorld.getCollisionObjectArray();
		if (bodies.findLinearSearch(body) >= bodies.size()) world.addRigidBody(body);
	}
}
