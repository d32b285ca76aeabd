/*
 * Applies a steering behaviour's acceleration once per update. update asks the behaviour for an
 * acceleration, and applySteering integrates it into linear and angular velocity, clamped by the
 * limits. Unless facing is independent, the fish is turned to look along its velocity. A dynamic
 * body then receives the velocities; otherwise position and orientation are integrated here and
 * written through setPose, which honours matrixAutoUpdate.
 */
package com.jalnetor.myguppy.object;

import com.badlogic.gdx.ai.steer.Limiter;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.bullet.dynamics.btRigidBody;
import com.jalnetor.myguppy.cerebrum.steering.Location;
import com.jalnetor.myguppy.cerebrum.steering.SteeringAcceleration3D;
import com.jalnetor.myguppy.cerebrum.steering.SteeringBehavior3D;
import com.jalnetor.myguppy.cerebrum.steering.angular.ReachOrientation3D;

/**
 * A ProtoModel moved by a 3D steering behaviour. The fish looks along its local +X with +Y up.
 * A dynamic Bullet body gets the steered velocities and Bullet moves it; without one (or with a
 * static body) update moves transform itself.
 */
public class SteerModel extends ProtoModel implements Location<Vector3>, Limiter {
	/**
	 * When null, update does nothing.
	 */
	protected SteeringBehavior3D steeringBehavior;
	protected final SteeringAcceleration3D steeringOutput = new SteeringAcceleration3D();
	protected final Vector3 linearVelocity = new Vector3();
	protected final Vector3 angularVelocity = new Vector3();
	protected boolean independentFacing;
	protected float maxLinearSpeed = 20f, maxLinearAcceleration = 40f;
	protected float maxAngularSpeed = 3f, maxAngularAcceleration = 10f;
	protected float zeroLinearSpeedThreshold = 0.01f;
	/**
	 * Scratch filled by getOrientation, so any caller holding it sees it overwritten.
	 */
	private final Quaternion orientation = new Quaternion();

	/**
	 * Shared by every instance, so their values never last across calls.
	 */
	private static final Vector3 tmpV = new Vector3();
	private static final Quaternion tmpQ = new Quaternion();

	public SteerModel(Model model) {super(model);}
	public SteerModel(ProtoModel copy) {
		super(copy);
		if(copy instanceof SteerModel){
			SteerModel s = (SteerModel)copy;
			independentFacing = s.independentFacing;
			maxLinearSpeed = s.maxLinearSpeed; maxLinearAcceleration = s.maxLinearAcceleration;
			maxAngularSpeed = s.maxAngularSpeed; maxAngularAcceleration = s.maxAngularAcceleration;
		}
	}

	/** The dynamic body, or null when there is none or it does not move. */
	protected btRigidBody dynamicBody() {
		// An inverse mass of zero marks a static body, which is treated as having none.
		if(!CollisionOrDynamic || !(collision_body instanceof btRigidBody)) return null;
		btRigidBody body = (btRigidBody)collision_body;
		return body.getInvMass() > 0 ? body : null;
	}

	public void update(float delta) {
		if(steeringBehavior == null) return;
		steeringBehavior.calculateSteering(steeringOutput);
		applySteering(steeringOutput, delta);
	}

	protected void applySteering(SteeringAcceleration3D steering, float delta) {
		btRigidBody body = dynamicBody();
		// The getter first syncs from the body, then v += a·dt and is clamped. v = (10,0,0), a =
		// (40,0,0), dt = 0.5 gives (30,0,0), limited to length 20.
		getLinearVelocity().mulAdd(steering.linear, delta).limit(maxLinearSpeed);
		getAngularVelocity().mulAdd(steering.angular, delta).limit(maxAngularSpeed);
		// When lookRotation yields a facing, the spin is dropped and the pose snaps to it.
		if(!independentFacing && ReachOrientation3D.lookRotation(linearVelocity, tmpQ)){
			angularVelocity.setZero();
			setPose(transform.getTranslation(tmpV), tmpQ);
		}
		if(body != null){
			// Wakes a sleeping body so Bullet applies the new velocities.
			body.activate();
			body.setLinearVelocity(linearVelocity);
			body.setAngularVelocity(angularVelocity);
			return;
		}
		// New position = position + v·dt, held in tmpV.
		transform.getTranslation(tmpV).mulAdd(linearVelocity, delta);
		float w = angularVelocity.len();
		// Refreshes orientation from transform, which the snap above may have just changed.
		getOrientation();
		// The spin axis is ω/|ω| and the angle |ω|·dt, applied on the left in world space; tiny
		// spins are skipped.
		if(w > MathUtils.FLOAT_ROUNDING_ERROR) orientation.mulLeft(tmpQ.setFromAxisRad(angularVelocity.x / w, angularVelocity.y / w, angularVelocity.z / w, w * delta)).nor();
		setPose(tmpV, orientation);
	}

	private void setPose(Vector3 at, Quaternion facing) {
		// Sets the fields for makeTransform to rebuild from, or, without auto update, writes
		// transform directly.
		if(matrixAutoUpdate){
			position.set(at);
			rotation.set(facing);
		}else transform.set(at, facing);
		makeTransform();
	}

	/** A fresh vector each call: callers project it in place. */
	@Override public Vector3 getPosition() {return transform.getTranslation(new Vector3());}
	@Override public Quaternion getOrientation() {return transform.getRotation(orientation, true);}
	/** The mouth in world space. */
	public Vector3 mouth(Vector3 out) {return getOrientation().transform(out.set(mouth_pos)).add(getPosition());}
	/** The yaw about Y, in radians. */
	public float getOrientationY() {return getOrientation().getYawRad();}

	public Vector3 getLinearVelocity() {
		btRigidBody body = dynamicBody();
		// Syncs the field from the body, so the same vector is returned either way.
		return body == null ? linearVelocity : linearVelocity.set(body.getLinearVelocity());
	}
	public Vector3 getAngularVelocity() {
		btRigidBody body = dynamicBody();
		return body == null ? angularVelocity : angularVelocity.set(body.getAngularVelocity());
	}

	public SteeringBehavior3D getSteeringBehavior() {return steeringBehavior;}
	public void setSteeringBehavior(SteeringBehavior3D steeringBehavior) {this.steeringBehavior = steeringBehavior;}
	public void setIndependentFacing(boolean independentFacing) {this.independentFacing = independentFacing;}

	@Override public float getZeroLinearSpeedThreshold() {return zeroLinearSpeedThreshold;}
	@Override public void setZeroLinearSpeedThreshold(float value) {zeroLinearSpeedThreshold = value;}
	@Override public float getMaxLinearSpeed() {return maxLinearSpeed;}
	@Override public void setMaxLinearSpeed(float maxLinearSpeed) {this.maxLinearSpeed = maxLinearSpeed;}
	@Override public float getMaxLinearAcceleration() {return maxLinearAcceleration;}
	@Override public void setMaxLinearAcceleration(float maxLinearAcceleration) {this.maxLinearAcceleration = maxLinearAcceleration;}
	@Override public float getMaxAngularSpeed() {return maxAngularSpeed;}
	@Override public void setMaxAngularSpeed(float maxAngularSpeed) {this.maxAngularSpeed = maxAngularSpeed;}
	@Override public float getMaxAngularAcceleration() {return maxAngularAcceleration;}
	@Override public void setMaxAngularAcceleration(float maxAngularAcceleration) {this.maxAngularAcceleration = maxAngularAcceleration;}
}
