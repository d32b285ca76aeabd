package com.jalnetor.myguppy.running;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.physics.bullet.dynamics.btRigidBody;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.GameManager;
import com.jalnetor.myguppy.object.HangSet;
import com.jalnetor.myguppy.object.ProtoModel;
import com.jalnetor.myguppy.object.TileInformation;
import com.jalnetor.myguppy.object.aFood;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupC_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupG_group2;

/**
 * Leaves the playground: frees the tank models built on entry, forgets them in the manager and
 * puts the playground widgets back to their resting state. The lists in GUPPY and the physics
 * world are emptied by the setBefore* step that follows.
 */
public class resetOutPlayGround {

	public static void run() {
		GameManager m = JalneTorGame.getManager();

		GUPPY.infoPopup.Off();
		GUPPY.tip_popup.Off();

		Array<TVPopupG_group2.Map> gmaps = new Array<TVPopupG_group2.Map>(GUPPY.tvPopupG_group_sliding_map);
		gmaps.addAll(GUPPY.baby_map);
		for(TVPopupG_group2.Map map : gmaps){
			if(map.thisModelObject == null) continue;
			GUPPY.steerInstances.removeValue(map.thisModelObject, true);
			GUPPY.wset.removeRigidBody((btRigidBody) map.thisModelObject.collision_body);
			map.thisModelObject.dispose();
			map.thisModelObject = null;
		}
		for(TVPopupC_group2.Map map : GUPPY.tvPopupC_group_sliding_map){
			if(map.thisModelObject == null) continue;
			ProtoModel p = map.thisModelObject;
			GUPPY.protoInstances.removeValue(p, true);
			if(p.collision_body != null) GUPPY.wset.removeRigidBody((btRigidBody) p.collision_body);
			p.dispose();
			map.thisModelObject = null;
		}
		// The setBefore* step disposes the tanks' bounding boxes with GUPPY.others, so the next entry builds new tanks.
		for(HangSet h : new HangSet[]{m.nowhang, m.iuthang}){
			for(ProtoModel p : new ProtoModel[]{h.GlassModel, h.WaterModel}){
				if(p == null) continue;
				GUPPY.protoInstances.removeValue(p, true);
				GUPPY.wset.removeRigidBody((btRigidBody) p.collision_body);
				p.dispose();
			}
			h.GlassModel = null;
			h.WaterModel = null;
		}
		m.guppys.clear();
		m.guppys_iut.clear();
		m.obstacles.clear();
		m.obstacles_iut.clear();
		m.favorites.clear();
		m.favorites_iut.clear();
		m.sand = null;
		m.lamp = null;
		GUPPY.pc = null;
		GUPPY.pc2 = null;

		for(TileInformation[] row : m.tile_position1)
			for(TileInformation t : row) t.isUsed = false;
		m.canLocate = false;

		// The neighbour tank's food was moved into view on entry; move it back to its own tank.
		HangSet iut = JalneTorGame.getIutHang();
		if(iut.hangEquipInfo != null){
			Matrix4 back = new Matrix4(iut.object).inv();
			for(aFood af : m.afoods) if(af.hangEquipInfo == iut.hangEquipInfo) af.transform.mul(back);
		}
		if(m.afoods.display_foods != null) m.afoods.display_foods.clear();

		m.foodMode = false;
		m.water_on = false;
		m.selected_feed = null;

		m.spoon_p.setVisible(false);
		m.spoon_l.setVisible(false);
		m.pipette_p.setVisible(false);
		m.pipette_l.setVisible(false);
		m.button_ok_p.setVisible(false);
		m.button_ok_l.setVisible(false);
		m.button_cancel_p.setVisible(false);
		m.button_cancel_l.setVisible(false);
		m.water_icon_p.setVisible(false);
		m.water_icon_l.setVisible(false);
		m.water_progress_p.setVisible(false);
		m.water_progress_l.setVisible(false);
		m.plantArray_p.clear();
		m.plantArray_l.clear();
		m.peddleArray_p.clear();
		m.peddleArray_l.clear();
		m.gMaleArray_p.clear();
		m.gMaleArray_l.clear();
		m.gFemaleArray_p.clear();
		m.gFemaleArray_l.clear();
		m.menu_btn_p.setVisible(true);
		m.menu_btn_l.setVisible(true);
		m.earth_btn_p.setVisible(true);
		m.earth_btn_l.setVisible(true);
		m.rot_table_p.setVisible(false);
		m.rot_table_l.setVisible(false);
	}
}
