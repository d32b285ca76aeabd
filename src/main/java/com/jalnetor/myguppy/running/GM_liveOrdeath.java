/*
 * Runs death and birth for every live guppy in a living or bed equipment slot. run filters the
 * configured equipment and joins free-agent and baby guppies into one list. For each slot it walks
 * the guppies matched to it and skips dead ones. Death is driven by the deathPoint timestamps
 * while health is zero. Birth uses the fathers queued in pregnant_link by GM_pregnantProcessing
 * and sends the baby to the game manager's babys_born list. selectAlias names the baby from a
 * counter shared through the configuration.
 */
package com.jalnetor.myguppy.running;

import com.badlogic.gdx.math.MathUtils;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.EqArray;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.GgArray;
import com.jalnetor.myguppy.file.GuppyDescriptionData;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.DATA_PATH;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.file.dataType.STOMACH;
import com.jalnetor.myguppy.file.predicate.Equipment_predicate;
import com.jalnetor.myguppy.file.predicate.Equipment_reject;
import com.jalnetor.myguppy.file.predicate.GuppyGenome_predicate;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.util.console;
import com.jalnetor.myguppy.util.math.MyMath;

import java.util.Date;

public class GM_liveOrdeath {

	public static void run(float delta, long currentCalendarTime) {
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
			GgArray living_gg=guppys.pick(new GuppyGenome_predicate(equipment));
			for(GuppyGenome gg : living_gg){
				GuppyDescriptionData gdd=gg.guppyDescriptionData;
				if(gdd.isDead){
					continue;
				}

				//death: the longer health stays at zero since the last death point, the likelier the guppy dies
				if(gdd.health==0){
					// The first zero-health tick only records a death point. Later ticks measure
					// the gap from the newest point, so each added point restarts that gap.
					if(gdd.deathPoint.size==0){
						gdd.deathPoint.add(new Date(currentCalendarTime));
					}else{
						long since_death_point=currentCalendarTime-gdd.deathPoint.get(gdd.deathPoint.size-1).getTime();
						// For a gap over 1 and up to 3 units: with three or more points the guppy
						// dies on a coin flip, and because no point is added the roll repeats
						// every tick. With fewer points, one point is added instead.
						if(since_death_point>MyMath.transformDuration(1, 0, 0, 0)&&since_death_point<=MyMath.transformDuration(3, 0, 0, 0)){
							if(gdd.deathPoint.size>=3){
								if(MathUtils.randomBoolean()){
									gdd.isDead=true;
									console.log("죽음",1);
								}
							}else{
								gdd.deathPoint.add(new Date(currentCalendarTime));
							}
						}else if(since_death_point>MyMath.transformDuration(3, 0, 0, 0)&&since_death_point<=MyMath.transformDuration(7, 0, 0, 0)){
							// In this band one point is added before the check, so a guppy holding
							// two points reaches three here and gets its 50% roll at once.
							gdd.deathPoint.add(new Date(currentCalendarTime));
							if(gdd.deathPoint.size>=3){
								if(MathUtils.randomBoolean()){
									gdd.isDead=true;
									console.log("죽음",1);
								}
							}
						}else if(since_death_point>MyMath.transformDuration(7, 0, 0, 0)&&since_death_point<=MyMath.transformDuration(14, 0, 0, 0)){
							gdd.deathPoint.add(new Date(currentCalendarTime));
							gdd.deathPoint.add(new Date(currentCalendarTime));
							if(gdd.deathPoint.size>=3){
								// Two points are added first. random(0,2) is inclusive, so r2<2
								// gives a death chance of 2/3.
								int r2=MathUtils.random(0,2);
								if(r2<2){
									gdd.isDead=true;
									console.log("죽음",1);
								}
							}
						}else if(since_death_point>MyMath.transformDuration(14, 0, 0, 0)&&since_death_point<=MyMath.transformDuration(20, 0, 0, 0)){
							gdd.deathPoint.add(new Date(currentCalendarTime));
							gdd.deathPoint.add(new Date(currentCalendarTime));
							gdd.deathPoint.add(new Date(currentCalendarTime));
							// After three added points no size check is made. random(0,3) yields 0
							// to 3, so the death chance is 3/4.
							int r3=MathUtils.random(0,3);
							if(r3<3){
								gdd.isDead=true;
								console.log("죽음",1);
							}
						}else if(since_death_point>MyMath.transformDuration(20, 0, 0, 0)){
							// Past 20 units death is certain and, unlike the other branches,
							// nothing is logged.
							gdd.isDead=true;
						}
					}
				}

				//egg into baby
				if(gdd.stomach==STOMACH.month10){
					// A birth needs a month10 stomach, a blossomPoint of at least 100 and a
					// matched population no larger than restrict_guppy_num. The single-pass loop
					// delivers at most one baby per tick.
					if(gdd.blossomPoint>=100){
						if(living_gg.size<=GUPPY.CONSTANTS.restrict_guppy_num){
							//TODO random 하게 선정해야 할텐데
							int living=living_gg.size;
							for(int x=0; x<1;x++){
								if(living<=GUPPY.CONSTANTS.restrict_guppy_num){
									// The oldest queued father is taken from the front of
									// pregnant_link.
									GuppyGenome father=gdd.pregnant_link.removeIndex(0);
									GuppyGenome child=new GuppyGenome(DATA_PATH.freeagent_baby,father,gg,true);
									child.hang=equipment;
									selectAlias(child);
									JalneTorGame.getManager().babys_born.add(child);
									living++;
									gdd.blossomPoint=0;
									// If fathers are still queued, the stomach drops back to
									// month4 and blossomPoint restarts at 0 for the next baby.
									// Otherwise the pregnancy ends.
									if(gdd.pregnant_link.size==0){
										gdd.stomach=STOMACH.none;
									}else{
										gdd.stomach=STOMACH.month4;										
									}
								}
							}
						}

					}
				}
			}
		}
	}

	/**
	 * guppy_baby_numbering is pre-incremented, so with the counter at 0 the first baby is numbered
	 * 1. A "KR" locale country selects the Korean alias prefix.
	 */
	static void selectAlias(GuppyGenome baby){
		if(GUPPY.locale.getCountry().equals("KR")){
			baby.alias="구피 치어"+(++GUPPY.configure.guppy_baby_numbering);
		}else{
			baby.alias="baby guppy"+(++GUPPY.configure.guppy_baby_numbering);
		}
	}
}
