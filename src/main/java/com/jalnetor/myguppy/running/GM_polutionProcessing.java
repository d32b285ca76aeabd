/*
 * Adds each tick's pollution to the living and bed slots that hold guppies. For each slot it
 * blends a time-based base rate with a population rate and adds the pending polution_f. It then
 * subtracts the medicine dosed this tick and the purification from equipment hung on the slot. The
 * non-negative result accumulates in polution_e, which GM_stressProcessing turns into health loss.
 */
package com.jalnetor.myguppy.running;

import com.jalnetor.myguppy.file.EqArray;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.GgArray;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.GROWTH;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.file.predicate.Equipment_predicate;
import com.jalnetor.myguppy.file.predicate.Equipment_reject;
import com.jalnetor.myguppy.file.predicate.GuppyGenome_predicate;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.util.console;

public class GM_polutionProcessing {

	public static void run(float delta, long currentCalendarTime, long api_medicine_life) {
		EqArray equipments=new EqArray(GUPPY.configure.equipments);
		EqArray hanged=equipments.pick(new Equipment_predicate(32)).pick(new Equipment_reject(HANG_LOCATION.undefind));
		GgArray guppys=new GgArray(GUPPY.configure.guppys_freeagent);
		guppys.addAll(GUPPY.configure.guppys_baby);
		for(Equipment equipment : hanged){
			if(	equipment.hang_location!=HANG_LOCATION.living1
					&&
					equipment.hang_location!=HANG_LOCATION.living2
					&&
					equipment.hang_location!=HANG_LOCATION.bed1
					&&
					equipment.hang_location!=HANG_LOCATION.bed2
				)continue;

			//TODO 오염정도에 따른 잎사귀를 표현해야 합니다.
			float polution_e=0;
			float applied_medicine=0;
			// The base rate is delta*100 spread over pollution_standard_restrict_day.
			float pollution_pyocdun=delta*100/GUPPY.CONSTANTS.pollution_standard_restrict_day;
			float pollution_geompity=0;
			float protect_pollution=0;

			float adult=0;
			float newbie=0;
			float child=0;
			GgArray living_gg=guppys.pick(new GuppyGenome_predicate(equipment));
			for(GuppyGenome gg : living_gg){
				if(gg.guppyDescriptionData.growth==GROWTH.baby) child++;
				else if(gg.guppyDescriptionData.growth==GROWTH.youth) newbie++;
				else adult++;//GROWTH.adolescent, GROWTH.adult
			}
			// The population rate weights adults 1, youths 0.2 and babies 0.1, over 15 times the
			// restrict day. For example, 2 adults, 5 youths and 10 babies count as 4 adults.
			geompity_part1:{
				float pollution_sajeng=GUPPY.CONSTANTS.pollution_standard_restrict_day*15;
				float m1=delta*(adult)/pollution_sajeng;
				float m2=delta*(newbie)*(0.2f)/pollution_sajeng;
				float m3=delta*(child)*(0.1f)/pollution_sajeng;
				pollution_geompity=(m1+m2+m3)*100;
			}
			get_protect_get_pollution:{
				//purifying equipment hung on this one
				float bio=0;
				// This scans the unfiltered equipment list, so purifiers hung on this slot count
				// wherever they sit. Numbers 40–42 add 1, 50–52 add 0.3 and 53–54 add 0.5.
				for(Equipment e:equipments){
					if(e.hang!=null&&e.hang.equals(equipment)){
						if(e.number==40||e.number==41||e.number==42) bio+=1f;
						else if(e.number==50||e.number==51||e.number==52) bio+=0.3f;
						else if(e.number==53||e.number==54) bio+=0.5f;
					}
				}
				protect_pollution=delta*bio*GUPPY.CONSTANTS.pollution_protect_bi;
			}

			// Medicine and pollution only change while the slot holds guppies.
			if(living_gg.size>0){
				float gameTime=delta;
				if(equipment.last_medine_time!=null){
					// Elapsed time since dosing, sped up by gameSpeed+1, is taken as a fraction of
					// api_medicine_life. At 1 or more the dose expires and everything left is
					// applied.
					double f=currentCalendarTime-equipment.last_medine_time.getTime();
					f=(f*(GUPPY.configure.gameSpeed+1));
					f=f/api_medicine_life;
					//medicine life is over: apply all of the remaining medicine
					if(f>=1){
						equipment.last_medine_time=null;
						gameTime=1;
					}else{
						gameTime=delta;						
					}
				}
				// The cap at 1 keeps a long tick from applying more than is stored. For example,
				// 10 stored at delta 0.25 applies 2.5 and leaves 7.5.
				if(gameTime>1)gameTime=1;
				applied_medicine=equipment.medicine_ryang*gameTime;
				equipment.medicine_ryang-=applied_medicine;
				console.log("applied_medicine", applied_medicine);

				polution_e=
						pollution_pyocdun*0.7f
						+
						pollution_geompity*0.3f
						+
						equipment.polution_f
						-applied_medicine
						-protect_pollution
						;
				// Each increment is floored at zero, so polution_e never drops here.
				if(polution_e<0)polution_e=0;
				equipment.polution_e+=polution_e;
			}
			// Pending pollution is cleared every tick, even in an empty slot where it was never
			// added.
			equipment.polution_f=0;
			console.log("polution_e", equipment.polution_e);
		}
	}
}
