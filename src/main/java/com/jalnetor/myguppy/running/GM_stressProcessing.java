/*
 * Updates each guppy's crowding stress and health in the living and bed slots. A first pass adds
 * r_stress from the slot's head counts. A second pass restores health by age and digested food,
 * then subtracts stress from the change in the slot's polution_e, keeping health within 0 to 100.
 * The zero health this can produce is what GM_liveOrdeath acts on.
 */
package com.jalnetor.myguppy.running;

import com.jalnetor.myguppy.file.EqArray;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.GgArray;
import com.jalnetor.myguppy.file.GuppyDescriptionData;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.GROWTH;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.file.dataType.SEX;
import com.jalnetor.myguppy.file.dataType.STOMACH;
import com.jalnetor.myguppy.file.predicate.Equipment_predicate;
import com.jalnetor.myguppy.file.predicate.Equipment_reject;
import com.jalnetor.myguppy.file.predicate.GuppyGenome_predicate;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.util.console;
import com.jalnetor.myguppy.util.math.MyMath;

public class GM_stressProcessing {

	public static void run(float delta) {
		EqArray equipments=new EqArray(GUPPY.configure.equipments);
		equipments=equipments.pick(new Equipment_predicate(32)).pick(new Equipment_reject(HANG_LOCATION.undefind));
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
				) continue;
			GgArray living_gg=guppys.pick(new GuppyGenome_predicate(equipment));

			GgArray baby=living_gg.pick(new GuppyGenome_predicate(GROWTH.baby,false));
			GgArray male=living_gg.pick(new GuppyGenome_predicate(SEX.male,GROWTH.adolescent,true));
			GgArray female=living_gg.pick(new GuppyGenome_predicate(SEX.female,GROWTH.adolescent,true));
			float total=living_gg.size;
			float baby_s=baby.size;
			float male_s=male.size;
			float female_s=female.size;
			float female_male_s=male_s+female_s;
			for(GuppyGenome gg : living_gg){
				GuppyDescriptionData gdd=gg.guppyDescriptionData;
				if(gdd.growth==GROWTH.baby){
					// Babies are stressed by the ratio of the picked males and females to babies.
					// For example, 4 males, 2 females and 3 babies at delta 1 add 6/21*100, about
					// 28.6.
					gdd.r_stress+=female_male_s/(7*baby_s)*delta*100;
				}else if(gdd.sex==SEX.female&&gdd.stomach!=STOMACH.none&&(gdd.growth==GROWTH.adolescent||gdd.growth==GROWTH.adult)){
					// Pregnant females feel the male-to-female ratio. Every other guppy gets a
					// total/56 crowding term.
					gdd.r_stress+=male_s/(7*female_s)*delta*100;
				}else{//GROWTH.youth, GROWTH.adolescent, GROWTH.adult
					gdd.r_stress+=total/(7*8)*delta*100;
				}
			}
			for(GuppyGenome gg : living_gg){
				GuppyDescriptionData gdd=gg.guppyDescriptionData;
				float e_restore_ryang=0;
				float etc_p=0;
				datengto:{
					//restore rates by duration
					if(gdd.duration<=MyMath.transformDuration(300)){
						e_restore_ryang=7f;
						etc_p=8f;
					}else if(gdd.duration<=MyMath.transformDuration(360)){
						e_restore_ryang=5f;
						etc_p=7f;
					}else if(gdd.duration<=MyMath.transformDuration(420)){
						e_restore_ryang=3f;
						etc_p=6f;
					}else if(gdd.duration>MyMath.transformDuration(420)){
						e_restore_ryang=2f;
						etc_p=4f;
					}
				}
				controll_p:{
					// The food bonus is scaled by digest_p as a percentage, then digest_p is
					// consumed so the food counts only once.
					etc_p*=(gdd.digest_p/100);
					gdd.digest_p=0;					
				}
				controll_p_into_ryang:{
					// The food bonus is not multiplied by delta; a tick longer than 1 divides it
					// instead.
					if(delta>1){
						etc_p/=delta;
					}
				}
				float get_e_restore_ryang=e_restore_ryang*delta+etc_p;
				//previous pollution stress
				float prev_p_stress=gdd.p_stress;
				float f_stress_ryang=0;
				stress_processing:{
					gdd.p_stress=equipment.polution_e;
					// Stress is the growth in half the squared pollution since the last tick,
					// divided by 50, plus f_stress_ryang_to_now_in. Rising from 10 to 20 costs
					// (200−50)/50 = 3 health, while falling pollution gives health back.
					f_stress_ryang=
							(
									(gdd.p_stress*gdd.p_stress*0.5f)
									-
									(prev_p_stress*prev_p_stress*0.5f)
							)
							/50f
							+gdd.f_stress_ryang_to_now_in;
					console.log("e_restore_ryang", get_e_restore_ryang);
					console.log("stress_ryang", f_stress_ryang);
				}
				gdd.health=gdd.health+get_e_restore_ryang-f_stress_ryang;
				if(gdd.health<0) gdd.health=0;
				if(gdd.health>100f) gdd.health=100f;
				console.log("health", gdd.health);
			}
		}
	}


}
