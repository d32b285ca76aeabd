/*
 * Digests food for guppies in tanks at living1, living2, bed1 or bed2. For each living guppy, run
 * takes this tick's need out of satiation, records the met share in digest_p and sets this tick's
 * hunger stress. dailyNeed and stomachSize choose constants by growth first, then pregnancy;
 * GM_foodProcessing uses stomachSize too.
 */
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

public class GM_digestProcessing {

	/**
	 * Each guppy digests its daily need (*_n_satiation, in food units) out of a stomach of
	 * *_s_satiation food units, where satiation 100 is a full stomach. digest_p is the share of
	 * this tick's need that was met; the unmet share is hunger stress, which reaches 100 over
	 * food_stress_standard_restrict_day days of starving.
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
				// Converts food units per day into satiation points for delta days. With a need of
				// 2, a stomach of 10 and delta 0.5: 2/10*100*0.5 = 10 points. At satiation 4 only
				// 4 are digested, so digest_p = 40.
				float need=dailyNeed(gdd)/stomachSize(gdd)*100*delta;
				float digested=Math.min(need, gdd.satiation);
				gdd.satiation-=digested;
				// A zero need, as when delta is 0, counts as fully met, which avoids dividing 0 by
				// 0.
				gdd.digest_p=need>0?digested/need*100:100;
				// This is assigned, not added, so it holds only this tick's stress. With restrict
				// day 10, delta 0.5 and digest_p 40: 0.5*100/10*0.6 = 3.
				gdd.f_stress_ryang_to_now_in=delta*100/GUPPY.CONSTANTS.food_stress_standard_restrict_day*(1-gdd.digest_p/100);
			}
		}
	}

	static float dailyNeed(GuppyDescriptionData gdd) {
		if(gdd.growth==GROWTH.baby) return GUPPY.CONSTANTS.baby_n_satiation;
		if(gdd.growth==GROWTH.youth) return GUPPY.CONSTANTS.youth_n_satiation;
		// Babies and youths return before this check, so only an older guppy uses the pregnant
		// constants.
		if(gdd.stomach!=STOMACH.none) return GUPPY.CONSTANTS.pregnant_n_satiation;
		return GUPPY.CONSTANTS.adult_n_satiation;
	}

	static float stomachSize(GuppyDescriptionData gdd) {
		if(gdd.growth==GROWTH.baby) return GUPPY.CONSTANTS.baby_s_satiation;
		if(gdd.growth==GROWTH.youth) return GUPPY.CONSTANTS.youth_s_satiation;
		if(gdd.stomach!=STOMACH.none) return GUPPY.CONSTANTS.pregnant_s_satiation;
		return GUPPY.CONSTANTS.adult_s_satiation;
	}
}
