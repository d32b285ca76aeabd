package com.jalnetor.myguppy.running;

import com.jalnetor.myguppy.file.EqArray;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.GgArray;
import com.jalnetor.myguppy.file.GuppyDescriptionData;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.GROWTH;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.file.dataType.STOMACH;
import com.jalnetor.myguppy.file.predicate.Equipment_predicate;
import com.jalnetor.myguppy.file.predicate.Equipment_reject;
import com.jalnetor.myguppy.file.predicate.GuppyGenome_predicate;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.util.console;
import com.jalnetor.myguppy.util.math.MyMath;

public class GM_levelupCheck {
	/** age in days at which a guppy becomes youth, adolescent and adult */
	static final int[] growth_day = {30, 60, 150};
	/** days from mating to birth */
	static final float pregnant_day = 28;

	/**
	 * Growth follows the age and never goes back. A queued father starts a pregnancy, whose
	 * blossomPoint reaches 100 over pregnant_day days; the belly grows at 40 and 70.
	 */
	public static void run(float delta) {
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
			for(GuppyGenome gg : guppys.pick(new GuppyGenome_predicate(equipment))){
				GuppyDescriptionData gdd=gg.guppyDescriptionData;
				if(gdd.isDead) continue;
				int g=0;
				while(g<growth_day.length&&gdd.duration>=MyMath.transformDuration(growth_day[g])) g++;
				if(g>gdd.growth.getInt()){
					gdd.growth=GROWTH.match(g);
					console.log("growth", g);
				}

				// stomach is never set without a father queued, since a birth takes one
				if(gdd.pregnant_link.size==0){
					gdd.stomach=STOMACH.none;
					gdd.blossomPoint=0;
					continue;
				}
				if(gdd.stomach==STOMACH.none) gdd.blossomPoint=0;
				gdd.blossomPoint+=delta*100/pregnant_day;
				if(gdd.blossomPoint>=70) gdd.stomach=STOMACH.month10;
				else if(gdd.blossomPoint>=40) gdd.stomach=STOMACH.month7;
				else gdd.stomach=STOMACH.month4;
			}
		}
	}
}
