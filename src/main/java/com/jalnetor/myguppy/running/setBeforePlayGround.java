/*
 * Prepares the play-ground scene in two phases. First it tears down what the previous scene left:
 * rigid bodies, instance lists, disposable models and the sand and lamp references. Then it
 * attaches Escape callbacks to the shared GUPPY popups, the sliding menu and the manager's OK and
 * cancel buttons. Those callbacks rename items through a text-input dialog and move guppies,
 * equipment and feeds into or out of the current hang. They also start modes for water change,
 * tile placement or feeding, which hide the menu and show OK or cancel. button_ok_click and
 * button_cancel_click end those modes, and changes are persisted with
 * ExternalMemory.configure_file_save.
 */
package com.jalnetor.myguppy.running;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.bullet.dynamics.btRigidBody;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.IntMap;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.EqArray;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.file.TVPopupCMapArray;
import com.jalnetor.myguppy.file.dataType.DATA_PATH;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.file.dataType.SCENENUM;
import com.jalnetor.myguppy.file.predicate.Equipment_predicate;
import com.jalnetor.myguppy.file.predicate.TVPopupCMap_predicate;
import com.jalnetor.myguppy.file.predicate.TVPopupCMap_reject;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.object.MySound;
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

/**
 * Holds only static methods and keeps no fields; all the state it reads and writes lives in GUPPY
 * statics and in the object returned by JalneTorGame.getManager().
 */
public class setBeforePlayGround {


    /**
     * Teardown runs before wiring. The loops below empty steerInstances, protoInstances, others
     * and animationControllers, so models added later by the tank-in callbacks go into empty
     * lists. html supplies the width and height used to pick the camera scene, and it is passed on
     * to setSlidingItemLoadAtPlayGround.
     */
    public static void run(final HTML html) {

        // Fetched once and captured by every anonymous callback below, so the bundle must already
        // be loaded in the asset manager when run is called; AssetManager.get throws if it is not.
        final I18NBundle myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);

        // Each rigid body is removed from the physics world before the list is cleared. Clearing
        // the list alone would leave the bodies in wset with no instance left to draw them. The
        // cast assumes that every non-null collision_body here is a btRigidBody.
        for(int i = 0; i< GUPPY.steerInstances.size; i++){
            Guppy temp = GUPPY.steerInstances.get(i);
            if(temp.collision_body != null ) { GUPPY.wset.removeRigidBody((btRigidBody) temp.collision_body);}
        }
        GUPPY.steerInstances.clear();

        // Same teardown for the static models. The sand object is added to this list elsewhere in
        // the class, which is why sand is nulled a few lines below.
        for(int i = 0; i< GUPPY.protoInstances.size; i++){
            ProtoModel temp = GUPPY.protoInstances.get(i);
            if(temp.collision_body != null) { GUPPY.wset.removeRigidBody((btRigidBody) temp.collision_body);}
        }
        GUPPY.protoInstances.clear();

        // Dispose is important to avoid memory leak
        if(GUPPY.others != null){
            for (ModelInstance temp : GUPPY.others ) {
                if(temp != null) if (temp.model != null)temp.model.dispose();
            }
        }
        GUPPY.others.clear();

        GUPPY.animationControllers.clear();

        // Resetting these reopens the single sand slot and the single lamp slot that the equipment
        // tank-in callback checks; a non-null value there refuses a second item of number 39 or
        // 45.
        JalneTorGame.getManager().sand = null;
        JalneTorGame.getManager().lamp = null;


        // Each button exists as a _p and an _l instance, and both instances are bound to the same
        // private handler. The rest of the class toggles these buttons in pairs, so either
        // instance leads to the same result.
        JalneTorGame.getManager().button_cancel_p.setEscape(new Escape() {
            @Override
            public void escape() {
                button_cancel_click();
            }
        });
        JalneTorGame.getManager().button_ok_p.setEscape(new Escape() {
            @Override
            public void escape() {
                button_ok_click();
            }
        });
        JalneTorGame.getManager().button_cancel_l.setEscape(new Escape() {
            @Override
            public void escape() {
                button_cancel_click();
            }
        });
        JalneTorGame.getManager().button_ok_l.setEscape(new Escape() {
            @Override
            public void escape() {
                button_ok_click();
            }
        });
        JalneTorGame.getManager().menu_btn_p.setVisible(true);
        JalneTorGame.getManager().menu_btn_l.setVisible(true);

        // Builds the sliding menu items and the maps of the three popup groups before the
        // callbacks below are attached to them. The same call is made again after a dead guppy or
        // an empty feed is dropped from its map, so that the lists are rebuilt.
        setSlidingItemLoadAtPlayGround.run(html, GUPPY.slidingMenu, GUPPY.tvPopupG_group_sliding, GUPPY.tvPopupC_group_sliding, GUPPY.tvPopupF_group_sliding);


        // set Action of SlidingItem
        GUPPY.slidingMenu.slidingItem1_water.setEscape(new Escape() {
            @Override
            public void escape() {
                // Starts the water-change mode. The camera goes to SCENENUM.two when html is
                // taller than it is wide, and to SCENENUM.three otherwise, and byunhyan then
                // rescales it. The mode ends through button_cancel_click or button_ok_click.
                GUPPY.slidingMenu.Off();
                if(html.getHeight() > html.getWidth()) { CameraPositioning.setInPlayGround(GUPPY.cam, GUPPY.camCon, JalneTorGame.getNowHang().hang_location, SCENENUM.two); }
                else {  CameraPositioning.setInPlayGround(GUPPY.cam, GUPPY.camCon, JalneTorGame.getNowHang().hang_location, SCENENUM.three); }
                byunhyan(GUPPY.standard);

                JalneTorGame.getManager().button_cancel_p.setVisible(true);
                JalneTorGame.getManager().button_cancel_l.setVisible(true);

                JalneTorGame.getManager().button_ok_p.label.setText(myBundle.format("popup_button_change_water"));
                JalneTorGame.getManager().button_ok_l.label.setText(myBundle.format("popup_button_change_water"));


                JalneTorGame.getManager().menu_btn_p.setVisible(false);
                JalneTorGame.getManager().menu_btn_l.setVisible(false);

                JalneTorGame.getManager().earth_btn_p.setVisible(false);
                JalneTorGame.getManager().earth_btn_l.setVisible(false);
                JalneTorGame.getManager().rot_table_p.setVisible(false);
                JalneTorGame.getManager().rot_table_l.setVisible(false);



                JalneTorGame.getManager().water_icon_p.setVisible(true);
                JalneTorGame.getManager().water_icon_l.setVisible(true);
                JalneTorGame.getManager().water_progress_p.setVisible(true);
                JalneTorGame.getManager().water_progress_l.setVisible(true);
                // The bar shows 100 minus polution_e; for example, polution_e 30 gives a value of
                // 70. The _p and _l bars always get the same value.
                JalneTorGame.getManager().water_progress_p.setValue(100 - JalneTorGame.getNowHang().hangEquipInfo.polution_e);
                JalneTorGame.getManager().water_progress_l.setValue(100 - JalneTorGame.getNowHang().hangEquipInfo.polution_e);


                // OK is made visible only when neither count check fires. For example, 5 favorites
                // against 3 plantArray_p plus 1 peddleArray_p entries gives 5 > 4, so
                // change_confirm opens with water_change_alrim1. The guppy check is reached only
                // when the first check does not fire.
                if (JalneTorGame.getManager().favorites.size > JalneTorGame.getManager().plantArray_p.size() + JalneTorGame.getManager().peddleArray_p.size()) {
                    GUPPY.change_confirm.alrim1.label.setText(myBundle.format("water_change_alrim1"));
                    GUPPY.change_confirm.alrim2.label.setText("");
                    GUPPY.change_confirm.On();
                }
                else  if (JalneTorGame.getManager().guppys.size > JalneTorGame.getManager().gMaleArray_p.size() + JalneTorGame.getManager().gFemaleArray_p.size()) {
                    GUPPY.change_confirm.alrim1.label.setText(myBundle.format("water_change_alrim2"));
                    GUPPY.change_confirm.alrim2.label.setText("");
                    GUPPY.change_confirm.On();
                }
                else {
                    JalneTorGame.getManager().button_ok_p.setVisible(true);
                    JalneTorGame.getManager().button_ok_l.setVisible(true);
                }

                // The sand is taken out of protoInstances for the duration of the mode; both
                // button handlers add it back when sand is non-null.
                if (JalneTorGame.getManager().sand != null) {
                    GUPPY.protoInstances.removeValue(JalneTorGame.getManager().sand, false);
                }
            }
        });
        GUPPY.tvPopupG_group_sliding.setEscape(new Escape() {
            @Override
            public void escape() {

                // Captured as final because the text-input callback runs later, after the dialog
                // closes, and it must rename the item that was selected at this moment.
                final TVPopupG_group2.Map selected = GUPPY.tvPopupG_group_sliding.selected;
                // Change name
                Input.TextInputListener listener =  new Input.TextInputListener() {
                    @Override
                    public void input(String text) {
                        GUPPY.tvPopupG_group_sliding.Off();
                        selected.guppyGenome.alias = text;

                        // The value returned by nonOverlapAppendString, given volatility_str plus
                        // user_reserve_string and the new text, is appended to user_reserve_string
                        // and saved. A non-empty result unloads three font assets and rebuilds
                        // them through loadUserFonts. In that case the label update waits for the
                        // second callback of waitingPopup, which uses waitingPopup.caller to find
                        // this group.
                        String remake_guppy_alias = MyString.nonOverlapAppendString(GUPPY.volatility_str + GUPPY.configure.user_reserve_string, text);
                        GUPPY.configure.user_reserve_string += remake_guppy_alias;

                        ExternalMemory.configure_file_save(GUPPY.configure);

                        if(!remake_guppy_alias.equals("")) {
                            // postRunnable defers the unload, the waiting popup and the font
                            // reload to the render loop, instead of running them inside the input
                            // callback.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    JalneTorGame.getManager().assets.unload("Guppy_sell.ttf");
                                    JalneTorGame.getManager().assets.unload("tvPopup1.ttf");
                                    JalneTorGame.getManager().assets.unload("sliding11.ttf");
                                    GUPPY.waitingPopup.On(GUPPY.tvPopupG_group_sliding);

                                    loadUserFonts.run();
                                }
                            });
                        }
                        else {
                            // With an empty result, no font reload is needed, so the labels are
                            // updated at once. The popup title is cut with smartCut to 38 and the
                            // list item to 15, then the change confirmation is shown.
                            selected.name = myBundle.format("sliding_item2_name", selected.guppyGenome.alias);
                            GUPPY.tvPopupG_group_sliding.name1.label.setText(MyString.smartCut(selected.name, 38));
                            selected.slidingItem2.nameText.label.setText(MyString.smartCut(selected.guppyGenome.alias, 15));

                                    GUPPY.change_confirm.alrim1.label.setText(myBundle.format("item_list1_change_confirm"));
                                    GUPPY.change_confirm.alrim2.label.setText("");
                                    GUPPY.change_confirm.On();

                        }

                    }
                    @Override
                    public void canceled() {}
                };
                // Opens the platform text-input dialog, prefilled with the current alias.
                // Cancelling leaves every value untouched, because canceled() is empty.
                Gdx.input.getTextInput (listener, myBundle.format("tvpopupG_group2_name_edit"), selected.guppyGenome.alias, null);

            }
        }, new Escape() {
            @Override
            public void escape() {

                // Acts as a toggle. A null hang means the guppy is in no tank, so it goes into the
                // current hang; otherwise it is taken out.
                final TVPopupG_group2.Map selected_item = GUPPY.tvPopupG_group_sliding.selected;

                // tank in or tank out ?
                if (selected_item.guppyGenome.hang == null) {

                    // tank in
                    if (JalneTorGame.getManager().guppys.size >= GUPPY.CONSTANTS.guppy_visible_limit) {
                        // For example, with guppy_visible_limit 10 and 10 guppies already in the
                        // manager, the popup closes and tip 8 is shown instead of adding an 11th
                        // guppy.
                        GUPPY.tvPopupG_group_sliding.Off();
                        GUPPY.tip_popup.On(8);
                    } else {

                        // Enter the guppy in the tank
                        MySound.click(9);


                        // The hang is assigned and the configure is saved before the popup closes
                        // and before the model is built.
                        selected_item.guppyGenome.hang = JalneTorGame.getNowHang().hangEquipInfo;

                        ExternalMemory.configure_file_save(GUPPY.configure);


                        GUPPY.tvPopupG_group_sliding.Off();

                        Array<TVPopupG_group2.Map> temp_map = new Array<TVPopupG_group2.Map>();
                        temp_map.add(selected_item);

                        // Receives a one-item array, so it works on this guppy alone while using
                        // the same shared lists and physics world as the rest of the scene.
                        Initialize_unified1.run(GUPPY.others, GUPPY.steerInstances, GUPPY.animationControllers, GUPPY.wset, temp_map, true);


                        // Update the attached HANG to other times of the same creature
                        for (TVPopupG_group2.Map guppyInfo : GUPPY.tvPopupG_group_sliding_map) {
                            // Every entry of both maps is refreshed, not only the selected one.
                            // The same pair of loops follows each hang or location change in this
                            // class.
                            guppyInfo.stringHangRefresh();
                        }


                        // Update the attached HANG to other tools of same device for other times
                        for (TVPopupC_group2.Map equipmentInfo : GUPPY.tvPopupC_group_sliding_map) {
                            equipmentInfo.stringHangRefresh();
                        }


                        // Actions added separately run at the same time. The fade-in takes 0.1 s
                        // while a fade-out delayed by 0.1 s lasts 1 s, so the indicator flashes
                        // and is gone after about 1.1 s. The _p indicator is used when the
                        // graphics size is taller than it is wide.
                        if (Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
                            JalneTorGame.getManager().pongdang_p.addAction(Actions.fadeIn(0.1f));
                            JalneTorGame.getManager().pongdang_p.addAction(Actions.delay(0.1f, Actions.fadeOut(1f)));
                        } else {
                            JalneTorGame.getManager().pongdang_l.addAction(Actions.fadeIn(0.1f));
                            JalneTorGame.getManager().pongdang_l.addAction(Actions.delay(0.1f, Actions.fadeOut(1f)));
                        }
                    }
                } else {
                    // tank out
                    MySound.click(4);

                    // The genome's hang is cleared even when no model exists; the model cleanup
                    // below runs only when thisModelObject is set.
                    selected_item.guppyGenome.hang = null;

                    // Remove the guppy from the tank

                    if (selected_item.thisModelObject != null) {

                        Guppy guppy = selected_item.thisModelObject;

                        guppy.hang = null;
                        GUPPY.steerInstances.removeValue(guppy, false);

                        if (guppy.collision_body != null) {
                            GUPPY.wset.removeRigidBody((btRigidBody) guppy.collision_body);
                        }
                        if (guppy.bounding_box != null) {
                            GUPPY.others.removeValue(guppy.bounding_box, false);
                        }


                        // The guppys and guppys_iut maps are keyed by the rigid body's user value,
                        // so the guppy is removed through that key rather than through the Guppy
                        // object.
                        JalneTorGame.getManager().guppys.remove(guppy.collision_body.getUserValue());
                        JalneTorGame.getManager().guppys_iut.remove(guppy.collision_body.getUserValue());
                    }



                    // In the case of a guppy that died while you were rearing, I let you do the decommissioning action and move to OLD.
                    if(selected_item.guppyGenome.guppyDescriptionData.isDead) {

                        // Move the dead guppy's files to the old directory
                        FileHandle guppy_txt = Gdx.files.external(ExternalMemory.return_path(selected_item.guppyGenome.data_path) + "/" + selected_item.guppyGenome.identity_file_name);
                        // The files sit under the genome's data_path and are named
                        // identity_file_name, with and without .png. Both must exist as plain
                        // files before either is moved, and only then does data_path switch to
                        // DATA_PATH.old. The genome moves from guppys_freeagent to guppys_old even
                        // when the files are absent.
                        FileHandle guppy_png = Gdx.files.external(ExternalMemory.return_path(selected_item.guppyGenome.data_path) + "/" + selected_item.guppyGenome.identity_file_name + ".png");
                        FileHandle guppy_txt_old = Gdx.files.external(ExternalMemory.return_path(DATA_PATH.old) + "/" + selected_item.guppyGenome.identity_file_name);
                        FileHandle guppy_png_old = Gdx.files.external(ExternalMemory.return_path(DATA_PATH.old) + "/" + selected_item.guppyGenome.identity_file_name + ".png");
                        if (guppy_txt.exists() && !guppy_txt.isDirectory() && guppy_png.exists() && !guppy_png.isDirectory()) {
                            selected_item.guppyGenome.data_path = DATA_PATH.old;
                            guppy_txt.moveTo(guppy_txt_old);
                            guppy_png.moveTo(guppy_png_old);
                        }

                        GUPPY.configure.guppys_freeagent.removeValue(selected_item.guppyGenome, false);
                        GUPPY.configure.guppys_old.add(selected_item.guppyGenome);

                        // The dead guppy's entry is dropped and the sliding lists are rebuilt
                        // before its model is disposed.
                        GUPPY.tvPopupG_group_sliding_map.removeValue(selected_item, false);
                        setSlidingItemLoadAtPlayGround.run(html, GUPPY.slidingMenu, GUPPY.tvPopupG_group_sliding, GUPPY.tvPopupC_group_sliding, GUPPY.tvPopupF_group_sliding);
                        if (selected_item.thisModelObject != null) {
                            selected_item.thisModelObject.dispose();
                        }
                    }

                    // A single save covers both the live path and the dead path, after the hang
                    // and the lists have changed.
                    ExternalMemory.configure_file_save(GUPPY.configure);

                    GUPPY.tvPopupG_group_sliding.Off();


                    // Update the attached HANG to other times of the same creature
                    for (TVPopupG_group2.Map guppyInfo : GUPPY.tvPopupG_group_sliding_map) {
                        guppyInfo.stringHangRefresh();
                    }
                    // Update the attached HANG to other times of the same gear
                    for (TVPopupC_group2.Map equipmentInfo : GUPPY.tvPopupC_group_sliding_map) {
                        equipmentInfo.stringHangRefresh();
                    }


                }
            }
        }, new Escape() {  @Override public void escape() {  }
        });
        GUPPY.tvPopupC_group_sliding.setEscape(new Escape() {
            @Override
            public void escape() {


                // Same rename flow as the guppy group, applied to the equipment alias. The title
                // label here is alrim1, and the hang texts are also refreshed for number 32.
                final TVPopupC_group2.Map selected = GUPPY.tvPopupC_group_sliding.selected;

                // Change name
                Input.TextInputListener listener = new Input.TextInputListener() {
                    @Override
                    public void input(String text) {
                        GUPPY.tvPopupC_group_sliding.Off();
                        selected.equipment.alias = text;

                        String remake_equipment_alias = MyString.nonOverlapAppendString(GUPPY.volatility_str + GUPPY.configure.user_reserve_string, text);
                        GUPPY.configure.user_reserve_string += remake_equipment_alias;

                        ExternalMemory.configure_file_save(GUPPY.configure);



                        if(!remake_equipment_alias.equals("")) {

                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {

                                    JalneTorGame.getManager().assets.unload("Guppy_sell.ttf");
                                    JalneTorGame.getManager().assets.unload("tvPopup1.ttf");
                                    JalneTorGame.getManager().assets.unload("sliding11.ttf");

                                    GUPPY.waitingPopup.On(GUPPY.tvPopupC_group_sliding);

                                    loadUserFonts.run();

                                }
                            });
                        }
                        else {

                            selected.name = myBundle.format("sliding_item2_name", selected.equipment.alias);
                            GUPPY.tvPopupC_group_sliding.alrim1.label.setText(MyString.smartCut(selected.name, 38));
                            selected.slidingItem2.nameText.label.setText(MyString.smartCut(selected.equipment.alias, 15));

                            // When water is changed, update the name of all items
                            if (selected.modelNum == 32) {

                                // Update the attached HANG to other times of the same creature
                                for (TVPopupG_group2.Map guppyInfo : GUPPY.tvPopupG_group_sliding_map) {
                                    guppyInfo.stringHangRefresh();
                                }
                                // Update the attached HANG to other times of the same gear
                                for (TVPopupC_group2.Map equipmentInfo : GUPPY.tvPopupC_group_sliding_map) {
                                    equipmentInfo.stringHangRefresh();
                                }
                            }


                            GUPPY.change_confirm.alrim1.label.setText(myBundle.format("item_list1_change_confirm"));
                            GUPPY.change_confirm.alrim2.label.setText("");
                            GUPPY.change_confirm.On();

                        }

                    }

                    @Override
                    public void canceled() {
                    }
                };
                Gdx.input.getTextInput(listener, myBundle.format("tvpopupG_group2_name_edit"), selected.equipment.alias, null);


            }
        }, new Escape() {
            @Override
            public void escape() {


                // Tank-in has three outcomes. Number 32 never goes in, and 39 or 45 is refused
                // while sand or lamp is already set. Otherwise 39 and 45 are installed directly.
                // Every other number starts the tile placement mode, which is completed in
                // button_ok_click.
                final TVPopupC_group2.Map selected_item = GUPPY.tvPopupC_group_sliding.selected;

                // tank in or tank out ?
                if (selected_item.equipment.hang == null) {

                    // tank in
                    if(selected_item.equipment.number == 32 ||
                            (selected_item.equipment.number == 39 && JalneTorGame.getManager().sand != null) ||
                            (selected_item.equipment.number == 45 && JalneTorGame.getManager().lamp != null)) {        // You cannot use more than one model
                        GUPPY.tvPopupC_group_sliding.Off();
                    }
                    else if (selected_item.equipment.number == 39 || selected_item.equipment.number == 45){  // Sand and lamp are installed directly, without tile selection


                        selected_item.equipment.hang = JalneTorGame.getNowHang().hangEquipInfo;                                // Enter the model in the hang

                        ExternalMemory.configure_file_save(GUPPY.configure);


                        GUPPY.tvPopupC_group_sliding.Off();

                        Array<TVPopupC_group2.Map> temp_map = new Array<TVPopupC_group2.Map>();
                        temp_map.add(selected_item);

                        console.log("모래여기", 1);
                        // Positioning.install receives the one-item array and tile_position1 and
                        // returns the new model, which byunhyan then scales and offsets into world
                        // space.
                        ProtoModel modelObject = Positioning.install(JalneTorGame.getManager().tile_position1, GUPPY.protoInstances, GUPPY.others, GUPPY.wset, temp_map, true);

                        if (selected_item.equipment.number == 39) {
                            console.log("경우에 이전 모래가 링크 미스 되는데... 물론, 나중 로직이 있지만, 조심해야.");
                            // Only number 39 stores its model as sand. That reference is what
                            // refuses a second sand, and it is what the water and placement modes
                            // remove and then restore.
                            JalneTorGame.getManager().sand = modelObject;
                        }

                        byunhyan(GUPPY.standard, modelObject);

                        console.log("들어감 들어감 들어감!!!!!!!!!!", 1);

                        // Update the attached HANG to other times of the same creature
                        for (TVPopupG_group2.Map guppyInfo : GUPPY.tvPopupG_group_sliding_map) {
                            guppyInfo.stringHangRefresh();
                        }
                        // Update the attached HANG to other times of the same gear
                        for (TVPopupC_group2.Map equipmentInfo : GUPPY.tvPopupC_group_sliding_map) {
                            equipmentInfo.stringHangRefresh();
                        }
                    }
                    else {

                        // Starts the placement mode. Guppies are hidden, the camera moves as in
                        // the water change, and OK and cancel are shown with the popup_button_ok
                        // label.
                        for (IntMap.Entry<Guppy> mTemp : JalneTorGame.getManager().guppys) {
                            mTemp.value.setVisible(false);
                        }
                        if (html.getHeight() > html.getWidth()) {
                            CameraPositioning.setInPlayGround(GUPPY.cam, GUPPY.camCon, JalneTorGame.getNowHang().hang_location, SCENENUM.two);
                        } else {
                            CameraPositioning.setInPlayGround(GUPPY.cam, GUPPY.camCon, JalneTorGame.getNowHang().hang_location, SCENENUM.three);
                        }
                        byunhyan(GUPPY.standard);


                        JalneTorGame.getManager().button_cancel_p.setVisible(true);
                        JalneTorGame.getManager().button_ok_p.setVisible(true);
                        JalneTorGame.getManager().button_cancel_l.setVisible(true);
                        JalneTorGame.getManager().button_ok_l.setVisible(true);

                        JalneTorGame.getManager().button_ok_p.label.setText(myBundle.format("popup_button_ok"));
                        JalneTorGame.getManager().button_ok_l.label.setText(myBundle.format("popup_button_ok"));

                        JalneTorGame.getManager().menu_btn_p.setVisible(false);
                        JalneTorGame.getManager().menu_btn_l.setVisible(false);

                        JalneTorGame.getManager().earth_btn_p.setVisible(false);
                        JalneTorGame.getManager().earth_btn_l.setVisible(false);
                        JalneTorGame.getManager().rot_table_p.setVisible(false);
                        JalneTorGame.getManager().rot_table_l.setVisible(false);

                        // Color the tiles taken by the models of the current hang
                        TVPopupCMapArray temp_array_c  = new TVPopupCMapArray(GUPPY.tvPopupC_group_sliding_map);
                        // pick returns a new array each time, so the result is reassigned. Reject
                        // 32 is applied first, then the predicate for the current hangEquipInfo,
                        // before tile_coloring receives the result.
                        temp_array_c = temp_array_c.pick(new TVPopupCMap_reject(32));
                        temp_array_c = temp_array_c.pick(new TVPopupCMap_predicate(JalneTorGame.getNowHang().hangEquipInfo));

                        Positioning.tile_coloring(JalneTorGame.getManager().tile_position1, temp_array_c);

                        // While the tiles are shown, the sand is hidden
                        if (JalneTorGame.getManager().sand != null) {
                            GUPPY.protoInstances.removeValue(JalneTorGame.getManager().sand, false);
                        }
                        // tileInstances are added for the duration of the mode; both button
                        // handlers remove them by identity.
                        GUPPY.protoInstances.addAll(JalneTorGame.getManager().tileInstances);

                        GUPPY.tvPopupC_group_sliding.Off();


                        // Pointing a tile
                        if(selected_item.equipment != null) {
                            // tile_pointing_num becomes 1 for numbers 40, 50, 51 and 52, and 4 for
                            // 41, 42, 53 and 54. Any other number keeps the previous value, which
                            // button_ok_click stores as tile_1or4.
                            if(selected_item.equipment.number == 40 || selected_item.equipment.number == 50
                                    || selected_item.equipment.number == 51 || selected_item.equipment.number == 52) {
                                JalneTorGame.getManager().tile_pointing_num = 1;
                            }
                            else if(selected_item.equipment.number == 41 || selected_item.equipment.number == 42
                                    || selected_item.equipment.number == 53 || selected_item.equipment.number == 54) {
                                JalneTorGame.getManager().tile_pointing_num = 4;
                            }
                        }


                    }

                } else {
                    // tank out
                    selected_item.equipment.hang = null;

                    // Remove the model from the tank

                    if (selected_item.thisModelObject != null) {

                        // The model leaves the render list, the physics world and the others list;
                        // the lookups below still use thisModelObject and its collision body.
                        ProtoModel model = selected_item.thisModelObject;

                        model.hang = null;
                        GUPPY.protoInstances.removeValue(model, false);

                        if (model.collision_body != null) {
                            GUPPY.wset.removeRigidBody((btRigidBody) model.collision_body);
                        }
                        if (model.bounding_box != null) {
                            GUPPY.others.removeValue(model.bounding_box, false);
                        }

                        if(selected_item.equipment.number == 50 || selected_item.equipment.number == 51
                                || selected_item.equipment.number == 52 || selected_item.equipment.number == 53
                                || selected_item.equipment.number == 54 ) {
                            // Numbers 50 to 54 are also entered in obstacles and obstacles_iut,
                            // keyed by the rigid body's user value. Numbers 40 to 42 and 50 to 54
                            // are in favorites and favorites_iut, which are cleared by identity.
                            JalneTorGame.getManager().obstacles.remove(selected_item.thisModelObject.collision_body.getUserValue());
                            JalneTorGame.getManager().obstacles_iut.remove(selected_item.thisModelObject.collision_body.getUserValue());
                        }
                        if(selected_item.equipment.number == 50 || selected_item.equipment.number == 51
                                || selected_item.equipment.number == 52 || selected_item.equipment.number == 53
                                || selected_item.equipment.number == 54 || selected_item.equipment.number == 40
                                || selected_item.equipment.number == 41 || selected_item.equipment.number == 42)  {
                            JalneTorGame.getManager().favorites.removeValue(selected_item.thisModelObject, false);
                            JalneTorGame.getManager().favorites_iut.removeValue(selected_item.thisModelObject, false);
                        }
                    }

                    // sand and lamp are cleared by number even when no model was attached, which
                    // reopens the single slot for that item.
                    if (selected_item.equipment.number == 39) {
                        JalneTorGame.getManager().sand = null;
                    }

                    if (selected_item.equipment.number == 45) {
                        JalneTorGame.getManager().lamp = null;
                    }

                    ExternalMemory.configure_file_save(GUPPY.configure);

                    GUPPY.tvPopupC_group_sliding.Off();


                    // Update the attached HANG to other times of the same creature
                    for (TVPopupG_group2.Map guppyInfo : GUPPY.tvPopupG_group_sliding_map) {
                        guppyInfo.stringHangRefresh();
                    }
                    // Update the attached HANG to other times of the same gear
                    for (TVPopupC_group2.Map equipmentInfo : GUPPY.tvPopupC_group_sliding_map) {
                        equipmentInfo.stringHangRefresh();
                    }


                }
            }
        },  new Escape() { @Override public void escape() {  }
        });
        GUPPY.tvPopupF_group_sliding.setEscape(new Escape() {
            @Override
            public void escape() {

                // Same rename flow as the guppy group, applied to the feed alias, with alrim1 as
                // the title label.
                final TVPopupF_group2.Map selected = GUPPY.tvPopupF_group_sliding.selected;

                // Change name
                Input.TextInputListener listener = new Input.TextInputListener() {
                    @Override
                    public void input(String text) {
                        GUPPY.tvPopupF_group_sliding.Off();
                        selected.feed.alias = text;

                        String remake_feed_alias = MyString.nonOverlapAppendString(GUPPY.volatility_str + GUPPY.configure.user_reserve_string, text);
                        GUPPY.configure.user_reserve_string += remake_feed_alias;

                        ExternalMemory.configure_file_save(GUPPY.configure);


                        if(!remake_feed_alias.equals("")) {


                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    JalneTorGame.getManager().assets.unload("Guppy_sell.ttf");
                                    JalneTorGame.getManager().assets.unload("tvPopup1.ttf");
                                    JalneTorGame.getManager().assets.unload("sliding11.ttf");
                                    GUPPY.waitingPopup.On(GUPPY.tvPopupF_group_sliding);

                                    loadUserFonts.run();
                                }
                            });
                        }
                        else {
                            selected.name = myBundle.format("sliding_item2_name", selected.feed.alias);
                            GUPPY.tvPopupF_group_sliding.alrim1.label.setText(MyString.smartCut(selected.name, 38));
                            selected.slidingItem2.nameText.label.setText(MyString.smartCut(selected.feed.alias, 15));

                            GUPPY.change_confirm.alrim1.label.setText(myBundle.format("item_list1_change_confirm"));
                            GUPPY.change_confirm.alrim2.label.setText("");
                            GUPPY.change_confirm.On();

                        }

                    }

                    @Override
                    public void canceled() {
                    }
                };
                Gdx.input.getTextInput(listener, myBundle.format("tvpopupG_group2_name_edit"), selected.feed.alias, null);


            }
        }, new Escape() {
            @Override
            public void escape() {


                final TVPopupF_group2.Map selected_item = GUPPY.tvPopupF_group_sliding.selected;

                // Only model numbers 60 and 61 are acted on; any other number does nothing, and
                // the popup is not even closed.
                if (selected_item.modelNum == 60 || selected_item.modelNum == 61 ) {     //feed_actually

                    GUPPY.tvPopupF_group_sliding.Off();

                    JalneTorGame.getManager().selected_feed = null;

                    // A ryang of zero or less means the feed is used up. A message per type is
                    // shown, and the feed is removed from configure, saved, dropped from the map,
                    // and the sliding lists are rebuilt. selected_feed stays null.
                    if(selected_item.feed.ryang <= 0) {     // out of stock event

                        if(selected_item.modelNum == 60)           { GUPPY.no_feed_popup.alrim1.label.setText(myBundle.format("main_menu_alrim10")); }
                        else if(selected_item.modelNum == 61)      { GUPPY.no_feed_popup.alrim1.label.setText(myBundle.format("main_menu_alrim12")); }

                        GUPPY.no_feed_popup.On();

                        // Erase the data and overwrite the configure in a row.
                        GUPPY.configure.feeds.removeValue(selected_item.feed, false);

                        ExternalMemory.configure_file_save(GUPPY.configure);

                        GUPPY.tvPopupF_group_sliding_map.removeValue(selected_item, false);
                        setSlidingItemLoadAtPlayGround.run(html, GUPPY.slidingMenu, GUPPY.tvPopupG_group_sliding, GUPPY.tvPopupC_group_sliding, GUPPY.tvPopupF_group_sliding );

                    }
                    else {  // after put spoon or pipette

                        // With stock left, 60 shows the spoon and 61 the pipette, together with
                        // OK; selected_feed is set only in this branch.
                        if(selected_item.modelNum == 60)           { JalneTorGame.getManager().spoon_p.setVisible(true); JalneTorGame.getManager().spoon_l.setVisible(true); }
                        else if(selected_item.modelNum == 61)      { JalneTorGame.getManager().pipette_p.setVisible(true); JalneTorGame.getManager().pipette_l.setVisible(true); }

                        JalneTorGame.getManager().button_ok_p.setVisible(true);
                        JalneTorGame.getManager().button_ok_l.setVisible(true);
                        JalneTorGame.getManager().button_ok_p.label.setText(myBundle.format("popup_button_ok"));
                        JalneTorGame.getManager().button_ok_l.label.setText(myBundle.format("popup_button_ok"));
                        JalneTorGame.getManager().menu_btn_p.setVisible(false);
                        JalneTorGame.getManager().menu_btn_l.setVisible(false);

                        JalneTorGame.getManager().selected_feed = selected_item;

                    }


                }
            }
        }, new Escape() {  @Override  public void escape() { }
        });
        GUPPY.waitingPopup.setEscape(new Escape() {
            @Override
            public void escape() {
            }
        }, new Escape() {
            @Override
            public void escape() {

                // Finds the group whose rename started the font reload by comparing caller, then
                // rebuilds that entry's title and list labels from the saved alias.
                if(GUPPY.waitingPopup.caller.equals(GUPPY.tvPopupG_group_sliding)) {
                    final TVPopupG_group2.Map which = GUPPY.tvPopupG_group_sliding.selected;
                    which.name = myBundle.format("sliding_item2_name", which.guppyGenome.alias);
                    GUPPY.tvPopupG_group_sliding.name1.label.setText(MyString.smartCut(which.name, 38));
                    which.slidingItem2.nameText.label.setText(MyString.smartCut(which.guppyGenome.alias, 15));
                }
                else if(GUPPY.waitingPopup.caller.equals(GUPPY.tvPopupC_group_sliding)) {
                    final TVPopupC_group2.Map which = GUPPY.tvPopupC_group_sliding.selected;
                    which.name = myBundle.format("sliding_item2_name", which.equipment.alias);
                    GUPPY.tvPopupC_group_sliding.alrim1.label.setText(MyString.smartCut(which.name, 38));
                    which.slidingItem2.nameText.label.setText(MyString.smartCut(which.equipment.alias, 15));

                    // When water is changed, update the name of all items
                    if (which.modelNum == 32) {

                        // Update the attached HANG to other times of the same creature
                        for (TVPopupG_group2.Map guppyInfo : GUPPY.tvPopupG_group_sliding_map) {
                            guppyInfo.stringHangRefresh();
                        }
                        // Update the attached HANG to other times of the same gear
                        for (TVPopupC_group2.Map equipmentInfo : GUPPY.tvPopupC_group_sliding_map) {
                            equipmentInfo.stringHangRefresh();
                        }

                    }


                }
                else if(GUPPY.waitingPopup.caller.equals(GUPPY.tvPopupF_group_sliding)) {
                    final TVPopupF_group2.Map which = GUPPY.tvPopupF_group_sliding.selected;
                    which.name = myBundle.format("sliding_item2_name", which.feed.alias);
                    GUPPY.tvPopupF_group_sliding.alrim1.label.setText(MyString.smartCut(which.name, 38));
                    which.slidingItem2.nameText.label.setText(MyString.smartCut(which.feed.alias, 15));
                }

                // Every group is restyled, not only the caller, together with the sliding menu and
                // infoPopup; after that the confirmation is shown.
                GUPPY.tvPopupG_group_sliding.styleReload();
                GUPPY.tvPopupC_group_sliding.styleReload();
                GUPPY.tvPopupF_group_sliding.styleReload();
                GUPPY.slidingMenu.styleReload();
                GUPPY.infoPopup.styleReload();

                GUPPY.change_confirm.alrim1.label.setText(myBundle.format("item_list1_change_confirm"));
                GUPPY.change_confirm.alrim2.label.setText("");
                GUPPY.change_confirm.On();

            }
        });
        GUPPY.locationPopup.setEscape(new Escape() {
            @Override
            public void escape() {

                // If the location is determined, check the location name here.
                if(GUPPY.locationPopup.locationIndex != HANG_LOCATION.undefind) {

                    if(GUPPY.locationPopup.caller.equals(GUPPY.tvPopupC_group_sliding)) {
                        // Reset the location of the equipment that already uses this location
                        EqArray sameLocation = new EqArray(GUPPY.configure.equipments).pick(new Equipment_predicate(GUPPY.locationPopup.locationIndex));
                        Iterator<Equipment> temp = sameLocation.iterator();
                        while(temp.hasNext()) {
                            temp.next().hang_location = HANG_LOCATION.undefind;
                        }

                        // Every equipment picked by Equipment_predicate for this index is reset
                        // first, and the selected equipment is assigned afterwards. So it keeps
                        // the index even if the pick included it.
                        GUPPY.tvPopupC_group_sliding.selected.equipment.hang_location = GUPPY.locationPopup.locationIndex;

                        ExternalMemory.configure_file_save(GUPPY.configure);


                        // Update the attached HANG to other times of the same creature
                        for (TVPopupG_group2.Map guppyInfo : GUPPY.tvPopupG_group_sliding_map) {
                            guppyInfo.stringHangRefresh();
                        }
                        // Update the attached HANG to other times of the same gear
                        for (TVPopupC_group2.Map equipmentInfo : GUPPY.tvPopupC_group_sliding_map) {
                            equipmentInfo.stringHangRefresh();
                        }

                        GUPPY.change_confirm.alrim1.label.setText(myBundle.format("item_list1_change_confirm"));
                        GUPPY.change_confirm.alrim2.label.setText("");
                        GUPPY.change_confirm.On();


                    }
                }


            }
        });
        GUPPY.no_feed_popup.setEscape(new Escape() {
            @Override
            public void escape() {
                GUPPY.no_feed_popup.Off();

            }
        });

        // infoPopup is closed only after all callbacks have been attached.
        GUPPY.infoPopup.Off();

    }

    /**
     * Scales the model by GUPPY.baesu, adds standard to its current translation and multiplies the
     * sum by baesu. The call is not idempotent, so each model should pass through it once, right
     * after Positioning.install.
     */
    public static void byunhyan(Vector3 standard, ProtoModel son){
        float baesu = GUPPY.baesu;
        float x = standard.x; float y = standard.y; float z = standard.z;

        son.setTotalScale(baesu);

        // M03, M13 and M23 are the translation column of a libGDX Matrix4.
        float tx = son.transform.getValues()[Matrix4.M03];
        float ty = son.transform.getValues()[Matrix4.M13];
        float tz = son.transform.getValues()[Matrix4.M23];
        tx += x; ty += y; tz += z;

        // For example, translation (1, 2, 3), standard (10, 0, 0) and baesu 2 give a new
        // translation of (22, 4, 6).
        son.transform.setTranslation(tx * baesu, ty * baesu, tz * baesu);

        // Copying the final transform keeps the bounding box and the physics body aligned with the
        // drawn model.
        if(son.bounding_box != null) { son.bounding_box.transform.set(son.transform); }
        if(son.collision_body != null) {son.collision_body.setWorldTransform(son.transform);}

    }

    /**
     * Shifts both the camera position and the controller target by standard, then multiplies both
     * by baesu. For example, position (0, 5, 10), standard (1, 0, 0) and baesu 2 give (2, 10, 20).
     * The call is not idempotent, so every caller in this class first runs
     * CameraPositioning.setInPlayGround.
     */
    public static void byunhyan(Vector3 standard){
        float baesu = GUPPY.baesu;
        float x = standard.x; float y = standard.y; float z = standard.z;

        GUPPY.cam.position.x += x; GUPPY.cam.position.y += y; GUPPY.cam.position.z += z;
        GUPPY.camCon.target.x += x; GUPPY.camCon.target.y += y; GUPPY.camCon.target.z += z;
        GUPPY.cam.position.x *= baesu; GUPPY.cam.position.y *= baesu; GUPPY.cam.position.z *= baesu;
        GUPPY.camCon.target.x *= baesu; GUPPY.camCon.target.y *= baesu; GUPPY.camCon.target.z *= baesu;
        // lookAt uses the target after scaling, so the view direction matches the moved points;
        // update applies the new position, direction and far plane.
        GUPPY.cam.lookAt(GUPPY.camCon.target.x, GUPPY.camCon.target.y, GUPPY.camCon.target.z);
        GUPPY.cam.far = 10000f;
        GUPPY.cam.update();

    }

    /**
     * Ends the water, placement or feeding setup without applying anything. The camera returns to
     * SCENENUM.one and hidden guppies and favorites are shown again.
     */
    private static void button_cancel_click(){
        CameraPositioning.setInPlayGround(GUPPY.cam, GUPPY.camCon, JalneTorGame.getNowHang().hang_location, SCENENUM.one);
        byunhyan(GUPPY.standard);

        // Make the creatures in the tank visible again
        for (IntMap.Entry<Guppy> mTemp : JalneTorGame.getManager().guppys) {   mTemp.value.setVisible(true);  }
        for (ProtoModel mTemp : JalneTorGame.getManager().favorites) {  mTemp.setVisible(true);  }

        JalneTorGame.getManager().button_cancel_p.setVisible(false);
        JalneTorGame.getManager().button_ok_p.setVisible(false);
        JalneTorGame.getManager().button_cancel_l.setVisible(false);
        JalneTorGame.getManager().button_ok_l.setVisible(false);

        // Restores the sand that the water and placement modes took out of protoInstances;
        // removeAll with true compares tile instances by identity.
        if(JalneTorGame.getManager().sand != null) { GUPPY.protoInstances.add(JalneTorGame.getManager().sand); }
        GUPPY.protoInstances.removeAll(JalneTorGame.getManager().tileInstances, true);

        JalneTorGame.getManager().water_icon_p.setVisible(false);
        JalneTorGame.getManager().water_icon_l.setVisible(false);
        JalneTorGame.getManager().water_progress_p.setVisible(false);
        JalneTorGame.getManager().water_progress_l.setVisible(false);

        // Clearing these arrays resets the counts that the water-change check compares favorites
        // and guppys against.
        JalneTorGame.getManager().plantArray_p.clear();
        JalneTorGame.getManager().plantArray_l.clear();
        JalneTorGame.getManager().peddleArray_p.clear();
        JalneTorGame.getManager().peddleArray_l.clear();
        JalneTorGame.getManager().gMaleArray_p.clear();
        JalneTorGame.getManager().gMaleArray_l.clear();
        JalneTorGame.getManager().gFemaleArray_p.clear();
        JalneTorGame.getManager().gFemaleArray_l.clear();

        JalneTorGame.getManager().menu_btn_p.setVisible(true);
        JalneTorGame.getManager().menu_btn_l.setVisible(true);

        JalneTorGame.getManager().earth_btn_p.setVisible(true);
        JalneTorGame.getManager().earth_btn_l.setVisible(true);

        // Resetting canLocate means a later OK in placement mode installs nothing unless canLocate
        // is set to true again.
        JalneTorGame.getManager().canLocate = false;

        MySound.click(7);
    }
    /**
     * Decides which mode is ending by checking visibility in this order: spoon, then pipette, then
     * water progress, and otherwise placement. Only the _p instances are checked, so the _p and _l
     * pairs must stay in step.
     */
    private static void button_ok_click(){

        MySound.click(3);

        if(JalneTorGame.getManager().spoon_p.isVisible()) {            // When you finish using the spoon
            JalneTorGame.getManager().spoon_p.setVisible(false);
            JalneTorGame.getManager().spoon_l.setVisible(false);

            JalneTorGame.getManager().button_ok_p.setVisible(false);
            JalneTorGame.getManager().button_ok_l.setVisible(false);

            JalneTorGame.getManager().menu_btn_p.setVisible(true);
            JalneTorGame.getManager().menu_btn_l.setVisible(true);


            console.log("여기도 로직을 다시 생각해보자...맞나???", 1);

            // Feeding mode starts only when afoods is not empty. Each guppy with satiation below
            // 100, for example 80, gets isFoodSearch; a guppy at 100 or more is left as it was.
            if(JalneTorGame.getManager().afoods.size > 0) {
                JalneTorGame.getManager().foodMode = true;

                for(IntMap.Entry<Guppy> indexGuppy : JalneTorGame.getManager().guppys) {
                    Guppy g  = indexGuppy.value;
                    if(g.genome.guppyDescriptionData.satiation < 100)
                        g.isFoodSearch = true;
                }

                // The same value 6 is passed to clearMessage and to dispatchMessage, and the clear
                // runs before message 60 is sent to the manager.
                MessageManagerC.getInstance().clearMessage(6);
                MessageManagerC.getInstance().dispatchMessage(60,null, JalneTorGame.getManager(), 6);
            }
        }

        else if(JalneTorGame.getManager().pipette_p.isVisible()) {            // When you finish using the pipette
            JalneTorGame.getManager().pipette_p.setVisible(false);
            JalneTorGame.getManager().pipette_l.setVisible(false);

            JalneTorGame.getManager().button_ok_p.setVisible(false);
            JalneTorGame.getManager().button_ok_l.setVisible(false);

            JalneTorGame.getManager().menu_btn_p.setVisible(true);
            JalneTorGame.getManager().menu_btn_l.setVisible(true);

        }
        else if(JalneTorGame.getManager().water_progress_p.isVisible()) { // Confirm the water change

            // This branch only sets water_on; it hides no buttons and changes no camera.
            JalneTorGame.getManager().water_on = true;

        }
        else {      // Click the OK button in the state of entering the model

            // Reached for any OK that is not spoon, pipette or water, so it reads the equipment
            // group's current selection.
            final TVPopupC_group2.Map selected_item = GUPPY.tvPopupC_group_sliding.selected;

            if(JalneTorGame.getManager().canLocate) {

                selected_item.equipment.hang = JalneTorGame.getNowHang().hangEquipInfo;

                // The tile size from tile_pointing_num and the selected tile column and row are
                // saved with the hang, before Positioning.install builds the model from them.
                selected_item.equipment.tile_1or4 = JalneTorGame.getManager().tile_pointing_num;
                selected_item.equipment.tile_x = JalneTorGame.getManager().tile_select_x_num;
                selected_item.equipment.tile_y = JalneTorGame.getManager().tile_select_y_num;

                ExternalMemory.configure_file_save(GUPPY.configure);


                Array<TVPopupC_group2.Map> temp_map = new Array<TVPopupC_group2.Map>();
                temp_map.add(selected_item);

                ProtoModel modelObject = Positioning.install(JalneTorGame.getManager().tile_position1, GUPPY.protoInstances, GUPPY.others, GUPPY.wset, temp_map, true);
                byunhyan(GUPPY.standard, modelObject);

                // Update the attached HANG to other times of the same creature
                for (TVPopupG_group2.Map guppyInfo : GUPPY.tvPopupG_group_sliding_map) {
                    guppyInfo.stringHangRefresh();
                }
                // Update the attached HANG to other times of the same gear
                for (TVPopupC_group2.Map equipmentInfo : GUPPY.tvPopupC_group_sliding_map) {
                    equipmentInfo.stringHangRefresh();
                }

                JalneTorGame.getManager().canLocate = false;
            }

            // The restore runs whether or not a model was placed, so OK with nothing located acts
            // like cancel without its sound and without clearing the arrays.
            for (IntMap.Entry<Guppy> mTemp : JalneTorGame.getManager().guppys) {
                mTemp.value.setVisible(true);
            }
            if (JalneTorGame.getManager().sand != null) { GUPPY.protoInstances.add(JalneTorGame.getManager().sand); }
            GUPPY.protoInstances.removeAll(JalneTorGame.getManager().tileInstances, true);

            CameraPositioning.setInPlayGround(GUPPY.cam, GUPPY.camCon, JalneTorGame.getNowHang().hang_location, SCENENUM.one);
            byunhyan(GUPPY.standard);

            JalneTorGame.getManager().button_cancel_p.setVisible(false);
            JalneTorGame.getManager().button_ok_p.setVisible(false);
            JalneTorGame.getManager().button_cancel_l.setVisible(false);
            JalneTorGame.getManager().button_ok_l.setVisible(false);

            JalneTorGame.getManager().menu_btn_p.setVisible(true);
            JalneTorGame.getManager().menu_btn_l.setVisible(true);
            JalneTorGame.getManager().earth_btn_p.setVisible(true);
            JalneTorGame.getManager().earth_btn_l.setVisible(true);

        }

    }

}
