/*
 * Clears the 3D scene's guppies, equipment and wave models out of the physics world, then rebuilds
 * the sliding item lists and installs the callbacks for the guppy, equipment and feed popups. A
 * rename asks for text, stores the alias and appends any new characters to the user reserve string
 * in the saved configuration. If characters were added, three fonts are unloaded and reloaded on
 * the render thread while the waiting popup remembers which popup called it; its second callback
 * later updates that popup's labels and restyles the UI. The location and already-exist popups
 * work as a pair to give an equipment a hang location that no other equipment holds. All of them
 * share state through the static fields of GUPPY.
 */
package com.jalnetor.myguppy.running;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.physics.bullet.dynamics.btRigidBody;
import com.badlogic.gdx.utils.I18NBundle;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.EqArray;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.file.predicate.Equipment_predicate;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.object.ProtoModel;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupC_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupF_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupG_group2;
import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.My.MyString;

/**
 * Has no fields; every popup and list it touches lives in the static fields of GUPPY.
 */
public class setBeforeMainMenu {
    public static void run(){
        // Fetched once and used by every callback below; AssetManager.get throws if
        // "i18n/MyBundle" has not finished loading.
        I18NBundle myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);

        //구피 제거
        for (int i=0; i<GUPPY.steerInstances.size; i++) {
            // Each body is removed from the world before the list is cleared; otherwise the world
            // would keep simulating bodies whose instances are gone. The cast requires each
            // non-null collision_body to be a btRigidBody.
            Guppy instance = GUPPY.steerInstances.get(i);
            if(instance.collision_body !=null){
                GUPPY.wset.removeRigidBody((btRigidBody) instance.collision_body);
            }
        }
        // Clearing after the loop keeps the index range stable while bodies are being removed.
        GUPPY.steerInstances.clear();

        //장비 제거
        for (int i=0; i<GUPPY.protoInstances.size; i++) {
            // Same teardown as the guppy loop, applied to the equipment model instances.
            ProtoModel instance = GUPPY.protoInstances.get(i);
            if(instance.collision_body !=null){
                GUPPY.wset.removeRigidBody((btRigidBody) instance.collision_body);
            }
        }
        GUPPY.protoInstances.clear();

        //물결 틀 제거
        if(GUPPY.others !=null) {
            for (ModelInstance instance : GUPPY.others) {
                if(instance!=null && instance.model!=null) {
                    // Only the Model behind each instance is disposed; null instances and
                    // instances without a model are skipped.
                    instance.model.dispose();
                }
            }
        }
        GUPPY.others.clear();
        // Cleared together with the model instances.
        GUPPY.animationControllers.clear();


        //슬라이딩 로딩.
        setSlidingItemLoadAtMainMenu.run(GUPPY.slidingMenu, GUPPY.tvPopupG_group_sliding, GUPPY.tvPopupC_group_sliding, GUPPY.tvPopupF_group_sliding);

        //야매 escape 로딩
        GUPPY.tvPopupG_group_sliding.popupButtonB.label.setText(myBundle.format("popup_button_ok"));

        // setEscape takes three callbacks for this popup: the first starts a rename, the second
        // closes the popup, and the third does nothing.
        GUPPY.tvPopupG_group_sliding.setEscape(new Escape(){
            @Override
            public void escape() {
                // Read before the dialog opens, so the rename goes to the item that was selected
                // at that moment even though the answer arrives later.
                TVPopupG_group2.Map selected = GUPPY.tvPopupG_group_sliding.selected;

                // The listener is called only after the user confirms; canceling leaves the alias
                // and the popup unchanged.
                Gdx.input.getTextInput(new Input.TextInputListener() {
                    @Override
                    public void input (String name) {
                        // The popup closes first, so either branch below ends with the popup
                        // hidden.
                        GUPPY.tvPopupG_group_sliding.Off();

                        selected.guppyGenome.alias = name;
                        // The volatile string and the stored reserve string together are passed to
                        // nonOverlapAppendString along with the new name; only its result is added
                        // to the reserve string.
                        String need = GUPPY.volatility_str + GUPPY.configure.user_reserve_string;
                        String nameString = MyString.nonOverlapAppendString(need, name);

                        GUPPY.configure.user_reserve_string += nameString;
                        // The whole configuration is written right away, so the alias and the
                        // reserved characters are saved even if the font reload never finishes.
                        ExternalMemory.configure_file_save(GUPPY.configure);

                        // An empty result leaves the reserve string as it was, so the labels are
                        // updated here and no fonts are reloaded.
                        if(!nameString.equals("")) { //글씨 예약.
                            Gdx.app.postRunnable(new Runnable() { //렌더 스레드에서 폰트 재로딩.
                                @Override
                                public void run() {
                                    JalneTorGame.getManager().assets.unload("Guppy_sell.ttf");
                                    JalneTorGame.getManager().assets.unload("tvPopup1.ttf");
                                    JalneTorGame.getManager().assets.unload("sliding11.ttf");
                                    // The waiting popup is shown before loadUserFonts runs, so its
                                    // caller is known when its second callback later picks which
                                    // labels to rewrite.
                                    GUPPY.waitingPopup.On(GUPPY.tvPopupG_group_sliding);
                                    loadUserFonts.run();
                                }
                            });
                        }else{
                            selected.name = myBundle.format("sliding_item2_name", selected.guppyGenome.alias);
                            // The popup title is cut at 38 and the list label at 15, the same
                            // limits the waiting popup's callback uses.
                            GUPPY.tvPopupG_group_sliding.name1.label.setText(MyString.smartCut(selected.name, 38));
                            selected.slidingItem2.nameText.label.setText(MyString.smartCut(selected.guppyGenome.alias, 15));
                            GUPPY.change_confirm.On();
                        }
                    }
                    @Override
                    public void canceled () {}
                }, myBundle.format("tvpopupG_group2_name_edit"), selected.guppyGenome.alias, null);
            }
        }, new Escape(){
            @Override
            public void escape() {
                GUPPY.tvPopupG_group_sliding.Off();
            }
        }, new Escape(){
            @Override
            public void escape() {

            }
        });

        GUPPY.tvPopupC_group_sliding.setEscape(new Escape(){
            @Override
            public void escape() {
                // Read before the dialog opens, as in the guppy rename.
                TVPopupC_group2.Map selected = GUPPY.tvPopupC_group_sliding.selected;

                Gdx.input.getTextInput(new Input.TextInputListener() {
                    @Override
                    public void input (String name) {
                        GUPPY.tvPopupC_group_sliding.Off();

                        // Same rename flow as the guppy popup, applied to the equipment alias.
                        selected.equipment.alias = name;
                        String need = GUPPY.volatility_str + GUPPY.configure.user_reserve_string;
                        String nameString = MyString.nonOverlapAppendString(need, name);

                        GUPPY.configure.user_reserve_string += nameString;
                        ExternalMemory.configure_file_save(GUPPY.configure);

                        if(!nameString.equals("")) { //글씨 예약.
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
                        }else {
                            selected.name = myBundle.format("sliding_item2_name", selected.equipment.alias);
                            // This popup shows its title through alrim1; the guppy popup uses
                            // name1.
                            GUPPY.tvPopupC_group_sliding.alrim1.label.setText(MyString.smartCut(selected.name, 38));
                            selected.slidingItem2.nameText.label.setText(MyString.smartCut(selected.equipment.alias, 15));

                            // Only for modelNum 32 are the hang strings of every guppy and
                            // equipment entry rebuilt after the alias changes.
                            if(selected.modelNum == 32){
                                for (TVPopupG_group2.Map map : GUPPY.tvPopupG_group_sliding_map) {
                                    map.stringHangRefresh();
                                }
                                for (TVPopupC_group2.Map map : GUPPY.tvPopupC_group_sliding_map) {
                                    map.stringHangRefresh();
                                }
                            }

                            GUPPY.change_confirm.On();
                        }
                    }
                    @Override
                    public void canceled () {}
                }, myBundle.format("tvpopupG_group2_name_edit"), selected.equipment.alias, null);
            }
        }, new Escape(){
            @Override
            public void escape() {
                // For modelNum 32 the location popup opens with this popup as its caller before
                // this popup closes; other models just close it.
                if(GUPPY.tvPopupC_group_sliding.selected.modelNum == 32){
                    GUPPY.locationPopup.On(GUPPY.tvPopupC_group_sliding);
                    GUPPY.tvPopupC_group_sliding.Off();
                }else {
                    GUPPY.tvPopupC_group_sliding.Off();
                }
            }
        }, new Escape(){
            @Override
            public void escape() {

            }
        });

        GUPPY.tvPopupF_group_sliding.setEscape(new Escape(){
            @Override
            public void escape() {
                // Read before the dialog opens, as in the other two renames.
                TVPopupF_group2.Map selected = GUPPY.tvPopupF_group_sliding.selected;

                Gdx.input.getTextInput(new Input.TextInputListener() {
                    @Override
                    public void input (String name) {
                        GUPPY.tvPopupF_group_sliding.Off();

                        // Same rename flow again, applied to the feed alias.
                        selected.feed.alias = name;
                        String need = GUPPY.volatility_str + GUPPY.configure.user_reserve_string;
                        String nameString = MyString.nonOverlapAppendString(need, name);

                        GUPPY.configure.user_reserve_string += nameString;
                        ExternalMemory.configure_file_save(GUPPY.configure);

                        if(!nameString.equals("")) { //글씨 예약.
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
                        }else {
                            selected.name = myBundle.format("sliding_item2_name", selected.feed.alias);
                            GUPPY.tvPopupF_group_sliding.alrim1.label.setText(MyString.smartCut(selected.name, 38));
                            selected.slidingItem2.nameText.label.setText(MyString.smartCut(selected.feed.alias, 15));

                            GUPPY.change_confirm.On();
                        }
                    }
                    @Override
                    public void canceled () {}
                }, myBundle.format("tvpopupG_group2_name_edit"), selected.feed.alias, null);
            }
        }, new Escape(){
            @Override
            public void escape() {
                // Read before Off so the check below still refers to the item that was shown.
                TVPopupF_group2.Map selected = GUPPY.tvPopupF_group_sliding.selected;
                GUPPY.tvPopupF_group_sliding.Off();

                // A feed whose ryang is zero or below is removed from the configuration and from
                // the map list, the change is saved, and all lists are rebuilt so the item leaves
                // the menu.
                if(selected.feed.ryang <= 0){
                    GUPPY.configure.feeds.removeValue(selected.feed, false);
                    ExternalMemory.configure_file_save(GUPPY.configure);
                    GUPPY.tvPopupF_group_sliding_map.removeValue(selected, false);
                    setSlidingItemLoadAtMainMenu.run(GUPPY.slidingMenu, GUPPY.tvPopupG_group_sliding, GUPPY.tvPopupC_group_sliding, GUPPY.tvPopupF_group_sliding);
                }
            }
        }, new Escape(){
            @Override
            public void escape() {

            }
        });

        // The first callback does nothing; the second runs once the fonts have been reloaded.
        GUPPY.waitingPopup.setEscape(new Escape(){
            @Override
            public void escape() {
            }
        }, new Escape(){
            @Override
            public void escape() {

                // The caller set in the rename's Runnable decides which popup and which selected
                // item get the new alias text.
                if(GUPPY.waitingPopup.caller.equals(GUPPY.tvPopupG_group_sliding)){
                    TVPopupG_group2.Map selected = GUPPY.tvPopupG_group_sliding.selected;

                    selected.name = myBundle.format("sliding_item2_name", selected.guppyGenome.alias);
                    GUPPY.tvPopupG_group_sliding.name1.label.setText(MyString.smartCut(selected.name, 38));
                    selected.slidingItem2.nameText.label.setText(MyString.smartCut(selected.guppyGenome.alias, 15));
                }else if(GUPPY.waitingPopup.caller.equals(GUPPY.tvPopupC_group_sliding)){
                    TVPopupC_group2.Map selected = GUPPY.tvPopupC_group_sliding.selected;

                    selected.name = myBundle.format("sliding_item2_name", selected.equipment.alias);
                    GUPPY.tvPopupC_group_sliding.alrim1.label.setText(MyString.smartCut(selected.name, 38));
                    selected.slidingItem2.nameText.label.setText(MyString.smartCut(selected.equipment.alias, 15));


                    //Z변경 반영~
                    if(selected.modelNum == 32){
                        for (TVPopupG_group2.Map map : GUPPY.tvPopupG_group_sliding_map) {
                            map.stringHangRefresh();
                        }
                        for (TVPopupC_group2.Map map : GUPPY.tvPopupC_group_sliding_map) {
                            map.stringHangRefresh();
                        }
                    }
                }else if(GUPPY.waitingPopup.caller.equals(GUPPY.tvPopupF_group_sliding)){
                    TVPopupF_group2.Map selected = GUPPY.tvPopupF_group_sliding.selected;

                    selected.name = myBundle.format("sliding_item2_name", selected.feed.alias);
                    GUPPY.tvPopupF_group_sliding.alrim1.label.setText(MyString.smartCut(selected.name, 38));
                    selected.slidingItem2.nameText.label.setText(MyString.smartCut(selected.feed.alias, 15));
                }

                // All three popups, the sliding menu and the info popup are restyled, whichever
                // popup called, because the fonts they use were replaced.
                GUPPY.tvPopupG_group_sliding.styleReload();
                GUPPY.tvPopupC_group_sliding.styleReload();
                GUPPY.tvPopupF_group_sliding.styleReload();

                GUPPY.slidingMenu.styleReload();
                GUPPY.infoPopup.styleReload();
                GUPPY.change_confirm.On();
            }
        });

        GUPPY.locationPopup.setEscape(new Escape(){
            @Override
            public void escape() {

                // Nothing is done when no location was chosen.
                if(GUPPY.locationPopup.locationIndex == HANG_LOCATION.undefind){
                    return;
                }

                // Only the equipment popup passes itself to the location popup, so other callers
                // are ignored.
                if(GUPPY.locationPopup.caller.equals(GUPPY.tvPopupC_group_sliding)){

                    // Wraps the saved equipment list so that equipments can be picked by hang
                    // location.
                    EqArray eqArray = new EqArray(GUPPY.configure.equipments);

                    //already exist 팝업 메뉴 등장.
                    if(eqArray.pick(new Equipment_predicate(GUPPY.locationPopup.locationIndex)).size>0){
                        GUPPY.already_exist.On();
                        return;
                    }

                    // Reached only when the location is free; for example, choosing a location
                    // that no equipment holds assigns it at once.
                    GUPPY.tvPopupC_group_sliding.selected.equipment.hang_location = GUPPY.locationPopup.locationIndex;

                    ExternalMemory.configure_file_save(GUPPY.configure);

                    // Every guppy and equipment entry is refreshed, since the assignment can
                    // change hang text anywhere in the lists.
                    for (TVPopupG_group2.Map map : GUPPY.tvPopupG_group_sliding_map) {
                        map.stringHangRefresh();
                    }
                    for (TVPopupC_group2.Map map : GUPPY.tvPopupC_group_sliding_map) {
                        map.stringHangRefresh();
                    }
                    
                    GUPPY.change_confirm.On();
                }
            }
        });

        GUPPY.already_exist.setEscape(new Escape(){
            @Override
            public void escape() {

                // Reads the choice left in the location popup, so that popup's locationIndex and
                // caller must still hold the pending request.
                if(GUPPY.locationPopup.locationIndex != HANG_LOCATION.undefind
                        && GUPPY.locationPopup.caller.equals(GUPPY.tvPopupC_group_sliding)){

                    EqArray eqArray = new EqArray(GUPPY.configure.equipments);
                    // Each current holder of the location is reset to undefind before the selected
                    // equipment takes it. Example: A hangs at a location and B asks for it; after
                    // confirming, A is undefind and only B holds it.
                    for (Equipment equipment : eqArray.pick(new Equipment_predicate(GUPPY.locationPopup.locationIndex))) {
                        equipment.hang_location = HANG_LOCATION.undefind;
                    }

                    GUPPY.tvPopupC_group_sliding.selected.equipment.hang_location = GUPPY.locationPopup.locationIndex;

                    // Saved after both the reset and the new assignment, so the file never holds
                    // the half-done state.
                    ExternalMemory.configure_file_save(GUPPY.configure);

                    for (TVPopupG_group2.Map map : GUPPY.tvPopupG_group_sliding_map) {
                        map.stringHangRefresh();
                    }
                    for (TVPopupC_group2.Map map : GUPPY.tvPopupC_group_sliding_map) {
                        map.stringHangRefresh();
                    }

                    GUPPY.change_confirm.On();
                }

                // Closes whether or not a change was made.
                GUPPY.already_exist.Off();
            }
        }, new Escape(){
            @Override
            public void escape() {
                // The second callback closes the popup and leaves both equipments as they were.
                GUPPY.already_exist.Off();
            }
        });
        
        // Hidden once all callbacks are in place.
        GUPPY.infoPopup.Off();

        // The confirm popup's first line is set to the change-confirm text and its second line is
        // blanked; every successful rename or location change above shows this popup.
        GUPPY.change_confirm.alrim1.label.setText(myBundle.format("item_list1_change_confirm"));
        GUPPY.change_confirm.alrim2.label.setText("");
    }
}
