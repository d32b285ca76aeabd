/*
 * Handles keyboard and touch input for the guppy tank scene as a libGDX InputProcessor. Many key
 * presses replace the steering behaviour of the global GUPPY.pc fish after resetting its limits.
 * BACK and MENU check a fixed order of open layers (registered popups, sliding menu, spoon panel,
 * cancel/ok buttons) and close or toggle at most one layer per press. Touches are routed by which
 * UI element is visible. During a water change they pick decorations and then guppies with rays
 * and file an icon for each. During tile selection they cast a Bullet ray onto the floor and
 * colour the tiles under the hit. The static ray fields and rayTest form a reusable closest-hit
 * query against the world given to setWorld, which setTargetPosition combines with the viewport,
 * target and offset setters.
 */
package com.jalnetor.myguppy.event;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.ai.btree.BehaviorTree;
import com.badlogic.gdx.ai.steer.limiters.NullLimiter;
import com.badlogic.gdx.ai.utils.Collision;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.physics.bullet.collision.AllHitsRayResultCallback;
import com.badlogic.gdx.physics.bullet.collision.ClosestRayResultCallback;
import com.badlogic.gdx.physics.bullet.collision.btCollisionObject;
import com.badlogic.gdx.physics.bullet.collision.btCollisionObjectConstArray;
import com.badlogic.gdx.physics.bullet.collision.btCollisionWorld;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.cerebrum.steering.BlendedSteering;
import com.jalnetor.myguppy.cerebrum.steering.LVector3;
import com.jalnetor.myguppy.cerebrum.steering.angular.continued.LookPivot;
import com.jalnetor.myguppy.cerebrum.steering.angular.continued.LookWhereYouAreGoing3D;
import com.jalnetor.myguppy.cerebrum.steering.angular.terminal.LoveMakingLook;
import com.jalnetor.myguppy.cerebrum.steering.angular.terminal.ResetOrientation;
import com.jalnetor.myguppy.cerebrum.steering.angular.terminal.RestoreOrientation;
import com.jalnetor.myguppy.cerebrum.steering.linear.continued.GoSt;
import com.jalnetor.myguppy.cerebrum.steering.linear.terminal.Arrive;
import com.jalnetor.myguppy.cerebrum.steering.linear.terminal.FoodArrive;
import com.jalnetor.myguppy.cerebrum.steering.linear.terminal.PivotRoundArrive;
import com.jalnetor.myguppy.cerebrum.steering.linear.terminal.Stop;
import com.jalnetor.myguppy.cerebrum.steering.unique.terminal.IdleSteer;
import com.jalnetor.myguppy.cerebrum.steering.ztest.JustLook;
import com.jalnetor.myguppy.cerebrum.steering.ztest.ReBound;
import com.jalnetor.myguppy.cerebrum.steering.ztest.giveTorque;
import com.jalnetor.myguppy.file.dataType.BOOLEAN3;
import com.jalnetor.myguppy.file.dataType.BULLET_OBJECT_TYPE;
import com.jalnetor.myguppy.file.dataType.SCENENUM;
import com.jalnetor.myguppy.file.dataType.SEX;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.object.MySound;
import com.jalnetor.myguppy.object.ProtoModel;
import com.jalnetor.myguppy.object.SteerModel;
import com.jalnetor.myguppy.object.TileInformation;
import com.jalnetor.myguppy.running.CameraPositioning;
import com.jalnetor.myguppy.running.Positioning;
import com.jalnetor.myguppy.running.resetOutPlayGround;
import com.jalnetor.myguppy.running.setBeforeMainMenu;
import com.jalnetor.myguppy.scene.btreeNsteer.PlayGroundControl;
import com.jalnetor.myguppy.scene.menuNpopup.Popup_interface;
import com.jalnetor.myguppy.util.Img;
import com.jalnetor.myguppy.util.console;
import com.jalnetor.myguppy.util.message.MessageManagerC;

/**
 * 이벤트 처리기 구현합니다.
 *
 */
public
class KeyProcess_raycast implements InputProcessor {

    /**
     * Scratch storage shared by every instance: rayTest writes the hit point and normal into
     * output, and setTargetPosition reads output.point afterwards.
     */
    private static final Collision<Vector3> output = new Collision<Vector3>(new Vector3(), new Vector3());
    /**
     * Start and end of the ray for rayTest; the callback below is built on these same vectors, and
     * rayTest overwrites both on each call.
     */
    private static final Vector3 rayFrom = new Vector3(), rayTo = new Vector3();
    /**
     * A single closest-hit callback is reused for every query instead of a new native object each
     * time; rayTest resets its hit object and fraction before every test so that an earlier hit
     * cannot be reported again.
     */
    private static final ClosestRayResultCallback callback = new ClosestRayResultCallback(rayFrom, rayTo);
    /**
     * The object that setTargetPosition moves; both its transform and its collision_body are
     * updated, so the drawn model and the physics body stay together.
     */
    SteerModel target;
    /**
     * Added to the ground hit point when the target is moved, so the target sits at this offset
     * from the point picked.
     */
    Vector3 offset;
    /**
     * setTargetPosition takes its pick ray from this viewport, unlike touchDown, which uses
     * GUPPY.cam.
     */
    Viewport viewport;

    /**
     * Stays null when the no-argument constructor is used.
     */
    PlayGroundControl playground = null;
    /**
     * The world queried by rayTest; touchDown queries GUPPY.wset.dynamicsWorld instead.
     */
    btCollisionWorld world;
    /**
     * BACK and MENU check these in insertion order, and the first one that is on decides the
     * outcome.
     */
    Array<Popup_interface> popups = new Array<Popup_interface>();
    /**
     * Set by SPACE; while it is true, touchDragged reports drags as handled and setTargetPosition
     * moves the target.
     */
    boolean moveTarget = false;

    public KeyProcess_raycast(){
    }

    public KeyProcess_raycast(PlayGroundControl playground){
        this.playground = playground;
    }

    /**
     * Appends each popup in argument order; Array accepts duplicates, so a popup passed twice is
     * checked twice.
     */
    public void addPopup(Popup_interface... popupheads){
        for(int i = 0; i < popupheads.length; i ++){
            popups.add(popupheads[i]);
        }
    }

    public
    void setTarget(SteerModel target) {
        this.target = target;
    }

    public
    void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }

    public
    void setWorld(btCollisionWorld world) {
        this.world = world;
    }

    /**
     * The vector is stored as given, not copied, so later changes by the caller shift where
     * setTargetPosition places the target.
     */
    public void setOffset(Vector3 offset) {
        this.offset = offset;
    }

    /**
     * Polls Gdx.input directly rather than through the callbacks, so it logs only when something
     * calls it. It logs the names of the pressed buttons when a touch began this frame, and the
     * delta of each pointer that moved.
     */
    public void run() {
        if (Gdx.input.justTouched()) {
            Gdx.app.log("Input Test", "just touched, button: " + (Gdx.input.isButtonPressed(Input.Buttons.LEFT) ? "left " : "")
                + (Gdx.input.isButtonPressed(Input.Buttons.MIDDLE) ? "middle " : "")
                + (Gdx.input.isButtonPressed(Input.Buttons.RIGHT) ? "right" : "")
                + (Gdx.input.isButtonPressed(Input.Buttons.BACK) ? "back" : "")
                + (Gdx.input.isButtonPressed(Input.Buttons.FORWARD) ? "forward" : ""));
        }

        // Pointers 0 to 9 are scanned, and a pointer whose delta is zero on both axes is skipped.
        for (int i = 0; i < 10; i++) {
            if (Gdx.input.getDeltaX(i) != 0 || Gdx.input.getDeltaY(i) != 0) {
                Gdx.app.log("Input Test", "delta[" + i + "]: " + Gdx.input.getDeltaX(i) + ", " + Gdx.input.getDeltaY(i));
            }
        }
    }

    /**
     * Dispatches on the key code. Each key that installs a behaviour replaces whatever behaviour
     * GUPPY.pc had. Only SPACE, and the BACK or MENU cases that change something, return true;
     * every other key returns false, so the event goes on to any later processor.
     */
    @Override
    public boolean keyDown (int keycode) {
        // The bundle is read here so that BACK can compare the ok button's label with the
        // localised "popup_button_ok" text; AssetManager.get throws if the asset is not loaded.
        I18NBundle myBundle = JalneTorGame
            .getManager().assets.get("i18n/MyBundle", I18NBundle.class);

        // C is checked before the switch and has no case in it, so it only logs the camera
        // position, the controller target and the up vector, then returns false.
        if(keycode == Input.Keys.C){
            console.log("위치", GUPPY.cam.position);
            console.log("중심", GUPPY.camCon.target);
            console.log("up", GUPPY.cam.up);
        }

        switch(keycode)
        {
            case Input.Keys.NUM_0:
                // NUM_0 keeps the linear limits at 100 but uses angular acceleration 40, while
                // every other key that sets this limit uses 100.
                GUPPY.pc.setIndependentFacing(true);
                GUPPY.pc.setMaxLinearSpeed(100f);
                GUPPY.pc.setMaxLinearAcceleration(100f);

                GUPPY.pc.setMaxAngularSpeed(15f);
                GUPPY.pc.setMaxAngularAcceleration(40f);
                // The deceleration radius is π.
                ResetOrientation sb3 = new ResetOrientation(GUPPY.pc)
                    .setAlignTolerance(0.001f)
                    .setDecelerationRadius(MathUtils.PI)
                    .setTimeToTarget(0.1f);
                // setSteeringBehavior replaces the previous behaviour; nothing here keeps the old
                // one.
                GUPPY.pc.setSteeringBehavior(sb3);
                break;
            // NUM_1 to NUM_4 share one body; the key only picks the yaw angle, and their angular
            // speed limit of 8 is lower than the 15 used by the other keys.
            case Input.Keys.NUM_1:
            case Input.Keys.NUM_2:
            case Input.Keys.NUM_3:
            case Input.Keys.NUM_4:
                GUPPY.pc.setIndependentFacing(true);
                GUPPY.pc.setMaxLinearSpeed(100f);
                GUPPY.pc.setMaxLinearAcceleration(100f);

                GUPPY.pc.setMaxAngularSpeed(8f);
                GUPPY.pc.setMaxAngularAcceleration(100);
                Matrix4 target_ = new Matrix4();
                // For example, NUM_3 gives 270, so target_ becomes a rotation of 270 degrees about
                // +Y; the 360 degrees of NUM_4 is the same orientation as 0.
                float degrees = 0;
                if(keycode == Input.Keys.NUM_4){
                    degrees = 360;
                } else if(keycode == Input.Keys.NUM_3) {
                    degrees = 270;
                } else if(keycode == Input.Keys.NUM_2) {
                    degrees = 180;
                } else if(keycode == Input.Keys.NUM_1) {
                    degrees = 90;
                }

                // setToRotation takes the angle in degrees and builds a pure rotation with no
                // translation.
                target_.setToRotation(0, 1, 0, degrees);
                RestoreOrientation sb4 = new RestoreOrientation(GUPPY.pc, target_)
                    .setAlignTolerance(0.001f)
                    .setDecelerationRadius(MathUtils.PI)
                    .setTimeToTarget(0.1f);
                GUPPY.pc.setSteeringBehavior(sb4);
                break;
            case Input.Keys.NUM_5:
                // Two fixed vectors are passed to giveTorque, and the fish's limits stay as the
                // previous key left them.
                giveTorque gt = new giveTorque(GUPPY.pc,new Vector3(8f,7f,9f),new Vector3(0f,0f,7f));
                GUPPY.pc.setSteeringBehavior(gt);
                break;
            case Input.Keys.NUM_6:
                GUPPY.pc.setIndependentFacing(true);
                GUPPY.pc.setMaxLinearSpeed(100f);
                GUPPY.pc.setMaxLinearAcceleration(100f);

                GUPPY.pc.setMaxAngularSpeed(15f);
                GUPPY.pc.setMaxAngularAcceleration(100f);
                // Besides the shared orientation settings, this behaviour also takes a status
                // tolerance of 0.01.
                IdleSteer sb5 = new IdleSteer(GUPPY.pc)
                    .setAlignTolerance(0.001f)
                    .setDecelerationRadius(MathUtils.PI)
                    .setTimeToTarget(0.1f)
                    .setStatusTolerance(0.01f);
                GUPPY.pc.setSteeringBehavior(sb5);
                break;
            case Input.Keys.NUM_7:
                GUPPY.pc.setIndependentFacing(true);
                GUPPY.pc.setMaxLinearSpeed(100f);
                GUPPY.pc.setMaxLinearAcceleration(100f);

                GUPPY.pc.setMaxAngularSpeed(15f);
                GUPPY.pc.setMaxAngularAcceleration(100f);
                // A fixed world point (0, 30, -60); the deceleration radius of 80 and the arrival
                // tolerance of 0.001 apply to the distance from it.
                LVector3 arriveTarget = new LVector3(new Vector3(0,30,-60));
                Arrive arrive = new Arrive<>(GUPPY.pc, arriveTarget)
                    .setTimeToTarget(0.1f)
                    .setArrivalTolerance(0.001f)
                    .setDecelerationRadius(80);
                GUPPY.pc.setSteeringBehavior(arrive);
                break;
            case Input.Keys.NUM_8:
                GUPPY.pc.setIndependentFacing(true);
                GUPPY.pc.setMaxLinearSpeed(100f);
                GUPPY.pc.setMaxLinearAcceleration(100f);

                GUPPY.pc.setMaxAngularSpeed(15f);
                GUPPY.pc.setMaxAngularAcceleration(100f);
                // GoSt gets only the fish and the value 20f, with no target point.
                GoSt goSt = new GoSt(GUPPY.pc,20f).setTimeToTarget(0.1f);
                GUPPY.pc.setSteeringBehavior(goSt);
                break;
            case Input.Keys.NUM_9:
                GUPPY.pc.setIndependentFacing(true);
                GUPPY.pc.setMaxLinearSpeed(100f);
                GUPPY.pc.setMaxLinearAcceleration(100f);

                GUPPY.pc.setMaxAngularSpeed(15f);
                GUPPY.pc.setMaxAngularAcceleration(100f);
                // Stop is given only a time to target of 0.1 on top of the usual limits.
                Stop stop = new Stop(GUPPY.pc).setTimeToTarget(0.1f);
                GUPPY.pc.setSteeringBehavior(stop);
                break;
            case Input.Keys.UP:
                // UP and DOWN only flip chaseFemale and leave the running behaviour in place.
                GUPPY.pc.chaseFemale = false;
                break;
            case Input.Keys.DOWN:
                GUPPY.pc.chaseFemale = true;
                break;
            // LEFT has a case but does nothing, so keyDown returns false.
            case Input.Keys.LEFT:
                break;
            case Input.Keys.RIGHT:
                // Logs max linear speed, max angular speed, max linear acceleration and max
                // angular acceleration, in that order.
                console.log(new float[]{GUPPY.pc.getMaxLinearSpeed(), GUPPY.pc.getMaxAngularSpeed(), GUPPY.pc.getMaxLinearAcceleration(), GUPPY.pc.getMaxAngularAcceleration()});
                // Only a restore orientation has these settings to show.
                if(GUPPY.pc.getSteeringBehavior() instanceof RestoreOrientation)
                    console.log(new float[]{((RestoreOrientation) GUPPY.pc.getSteeringBehavior()).getDecelerationRadius(), ((RestoreOrientation) GUPPY.pc.getSteeringBehavior()).getAlignTolerance(), ((RestoreOrientation) GUPPY.pc.getSteeringBehavior()).getTimeToTarget()});
                break;
            case Input.Keys.F:
                // F blends two behaviours centred on GUPPY.pivot: one arriving around it with the
                // -50f value and one turning towards it, each weighted 0.5.
                LookPivot lookp = new LookPivot(GUPPY.pc,GUPPY.pivot)
                    .setAlignTolerance(0.001f)
                    .setDecelerationRadius(MathUtils.PI)
                    .setTimeToTarget(0.1f);
                PivotRoundArrive arrivep = new PivotRoundArrive(GUPPY.pc, GUPPY.pivot,-50f)
                    .setTimeToTarget(0.1f)
                    .setArrivalTolerance(0.001f)
                    .setDecelerationRadius(80);
                // The blend gets NullLimiter.NEUTRAL_LIMITER, whose maxima are unbounded, as its
                // limiter rather than the fish's own limits.
                BlendedSteering blendp = new BlendedSteering(GUPPY.pc).setLimiter(NullLimiter.NEUTRAL_LIMITER)
                    .add(arrivep, 0.5f)
                    .add(lookp, 0.5f);
                GUPPY.pc.setSteeringBehavior(blendp);
                break;
            case Input.Keys.G:
                console.log("레스토아");
                // G holds the current yaw. getOrientationY() is treated as radians and converted
                // because setToRotation expects degrees, so 1.5708 becomes about 90. Unlike the
                // other keys, G leaves the limits and tolerances unchanged.
                Matrix4 target2 = new Matrix4();
                console.log(new float[]{GUPPY.pc.getOrientationY()*MathUtils.radiansToDegrees});
                target2.setToRotation(0, 1, 0, GUPPY.pc.getOrientationY()*MathUtils.radiansToDegrees);
                RestoreOrientation sb = new RestoreOrientation(GUPPY.pc, target2);
                GUPPY.pc.setSteeringBehavior(sb);
                break;
            case Input.Keys.H:
                LookWhereYouAreGoing3D lp = new LookWhereYouAreGoing3D(GUPPY.pc);
                // Needs at least one entry in afoods. getTranslation fills a fresh vector, so the
                // target is where the food was when H was pressed, not where it is later.
                LVector3 foodTarget = new LVector3(JalneTorGame.getManager().afoods.get(0).transform.getTranslation(new Vector3()));
                FoodArrive arrivef = new FoodArrive(GUPPY.pc, foodTarget)
                    .setTimeToTarget(0.1f)
                    .setArrivalTolerance(0.001f)
                    .setDecelerationRadius(80);
                // Arriving at the food and looking where it is going are weighted 0.5 each, again
                // with the neutral limiter.
                BlendedSteering blend = new BlendedSteering(GUPPY.pc).setLimiter(NullLimiter.NEUTRAL_LIMITER)
                    .add(arrivef, 0.5f)
                    .add(lp, 0.5f);
                GUPPY.pc.setSteeringBehavior(blend);
                break;
            case Input.Keys.L:
                // new Vector3() is (0,0,0), so L makes the fish look at the world origin.
                LVector3 lookTarget = new LVector3(new Vector3());
                JustLook justLook = new JustLook(GUPPY.pc,lookTarget);
                GUPPY.pc.setSteeringBehavior(justLook);
                break;
            case Input.Keys.M:
                // M clears GUPPY.test1 and N sets it; neither touches the steering.
                GUPPY.test1 = false;
                break;
            case Input.Keys.N:
                GUPPY.test1 = true;
                break;
            case Input.Keys.O:
                console.log(new Vector3[]{GUPPY.cam.position});
                break;
            case Input.Keys.P:
                // Passes 10f and 0.1f to ReBound with a time to target of 0.01, shorter than the
                // 0.1 the other keys use.
                ReBound reb = new ReBound<>(GUPPY.pc, 10f,0.1f)
                    .setTimeToTarget(0.01f)
                    .setArrivalTolerance(0.001f)
                    .setDecelerationRadius(80);
                GUPPY.pc.setSteeringBehavior(reb);
                break;
            case Input.Keys.Q:
                console.log("R프레스",1);
                break;
            case Input.Keys.S:
                // S plays "Armature|loveoff" once on the "aboutlove" controller at speed 1 with a
                // 0.15 transition and pauses "bururu"; D below is its mirror, with "loveon" and
                // resuming.
                GUPPY.pc.getAnimationControllers().get("aboutlove").animate("Armature|loveoff", 1, 1.0f, null, 0.15f);
                GUPPY.pc.getAnimationControllers().get("bururu").paused = true;
                break;
            case Input.Keys.T:
                GUPPY.pc.setIndependentFacing(true);
                GUPPY.pc.setMaxLinearSpeed(100f);
                GUPPY.pc.setMaxLinearAcceleration(100f);

                GUPPY.pc.setMaxAngularSpeed(15f);
                GUPPY.pc.setMaxAngularAcceleration(100f);

                GUPPY.pc2.setIndependentFacing(true);
                GUPPY.pc2.setMaxLinearSpeed(100f);
                GUPPY.pc2.setMaxLinearAcceleration(100f);

                GUPPY.pc2.setMaxAngularSpeed(15f);
                GUPPY.pc2.setMaxAngularAcceleration(100f);
                // Only GUPPY.pc gets this behaviour; the limits of pc2 are set, but its behaviour
                // is left unchanged.
                LoveMakingLook littleBit = new LoveMakingLook(GUPPY.pc,GUPPY.pc2)
                    .setAlignTolerance(0.001f)
                    .setDecelerationRadius(MathUtils.PI)
                    .setTimeToTarget(0.1f)
                    .setStatusTolerance(0.01f);

                GUPPY.pc.setSteeringBehavior(littleBit);
                break;
            case Input.Keys.B:
                // B advances the tree by exactly one step and logs the status of the root's first
                // child before and after, which shows what that single step changed.
                BehaviorTree<Guppy> tree = GUPPY.pc.getBehaviorTree();

                console.log("루트가지:",tree.getChild(0).getStatus().toString());
                tree.step();
                console.log("루트가지:",tree.getChild(0).getStatus().toString());
                break;
            case Input.Keys.D:
                GUPPY.pc.getAnimationControllers().get("aboutlove").animate("Armature|loveon", 1, 1.0f, null, 0.15f);
                GUPPY.pc.getAnimationControllers().get("bururu").paused = false;
                break;
            case Input.Keys.W:
                console.log("W프레스",1);
                // Sends message code 4 from GUPPY.pc2 to GUPPY.pc; the first argument is a
                // triangular random value between 0.8 and 2 with its peak at 1.2.
                MessageManagerC.getInstance().dispatchMessage(MathUtils.randomTriangular(0.8f, 2f, 1.2f), GUPPY.pc2, GUPPY.pc, 4);
                break;
            case Input.Keys.SPACE:
                // Returns at once so SPACE is consumed; moveTarget stays set, so later drags are
                // also reported as handled.
                moveTarget = true;
                return true;

            // BACK closes one layer per press, checked in this order: the first open registered
            // popup, the sliding menu, the spoon panel, the cancel/ok mode, then play itself. Each
            // handled step returns true; if none applies, the case breaks and keyDown returns
            // false.
            case Input.Keys.BACK:{
                for(Popup_interface temp: popups){
                    if(temp.isOn()) {
                        temp.EscapeOff();
                        return true;
                    }
                }
                if(GUPPY.slidingMenu.isOn() == BOOLEAN3.True) {
                    GUPPY.slidingMenu.Off();
                    return true;
                }
                // Leaving spoon mode hides both spoon and both ok buttons and brings back both
                // menu buttons.
                if(JalneTorGame.getManager().spoon_p.isVisible()){

                    JalneTorGame.getManager().spoon_p.setVisible(false);
                    JalneTorGame.getManager().spoon_l.setVisible(false);

                    JalneTorGame.getManager().button_ok_p.setVisible(false);
                    JalneTorGame.getManager().button_ok_l.setVisible(false);

                    JalneTorGame.getManager().menu_btn_p.setVisible(true);
                    JalneTorGame.getManager().menu_btn_l.setVisible(true);

                    return true;
                }
                // Either button counts as the cancel/ok mode. touchDown uses the same
                // button_cancel_p flag to select tile picking, and the water change turns on
                // button_ok_p.
                if(JalneTorGame.getManager().button_cancel_p.isVisible()
                        || JalneTorGame.getManager().button_ok_p.isVisible()){

                    // Guppies that were hidden while being picked in touchDown are made visible
                    // again.
                    for (IntMap.Entry<Guppy> pair2: JalneTorGame.getManager().guppys) {
                        pair2.value.setVisible(true);
                    }
                    // The camera is put back first and byunhyan then rescales it; the order
                    // matters because byunhyan works from whatever position setInPlayGround left.
                    CameraPositioning.setInPlayGround(GUPPY.cam, GUPPY.camCon,JalneTorGame.getNowHang().hang_location, SCENENUM.one);
                    KeyProcess_raycast.byunhyan(GUPPY.standard);

                    JalneTorGame.getManager().button_cancel_p.setVisible(false);
                    JalneTorGame.getManager().button_ok_p.setVisible(false);

                    JalneTorGame.getManager().button_cancel_l.setVisible(false);
                    JalneTorGame.getManager().button_ok_l.setVisible(false);

                    // Only when the ok label matches the localised "popup_button_ok" text is the
                    // saved sand model, if any, added back to GUPPY.protoInstances. Hiding the
                    // buttons above changes their visibility but not their label text.
                    if(JalneTorGame.getManager().button_ok_p.label.getText().toString().equals(myBundle.format("popup_button_ok"))){
                        if(JalneTorGame.getManager().sand != null){
                            GUPPY.protoInstances.add(JalneTorGame.getManager().sand);
                        }
                    }

                    // Passing true removes the tile instances by identity (==) rather than by
                    // equals, so only those exact objects leave protoInstances.
                    GUPPY.protoInstances.removeAll(JalneTorGame.getManager().tileInstances, true);

                    JalneTorGame.getManager().menu_btn_p.setVisible(true);
                    JalneTorGame.getManager().menu_btn_l.setVisible(true);

                    JalneTorGame.getManager().earth_btn_p.setVisible(true);
                    JalneTorGame.getManager().earth_btn_l.setVisible(true);

                    return true;
                }
                // Only in PLAY does BACK leave to the main menu: the play ground is reset first,
                // the main menu is prepared next, and where is switched last.
                if(JalneTorGame.getManager().where == GUPPY.WHERE.PLAY){
                    resetOutPlayGround.run();
                    setBeforeMainMenu.run();
                    JalneTorGame.getManager().where = GUPPY.WHERE.MAIN_MENU;
                    return true;
                }
                break;
            }
            // MENU gives way to any open popup by returning false. Otherwise, while the spoon,
            // cancel and ok buttons are all hidden, it flips the sliding menu between on and off
            // and returns true. Any other state, including an isOn() value that is neither True
            // nor False, ends in false.
            case Input.Keys.MENU:{
                for(Popup_interface temp: popups){
                    if(temp.isOn())
                        return false;
                }

                if(!JalneTorGame.getManager().spoon_p.isVisible())
                    if(! JalneTorGame.getManager().button_cancel_p.isVisible())
                        if(! JalneTorGame.getManager().button_ok_p.isVisible()) {

                            if (GUPPY.slidingMenu.isOn() == BOOLEAN3.False) {
                                GUPPY.slidingMenu.On();
                                return true;
                            } else if(GUPPY.slidingMenu.isOn() == BOOLEAN3.True){
                                GUPPY.slidingMenu.Off();
                                return true;
                            }
                        } else
                            return false;
                else return false;
            }
        }

        // Reached by every key without a case and by every case that breaks.
        return false;
    }

    /**
     * The camera position and the target both get standard added and are then multiplied by
     * GUPPY.baesu, which is 30.
     * Their difference therefore scales to 30 × (position - target): the view direction stays the
     * same and the distance grows 30-fold. For example, position (1,0,0), target (0,0,0) and
     * standard (0,0,0) become (30,0,0) and (0,0,0).
     */
    public static void byunhyan(Vector3 standard){
        float amount = GUPPY.baesu;

        float ux = standard.x;
        float uy = standard.y;
        float uz = standard.z;

        GUPPY.cam.position.x = (GUPPY.cam.position.x+ux)*amount;
        GUPPY.cam.position.y = (GUPPY.cam.position.y+uy)*amount;
        GUPPY.cam.position.z = (GUPPY.cam.position.z+uz)*amount;

        GUPPY.camCon.target.x = (GUPPY.camCon.target.x+ux)*amount;
        GUPPY.camCon.target.y = (GUPPY.camCon.target.y+uy)*amount;
        GUPPY.camCon.target.z = (GUPPY.camCon.target.z+uz)*amount;

        // Both points were scaled by the same factor, so lookAt keeps the camera aimed at the
        // moved target. far is raised to 10000 so the enlarged distance still lies within the
        // clipping range, and update rebuilds the matrices from the new values.
        GUPPY.cam.lookAt(GUPPY.camCon.target.x, GUPPY.camCon.target.y, GUPPY.camCon.target.z);
        GUPPY.cam.far = 10000f;
        GUPPY.cam.update();

    }

    /**
     * Key releases, typed characters, touch releases, mouse moves and scrolls are not handled
     * here; returning false lets them reach later processors.
     */
    @Override
    public boolean keyUp (int keycode) {

        return false;
    }

    @Override
    public boolean keyTyped (char character) {
        return false;
    }

    /**
     * Right-button touches, and any touch while GUPPY.onResetTime is set, return false. Otherwise
     * the visible UI picks the mode: water change when water_progress_p is shown, tile selection
     * when button_cancel_p is shown. Both modes return true even when nothing is hit, and with
     * neither mode active the result is false.
     */
    @Override
    public boolean touchDown (int x, int y, int pointer, int button) {
        if(button == Input.Buttons.RIGHT)
            return false;

        if(!GUPPY.onResetTime) {
            I18NBundle myBundle = JalneTorGame
                .getManager().assets.get("i18n/MyBundle", I18NBundle.class);
			/* ray picking 코드 */
            if((JalneTorGame.getManager().water_progress_p.isVisible())){

                // Decorations are picked first, and the icon count in plantArray_p plus
                // peddleArray_p serves as the number already collected. While that count is below
                // favorites.size, this branch handles the touch and returns, so guppies can be
                // picked only after every favorite has an icon.
                if(JalneTorGame.getManager().favorites.size > JalneTorGame.getManager().plantArray_p.size() + JalneTorGame.getManager().peddleArray_p.size()) {

                    TextureAtlas atlas = JalneTorGame.getManager().assets.get("img/packofimages5.atlas", TextureAtlas.class);
                    TextureAtlas.AtlasRegion atlasRegion_plant1 = atlas.findRegion("shop_item_water_plant1");
                    TextureAtlas.AtlasRegion atlasRegion_peddle1 = atlas.findRegion("shop_item_peddle2");
                    Ray ray = GUPPY.cam.getPickRay(x,y);
                    int viewW = 0;
                    int viewH = 0;
                    // viewW takes the smaller screen side and viewH the larger, whichever way the
                    // device is held; a 1920×1080 screen gives viewW 1080 and viewH 1920.
                    if(Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
                        viewW = Gdx.graphics.getWidth();
                        viewH = Gdx.graphics.getHeight();
                    } else {
                        viewW = Gdx.graphics.getHeight();
                        viewH = Gdx.graphics.getWidth();
                    }

                    // Each favorite is tested with the fast ray–box check against its box shape;
                    // an already hidden favorite is skipped, so a decoration is never counted
                    // twice.
                    for (ProtoModel obj : JalneTorGame.getManager().favorites) {

                        if (Intersector.intersectRayBoundsFast(ray, obj.getBoxShape())) {
                            if (obj.isVisible()) {

                                console.log(obj.model_number);
                                // Model numbers 40 to 42 add a plant icon and 50 to 54 a peddle
                                // icon; any other number is hidden but adds no icon.
                                obj.setVisible(false);

                                //plant
                                if (obj.model_number == 40 || obj.model_number == 41|| obj.model_number == 42) {

                                    // Icons fill rows of five from the number already placed:
                                    // count 7 gives row 1 and column 2, so the _p icon sits at
                                    // viewW minus rem(1 + 2×0.5) = rem(2) and viewH minus rem(10 +
                                    // 1) = rem(11).
                                    int count = JalneTorGame.getManager().plantArray_p.size();
                                    int rowItemCount = count/5;
                                    int positionX = count%5;
                                    Img plantImg = new Img(atlasRegion_plant1);
                                    JalneTorGame.getManager().plantArray_p.addActor(plantImg);
                                    plantImg.size(JalneTorGame.getManager().plantArray_p.getHTML().rem(3),JalneTorGame.getManager().plantArray_p.getHTML().rem(3));
                                    plantImg.setPosition(viewW-JalneTorGame.getManager().plantArray_p.getHTML().rem(1+(positionX*0.5f)),viewH-JalneTorGame.getManager().plantArray_p.getHTML().rem(10+(1*rowItemCount)));

                                    // The same icon is added again to plantArray_l with its own
                                    // layout, where the row shifts x by 1.3 and the column shifts
                                    // x by 0.3 and y by 0.2.
                                    Img plantImg2 = new Img(atlasRegion_plant1);
                                    JalneTorGame.getManager().plantArray_l.addActor(plantImg2);
                                    plantImg2.size(JalneTorGame.getManager().plantArray_l.getHTML().rem(3),JalneTorGame.getManager().plantArray_l.getHTML().rem(3));
                                    plantImg2.setPosition(JalneTorGame.getManager().plantArray_l.getHTML().rem(3+(1.3f*rowItemCount)+(positionX*0.3f)),JalneTorGame.getManager().plantArray_l.getHTML().rem(3.7f+(positionX*0.2f)));
                                } else if (obj.model_number == 50 || obj.model_number == 51 || obj.model_number == 52 || obj.model_number == 53 || obj.model_number == 54 ) {

                                    // Peddle icons use the same five-per-row grid from the count
                                    // of peddleArray_p, with a vertical base of 15 on _p instead
                                    // of the plants' 10 and an x base of 8 on _l.
                                    int count = JalneTorGame.getManager().peddleArray_p.size();
                                    int rowItemCount = count/5;
                                    int positionX = count%5;
                                    Img peddleImg = new Img(atlasRegion_peddle1);
                                    JalneTorGame.getManager().peddleArray_p.addActor(peddleImg);
                                    peddleImg.size(JalneTorGame.getManager().peddleArray_p.getHTML().rem(3),JalneTorGame.getManager().peddleArray_p.getHTML().rem(3));
                                    peddleImg.setPosition(viewW-JalneTorGame.getManager().peddleArray_p.getHTML().rem(1+(positionX*0.5f)),viewH-JalneTorGame.getManager().peddleArray_p.getHTML().rem(15+(1*rowItemCount)));

                                    Img peddleImg2 = new Img(atlasRegion_peddle1);

                                    JalneTorGame.getManager().peddleArray_l.addActor(peddleImg2);
                                    peddleImg2.size(JalneTorGame.getManager().peddleArray_l.getHTML().rem(3),JalneTorGame.getManager().peddleArray_l.getHTML().rem(3));
                                    peddleImg2.setPosition(JalneTorGame.getManager().peddleArray_l.getHTML().rem(8+(rowItemCount*0.5f)),JalneTorGame.getManager().peddleArray_l.getHTML().rem(3+(positionX*0.5f)));
                                }
                                // Stops after the first visible hit, so one touch collects at most
                                // one decoration.
                                break;
                            }
                        }

                    }

                    // Runs on every touch in this branch, including the one that collected the
                    // last favorite. If every guppy is also collected, the ok buttons appear;
                    // otherwise the confirm popup opens with the "water_change_alrim2" text and an
                    // empty second line.
                    if(JalneTorGame.getManager().favorites.size == JalneTorGame.getManager().plantArray_p.size() + JalneTorGame.getManager().peddleArray_p.size()) {
                        if(JalneTorGame.getManager().guppys.size == JalneTorGame.getManager().gMaleArray_p.size() + JalneTorGame.getManager().gFemaleArray_p.size()) {
                            JalneTorGame.getManager().button_ok_p.setVisible(true);
                            JalneTorGame.getManager().button_ok_l.setVisible(true);
                        } else {
                            GUPPY.change_confirm.alrim1.label.setText(myBundle.format("water_change_alrim2"));
                            GUPPY.change_confirm.alrim2.label.setText("");
                            GUPPY.change_confirm.On();
                        }
                    }
                    return true;
                }


                // Guppy picking compares the guppy count with the icon count in gMaleArray_p plus
                // gFemaleArray_p and runs only while some guppy is still uncollected.
                if(JalneTorGame.getManager().guppys.size > JalneTorGame.getManager().gMaleArray_p.size() + JalneTorGame.getManager().gFemaleArray_p.size()){

                    console.log("들어오냐????");
                    TextureAtlas atlas2 = JalneTorGame.getManager().assets.get("img/packofimages3.atlas", TextureAtlas.class);
                    TextureAtlas.AtlasRegion atlasRegion_male = atlas2.findRegion("shop_item_red_male");
                    TextureAtlas.AtlasRegion atlasRegion_female = atlas2.findRegion("shop_item_red_female");

                    // getPickRay gives a unit direction, so the end point lies 1000 units along
                    // the ray; Bullet's rayTest needs two points, and the AllHits callback gathers
                    // every body on that segment, not just the nearest.
                    Ray ray1 = GUPPY.cam.getPickRay(x,y);
                    Vector3 ResWorldCoord2 = new Vector3();
                    ResWorldCoord2.set(ray1.direction).scl(1000f).add(ray1.origin);
                    AllHitsRayResultCallback touchcallback = new AllHitsRayResultCallback(ray1.origin, ResWorldCoord2);
                    GUPPY.wset.dynamicsWorld.rayTest(ray1.origin, ResWorldCoord2, touchcallback);
                    int viewW;
                    int viewH;
                    if(Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
                        viewW = Gdx.graphics.getWidth();
                        viewH = Gdx.graphics.getHeight();
                    } else {
                        viewW = Gdx.graphics.getHeight();
                        viewH = Gdx.graphics.getWidth();
                    }
                    if (touchcallback.hasHit()) {
                        console.log("여긴어때");
                        // Hits are scanned in the order the callback stores them; the first
                        // visible guppy among them is collected and the loop stops.
                        btCollisionObjectConstArray hitObjects  = touchcallback.getCollisionObjects();
                        for(int i = 0; i < hitObjects.size(); i ++){
                            console.log(hitObjects.size());
                            btCollisionObject hitBody = hitObjects.atConst(i);
                            console.log(hitBody.getUserValue());
                            // The body's user value gives its kind through GUPPY.whatType and is
                            // also the guppy's key in the guppys map.
                            if(GUPPY.whatType(hitBody.getUserValue()) == BULLET_OBJECT_TYPE.guppy){
                                Guppy guppy = JalneTorGame.getManager().guppys.get(hitBody.getUserValue());
                                if(guppy.isVisible()) {
                                    guppy.setVisible(false);
                                    // Any sex other than male goes to the female list.
                                    if (guppy.genome.sex == SEX.male) {
                                        // Male icons use the same five-per-row scheme at size
                                        // rem(3)×rem(2), with a vertical base of 20 on _p and an x
                                        // base of 13 on _l; the female icons below use 25 and 18.
                                        int count = JalneTorGame.getManager().gMaleArray_p.size();
                                        int rowItemCount = count/5;
                                        int positionX = count%5;
                                        Img guppyImg = new Img(atlasRegion_male);
                                        JalneTorGame.getManager().gMaleArray_p.addActor(guppyImg);
                                        guppyImg.size(JalneTorGame.getManager().gMaleArray_p.getHTML().rem(3),JalneTorGame.getManager().gMaleArray_p.getHTML().rem(2));
                                        guppyImg.setPosition(viewW-JalneTorGame.getManager().gMaleArray_p.getHTML().rem(1.5f+(positionX*0.5f)),viewH-JalneTorGame.getManager().gMaleArray_p.getHTML().rem(20+(1*rowItemCount)));

                                        Img guppyImg2 = new Img(atlasRegion_male);
                                        JalneTorGame.getManager().gMaleArray_l.addActor(guppyImg2);
                                        guppyImg2.size(JalneTorGame.getManager().gMaleArray_l.getHTML().rem(3),JalneTorGame.getManager().gMaleArray_l.getHTML().rem(2));
                                        guppyImg2.setPosition(JalneTorGame.getManager().gMaleArray_l.getHTML().rem(13+(rowItemCount*0.5f)),JalneTorGame.getManager().gMaleArray_l.getHTML().rem(3+(positionX*0.5f)));

                                    } else {
                                        int count = JalneTorGame.getManager().gFemaleArray_p.size();
                                        int rowItemCount = count/5;
                                        int positionX = count%5;
                                        Img guppyImg = new Img(atlasRegion_female);
                                        JalneTorGame.getManager().gFemaleArray_p.addActor(guppyImg);
                                        guppyImg.size(JalneTorGame.getManager().gFemaleArray_p.getHTML().rem(3),JalneTorGame.getManager().gFemaleArray_p.getHTML().rem(2));
                                        guppyImg.setPosition(viewW-JalneTorGame.getManager().gFemaleArray_p.getHTML().rem(1.5f+(positionX*0.5f)),viewH-JalneTorGame.getManager().gFemaleArray_p.getHTML().rem(25+(1*rowItemCount)));

                                        Img guppyImg2 = new Img(atlasRegion_female);
                                        JalneTorGame.getManager().gFemaleArray_l.addActor(guppyImg2);
                                        guppyImg2.size(JalneTorGame.getManager().gFemaleArray_l.getHTML().rem(3),JalneTorGame.getManager().gFemaleArray_l.getHTML().rem(2));
                                        guppyImg2.setPosition(JalneTorGame.getManager().gFemaleArray_l.getHTML().rem(18+(rowItemCount*0.5f)),JalneTorGame.getManager().gFemaleArray_l.getHTML().rem(3+(positionX*0.5f)));
                                    }
                                    break;
                                }
                            }
                        }
                    } else {
                        console.log("false");
                    }
                    // The callback holds native Bullet memory and is created per touch, so it is
                    // disposed here on both the hit and the miss paths.
                    touchcallback.dispose();
                    // The ok buttons appear on the touch that collects the last guppy.
                    if(JalneTorGame.getManager().guppys.size == JalneTorGame.getManager().gMaleArray_p.size() + JalneTorGame.getManager().gFemaleArray_p.size()) {
                        JalneTorGame.getManager().button_ok_p.setVisible(true);
                        JalneTorGame.getManager().button_ok_l.setVisible(true);
                    }
                }
                // Every touch during the water change is consumed, whether or not it picked
                // something.
                return true;
            }

            if(JalneTorGame.getManager().button_cancel_p.isVisible()) {
                // Tile selection casts the same 1000-unit segment and gathers all hits along it.
                Ray ray = GUPPY.cam.getPickRay(x, y);
                Vector3 ResWorldCoord = new Vector3();
                ResWorldCoord.set(ray.direction).scl(1000f).add(ray.origin);
                AllHitsRayResultCallback tileCallback = new AllHitsRayResultCallback(ray.origin, ResWorldCoord);
                GUPPY.wset.dynamicsWorld.rayTest(ray.origin, ResWorldCoord, tileCallback);
                if (tileCallback.hasHit()) {
                    // The click sound plays once per touch that hits anything, before the hits are
                    // filtered by user value.
                    MySound.click(6);
                    btCollisionObjectConstArray hitObjects = tileCallback.getCollisionObjects();
                    for(int i = 0; i < hitObjects.size(); i ++){
                        // only hits on the object with user value 32 select tiles
                        if(hitObjects.atConst(i).getUserValue() == 32){
                            // The hit point at index i belongs to the collision object at the same
                            // index, so both lists are read in step.
                            Vector3 hitPoint = tileCallback.getHitPointWorld().at(i);
                            // Only points strictly inside x (−44.0472, 44.0472) and z (−88.0944,
                            // 88.0944) count. These are 4 and 8 times the 11.0118 step used below,
                            // so the area spans 8 steps in x and 16 in z.
                            if(hitPoint.x < 44.0472f && hitPoint.x > -44.0472f && hitPoint.z < 88.0944f && hitPoint.z > -88.0944f){
                                // reset every free tile to gray before marking the selection
                                ColorAttribute gray = new ColorAttribute(ColorAttribute.Diffuse, Color.GRAY);
                                // Rows come from tile_position1.length and columns from the first
                                // row's length, so the grid is read as rectangular; used tiles and
                                // tiles without a material keep their colour.
                                for(int row = 0; row < JalneTorGame.getManager().tile_position1.length; row ++){
                                    for(int column = 0; column < JalneTorGame.getManager().tile_position1[0].length; column ++){
                                        if(!JalneTorGame.getManager().tile_position1[row][column].isUsed
                                                && JalneTorGame.getManager().tile_position1[row][column].material != null){
                                            JalneTorGame.getManager().tile_position1[row][column].material.set(gray);
                                        }
                                    }
                                }
                                // For example, hitPoint.x = 5 gives ceil(0.454) + 3 = 4, and
                                // hitPoint.z = -20 gives ceil(-1.816) + 7 = 6. Within the bounds
                                // above, tileY runs from 0 to 7 and tileX from 0 to 15; tileY,
                                // derived from x, is the first array index.
                                int tileY = (int) (Math.ceil(hitPoint.x / 11.0118f) + 3.0);
                                int tileX = (int) (Math.ceil(hitPoint.z / 11.0118f) + 7.0);
                                ColorAttribute green = new ColorAttribute(ColorAttribute.Diffuse, Color.GREEN);
                                ColorAttribute orange = new ColorAttribute(ColorAttribute.Diffuse, Color.ORANGE);
                                // A tile_pointing_num of 1 selects a single tile; any other value
                                // selects the four tiles that Positioning.return_calculate_44_tile
                                // returns for this point.
                                if(JalneTorGame.getManager().tile_pointing_num == 1){
                                    TileInformation tile = JalneTorGame.getManager().tile_position1[tileY][tileX];
                                    if(!tile.isUsed){
                                        if(tile.material != null){
                                            tile.material.set(green);
                                        }
                                        // canLocate records whether the selection is free; a used
                                        // tile keeps its colour and only clears the flag.
                                        JalneTorGame.getManager().canLocate = true;
                                    } else {
                                        JalneTorGame.getManager().canLocate = false;
                                    }
                                } else {
                                    // four tiles around the selected point: green if all are free, otherwise the free ones turn orange
                                    int[][] tiles = Positioning.return_calculate_44_tile(tileX, tileY);
                                    // Each returned pair is read as {x, y}, so [k][1] is the row
                                    // and [k][0] the column, matching tile_position1[tileY][tileX]
                                    // above.
                                    TileInformation tile0 = JalneTorGame.getManager().tile_position1[tiles[0][1]][tiles[0][0]];
                                    TileInformation tile1 = JalneTorGame.getManager().tile_position1[tiles[1][1]][tiles[1][0]];
                                    TileInformation tile2 = JalneTorGame.getManager().tile_position1[tiles[2][1]][tiles[2][0]];
                                    TileInformation tile3 = JalneTorGame.getManager().tile_position1[tiles[3][1]][tiles[3][0]];
                                    if(!tile0.isUsed && !tile1.isUsed && !tile2.isUsed && !tile3.isUsed){
                                        if(tile0.material != null){
                                            tile0.material.set(green);
                                        }
                                        if(tile1.material != null){
                                            tile1.material.set(green);
                                        }
                                        if(tile2.material != null){
                                            tile2.material.set(green);
                                        }
                                        if(tile3.material != null){
                                            tile3.material.set(green);
                                        }
                                        JalneTorGame.getManager().canLocate = true;
                                    } else {
                                        if(!tile0.isUsed && tile0.material != null){
                                            tile0.material.set(orange);
                                        }
                                        if(!tile1.isUsed && tile1.material != null){
                                            tile1.material.set(orange);
                                        }
                                        if(!tile2.isUsed && tile2.material != null){
                                            tile2.material.set(orange);
                                        }
                                        if(!tile3.isUsed && tile3.material != null){
                                            tile3.material.set(orange);
                                        }
                                        JalneTorGame.getManager().canLocate = false;
                                    }
                                }
                                // The chosen indices are stored even when canLocate is false. With
                                // several qualifying hits in one touch, the last one processed
                                // wins, because each one starts again from gray.
                                JalneTorGame.getManager().tile_select_x_num = tileX;
                                JalneTorGame.getManager().tile_select_y_num = tileY;
                            }
                        }
                    }
                } else {
                    console.log("false");
                }
                // Disposed on every path of this branch, a miss included.
                tileCallback.dispose();
                return true;
            }
        }

        // Also reached when neither the water change nor tile selection is active.
        return false;
	}

    @Override
    public boolean touchDragged (int x, int y, int pointer) {
        // Only reports whether the drag is consumed; nothing is moved here.
        return moveTarget;
    }

    @Override
    public boolean touchUp (int x, int y, int pointer, int button) {
        return false;
    }

    // Builds a picking ray from the screen coordinates; if it hits the ground,
    // the target is moved to the hit point plus the offset.
    private boolean setTargetPosition (int screenX, int screenY) {
        // Needs viewport, world, target and offset set first; it returns true whenever moveTarget
        // is on, whether or not the ground was hit.
        if (moveTarget) {
            Ray ray = viewport.getPickRay(screenX, screenY);
            btCollisionObject co = rayTest(output, ray);
            console.log(co.toString());
            if (co != null && co.userData != null && co.userData.equals("ground")) {
                // The offset is added into output.point itself, so output.point holds the moved
                // position until the next rayTest rewrites it; the physics body then receives the
                // same transform.
                target.transform.setToTranslation(output.point.add(offset));
                target.collision_body.setWorldTransform(target.transform);
            }
            return true;
        }
        return false;
    }


    // Bullet에서 첫 번째 접촉을 가져오는 예입니다.
    private btCollisionObject rayTest (Collision<Vector3> out, Ray ray) {
        // The end point is origin + direction × 10000: origin (0,10,0) with direction (0,-1,0)
        // gives rayTo (0,-9990,0).
        rayFrom.set(ray.origin);
        rayTo.set(ray.direction).scl(10000).add(rayFrom); // Bullet에 필요한 마지막 좌표 계산
        // Clearing the hit object and setting the closest fraction to 1, the far end, discards the
        // previous query, so only hits from this call count; the endpoints are also handed to the
        // callback again.
        callback.setCollisionObject(null);
        callback.setClosestHitFraction(1);
        callback.setRayFromWorld(rayFrom);
        callback.setRayToWorld(rayTo);

        world.rayTest(rayFrom, rayTo, callback);
        // out is filled only on a hit; on a miss it keeps its earlier values and null is returned.
        if (callback.hasHit()) {
            callback.getHitPointWorld(out.point);
            callback.getHitNormalWorld(out.normal);
            return callback.getCollisionObject();
        }
        return null;
    }

    @Override
    public boolean mouseMoved (int x, int y) {
        return false;
    }

    @Override
    public boolean scrolled (float amountX, float amountY) {
        return false;
    }

    /**
     * Maps a button code to its name, returning "unknown" for any other code.
     */
    private String getButtonString(int button) {
        if (button == Input.Buttons.LEFT)
            return "left";
        if (button == Input.Buttons.RIGHT)
            return "right";
        if (button == Input.Buttons.MIDDLE)
            return "middle";
        if (button == Input.Buttons.BACK)
            return "back";
        if (button == Input.Buttons.FORWARD)
            return "forward";
        return "unknown";
    }

}
