/*
 * Builds the shared in-game scene objects and interface, and stores them on the manager returned
 * by getManager() and on static GUPPY fields. It creates the room models, paired _p and _l
 * widgets, two camera-rotation tables, the sliding popup groups, the sliding menu with its items,
 * and the common popups. Most widgets get an Escape handler. These handlers read GUPPY and manager
 * fields when they run, not when they are built, so several refer to objects created further down
 * in run(). byunhyan is the shared camera step: once setInPlayGround has placed the camera for a
 * scene, it offsets and scales the camera position and the controller target, then re-aims the
 * camera.
 */
package com.jalnetor.myguppy.running;

import static com.jalnetor.myguppy.JalneTorGame.getIutHang;
import static com.jalnetor.myguppy.JalneTorGame.getManager;
import static com.jalnetor.myguppy.JalneTorGame.getNowHang;
import static com.jalnetor.myguppy.running.CameraPositioning.setInPlayGround;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.bullet.Bullet;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.I18NBundle;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.TVPopupFMapArray;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.file.dataType.SCENENUM;
import com.jalnetor.myguppy.file.predicate.TVPopupFMap_predicate;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.global.GUPPY.WHERE;
import com.jalnetor.myguppy.object.MySound;
import com.jalnetor.myguppy.physics.world.Dynamics_level0;
import com.jalnetor.myguppy.scene.menuNpopup.BasicPopup_b1_l2;
import com.jalnetor.myguppy.scene.menuNpopup.BasicPopup_b1_l3;
import com.jalnetor.myguppy.scene.menuNpopup.BasicPopup_b1_l4;
import com.jalnetor.myguppy.scene.menuNpopup.BasicPopup_b2_l2;
import com.jalnetor.myguppy.scene.menuNpopup.InfoPopup;
import com.jalnetor.myguppy.scene.menuNpopup.LocationPopup;
import com.jalnetor.myguppy.scene.menuNpopup.SlidingItem1;
import com.jalnetor.myguppy.scene.menuNpopup.SlidingItem2;
import com.jalnetor.myguppy.scene.menuNpopup.SlidingMenuBasic;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupC_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupF_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupG_group2;
import com.jalnetor.myguppy.scene.menuNpopup.WaitingPopup;
import com.jalnetor.myguppy.util.Earth_btn;
import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.Img;
import com.jalnetor.myguppy.util.Img3;
import com.jalnetor.myguppy.util.ImgArray;
import com.jalnetor.myguppy.util.TextButton;

/**
 * Holds no state of its own; everything built here is reachable only through getManager() and
 * GUPPY.
 */
public class createPublicMenuNPopup {
    /**
     * Fills the fields in a fixed order: assets and widgets, then the rotation tables, physics,
     * popup groups, sliding menu and popups. html supplies every size through rem, is passed to
     * each popup constructor, and is captured by the neighbor handler for later use.
     */
    public static void run(HTML html) {

        // Game Play Other 개요처리 begin
        I18NBundle i18nbundle = getManager().assets.get("i18n/MyBundle", I18NBundle.class);

        getManager().livingroomInstance = new ModelInstance(
                getManager().assets.get("model/living.g3dj", Model.class));
        getManager().bedroomInstance = new ModelInstance(
                getManager().assets.get("model/bed.g3dj", Model.class));

        // The library Skin class is meant here; the project's util.Skin only supplies the key
        // passed to get for a skin name, which is why that class is written out in full.
        Skin metal = getManager().assets.get(
                com.jalnetor.myguppy.util.Skin.return_path("metal"), Skin.class);
        Skin glassy = getManager().assets.get(
                com.jalnetor.myguppy.util.Skin.return_path("glassy"), Skin.class);

        // One font is shared by all four text buttons.
        BitmapFont bitmapFont = getManager().assets.get("Popup_1_2.ttf", BitmapFont.class);

        // 공용 atlas를 이용하다.
        final TextureAtlas textureAtlas = getManager().assets.get("img/packofpg.atlas", TextureAtlas.class);
        // TextureAtlas.findRegion returns null for a name that is not in the atlas, and that null
        // would then be handed to the Img constructors below.
        TextureAtlas.AtlasRegion atlasRegion_pongdang = textureAtlas.findRegion("pongdang");
        TextureAtlas.AtlasRegion atlasRegion_spoon = textureAtlas.findRegion("spoon");
        TextureAtlas.AtlasRegion atlasRegion_pipette = textureAtlas.findRegion("pipette");
        final TextureAtlas.AtlasRegion atlasRegion_menu_btn = textureAtlas.findRegion("menu_btn");

        TextureAtlas popups = getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
        TextureAtlas.AtlasRegion atlasRegion_waterIcon = popups.findRegion("icon_water");
        // bangul is looked up in the shared packofpg atlas, while the water icon comes from the
        // popups atlas.
        TextureAtlas.AtlasRegion atlasRegion_bangul = textureAtlas.findRegion("bangul");

        // Each widget is built twice, once for the _p set and once for the _l set. A scene2d actor
        // can have only one parent, so both sets need their own instances to sit on stage at the
        // same time.
        getManager().button_cancel_p = new TextButton(
                i18nbundle.format("popup_button_cancel"), metal, bitmapFont);
        getManager().button_ok_p = new TextButton(
                i18nbundle.format("popup_button_ok"), metal, bitmapFont);

        getManager().button_cancel_l = new TextButton(
                i18nbundle.format("popup_button_cancel"), metal, bitmapFont);
        getManager().button_ok_l = new TextButton(
                i18nbundle.format("popup_button_ok"), metal, bitmapFont);

        getManager().pongdang_p = new Img(atlasRegion_pongdang);
        getManager().pongdang_l = new Img(atlasRegion_pongdang);

        getManager().spoon_p = new Img(atlasRegion_spoon);
        getManager().spoon_l = new Img(atlasRegion_spoon);

        getManager().pipette_p = new Img(atlasRegion_pipette);
        getManager().pipette_l = new Img(atlasRegion_pipette);

        getManager().water_icon_p = new Img(atlasRegion_waterIcon);
        getManager().water_icon_l = new Img(atlasRegion_waterIcon);

        getManager().bangul_p = new Img(atlasRegion_bangul);
        getManager().bangul_l = new Img(atlasRegion_bangul);

        // Both bars range from 0 to 100 with step water_p_speed. The fourth argument makes the _p
        // bar vertical and the _l bar horizontal.
        getManager().water_progress_p = new ProgressBar(0, 100, GUPPY.CONSTANTS.water_p_speed, true, glassy);
        getManager().water_progress_l = new ProgressBar(0, 100, GUPPY.CONSTANTS.water_p_speed, false, glassy);

        // These lists start empty here, one group for each of the two sets.
        getManager().plantArray_p = new ImgArray();
        getManager().peddleArray_p = new ImgArray();
        getManager().gMaleArray_p = new ImgArray();
        getManager().gFemaleArray_p = new ImgArray();

        getManager().plantArray_l = new ImgArray();
        getManager().peddleArray_l = new ImgArray();
        getManager().gMaleArray_l = new ImgArray();
        getManager().gFemaleArray_l = new ImgArray();

        // The handler plays a click, opens the sliding menu and closes the info popup.
        // GUPPY.slidingMenu and GUPPY.infoPopup are assigned later in run(), so this handler must
        // not fire before run() has finished.
        getManager().menu_btn_p = new Img(atlasRegion_menu_btn, new Escape() {
            @Override
            public void escape() {
                MySound.click(15);
                GUPPY.slidingMenu.On();
                GUPPY.infoPopup.Off();
            }
        });
        // Same handler as the _p menu button, so either set behaves identically.
        getManager().menu_btn_l =new Img(atlasRegion_menu_btn, new Escape() {
            @Override
            public void escape() {
                MySound.click(15);
                GUPPY.slidingMenu.On();
                GUPPY.infoPopup.Off();
            }
        });

        // A third atlas holds the off and on regions for the earth button and the five rotation
        // buttons.
        final TextureAtlas images = getManager().assets.get("img/packofimages.atlas", TextureAtlas.class);
        TextureAtlas.AtlasRegion earth_on = images.findRegion("earth_on");
        TextureAtlas.AtlasRegion earth_off = images.findRegion("earth_off");
        TextureAtlas.AtlasRegion dir_off = images.findRegion("dir_off");
        TextureAtlas.AtlasRegion dir_on = images.findRegion("dir_on");
        TextureAtlas.AtlasRegion left_off = images.findRegion("left_off");
        TextureAtlas.AtlasRegion left_on = images.findRegion("left_on");
        TextureAtlas.AtlasRegion right_off = images.findRegion("right_off");
        TextureAtlas.AtlasRegion right_on = images.findRegion("right_on");
        TextureAtlas.AtlasRegion up_off = images.findRegion("up_off");
        TextureAtlas.AtlasRegion up_on = images.findRegion("up_on");
        TextureAtlas.AtlasRegion start_off = images.findRegion("start_off");
        TextureAtlas.AtlasRegion start_on = images.findRegion("start_on");

        getManager().earth_btn_p = new Earth_btn(earth_off, earth_on, new Escape() {
            @Override
            public void escape() {
            }
        });
        // The table is filled below with the five rotation buttons stacked in one column.
        getManager().rot_table_p = new Table();

        // Only swaps visibility back: it shows both earth buttons and hides both rotation tables,
        // without moving the camera. earth_btn_l and rot_table_l are created further down, so this
        // relies on run() having completed.
        Img3 rotDirP = new Img3(dir_off, dir_on, new Escape() {
            @Override
            public void escape() {
                getManager().earth_btn_p.setVisible(true);
                getManager().earth_btn_l.setVisible(true);
                getManager().rot_table_p.setVisible(false);
                getManager().rot_table_l.setVisible(false);
            }
        });
        // Every rotation button is sized 3.8 rem square.
        rotDirP.size(html.rem(3.8f), html.rem(3.8f));

        // After the visibility swap, the camera is placed for SCENENUM.one at the current hang
        // location, then byunhyan adds GUPPY.standard to those fresh values and scales them. The
        // order matters: running byunhyan before setInPlayGround, or twice, would leave the camera
        // somewhere else.
        Img3 rotStartP = new Img3(start_off, start_on, new Escape() {
            @Override
            public void escape() {
                getManager().earth_btn_p.setVisible(true);
                getManager().earth_btn_l.setVisible(true);
                getManager().rot_table_p.setVisible(false);
                getManager().rot_table_l.setVisible(false);

                setInPlayGround(GUPPY.cam, GUPPY.camCon, getNowHang().hang_location, SCENENUM.one);
                byunhyan(GUPPY.standard);
                GUPPY.cam.update();
            }
        });
        rotStartP.size(html.rem(3.8f), html.rem(3.8f));

        // Same steps as the start button, with SCENENUM.left as the scene.
        Img3 rotLeftP = new Img3(left_off, left_on, new Escape() {
            @Override
            public void escape() {
                getManager().earth_btn_p.setVisible(true);
                getManager().earth_btn_l.setVisible(true);
                getManager().rot_table_p.setVisible(false);
                getManager().rot_table_l.setVisible(false);

                setInPlayGround(GUPPY.cam, GUPPY.camCon, getNowHang().hang_location, SCENENUM.left);
                byunhyan(GUPPY.standard);
                GUPPY.cam.update();
            }
        });
        rotLeftP.size(html.rem(3.8f), html.rem(3.8f));

        // Same steps as the start button, with SCENENUM.right as the scene.
        Img3 rotRightP = new Img3(right_off, right_on, new Escape() {
            @Override
            public void escape() {
                getManager().earth_btn_p.setVisible(true);
                getManager().earth_btn_l.setVisible(true);
                getManager().rot_table_p.setVisible(false);
                getManager().rot_table_l.setVisible(false);

                setInPlayGround(GUPPY.cam, GUPPY.camCon, getNowHang().hang_location, SCENENUM.right);
                byunhyan(GUPPY.standard);
                GUPPY.cam.update();
            }
        });
        rotRightP.size(html.rem(3.8f), html.rem(3.8f));

        // Same steps as the start button, with SCENENUM.up as the scene.
        Img3 rotUpP = new Img3(up_off, up_on, new Escape() {
            @Override
            public void escape() {
                getManager().earth_btn_p.setVisible(true);
                getManager().earth_btn_l.setVisible(true);
                getManager().rot_table_p.setVisible(false);
                getManager().rot_table_l.setVisible(false);

                setInPlayGround(GUPPY.cam, GUPPY.camCon, getNowHang().hang_location, SCENENUM.up);
                byunhyan(GUPPY.standard);
                GUPPY.cam.update();
            }
        });
        rotUpP.size(html.rem(3.8f), html.rem(3.8f));

        // Calling row() after each add starts a new row, so the buttons stack top to bottom in the
        // order dir, start, left, right, up.
        getManager().rot_table_p.add(rotDirP);
        getManager().rot_table_p.row();
        getManager().rot_table_p.add(rotStartP);
        getManager().rot_table_p.row();
        getManager().rot_table_p.add(rotLeftP);
        getManager().rot_table_p.row();
        getManager().rot_table_p.add(rotRightP);
        getManager().rot_table_p.row();
        getManager().rot_table_p.add(rotUpP);
        getManager().rot_table_p.row();

        // The _l set repeats the _p controls. Every handler touches both sets, so the two stay in
        // step whichever one is tapped.
        getManager().earth_btn_l = new Earth_btn(earth_off, earth_on, new Escape() {
            @Override
            public void escape() {
            }
        });
        getManager().rot_table_l = new Table();

        // Visibility swap only, as in rotDirP.
        Img3 rotDirL = new Img3(dir_off, dir_on, new Escape() {
            @Override
            public void escape() {
                getManager().earth_btn_p.setVisible(true);
                getManager().earth_btn_l.setVisible(true);
                getManager().rot_table_p.setVisible(false);
                getManager().rot_table_l.setVisible(false);
            }
        });
        rotDirL.size(html.rem(3.8f), html.rem(3.8f));

        // Same as rotStartP: scene one, then byunhyan.
        Img3 rotStartL = new Img3(start_off, start_on, new Escape() {
            @Override
            public void escape() {
                getManager().earth_btn_p.setVisible(true);
                getManager().earth_btn_l.setVisible(true);
                getManager().rot_table_p.setVisible(false);
                getManager().rot_table_l.setVisible(false);

                setInPlayGround(GUPPY.cam, GUPPY.camCon, getNowHang().hang_location, SCENENUM.one);
                byunhyan(GUPPY.standard);
                GUPPY.cam.update();
            }
        });
        rotStartL.size(html.rem(3.8f), html.rem(3.8f));

        // Same as rotLeftP.
        Img3 rotLeftL = new Img3(left_off, left_on, new Escape() {
            @Override
            public void escape() {
                getManager().earth_btn_p.setVisible(true);
                getManager().earth_btn_l.setVisible(true);
                getManager().rot_table_p.setVisible(false);
                getManager().rot_table_l.setVisible(false);

                setInPlayGround(GUPPY.cam, GUPPY.camCon, getNowHang().hang_location, SCENENUM.left);
                byunhyan(GUPPY.standard);
                GUPPY.cam.update();
            }
        });
        rotLeftL.size(html.rem(3.8f), html.rem(3.8f));

        // Same as rotRightP.
        Img3 rotRightL = new Img3(right_off, right_on, new Escape() {
            @Override
            public void escape() {
                getManager().earth_btn_p.setVisible(true);
                getManager().earth_btn_l.setVisible(true);
                getManager().rot_table_p.setVisible(false);
                getManager().rot_table_l.setVisible(false);

                setInPlayGround(GUPPY.cam, GUPPY.camCon, getNowHang().hang_location, SCENENUM.right);
                byunhyan(GUPPY.standard);
                GUPPY.cam.update();
            }
        });
        rotRightL.size(html.rem(3.8f), html.rem(3.8f));

        // Same as rotUpP.
        Img3 rotUpL = new Img3(up_off, up_on, new Escape() {
            @Override
            public void escape() {
                getManager().earth_btn_p.setVisible(true);
                getManager().earth_btn_l.setVisible(true);
                getManager().rot_table_p.setVisible(false);
                getManager().rot_table_l.setVisible(false);

                setInPlayGround(GUPPY.cam, GUPPY.camCon, getNowHang().hang_location, SCENENUM.up);
                byunhyan(GUPPY.standard);
                GUPPY.cam.update();
            }
        });
        rotUpL.size(html.rem(3.8f), html.rem(3.8f));

        // Same button order as rot_table_p.
        getManager().rot_table_l.add(rotDirL);
        getManager().rot_table_l.row();
        getManager().rot_table_l.add(rotStartL);
        getManager().rot_table_l.row();
        getManager().rot_table_l.add(rotLeftL);
        getManager().rot_table_l.row();
        getManager().rot_table_l.add(rotRightL);
        getManager().rot_table_l.row();
        getManager().rot_table_l.add(rotUpL);
        getManager().rot_table_l.row();

        // libGDX requires Bullet.init() to load the native Bullet library before any Bullet object
        // is created, so it stays ahead of the physics world built next.
        Bullet.init();
        GUPPY.wset = new Dynamics_level0();

        // The G maps are built twice: the map made with true feeds the sliding group, and the one
        // made with false is kept as baby_map. Each map exists before the group that takes it.
        GUPPY.tvPopupG_group_sliding_map = TVPopupG_group2.makeMaps(html, true);
        GUPPY.tvPopupG_group_sliding = new TVPopupG_group2(html, GUPPY.tvPopupG_group_sliding_map, GUPPY.slidingSteers);
        GUPPY.baby_map = TVPopupG_group2.makeMaps(html, false);

        // The C and F groups both receive GUPPY.slidingProtos.
        GUPPY.tvPopupC_group_sliding_map = TVPopupC_group2.makeMaps(html);
        GUPPY.tvPopupC_group_sliding = new TVPopupC_group2(html, GUPPY.tvPopupC_group_sliding_map, GUPPY.slidingProtos);

        // The feeding handler later searches this F map for a feed to use.
        GUPPY.tvPopupF_group_sliding_map = TVPopupF_group2.makeMaps(html);
        GUPPY.tvPopupF_group_sliding = new TVPopupF_group2(html, GUPPY.tvPopupF_group_sliding_map, GUPPY.slidingProtos);

        // The menu is created before its items, because each item is given a back-reference to it
        // after construction.
        GUPPY.slidingMenu = new SlidingMenuBasic(html);

        // Switches to the neighbouring tank. The menu is closed and resetOutPlayGround runs while
        // the current hang still holds its old location.
        GUPPY.slidingMenu.slidingItem1_neighbor = new SlidingItem1(html, 40, i18nbundle.format("sliding_item_2"), false, new Escape() {
            @Override
            public void escape() {
                GUPPY.slidingMenu.Off();
                resetOutPlayGround.run();

                // The current hang first takes the location of the other hang, and that hang then
                // gets the opposite slot, (n + 2) % 4. Example: if the new current location's
                // getInt() is 1, the other hang gets match(3); 3 would give match(1). Reversing
                // the two lines would lose the value that is copied.
                getNowHang().hang_location = getIutHang().hang_location;
                getIutHang().hang_location = HANG_LOCATION.match((getNowHang().hang_location.getInt() + 2) % 4);
                // The playground is rebuilt for the new location before where is set to NEIGHBOR.
                setBeforePlayGround.run(html);
                getManager().where = WHERE.NEIGHBOR;
            }
        });
        GUPPY.slidingMenu.slidingItem1_neighbor.slidingMenu = GUPPY.slidingMenu;

        // Unlike the neighbor item, this one calls resetOutPlayGround and setBeforeMainMenu only
        // when leaving PLAY.
        GUPPY.slidingMenu.slidingItem1_tip = new SlidingItem1(html, 40, i18nbundle.format("sliding_item_3"), false, new Escape() {
            @Override
            public void escape() {
                GUPPY.slidingMenu.Off();
                // From the playground the tips are left for the way the playground's back button leaves it.
                if(getManager().where == WHERE.PLAY){
                    resetOutPlayGround.run();
                    setBeforeMainMenu.run();
                }
                // Save the previous place before overwriting it with TIP, so it can be restored
                // later. Swapping these two lines would store TIP as the previous place, and so
                // would a tap on the tips screen itself.
                if(getManager().where != WHERE.TIP)
                    getManager().where_before_tip = getManager().where;
                getManager().where = WHERE.TIP;
            }
        });
        GUPPY.slidingMenu.slidingItem1_tip.slidingMenu = GUPPY.slidingMenu;

        // Starts feeding if some feed is in stock, and otherwise shows the no-feed popup.
        GUPPY.slidingMenu.slidingItem1_feeding = new SlidingItem1(html, 60, i18nbundle.format("sliding_item_0"), false, new Escape() {
            @Override
            public void escape() {
                GUPPY.slidingMenu.Off();

                // Cleared first so that a feed chosen earlier is not kept when nothing qualifies
                // now.
                getManager().selected_feed = null;
                // The F map is wrapped in a TVPopupFMapArray and filtered with
                // TVPopupFMap_predicate(60). The loop then takes the first map whose feed.ryang is
                // above zero. Example: with ryang values 0, 3, 5 it picks the second map and
                // stops.
                TVPopupFMapArray feedMaps = (new TVPopupFMapArray(GUPPY.tvPopupF_group_sliding_map)).pick(new TVPopupFMap_predicate(60));
                for (TVPopupF_group2.Map m : feedMaps) {
                    if (m.feed.ryang > 0) {
                        getManager().selected_feed = m;
                        break;
                    }
                }
                // no_feed_popup is assigned near the end of run(); it is read here only when the
                // handler runs.
                if (getManager().selected_feed == null) {
                    GUPPY.no_feed_popup.On();
                } else {
                    // Both sets are changed together: spoon and ok buttons shown, menu buttons
                    // hidden.
                    getManager().spoon_p.setVisible(true);
                    getManager().spoon_l.setVisible(true);

                    getManager().button_ok_p.setVisible(true);
                    getManager().button_ok_l.setVisible(true);

                    // The label is rewritten on every call, so any other text set on these shared
                    // buttons is replaced with the ok text.
                    getManager().button_ok_p.label.setText(i18nbundle.format("popup_button_ok"));
                    getManager().button_ok_l.label.setText(i18nbundle.format("popup_button_ok"));
                    getManager().menu_btn_p.setVisible(false);
                    getManager().menu_btn_l.setVisible(false);
                }
            }
        });
        GUPPY.slidingMenu.slidingItem1_feeding.slidingMenu = GUPPY.slidingMenu;

        GUPPY.slidingMenu.slidingItem1_water = new SlidingItem1(html, 50, i18nbundle.format("sliding_item_1"), false, new Escape() {
            @Override
            public void escape() {

            }
        });
        GUPPY.slidingMenu.slidingItem1_water.slidingMenu = GUPPY.slidingMenu;

        // The guppy, equip and feed items follow one pattern. The handler copies the item's
        // current folded flag into GUPPY.configure and saves the whole configure through
        // ExternalMemory.
        GUPPY.slidingMenu.slidingItem1_guppy = new SlidingItem1(html, 20, i18nbundle.format("sliding_item_11"), true, new Escape() {
            @Override
            public void escape() {
                GUPPY.configure.is_guppy_slide_folded = GUPPY.slidingMenu.slidingItem1_guppy.folded;
                ExternalMemory.configure_file_save(GUPPY.configure);
            }
        });
        // Restores the saved fold state into the newly built item.
        GUPPY.slidingMenu.slidingItem1_guppy.folded = GUPPY.configure.is_guppy_slide_folded;
        GUPPY.slidingMenu.slidingItem1_guppy.slidingMenu = GUPPY.slidingMenu;

        GUPPY.slidingMenu.slidingItem1_equip = new SlidingItem1(html, 10, i18nbundle.format("sliding_item_12"), true, new Escape() {
            @Override
            public void escape() {
                GUPPY.configure.is_equip_slide_folded = GUPPY.slidingMenu.slidingItem1_equip.folded;
                ExternalMemory.configure_file_save(GUPPY.configure);
            }
        });
        // Restores the saved equip fold state.
        GUPPY.slidingMenu.slidingItem1_equip.folded = GUPPY.configure.is_equip_slide_folded;
        GUPPY.slidingMenu.slidingItem1_equip.slidingMenu = GUPPY.slidingMenu;

        GUPPY.slidingMenu.slidingItem1_feed = new SlidingItem1(html, 30, i18nbundle.format("sliding_item_13"), true, new Escape() {
            @Override
            public void escape() {
                GUPPY.configure.is_feed_slide_folded = GUPPY.slidingMenu.slidingItem1_feed.folded;
                ExternalMemory.configure_file_save(GUPPY.configure);
            }
        });
        // Restores the saved feed fold state.
        GUPPY.slidingMenu.slidingItem1_feed.folded = GUPPY.configure.is_feed_slide_folded;
        GUPPY.slidingMenu.slidingItem1_feed.slidingMenu = GUPPY.slidingMenu;

        // The (GuppyGenome) cast picks the constructor overload that takes a GuppyGenome, since a
        // bare null could match more than one. The same applies to the two items below.
        GUPPY.slidingMenu.slidingItem2_guppy_none = new SlidingItem2(html, (GuppyGenome) null, new Escape() {
            @Override
            public void escape() {

            }
        });
        GUPPY.slidingMenu.slidingItem2_equip_none = new SlidingItem2(html, (GuppyGenome) null, new Escape() {
            @Override
            public void escape() {

            }
        });
        GUPPY.slidingMenu.slidingItem2_feed_none = new SlidingItem2(html, (GuppyGenome) null, new Escape() {
            @Override
            public void escape() {

            }
        });

        // Built with empty title and body strings.
        GUPPY.locationPopup = new LocationPopup(html, "", "", new Escape() {
            @Override
            public void escape() {

            }
        });
        // WaitingPopup takes two handlers.
        GUPPY.waitingPopup = new WaitingPopup(html, new Escape() {
            @Override
            public void escape() {
            }
        }, new Escape() {
            @Override
            public void escape() {
            }
        });
        // The handler closes this popup by reading GUPPY.change_confirm. That field is assigned by
        // this same statement, which works because it is read only when the handler runs.
        GUPPY.change_confirm = new BasicPopup_b1_l2(html, i18nbundle.format("item_list1_change_confirm"), "             ", new Escape() {
            @Override
            public void escape() {
                GUPPY.change_confirm.Off();
            }
        });

        // BasicPopup_b2_l2 takes two handlers.
        GUPPY.already_exist = new BasicPopup_b2_l2(html, i18nbundle.format("main_menu_alrim8"), i18nbundle.format("main_menu_alrim9"), new Escape() {
            @Override
            public void escape() {
            }
        }, new Escape() {
            @Override
            public void escape() {
            }
        });

        // This is the popup the feeding handler opens when no feed has stock.
        GUPPY.no_feed_popup = new BasicPopup_b1_l3(html, i18nbundle.format("main_menu_alrim10"), i18nbundle.format("main_menu_alrim11"), i18nbundle.format("main_menu_alrim3"), new Escape() {
            @Override
            public void escape() {
            }
        });

        // Closed by both menu buttons when they open the sliding menu.
        GUPPY.infoPopup = new InfoPopup(html);

        // Built with four empty lines; its handler closes it.
        GUPPY.tip_popup = new BasicPopup_b1_l4(html, "", "", "", "", new Escape() {
            @Override
            public void escape() {
                GUPPY.tip_popup.Off();
            }
        });
    }

    /**
     * For each axis, both the camera position and the controller target become (old value +
     * target) * GUPPY.baesu. target is only read, copied into x, y and z. With baesu 1 this is a
     * pure shift by target.
     */
    public static void byunhyan(Vector3 target) {
        float baesu = GUPPY.baesu;
        float x = target.x;
        float y = target.y;
        float z = target.z;
        // Example: position (10, 5, 0), target (0, 2, 0) and baesu 0.5 give (5, 3.5, 0).
        GUPPY.cam.position.x = (GUPPY.cam.position.x + x) * baesu;
        GUPPY.cam.position.y = (GUPPY.cam.position.y + y) * baesu;
        GUPPY.cam.position.z = (GUPPY.cam.position.z + z) * baesu;
        GUPPY.camCon.target.x = (GUPPY.camCon.target.x + x) * baesu;
        GUPPY.camCon.target.y = (GUPPY.camCon.target.y + y) * baesu;
        GUPPY.camCon.target.z = (GUPPY.camCon.target.z + z) * baesu;

        // The camera is aimed only after the target has been moved, so it looks at the new point.
        // far is set to 10000 on every call, and update() recomputes the matrices.
        GUPPY.cam.lookAt(GUPPY.camCon.target.x, GUPPY.camCon.target.y, GUPPY.camCon.target.z);
        GUPPY.cam.far = 10000f;
        GUPPY.cam.update();
    }
}
