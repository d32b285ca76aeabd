/*
 * Rebuilds the three sliding-menu sections (guppies, equipment and feed) from the map arrays of
 * the three popups. Each row is wired so that a tap closes the menu and opens its popup on that
 * row's map. run fixes the place to the main menu with the playground flag off. The playground
 * loader calls load with PLAY and true. Each section is cleared before it is refilled, so repeated
 * loads never stack duplicate rows, and reload runs only once all three sections are filled.
 */
package com.jalnetor.myguppy.running;

import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.scene.menuNpopup.SlidingMenuBasic;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupC_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupF_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupG_group2;
import com.jalnetor.myguppy.util.Escape;

/**
 * Fills the sliding menu for the main menu: the guppy, equipment and feed rows, each opening its
 * popup. The feeding, water and neighbour rows stay out.
 */
public class setSlidingItemLoadAtMainMenu {

	public static void run(SlidingMenuBasic menu, TVPopupG_group2 g, TVPopupC_group2 c, TVPopupF_group2 f) {
		load(menu, g, c, f, GUPPY.WHERE.MAIN_MENU, false);
	}

	static void load(final SlidingMenuBasic menu, final TVPopupG_group2 g, final TVPopupC_group2 c, final TVPopupF_group2 f, GUPPY.WHERE where, boolean playGround) {
		menu.where = where;
		menu.setPlayGround(playGround);

		menu.slidingItem1_guppy.removeItem2All();
		for(final TVPopupG_group2.Map map : g.mapArray){
			// Each row's escape captures its own map, so a tap opens exactly that entry. Off runs
			// before On, so the menu is hidden before the popup appears. The escape is replaced on
			// every load, so the row follows the latest wiring.
			map.slidingItem2.setEscape(new Escape(){@Override public void escape(){ menu.Off(); g.On(map); }});
			menu.slidingItem1_guppy.addItem2(map.slidingItem2);
		}
		// When the array is empty, the placeholder row is added instead, so the section is not
		// left bare.
		if(g.mapArray.size == 0) menu.slidingItem1_guppy.addItem2(menu.slidingItem2_guppy_none);

		menu.slidingItem1_equip.removeItem2All();
		for(final TVPopupC_group2.Map map : c.mapArray){
			map.slidingItem2.setEscape(new Escape(){@Override public void escape(){ menu.Off(); c.On(map); }});
			menu.slidingItem1_equip.addItem2(map.slidingItem2);
		}
		if(c.mapArray.size == 0) menu.slidingItem1_equip.addItem2(menu.slidingItem2_equip_none);

		menu.slidingItem1_feed.removeItem2All();
		for(final TVPopupF_group2.Map map : f.mapArray){
			map.slidingItem2.setEscape(new Escape(){@Override public void escape(){ menu.Off(); f.On(map); }});
			menu.slidingItem1_feed.addItem2(map.slidingItem2);
		}
		if(f.mapArray.size == 0) menu.slidingItem1_feed.addItem2(menu.slidingItem2_feed_none);

		menu.reload();
	}
}
