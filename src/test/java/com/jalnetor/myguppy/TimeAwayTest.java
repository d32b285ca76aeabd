/*
 * Writes a save by hand before the game starts, then checks what the start makes of the gap since
 * last_connect_time. The class setup prepares the home, saves a configure with one tank, a
 * full-term mother, her mate, a youth and eight shop guppies, and copies that home to a second
 * folder. Only then does it start the game to the main menu. Most tests read GUPPY.configure, the
 * external files or a reloaded save. One starts the desktop launcher in child processes against
 * the copied folder.
 */
package com.jalnetor.myguppy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.jalnetor.myguppy.desktop.DesktopLauncher;
import com.jalnetor.myguppy.desktop.DesktopAdService;
import com.jalnetor.myguppy.file.Configure;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.file.GuppyDescriptionData;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.COLORKIND;
import com.jalnetor.myguppy.file.dataType.DATA_PATH;
import com.jalnetor.myguppy.file.dataType.GROWTH;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.file.dataType.SEX;
import com.jalnetor.myguppy.file.dataType.STOMACH;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.running.TerminateSequence;
import com.jalnetor.myguppy.util.math.MyMath;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;

import static org.junit.Assert.*;

/** The game starts from a save left three days ago: a placed tank with a grown pair about to give birth and a youth. */
public class TimeAwayTest {
	/**
	 * One game day in the units used for durations and Date arithmetic; the two-argument
	 * transformDuration is read as days and hours, as in the hour of play moved below.
	 */
	static final long DAY = MyMath.transformDuration(1);
	static String oldRedArm, redSu;
	// a second home with the same save, for launches of the desktop start in processes of their own
	static File relaunched = new File(System.getProperty("java.io.tmpdir"), "guppyrelaunch" + System.nanoTime());

	@BeforeClass
	public static void leaveTheTankAloneForThreeDays() throws Exception {
		GameRun.prepareHome();
		Configure c = new Configure();
		// Three days back, so the start must simulate three days; the youth's 59 days plus those
		// must reach adolescent.
		c.last_connect_time = new Date(System.currentTimeMillis() - 3 * DAY);
		Equipment tank = tank(c);
		GuppyGenome father = fish(c, tank, SEX.male, false);
		GuppyDescriptionData mother = fish(c, tank, SEX.female, false).guppyDescriptionData;
		mother.growth = GROWTH.adult;
		mother.stomach = STOMACH.month10;
		// The mother is made adult, at stomach month10, blossomPoint 99 and linked to the father,
		// so a birth falls within the simulated days.
		mother.blossomPoint = 99;
		mother.pregnant_link.add(father);
		GuppyDescriptionData youth = fish(c, tank, SEX.male, true).guppyDescriptionData;
		youth.growth = GROWTH.youth;
		youth.duration = 59 * DAY;
		SEX[] sex = {SEX.male, SEX.female};
		// Eight shop guppies alternate male and female; their file names fill the four colour
		// pairs in order, su then arm.
		String[] slot = new String[8];
		for (int i = 0; i < 8; i++) {
			GuppyGenome g = new GuppyGenome(DATA_PATH.shop, sex[i % 2], COLORKIND.red, false);
			ExternalMemory.writeLocalMemory(g, DATA_PATH.shop, g.identity_file_name);
			slot[i] = g.identity_file_name;
		}
		c.shop_red_su = redSu = slot[0];
		c.shop_red_arm = oldRedArm = slot[1];
		c.shop_black_su = slot[2];
		c.shop_black_arm = slot[3];
		c.shop_tuxe_su = slot[4];
		c.shop_tuxe_arm = slot[5];
		c.shop_spot_su = slot[6];
		c.shop_spot_arm = slot[7];
		// Ticking index 1 marks the red arm slot, the second file written, so
		// aTickedShopSlotGetsANewGuppy expects only that slot to change.
		c.shop_check[1] = true;
		ExternalMemory.configure_file_save(c);
		// The copy is made before the game starts, so relaunches work on the untouched
		// three-day-old save.
		Gdx.files.external("guppy_information").copyTo(new FileHandle(relaunched));
		GameRun.toMainMenu();
	}

	/** A tank placed in the first living room. */
	static Equipment tank(Configure c) {
		Equipment tank = new Equipment();
		tank.number = 32;
		tank.name = "glass";
		tank.alias = "fish tank1";
		tank.hang_location = HANG_LOCATION.living1;
		c.equipments.add(tank);
		return tank;
	}

	static GuppyGenome fish(Configure c, Equipment tank, SEX sex, boolean born) {
		GuppyGenome g = new GuppyGenome(DATA_PATH.freeagent, sex, COLORKIND.red, born);
		g.hang = tank;
		c.guppys_freeagent.add(g);
		return g;
	}

	static GuppyDescriptionData fish(int i) {
		// Indexes follow the setup's order: 0 father, 1 mother, 2 youth.
		return GUPPY.configure.guppys_freeagent.get(i).guppyDescriptionData;
	}

	@Test
	public void theDaysAwayAreSimulatedHourByHour() throws Exception {
		Equipment tank = GUPPY.configure.equipments.get(0);
		// The youth must have gained at least 2 days 23 hours and become adolescent; the father
		// must be hungrier, the tank dirtier, and last_connect_time reset to within an hour of
		// now.
		assertTrue(fish(2).duration >= 59 * DAY + MyMath.transformDuration(2, 23));
		assertEquals(GROWTH.adolescent, fish(2).growth);
		assertTrue(fish(0).satiation < 100);
		assertTrue(tank.polution_e > 20);
		assertTrue(System.currentTimeMillis() - GUPPY.configure.last_connect_time.getTime() < MyMath.transformDuration(0, 1));
	}

	@Test
	public void aBabyBornWhileAwayGetsItsFilesAtStart() throws Exception {
		GuppyGenome baby = GUPPY.configure.guppys_baby.get(0);
		assertSame(GUPPY.configure.equipments.get(0), baby.hang);
		assertTrue(filed(baby));
	}

	@Test
	public void aBabyBornWhileTheGameRunsIsFiledToo() throws Exception {
		int before = GameRun.gl(() -> {
			// Makes the mother full term again and moves the private simulated_until back one
			// hour, so the next frames simulate that hour; the baby count is taken in the same
			// block, before any frame runs.
			fish(1).pregnant_link.add(GUPPY.configure.guppys_freeagent.get(0));
			fish(1).stomach = STOMACH.month10;
			fish(1).blossomPoint = 100;
			// an hour of play passes
			Field until = JalneTorGame.class.getDeclaredField("simulated_until");
			until.setAccessible(true);
			until.setLong(GameRun.game, until.getLong(GameRun.game) - MyMath.transformDuration(0, 1));
			return GUPPY.configure.guppys_baby.size;
		});
		GameRun.waitFor(() -> GUPPY.configure.guppys_baby.size > before, 30);
		assertTrue(filed(GUPPY.configure.guppys_baby.peek()));
	}

	@Test
	public void aLaunchEndedBeforeTheMainMenuLeavesNoTimeToSimulateAgain() throws Exception {
		// a developer screen never reaches the main menu; each launch is killed once Loading is done
		launchUntilLoaded(1);
		launchUntilLoaded(2);
		// The youth's saved duration must show the three days simulated once, not once per launch:
		// at least 59 days plus 2 days 23 hours, and under 62 days plus an hour.
		long duration = saved(relaunched).get("guppys_freeagent").get(2).get("guppyDescriptionData").getLong("duration");
		assertTrue(duration >= 59 * DAY + MyMath.transformDuration(2, 23));
		assertTrue(duration < 62 * DAY + MyMath.transformDuration(0, 1));
	}

	static void launchUntilLoaded(int visit) throws Exception {
		// The child runs the test's own JVM and class path with user.home set to the copied
		// folder, so its save lands there; output is appended to a log in that folder.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + relaunched,
				"-cp", System.getProperty("java.class.path"), DesktopLauncher.class.getName(), "SKINTEST")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(new File(relaunched, "log"))).start();
		try {
			GameRun.waitFor(() -> {
				JsonValue saved = saved(relaunched);
				return saved != null && saved.getInt("visit_count") == visit;
			}, 120);
		} finally {
			// Runs even when the wait times out, so no launch outlives the test.
			p.destroy();
			p.waitFor();
		}
	}

	static JsonValue saved(File home) {
		try {
			return new JsonReader().parse(new FileHandle(new File(home, "guppy_information/configure")));
		} catch (RuntimeException halfWritten) {
			return null;
		}
	}

	static boolean filed(GuppyGenome baby) throws Exception {
		// A baby counts as filed only when its data file exists and its .png is not empty.
		String path = ExternalMemory.return_path(DATA_PATH.freeagent_baby) + "/" + baby.identity_file_name;
		return GameRun.gl(() -> Gdx.files.external(path).exists() && Gdx.files.external(path + ".png").length() > 0);
	}

	@Test
	public void aTickedShopSlotGetsANewGuppy() throws Exception {
		String dir = ExternalMemory.return_path(DATA_PATH.shop) + "/";
		String redArm = GUPPY.configure.shop_red_arm;
		// The ticked red arm slot has a new guppy with both files and its old file gone, while the
		// unticked red su slot keeps its name and has no .png.
		assertNotEquals(oldRedArm, redArm);
		assertEquals(redSu, GUPPY.configure.shop_red_su);
		assertFalse(GUPPY.configure.shop_check[1]);
		assertTrue(GameRun.gl(() -> !Gdx.files.external(dir + oldRedArm).exists()
				&& Gdx.files.external(dir + redArm).exists() && Gdx.files.external(dir + redArm + ".png").exists()
				&& !Gdx.files.external(dir + redSu + ".png").exists()));
	}

	@Test
	public void hoursAwayShowAnAd() {
		// Three days away must have started an ad; the cast assumes the desktop ad service.
		assertTrue(((DesktopAdService) JalneTorGame.getManager().adService).isPlayOn());
	}

	@Test
	public void theGameSavedOnQuittingReadsBackTheSame() throws Exception {
		assertTrue(GameRun.gl(() -> {
			// A fixed death point puts a Date inside a guppy into the round trip; after
			// TerminateSequence.run saves, the reloaded copy, saved again, must give the same
			// text.
			Date point = new Date(123456789012L);
			fish(0).deathPoint.add(point);
			TerminateSequence.run();
			String saved = Gdx.files.external("guppy_information/configure").readString("UTF-8");
			Configure back = ExternalMemory.configure_file_load();
			// The baby's hang must come back as the very tank object loaded, not an equal copy.
			assertSame(back.equipments.get(0), back.guppys_baby.get(0).hang);
			assertEquals(GUPPY.configure.last_connect_time, back.last_connect_time);
			assertEquals(point, back.guppys_freeagent.get(0).guppyDescriptionData.deathPoint.peek());
			ExternalMemory.configure_file_save(back);
			return saved.equals(Gdx.files.external("guppy_information/configure").readString("UTF-8"));
		}));
	}
}
