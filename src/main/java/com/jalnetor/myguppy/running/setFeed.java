package com.jalnetor.myguppy.running;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.I18NBundle;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.file.aFoodArray;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.GameManager;
import com.jalnetor.myguppy.object.aFood;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupF_group2;

import java.util.Date;

/**
 * One spoonful: a food pellet starts sinking at point (scaled world units) in the current tank,
 * and the bottle, the tank and the labels are brought up to date.
 */
public class setFeed {

	public static void run(aFoodArray afoods, Vector3 point) {
		GameManager m = JalneTorGame.getManager();
		TVPopupF_group2.Map selected = m.selected_feed;

		aFood food = m.foodPool.obtain();
		food.transform.setToTranslation(point);
		food.guppy = null;
		food.hangEquipInfo = JalneTorGame.getNowHang().hangEquipInfo;
		afoods.add(food);
		if(afoods.display_foods != null) afoods.display_foods.add(food);

		// a spoonful takes as much of the bottle as a pipette dose
		selected.feed.ryang -= GUPPY.CONSTANTS.drug_one_value;
		if(selected.feed.ryang < 0) selected.feed.ryang = 0;
		food.hangEquipInfo.spared_food += GUPPY.CONSTANTS.food_one_value;
		food.hangEquipInfo.last_feeding_time = new Date();
		ExternalMemory.configure_file_save(GUPPY.configure);

		I18NBundle bundle = m.assets.get("i18n/MyBundle", I18NBundle.class);
		StringBuffer sbf = new StringBuffer(String.valueOf((int) selected.feed.ryang));
		selected.hang = bundle.format("sliding_item2_amount", sbf);
		GUPPY.tvPopupF_group_sliding.alrim3.label.setText(selected.hang);
		sbf.append("%");
		selected.slidingItem2.detailText.label.setText(sbf.toString());
	}
}
