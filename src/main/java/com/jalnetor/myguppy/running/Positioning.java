package com.jalnetor.myguppy.running;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.bullet.dynamics.btRigidBody;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.GameManager;
import com.jalnetor.myguppy.object.HangSet;
import com.jalnetor.myguppy.object.ProtoModel;
import com.jalnetor.myguppy.object.TileInformation;
import com.jalnetor.myguppy.physics.world.World_set;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupC_group2;

/**
 * Places the playground in the frame of the current tank: that tank stands at the origin with
 * its front towards +x, and the room and the neighbour tank are moved around it. Everything here
 * is in unscaled units; the callers scale by GUPPY.baesu afterwards.
 */
public class Positioning {

	/** one tile, unscaled (the tile picker works in scaled units of 11.0118) */
	static final float TILE = 11.0118f / 30f;
	/** the inner floor of a tank */
	static final float FLOOR = 0.3f;

	/**
	 * Where a tank at loc stands in its room, from GUPPY.CONSTANTS.PositioningInfo.
	 */
	static Matrix4 place(HANG_LOCATION loc){
		Matrix4 m = new Matrix4();
		int i = loc.getInt();
		if(i < 0 || i > 3) return m;
		float[] p = GUPPY.CONSTANTS.PositioningInfo[i];
		m.setToTranslation(p[0], p[1], p[2]);
		if(p[6] != 0) m.rotate(p[3], p[4], p[5], p[6]);
		return m;
	}

	/**
	 * The neighbour tank in the current tank's frame.
	 */
	static Matrix4 iutFrame(){
		return place(JalneTorGame.getNowHang().hang_location).inv().mul(place(JalneTorGame.getIutHang().hang_location));
	}

	public static void rotateHallLocation(ModelInstance room){
		// absolute, so the scaling of the previous visit is dropped
		room.transform.set(place(JalneTorGame.getNowHang().hang_location).inv());
	}

	public static void iutHangInitial(ProtoModel model){
		Matrix4 m = iutFrame();
		model.setInitialPose(m);
		// Food of the neighbour tank is moved with this matrix after the scene is scaled.
		HangSet iut = JalneTorGame.getIutHang();
		iut.object.set(m);
		iut.object.val[Matrix4.M03] *= GUPPY.baesu;
		iut.object.val[Matrix4.M13] *= GUPPY.baesu;
		iut.object.val[Matrix4.M23] *= GUPPY.baesu;
	}

	static Vector3 tileCenter(int col, int row){
		return new Vector3((row - 3.5f) * TILE, FLOOR, (col - 7.5f) * TILE);
	}

	public static void tileSetting(TileInformation[][] tiles, Array<ProtoModel> tileInstances){
		for(int r = 0; r < tiles.length; r++){
			for(int c = 0; c < tiles[r].length; c++){
				ProtoModel tile = ProtoModel.make(1000);
				tile.setInitialPose(tileCenter(c, r));
				tiles[r][c].material = tile.materials.get(0);
				tiles[r][c].material.set(ColorAttribute.createDiffuse(Color.GRAY));
				tileInstances.add(tile);
			}
		}
	}

	/**
	 * The 2 x 2 block whose corner is the picked tile, moved back inside the 16 x 8 grid. Entries
	 * are {column, row}.
	 */
	public static int[][] return_calculate_44_tile(int tileX, int tileY){
		int c = Math.max(0, Math.min(tileX, 14));
		int r = Math.max(0, Math.min(tileY, 6));
		return new int[][]{{c, r}, {c + 1, r}, {c, r + 1}, {c + 1, r + 1}};
	}

	/**
	 * Free tiles turn gray and unused; those under the given equipment become used and orange
	 * (blocked), so a picked block that covers them shows orange.
	 */
	public static void tile_coloring(TileInformation[][] tiles, Array<TVPopupC_group2.Map> maps){
		for(TileInformation[] row : tiles)
			for(TileInformation t : row){
				t.isUsed = false;
				if(t.material != null) t.material.set(ColorAttribute.createDiffuse(Color.GRAY));
			}
		for(TVPopupC_group2.Map map : maps){
			for(int[] cr : covered(map)){
				TileInformation t = tiles[cr[1]][cr[0]];
				t.isUsed = true;
				if(t.material != null) t.material.set(ColorAttribute.createDiffuse(Color.ORANGE));
			}
		}
	}

	/** Tiles under an equipment as {column, row}; none for sand and lamp. */
	static int[][] covered(TVPopupC_group2.Map map){
		int n = map.equipment.number;
		if(n == 39 || n == 45 || n == 32) return new int[0][];
		if(map.equipment.tile_1or4 == 1) return new int[][]{{map.equipment.tile_x, map.equipment.tile_y}};
		return return_calculate_44_tile(map.equipment.tile_x, map.equipment.tile_y);
	}

	/**
	 * Builds the models of the given equipment in the current (isNowHang) or the neighbour tank and
	 * registers them with the scene, the physics world and the manager. Returns the last model, or
	 * null.
	 */
	public static ProtoModel install(TileInformation[][] tiles, Array<ProtoModel> protoInstances, Array<ModelInstance> others, World_set wset, Array<TVPopupC_group2.Map> maps, boolean isNowHang){
		GameManager manager = JalneTorGame.getManager();
		HangSet hang = isNowHang ? JalneTorGame.getNowHang() : JalneTorGame.getIutHang();
		Matrix4 frame = isNowHang ? new Matrix4() : iutFrame();
		ProtoModel last = null;
		for(TVPopupC_group2.Map map : maps){
			int n = map.equipment.number;
			ProtoModel m = ProtoModel.make(n, wset);
			int[][] cover = covered(map);
			Vector3 pos = new Vector3();
			if(cover.length > 0){
				for(int[] cr : cover) pos.add(tileCenter(cr[0], cr[1]));
				pos.scl(1f / cover.length);
				if(isNowHang) for(int[] cr : cover) tiles[cr[1]][cr[0]].isUsed = true;
			}
			m.setInitialPose(new Matrix4(frame).translate(pos));

			map.thisModelObject = m;
			m.hang = hang;
			protoInstances.add(m);
			if(m.bounding_box != null) others.add(m.bounding_box);
			if(m.collision_body != null) wset.addRigidBody((btRigidBody) m.collision_body);

			if(n >= 50 && n <= 54){
				(isNowHang ? manager.obstacles : manager.obstacles_iut).put(m.collision_body.getUserValue(), m);
				// guppies listen for flag 256, as for the glass
				m.collision_body.setContactCallbackFlag(256);
				m.collision_body.setContactCallbackFilter(0);
			}
			if((n >= 50 && n <= 54) || (n >= 40 && n <= 42)){
				(isNowHang ? manager.favorites : manager.favorites_iut).add(m);
			}
			// The current tank's lamp comes in off: only its first material is blended, at opacity about 0.4,
			// the flag its tap reads. The playground's start and the side menu both put it in here.
			if(isNowHang && n == 45) (manager.lamp = m).materials.get(0).set(new BlendingAttribute(true, 0.401951f));
			if(isNowHang && n == 39) manager.sand = m;
			last = m;
		}
		return last;
	}
}
