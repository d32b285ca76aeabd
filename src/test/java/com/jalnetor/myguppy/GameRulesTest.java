/*
 * Unit tests of the daily simulation steps (GM_aging, GM_levelupCheck, GM_foodProcessing,
 * GM_digestProcessing, GM_polutionProcessing, GM_pregnantProcessing, GM_stressProcessing,
 * GM_liveOrdeath), run without a window. Each test builds fish and equipment straight into the
 * static GUPPY.configure, calls the steps in the order its rule needs, and asserts the fields they
 * changed. The helpers add every fish and piece of equipment to that configure before any step
 * runs.
 */
package com.jalnetor.myguppy;

import com.badlogic.gdx.math.MathUtils;
import com.jalnetor.myguppy.file.Configure;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.GuppyDescriptionData;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.COLORKIND;
import com.jalnetor.myguppy.file.dataType.DATA_PATH;
import com.jalnetor.myguppy.file.dataType.GROWTH;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.file.dataType.SEX;
import com.jalnetor.myguppy.file.dataType.STOMACH;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.running.*;
import com.jalnetor.myguppy.util.math.MyMath;
import org.junit.Before;
import org.junit.Test;

import java.util.Date;

import static org.junit.Assert.*;

/** The rules of the GM_* steps of GameManager.update(), run on a configure with one placed tank. */
public class GameRulesTest {
	/**
	 * One day in the unit MyMath.transformDuration returns; every duration, time span and time
	 * point in these tests is a multiple of it.
	 */
	static final long DAY = MyMath.transformDuration(1);
	Equipment tank;

	@Before
	public void placeATank() {
		// A new Configure for each test, so no fish or equipment of an earlier test is left in the
		// static configure.
		GUPPY.configure = new Configure();
		// Equipment number 32 is the tank; hung at living1 it counts as placed, unlike the one at
		// undefind in the aging test, whose fish does not age.
		tank = equipment(32, HANG_LOCATION.living1);
	}

	Equipment equipment(int number, HANG_LOCATION where) {
		Equipment e = new Equipment();
		e.number = number;
		e.hang_location = where;
		GUPPY.configure.equipments.add(e);
		return e;
	}

	/**
	 * Makes a red free-agent guppy hung in the given equipment with the given growth and registers
	 * its genome in the configure; the returned description holds the fields the steps change.
	 */
	GuppyDescriptionData fish(Equipment in, SEX sex, GROWTH growth) {
		GuppyGenome g = new GuppyGenome(DATA_PATH.freeagent, sex, COLORKIND.red, false);
		g.hang = in;
		g.guppyDescriptionData.growth = growth;
		GUPPY.configure.guppys_freeagent.add(g);
		return g.guppyDescriptionData;
	}

	@Test
	public void onlyLiveGuppiesOfPlacedTanksAgeAndGrowthNeverGoesBack() {
		GuppyDescriptionData youth = fish(tank, SEX.male, GROWTH.youth), dead = fish(tank, SEX.male, GROWTH.youth);
		GuppyDescriptionData stored = fish(equipment(32, HANG_LOCATION.undefind), SEX.male, GROWTH.youth);
		GuppyDescriptionData adult = fish(tank, SEX.female, GROWTH.adult);
		// 59 days puts the young males one day short of the 60 at which the asserts expect a youth
		// to turn adolescent.
		youth.duration = dead.duration = stored.duration = 59 * DAY;
		// An adult with no age at all checks that level-up never lowers a growth stage.
		adult.duration = 0;
		dead.isDead = true;
		// One day of aging: only the live fish in the placed tank goes from 59 to 60 days; the
		// dead one and the one in the unplaced equipment keep 59.
		GM_aging.run(1, DAY);
		GM_levelupCheck.run(1);
		assertEquals(60 * DAY, youth.duration);
		assertEquals(GROWTH.adolescent, youth.growth);
		assertEquals(59 * DAY, dead.duration);
		assertEquals(59 * DAY, stored.duration);
		assertEquals(GROWTH.adult, adult.growth);
	}

	@Test
	public void guppiesEatSparedFoodDigestItAndHungerIsStressWhileLeftFoodRots() {
		GuppyDescriptionData g = fish(tank, SEX.male, GROWTH.adult);
		g.satiation = 0;
		tank.spared_food = 1;
		tank.last_feeding_time = new Date(0);
		GM_foodProcessing.run(1, DAY, DAY / 2, DAY);
		// Filling an empty fish up to 100 satiation takes 0.3 of the food, leaving 0.7.
		assertEquals(0.7f, tank.spared_food, 1e-4);
		assertEquals(100, g.satiation, 1e-3);
		// The first digest pass moves the 100 satiation into digest_p and adds no stress.
		GM_digestProcessing.run(1);
		assertEquals(100, g.digest_p, 1e-3);
		assertEquals(0, g.f_stress_ryang_to_now_in, 1e-3);
		// The second pass finds satiation already 0, so digest_p halves to 50 and hunger adds 100
		// / 8 / 2 = 6.25 stress.
		GM_digestProcessing.run(1);
		assertEquals(0, g.satiation, 1e-3);
		assertEquals(50, g.digest_p, 1e-2);
		assertEquals(100f / 8 / 2, g.f_stress_ryang_to_now_in, 1e-2);
		// Two days on, the fish eats another 0.3; the 0.4 left turns into 0.4 / 0.05 = 8 of
		// polution_f, the spare food drops to 0 and the feeding time is cleared.
		GM_foodProcessing.run(1, DAY, 2 * DAY, DAY);
		assertEquals(0, tank.spared_food, 0);
		assertEquals(100, g.satiation, 1e-3);
		assertEquals(0.4f / 0.05f, tank.polution_f, 1e-3);
		assertNull(tank.last_feeding_time);
	}

	@Test
	public void pollutionGrowsByBaselineFishAndRotLessMedicineAndPlantsButNeverFalls() {
		fish(tank, SEX.male, GROWTH.adult);
		Equipment empty = equipment(32, HANG_LOCATION.bed1);
		empty.polution_f = tank.polution_f = 2;
		tank.medicine_ryang = 1;
		equipment(40, HANG_LOCATION.undefind).hang = tank;
		GM_polutionProcessing.run(1, DAY, DAY);
		// Expected 12.5 * 0.7 + 0.8333 * 0.3 + 2 - 1 - 0.5 = 8.75 + 0.25 + 0.5 = 9.5; the 2 is the
		// polution_f the step folds into polution_e and then zeroes, while the fishless tank ends
		// at 0 on both.
		assertEquals(100f / 8 * 0.7f + 100f / 120 * 0.3f + 2 - 1 - 0.5f, tank.polution_e, 1e-3);
		assertEquals(0, tank.polution_f, 0);
		assertEquals(0, empty.polution_e, 0);
		assertEquals(0, empty.polution_f, 0);
		float before = tank.polution_e;
		// A much larger medicine dose may not pull polution_e below its previous value.
		tank.medicine_ryang = 100;
		GM_polutionProcessing.run(1, DAY, DAY);
		assertEquals(before, tank.polution_e, 0);
	}

	@Test
	public void aGrownPairMatesUpToThreeTimesAndThePregnancyRipensOverTheDays() {
		GuppyDescriptionData mother = fish(tank, SEX.female, GROWTH.adult), lone = fish(equipment(32, HANG_LOCATION.bed2), SEX.female, GROWTH.adult);
		fish(tank, SEX.male, GROWTH.adolescent);
		fish(tank, SEX.male, GROWTH.youth);
		// Five mating rounds, yet the mother keeps only three links, the first to the adolescent
		// male; the female alone in bed2 gets none.
		for (int i = 0; i < 5; i++)
			GM_pregnantProcessing.run(100);
		assertEquals(3, mother.pregnant_link.size);
		assertEquals(GROWTH.adolescent, mother.pregnant_link.get(0).guppyDescriptionData.growth);
		assertEquals(0, lone.pregnant_link.size);
		// Fourteen days take the pregnancy to month7, fourteen more to month10 with blossomPoint
		// at 100.
		GM_levelupCheck.run(14);
		assertEquals(STOMACH.month7, mother.stomach);
		GM_levelupCheck.run(14);
		assertEquals(STOMACH.month10, mother.stomach);
		assertEquals(100, mother.blossomPoint, 1e-3);
	}

	@Test
	public void healthRestoresByAgeAndFoodAndFallsWithRisingPollutionWithin0To100() {
		GuppyDescriptionData young = fish(tank, SEX.male, GROWTH.adult), old = fish(tank, SEX.male, GROWTH.adult);
		young.health = old.health = 50;
		young.digest_p = old.digest_p = 100;
		young.duration = 0;
		old.duration = 421 * DAY;
		tank.polution_e = 20;
		// From 50 the young fish gains 7 for age and 8 for food, the 421-day-old one 2 and 4, and
		// both lose 4 as pollution rises to 20: 61 and 52; the food term uses up digest_p.
		GM_stressProcessing.run(1);
		assertEquals(50 + 7 + 8 - 4, young.health, 1e-3);
		assertEquals(50 + 2 + 4 - 4, old.health, 1e-3);
		assertEquals(0, young.digest_p, 0);
		// With digest_p gone and pollution still at 20, only the age term is added: 61 + 7 = 68.
		GM_stressProcessing.run(1);
		assertEquals(61 + 7, young.health, 1e-3);
		// A jump to 120 pollution drives health down, held at 0.
		tank.polution_e = 120;
		GM_stressProcessing.run(1);
		assertEquals(0, young.health, 0);
	}

	@Test
	public void aWeightedPickFollowsTheWeights() {
		// A fixed seed makes the 4000 draws repeatable; with weights 1 and 3, index 0 should come
		// up a quarter of the time, 1000 ± 150.
		MathUtils.random.setSeed(1);
		int[] picked = new int[2];
		for (int i = 0; i < 4000; i++)
			picked[MyMath.weighted_random(new float[]{1, 3})]++;
		assertEquals(1000, picked[0], 150);
	}

	@Test
	public void aGuppyAtZeroHealthGetsADeathPointAndDiesAfterTwentyDays() {
		GuppyDescriptionData sick = fish(tank, SEX.male, GROWTH.adult), dying = fish(tank, SEX.male, GROWTH.adult), well = fish(tank, SEX.male, GROWTH.adult);
		sick.health = dying.health = 0;
		dying.deathPoint.add(new Date(0));
		// At 21 days, sick gets its first death point but lives, dying's point from time 0 is over
		// twenty days old so it dies, and well, whose health was not set to 0, gets none.
		GM_liveOrdeath.run(1, 21 * DAY);
		assertEquals(1, sick.deathPoint.size);
		assertFalse(sick.isDead);
		assertTrue(dying.isDead);
		assertEquals(0, well.deathPoint.size);
		// Half a day later sick still has a single death point and lives.
		GM_liveOrdeath.run(1, 21 * DAY + DAY / 2);
		assertFalse(sick.isDead);
		assertEquals(1, sick.deathPoint.size);
	}
}
