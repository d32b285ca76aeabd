package com.jalnetor.myguppy.running;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.physics.bullet.collision.btCollisionObject;
import com.badlogic.gdx.physics.bullet.dynamics.btRigidBody;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.dataType.SEX;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.object.ProtoModel;
import com.jalnetor.myguppy.physics.world.World_set;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupG_group2;

/**
 * Puts the guppies of the given maps into the current (isNowHang) or the neighbour tank: model,
 * body, animations and behaviour, registered with the scene and the manager. Unlike Positioning,
 * it works in scaled world units, since it runs after the scene has been scaled.
 */
public class Initialize_unified1 {

	public static void run(Array<ModelInstance> others, Array<Guppy> steerInstances, Array<AnimationController> controllers, World_set wset, Array<TVPopupG_group2.Map> maps, boolean isNowHang) {
		float b = GUPPY.baesu;
		Matrix4 frame = isNowHang ? new Matrix4() : JalneTorGame.getIutHang().object;
		for(TVPopupG_group2.Map map : maps){
			Guppy g = ProtoModel.make(map.guppyGenome, wset);
			ChangeGenomeSequeceForTVPopupG_group2.run(g, map.guppyGenome, null);

			// somewhere in the water, away from the glass, facing any way
			g.setInitialPose(new Matrix4(frame)
					.translate(MathUtils.random(-0.8f, 0.8f) * b, MathUtils.random(0.8f, 2.2f) * b, MathUtils.random(-2.3f, 2.3f) * b)
					.rotate(0, 1, 0, MathUtils.random(360f)));

			map.thisModelObject = g;
			g.hang = isNowHang ? JalneTorGame.getNowHang() : JalneTorGame.getIutHang();
			steerInstances.add(g);
			if(g.bounding_box != null) others.add(g.bounding_box);

			// Contacts with glass (flag 256) and stones reach the playground's contact listener.
			g.collision_body.setCollisionFlags(g.collision_body.getCollisionFlags() | btCollisionObject.CollisionFlags.CF_CUSTOM_MATERIAL_CALLBACK);
			g.collision_body.setContactCallbackFlag(512);
			g.collision_body.setContactCallbackFilter(256);
			wset.addRigidBody((btRigidBody) g.collision_body);

			(isNowHang ? JalneTorGame.getManager().guppys : JalneTorGame.getManager().guppys_iut).put(g.collision_body.getUserValue(), g);

			for(AnimationController ac : g.getAnimationControllers().values()) controllers.add(ac);
			// built here rather than on the first frame
			g.getBehaviorTree();

			// the debug keys steer the first male (pc) and first female (pc2) of the current tank
			if(isNowHang){
				if(map.guppyGenome.sex == SEX.male){ if(GUPPY.pc == null) GUPPY.pc = g; }
				else if(GUPPY.pc2 == null) GUPPY.pc2 = g;
			}
		}
	}
}
