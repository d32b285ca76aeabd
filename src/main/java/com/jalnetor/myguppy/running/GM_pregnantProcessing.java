/*
 * Randomly impregnates females in living and bed slots that also hold at least one male. Males and
 * females are picked from each slot's guppies by sex with GROWTH.adolescent. Each chosen father is
 * appended to the female's pregnant_link, the queue GM_liveOrdeath draws from at birth.
 */
package com.jalnetor.myguppy.running;

import com.badlogic.gdx.math.MathUtils;
import com.jalnetor.myguppy.file.EqArray;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.GgArray;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.GROWTH;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.file.dataType.SEX;
import com.jalnetor.myguppy.file.predicate.Equipment_predicate;
import com.jalnetor.myguppy.file.predicate.Equipment_reject;
import com.jalnetor.myguppy.file.predicate.GuppyGenome_predicate;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.util.console;

public class GM_pregnantProcessing {

	public static void run(float delta) {
		EqArray equipments=new EqArray(GUPPY.configure.equipments);
		equipments=equipments.pick(new Equipment_predicate(32)).pick(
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
				) continue;
			GgArray living_gg=guppys.pick(new GuppyGenome_predicate(equipment));
			GgArray male=
					living_gg.pick(new GuppyGenome_predicate(SEX.male,GROWTH.adolescent,true));
			GgArray female=
					living_gg.pick(new GuppyGenome_predicate(SEX.female,GROWTH.adolescent,true));
			int maleCount=male.size;
			int femaleCount=female.size;
			if(maleCount==0 || femaleCount==0) continue;
			//chance in percent per tick
			float chance=25f*delta/7f;
			for(GuppyGenome female_gg : female){
				if(MathUtils.random(0f,100f)<chance){
					// At most three fathers are queued. A female at the cap is skipped even when
					// the roll succeeds.
					if(female_gg.guppyDescriptionData.pregnant_link.size<3){
						// The inclusive range picks any male uniformly, and the same male may be
						// queued more than once.
						int p=MathUtils.random(0,maleCount-1);
						female_gg.guppyDescriptionData.pregnant_link.add(male.get(p));
						console.log("임신됨", female_gg.guppyDescriptionData.pregnant_link.size);
					}
				}
			}
		}
	}

}
