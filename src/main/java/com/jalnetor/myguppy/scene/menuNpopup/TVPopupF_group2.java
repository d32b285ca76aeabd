package com.jalnetor.myguppy.scene.menuNpopup;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.Feed;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.ProtoModel;
import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.HTML;

/**
 * Feed popup: one bottle (food or conditioner) as a 3D model on the TV area, with its name,
 * description and remaining amount, a rename button (A) and a scene-dependent button (B).
 */
public class TVPopupF_group2 extends TVPopupItem_group2<TVPopupF_group2.Map> {

	/** hang is the remaining-amount line, not a location. */
	public static class Map extends TVPopupItem_group2.Map {
		public Feed feed;
		public Map(String n, String d, String h, Feed feed, SlidingItem2 slidingItem2){
			super(n, d, h, feed.number, slidingItem2);
			this.feed = feed;
		}
	}

	public TVPopupF_group2(HTML html, Array<Map> mapArray, Array<ProtoModel> protoInstances){
		super(html, mapArray, protoInstances, 60, 61);
	}

	@Override
	String buttonB(Map selected){
		if(GUPPY.slidingMenu.where == GUPPY.WHERE.PLAY && (selected.modelNum == 60 || selected.modelNum == 61))
			return selected.modelNum == 60 ? "tvpopupF_group2_feed" : "tvpopupF_group2_medicine";
		return "popup_button_ok";
	}

	/**
	 * One map per owned bottle, the last bought listed first.
	 */
	public static Array<Map> makeMaps(HTML html){
		Array<Map> returnArray = new Array<Map>();
		for(Feed feed : GUPPY.configure.feeds) returnArray.add(makemap(html, feed));
		returnArray.reverse();
		return returnArray;
	}

	public static Map makemap(HTML html, Feed feed){
		I18NBundle myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);
		return new Map(
				myBundle.format("sliding_item2_name", feed.alias),
				myBundle.format("sliding_item2_desc", ""),
				myBundle.format("sliding_item2_amount", (int)feed.ryang), feed,
				new SlidingItem2(html, feed, new Escape(){@Override public void escape(){}}));
	}
}
