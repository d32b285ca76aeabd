/*
 * Handles libGDX input events for a scene and consumes only a few of them, so the rest pass on to
 * later processors. The key handlers track whether left shift is held, and they swallow both
 * presses and releases of space. Drag events are swallowed only while moveTarget is set. The
 * setters store a target model, viewport, collision world and offset on this object. run() logs
 * button and pointer state by reading input directly, not through the event callbacks.
 */
package com.jalnetor.myguppy.event;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.ai.utils.Collision;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.bullet.collision.btCollisionWorld;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.jalnetor.myguppy.object.SteerModel;

public class KeyProcess_light implements InputProcessor{

	boolean moveTarget = false;
	SteerModel target;
	Viewport viewport;
	btCollisionWorld world;
	/**
	 * A single static Collision holding two preallocated vectors, shared by every instance of this
	 * class.
	 */
	private static final Collision<Vector3> output = new Collision<Vector3>(new Vector3(), new Vector3());
	Vector3 offset;
	/**
	 * Starts true, so shift counts as held until the first left-shift release arrives; after that
	 * keyDown and keyUp keep it in step with the key.
	 */
	boolean shiftPress = true;

	public void setTarget(SteerModel target){
		this.target = target;
	}
	public void setViewport( Viewport viewport ){
		this.viewport = viewport;
	}
	public void setWorld(btCollisionWorld world){
		this.world =world;
	}
	public void setOffset( Vector3 offset ){
		this.offset = offset;
	}

	// Logs pressed buttons and pointer deltas for input debugging
	public void run(){
		if (Gdx.input.justTouched()) {
			Gdx.app.log("Input Test", "just touched, button: " + (Gdx.input.isButtonPressed(Input.Buttons.LEFT) ? "left " : "")
					+ (Gdx.input.isButtonPressed(Input.Buttons.MIDDLE) ? "middle " : "")
					+ (Gdx.input.isButtonPressed(Input.Buttons.RIGHT) ? "right" : "")
					+ (Gdx.input.isButtonPressed(Input.Buttons.BACK) ? "back" : "")
					+ (Gdx.input.isButtonPressed(Input.Buttons.FORWARD) ? "forward" : ""));
		}
		// Checks pointer indices 0 through 9 and logs only the pointers that moved.
		for (int i = 0; i < 10; i++) {
			if (Gdx.input.getDeltaX(i) != 0 || Gdx.input.getDeltaY(i) != 0)
				Gdx.app.log("Input Test",  "delta[" + i + "]: " + Gdx.input.getDeltaX(i) + ", " + Gdx.input.getDeltaY(i));
		}
	}

	@Override
	public boolean keyDown(int keycode) {

		switch (keycode) {
		case Keys.SPACE :
			// Returning true consumes space, so processors after this one never see it.
			return true;
		case Keys.C:
			break;
		case Keys.SHIFT_LEFT:
			shiftPress = true;
			break;
		}

		return false;
	}
	@Override
	public boolean keyTyped(char character) {

		return false;
	}
	@Override
	public boolean keyUp(int keycode) {

		switch (keycode) {
		case Keys.LEFT:
			break;
		case Keys.RIGHT:
			break;
		case Keys.UP:
			break;
		case Keys.DOWN:
			break;
		case Keys.SPACE :
			return true;
		case Keys.SHIFT_LEFT:
			shiftPress = false;
			break;
		}

		return false;
	}
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Drags are consumed only while moveTarget is true; otherwise they fall through.
		if(moveTarget){
			return true;
		}
		return false;
	}
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * Maps a button code to its name, and returns "unknown" for any code not listed.
	 */
	private String getButtonString(int button) {
		if (button == Input.Buttons.LEFT)
			return "left";
		if (button == Input.Buttons.RIGHT)
			return "right";
		if (button == Input.Buttons.MIDDLE)
			return "middle";
		if (button == Input.Buttons.FORWARD)
			return "forward";
		if (button == Input.Buttons.BACK)
			return "back";
		return "unknown";
	}

}
