/*
 * Handles taps on the scene and leaves every other gesture unhandled. What a tap does depends on
 * which tool is visible. With the spoon, it casts a ray through the Bullet world and drops food at
 * a hit with user value 34 or 32. With the pipette, it moves one dose from the selected item to
 * nowhang's medicine amount and saves the configuration. With neither, it picks the nearest guppy
 * under the tap, or toggles the lamp and closes the info popup. The _p and _l widget pairs are
 * chosen by comparing screen height and width.
 */
package com.jalnetor.myguppy.event;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.physics.bullet.collision.AllHitsRayResultCallback;
import com.badlogic.gdx.physics.bullet.collision.btCollisionObjectConstArray;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.IntMap;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.object.MySound;
import com.jalnetor.myguppy.running.setFeed;
import com.jalnetor.myguppy.scene.btreeNsteer.PlayGroundControl;
import com.jalnetor.myguppy.util.console;
import com.jalnetor.myguppy.util.math.BoundingSphere;

import java.util.Date;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;

public class GestureProcess implements GestureDetector.GestureListener {

    PlayGroundControl playground = null;

    public GestureProcess() { }
    public GestureProcess(PlayGroundControl playground) {
        this.playground = playground;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        // Right-click taps are ignored.
        if (button == Input.Buttons.RIGHT) {
            return false;
        }

        // Taps are ignored entirely while GUPPY.onResetTime is set.
        if (GUPPY.onResetTime) {
            return false;
        }

        I18NBundle bundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);
        if (JalneTorGame.getManager().spoon_p.isVisible()) {
            MySound.click(5);
            if(JalneTorGame.getManager().selected_feed == null) {
                return false;
            }

            // An empty item switches the UI back to the menu buttons and shows a message instead
            // of dropping anything.
            if( JalneTorGame.getManager().selected_feed.feed.ryang <= 0) {
                JalneTorGame.getManager().spoon_p.setVisible(false);
                JalneTorGame.getManager().spoon_l.setVisible(false);
                JalneTorGame.getManager().button_ok_p.setVisible(false);
                JalneTorGame.getManager().button_ok_l.setVisible(false);
                JalneTorGame.getManager().menu_btn_p.setVisible(true);
                JalneTorGame.getManager().menu_btn_l.setVisible(true);

                GUPPY.no_feed_popup.alrim1.label.setText(bundle.format("main_menu_alrim10"));
                GUPPY.no_feed_popup.On();

                return false;
            }

            // The spoon tips 30 degrees over 0.2 s and the delayed action tips it back, so its net
            // rotation stays zero.
            if(Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
                JalneTorGame.getManager().spoon_p.addAction(rotateBy(-30, 0.2f));
                JalneTorGame.getManager().spoon_p.addAction(
                        delay(0.5f, rotateBy(30, 0.2f))
                );
            }
            else {
                JalneTorGame.getManager().spoon_l.addAction(rotateBy(-30, 0.2f));
                JalneTorGame.getManager().spoon_l.addAction(
                        delay(0.5f, rotateBy(30, 0.2f))
                );
            }

            Ray ray = GUPPY.cam.getPickRay(x,y);
            Vector3 rayTo = new Vector3();
            // The ray ends 1000 units along the pick direction, so the ray test only sees hits
            // within that length.
            rayTo.set(ray.direction).scl(1000f).add(ray.origin);

            AllHitsRayResultCallback feedHits = new AllHitsRayResultCallback(ray.origin, rayTo);
            // 충돌을 체크해 보고
            GUPPY.wset.dynamicsWorld.rayTest(ray.origin, rayTo, feedHits);
            if (feedHits.hasHit()) {

                btCollisionObjectConstArray hitObjects = feedHits.getCollisionObjects();
                Vector3 feeding = null;
                Vector3 feeding_l = null;
                Vector3 feeding_r = null;

                for(int i =0; i < hitObjects.size(); i++) {
                    // Hit points are read at the same index as the hit objects. Hits with user
                    // value 32 count only in the x bands (43,45) and (-45,-43), and a later
                    // matching hit overwrites an earlier one.
                    if(hitObjects.atConst(i).getUserValue() == 32) {
                        Vector3 hitPoint = feedHits.getHitPointWorld().at(i);
                        if(hitPoint.x > 43f && hitPoint.x < 45) {
                            feeding_l = new Vector3(hitPoint.x, hitPoint.y, hitPoint.z);

                        } else if (hitPoint.x > -45 && hitPoint.x < -43) {
                            feeding_r = new Vector3(hitPoint.x, hitPoint.y, hitPoint.z);

                        }

                        console.log("어항접촉:", hitPoint);
                    }

                    if(hitObjects.atConst(i).getUserValue() == 34) {
                        Vector3 hitPoint = feedHits.getHitPointWorld().at(i);
                        // Hits with user value 34 count only inside x (-45,45) and z (-94.5,94.5).
                        if (hitPoint.x > -45f && hitPoint.x < 45 && hitPoint.z > -94.5f && hitPoint.z < 94.5) {
                            feeding = new Vector3(hitPoint.x, hitPoint.y, hitPoint.z);
                            console.log("물접촉:", feeding);
                        }
                        console.log("물접촉:", hitPoint);
                    }
                }

                Vector3 feeding_point =null;

                // A user-value-34 hit wins. Otherwise the drop point is built from the side hits.
                if(feeding != null) {
                    feeding_point = feeding;

                    setFeed.run(JalneTorGame.getManager().afoods, feeding_point);

                }else {

                    if (feeding_l != null && feeding_r != null) {
                        // The midpoint of both side hits: (44,30,10) and (-44,32,12) give
                        // (0,31,11).
                        feeding_point = new Vector3((feeding_l.x + feeding_r.x) / 2, (feeding_l.y + feeding_r.y) / 2, (feeding_l.z + feeding_r.z) / 2);
                    } else if (feeding_l != null) {
                        // A single side hit is moved to x = 0 and keeps its y and z; the hit
                        // vector itself is changed.
                        feeding_r = feeding_l;
                        feeding_r.x = 0;
                        feeding_point = feeding_r;
                    } else if (feeding_r != null) {
                        feeding_l = feeding_r;
                        feeding_l.x = 0;
                        feeding_point = feeding_l;
                    } else {
                        feeding_point = null;
                    }

                    if (feeding_point == null) {
                        // Default drop point when the ray met none of the counted surfaces.
                        feeding_point = new Vector3(0, 40, 0);
                    }

                    setFeed.run(JalneTorGame.getManager().afoods, feeding_point);

                }

            } else {
                    console.log("false");
            }
            // Frees the native callback; both the hit and the no-hit paths reach this line.
            feedHits.dispose();

        } else if (JalneTorGame.getManager().pipette_p.isVisible()) {
            MySound.click(8);
            if(JalneTorGame.getManager().selected_feed == null) {
                return false;
            }

            if( JalneTorGame.getManager().selected_feed.feed.ryang <= 0) {
                JalneTorGame.getManager().pipette_p.setVisible(false);
                JalneTorGame.getManager().pipette_l.setVisible(false);
                JalneTorGame.getManager().button_ok_p.setVisible(false);
                JalneTorGame.getManager().button_ok_l.setVisible(false);
                JalneTorGame.getManager().menu_btn_p.setVisible(true);
                JalneTorGame.getManager().menu_btn_l.setVisible(true);

                GUPPY.no_feed_popup.alrim1.label.setText(bundle.format("main_menu_alrim12"));
                GUPPY.no_feed_popup.On();

                return false;
            }

            if(Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
                JalneTorGame.getManager().pipette_p.addAction(rotateBy(-15, 0.2f));
                JalneTorGame.getManager().pipette_p.addAction(
                        delay(0.5f, rotateBy(15, 0.2f))
                );
                // The bangul actor fades in over 0.1 s, then fades out over 1 s after a 0.1 s
                // delay.
                JalneTorGame.getManager().bangul_p.addAction(
                        fadeIn(0.1f)
                );
                JalneTorGame.getManager().bangul_p.addAction(
                        delay(0.1f, fadeOut(1.0f))
                );

            }
            else {
                JalneTorGame.getManager().pipette_l.addAction(rotateBy(-15, 0.2f));
                JalneTorGame.getManager().pipette_l.addAction(
                        delay(0.5f, rotateBy(15, 0.2f))
                );
                JalneTorGame.getManager().bangul_l.addAction(
                        fadeIn(0.1f)
                );
                JalneTorGame.getManager().bangul_l.addAction(
                        delay(0.1f, fadeOut(1.0f))
                );

            }

            // One dose leaves the item and is added to nowhang's medicine amount, and the dose
            // time is set to now.
            JalneTorGame.getManager().selected_feed.feed.ryang -= GUPPY.CONSTANTS.drug_one_value;
            JalneTorGame.getManager().nowhang.hangEquipInfo.medicine_ryang += GUPPY.CONSTANTS.drug_one_value;

            JalneTorGame.getManager().nowhang.hangEquipInfo.last_medine_time = new Date();

            // The clamp runs after the transfer, so with 0.5 left and a dose of 1 the item ends at
            // 0 while the full dose is still added.
            if (JalneTorGame.getManager().selected_feed.feed.ryang < 0) {
                JalneTorGame.getManager().selected_feed.feed.ryang = 0;
            }
            ExternalMemory.configure_file_save(GUPPY.configure);

            // The amount is cast to int for display, so 2.7 shows as 2.
            StringBuffer sbf = new StringBuffer(String.valueOf((int) JalneTorGame.getManager().selected_feed.feed.ryang));
            JalneTorGame.getManager().selected_feed.hang = bundle.format("sliding_item2_amount", sbf);
            GUPPY.tvPopupF_group_sliding.alrim3.label.setText(JalneTorGame.getManager().selected_feed.hang);
            // The percent sign is appended only after format has already used sbf, so the amount
            // label lacks it and the detail text gets it.
            sbf.append("%");
            JalneTorGame.getManager().selected_feed.slidingItem2.detailText.label.setText(sbf.toString());

        } else {
            Ray ray = GUPPY.cam.getPickRay(x,y);
            // A selected_dst of -1 means no guppy has been hit yet.
            Guppy selected = null;    float selected_dst=-1;
            Vector3 tempV = new Vector3();
            BoundingSphere bs = new BoundingSphere();
            for (IntMap.Entry<Guppy> entry : JalneTorGame.getManager().guppys) {
                Guppy g = entry.value;
                g.transform.getTranslation(tempV);
                // The sphere center is an offset from the guppy's translation, and calculateSphere
                // is given the growth value.
                g.calculateSphere(bs, g.genome.guppyDescriptionData.growth);
                tempV.add(bs.center);
                float dist2 = ray.origin.dst2(tempV);
                // Squared distance from the ray origin. A guppy farther than the current best is
                // skipped before the intersection test, so the closest guppy that is hit is kept.
                if (selected_dst >= 0 && dist2 > selected_dst) continue;
                if (Intersector.intersectRaySphere(ray, tempV, bs.radius, null)) {
                    selected = g;
                    selected_dst = dist2;
                }
            }

            if(selected != null) {
                Vector3 tempV2 = GUPPY.cam.project(selected.getPosition());

                // Centers the popup horizontally on the guppy's projected screen position and
                // moves it down by full_height.
                GUPPY.infoPopup.popup_bg.setPosition(tempV2.x - GUPPY.infoPopup.half_width, tempV2.y - GUPPY.infoPopup.full_height);
                GUPPY.infoPopup.On(selected);

                // Returning here means a guppy tap neither toggles the lamp nor closes the popup.
                return false;
            }

            if(JalneTorGame.getManager().lamp != null) {
                BoundingBox bb = JalneTorGame.getManager().lamp.getBoxShape();
                if(Intersector.intersectRayBoundsFast(ray, bb)) {
                    // Expects the lamp's first material to carry a BlendingAttribute. An opaque
                    // lamp becomes translucent at 0.401951 opacity and the point light is removed.
                    // A translucent one turns opaque and the light is added back.
                    if(!((BlendingAttribute)JalneTorGame.getManager().lamp.materials.get(0).get(BlendingAttribute.Type)).blended) {
                        JalneTorGame.getManager().lamp.materials.get(0).set(new BlendingAttribute(true, 0.401951f));
                        GUPPY.environment.remove(GUPPY.plight);
                    }
                    else {
                        JalneTorGame.getManager().lamp.materials.get(0).set(new BlendingAttribute(false, 1.0f));
                        GUPPY.environment.add(GUPPY.plight);
                    }
                }
            }

            // Any tap that hits no guppy closes an open info popup, including taps that toggle the
            // lamp.
            if(GUPPY.infoPopup.isOn()) {
                GUPPY.infoPopup.Off();
            }
        }

        // Returning false leaves the tap unconsumed.
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {
    }

    public void update() {
    }
}
