/*
 * Feeds guppies from the spared_food of each room tank, then rots what is left. For each tank,
 * pollution sets an appetite, and each living guppy in turn eats up to the empty part of its
 * stomach, so earlier guppies in the list eat first. The tank's food is cleared when none is left,
 * or when it has aged past foodLife in game time; the rotten rest then goes into polution_f.
 */
package com.jalnetor.myguppy.running;

import com.jalnetor.myguppy.file.EqArray;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.GgArray;
import com.jalnetor.myguppy.file.GuppyDescriptionData;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.file.predicate.Equipment_predicate;
import com.jalnetor.myguppy.file.predicate.Equipment_reject;
import com.jalnetor.myguppy.file.predicate.GuppyGenome_predicate;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.util.console;

public class GM_foodProcessing {

	/**
	 * Hungry guppies eat the food left in their tank; food older than foodLife rots into
	 * polution_f.
	 */
	public static void run(float delta, long length, long currentCalendarTime, long foodLife) {
		EqArray equipments=new EqArray(GUPPY.configure.equipments).pick(new Equipment_predicate(32)).pick(
				new Equipment_reject(HANG_LOCATION.undefind));
		GgArray guppys=new GgArray(GUPPY.configure.guppys_freeagent);
		guppys.addAll(GUPPY.configure.guppys_baby);
		for(Equipment equipment : equipments){
			if(	equipment.hang_location!=HANG_LOCATION.living1
					&&
					equipment.hang_location!=HANG_LOCATION.living2
					&&
					equipment.hang_location!=HANG_LOCATION.bed1
					&&
					equipment.hang_location!=HANG_LOCATION.bed2
				)continue;
			// In dirty water the guppies eat pollution_food_percentage_charge percent less.
			float appetite=1;
			if(equipment.polution_e>GUPPY.CONSTANTS.pollution_food_restrict_ryang)
				appetite=1-GUPPY.CONSTANTS.pollution_food_percentage_charge/100f;
			for(GuppyGenome gg : guppys.pick(new GuppyGenome_predicate(equipment))){
				GuppyDescriptionData gdd=gg.guppyDescriptionData;
				if(gdd.isDead||equipment.spared_food<=0) continue;
				float full=GM_digestProcessing.stomachSize(gdd);
				// With satiation 70, a stomach of 10 and appetite 0.8, a guppy wants 0.3*10*0.8 =
				// 2.4 units; with 1.5 left it eats 1.5, and satiation rises by 15 to 85.
				float eat=Math.min((100-gdd.satiation)/100*full*appetite, equipment.spared_food);
				if(eat<=0) continue;
				equipment.spared_food-=eat;
				// Satiation is capped at 100.
				gdd.satiation=Math.min(100, gdd.satiation+eat/full*100);
			}
			if(equipment.spared_food<=0){
				equipment.spared_food=0;
				// A null feeding time skips the rot check until the next feeding sets it again.
				equipment.last_feeding_time=null;
			}else if(equipment.last_feeding_time!=null){
				double f=currentCalendarTime-equipment.last_feeding_time.getTime();
				// Elapsed real milliseconds are scaled by gameSpeed+1 and divided by foodLife, so
				// a value of 1 or more means the food's life is over in game time.
				f=f*(GUPPY.configure.gameSpeed+1)/foodLife;
				if(f>=1){
					// every rotten pellet adds one point of pollution
					equipment.polution_f+=equipment.spared_food/GUPPY.CONSTANTS.food_one_value;
					equipment.spared_food=0;
					equipment.last_feeding_time=null;
				}
			}
			console.log("spared_food", equipment.spared_food);
		}
	}
}
