/*
 * Builds and runs the playground screen: the constructor lays out a portrait and a landscape UI
 * stage from actors held by the game manager, then sets up lighting, cameras, input and the Bullet
 * world. It places the tank, room, equipment, guppies and food for the current hang and, when it
 * has equipment, the iut hang, then moves and scales the whole scene around the tank with
 * byunhyan. render advances messages, AI, behaviour trees, food, physics and animations, draws the
 * 3D scene, the active stage and an orthographic TV layer, and drives the water-change bar. resize
 * swaps the active stage, resets the camera and re-applies the scaling through GUPPY.standard;
 * most state is shared through static GUPPY fields and the manager.
 */
package com.jalnetor.myguppy.scene.btreeNsteer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ai.GdxAI;
import com.badlogic.gdx.ai.utils.random.TriangularFloatDistribution;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.physics.bullet.Bullet;
import com.badlogic.gdx.physics.bullet.collision.ContactListener;
import com.badlogic.gdx.physics.bullet.collision.btManifoldPoint;
import com.badlogic.gdx.physics.bullet.dynamics.btRigidBody;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.cerebrum.steering.LVector3;
import com.jalnetor.myguppy.cerebrum.steering.ztest.Wander3D;
import com.jalnetor.myguppy.event.GestureProcess;
import com.jalnetor.myguppy.event.KeyProcess_raycast;
import com.jalnetor.myguppy.event.MyCamController;
import com.jalnetor.myguppy.file.EqArray;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.file.GgArray;
import com.jalnetor.myguppy.file.TVPopupCMapArray;
import com.jalnetor.myguppy.file.TVPopupGMapArray;
import com.jalnetor.myguppy.file.aFoodArray;
import com.jalnetor.myguppy.file.dataType.BULLET_OBJECT_TYPE;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.file.dataType.MACHINE_TYPE;
import com.jalnetor.myguppy.file.dataType.SCENENUM;
import com.jalnetor.myguppy.file.predicate.Equipment_predicate;
import com.jalnetor.myguppy.file.predicate.GuppyGenome_predicate;
import com.jalnetor.myguppy.file.predicate.TVPopupCMap_predicate;
import com.jalnetor.myguppy.file.predicate.TVPopupCMap_reject;
import com.jalnetor.myguppy.file.predicate.TVPopupGMap_predicate;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.object.ProtoModel;
import com.jalnetor.myguppy.object.SteerModel;
import com.jalnetor.myguppy.object.aFood;
import com.jalnetor.myguppy.running.CameraPositioning;
import com.jalnetor.myguppy.running.Initialize_unified1;
import com.jalnetor.myguppy.running.Positioning;
import com.jalnetor.myguppy.running.resetOutPlayGround;
import com.jalnetor.myguppy.running.setBeforeMainMenu;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupG_group2;
import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.Img;
import com.jalnetor.myguppy.util.My.Box3Helper;
import com.jalnetor.myguppy.util.My.MyArray;
import com.jalnetor.myguppy.util.color.Colour;
import com.jalnetor.myguppy.util.console;
import com.jalnetor.myguppy.util.math.MyMath;
import com.jalnetor.myguppy.util.message.MessageManagerC;
import com.jalnetor.myguppy.util.shader.DirectionalLight;
import com.jalnetor.myguppy.util.shader.Environment;
import com.jalnetor.myguppy.util.shader.FCBatch;
import com.jalnetor.myguppy.util.shader.ModelBatch;
import com.jalnetor.myguppy.util.shader.PointLight;
import com.jalnetor.myguppy.util.shader.SpotLight;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class arrangeTest1 implements Screen, PlayGroundControl {
    /**
     * Scratch vector shared by every contact callback, so contact points are read without
     * allocating a vector per contact; only one value is held at a time.
     */
    static Vector3 outV = new Vector3();
    ModelInstance circle;
    String location;
    ModelInstance point;
    Wander3D steerSB;
    /**
     * Gates the test blocks in the constructor; it is set to false there before any of them is
     * checked.
     */
    boolean start_setting=true;
    int count=0;
    private aFoodArray feeds = new aFoodArray();
    /**
     * Chooses the camera scene used by resize: SCENENUM.one when false, and SCENENUM.two
     * (portrait) or SCENENUM.three (landscape) when true.
     */
    public boolean isLocationSituation=false;
    EqArray allEquips=new EqArray();
    GgArray allGuppys = new GgArray();
    GgArray babyGuppys = new GgArray();

    /**
     * Everything in the constructor writes into shared GUPPY and manager state, so the order of
     * steps matters: Bullet is initialised before any physics object is made, the camera is placed
     * before byunhyan moves it, and tiles are added to GUPPY.protoInstances only long enough to be
     * moved with everything else.
     */
    public arrangeTest1() {
        console.log("PlayGround시작:::",1);

        Gdx.graphics.setContinuousRendering(true);

        // Picks the shorter screen side as the portrait width and the longer as the portrait
        // height, whatever the current orientation; a 1920x1080 window and a 1080x1920 window both
        // give 1080 wide and 1920 tall.
        int portrait_width,portrait_height;
        if(Gdx.graphics.getHeight()>Gdx.graphics.getWidth()) {
            portrait_width=Gdx.graphics.getWidth();
            portrait_height=Gdx.graphics.getHeight();
        }
        else{
            portrait_height=Gdx.graphics.getWidth();
            portrait_width=Gdx.graphics.getHeight();
        }
        // The landscape stage gets the same two sizes swapped, so each stage keeps a fixed world
        // size and only the one matching the current orientation is active at a time.
        html_portrait=new HTML(new StretchViewport(portrait_width, portrait_height),portrait_width, portrait_height);
        html_landscape=new HTML(new StretchViewport(portrait_height, portrait_width),portrait_height, portrait_width);

        html_portrait.setDisposeDebug(true,"플레이그라운드");
        html_landscape.setDisposeDebug(true,"플레이그라운드");

        html_portrait.setFontSize(GUPPY.font_size);
        html_landscape.setFontSize(GUPPY.font_size);

        // Each AssetManager.get needs its asset already loaded by the manager; libGDX throws for
        // an asset that is not loaded.
        TextureAtlas packofpg = JalneTorGame.getManager().assets.get("img/packofpg.atlas",
                TextureAtlas.class);
        TextureAtlas.AtlasRegion menu_btn = packofpg.findRegion("menu_btn");
        TextureAtlas.AtlasRegion back = packofpg.findRegion("back");
        TextureAtlas.AtlasRegion pongdang = packofpg.findRegion("pongdang");
        TextureAtlas.AtlasRegion ggok_moving = packofpg.findRegion("spoon");
        TextureAtlas packofpopups = JalneTorGame.getManager().assets.get("img/packofpopups.atlas",
                TextureAtlas.class);
        TextureAtlas.AtlasRegion icon_water = packofpopups.findRegion("icon_water");

        TextureAtlas packofimages5 = JalneTorGame.getManager().assets.get("img/packofimages5.atlas",
                TextureAtlas.class);
        TextureAtlas.AtlasRegion shop_item_water_plant1 = packofimages5.findRegion("shop_item_water_plant1");
        TextureAtlas.AtlasRegion shop_item_water_plant2 = packofimages5.findRegion("shop_item_water_plant2");
        TextureAtlas.AtlasRegion shop_item_lamp = packofimages5.findRegion("shop_item_lamp");
        TextureAtlas.AtlasRegion shop_item_peddle2 = packofimages5.findRegion("shop_item_peddle2");

        TextureAtlas packofimages3 = JalneTorGame.getManager().assets.get("img/packofimages3.atlas",
                TextureAtlas.class);
        TextureAtlas.AtlasRegion shop_item_red_male = packofimages3.findRegion("shop_item_red_male");
        TextureAtlas.AtlasRegion shop_item_red_female = packofimages3.findRegion("shop_item_red_female");

        final Skin skin = JalneTorGame.getManager().assets.get(com.jalnetor.myguppy.util.Skin.return_path("metal"), Skin.class);
        final Skin skin_glassy= JalneTorGame.getManager().assets.get(com.jalnetor.myguppy.util.Skin.return_path("glassy"), Skin.class);
        final BitmapFont font=JalneTorGame.getManager().assets.get("Popup_1_2.ttf",BitmapFont.class);

        // Kept in a field because render formats the water-change messages from this bundle.
        this.myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle",I18NBundle.class);


        //menubtn 선언
        JalneTorGame.getManager().menu_btn_p.size(html_portrait.rem(3.5f), html_portrait.rem(3.5f));
        // Every widget exists twice in the manager, a _p copy for the portrait stage and an _l
        // copy for the landscape stage, so both copies are set up here and later state changes
        // such as feed_button_click set both.
        html_portrait.addActor(JalneTorGame.getManager().menu_btn_p, GUPPY.MEMORY_TYPE.TEXTUREATLAS);
        // Top-left corner: 3 rem in from the left and 3 rem down from the top, since stage y grows
        // upward.
        JalneTorGame.getManager().menu_btn_p.setPosition(html_portrait.rem(3.0f), (float)portrait_height-html_portrait.rem(3.0f));
        JalneTorGame.getManager().earth_btn_p.size(html_portrait.rem(3.8f), html_portrait.rem(3.8f));
        html_portrait.addActor(JalneTorGame.getManager().earth_btn_p, GUPPY.MEMORY_TYPE.TEXTUREATLAS);
        JalneTorGame.getManager().earth_btn_p.setPosition((float)portrait_width-html_portrait.rem(3.0f), (float)portrait_height-html_portrait.rem(3.0f));
        JalneTorGame.getManager().earth_btn_p.setVisible(true);

        html_portrait.addActor(JalneTorGame.getManager().rot_table_p);
        JalneTorGame.getManager().rot_table_p.setPosition((float)portrait_width-html_portrait.rem(2.8f), (float)portrait_height-html_portrait.rem(10.4f));
        JalneTorGame.getManager().rot_table_p.setVisible(false);


        JalneTorGame.getManager().pongdang_p.size(html_portrait.rem(10f), html_portrait.rem(7.32f));
        html_portrait.addActor(JalneTorGame.getManager().pongdang_p, GUPPY.MEMORY_TYPE.TEXTUREATLAS);
        // Placed at the centre of the portrait stage, e.g. 540,960 for a 1080x1920 stage.
        JalneTorGame.getManager().pongdang_p.setPosition(portrait_width/2, portrait_height/2);
        // A zero-duration alpha action followed by act(0) applies the alpha at once, so the actor
        // stays visible as a flag but starts fully transparent until another action fades it in.
        JalneTorGame.getManager().pongdang_p.addAction(Actions.alpha(0));
        JalneTorGame.getManager().pongdang_p.act(0);


        JalneTorGame.getManager().spoon_p.size(html_portrait.rem(10f), html_portrait.rem(5.6f));
        html_portrait.addActor(JalneTorGame.getManager().spoon_p, GUPPY.MEMORY_TYPE.TEXTUREATLAS);
        JalneTorGame.getManager().spoon_p.setPosition(portrait_width/2, portrait_height/2);
        JalneTorGame.getManager().spoon_p.setVisible(false);
        // Transform is turned on so that rotation and scaling of this group take effect when it is
        // drawn.
        JalneTorGame.getManager().spoon_p.setTransform(true);


        JalneTorGame.getManager().pipette_p.size(html_portrait.rem(12f), html_portrait.rem(1.4f));
        html_portrait.addActor(JalneTorGame.getManager().pipette_p, GUPPY.MEMORY_TYPE.TEXTUREATLAS);
        JalneTorGame.getManager().pipette_p.setPosition(portrait_width/2, portrait_height/2);
        JalneTorGame.getManager().pipette_p.setVisible(false);
        JalneTorGame.getManager().pipette_p.setTransform(true);


        JalneTorGame.getManager().bangul_p.size(html_portrait.rem(2), html_portrait.rem(2));
        html_portrait.addActor(JalneTorGame.getManager().bangul_p, GUPPY.MEMORY_TYPE.TEXTUREATLAS);
        JalneTorGame.getManager().bangul_p.setPosition((float)portrait_width*0.8f, (float)portrait_height*0.48f);
        JalneTorGame.getManager().bangul_p.addAction(Actions.alpha(0));
        JalneTorGame.getManager().bangul_p.act(0);



        // The on-screen back button is only built on desktop; clicking it runs back_click_func,
        // the same exit path as the other stage's copy.
        if(GUPPY.machine_type== MACHINE_TYPE.desktop) {
            Img back_btn = new Img(back, new Escape(){
                @Override
                public void escape() {
                    back_click_func();
                }
            });


            back_btn.size(html_portrait.rem(3.0f), html_portrait.rem(3.0f));
            html_portrait.addActor(back_btn, GUPPY.MEMORY_TYPE.TEXTUREATLAS);
            back_btn.setPosition(html_portrait.rem(2.5f), html_portrait.rem(2.5f));
        }




        JalneTorGame.getManager().button_cancel_p.width(html_portrait.rem(10)).height(html_portrait.rem(2.5f));
        html_portrait.addActor(JalneTorGame.getManager().button_cancel_p, GUPPY.MEMORY_TYPE.ASSET);
        JalneTorGame.getManager().button_cancel_p.setPosition(html_portrait.rem(8.5f), html_portrait.rem(4.0f));
        JalneTorGame.getManager().button_cancel_p.setVisible(false);

        JalneTorGame.getManager().button_ok_p.width(html_portrait.rem(10)).height(html_portrait.rem(2.5f));
        html_portrait.addActor(JalneTorGame.getManager().button_ok_p, GUPPY.MEMORY_TYPE.ASSET);
        JalneTorGame.getManager().button_ok_p.setPosition((float)portrait_width-html_portrait.rem(8.5f), html_portrait.rem(4.0f));
        JalneTorGame.getManager().button_ok_p.setVisible(false);


        html_portrait.addActor(JalneTorGame.getManager().water_icon_p, GUPPY.MEMORY_TYPE.TEXTUREATLAS);
        JalneTorGame.getManager().water_icon_p.size(html_portrait.rem(3.0f), html_portrait.rem(3.0f));
        JalneTorGame.getManager().water_icon_p.setPosition(html_portrait.rem(2.0f), (float)portrait_height-html_portrait.rem(2.0f));
        JalneTorGame.getManager().water_icon_p.setVisible(false);

        html_portrait.addActor(JalneTorGame.getManager().water_progress_p, GUPPY.MEMORY_TYPE.ASSET);
        // The portrait water bar is vertical: 1 rem wide and the stage height less 10 rem tall,
        // starting 6 rem above the bottom edge.
        JalneTorGame.getManager().water_progress_p.setSize(html_portrait.rem(1.0f), (float)portrait_height-html_portrait.rem(10.0f));
        JalneTorGame.getManager().water_progress_p.setPosition(html_portrait.rem(1.5f), html_portrait.rem(6));
        JalneTorGame.getManager().water_progress_p.setVisible(false);





        // Each item array is bound to its own stage, so the portrait and landscape arrays draw
        // into different stages.
        JalneTorGame.getManager().plantArray_p.setHTML(html_portrait);
        JalneTorGame.getManager().peddleArray_p.setHTML(html_portrait);
        JalneTorGame.getManager().gMaleArray_p.setHTML(html_portrait);
        JalneTorGame.getManager().gFemaleArray_p.setHTML(html_portrait);






        JalneTorGame.getManager().menu_btn_l.size(html_landscape.rem(3.5f), html_landscape.rem(3.5f));
        html_landscape.addActor(JalneTorGame.getManager().menu_btn_l, GUPPY.MEMORY_TYPE.TEXTUREATLAS);
        // In the landscape stage the height is portrait_width and the width is portrait_height, so
        // the roles of the two sizes are swapped in all positions below.
        JalneTorGame.getManager().menu_btn_l.setPosition(html_landscape.rem(3.0f), (float)portrait_width-html_landscape.rem(3.0f));
        JalneTorGame.getManager().earth_btn_l.size(html_landscape.rem(3.8f), html_landscape.rem(3.8f));
        html_landscape.addActor(JalneTorGame.getManager().earth_btn_l, GUPPY.MEMORY_TYPE.TEXTUREATLAS);
        JalneTorGame.getManager().earth_btn_l.setPosition((float)portrait_height-html_landscape.rem(3.0f), (float)portrait_width-html_landscape.rem(3.0f));
        JalneTorGame.getManager().earth_btn_l.setVisible(true);

        html_landscape.addActor(JalneTorGame.getManager().rot_table_l);
        JalneTorGame.getManager().rot_table_l.setPosition((float)portrait_height-html_landscape.rem(2.8f), (float)portrait_width-html_landscape.rem(10.4f));
        JalneTorGame.getManager().rot_table_l.setVisible(false);



        JalneTorGame.getManager().pongdang_l.size(html_landscape.rem(10f), html_landscape.rem(7.32f));
        html_landscape.addActor(JalneTorGame.getManager().pongdang_l, GUPPY.MEMORY_TYPE.TEXTUREATLAS);
        JalneTorGame.getManager().pongdang_l.setPosition(portrait_height/2, portrait_width/2);
        JalneTorGame.getManager().pongdang_l.addAction(Actions.alpha(0));
        JalneTorGame.getManager().pongdang_l.act(0);


        JalneTorGame.getManager().spoon_l.size(html_landscape.rem(10f), html_landscape.rem(5.6f));
        html_landscape.addActor(JalneTorGame.getManager().spoon_l, GUPPY.MEMORY_TYPE.TEXTUREATLAS);
        JalneTorGame.getManager().spoon_l.setPosition(portrait_height/2, portrait_width/2);
        JalneTorGame.getManager().spoon_l.setVisible(false);
        JalneTorGame.getManager().spoon_l.setTransform(true);

        JalneTorGame.getManager().pipette_l.size(html_landscape.rem(12f), html_landscape.rem(1.4f));
        html_landscape.addActor(JalneTorGame.getManager().pipette_l, GUPPY.MEMORY_TYPE.TEXTUREATLAS);
        JalneTorGame.getManager().pipette_l.setPosition(portrait_height/2, portrait_width/2);
        JalneTorGame.getManager().pipette_l.setVisible(false);
        JalneTorGame.getManager().pipette_l.setTransform(true);


        JalneTorGame.getManager().bangul_l.size(html_landscape.rem(2), html_landscape.rem(2));
        html_landscape.addActor(JalneTorGame.getManager().bangul_l, GUPPY.MEMORY_TYPE.TEXTUREATLAS);
        JalneTorGame.getManager().bangul_l.setPosition((float)portrait_height*0.7f, (float)portrait_width*0.45f);
        JalneTorGame.getManager().bangul_l.addAction(Actions.alpha(0));
        JalneTorGame.getManager().bangul_l.act(0);


        if(GUPPY.machine_type== MACHINE_TYPE.desktop) {
            Img back_btn = new Img(back, new Escape(){
                @Override
                public void escape() {
                    back_click_func();
                }
            });
            back_btn.size(html_landscape.rem(3.0f), html_landscape.rem(3.0f));
            html_landscape.addActor(back_btn, GUPPY.MEMORY_TYPE.TEXTUREATLAS);
            back_btn.setPosition(html_landscape.rem(2.5f), html_landscape.rem(2.5f));
        }



        JalneTorGame.getManager().button_cancel_l.width(html_landscape.rem(10)).height(html_landscape.rem(2.5f));
        html_landscape.addActor(JalneTorGame.getManager().button_cancel_l, GUPPY.MEMORY_TYPE.ASSET);
        // Both landscape buttons are measured from the right edge, cancel at 20.5 rem and OK at
        // 8.5 rem, leaving a 2 rem gap between two 10 rem wide buttons.
        JalneTorGame.getManager().button_cancel_l.setPosition((float)portrait_height-html_landscape.rem(20.5f), html_landscape.rem(4.0f));
        JalneTorGame.getManager().button_cancel_l.setVisible(false);

        JalneTorGame.getManager().button_ok_l.width(html_landscape.rem(10)).height(html_landscape.rem(2.5f));
        html_landscape.addActor(JalneTorGame.getManager().button_ok_l, GUPPY.MEMORY_TYPE.ASSET);
        JalneTorGame.getManager().button_ok_l.setPosition((float)portrait_height-html_landscape.rem(8.5f), html_landscape.rem(4.0f));
        JalneTorGame.getManager().button_ok_l.setVisible(false);


        html_landscape.addActor(JalneTorGame.getManager().water_icon_l, GUPPY.MEMORY_TYPE.TEXTUREATLAS);
        JalneTorGame.getManager().water_icon_l.size(html_landscape.rem(3.0f), html_landscape.rem(3.0f));
        JalneTorGame.getManager().water_icon_l.setPosition(html_landscape.rem(3.5f), (float)portrait_width-html_landscape.rem(1.5f));
        JalneTorGame.getManager().water_icon_l.setVisible(false);

        html_landscape.addActor(JalneTorGame.getManager().water_progress_l, GUPPY.MEMORY_TYPE.ASSET);
        // The landscape water bar is horizontal, the stage width less 10 rem long and 1 rem high,
        // near the top edge.
        JalneTorGame.getManager().water_progress_l.setSize((float)portrait_height-html_landscape.rem(10.0f), html_landscape.rem(1.0f));
        JalneTorGame.getManager().water_progress_l.setPosition(html_landscape.rem(5.0f), (float)portrait_width-html_landscape.rem(2.0f));
        JalneTorGame.getManager().water_progress_l.setVisible(false);





        JalneTorGame.getManager().plantArray_l.setHTML(html_landscape);
        JalneTorGame.getManager().peddleArray_l.setHTML(html_landscape);
        JalneTorGame.getManager().gMaleArray_l.setHTML(html_landscape);
        JalneTorGame.getManager().gFemaleArray_l.setHTML(html_landscape);



        //수족관 관련 작업

        Bullet.init();


        modelBatch = new ModelBatch();
        environment = new Environment();
        // Published through GUPPY so that other code can reach the same environment this screen
        // renders with.
        GUPPY.environment=environment;


        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.8f, 0.8f, 0.8f, 1f));

        Vector3 depth=new Vector3();
        // The directional light's direction depends on the hang location; a location matching none
        // of the four cases leaves it as the zero vector.
        if(JalneTorGame.getNowHang().hang_location== HANG_LOCATION.living1) depth.set(2,10,0);
        else if(JalneTorGame.getNowHang().hang_location==HANG_LOCATION.living2) depth.set(0,10,2);
        else if(JalneTorGame.getNowHang().hang_location==HANG_LOCATION.bed1) depth.set(4,10,-4);
        else if(JalneTorGame.getNowHang().hang_location==HANG_LOCATION.bed2) depth.set(-4,10,4);

        Calendar cal = Calendar.getInstance();
        int timeOfDay = cal.get(Calendar.HOUR_OF_DAY);
        console.log(cal.get(Calendar.HOUR_OF_DAY));
        float lightIntensity;

        // Daytime is hours 8 through 18 of the local clock, so 7:59 and 19:00 both count as night;
        // living rooms get 200 by day and 100 by night, bedrooms 250 and 50.
        if(timeOfDay > 7  && timeOfDay < 19) {
            // Daytime
            if(JalneTorGame.getNowHang().hang_location== HANG_LOCATION.living1 || JalneTorGame.getNowHang().hang_location==HANG_LOCATION.living2)
                lightIntensity = 200F;
            else lightIntensity = 250;
        } else {
            // Nighttime
            if(JalneTorGame.getNowHang().hang_location== HANG_LOCATION.living1 || JalneTorGame.getNowHang().hang_location==HANG_LOCATION.living2)
                lightIntensity=100F;
            else lightIntensity=50F;
        }
        DirectionalLight dl1 = new DirectionalLight(new Colour(lightIntensity, lightIntensity, lightIntensity, 1).exportBadlogicColor(),
                depth, new Vector3(0f,0f,0f));

        environment.add(dl1);


        // This point light is kept in GUPPY.plight and is not added to this environment here.
        PointLight pointLight = new PointLight(new Colour(255, 255, 255, 1).exportBadlogicColor(),
                new Vector3(-39.600002f,95.100006f,0f), 2, 200);

        GUPPY.plight = pointLight;
        new SpotLight(Color.WHITE, new Vector3(5f, 4f, 3f));


        // 67 degree field of view with the screen as viewport; near and far are set here and far
        // is raised later once byunhyan has scaled the scene.
        GUPPY.cam = new PerspectiveCamera(67, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        GUPPY.cam.near = 1f;
        GUPPY.cam.far = 1000f;

        GUPPY.camCon=new MyCamController(GUPPY.cam);
        // A negative scroll factor reverses the zoom direction of the scroll wheel for this
        // controller.
        GUPPY.camCon.scrollFactor=-1.5f;
        GUPPY.camCon.translateUnits=30f;



        multiplexer=new InputMultiplexer();
        // The gesture detector gets a 20 pixel half tap square, 0.5 s between taps, a 2 s long
        // press and a 0.15 s fling window, and reports to GestureProcess bound to this screen.
        GestureDetector ges = new GestureDetector(20, 0.5f, 2, 0.15f, new GestureProcess(this));

        // Catching back and menu keys keeps Android from handling them itself, so the key
        // processor receives them.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);
        KeyProcess_raycast keyPro=new KeyProcess_raycast();

        float camZoomRatio;

        // The active stage and the TV camera zoom follow the current orientation; the zoom ratio
        // is 60 divided by the stage's shorter side, e.g. 60/1080 ≈ 0.056 for a 1080 wide portrait
        // stage.
        if(Gdx.graphics.getHeight()>Gdx.graphics.getWidth()) {
            multiplexer.addProcessor(html_portrait);
            html=html_portrait;
            camZoomRatio=60f/html.getWidth();
        }
        else{
            multiplexer.addProcessor(html_landscape);
            html=html_landscape;
            camZoomRatio=60f/html.getHeight();
        }

        // InputMultiplexer offers each event to its processors in the order they were added until
        // one returns true, so the stage gets first chance, then keys, then gestures, and the
        // camera controller last.
        multiplexer.addProcessor(keyPro);
        multiplexer.addProcessor(ges);

        Gdx.input.setInputProcessor(multiplexer);

        // Added after setInputProcessor, which still works because the multiplexer keeps the same
        // processor list it is reading.
        multiplexer.addProcessor(GUPPY.camCon);



        // Gravity is set to zero so the fish bodies float instead of sinking.
        GUPPY.wset.setGravity(new Vector3());
        // Constructing a Bullet ContactListener enables it, so from here onContactAdded receives
        // callbacks for bodies whose callback flags and filters match.
        contactListener = new MyContactListener();

        //가구들 배정 시작
        allEquips=new EqArray(GUPPY.configure.equipments);
        // The current hang must match exactly one equipment entry; zero or several entries log and
        // throw an Error, which stops the screen from being built.
        EqArray nowHang_equips=allEquips.pick(new Equipment_predicate(JalneTorGame.getNowHang().hang_location));
        if(nowHang_equips.size==1) JalneTorGame.getNowHang().hangEquipInfo=nowHang_equips.get(0);
        else {
            console.log(1234);
            throw new Error();
        }

        // The iut hang may have no equipment: anything other than exactly one match leaves
        // hangEquipInfo null, and every later iut step checks for that null.
        EqArray iutHang_equips=allEquips.pick(new Equipment_predicate(JalneTorGame.getIutHang().hang_location));
        if(iutHang_equips.size==1) JalneTorGame.getIutHang().hangEquipInfo=iutHang_equips.get(0);
        else{
            JalneTorGame.getIutHang().hangEquipInfo=null;
        }

        allGuppys=new GgArray(GUPPY.configure.guppys_freeagent);
        babyGuppys=new GgArray(GUPPY.configure.guppys_baby);
        allGuppys.pick(new GuppyGenome_predicate(JalneTorGame.getNowHang().hangEquipInfo));
        // Its size decides below whether the iut tank and water bodies join the physics world.
        GgArray iutHang_guppys=allGuppys.pick(new GuppyGenome_predicate(JalneTorGame.getIutHang().hangEquipInfo));


        TVPopupCMapArray cmap_group_sliding=new TVPopupCMapArray(GUPPY.tvPopupC_group_sliding_map);
        cmap_group_sliding.pick(new TVPopupCMap_predicate(JalneTorGame.getNowHang().hang_location));
        cmap_group_sliding.pick(new TVPopupCMap_predicate(JalneTorGame.getIutHang().hang_location));


        IntMap<String> get_visible_limit_list=new IntMap<>();
        get_visible_limit_list.put(1,"aaa");


        // The tank model is built once per hang and cached on the hang, so later visits to this
        // screen reuse the same ProtoModel and its body.
        if(JalneTorGame.getNowHang().GlassModel!=null){
            glassInstance=JalneTorGame.getNowHang().GlassModel;
        }
        else{
            glassInstance=ProtoModel.make(32,GUPPY.wset);
            glassInstance.collision_body.setContactCallbackFlag(256);
            glassInstance.collision_body.setContactCallbackFilter(0);
            JalneTorGame.getNowHang().GlassModel=glassInstance;
        }

        ProtoModel waterInstance;

        if(JalneTorGame.getNowHang().WaterModel!=null){

            waterInstance=JalneTorGame.getNowHang().WaterModel;
        }else{
            waterInstance=ProtoModel.make(34,GUPPY.wset);
            JalneTorGame.getNowHang().WaterModel=waterInstance;
        }

        // addWithoutDuplication keeps a cached model from appearing twice in the shared lists or
        // the physics world when the screen is built again.
        MyArray.addWithoutDuplication(GUPPY.protoInstances,glassInstance);
        if(glassInstance.bounding_box!=null)
            GUPPY.others.add(glassInstance.bounding_box);
        MyArray.addWithoutDuplication(GUPPY.wset,(btRigidBody)glassInstance.collision_body);


        MyArray.addWithoutDuplication(GUPPY.protoInstances,waterInstance);
        if(waterInstance.bounding_box!=null)
            GUPPY.others.add(waterInstance.bounding_box);
        MyArray.addWithoutDuplication(GUPPY.wset,(btRigidBody)waterInstance.collision_body);





        //hang관련 작업
        CameraPositioning.setInPlayGround(GUPPY.cam, GUPPY.camCon, JalneTorGame.getNowHang().hang_location,SCENENUM.one);

        GUPPY.cam.update();


        // The iut tank and water are only set up when that hang has equipment.
        if(JalneTorGame.getIutHang().hangEquipInfo!=null) {
            if (JalneTorGame.getIutHang().GlassModel != null) {
                glass2Instance = JalneTorGame.getIutHang().GlassModel;
            } else {
                glass2Instance = ProtoModel.make(32, GUPPY.wset);
                glass2Instance.collision_body.setContactCallbackFlag(256);
                glass2Instance.collision_body.setContactCallbackFilter(0);
                JalneTorGame.getIutHang().GlassModel = glass2Instance;
            }

            ProtoModel water2Instance;
            if (JalneTorGame.getIutHang().WaterModel != null) {

                water2Instance = JalneTorGame.getIutHang().WaterModel;
            } else {
                water2Instance = ProtoModel.make(34, GUPPY.wset);
                JalneTorGame.getIutHang().WaterModel = water2Instance;
            }


            MyArray.addWithoutDuplication(GUPPY.protoInstances, glass2Instance);
            // The iut tank's body and bounding box only go into the world when guppies live there;
            // without them the model is still drawn but has no collision.
            if(iutHang_guppys.size>0){
                MyArray.addWithoutDuplication(GUPPY.wset,(btRigidBody)glass2Instance.collision_body);
                if(glass2Instance.bounding_box!=null)
                    GUPPY.others.add(glass2Instance.bounding_box);
            }

            MyArray.addWithoutDuplication(GUPPY.protoInstances, water2Instance);

            if(iutHang_guppys.size>0){
                MyArray.addWithoutDuplication(GUPPY.wset,(btRigidBody)water2Instance.collision_body);
                if(water2Instance.bounding_box!=null)
                    GUPPY.others.add(water2Instance.bounding_box);
            }

            // Moves the iut tank and water to the iut hang's place before byunhyan shifts the
            // whole scene.
            Positioning.iutHangInitial(glass2Instance);
            Positioning.iutHangInitial(water2Instance);
        }


        // Living-room locations use the manager's living room model and bedroom locations the
        // bedroom model; other locations leave roomInstance as it was.
        if(JalneTorGame.getNowHang().hang_location== HANG_LOCATION.living1 || JalneTorGame.getNowHang().hang_location==HANG_LOCATION.living2)
            roomInstance=JalneTorGame.getManager().livingroomInstance;
        else if(JalneTorGame.getNowHang().hang_location== HANG_LOCATION.bed1 || JalneTorGame.getNowHang().hang_location==HANG_LOCATION.bed2)
            roomInstance=JalneTorGame.getManager().bedroomInstance;


        roomInstance.transform.scale(1,1,1);
        Positioning.rotateHallLocation(roomInstance);


        // Tiles are built only while the manager's list is empty, and only then added to
        // GUPPY.protoInstances so byunhyan moves and scales them with the scene; they are taken
        // out of that list again after the move.
        if(JalneTorGame.getManager().tileInstances.size==0){
            Positioning.tileSetting(JalneTorGame.getManager().tile_position1,JalneTorGame.getManager().tileInstances);
            GUPPY.protoInstances.addAll(JalneTorGame.getManager().tileInstances);
        }


        // Equipment for the current hang: entries rejected by TVPopupCMap_reject(32) are dropped,
        // then those matching this hang's equipment are kept.
        TVPopupCMapArray nowHang_charger=cmap_group_sliding.pick(new TVPopupCMap_reject(32)).pick(new TVPopupCMap_predicate(JalneTorGame.getNowHang().hangEquipInfo));
        ProtoModel lastInstalled=Positioning.install(JalneTorGame.getManager().tile_position1,GUPPY.protoInstances,GUPPY.others,GUPPY.wset,nowHang_charger,true);
        // The model returned by install is stored as the manager's sand only when its model number
        // is 39.
        if(lastInstalled!=null && lastInstalled.model_number==39) JalneTorGame.getManager().sand=lastInstalled;

        if(JalneTorGame.getIutHang().hangEquipInfo!=null){
            TVPopupCMapArray iutHang_charger=cmap_group_sliding.pick(new TVPopupCMap_reject(32)).pick(new TVPopupCMap_predicate(JalneTorGame.getIutHang().hangEquipInfo));
            Positioning.install(JalneTorGame.getManager().tile_position1,GUPPY.protoInstances,GUPPY.others,GUPPY.wset,iutHang_charger,false);
        }


        //수조 위치의 반대값을 기준점으로 삼는다
        glassInstance.transform.getTranslation(GUPPY.standard);
        GUPPY.standard.x=-GUPPY.standard.x;
        GUPPY.standard.y=-GUPPY.standard.y;
        GUPPY.standard.z=-GUPPY.standard.z;
        // Moves the scene so the tank sits at the origin and scales it by GUPPY.baesu; this must
        // follow every install and camera placement above, as models added later are not moved.
        byunhyan(glassInstance);




        // Removed with identity comparison, so only the tile instances leave the list and they are
        // not drawn as protos.
        GUPPY.protoInstances.removeAll(JalneTorGame.getManager().tileInstances, true);


        allGuppys.pick(new GuppyGenome_predicate(JalneTorGame.getNowHang().hangEquipInfo));

        TVPopupGMapArray gmap_group_sliding=new TVPopupGMapArray(GUPPY.tvPopupG_group_sliding_map);
        gmap_group_sliding.addAll(GUPPY.baby_map);
        TVPopupGMapArray nowHang_gmap=gmap_group_sliding.pick(new TVPopupGMap_predicate(JalneTorGame.getNowHang().hangEquipInfo));
        // Creates the guppies of each hang into the shared steer, animation and physics lists; the
        // true flag marks the current hang and false the iut hang.
        Initialize_unified1.run(GUPPY.others, GUPPY.steerInstances, GUPPY.animationControllers, GUPPY.wset, nowHang_gmap,true);
        if(JalneTorGame.getIutHang().hangEquipInfo!=null) {
            TVPopupGMapArray iutHang_gmap = gmap_group_sliding.pick(new TVPopupGMap_predicate(JalneTorGame.getIutHang().hangEquipInfo));
            Initialize_unified1.run(GUPPY.others, GUPPY.steerInstances, GUPPY.animationControllers, GUPPY.wset, iutHang_gmap, false);
        }


        // When the two hangs together hold more guppies than the visible limit, the iut hang's
        // guppies are hidden, and render then skips their updates and behaviour trees.
        if(JalneTorGame.getManager().guppys.size+JalneTorGame.getManager().guppys_iut.size>GUPPY.CONSTANTS.guppy_visible_limit){
            for(IntMap.Entry<Guppy> entry:JalneTorGame.getManager().guppys_iut){
                entry.value.setVisible(false);
            }
        }
        JalneTorGame.getNowHang().setBoundingBox(true);
        if(JalneTorGame.getIutHang().hangEquipInfo!=null) JalneTorGame.getIutHang().setBoundingBox(false);



        // The manager's food list shows through this screen's feeds array, which is filled with
        // foods belonging to either hang.
        JalneTorGame.getManager().afoods.display_foods=feeds;
        for(aFood af:JalneTorGame.getManager().afoods){
            if(af.hangEquipInfo==JalneTorGame.getNowHang().hangEquipInfo){
                feeds.add(af);
                console.log("여긴ㄱ?");
            }
            if(JalneTorGame.getIutHang().hangEquipInfo!=null && af.hangEquipInfo==JalneTorGame.getIutHang().hangEquipInfo){
                // Food of the iut hang is moved by that hang's object transform so it lands in the
                // iut tank.
                af.transform.mul(JalneTorGame.getIutHang().object);
                feeds.add(af);
                console.log("저긴가/**/");
            }
        }


        start_setting=false;
        if(start_setting){
            GUPPY.pc2.setInitialPose(0,45,-15);
            GUPPY.pc2.addRotation(0,1,0,90);
        }


        if(start_setting){
            Vector3 start=new Vector3(-5,50,5);
            GUPPY.pivot = new LVector3(start);

            Vector3 mouth=new Vector3(GUPPY.pc.getPosition());
            mouth.y+=GUPPY.pc.mouth_pos.y;
            mouth.z+=GUPPY.pc.mouth_pos.x;

            TriangularFloatDistribution df = new TriangularFloatDistribution(0,90,0);

            float bar;
            int temp1=0,temp2=0,temp3=0,temp4=0,temp5=0,temp6=0,temp7=0,temp8=0,temp9=0;
            for(int i=0;i<1000;i++) {
                bar = df.nextFloat();
                if(bar<90) if(bar>80) temp1++;
                if(bar<80) if(bar>70) temp2++;
                if(bar<70) if(bar>60) temp3++;
                if(bar<60) if(bar>50) temp4++;
                if(bar<50) if(bar>40) temp5++;
                if(bar<40) if(bar>30) temp6++;
                if(bar<30) if(bar>20) temp7++;
                if(bar<20) if(bar>10) temp8++;
                if(bar<10) if(bar>0) temp9++;
            }
        }


        if(start_setting){
            Matrix4 glass_mat=new Matrix4();
            glass_mat.set(glassInstance.transform);
            glass_mat.scale(30,30,30);
            BoundingBox box=new BoundingBox(new Vector3(-1.2f,0.26666668f,-2.8666666f),
                    new Vector3(1.2f,2.6f,2.8666666f));
            box.mul(glass_mat);
            new Box3Helper(box,Color.BLUE);
            GUPPY.testb=box;

            Map map=new HashMap<>();
            map.put("ball",25.0);
            map.put("strike",70.0);
            map.put("wild pitch",5.0);
            Random random=new Random();
            new Random();
            int ballCount=0,strikeCount=0,wildPitchCount=0;
            for(int i=0;i<100;i++){
                String result=(String)MyMath.getWeightedRandom(map,random);
                if(result.equals("ball")) ballCount++;
                if(result.equals("strike")) strikeCount++;
                if(result.equals("wild pitch")) wildPitchCount++;
            }

            String[] weight_str="14,7,60,1".split(",");
            float[] weights=new float[weight_str.length];
            for(int i=0;i<weight_str.length;i++){
                weights[i]=Integer.parseInt(weight_str[i]);
            }
            adjustWeight(weights);
        }


        // A second batch, environment and orthographic camera for the TV layer, kept apart from
        // the scene so its models are drawn at their own scale over the UI.
        modelBatchTV=new ModelBatch();
        environmentTV=new Environment();
        environmentTV.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.8f, 0.8f, 0.8f, 1f));
        DirectionalLight dlTV=new DirectionalLight(new Color(0.7f,0.7f,0.7f,1f),
                new Vector3(0,25,10), new Vector3(0,0,0));
        environmentTV.add(dlTV);

        camTV = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camTV.position.set(0,0,50);
        camTV.lookAt(0,0,0);
        camTV.near = 1;
        camTV.far = 300;
        // With the zoom above, the visible span along the shorter side is that side's pixels times
        // 60 over the stage size; when the stage matches the screen that is 60 world units.
        camTV.zoom = camZoomRatio;
        camTV.update();

        // The key processor gets the three sliding popups so it can act on them from key presses.
        keyPro.addPopup(GUPPY.tvPopupG_group_sliding,GUPPY.tvPopupC_group_sliding,GUPPY.tvPopupF_group_sliding);


        Date now=new Date();
        Calendar calendar=new GregorianCalendar();
        calendar.setTime(now);
        calendar.get(Calendar.YEAR);
        calendar.get(Calendar.MONTH);
        calendar.get(Calendar.DAY_OF_MONTH);
        calendar.get(Calendar.HOUR_OF_DAY);
        calendar.get(Calendar.MINUTE);
        now.setTime(now.getTime()+MyMath.transformDuration(3,3));
        calendar.setTime(now);
        calendar.get(Calendar.YEAR);
        calendar.get(Calendar.MONTH);
        calendar.get(Calendar.DAY_OF_MONTH);
        calendar.get(Calendar.HOUR_OF_DAY);
        calendar.get(Calendar.MINUTE);
        MyMath.transformDuration(100);


        //한번에 하나의 팁만 보여준다
        if(GUPPY.configure.visit_count_pg==0 && GUPPY.configure.guppys_freeagent.size==0){
            GUPPY.tip_popup.On(21);
        }
        else if(!GUPPY.configure.is_tip2_see && GUPPY.configure.guppys_freeagent.size>0 && JalneTorGame.getManager().guppys.size==0){
            GUPPY.tip_popup.On(2);
            GUPPY.configure.is_tip2_see=true;
        }
        else if(!GUPPY.configure.is_tip3_see){
            GUPPY.tip_popup.On(3);
            GUPPY.configure.is_tip3_see=true;
        }
        else if(!GUPPY.configure.is_tip4_see){
            GUPPY.tip_popup.On(4);
            GUPPY.configure.is_tip4_see=true;
        }
        else if(!GUPPY.configure.is_tip6_see && JalneTorGame.getManager().guppys.size>0){
            GUPPY.tip_popup.On(6);
            GUPPY.configure.is_tip6_see=true;
        }
        else if(!GUPPY.configure.is_tip7_see && JalneTorGame.getManager().guppys.size>=2){
            GUPPY.tip_popup.On(7);
            GUPPY.configure.is_tip7_see=true;
        }
        else if(!GUPPY.configure.is_ftip2_see && JalneTorGame.getManager().guppys.size>0){
            GUPPY.tip_popup.On(22);
            GUPPY.configure.is_ftip2_see=true;
        }
        else if(JalneTorGame.getManager().guppys.size+JalneTorGame.getManager().guppys_iut.size>GUPPY.CONSTANTS.guppy_visible_limit){
            GUPPY.tip_popup.On(8);
        }
        else if(!GUPPY.configure.is_ftip3_see && JalneTorGame.getManager().lamp!=null){
            GUPPY.tip_popup.On(23);
            GUPPY.configure.is_ftip3_see=true;
        }

        // Counted after the tip choice, so the first visit still sees visit_count_pg as 0; the
        // configuration is saved straight away.
        GUPPY.configure.visit_count_pg++;
        ExternalMemory.configure_file_save(GUPPY.configure);
        JalneTorGame.getManager().myRequestHandler.showAds(false);
}

/**
 * Rescales the weights in place so they sum to 100: 14,7,60,1 sums to 82 and becomes about 17.07,
 * 8.54, 73.17 and 1.22. A zero sum divides by zero and gives NaN or infinite values.
 */
void adjustWeight(float [] weight){
    float firstWeightSum=0.0f;
    for (int k = 0; k < weight.length; k++) {
        firstWeightSum+=weight[k];
    }
    for (int i = 0; i < weight.length; i++) {
        weight[i]=weight[i]/firstWeightSum*100.0f;
    }
}
    private void menu_btn_click() {
        GUPPY.slidingMenu.On();

    }
    /**
     * Leaves the playground: the scene is reset first, then the main menu is set up, and only then
     * is the manager's location switched to the main menu.
     */
    private void back_click_func(){
        resetOutPlayGround.run();
        setBeforeMainMenu.run();
        JalneTorGame.getManager().where= GUPPY.WHERE.MAIN_MENU;
    }
    /**
     * Shows the spoon and OK button on both stages, so rotating the device keeps the feeding state
     * visible.
     */
    void feed_button_click() {
        GUPPY.slidingMenu.Off();

        JalneTorGame.getManager().spoon_p.setVisible(true);
        JalneTorGame.getManager().spoon_l.setVisible(true);

        JalneTorGame.getManager().button_ok_p.setVisible(true);
        JalneTorGame.getManager().button_ok_l.setVisible(true);

    }


    I18NBundle myBundle;

    /**
     * Points to whichever of the two stages is active; render draws it and resize swaps it.
     */
    public HTML html;
    private HTML html_portrait,html_landscape;


    private ModelBatch modelBatch;
    private Environment environment;
    ModelInstance roomInstance;


    InputMultiplexer multiplexer;

    MyContactListener contactListener;

    /**
     * Scratch vector that render uses to read each food's position without allocating.
     */
    Vector3 temV=new Vector3();

    /**
     * glass2Instance stays null when the iut hang has no equipment.
     */
    ProtoModel glassInstance,glass2Instance;

    ModelBatch modelBatchTV;
    Environment environmentTV;
    OrthographicCamera camTV;



    @Override
    public void show() {
    }



    //수조 기준으로 모든 물체와 방, 카메라를 원점 이동 후 baesu배 확대
    private void byunhyan(ProtoModel p){
        float baesu=GUPPY.baesu;
        float tx=-p.transform.getValues()[12];
        float ty=-p.transform.getValues()[13];
        float tz=-p.transform.getValues()[14];

        for(int i=0;i<GUPPY.protoInstances.size;i++){
            ProtoModel proto=GUPPY.protoInstances.get(i);
            // Each model is scaled by baesu and its position becomes (position minus pivot) times
            // baesu; with the tank at 10,5,-3 and baesu 30, a model at 12,5,-3 ends at 60,0,0.
            proto.setTotalScale(baesu);
            float[] values=proto.transform.getValues();
            float newX=(values[12]+tx)*baesu;
            float newY=(values[13]+ty)*baesu;
            float newZ=(values[14]+tz)*baesu;
            proto.transform.setTranslation(newX,newY,newZ);
            // The bounding box and physics body are resynced so collisions and culling match the
            // moved model.
            if(proto.bounding_box!=null) proto.bounding_box.transform.set(proto.transform);
            if(proto.collision_body!=null) proto.collision_body.setWorldTransform(proto.transform);
        }

        float[] room_values=roomInstance.transform.getValues();
        float roomX=(room_values[12]+tx)*baesu;
        float roomY=(room_values[13]+ty)*baesu;
        float roomZ=(room_values[14]+tz)*baesu;
        roomInstance.transform.setTranslation(roomX,roomY,roomZ);
        // Matrix4.scale multiplies the scale on the local side, so it enlarges the room without
        // changing the translation just set.
        roomInstance.transform.scale(baesu,baesu,baesu);

        // The camera and its controller target go through the same move and scale, so the view of
        // the tank is unchanged after scaling.
        GUPPY.cam.position.x=(GUPPY.cam.position.x+tx)*baesu;
        GUPPY.cam.position.y=(GUPPY.cam.position.y+ty)*baesu;
        GUPPY.cam.position.z=(GUPPY.cam.position.z+tz)*baesu;

        GUPPY.camCon.target.x=(GUPPY.camCon.target.x+tx)*baesu;
        GUPPY.camCon.target.y=(GUPPY.camCon.target.y+ty)*baesu;
        GUPPY.camCon.target.z=(GUPPY.camCon.target.z+tz)*baesu;

        GUPPY.cam.lookAt(GUPPY.camCon.target.x,GUPPY.camCon.target.y,GUPPY.camCon.target.z);

        // Far is raised to 10000 because all distances have just grown by baesu.
        GUPPY.cam.far=10000f;
        GUPPY.cam.update();
    }

    /**
     * Adds the offset before scaling, so it is in unscaled units. With offset equal to standard,
     * one model lands where the bulk version would have put it.
     */
    public void byunhyan(Vector3 offset,ProtoModel p){
        float tx=offset.x;
        float ty=offset.y;
        float tz=offset.z;

        // Calling this twice on the same model scales its position and size twice, so each model
        // should go through it once.
        p.setTotalScale(GUPPY.baesu);
        float newX=p.transform.getValues()[12]+tx;
        float newY=p.transform.getValues()[13]+ty;
        float newZ=p.transform.getValues()[14]+tz;
        p.transform.setTranslation(newX*GUPPY.baesu,newY*GUPPY.baesu,newZ*GUPPY.baesu);
        if(p.bounding_box!=null) p.bounding_box.transform.set(p.transform);
        if(p.collision_body!=null) p.collision_body.setWorldTransform(p.transform);
    }




    /**
     * Applies only the camera part of the scene move; resize calls it with GUPPY.standard right
     * after CameraPositioning has put the camera back in unscaled coordinates, so the camera joins
     * the already scaled scene.
     */
    public void byunhyan(Vector3 offset){
        float[] values = new float[]{30,0,0,0,0,30,0,0,0,0,30,0,0,0,0,1};
        float baesu=GUPPY.baesu;
        float tx=offset.x;
        float ty=offset.y;
        float tz=offset.z;

        // With offset -10,-5,3 and baesu 30, a camera at 10,25,20 ends at 0,600,690.
        GUPPY.cam.position.x=(GUPPY.cam.position.x+tx)*baesu;
        GUPPY.cam.position.y=(GUPPY.cam.position.y+ty)*baesu;
        GUPPY.cam.position.z=(GUPPY.cam.position.z+tz)*baesu;

        GUPPY.camCon.target.x=(GUPPY.camCon.target.x+tx)*baesu;
        GUPPY.camCon.target.y=(GUPPY.camCon.target.y+ty)*baesu;
        GUPPY.camCon.target.z=(GUPPY.camCon.target.z+tz)*baesu;

        GUPPY.cam.lookAt(GUPPY.camCon.target.x,GUPPY.camCon.target.y,GUPPY.camCon.target.z);

        GUPPY.cam.far=10000f;
        GUPPY.cam.update();

    }


    /**
     * Four corners in clip space from -1 to 1, each as x, y, z then u, v; with no index buffer
     * they must be drawn as a triangle fan to cover the quad, and the caller must dispose the
     * mesh.
     */
    public Mesh createFullScreenQuad(){
        float[] verts=new float[]{-1,-1,0,0,0, 1,-1,0,1,0, 1,1,0,1,1, -1,1,0,0,1};
        Mesh mesh=new Mesh(true,4,0,new VertexAttribute(VertexAttributes.Usage.Position,3,"a_position"),
                new VertexAttribute(VertexAttributes.Usage.TextureCoordinates,2,"a_texCoord0"));
        mesh.setVertices(verts);
        return mesh;
    }


    /**
     * Seconds since the swim animations were last chosen; once it passes 1 every guppy's animation
     * is chosen in that frame and the counter is reset.
     */
    float term1=0;
    /**
     * Sum of what the FCBatch calls report for this frame, reset before drawing.
     */
    int visibleCount;
    @Override
    public void render(float delta) {


        // The step is capped at 1/30 s, so a 0.1 s hitch advances AI and physics by only about
        // 0.033 s.
        float deltaTime = Math.min(1f/30f, Gdx.graphics.getDeltaTime());

        // Messages are dispatched before the AI clock moves, so behaviour trees stepped below see
        // them this frame.
        MessageManagerC.getInstance().update();

        GdxAI.getTimepiece().update(deltaTime);




        term1+=delta;

        // Every steer instance is cast to Guppy; dead guppies are skipped, and so are hidden ones,
        // which get no movement or behaviour step.
        for(SteerModel sm:GUPPY.steerInstances){
                Guppy guppy=(Guppy) sm;
                if(guppy.genome.guppyDescriptionData.isDead) continue;



                if(sm.isVisible()){
                    sm.update(GdxAI.getTimepiece().getDeltaTime());
                    guppy.getBehaviorTree().step();

                    //속도에 따라 헤엄 애니메이션을 바꾼다
                    if (term1 > 1) {

                        // Squared speed avoids a square root: above 100 (speed over 10) swing and
                        // stir run, above 50 (about 7.07) swing runs with the half-slow stir,
                        // otherwise only the half-slow stir runs.
                        float speedSquared=sm.getLinearVelocity().len2();
                        if(speedSquared>100 )
                        {
                            guppy.getAnimationControllers().get("swing").paused = false;

                            guppy.getAnimationControllers().get("stir").paused = false;
                            guppy.getAnimationControllers().get("stir_half_slow").paused = true;
                        }
                        else if(speedSquared>50){
                            guppy.getAnimationControllers().get("swing").paused = false;

                            guppy.getAnimationControllers().get("stir").paused = true;
                            guppy.getAnimationControllers().get("stir_half_slow").paused = false;
                        }
                        else{
                            guppy.getAnimationControllers().get("swing").paused = true;

                            guppy.getAnimationControllers().get("stir").paused = true;
                            guppy.getAnimationControllers().get("stir_half_slow").paused = false;
                        }
                    }
                }


            }
            // Reset after the loop, not inside it, so every guppy gets its check in the same
            // frame.
            if(term1>1) term1=0;



        // Food not held by a guppy and above y 5 moves along y by its speed each frame, at a tenth
        // of it below y 20; e.g. speed -2 at y 30 moves -2, at y 15 moves -0.2. The step is per
        // frame, not per second, and stops once y reaches 5.
        if(JalneTorGame.getManager().afoods.size>0){
            for(int i=0;i<JalneTorGame.getManager().afoods.size;i++){
                aFood food=JalneTorGame.getManager().afoods.get(i);
                food.transform.getTranslation(temV);
                if(temV.y>5f && food.guppy==null){
                    float real_speed=food.speed;
                    if(temV.y<20f) real_speed=food.speed/10f;
                    food.transform.trn(0,real_speed,0);
                }
            }
        }




        // Up to 5 fixed substeps of 1/60 s; with the 1/30 s cap above, two substeps cover a frame.
        GUPPY.wset.stepSimulation(deltaTime,5,1f/60f);
        GUPPY.camCon.update();

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT |GL20.GL_DEPTH_BUFFER_BIT );


        visibleCount=0;


        // Drawn in order: room, others, food, protos, then guppies, all with the scene camera and
        // lights.
        modelBatch.begin(GUPPY.cam);

        visibleCount+=FCBatch.render(modelBatch,roomInstance, environment);
        visibleCount+=FCBatch.render1(modelBatch, GUPPY.others, environment);

        visibleCount+=FCBatch.render(modelBatch, feeds, environment);


        visibleCount+=FCBatch.render2(modelBatch,GUPPY.protoInstances,environment);



        visibleCount+=FCBatch.render3(modelBatch, GUPPY.steerInstances, environment);





        modelBatch.end();





        // Controllers move after the draw, so new poses show in the next frame; null entries are
        // skipped.
        for (AnimationController controller : GUPPY.animationControllers) {
            if (controller == null)
                continue;

            controller.update(deltaTime);
        }



        // Keeps the info popup next to its guppy: the guppy's position is projected to screen
        // space, then the popup is centred on that x and placed one full popup height below that
        // y.
        if(GUPPY.infoPopup.isOn()){
            Guppy caller=(Guppy) GUPPY.infoPopup.caller;
            Vector3 trans=caller.getPosition();
            Vector3 screen_pos=GUPPY.cam.project(trans);

            GUPPY.infoPopup.popup_bg.setPosition(screen_pos.x-GUPPY.infoPopup.half_width, screen_pos.y-GUPPY.infoPopup.full_height);
        }



        // The UI stage is drawn after the 3D scene so it sits on top.
        html.act(delta);
        html.draw();


        // While the waiting popup is visible the asset manager is pumped once per frame; at full
        // progress the popup closes, and another frame is requested either way.
        if(GUPPY.waitingPopup.popup_bg.isVisible()){
            JalneTorGame.getManager().assets.update();
            float progress=JalneTorGame.getManager().assets.getProgress();
            console.log(progress);
            if(progress>=1){
                GUPPY.waitingPopup.Off();
                Gdx.graphics.requestRendering();
            }
            else{
                Gdx.graphics.requestRendering();
            }
        }


        // The TV layer is drawn last, over the scene and the UI, with its own camera and lights.
        modelBatchTV.begin(camTV);
        modelBatchTV.render(GUPPY.slidingSteers,environmentTV);
        modelBatchTV.render(GUPPY.slidingProtos,environmentTV);
        modelBatchTV.end();


        // While water is running, the bars gain water_p_speed per frame; at 0.5 per frame a bar
        // goes from 0 to 100 in 200 frames. Both bars take the portrait bar's value.
        if(JalneTorGame.getManager().water_on){
            float value=JalneTorGame.getManager().water_progress_p.getValue();
            // At 100 the confirmation popup opens, with a different message when any guppy of the
            // current hang matches an entry of GUPPY.baby_map, and water_on is cleared so this
            // runs once; the increment below still runs in that frame.
            if(value>=100){
                //부화중인 새끼가 있는지 확인
                boolean has_baby=false;
                for(IntMap.Entry<Guppy> entry:JalneTorGame.getManager().guppys){
                    Guppy guppy=entry.value;
                    for(TVPopupG_group2.Map baby:GUPPY.baby_map){
                        if(baby.thisModelObject!=null && baby.thisModelObject.equals(guppy)){
                            has_baby=true;
                            break;
                        }
                    }
                    if(has_baby) break;
                }
                if(has_baby) GUPPY.change_confirm.alrim1.label.setText(myBundle.format("water_change_alrim4"));
                else GUPPY.change_confirm.alrim1.label.setText(myBundle.format("water_change_alrim3"));
                GUPPY.change_confirm.alrim2.label.setText("");
                GUPPY.change_confirm.On(JalneTorGame.getManager().water_progress_p);
                JalneTorGame.getManager().water_on=false;
            }
            float next_value=value+GUPPY.CONSTANTS.water_p_speed;
            JalneTorGame.getManager().water_progress_p.setValue(next_value);
            JalneTorGame.getManager().water_progress_l.setValue(next_value);
        }
    }








    @Override
    public void resize(int width, int height) {

        // Portrait when taller than wide: the landscape stage is replaced by the portrait stage at
        // the same multiplexer slot, keeping input order; indexOf gives -1 when the portrait stage
        // is already in, and nothing changes.
        if(height>width){
            int index=multiplexer.getProcessors().indexOf(html_landscape,true);
            if(index!=-1) multiplexer.getProcessors().set(index,html_portrait);
            // The viewport update centres the stage camera, keeping the stretch viewport's fixed
            // world size over the new window size.
            html_portrait.getViewport().update(width, height, true);
            html=html_portrait;
            GUPPY.cam.viewportWidth=width;
            GUPPY.cam.viewportHeight=height;

            // The camera is reset to its unscaled place first and byunhyan then re-applies the
            // scene's move and scale; calling byunhyan without this reset would scale the camera
            // twice.
            if(!isLocationSituation) CameraPositioning.setInPlayGround(GUPPY.cam, GUPPY.camCon, JalneTorGame.getNowHang().hang_location,SCENENUM.one);
            else CameraPositioning.setInPlayGround(GUPPY.cam, GUPPY.camCon, JalneTorGame.getNowHang().hang_location,SCENENUM.two);

            byunhyan(GUPPY.standard);
            GUPPY.cam.update();

            // The TV camera takes the new window size but keeps the zoom set in the constructor.
            camTV.viewportWidth=width;
            camTV.viewportHeight=height;

            camTV.update();

        }
        else{
            // Landscape mirror of the branch above, using SCENENUM.three instead of two when
            // isLocationSituation is set.
            int index=multiplexer.getProcessors().indexOf(html_portrait,true);
            if(index!=-1) multiplexer.getProcessors().set(index,html_landscape);
            html_landscape.getViewport().update(width, height, true);
            html=html_landscape;
            GUPPY.cam.viewportWidth=width;
            GUPPY.cam.viewportHeight=height;
            if(!isLocationSituation) CameraPositioning.setInPlayGround(GUPPY.cam, GUPPY.camCon, JalneTorGame.getNowHang().hang_location,SCENENUM.one);
            else CameraPositioning.setInPlayGround(GUPPY.cam, GUPPY.camCon, JalneTorGame.getNowHang().hang_location,SCENENUM.three);

            byunhyan(GUPPY.standard);
            GUPPY.cam.update();


            camTV.viewportWidth=width;
            camTV.viewportHeight=height;

            camTV.update();
        }

        //팝업
        // Popups are sized in the stage's own units, which the stretch viewport keeps fixed
        // whatever the window's size.
        width=(int)html.getWidth();
        height=(int)html.getHeight();
        // Each popup is laid out again for the active stage.
        GUPPY.slidingMenu.resizeAct(html,width,height);
        GUPPY.waitingPopup.resize(html,width,height);
        GUPPY.locationPopup.resize(html,width,height);
        GUPPY.change_confirm.resize(html,width,height);
        GUPPY.no_feed_popup.resize(html,width,height);
        GUPPY.tvPopupG_group_sliding.resize(html,width,height);
        GUPPY.tvPopupC_group_sliding.resize(html,width,height);
        GUPPY.tvPopupF_group_sliding.resize(html,width,height);
        GUPPY.infoPopup.resize(html,width,height);
        GUPPY.tip_popup.resize(html,width,height);



    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

        // Disposing the contact listener stops physics callbacks into this screen before the
        // stages and batches go.
        contactListener.dispose();
        contactListener=null;



        modelBatch.dispose();
        modelBatch=null;
        modelBatchTV.dispose();
        modelBatchTV=null;





        // Both stages are disposed, not just the active one, since each holds its own actors.
        html_portrait.dispose();
        html_portrait=null;
        html_landscape.dispose();
        html_landscape=null;




        html=null;

    }




    /**
     * Turns physics contacts into flags on guppies: each body's user value is classified by
     * GUPPY.whatType, and a guppy's user value must be a key in either the current or the iut
     * guppy map, as the lookup tries one then the other.
     */
    class MyContactListener extends ContactListener {
        @Override
        public boolean onContactAdded(btManifoldPoint cp, int userValue0, int partId0, int index0, boolean match0,
                                      int userValue1, int partId1, int index1, boolean match1) {
            BULLET_OBJECT_TYPE body0=GUPPY.whatType(userValue0);
            BULLET_OBJECT_TYPE body1=GUPPY.whatType(userValue1);

            if(body0==BULLET_OBJECT_TYPE.guppy && body1==BULLET_OBJECT_TYPE.hang){
                Guppy guppy1=JalneTorGame.getManager().guppys.get(userValue0);
                if(guppy1==null) guppy1=JalneTorGame.getManager().guppys_iut.get(userValue0);
                // Both branches read the point on body A, whichever of the two bodies is the
                // guppy.
                cp.getPositionWorldOnA(outV);
                // Only contacts above y 4 count as hitting the wall, and only the first one is
                // recorded: meetPoint is set once and stays until something else clears it.
                if(outV.y>4f){
                    if(guppy1.meetPoint==null){
                        guppy1.isJustHitWall=true;
                        guppy1.meetPoint=new Vector3(outV);
                    }
                }
            }
            if(body0==BULLET_OBJECT_TYPE.hang && body1==BULLET_OBJECT_TYPE.guppy){
                Guppy guppy1=JalneTorGame.getManager().guppys.get(userValue1);
                if(guppy1==null) guppy1=JalneTorGame.getManager().guppys_iut.get(userValue1);
                cp.getPositionWorldOnA(outV);
                if(outV.y>4f){
                    if(guppy1.meetPoint==null){
                        guppy1.isJustHitWall=true;
                        guppy1.meetPoint=new Vector3(outV);
                    }
                }

            }

            if(body0==BULLET_OBJECT_TYPE.guppy && body1==BULLET_OBJECT_TYPE.obstacle){
                Guppy guppy1=JalneTorGame.getManager().guppys.get(userValue0);
                if(guppy1==null) guppy1=JalneTorGame.getManager().guppys_iut.get(userValue0);
                cp.getPositionWorldOnA(outV);
                // An obstacle hit is flagged only when the guppy moves faster than 10.
                if(guppy1.getLinearVelocity().len()>10) guppy1.isJustHitObstacle=true;
            }
            if(body0==BULLET_OBJECT_TYPE.obstacle && body1==BULLET_OBJECT_TYPE.guppy){
                Guppy guppy1=JalneTorGame.getManager().guppys.get(userValue1);
                if(guppy1==null) guppy1=JalneTorGame.getManager().guppys_iut.get(userValue1);
                cp.getPositionWorldOnA(outV);
                if(guppy1.getLinearVelocity().len()>10) guppy1.isJustHitObstacle=true;
            }

            // Returning true reports that the contact was handled; nothing about the contact point
            // is changed.
            return true;
        }

        @Override
        public void onContactEnded(int userValue0, boolean match0, int userValue1, boolean match1) {

        }
    }

}
