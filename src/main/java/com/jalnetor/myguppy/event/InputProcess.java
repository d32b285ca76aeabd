/*
 * Claims every key and touch event by returning true and logs touch down and touch up. Mouse moves
 * and scrolls are left unhandled. Placed ahead of other processors in an InputMultiplexer, it
 * would stop the claimed events from reaching them.
 */
package com.jalnetor.myguppy.event;

import com.badlogic.gdx.InputProcessor;
import com.jalnetor.myguppy.util.console;

public class InputProcess implements InputProcessor {

    @Override
    public boolean keyDown(int keycode) {
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        return true;
    }

    @Override
    public boolean keyTyped(char keychar) {
        return true;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        console.log("touchDown");
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        console.log("touchUp");
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return true;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
