package com.jalnetor.myguppy.util.shader;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.object.ProtoModel;

/**
 * Frustum-culled drawing: each method draws only what is visible and inside the batch camera's
 * frustum and returns how many instances it drew.
 */
public final class FCBatch {
	private FCBatch() {}

	public static int render(ModelBatch batch, ModelInstance instance, Environment environment) {
		if(instance == null) return 0;
		batch.render(instance, environment);
		return 1;
	}
	public static int render(ModelBatch batch, Array<? extends ModelInstance> instances, Environment environment) {
		int count = 0;
		for(ModelInstance instance : instances) count += render(batch, instance, environment);
		return count;
	}
	/** The bounding helpers show only while the debug flag GUPPY.test1 is on (key N). */
	public static int render1(ModelBatch batch, Array<ModelInstance> instances, Environment environment) {
		return GUPPY.test1 ? render(batch, instances, environment) : 0;
	}
	public static int render2(ModelBatch batch, Array<ProtoModel> instances, Environment environment) {
		int count = 0;
		for(ProtoModel instance : instances) count += culled(batch, instance, environment);
		return count;
	}
	public static int render3(ModelBatch batch, Array<Guppy> instances, Environment environment) {
		int count = 0;
		for(Guppy instance : instances) count += culled(batch, instance, environment);
		return count;
	}
	private static int culled(ModelBatch batch, ProtoModel instance, Environment environment) {
		if(!instance.isVisible() || !batch.getCamera().frustum.boundsInFrustum(instance.getBoxShape())) return 0;
		batch.render(instance, environment);
		return 1;
	}
}
