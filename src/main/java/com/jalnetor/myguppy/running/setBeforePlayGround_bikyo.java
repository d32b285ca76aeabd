/*
 * Prepares the playground scene: run removes the previous guppy and prop instances from the shared
 * GUPPY lists and the physics world, then attaches Escape callbacks to the OK/cancel buttons, the
 * sliding menu, the guppy, equipment and feed popups, the waiting popup, the location popup and
 * the no-feed popup. The callbacks share state kept in GUPPY and in the manager from
 * JalneTorGame.getManager(), such as sand, tileInstances, canLocate, tile_pointing_num and
 * selected_feed. Several flows take two steps: an escape moves the camera into water or
 * tile-placement mode and shows OK/cancel, and button_ok_click or button_cancel_click later
 * completes or reverts it. A rename that brings new characters saves the configure, unloads three
 * fonts and reloads them, and the waiting popup's callback applies the name afterward. byunhyan
 * offsets and scales the camera or a model by GUPPY.standard and GUPPY.baesu.
 */
package com.jalnetor.myguppy.running;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.bullet.dynamics.btRigidBody;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.EqArray;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.file.TVPopupCMapArray;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.file.dataType.SCENENUM;
import com.jalnetor.myguppy.file.predicate.Equipment_predicate;
import com.jalnetor.myguppy.file.predicate.TVPopupCMap_predicate;
import com.jalnetor.myguppy.file.predicate.TVPopupCMap_reject;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.object.ProtoModel;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupC_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupF_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupG_group2;
import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.My.MyString;
import com.jalnetor.myguppy.util.console;
import com.jalnetor.myguppy.util.message.MessageManagerC;

import java.util.Iterator;

/** 플레이그라운드 진입 전, 기존 인스턴스를 비우고 버튼과 팝업들의 escape 를 세팅한다. */

public class setBeforePlayGround_bikyo {
	
	public static void run(final HTML html) {
		// myBundle is final so that the anonymous Escape and TextInputListener classes below can
		// read it when they fire, long after run has returned.
		final I18NBundle myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle",I18NBundle.class);
		
		//기존 리스트 동적으로 모두 삭제.
		for (int i = 0; i < GUPPY.steerInstances.size; i++) {
			// Each rigid body is taken out of wset before its list is cleared; clearing only the
			// list would leave the bodies in the physics world with no instance pointing at them.
			Guppy guppy = GUPPY.steerInstances.get(i);
			if (guppy.collision_body != null) GUPPY.wset.removeRigidBody((btRigidBody) guppy.collision_body);
		} GUPPY.steerInstances.clear();
		for (int i = 0; i < GUPPY.protoInstances.size; i++) {
			ProtoModel model = GUPPY.protoInstances.get(i);
			if (model.collision_body != null) GUPPY.wset.removeRigidBody((btRigidBody) model.collision_body);
		} GUPPY.protoInstances.clear();
		// others holds the instances' bounding boxes (the removal branches below take bounding_box
		// out of it), so it and animationControllers are emptied along with the instance lists.
		GUPPY.others.clear();
		GUPPY.animationControllers.clear();
		// Each button exists as a portrait (_p) and landscape (_l) variant, and both variants get
		// the same handler; most UI changes in this file set both so either orientation stays
		// consistent.
		JalneTorGame.getManager().button_cancel_p.setEscape(new Escape(){ 
			public void escape() { button_cancel_click(); } });
		JalneTorGame.getManager().button_ok_p.setEscape(new Escape(){ 
			public void escape() { button_ok_click(); } });
		JalneTorGame.getManager().button_cancel_l.setEscape(new Escape(){ public void escape() { button_cancel_click(); } });
		JalneTorGame.getManager().button_ok_l.setEscape(new Escape(){ public void escape() { button_ok_click(); } });
		
		///메뉴 버튼
		JalneTorGame.getManager().menu_btn_p.setVisible(true);
		JalneTorGame.getManager().menu_btn_l.setVisible(true);
		
		//configure 에서 변경된 리스트 동기화.
		setSlidingItemLoadAtPlayGround.run(html,
				GUPPY.slidingMenu,
				GUPPY.tvPopupG_group_sliding, GUPPY.tvPopupC_group_sliding, GUPPY.tvPopupF_group_sliding
				);
		// Water-change mode: the camera goes to SCENENUM.two when the html view is taller than
		// wide, otherwise to SCENENUM.three. The progress bars show 100 minus polution_e, so a
		// pollution of 30 shows 70. Later button_ok_click sees water_progress_p visible and sets
		// water_on.
		GUPPY.slidingMenu.slidingItem1_water.setEscape(new Escape(){ 
			public void escape() {
				GUPPY.slidingMenu.Off();
				if (html.getHeight() > html.getWidth()) CameraPositioning.setInPlayGround(GUPPY.cam, GUPPY.camCon, JalneTorGame.getNowHang().hang_location,SCENENUM.two);
				else CameraPositioning.setInPlayGround(GUPPY.cam, GUPPY.camCon, JalneTorGame.getNowHang().hang_location,SCENENUM.three);
				byunhyan(GUPPY.standard);
				JalneTorGame.getManager().button_cancel_p.setVisible(true);
				JalneTorGame.getManager().button_cancel_l.setVisible(true);
				JalneTorGame.getManager().button_ok_p.label.setText(myBundle.format("popup_button_change_water"));
				JalneTorGame.getManager().button_ok_l.label.setText(myBundle.format("popup_button_change_water"));
				JalneTorGame.getManager().menu_btn_p.setVisible(false); JalneTorGame.getManager().menu_btn_l.setVisible(false);
				JalneTorGame.getManager().earth_btn_p.setVisible(false); JalneTorGame.getManager().earth_btn_l.setVisible(false);
				JalneTorGame.getManager().rot_table_p.setVisible(false); JalneTorGame.getManager().rot_table_l.setVisible(false);
				JalneTorGame.getManager().water_icon_p.setVisible(true); JalneTorGame.getManager().water_icon_l.setVisible(true);
				JalneTorGame.getManager().water_progress_p.setVisible(true); JalneTorGame.getManager().water_progress_l.setVisible(true);
				JalneTorGame.getManager().water_progress_p.setValue(100.0f-JalneTorGame.getNowHang().hangEquipInfo.polution_e); JalneTorGame.getManager().water_progress_l.setValue(100.0f-JalneTorGame.getNowHang().hangEquipInfo.polution_e);
				//교환가능 조건 판별
				if (JalneTorGame.getManager().favorites.size > (JalneTorGame.getManager().plantArray_p.size() + JalneTorGame.getManager().peddleArray_p.size())) {
					GUPPY.change_confirm.alrim1.label.setText(myBundle.format("water_change_alrim1"));
					GUPPY.change_confirm.alrim2.label.setText(""); GUPPY.change_confirm.On();
				}
				else if (JalneTorGame.getManager().guppys.size > (JalneTorGame.getManager().gMaleArray_p.size() + JalneTorGame.getManager().gFemaleArray_p.size())) {
					GUPPY.change_confirm.alrim1.label.setText(myBundle.format("water_change_alrim2"));
					GUPPY.change_confirm.alrim2.label.setText(""); GUPPY.change_confirm.On();
				}
				else {
					JalneTorGame.getManager().button_ok_p.setVisible(true); JalneTorGame.getManager().button_ok_l.setVisible(true);
				}
				// sand leaves protoInstances while this mode is active; button_cancel_click adds
				// it back.
				if (JalneTorGame.getManager().sand != null) GUPPY.protoInstances.removeValue(JalneTorGame.getManager().sand, false);
			} });
		
		// The three Escapes given here are, in order, the rename action, the add/remove toggle for
		// the current tank, and an empty third action.
		GUPPY.tvPopupG_group_sliding.setEscape(
				new Escape(){ public void escape() {
				// selected is captured now because the listener runs only after the text dialog
				// closes, and it must rename the item that was open when the dialog was requested.
				final TVPopupG_group2.Map selected = GUPPY.tvPopupG_group_sliding.selected;
				//텍스트 입력창을 띄워주는 작업.
				Input.TextInputListener name_input_listener =
						new Input.TextInputListener() {
					public void input(String text) {
						GUPPY.tvPopupG_group_sliding.Off();
						selected.guppyGenome.alias = text;
						// common_str is whatever nonOverlapAppendString returns for the new text
						// against the characters already in volatility_str and
						// user_reserve_string. It is added to user_reserve_string and saved, and
						// an empty result takes the branch that applies the name with no font
						// reload.
						String common_str = MyString.nonOverlapAppendString(GUPPY.volatility_str + GUPPY.configure.user_reserve_string, text);
						GUPPY.configure.user_reserve_string += common_str;
						ExternalMemory.configure_file_save(GUPPY.configure);
						if (!common_str.equals("")) { //새 글자가 있으면 폰트를 다시 로드한다.
							// The unload and reload are queued with postRunnable. waitingPopup is
							// opened with this popup as its caller, and its second Escape, set
							// further down, uses that caller to pick which item's name to apply.
							Gdx.app.postRunnable(new Runnable() { public void run() {
								JalneTorGame.getManager().assets.unload("Guppy_sell.ttf");
								JalneTorGame.getManager().assets.unload("tvPopup1.ttf");
								JalneTorGame.getManager().assets.unload("sliding11.ttf");
								GUPPY.waitingPopup.On(GUPPY.tvPopupG_group_sliding);
								loadUserFonts.run();
							} });
						}
						else { //새 글자가 없으므로 바로 이름 반영.
							// No new characters, so the name is applied at once: the popup title
							// is cut with smartCut to 38 and the slide label to 15.
							selected.name = myBundle.format("sliding_item2_name", selected.guppyGenome.alias);
							GUPPY.tvPopupG_group_sliding.name1.label.setText(MyString.smartCut(selected.name,38));
							selected.slidingItem2.nameText.label.setText(MyString.smartCut(selected.guppyGenome.alias,15));
							GUPPY.change_confirm.alrim1.label.setText(myBundle.format("item_list1_change_confirm"));
							GUPPY.change_confirm.alrim2.label.setText(""); GUPPY.change_confirm.On();
						}
					} public void canceled() {}
				};
				Gdx.input.getTextInput(name_input_listener, myBundle.format("tvpopupG_group2_name_edit"), 
						selected.guppyGenome.alias, null);
			} },
				new Escape(){ public void escape() {
				// A null hang means the guppy is not in the current tank, so the toggle adds it;
				// otherwise it removes it.
				TVPopupG_group2.Map selected = GUPPY.tvPopupG_group_sliding.selected;
				//instance 제거 작업 + hang 에 등록하는 작업.
				if (selected.guppyGenome.hang == null) { //added 작업.
					// The hang is set and the configure saved before the instance is built;
					// Initialize_unified1 is then given a one-element array holding only this map.
					selected.guppyGenome.hang = JalneTorGame.getNowHang().hangEquipInfo;
					ExternalMemory.configure_file_save(GUPPY.configure);
					GUPPY.tvPopupG_group_sliding.Off();
					Array<TVPopupG_group2.Map> array = new Array<TVPopupG_group2.Map>();
					array.add(selected);
					Initialize_unified1.run(GUPPY.others, GUPPY.steerInstances, GUPPY.animationControllers, 
							GUPPY.wset, array, true);
					// Every guppy and equipment map refreshes its hang string, because each list
					// shows which items belong to a tank and this change affects them.
					for (TVPopupG_group2.Map map : GUPPY.tvPopupG_group_sliding_map) map.stringHangRefresh();
					for (TVPopupC_group2.Map map : GUPPY.tvPopupC_group_sliding_map) map.stringHangRefresh();
					// This branch uses Gdx.graphics for orientation, where other branches use
					// html. The indicator fades in over 0.1 s, then after a 0.1 s delay fades out
					// over 1 s.
					if (Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
						JalneTorGame.getManager().pongdang_p.addAction(Actions.fadeIn(0.1f));
						JalneTorGame.getManager().pongdang_p.addAction(Actions.delay(0.1f, Actions.fadeOut(1.0f)));
					}
					else {
						JalneTorGame.getManager().pongdang_l.addAction(Actions.fadeIn(0.1f));
						JalneTorGame.getManager().pongdang_l.addAction(Actions.delay(0.1f, Actions.fadeOut(1.0f)));
					}
				}
				else { //removed 작업.
					// Removal takes the guppy out of everything the add step populates:
					// steerInstances, the physics world, its bounding box in others, and the
					// manager's guppys and guppys_iut maps, which are keyed by the collision
					// body's user value.
					selected.guppyGenome.hang = null;
					if (selected.thisModelObject != null) {
						Guppy g = selected.thisModelObject;
						g.hang = null;
						GUPPY.steerInstances.removeValue(g, false);
						if (g.collision_body != null) GUPPY.wset.removeRigidBody((btRigidBody) g.collision_body);
						if (g.bounding_box != null) GUPPY.others.removeValue(g.bounding_box, false);
						JalneTorGame.getManager().guppys.remove(g.collision_body.getUserValue());
						JalneTorGame.getManager().guppys_iut.remove(g.collision_body.getUserValue());
					}
					ExternalMemory.configure_file_save(GUPPY.configure);
					GUPPY.tvPopupG_group_sliding.Off();
					for (TVPopupG_group2.Map map : GUPPY.tvPopupG_group_sliding_map) map.stringHangRefresh();
					for (TVPopupC_group2.Map map : GUPPY.tvPopupC_group_sliding_map) map.stringHangRefresh();
				}
			} },
			new Escape(){ public void escape() {
			} });
		
		// The equipment popup follows the same pattern as the guppy popup: rename, add/remove
		// toggle, and an empty third Escape.
		GUPPY.tvPopupC_group_sliding.setEscape(
				new Escape(){ public void escape() {
				final TVPopupC_group2.Map selected = GUPPY.tvPopupC_group_sliding.selected;
				Input.TextInputListener name_input_listener =
						new Input.TextInputListener() {
					public void input(String text) {
						GUPPY.tvPopupC_group_sliding.Off();
						selected.equipment.alias = text;
						String common_str = MyString.nonOverlapAppendString(GUPPY.volatility_str + GUPPY.configure.user_reserve_string, text);
						GUPPY.configure.user_reserve_string += common_str;
						ExternalMemory.configure_file_save(GUPPY.configure);
						if (!common_str.equals("")) {
							Gdx.app.postRunnable(new Runnable() { public void run() {
								JalneTorGame.getManager().assets.unload("Guppy_sell.ttf");
								JalneTorGame.getManager().assets.unload("tvPopup1.ttf");
								JalneTorGame.getManager().assets.unload("sliding11.ttf");
								GUPPY.waitingPopup.On(GUPPY.tvPopupC_group_sliding);
								loadUserFonts.run();
							} });
						}
						else {
							selected.name = myBundle.format("sliding_item2_name", selected.equipment.alias);
							GUPPY.tvPopupC_group_sliding.alrim1.label.setText(MyString.smartCut(selected.name,38));
							selected.slidingItem2.nameText.label.setText(MyString.smartCut(selected.equipment.alias,15));
							// When modelNum is 32, a rename also refreshes the hang strings of all
							// guppy and equipment maps; the waiting popup's callback makes the
							// same check for renames that needed a font reload.
							if (selected.modelNum == 32) {
								for (TVPopupG_group2.Map map : GUPPY.tvPopupG_group_sliding_map) map.stringHangRefresh();
								for (TVPopupC_group2.Map map : GUPPY.tvPopupC_group_sliding_map) map.stringHangRefresh();
							}
							GUPPY.change_confirm.alrim1.label.setText(myBundle.format("item_list1_change_confirm"));
							GUPPY.change_confirm.alrim2.label.setText(""); GUPPY.change_confirm.On();
						}
					} public void canceled() {}
				};
				Gdx.input.getTextInput(name_input_listener, myBundle.format("tvpopupG_group2_name_edit"), 
						selected.equipment.alias, null);
			} },
				new Escape(){ public void escape() {
				TVPopupC_group2.Map selected = GUPPY.tvPopupC_group_sliding.selected;
				//instance 제거 작업 + hang 에 등록하는 작업.
				if (selected.equipment.hang == null) { //added 작업.
					if (selected.equipment.number == 32) {
						GUPPY.tvPopupC_group_sliding.Off();
					}
					else if (selected.equipment.number == 39 || selected.equipment.number == 45) {
						//hang 에 등록시키는 부분.
						selected.equipment.hang = JalneTorGame.getNowHang().hangEquipInfo;
						ExternalMemory.configure_file_save(GUPPY.configure);
						GUPPY.tvPopupC_group_sliding.Off();
						Array<TVPopupC_group2.Map> array = new Array<TVPopupC_group2.Map>();
						array.add(selected);
						//modelInstance 에 등록시키는 부분.
						console.log("모래여기", 1);
						// Positioning.install builds the model from the one-element array and
						// registers it in protoInstances, others and wset; byunhyan then applies
						// the standard offset and baesu scale to it.
						ProtoModel model = 
								Positioning.install(JalneTorGame.getManager().tile_position1, 
										GUPPY.protoInstances, GUPPY.others, GUPPY.wset, 
										array, true);
						if (selected.equipment.number == 39) {
							console.log("경우에 이전 모래가 링크 미스 되는데... 물론, 나중 로직이 있지만, 조심해야.");
							// A model for number 39 is kept as the manager's sand, which water
							// mode and placement mode remove from protoInstances and which OK and
							// cancel add back.
							JalneTorGame.getManager().sand = model;
						}
						byunhyan(GUPPY.standard, model);
						console.log("들어감 들어감 들어감!!!!!!!!!!", 1);
						for (TVPopupG_group2.Map map : GUPPY.tvPopupG_group_sliding_map) map.stringHangRefresh();
						for (TVPopupC_group2.Map map : GUPPY.tvPopupC_group_sliding_map) map.stringHangRefresh();
					}
					else { //타일 위치를 선택해서 배치.
						// Placement mode uses the same orientation rule as water mode. OK is
						// relabelled popup_button_ok, and button_ok_click reaches its final branch
						// because spoon, pipette and water progress are all hidden.
						if (html.getHeight() > html.getWidth()) CameraPositioning.setInPlayGround(GUPPY.cam, GUPPY.camCon, JalneTorGame.getNowHang().hang_location,SCENENUM.two);
						else CameraPositioning.setInPlayGround(GUPPY.cam, GUPPY.camCon, JalneTorGame.getNowHang().hang_location,SCENENUM.three);
						byunhyan(GUPPY.standard);
						JalneTorGame.getManager().button_cancel_p.setVisible(true); JalneTorGame.getManager().button_ok_p.setVisible(true);
						JalneTorGame.getManager().button_cancel_l.setVisible(true); JalneTorGame.getManager().button_ok_l.setVisible(true);
						JalneTorGame.getManager().button_ok_p.label.setText(myBundle.format("popup_button_ok"));
						JalneTorGame.getManager().button_ok_l.label.setText(myBundle.format("popup_button_ok"));
						JalneTorGame.getManager().menu_btn_p.setVisible(false); JalneTorGame.getManager().menu_btn_l.setVisible(false);
						JalneTorGame.getManager().earth_btn_p.setVisible(false); JalneTorGame.getManager().earth_btn_l.setVisible(false);
						JalneTorGame.getManager().rot_table_p.setVisible(false); JalneTorGame.getManager().rot_table_l.setVisible(false);
						//현재 어항에 배치된 equipment 의 타일을 표시.
						TVPopupCMapArray array = new TVPopupCMapArray(GUPPY.tvPopupC_group_sliding_map)
								.pick(new TVPopupCMap_reject(32)).pick(new TVPopupCMap_predicate(JalneTorGame.getNowHang().hangEquipInfo));
						Positioning.tile_coloring(JalneTorGame.getManager().tile_position1,
								array);
						//모래 제거.+tile instance 추가.
						if (JalneTorGame.getManager().sand != null) GUPPY.protoInstances.removeValue(JalneTorGame.getManager().sand, false);
						GUPPY.protoInstances.addAll(JalneTorGame.getManager().tileInstances);
						GUPPY.tvPopupC_group_sliding.Off();
						//equipment 종류에 따라 차지하는 타일 수.
						if (selected.equipment != null) {
							if (selected.equipment.number == 40 || selected.equipment.number == 50
									|| selected.equipment.number == 51 || selected.equipment.number == 52) {
								JalneTorGame.getManager().tile_pointing_num = 1;
							}
							else if (selected.equipment.number == 41 || selected.equipment.number == 42
									|| selected.equipment.number == 53 || selected.equipment.number == 54) {
								JalneTorGame.getManager().tile_pointing_num = 4;
							}
						}
					}
				}
				else { //removed 작업.
					// The two logs print the steer, proto, others and collision-object counts
					// before and after removal, so they can be compared.
					selected.equipment.hang = null;
					console.log(new int[] { GUPPY.steerInstances.size, GUPPY.protoInstances.size,
							GUPPY.others.size, 	GUPPY.wset.dynamicsWorld.getCollisionObjectArray().size() });
					if (selected.thisModelObject != null) {
						ProtoModel p = selected.thisModelObject;
						p.hang = null;
						GUPPY.protoInstances.removeValue(p, false);
						if (p.collision_body != null) GUPPY.wset.removeRigidBody((btRigidBody) p.collision_body);
						if (p.bounding_box != null) GUPPY.others.removeValue(p.bounding_box, false);
					}
					console.log(new int[] { GUPPY.steerInstances.size, GUPPY.protoInstances.size,
							GUPPY.others.size, 	GUPPY.wset.dynamicsWorld.getCollisionObjectArray().size() });
					// Removing equipment number 39 clears the sand reference, so later OK and
					// cancel do not add the removed model back.
					if (selected.equipment.number == 39) {
						JalneTorGame.getManager().sand  = null;
					}
					ExternalMemory.configure_file_save(GUPPY.configure);
					GUPPY.tvPopupC_group_sliding.Off();
					for (TVPopupG_group2.Map map : GUPPY.tvPopupG_group_sliding_map) map.stringHangRefresh();
					for (TVPopupC_group2.Map map : GUPPY.tvPopupC_group_sliding_map) map.stringHangRefresh();
				}
			} },
			new Escape(){ public void escape() {
			} });
		
		// The feed popup's rename works like the guppy rename; its second Escape acts only for
		// modelNum 60 or 61.
		GUPPY.tvPopupF_group_sliding.setEscape(
				new Escape(){ public void escape() {
					final TVPopupF_group2.Map selected = GUPPY.tvPopupF_group_sliding.selected;
					Input.TextInputListener name_input_listener =
							new Input.TextInputListener() {
						public void input(String text) {
							GUPPY.tvPopupF_group_sliding.Off();
							selected.feed.alias = text;
							String common_str = MyString.nonOverlapAppendString(GUPPY.volatility_str + GUPPY.configure.user_reserve_string, text);
							GUPPY.configure.user_reserve_string += common_str;
							ExternalMemory.configure_file_save(GUPPY.configure);
							if (!common_str.equals("")) { //새 글자가 있으면 폰트를 다시 로드한다.
								Gdx.app.postRunnable(new Runnable() { public void run() {
									JalneTorGame.getManager().assets.unload("Guppy_sell.ttf");
									JalneTorGame.getManager().assets.unload("tvPopup1.ttf");
									JalneTorGame.getManager().assets.unload("sliding11.ttf");
									GUPPY.waitingPopup.On(GUPPY.tvPopupF_group_sliding);
									loadUserFonts.run();
								} });
							}
							else {
								selected.name = myBundle.format("sliding_item2_name", selected.feed.alias);
								GUPPY.tvPopupF_group_sliding.alrim1.label.setText(MyString.smartCut(selected.name,38));
								selected.slidingItem2.nameText.label.setText(MyString.smartCut(selected.feed.alias,15));
								GUPPY.change_confirm.alrim1.label.setText(myBundle.format("item_list1_change_confirm"));
								GUPPY.change_confirm.alrim2.label.setText(""); GUPPY.change_confirm.On();
							}
						} public void canceled() {}
					};
					Gdx.input.getTextInput(name_input_listener, myBundle.format("tvpopupG_group2_name_edit"),
							selected.feed.alias, null);
				} },
				new Escape(){ public void escape() {
					TVPopupF_group2.Map selected = GUPPY.tvPopupF_group_sliding.selected;
					// selected_feed is cleared first and is set again only when the feed has ryang
					// left.
					if (selected.modelNum == 60  || selected.modelNum == 61) {
						GUPPY.tvPopupF_group_sliding.Off();
						JalneTorGame.getManager().selected_feed = null;
						// An empty feed (ryang 0 or below) shows main_menu_alrim10 for 60 or
						// main_menu_alrim12 for 61. The feed is then removed from configure.feeds
						// and from the sliding map, the configure is saved, and the sliding items
						// are rebuilt so the empty feed disappears from the menu.
						if (selected.feed.ryang <= 0) {
							if (selected.modelNum == 60) GUPPY.no_feed_popup.alrim1.label.setText(myBundle.format("main_menu_alrim10"));
							else if (selected.modelNum == 61) GUPPY.no_feed_popup.alrim1.label.setText(myBundle.format("main_menu_alrim12"));
							GUPPY.no_feed_popup.On();
							GUPPY.configure.feeds.removeValue(selected.feed, false);
							ExternalMemory.configure_file_save(GUPPY.configure);
							GUPPY.tvPopupF_group_sliding_map.removeValue(selected, false);
							setSlidingItemLoadAtPlayGround.run(html,
									GUPPY.slidingMenu,
									GUPPY.tvPopupG_group_sliding, GUPPY.tvPopupC_group_sliding, GUPPY.tvPopupF_group_sliding
									);
						}
						else {
							// With feed left, the spoon (60) or pipette (61) is shown with OK;
							// button_ok_click checks which tool is visible to choose its branch.
							if (selected.modelNum == 60) {
								JalneTorGame.getManager().spoon_p.setVisible(true); JalneTorGame.getManager().spoon_l.setVisible(true);
							}
							else if (selected.modelNum == 61) {
								JalneTorGame.getManager().pipette_p.setVisible(true); JalneTorGame.getManager().pipette_l.setVisible(true);
							}
							JalneTorGame.getManager().button_ok_p.setVisible(true);
							JalneTorGame.getManager().button_ok_l.setVisible(true);
							JalneTorGame.getManager().button_ok_p.label.setText(myBundle.format("popup_button_ok"));
							JalneTorGame.getManager().button_ok_l.label.setText(myBundle.format("popup_button_ok"));
							JalneTorGame.getManager().menu_btn_p.setVisible(false); JalneTorGame.getManager().menu_btn_l.setVisible(false);
							JalneTorGame.getManager().selected_feed = selected;
						}
					}
				} },
				new Escape(){ public void escape() {
				} });
		
		// The first Escape is empty. The second applies the pending rename once the fonts are
		// reloaded, choosing the popup by comparing caller with equals.
		GUPPY.waitingPopup.setEscape(
				new Escape(){ public void escape() { 
				} },
				new Escape(){ public void escape() { 
					//폰트 재로드 후 이름 반영.
					if (GUPPY.waitingPopup.caller.equals(GUPPY.tvPopupG_group_sliding)) {
						TVPopupG_group2.Map selected = GUPPY.tvPopupG_group_sliding.selected;
						selected.name = myBundle.format("sliding_item2_name", selected.guppyGenome.alias);
						GUPPY.tvPopupG_group_sliding.name1.label.setText(MyString.smartCut(selected.name,38));
						selected.slidingItem2.nameText.label.setText(MyString.smartCut(selected.guppyGenome.alias,15));
					}
					else if (GUPPY.waitingPopup.caller.equals(GUPPY.tvPopupC_group_sliding)) {
						TVPopupC_group2.Map selected = GUPPY.tvPopupC_group_sliding.selected;
						selected.name = myBundle.format("sliding_item2_name", selected.equipment.alias);
						GUPPY.tvPopupC_group_sliding.alrim1.label.setText(MyString.smartCut(selected.name,38));
						selected.slidingItem2.nameText.label.setText(MyString.smartCut(selected.equipment.alias,15));
						if (selected.modelNum==32) {
							for (TVPopupG_group2.Map map : GUPPY.tvPopupG_group_sliding_map) map.stringHangRefresh();
							for (TVPopupC_group2.Map map : GUPPY.tvPopupC_group_sliding_map) map.stringHangRefresh();
						}
					}
					else if (GUPPY.waitingPopup.caller.equals(GUPPY.tvPopupF_group_sliding)) {
						TVPopupF_group2.Map selected = GUPPY.tvPopupF_group_sliding.selected;
						selected.name = myBundle.format("sliding_item2_name", selected.feed.alias);
						GUPPY.tvPopupF_group_sliding.alrim1.label.setText(MyString.smartCut(selected.name,38));
						selected.slidingItem2.nameText.label.setText(MyString.smartCut(selected.feed.alias,15));
					}
					// All popups and the sliding menu reload their styles so their labels use the
					// newly reloaded fonts, whichever popup started the rename.
					GUPPY.tvPopupG_group_sliding.styleReload();
					GUPPY.tvPopupC_group_sliding.styleReload();
					GUPPY.tvPopupF_group_sliding.styleReload();
					GUPPY.slidingMenu.styleReload();
					GUPPY.infoPopup.styleReload();
					GUPPY.change_confirm.alrim1.label.setText(myBundle.format("item_list1_change_confirm"));
					GUPPY.change_confirm.alrim2.label.setText(""); GUPPY.change_confirm.On();
				} });
		// An index of undefind means no location was picked, and the callback acts only when the
		// equipment popup opened the location popup.
		GUPPY.locationPopup.setEscape(
				new Escape(){ public void escape() { 
					//위치 재정의 반영 작업.(장소분류)
					if (GUPPY.locationPopup.locationIndex != HANG_LOCATION.undefind) {
						// Every equipment that Equipment_predicate picks for the chosen index is
						// reset to undefind before the selected equipment takes that index; only
						// then is the configure saved.
						if (GUPPY.locationPopup.caller.equals(GUPPY.tvPopupC_group_sliding)) {
							//같은 위치의 equipment 는 위치 해제.
							Iterator<Equipment> iterator = new EqArray(
									GUPPY.configure.equipments).pick(
											new Equipment_predicate(GUPPY.locationPopup.locationIndex)).iterator();
							while (iterator.hasNext()) {
								iterator.next().hang_location = HANG_LOCATION.undefind;
							}
							/**선택된 equipment*/
							GUPPY.tvPopupC_group_sliding.selected.equipment.hang_location=GUPPY.locationPopup.locationIndex;
								ExternalMemory.configure_file_save(GUPPY.configure);
							for (TVPopupG_group2.Map map : GUPPY.tvPopupG_group_sliding_map) map.stringHangRefresh();
							for (TVPopupC_group2.Map map : GUPPY.tvPopupC_group_sliding_map) map.stringHangRefresh();
							//변경 알림창 띄워줌.
							GUPPY.change_confirm.alrim1.label.setText(myBundle.format("item_list1_change_confirm"));
							GUPPY.change_confirm.alrim2.label.setText(""); GUPPY.change_confirm.On();
						}
					}
				} });
		// The no-feed popup's single Escape only closes it.
		GUPPY.no_feed_popup.setEscape(
				new Escape(){ public void escape() { 
					GUPPY.no_feed_popup.Off();
				} });
		
		// The info popup is closed last, after all callbacks are in place.
		GUPPY.infoPopup.Off();
	}
	
	/**
	 * Shifts the model by pos and then multiplies both the shift and the scale by GUPPY.baesu.
	 * M03, M13 and M23 of the libGDX Matrix4 are its translation. For example, translation x
	 * 2, pos.x 3 and baesu 2 give x = (2 + 3) * 2 = 10. Each call compounds on the current
	 * transform, so calling it twice moves and scales the model twice.
	 */
	public static void byunhyan(Vector3 pos, ProtoModel modelInstance) {
		float baesu = GUPPY.baesu;
		float pos_x=pos.x, pos_y=pos.y, pos_z=pos.z;
		modelInstance.setTotalScale(baesu); //배수 scaling 반영.
		float[] tmparr = modelInstance.transform.getValues();
		float x = (tmparr[Matrix4.M03] + pos_x) * baesu;
		float y = (tmparr[Matrix4.M13] + pos_y) * baesu;
		float z = (tmparr[Matrix4.M23] + pos_z) * baesu;
		modelInstance.transform.setTranslation(x, y, z);
		// The bounding box and collision body copy the new transform, so picking and physics
		// follow the model that is drawn.
		if (modelInstance.bounding_box != null) {
			modelInstance.bounding_box.transform.set(modelInstance.transform);}
		if (modelInstance.collision_body != null) {
			modelInstance.collision_body.setWorldTransform(modelInstance.transform);
		}
	}
	/**
	 * Applies to the camera the formula the model overload applies to a translation: position z
	 * 10, pos.z 5 and baesu 2 give z 30, and the controller target moves the same way. Every
	 * caller in this file runs CameraPositioning.setInPlayGround just before, so the offset is
	 * applied to a freshly placed camera.
	 */
	public static void byunhyan(Vector3 pos) {
		float baesu = GUPPY.baesu;
		float pos_x=pos.x, pos_y=pos.y, pos_z=pos.z;
		//카메라 적용.
		GUPPY.cam.position.set(
				((GUPPY.cam.position.x + pos_x) * baesu),
				((GUPPY.cam.position.y + pos_y) * baesu),
				((GUPPY.cam.position.z + pos_z) * baesu) );
		GUPPY.camCon.target.set(
				((GUPPY.camCon.target.x + pos_x) * baesu),
				((GUPPY.camCon.target.y + pos_y) * baesu),
				((GUPPY.camCon.target.z + pos_z) * baesu) );
				// The camera then looks at the moved target and far is widened to 10000; update
				// recomputes the matrices so the change shows on the next frame.
				GUPPY.cam.lookAt(GUPPY.camCon.target.x,GUPPY.camCon.target.y,GUPPY.camCon.target.z);
				GUPPY.cam.far = 10000.0f;
				GUPPY.cam.update();
	}
	
	/**
	 * Leaves water or placement mode without applying it: the camera returns to SCENENUM.one, all
	 * guppies and favorites are shown again, sand replaces the tile instances, the water UI is
	 * hidden and the plant, peddle, male and female arrays in both orientations are emptied.
	 */
	private static void button_cancel_click() {
		CameraPositioning.setInPlayGround(GUPPY.cam, GUPPY.camCon, JalneTorGame.getNowHang().hang_location,SCENENUM.one);
		byunhyan(GUPPY.standard);
		
		for (Iterator<Guppy> it = JalneTorGame.getManager().guppys.values();it.hasNext();) {
			it.next().setVisible(true);
		}
		for (ProtoModel favorite : JalneTorGame.getManager().favorites) favorite.setVisible(true);
		//버튼 setVisible 작업.
		JalneTorGame.getManager().button_cancel_p.setVisible(false);
		JalneTorGame.getManager().button_ok_p.setVisible(false);
		JalneTorGame.getManager().button_cancel_l.setVisible(false);
		JalneTorGame.getManager().button_ok_l.setVisible(false);
		if (JalneTorGame.getManager().sand != null) GUPPY.protoInstances.add(JalneTorGame.getManager().sand); //실제 instace 복귀.
		GUPPY.protoInstances.removeAll(JalneTorGame.getManager().tileInstances, true);
		JalneTorGame.getManager().water_icon_p.setVisible(false); JalneTorGame.getManager().water_icon_l.setVisible(false);
		JalneTorGame.getManager().water_progress_p.setVisible(false); JalneTorGame.getManager().water_progress_l.setVisible(false);
		//각 리스트들을 비워준다.
		JalneTorGame.getManager().plantArray_p.clear(); JalneTorGame.getManager().plantArray_l.clear();
		JalneTorGame.getManager().peddleArray_p.clear(); JalneTorGame.getManager().peddleArray_l.clear();
		JalneTorGame.getManager().gMaleArray_p.clear(); JalneTorGame.getManager().gMaleArray_l.clear();
		JalneTorGame.getManager().gFemaleArray_p.clear(); JalneTorGame.getManager().gFemaleArray_l.clear();
		JalneTorGame.getManager().menu_btn_p.setVisible(true); JalneTorGame.getManager().menu_btn_l.setVisible(true);
		JalneTorGame.getManager().earth_btn_p.setVisible(true); JalneTorGame.getManager().earth_btn_l.setVisible(true);
		// canLocate is reset so a later OK does not install equipment at a tile chosen in this
		// aborted session.
		JalneTorGame.getManager().canLocate = false;
	}
	/**
	 * The branches are tried in order (spoon, pipette, water progress, tile placement) and test
	 * only the portrait actors. The first visible one decides the action, so only one mode should
	 * be showing at a time.
	 */
	private static void button_ok_click() {
		if (JalneTorGame.getManager().spoon_p.isVisible()) {
			JalneTorGame.getManager().spoon_p.setVisible(false); JalneTorGame.getManager().spoon_l.setVisible(false);
			JalneTorGame.getManager().button_ok_p.setVisible(false); JalneTorGame.getManager().button_ok_l.setVisible(false);
			JalneTorGame.getManager().menu_btn_p.setVisible(true); JalneTorGame.getManager().menu_btn_l.setVisible(true);
			console.log("여기도 로직을 다시 생각해보자...맞나???", 1);
			// Food mode starts only when afoods has items. Guppies with satiation below 100 start
			// searching, so one at exactly 100 does not.
			if (JalneTorGame.getManager().afoods.size > 0) {
				JalneTorGame.getManager().foodMode = true;
				for (Iterator<Guppy> it = JalneTorGame.getManager().guppys.values(); it.hasNext();) {
					Guppy g = it.next();
					if (g.genome.guppyDescriptionData.satiation < 100) {
						g.isFoodSearch = true;
				}	}
				// The previous messages are cleared before the new one is dispatched to the
				// manager.
				MessageManagerC.getInstance().clearMessage(6);
				MessageManagerC.getInstance().dispatchMessage(60, null,	JalneTorGame.getManager(),
						6 );
			}
		}
		else if (JalneTorGame.getManager().pipette_p.isVisible()) {
			JalneTorGame.getManager().pipette_p.setVisible(false); JalneTorGame.getManager().pipette_l.setVisible(false);
			JalneTorGame.getManager().button_ok_p.setVisible(false); JalneTorGame.getManager().button_ok_l.setVisible(false);
			JalneTorGame.getManager().menu_btn_p.setVisible(true); JalneTorGame.getManager().menu_btn_l.setVisible(true);
		}
		else if (JalneTorGame.getManager().water_progress_p.isVisible()) {
			// Water mode only raises water_on here; the water UI stays as it is.
			JalneTorGame.getManager().water_on = true;
		}
		else {
			//선택한 타일 위치에 equipment 배치.
			TVPopupC_group2.Map selected = GUPPY.tvPopupC_group_sliding.selected;
			// Without canLocate nothing is installed, but the sand restore, tile removal and
			// camera reset below still run, as they do on cancel.
			if (JalneTorGame.getManager().canLocate) {
				//hang 에 등록시키는 부분.
				selected.equipment.hang = JalneTorGame.getNowHang().hangEquipInfo;
				// The chosen tile count and tile coordinates are copied from the manager into the
				// equipment before saving, so the saved configure records the placement and
				// install can read it from selected.
				selected.equipment.tile_1or4 = JalneTorGame.getManager().tile_pointing_num;
				selected.equipment.tile_x = JalneTorGame.getManager().tile_select_x_num;
				selected.equipment.tile_y = JalneTorGame.getManager().tile_select_y_num;
				ExternalMemory.configure_file_save(GUPPY.configure);
				Array<TVPopupC_group2.Map> array = new Array<TVPopupC_group2.Map>();
				array.add(selected);
				ProtoModel model = 
						Positioning.install(JalneTorGame.getManager().tile_position1, 
								GUPPY.protoInstances, GUPPY.others, GUPPY.wset, 
								array, true);
				byunhyan(GUPPY.standard, model);
				for (TVPopupG_group2.Map map : GUPPY.tvPopupG_group_sliding_map) map.stringHangRefresh();
				for (TVPopupC_group2.Map map : GUPPY.tvPopupC_group_sliding_map) map.stringHangRefresh();
				// canLocate is cleared after installing so the same selection is not installed
				// twice.
				JalneTorGame.getManager().canLocate = false;
			}
				if (JalneTorGame.getManager().sand != null) GUPPY.protoInstances.add(JalneTorGame.getManager().sand); //실제 instace 복귀.
				GUPPY.protoInstances.removeAll(JalneTorGame.getManager().tileInstances, true);
			// As on cancel, the camera goes back to SCENENUM.one and byunhyan reapplies the
			// standard offset.
			CameraPositioning.setInPlayGround(GUPPY.cam, GUPPY.camCon, JalneTorGame.getNowHang().hang_location,SCENENUM.one);
			byunhyan(GUPPY.standard);
			JalneTorGame.getManager().button_cancel_p.setVisible(false); JalneTorGame.getManager().button_ok_p.setVisible(false);
			JalneTorGame.getManager().button_cancel_l.setVisible(false); JalneTorGame.getManager().button_ok_l.setVisible(false);
			JalneTorGame.getManager().menu_btn_p.setVisible(true); JalneTorGame.getManager().menu_btn_l.setVisible(true);
			JalneTorGame.getManager().earth_btn_p.setVisible(true); JalneTorGame.getManager().earth_btn_l.setVisible(true);
		}
	}
}
