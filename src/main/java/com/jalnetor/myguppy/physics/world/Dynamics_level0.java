/*
 * Fills World_set's fields with Bullet's standard discrete setup: default collision configuration,
 * a dbvt broadphase and a sequential impulse solver.
 */
package com.jalnetor.myguppy.physics.world;

import com.badlogic.gdx.physics.bullet.collision.btCollisionDispatcher;
import com.badlogic.gdx.physics.bullet.collision.btDbvtBroadphase;
import com.badlogic.gdx.physics.bullet.collision.btDefaultCollisionConfiguration;
import com.badlogic.gdx.physics.bullet.dynamics.btDiscreteDynamicsWorld;
import com.badlogic.gdx.physics.bullet.dynamics.btSequentialImpulseConstraintSolver;

/**
 * A plain discrete dynamics world: default configuration, dbvt broadphase, sequential impulse
 * solver.
 */
public class Dynamics_level0 extends World_set {
	public Dynamics_level0() {
		collisionConfig = new btDefaultCollisionConfiguration();
		dispatcher = new btCollisionDispatcher(collisionConfig);
		broadphase = new btDbvtBroadphase();
		constraintSolver = new btSequentialImpulseConstraintSolver();
		// The world is built last because it takes the dispatcher, broadphase, solver and
		// configuration made before it.
		dynamicsWorld = new btDiscreteDynamicsWorld(dispatcher, broadphase, constraintSolver, collisionConfig);
	}
}
