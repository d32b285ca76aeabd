package com.jalnetor.myguppy.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Disposable;

/**
 * A model instance with a visible flag and its own position, rotation and scale. While
 * matrixAutoUpdate is true, makeTransform rebuilds transform from them; when it is false (a
 * Bullet body owns the pose) transform is the pose and makeTransform only commits it.
 */
public abstract class ActModel extends ModelInstance implements Disposable {
	public boolean matrixAutoUpdate = true;
	public final Vector3 position = new Vector3();
	public final Quaternion rotation = new Quaternion();
	public final Vector3 scale = new Vector3(1, 1, 1);
	private boolean visible = true;

	public ActModel(Model model) {super(model);}
	public ActModel(ModelInstance copyFrom) {
		super(copyFrom);
		if(copyFrom instanceof ActModel){
			ActModel a = (ActModel)copyFrom;
			matrixAutoUpdate = a.matrixAutoUpdate;
			visible = a.visible;
			position.set(a.position);
			rotation.set(a.rotation);
			scale.set(a.scale);
		}
	}

	public boolean isVisible() {return visible;}
	public void setVisible(boolean visible) {this.visible = visible;}

	public void makeTransform() {
		if(matrixAutoUpdate) transform.set(position, rotation, scale);
	}

	/** Turns the instance by degrees about the local axis (ax, ay, az). */
	public void addRotation(float ax, float ay, float az, float degrees) {
		if(matrixAutoUpdate) rotation.mul(new Quaternion(new Vector3(ax, ay, az), degrees));
		else transform.rotate(ax, ay, az, degrees);
		makeTransform();
	}

	/** The Model is a shared asset and is not disposed here. */
	@Override public void dispose() {}
}
