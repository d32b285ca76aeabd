/*
 * Routes menu-related key presses for the game. Q, the menu key and the back key open, toggle or
 * close popups and the sliding menu, or move the manager's WHERE screen state one step back.
 * Popups are kept in an ordered list filled by the constructor and addPopup, and that order
 * decides which open popup closes first. The entry at index 2 must be a BasicPopup_b2_l2, because
 * Q, and back on the main menu, cast it and open it. Every other input callback returns false, so
 * those events reach later processors.
 */
package com.jalnetor.myguppy.event;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.dataType.BOOLEAN3;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.global.GUPPY.WHERE;
import com.jalnetor.myguppy.running.setBeforePlayGround;
import com.jalnetor.myguppy.scene.menuNpopup.BasicPopup_b2_l2;
import com.jalnetor.myguppy.scene.menuNpopup.Popup_interface;

public class KeyProcess_menu implements InputProcessor{

	boolean moveTarget = false;
	Array<Popup_interface> arP = new Array<Popup_interface>();

	public KeyProcess_menu(Popup_interface... ps) {
	    for(int i=0;i<ps.length;i++)
	    	arP.add(ps[i]);

	}

	public void addPopup(Popup_interface... ps) {
	    for(int i=0;i<ps.length;i++)
	    	arP.add(ps[i]);
	}

	@Override
	public boolean keyDown(int keycode) {

		if(keycode == Keys.Q) {
			((BasicPopup_b2_l2)arP.get(2)).On();
			return true;
		}
		else if(keycode == Keys.MENU) {
			// Any open popup blocks the menu key, and returning false leaves the key unconsumed.
			for(Popup_interface i : arP) {
				if(i.isOn()) return false;
			}
			if(JalneTorGame.getManager().where == WHERE.SELL || JalneTorGame.getManager().where == WHERE.SYSTEM) return false;
			// isOn returns a three-state value; if it is neither True nor False, the key falls
			// through to the final false.
			if(GUPPY.slidingMenu.isOn() == BOOLEAN3.False) {
				GUPPY.slidingMenu.On();
				return true;
			}else if(GUPPY.slidingMenu.isOn() == BOOLEAN3.True) {
				GUPPY.slidingMenu.Off();
				return true;
			}
		}else if(keycode == Keys.BACK) {
			// Closes only the first open popup in list order on each press. Popups take priority
			// over the sliding menu, and the sliding menu takes priority over screen navigation.
			for(Popup_interface i : arP) {
				if(i.isOn()) {
					i.EscapeOff();
					return true;
				}
			}
			if(GUPPY.slidingMenu.isOn() == BOOLEAN3.True) {
				GUPPY.slidingMenu.Off();
				return true;
			}
			if(JalneTorGame.getManager().where == WHERE.MAIN_MENU){
				((BasicPopup_b2_l2)arP.get(2)).On();
				return true;
			}else if(JalneTorGame.getManager().where == WHERE.SHOP){
				JalneTorGame.getManager().where = WHERE.MAIN_MENU;
				return true;
			}else if(JalneTorGame.getManager().where == WHERE.LIST1) {
				JalneTorGame.getManager().where = WHERE.SHOP;
				return true;
			}else if(JalneTorGame.getManager().where == WHERE.LIST2) {
				JalneTorGame.getManager().where = WHERE.SHOP;
				return true;
			}else if(JalneTorGame.getManager().where == WHERE.LIST3) {
				JalneTorGame.getManager().where = WHERE.SHOP;
				return true;
			}else if(JalneTorGame.getManager().where == WHERE.SELL){
				JalneTorGame.getManager().where = WHERE.SHOP;
				return true;
			}else if(JalneTorGame.getManager().where == WHERE.SYSTEM) {
				JalneTorGame.getManager().where = WHERE.MAIN_MENU;
				return true;
			}else if(JalneTorGame.getManager().where == WHERE.CREDIT) {
				JalneTorGame.getManager().where = WHERE.SYSTEM;
				return true;
			}else if(JalneTorGame.getManager().where == WHERE.TIP) {
				// Leaving the tip screen returns to whichever screen opened it, and rebuilds the
				// play ground first when that screen was PLAY.
				if(JalneTorGame.getManager().where_before_tip == WHERE.PLAY) setBeforePlayGround.run(GUPPY.slidingMenu.html);
				JalneTorGame.getManager().where = JalneTorGame.getManager().where_before_tip;
				return true;
			}else if(JalneTorGame.getManager().where == WHERE.AITEST){
				// On the AI test screen, and on any WHERE value not listed, back is left
				// unconsumed.
				return false;
			}
		}
		return false;
	}
	@Override
	public boolean keyTyped(char character) {

		return false;
	}
	@Override
	public boolean keyUp(int keycode) {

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


}
