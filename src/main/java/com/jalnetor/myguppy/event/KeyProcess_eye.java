/*
 * Keyboard processor for adjusting a texture offset. The LEFT and RIGHT arrows step the U and V
 * offsets of the diffuse texture on material 1 of GUPPY.pc by 0.01, and left shift sets or clears
 * a flag. run() is a separate polling path that logs the mouse buttons held when a touch begins
 * and any pointer movement. Setters store a target, a viewport, a collision world and an offset.
 */
package com.jalnetor.myguppy.event;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.ai.utils.Collision;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.bullet.collision.btCollisionWorld;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.SteerModel;
import com.jalnetor.myguppy.util.console;

public class KeyProcess_eye implements InputProcessor {
    /**
     * touchDragged returns this flag, which starts false, so drags are passed on.
     */
    boolean moveTarget = false;
    SteerModel target;
    Viewport viewport;
    btCollisionWorld world;
    private final static Collision<Vector3> output = new Collision<Vector3>(new Vector3(),
            new Vector3());
    /**
     * Starts true even before any shift press; releasing left shift clears it.
     */
    boolean shiftPress = true;

    public void setTarget(SteerModel target) {
        this.target = target;
    }
    public void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }
    public void setWorld(btCollisionWorld world) {
        this.world = world;
    }
    Vector3 offset;
    public void setOffset(Vector3 offset) {
        this.offset = offset;
    }



    /**
     * For per-frame polling: justTouched is true only in the frame a touch begins, and the names
     * of all held buttons are joined into one log line.
     */
    public void run() {
        if (Gdx.input.justTouched()) {
            Gdx.app.log("Input Test", "just touched, button: " + (Gdx.input.isButtonPressed(Input.Buttons.LEFT) ? "left " : "") + (Gdx.input.isButtonPressed(Input.Buttons.MIDDLE) ? "middle " : "")
                    + (Gdx.input.isButtonPressed(Input.Buttons.RIGHT) ? "right" : "") + (Gdx.input.isButtonPressed(Input.Buttons.BACK) ? "back" : "")
                    + (Gdx.input.isButtonPressed(Input.Buttons.FORWARD) ? "forward" : ""));
        }

        // Checks pointer indices 0 to 9 and logs only those that moved since the last frame.
        for (int i = 0; i < 10; i++) {
            if (Gdx.input.getDeltaX(i) != 0 || Gdx.input.getDeltaY(i) != 0)
                Gdx.app.log("Input Test", "delta[" + i + "]: " + Gdx.input.getDeltaX(i) + ", " + Gdx.input.getDeltaY(i));
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        // SPACE is the only key consumed; the other handled keys still return false, so later
        // processors also see them.
        switch (keycode) {
            case Input.Keys.SPACE:
                return true;
            case Input.Keys.SHIFT_LEFT:
                shiftPress = true;
                break;
            case Input.Keys.LEFT:
                TextureAttribute t = (TextureAttribute) GUPPY.pc.materials.get(1).get(TextureAttribute.Diffuse);
                t.offsetU += 0.01f;
                // Wraps to 0 once past 1: 0.995 steps to 1.005 and resets.
                if (t.offsetU > 1) t.offsetU = 0;
                console.log(t.offsetU);
                break;
            case Input.Keys.RIGHT:
                t = (TextureAttribute) GUPPY.pc.materials.get(1).get(TextureAttribute.Diffuse);
                // RIGHT steps the V offset, not U, with the same wrap.
                t.offsetV += 0.01f;
                if (t.offsetV > 1) t.offsetV = 0;
                console.log(t.offsetV);
                break;
            default:
                return false;
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // Only SPACE is consumed on release; the arrow cases do nothing.
        switch (keycode) {
            case Input.Keys.SPACE:
                return true;
            case Input.Keys.UP:
                break;
            case Input.Keys.DOWN:
                break;
            case Input.Keys.LEFT:
                break;
            case Input.Keys.RIGHT:
                break;
            case Input.Keys.SHIFT_LEFT:
                shiftPress = false;
                break;
            default:
                return false;
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int btn) {
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int btn) {
        return false;
    }

    /**
     * Maps a button constant to its name and returns "unknown" for anything else.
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

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return moveTarget;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
