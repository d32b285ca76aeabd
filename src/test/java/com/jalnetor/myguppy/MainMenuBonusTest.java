/*
 * Checks the daily bonus on the main menu for a player whose saved configuration says they last
 * connected the day before: the bonus popup pays once and the payment is saved.
 */
package com.jalnetor.myguppy;

import com.jalnetor.myguppy.file.Configure;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.scene.menuNpopup.Popup_interface;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Calendar;

import static com.jalnetor.myguppy.MainMenuJobsTest.*;
import static org.junit.Assert.*;

/** A later launch: the player last played yesterday at noon. */
public class MainMenuBonusTest {
	@BeforeClass
	public static void start() throws Exception {
		// Called first, so the saved file lands in the temporary home the game then reads.
		GameRun.prepareHome();
		Configure saved = new Configure();
		saved.visit_count = 1;
		saved.money = 500;
		// Yesterday at noon always lies before the last midnight, whatever hour the test runs.
		Calendar noon = Calendar.getInstance();
		noon.add(Calendar.DATE, -1);
		noon.set(Calendar.HOUR_OF_DAY, 12);
		saved.last_connect_time = noon.getTime();
		ExternalMemory.configure_file_save(saved);
		GameRun.toMainMenu();
	}

	@Test
	public void dailyBonusPaysTenOnceAfterMidnightAndSaves() throws Exception {
		assertNull(popup("first_visit_popup1"));
		Popup_interface bonus = popup("bonus_popup1");
		assertTrue(bonus.isOn());
		tap(bonus, "popupButton");
		assertFalse(bonus.isOn());
		// The 500 saved plus a bonus of 10.
		assertEquals(510, ExternalMemory.configure_file_load().money);
		reenter();
		assertNull(popup("bonus_popup1"));
		assertEquals(510, ExternalMemory.configure_file_load().money);
	}
}
