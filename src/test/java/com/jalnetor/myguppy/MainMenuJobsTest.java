/*
 * Drives the running game through the main menu's jobs on a first launch: the welcome gift, the
 * tank icon with zero, one or two tanks, music on re-entry and the quit popup. Tests run in name
 * order, a_ to z_, so the gift is paid before the others and z_, which ends the game thread, runs
 * last; saved state carries from one test to the next. Popups and icons are read by field name
 * from the current Main_Menu_textatlas through reflection, then tapped or keyed through the input
 * processor.
 */
package com.jalnetor.myguppy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalnetor.myguppy.file.Configure;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.global.GUPPY.WHERE;
import com.jalnetor.myguppy.running.money_box_making;
import com.jalnetor.myguppy.scene.btreeNsteer.arrangeTest1;
import com.jalnetor.myguppy.scene.menuNpopup.LocationPopupMove;
import com.jalnetor.myguppy.scene.menuNpopup.Popup_interface;
import com.jalnetor.myguppy.scene.screenUI.Main_Menu_textatlas;
import com.jalnetor.myguppy.util.TextButton;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.lang.reflect.Proxy;

import static com.jalnetor.myguppy.GameRun.field;
import static com.jalnetor.myguppy.GameRun.key;
import static org.junit.Assert.*;

/** A first launch: the welcome gift comes first, the quit ("yes" ends the game) comes last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuJobsTest {
	@BeforeClass
	public static void start() throws Exception {
		GameRun.toMainMenu();
	}

	static Main_Menu_textatlas menu() throws Exception {
		// Waiting on both old_where and the screen's class makes sure the menu has been entered
		// and built, not only requested.
		GameRun.waitFor(() -> JalneTorGame.getManager().old_where == WHERE.MAIN_MENU && GameRun.game.getScreen() instanceof Main_Menu_textatlas, 30);
		return (Main_Menu_textatlas) GameRun.game.getScreen();
	}

	static Popup_interface popup(String name) throws Exception {
		return (Popup_interface) field(menu(), name);
	}

	static void tap(Popup_interface popup, String button) throws Exception {
		// The popup's TextButton wraps the actor that takes the touch.
		GameRun.tap(((TextButton) field(popup, button)).button);
	}

	/** The tank icon of the stage on show. */
	static void tankIcon() throws Exception {
		// The menu keeps separate icons for its portrait and landscape stages; the window's shape
		// picks which one is on show.
		GameRun.tap((Actor) field(menu(), Gdx.graphics.getWidth() < Gdx.graphics.getHeight() ? "hang_p" : "hang_l"));
	}

	/** Replaces the tanks by one tank at each location and saves. */
	static void tanks(HANG_LOCATION... locations) throws Exception {
		GameRun.gl(() -> {
			Configure c = GUPPY.configure;
			// Walks backwards so removeIndex does not shift entries still to be checked; number 32
			// marks a tank.
			for (int i = c.equipments.size - 1; i >= 0; i--)
				if (c.equipments.get(i).number == 32) c.equipments.removeIndex(i);
			for (HANG_LOCATION l : locations) {
				Equipment tank = new Equipment();
				tank.number = 32;
				tank.name = "tank";
				tank.hang_location = l;
				c.equipments.add(tank);
			}
			ExternalMemory.configure_file_save(c);
			return null;
		});
	}

	static void inTankThenBack(HANG_LOCATION now, HANG_LOCATION iut) throws Exception {
		// The tank screen is arrangeTest1; the two hangs are checked once the switch to PLAY has
		// completed.
		GameRun.waitFor(() -> JalneTorGame.getManager().old_where == WHERE.PLAY && GameRun.game.getScreen() instanceof arrangeTest1, 30);
		assertEquals(now, JalneTorGame.getNowHang().hang_location);
		assertEquals(iut, JalneTorGame.getIutHang().hang_location);
		// BACK must be handled and lead back to the main menu.
		assertTrue(key(Keys.BACK));
		menu();
	}

	/** Leaves the main menu for the shop and comes back, as a player returns to it in the same run. */
	static void reenter() throws Exception {
		Main_Menu_textatlas old = menu();
		GameRun.tap((Actor) field(old, "shop_icon_p"));
		GameRun.waitFor(() -> JalneTorGame.getManager().old_where == WHERE.SHOP, 30);
		assertTrue(key(Keys.BACK));
		// A different menu instance on return shows the screen was rebuilt, so the once-only
		// popups are judged afresh.
		assertNotSame(old, menu());
	}

	@Test
	public void a_welcomeGiftPaysFiveHundredOnceAndShowsInTheMoneyBox() throws Exception {
		Popup_interface gift = popup("first_visit_popup1");
		assertTrue(gift.isOn());
		tap(gift, "popupButton");
		assertFalse(gift.isOn());
		assertEquals(500, ExternalMemory.configure_file_load().money);
		// The money box label shows the new amount.
		assertEquals("500 gpy.", money_box_making.money_p.label.getText().toString());
		GameRun.waitFor(() -> money_box_making.giho_p.isVisible(), 5);
		reenter();
		assertNull(popup("first_visit_popup1"));
		assertNull(popup("bonus_popup1"));
		assertEquals(500, ExternalMemory.configure_file_load().money);
	}

	@Test
	public void b_aquariumWithNoTankPlacedShowsTheNotice() throws Exception {
		tanks();
		tankIcon();
		Popup_interface notice = popup("main_menu_popup1");
		assertTrue(notice.isOn());
		tap(notice, "popupButton");
		assertFalse(notice.isOn());
		assertEquals(WHERE.MAIN_MENU, JalneTorGame.getManager().where);
	}

	@Test
	public void c_aquariumWithOneTankGoesStraightIn() throws Exception {
		tanks(HANG_LOCATION.bed1);
		tankIcon();
		// With the only tank in bed1, the tank screen reports bed1 as the current hang and bed2 as
		// the other.
		inTankThenBack(HANG_LOCATION.bed1, HANG_LOCATION.bed2);
	}

	/** Resizes the window and waits until the main menu has swapped to the matching stage. */
	static void window(int width, int height, String stage) throws Exception {
		GameRun.gl(() -> Gdx.graphics.setWindowedMode(width, height));
		GameRun.waitFor(() -> {
			try {
				// The resize counts as done only when the menu's html field and the first input
				// processor are both the requested stage.
				return field(menu(), "html") == field(menu(), stage) && ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().first() == field(menu(), stage);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}, 10);
	}

	@Test
	public void d_inLandscapeSeveralTanksAskForTheRoom() throws Exception {
		window(800, 480, "html_landscape");
		try {
			tanks(HANG_LOCATION.living1, HANG_LOCATION.bed2);
			tankIcon();
			Popup_interface rooms = popup("locationPopupMove");
			assertTrue(rooms.isOn());
			// BACK closes the room picker and the game stays on the main menu.
			assertTrue(key(Keys.BACK));
			assertFalse(rooms.isOn());
			assertEquals(WHERE.MAIN_MENU, JalneTorGame.getManager().where);
			// opened with no tanks given, it shows the title alone; its texts can be set
			GameRun.gl(() -> {
				((LocationPopupMove) rooms).set("", "");
				((LocationPopupMove) rooms).On();
				return null;
			});
			assertTrue(rooms.isOn());
			assertTrue(key(Keys.BACK));
			assertEquals(WHERE.MAIN_MENU, JalneTorGame.getManager().where);
			tankIcon();
			// Picking bed1_2 enters bed2, with bed1 as the other hang.
			GameRun.tap((Actor) field(rooms, "bed1_2"));
			inTankThenBack(HANG_LOCATION.bed2, HANG_LOCATION.bed1);
		} finally {
			// Back to portrait even on failure, so later tests find the portrait stage.
			window(480, 800, "html_portrait");
		}
	}

	/** Without a sound device OpenAL music never reports playing, so the last of play/pause/stop the game called stands for it. */
	@Test
	public void e_musicLoopsAtItsVolumeAndStopsAtZero() throws Exception {
		Music music = JalneTorGame.getManager().music;
		String[] last = {""};
		// The proxy records the last of play, pause and stop the game calls, and forwards every
		// call to the real music.
		JalneTorGame.getManager().music = (Music) Proxy.newProxyInstance(Music.class.getClassLoader(), new Class[]{Music.class}, (proxy, m, a) -> {
			if (m.getName().matches("play|pause|stop"))
				last[0] = m.getName();
			return m.invoke(music, a);
		});
		try {
			// The real music loops, at a volume of musicControl tenths.
			assertTrue(music.isLooping());
			assertEquals(GUPPY.configure.musicControl * 0.1f, music.getVolume(), 1e-4);
			// With musicControl 0 the next menu entry stops the music; at 5 it plays again.
			GUPPY.configure.musicControl = 0;
			reenter();
			assertEquals("stop", last[0]);
			GUPPY.configure.musicControl = 5;
			reenter();
			assertEquals("play", last[0]);
		} finally {
			// The real music goes back into the manager whatever happened.
			JalneTorGame.getManager().music = music;
		}
	}

	@Test
	public void z_quitAsksAndOnYesSavesAndEnds() throws Exception {
		Popup_interface quit = popup("quit_popup1");
		// Q opens the quit popup; B closes it, and BACK opens it again.
		assertTrue(key(Keys.Q));
		assertTrue(quit.isOn());
		tap(quit, "popupButtonB");
		assertFalse(quit.isOn());
		assertTrue(key(Keys.BACK));
		assertTrue(quit.isOn());
		long before = System.currentTimeMillis();
		// The thread GameRun.start named game; tapping A must end it within 20 seconds.
		Thread game = Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("game")).findFirst().get();
		tap(quit, "popupButtonA");
		game.join(20000);
		assertFalse(game.isAlive());
		// Quitting saved a last_connect_time no earlier than the tap.
		assertTrue(ExternalMemory.configure_file_load().last_connect_time.getTime() >= before);
	}
}
