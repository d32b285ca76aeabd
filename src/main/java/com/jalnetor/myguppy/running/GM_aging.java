/*
 * Ages guppies kept in room tanks. run takes equipment matching Equipment_predicate(32) with a
 * defined hang location and keeps only living1, living2, bed1 and bed2. For each such tank it adds
 * length to the duration of every free-agent or baby guppy that GuppyGenome_predicate matches with
 * it. Dead guppies keep their duration.
 */
package com.jalnetor.myguppy.running;

import com.jalnetor.myguppy.file.EqArray;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.GgArray;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.file.predicate.Equipment_predicate;
import com.jalnetor.myguppy.file.predicate.Equipment_reject;
import com.jalnetor.myguppy.file.predicate.GuppyGenome_predicate;
import com.jalnetor.myguppy.global.GUPPY;

public class GM_aging {

	/**
	 * Every live guppy of a placed tank grows older by length ms.
	 */
	public static void run(float delta, long length) {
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
				if(!gg.guppyDescriptionData.isDead) gg.guppyDescriptionData.duration+=length;
			}
		}
	}
}
