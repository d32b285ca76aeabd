/*
 * Starts a phone-type game whose saved tank holds ten females ready to give birth. Once loading
 * has handed over to the main menu, it checks that the ten babies exist and that the music asset
 * is loaded, so loading did not move on before all its assets were done.
 */
package com.jalnetor.myguppy;

import com.badlogic.gdx.audio.Music;
import com.jalnetor.myguppy.file.Configure;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.file.GuppyDescriptionData;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.GROWTH;
import com.jalnetor.myguppy.file.dataType.MACHINE_TYPE;
import com.jalnetor.myguppy.file.dataType.SEX;
import com.jalnetor.myguppy.file.dataType.STOMACH;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.util.math.MyMath;
import org.junit.Test;

import java.util.Date;

import static org.junit.Assert.*;

/** A phone's first loading after ten births: the ten baby skins, eight shop slots and two samples are all painted in it. */
public class ManyBabiesLoadingTest {
	@Test
	public void loadingWaitsForEveryAssetHoweverManySkinsItPaints() throws Exception {
		GameRun.prepareHome();
		Configure c = new Configure();
		c.last_connect_time = new Date(System.currentTimeMillis() - MyMath.transformDuration(0, 2));
		Equipment tank = TimeAwayTest.tank(c);
		GuppyGenome father = TimeAwayTest.fish(c, tank, SEX.male, false);
		// Each female is adult at month10 with blossomPoint 100 and carries a link to the one
		// male.
		for (int i = 0; i < 10; i++) {
			GuppyDescriptionData d = TimeAwayTest.fish(c, tank, SEX.female, false).guppyDescriptionData;
			d.growth = GROWTH.adult;
			d.stomach = STOMACH.month10;
			d.blossomPoint = 100;
			d.pregnant_link.add(father);
		}
		ExternalMemory.configure_file_save(c);
		// Set before start, so the loading runs as it does on android.
		GUPPY.machine_type = MACHINE_TYPE.android;
		GameRun.toMainMenu();
		assertEquals(10, GUPPY.configure.guppys_baby.size);
		assertTrue(GameRun.gl(() -> JalneTorGame.getManager().assets.isLoaded("sound/Bach-minuet-in-g.mp3", Music.class)));
	}
}
