/*
 * Shows a notice popup with a title, two text lines and an OK button over a dimmed full-screen
 * backdrop, and uses Off to run a large clean-up when the caller given to On is the manager's
 * water_progress_p. In that case Off restores the camera, resets the current hang's pollution,
 * food and feeding state, and shows the guppies again with their stress reset. It hides the
 * water-progress controls and then walks a copy of the guppy map. That walk promotes baby genomes
 * to the freeagent list and retires dead guppies to the old list, moving their files on disk. The
 * configuration is saved before and after the walk, and the popup is hidden last in every case.
 */
package com.jalnetor.myguppy.scene.menuNpopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.bullet.dynamics.btRigidBody;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.IntMap;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.aFoodArray;
import com.jalnetor.myguppy.file.dataType.DATA_PATH;
import com.jalnetor.myguppy.file.dataType.SCENENUM;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.object.MySound;
import com.jalnetor.myguppy.object.ProtoModel;
import com.jalnetor.myguppy.object.aFood;
import com.jalnetor.myguppy.running.CameraPositioning;
import com.jalnetor.myguppy.running.setSlidingItemLoadAtPlayGround;
import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.Font;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.Text;
import com.jalnetor.myguppy.util.Text2;
import com.jalnetor.myguppy.util.TextButton;
import com.jalnetor.myguppy.util.message.MessageManagerC;

/*
 *
 * basic popup for
 * ㄴinform
 * ㄴone button
 * ㄴtwo lines
 *
 * */
public class BasicPopup_b1_l2 implements Popup_interface {
    Texture popup_bg_texture, popup_texture;
    boolean mayButtonExecute = false;
    public HTML html = null;
    /**
     * Off compares caller against water_progress_p to decide whether the clean-up runs; callerInfo
     * is stored but never read in this class.
     */
    public Object caller = null, callerInfo = null;

    Skin sk1, sk2;

    I18NBundle myBundle;

    public Table popup_bg;
    public Text2 alrim1, alrim2;
    TextButton popupButton;
    Escape escape;

    public BasicPopup_b1_l2(final HTML html, String firstText, String secondText, Escape escape){
        this.html = html;

        sk1 = JalneTorGame.getManager().assets.get(com.jalnetor.myguppy.util.Skin.return_path("flat-earth"), Skin.class);
        sk2 = JalneTorGame.getManager().assets.get(com.jalnetor.myguppy.util.Skin.return_path("metal"), Skin.class);

        Font.family("KoPub Dotum Medium");
        BitmapFont mine17 = JalneTorGame.getManager().assets.get("Popup_1_7.ttf", BitmapFont.class);
        BitmapFont mine15 = JalneTorGame.getManager().assets.get("Popup_1_5.ttf", BitmapFont.class);
        BitmapFont mine2 = JalneTorGame.getManager().assets.get("Popup_1_2.ttf", BitmapFont.class);
        Font.size(html.rem(1.7f));
        Font.color(Color.WHITE);

        TextureAtlas atlas = JalneTorGame.getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
        TextureAtlas.AtlasRegion background = atlas.findRegion("000000");
        TextureAtlas.AtlasRegion body = atlas.findRegion("ppr-1");

        myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);

        popup_bg = new Table();
        popup_bg.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        popup_bg.setBackground(new TextureRegionDrawable(background));
        // Alpha 0.8 lets the scene show through the backdrop while it still takes every touch,
        // since it is made touchable just below.
        popup_bg.setColor(1f, 1f, 1f, 0.8f);
        popup_bg.setTouchable(Touchable.enabled);

        Table popup = new Table();
        popup.setBackground(new TextureRegionDrawable(body));
        popup.top();
        popup.setDebug(false);
        popup_bg.add(popup);

        html.addActor(popup_bg);
        popup_bg.setVisible(false);

        // All rows share a 25.7 rem width so the panel forms one column.
        popup.add(new Text(myBundle.format("popup_title_notice"), mine17).left()).width(html.rem(25.7f)).height(html.rem(3.5f)).padLeft(html.rem(1f));
        popup.row();

        Font.size(html.rem(1.5f));
        Font.color(Color.WHITE);
        alrim1 = new Text2(firstText, mine15);
        popup.add(alrim1).width(html.rem(25.7f)).height(html.rem(4f)).center();
        popup.row();
        alrim2 = new Text2(secondText, mine15);
        popup.add(alrim2).width(html.rem(25.7f)).height(html.rem(6f)).center();
        popup.row();

        Table buttons = new Table();
        popup.add(buttons).width(html.rem(25.7f)).height(html.rem(5f));

        Font.size(html.rem(1.2f));
        Font.color(Color.BLACK);
        popupButton = new TextButton(myBundle.format("popup_button_ok"), sk2, mine2);
        popupButton.width(html.rem(12f)).height(html.rem(3f));
        buttons.add(popupButton);

        this.escape = escape;

        // mayButtonExecute is set on touch-down and cleared when the pointer exits; escape and the
        // click sound run only if it is still set at touch-up.
        popupButton.button.addListener(new InputListener() {
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                mayButtonExecute = true;
                return true;
            }

            @Override
            public void exit (InputEvent event, float x, float y, int pointer, Actor toActor) {
                mayButtonExecute = false;
                super.exit(event, x, y, pointer, toActor);
            }

            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                if(mayButtonExecute) {
                    escape.escape();
                    MySound.click(12);
                }
                mayButtonExecute = false;
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    public void resize(HTML html, int width, int height) {
        popup_bg.setSize(width, height);
        html.addActor(popup_bg);
        this.html = html;
    }

    public void set(String firstText, String secondText){
        alrim1.label.setText(firstText);
        alrim2.label.setText(secondText);
    }

    public void On(){
        On(null, null);
    }

    public void On(Object caller){
        On(caller, null);
    }

    public void On(Object caller, Object callerInfo) {
        this.caller = caller;
        this.callerInfo = callerInfo;
        popup_bg.setVisible(true);
    }

    public void Off(){

        // The clean-up runs only when On was given water_progress_p as caller. With no caller, or
        // any other one, Off just hides the popup, and a null caller short-circuits before equals
        // is called.
        if(caller != null && caller.equals(JalneTorGame.getManager().water_progress_p)) {

            //카메라 원래 위치로(하한으로)
            CameraPositioning.setInPlayGround(GUPPY.cam, GUPPY.camCon, JalneTorGame.getNowHang().hang_location, SCENENUM.one);
            // Runs after setInPlayGround, so byunhyan offsets and scales the camera position that
            // call just set.
            byunhyan(GUPPY.standard);

            //환경 위생상태 초기화
            JalneTorGame.getNowHang().hangEquipInfo.polution_e = 0f;

            for(IntMap.Entry<Guppy> entries : JalneTorGame.getManager().guppys) {
                Guppy guppy = entries.value;

                guppy.setVisible(true);

                guppy.genome.guppyDescriptionData.p_stress = 0f;
                // Health is divided by 1.1 here and drops by 10 more in the loop below. For
                // example, 50 becomes about 45.45 and then 35.45, while 5 becomes about 4.55, then
                // -5.45, which is clamped to 0.
                guppy.genome.guppyDescriptionData.health = guppy.genome.guppyDescriptionData.health / 1.1f;
            }

            //현재 hang 저장
            ExternalMemory.configure_file_save(GUPPY.configure);

            for(ProtoModel protoModel : JalneTorGame.getManager().favorites) {
                protoModel.setVisible(true);
            }

            // The _p and _l copies of each control are hidden or shown together.
            JalneTorGame.getManager().button_cancel_p.setVisible(false);
            JalneTorGame.getManager().button_ok_p.setVisible(false);

            JalneTorGame.getManager().button_cancel_l.setVisible(false);
            JalneTorGame.getManager().button_ok_l.setVisible(false);

            JalneTorGame.getManager().water_icon_p.setVisible(false);
            JalneTorGame.getManager().water_icon_l.setVisible(false);

            JalneTorGame.getManager().water_progress_p.setVisible(false);
            JalneTorGame.getManager().water_progress_l.setVisible(false);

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

            // sand goes back into protoInstances only when the manager holds one.
            if (JalneTorGame.getManager().sand != null) GUPPY.protoInstances.add(JalneTorGame.getManager().sand);

            JalneTorGame.getManager().foodMode = false;

            for(IntMap.Entry<Guppy> entries : JalneTorGame.getManager().guppys){
                Guppy guppy = entries.value;

                // Every guppy is set searching again, including ones the death pass below will
                // remove.
                guppy.isFoodSearch = true;
                // Message 6 is queued with a 2-second delay and a null sender.
                MessageManagerC.getInstance().dispatchMessage(2f, null, guppy, 6);//원래 행동 회복하기
            }

            // The current hang's foods are gathered into a separate list first, so the removals
            // below never change afoods while it is being iterated.
            aFoodArray aFoods = new aFoodArray();
            for(aFood afood : JalneTorGame.getManager().afoods){
                // Matched by identity (==) on hangEquipInfo, not by equals.
                if(afood.hangEquipInfo == JalneTorGame.getNowHang().hangEquipInfo) aFoods.add(afood);
            }

            for(aFood food : aFoods){
                // The link is cut on both sides, the guppy's afood and the food's guppy, before
                // the food returns to foodPool for reuse.
                if(food.guppy != null) {
                    food.guppy.afood = null;
                }
                food.guppy = null;

                // The true argument makes removeValue compare by identity, so only this exact food
                // object leaves afoods and display_foods.
                JalneTorGame.getManager().afoods.removeValue(food, true);
                JalneTorGame.getManager().afoods.display_foods.removeValue(food, true);
                JalneTorGame.getManager().foodPool.free(food);
            }

            //해당 환경정보 리셋
            JalneTorGame.getNowHang().hangEquipInfo.spared_food = 0f;
            JalneTorGame.getNowHang().hangEquipInfo.last_feeding_time = null;

            // Becomes true once any baby is promoted or any dead guppy is retired; it triggers the
            // sliding-menu rebuild at the end.
            boolean modifyGuppy = false;
            //환경 위생에 따른 구피 생사 처리
            // A copy is walked, because dead guppies are taken out of the map below.
            for(IntMap.Entry<Guppy> entries : new IntMap<Guppy>(JalneTorGame.getManager().guppys)) {
                Guppy currentBody = entries.value;

                // First pass: a baby_map entry whose model is this guppy is promoted. Running it
                // before the death check lets a dead baby, now in the sliding map, be found in the
                // same iteration.
                for(TVPopupG_group2.Map map : GUPPY.baby_map){
                    if(map.thisModelObject != null && map.thisModelObject.equals(currentBody)){

                        GuppyGenome guppyGenome = map.thisModelObject.genome;

                        //파일 위치 변경
                        FileHandle currentFile1 = Gdx.files.external(ExternalMemory.return_path(guppyGenome.data_path) + "/" + guppyGenome.identity_file_name);
                        FileHandle currentFile2 = Gdx.files.external(ExternalMemory.return_path(guppyGenome.data_path) + "/" + guppyGenome.identity_file_name + ".png");

                        FileHandle newFile1 = Gdx.files.external(ExternalMemory.return_path(DATA_PATH.freeagent) + "/" +guppyGenome.identity_file_name);
                        FileHandle newFile2 = Gdx.files.external(ExternalMemory.return_path(DATA_PATH.freeagent) + "/" +guppyGenome.identity_file_name + ".png");

                        // Files move, and data_path changes, only when both the data file and its
                        // .png exist as regular files. Otherwise they stay put, but the configure
                        // lists below are updated anyway.
                        if (currentFile1.exists() && !currentFile1.isDirectory() && currentFile2.exists() && !currentFile2.isDirectory()) {
                            guppyGenome.data_path = DATA_PATH.freeagent;
                            currentFile1.moveTo(newFile1);
                            currentFile2.moveTo(newFile2);
                        }

                        // The false argument makes removeValue compare with equals.
                        GUPPY.configure.guppys_baby.removeValue(guppyGenome, false);
                        GUPPY.configure.guppys_freeagent.add(guppyGenome);

                        // The entry is added to the sliding map before it leaves baby_map, so it
                        // always sits in at least one of the two.
                        GUPPY.tvPopupG_group_sliding_map.add(map);
                        GUPPY.baby_map.removeValue(map, false);

                        modifyGuppy = true;
                    }
                }

                // Second pass: a dead guppy with a sliding-map entry is unlinked from its hang,
                // dropped from steering, physics and bounding lists and from both guppy maps. Its
                // files move to the old folder, its genome moves from guppys_freeagent to
                // guppys_old, and its model is disposed. A dead guppy without such an entry is
                // left as it is.
                if(currentBody.genome.guppyDescriptionData.isDead) {
                    for(TVPopupG_group2.Map map : GUPPY.tvPopupG_group_sliding_map){
                        if(map.thisModelObject != null && map.thisModelObject.equals(currentBody)) {

                            //구피와 연결끊기
                            currentBody.hang = null;

                            //로딩해두었던 메모리 반환
                            GUPPY.steerInstances.removeValue(currentBody, false);
                            // Each piece is removed only when present; the collision body is cast
                            // to btRigidBody for the physics world.
                            if (currentBody.collision_body != null) GUPPY.wset.removeRigidBody((btRigidBody) currentBody.collision_body);
                            if (currentBody.bounding_box != null) GUPPY.others.removeValue(currentBody.bounding_box, false);

                            // entries.key from the copy is used to remove from both guppys and
                            // guppys_iut; the copy still holds the entry, so the outer loop is not
                            // disturbed.
                            JalneTorGame.getManager().guppys.remove(entries.key);
                            JalneTorGame.getManager().guppys_iut.remove(entries.key);

                            // This pass takes the genome from the map entry, while the first pass
                            // reads it from the model.
                            GuppyGenome guppyGenome = map.guppyGenome;

                            //파일 위치 변경
                            FileHandle currentFile1 = Gdx.files.external(ExternalMemory.return_path(guppyGenome.data_path) + "/" + guppyGenome.identity_file_name);
                            FileHandle currentFile2 = Gdx.files.external(ExternalMemory.return_path(guppyGenome.data_path) + "/" + guppyGenome.identity_file_name + ".png");

                            FileHandle newFile1 = Gdx.files.external(ExternalMemory.return_path(DATA_PATH.old) + "/" +guppyGenome.identity_file_name);
                            FileHandle newFile2 = Gdx.files.external(ExternalMemory.return_path(DATA_PATH.old) + "/" +guppyGenome.identity_file_name + ".png");

                            // Same rule as the freeagent move: both files must exist as regular
                            // files before anything is moved to old.
                            if (currentFile1.exists() && !currentFile1.isDirectory() && currentFile2.exists() && !currentFile2.isDirectory()) {
                                guppyGenome.data_path = DATA_PATH.old;
                                currentFile1.moveTo(newFile1);
                                currentFile2.moveTo(newFile2);
                            }

                            GUPPY.configure.guppys_freeagent.removeValue(guppyGenome, false);
                            GUPPY.configure.guppys_old.add(guppyGenome);

                            GUPPY.tvPopupG_group_sliding_map.removeValue(map, false);

                            // Disposal comes last, after every list and map has dropped the model.
                            if(map.thisModelObject != null) map.thisModelObject.dispose();

                            modifyGuppy = true;
                        }
                    }
                }

                // Applies to every guppy in the copy, including ones just removed as dead, and
                // health never goes below 0.
                currentBody.genome.guppyDescriptionData.health -= 10f;
                if(currentBody.genome.guppyDescriptionData.health < 0) currentBody.genome.guppyDescriptionData.health = 0f;
            }

            // The rebuild uses this popup's current html, which resize may have replaced since
            // construction.
            if(modifyGuppy){
                //재배치
                setSlidingItemLoadAtPlayGround.run(
                        html, GUPPY.slidingMenu, GUPPY.tvPopupG_group_sliding, GUPPY.tvPopupC_group_sliding, GUPPY.tvPopupF_group_sliding
                );
            }

            //죽은 구피 처리한 새로운 hang 저장
            ExternalMemory.configure_file_save(GUPPY.configure);

        }

        // Reached in every case, so the popup hides whether or not the clean-up ran.
        popup_bg.setVisible(false);
    }

    @Override
    public boolean isOn() {
        return popup_bg.isVisible();
    }

    @Override
    public void EscapeOff(){
        escape.escape();
    }
    public void dispose(){
    }

    /**
     * Adds standard to both the camera position and the controller target, multiplies each sum by
     * GUPPY.baesu, then aims the camera at the new target. For example, with a position x of 2, a
     * standard x of 3 and a baesu of 2, the new x is (2 + 3) * 2 = 10. It is static and works on
     * GUPPY's shared camera, not on any popup instance.
     */
    public static void byunhyan(Vector3 standard){
        float baesu = GUPPY.baesu;

        float x = standard.x;
        float y = standard.y;
        float z = standard.z;

        GUPPY.cam.position.x = (GUPPY.cam.position.x + x) * baesu;
        GUPPY.cam.position.y = (GUPPY.cam.position.y + y) * baesu;
        GUPPY.cam.position.z = (GUPPY.cam.position.z + z) * baesu;

        GUPPY.camCon.target.x = (GUPPY.camCon.target.x + x) * baesu;
        GUPPY.camCon.target.y = (GUPPY.camCon.target.y + y) * baesu;
        GUPPY.camCon.target.z = (GUPPY.camCon.target.z + z) * baesu;


        GUPPY.cam.lookAt(GUPPY.camCon.target.x, GUPPY.camCon.target.y, GUPPY.camCon.target.z);
        // far is set to 10000 on every call, and update must follow so the new position, direction
        // and far plane reach the camera's matrices.
        GUPPY.cam.far = 10000f;
        GUPPY.cam.update();
    }
}
