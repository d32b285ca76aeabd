package com.jalnetor.myguppy.running;

import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.scene.menuNpopup.SlidingMenuBasic;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupC_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupF_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupG_group2;
import com.jalnetor.myguppy.util.HTML;

/**
 * Fills the sliding menu for the playground: as in the main menu, plus the feeding, water and
 * neighbour rows, and the popups offer putting things into the tank.
 */
public class setSlidingItemLoadAtPlayGround {

	public static void run(HTML html, SlidingMenuBasic menu, TVPopupG_group2 g, TVPopupC_group2 c, TVPopupF_group2 f) {
		setSlidingItemLoadAtMainMenu.load(menu, g, c, f, GUPPY.WHERE.PLAY, true);
	}
}
