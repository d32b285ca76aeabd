package com.jalnetor.myguppy.scene.menuNpopup;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.ProtoModel;
import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.HTML;

/**
 * Equipment popup: one owned item as a 3D model on the TV area, with its name, description and
 * location, a rename button (A) and a scene-dependent button (B).
 */
public class TVPopupC_group2 extends TVPopupItem_group2<TVPopupC_group2.Map> {

	public static class Map extends TVPopupItem_group2.Map {
		public Equipment equipment;
		public ProtoModel thisModelObject = null;
		public Map(String n, String d, String h, Equipment eq, SlidingItem2 slidingItem2){
			super(n, d, h, eq.number, slidingItem2);
			this.equipment = eq;
		}
		/**
		 * Rerun after equipment.hang or, for a tank, hang_location changes.
		 */
		public void stringHangRefresh(){
			this.hang = hangString(equipment);
			this.slidingItem2.stringRefresh(this.equipment);
		}
	}

	public TVPopupC_group2(HTML html, Array<Map> mapArray, Array<ProtoModel> protoInstances){
		super(html, mapArray, protoInstances, 32, 39, 40, 41, 42, 45, 50, 51, 52, 53, 54);
	}

	@Override
	String buttonB(Map selected){
		if(GUPPY.slidingMenu.where == GUPPY.WHERE.PLAY && selected.modelNum != 32)
			return selected.equipment.hang == null ? "tvpopupG_group3_getin" : "tvpopupG_group3_getout";
		return "popup_button_ok";
	}

	/**
	 * One map per owned equipment, the last bought listed first.
	 */
	public static Array<Map> makeMaps(HTML html){
		Array<Map> returnArray = new Array<Map>();
		for(Equipment eq : GUPPY.configure.equipments) returnArray.add(makemap(html, eq));
		returnArray.reverse();
		return returnArray;
	}

	public static Map makemap(HTML html, Equipment eq){
		I18NBundle myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);
		return new Map(
				myBundle.format("sliding_item2_name", eq.alias),
				myBundle.format("sliding_item2_desc", ""),
				hangString(eq), eq,
				new SlidingItem2(html, eq, new Escape(){@Override public void escape(){}}));
	}

	/**
	 * The location line: a tank shows its room slot, anything else the tank it is installed in.
	 */
	static String hangString(Equipment eq){
		I18NBundle myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);
		String where;
		if(eq.number == 32){
			HANG_LOCATION l = eq.hang_location;
			where = myBundle.format(l == HANG_LOCATION.living1 ? "alias_living1" : l == HANG_LOCATION.living2 ? "alias_living2"
					: l == HANG_LOCATION.bed1 ? "alias_bed1" : l == HANG_LOCATION.bed2 ? "alias_bed2" : "alias_undef");
		}else{
			where = eq.hang != null ? eq.hang.alias : myBundle.format("alias_undef");
		}
		return myBundle.format("sliding_item2_location", where);
	}
}
