/*
 * Holds the parts of a Bullet dynamics world and forwards gravity, rigid body add and remove, and
 * stepping to it. Subclasses must fill all five fields in their constructor, since every method
 * here dereferences them.
 */
package com.jalnetor.myguppy.physics.world;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.bullet.collision.btBroadphaseInterface;
import com.badlogic.gdx.physics.bullet.collision.btCollisionConfiguration;
import com.badlogic.gdx.physics.bullet.collision.btCollisionDispatcher;
import com.badlogic.gdx.physics.bullet.dynamics.btConstraintSolver;
import com.badlogic.gdx.physics.bullet.dynamics.btDiscreteDynamicsWorld;
import com.badlogic.gdx.physics.bullet.dynamics.btRigidBody;
import com.badlogic.gdx.utils.Disposable;

/**
 * A Bullet world and the parts it is built from. ProtoModel reads printClass() to decide which
 * kind of body it makes for this world.
 */
public abstract class World_set implements Disposable {
	public btCollisionConfiguration collisionConfig;
	public btCollisionDispatcher dispatcher;
	public btBroadphaseInterface broadphase;
	public btConstraintSolver constraintSolver;
	public btDiscreteDynamicsWorld dynamicsWorld;

	public String printClass(){return getClass().getSimpleName();}

	public void setGravity(Vector3 gravity){dynamicsWorld.setGravity(gravity);}
	public void addRigidBody(btRigidBody body){dynamicsWorld.addRigidBody(body);}
	public void removeRigidBody(btRigidBody body){dynamicsWorld.removeRigidBody(body);}
	/**
	 * Returns Bullet's count of fixed substeps taken this call.
	 */
	public int stepSimulation(float timeStep, int maxSubSteps, float fixedTimeStep){
		return dynamicsWorld.stepSimulation(timeStep, maxSubSteps, fixedTimeStep);
	}

	/**
	 * The world goes first, then the parts it uses, in reverse of their creation order in
	 * Dynamics_level0.
	 */
	@Override public void dispose() {
		dynamicsWorld.dispose();
		constraintSolver.dispose();
		broadphase.dispose();
		dispatcher.dispose();
		collisionConfig.dispose();
	}
}
