package com.jalnetor.myguppy.util.shader;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.object.ProtoModel;

/**
 * Drawing helpers that return how many instances they drew; render2 and render3 draw only the
 * visible instances inside the batch camera's frustum.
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
	public static int render2(ModelBatch batch, Array<? extends ProtoModel> instances, Environment environment) {
		int count = 0;
		for(ProtoModel instance : instances)
			if(instance.isVisible() && batch.getCamera().frustum.boundsInFrustum(instance.getBoxShape())) count += render(batch, instance, environment);
		return count;
	}
	public static int render3(ModelBatch batch, Array<Guppy> instances, Environment environment) {return render2(batch, instances, environment);}
}
