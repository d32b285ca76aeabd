/*
 * Drives the running game's side menu as a player would and checks both what it shows and what it
 * writes to the save. Each test first gives the player items through own, which adds them to the
 * configure, inserts row maps at index 0 and rebuilds the menu. Then row finds the row for an
 * object by identity, and press holds a touch on it. Most game state is read and changed inside
 * GameRun.gl blocks, while the rename dialog is answered on the Swing thread. The class setup
 * reaches the main menu once and closes the first-visit popup if it is on.
 */
package com.jalnetor.myguppy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.I18NBundle;
import com.jalnetor.myguppy.file.Configure;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.file.Feed;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.BOOLEAN3;
import com.jalnetor.myguppy.file.dataType.COLORKIND;
import com.jalnetor.myguppy.file.dataType.DATA_PATH;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.file.dataType.SEX;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.running.setSlidingItemLoadAtMainMenu;
import com.jalnetor.myguppy.scene.menuNpopup.Popup_interface;
import com.jalnetor.myguppy.scene.menuNpopup.SlidingItem2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupC_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupF_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupG_group2;
import com.jalnetor.myguppy.util.HTML;
import org.junit.BeforeClass;
import org.junit.Test;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import static com.jalnetor.myguppy.GameRun.tap;
import static com.jalnetor.myguppy.GameRun.field;
import static com.jalnetor.myguppy.GameRun.saved;
import static com.jalnetor.myguppy.GameRun.key;
import static org.junit.Assert.*;

public class SideMenuJobsTest {
	@BeforeClass
	public static void start() throws Exception {
		GameRun.toMainMenu();
		// The first-visit popup is read by reflection from the current screen and may be null;
		// BACK is sent only when it exists and is on, so an absent or closed popup leaves the
		// screen alone.
		Popup_interface welcome = GameRun.gl(() -> (Popup_interface) field(GameRun.game.getScreen(), "first_visit_popup1"));
		if (welcome != null && GameRun.gl(welcome::isOn))
			key(Input.Keys.BACK);
	}

	/**
	 * Assumes the input processor is an InputMultiplexer whose first processor is the HTML stage;
	 * the row-building and coordinate helpers here all go through it.
	 */
	static HTML stage() {
		return (HTML) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().first();
	}

	/** Scrolls the side menu to the actor, holds a finger on it past the long-press time of the menu rows, then lifts it. */
	static void press(Actor actor) throws Exception {
		// Scrolling and updating the visual scroll before converting makes the computed screen
		// point match where the actor is drawn now; the touch lands 60% across and halfway up, so
		// a 200 by 40 row is touched at local (120, 20).
		Vector2 p = GameRun.gl(() -> {
			GUPPY.slidingMenu.sp_p.scrollTo(actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
			GUPPY.slidingMenu.sp_p.updateVisualScroll();
			return actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() * 0.6f, actor.getHeight() / 2)));
		});
		// Down and up are separate GameRun.gl calls with a 400 ms sleep between them, so frames
		// run while the finger is held and the touch counts as a long press.
		GameRun.gl(() -> Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, 0));
		Thread.sleep(400);
		GameRun.gl(() -> Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, 0));
	}

	static BOOLEAN3 menu() throws Exception {
		return GameRun.gl(() -> GUPPY.slidingMenu.isOn());
	}

	static void openMenu() throws Exception {
		// Another is waited out before deciding, then MENU is pressed only when the menu is False,
		// so a menu that is already open is not toggled shut.
		GameRun.waitFor(() -> GUPPY.slidingMenu.isOn() != BOOLEAN3.Another, 5);
		if (menu() == BOOLEAN3.False)
			key(Input.Keys.MENU);
		GameRun.waitFor(() -> GUPPY.slidingMenu.isOn() == BOOLEAN3.True, 5);
	}

	/** Gives the player a guppy, a tank and a feed and rebuilds the menu rows, as buying does. */
	static void own(Object... things) throws Exception {
		GameRun.gl(() -> {
			for (Object o : things) {
				// Anything that is neither a GuppyGenome nor an Equipment is cast to Feed, so
				// another type throws ClassCastException.
				if (o instanceof GuppyGenome) {
					GUPPY.configure.guppys_freeagent.add((GuppyGenome) o);
					GUPPY.tvPopupG_group_sliding_map.insert(0, TVPopupG_group2.makemap(stage(), (GuppyGenome) o));
				} else if (o instanceof Equipment) {
					GUPPY.configure.equipments.add((Equipment) o);
					GUPPY.tvPopupC_group_sliding_map.insert(0, TVPopupC_group2.makemap(stage(), (Equipment) o));
				} else {
					GUPPY.configure.feeds.add((Feed) o);
					GUPPY.tvPopupF_group_sliding_map.insert(0, TVPopupF_group2.makemap(stage(), (Feed) o));
				}
			}
			// Saving here makes the items part of the saved game before
			// setSlidingItemLoadAtMainMenu rebuilds the menu rows from the three sliding maps.
			ExternalMemory.configure_file_save(GUPPY.configure);
			setSlidingItemLoadAtMainMenu.run(GUPPY.slidingMenu, GUPPY.tvPopupG_group_sliding, GUPPY.tvPopupC_group_sliding, GUPPY.tvPopupF_group_sliding);
			// The null exists only because GameRun.gl takes a block that returns a value.
			return null;
		});
	}

	static GuppyGenome guppy(String alias) {
		// Each call makes a new male red free-agent genome, and row matches by reference, so two
		// guppies with the same alias still get separate rows.
		GuppyGenome g = new GuppyGenome(DATA_PATH.freeagent, SEX.male, COLORKIND.red, false);
		g.alias = alias;
		return g;
	}

	static Equipment tank(String alias) {
		Equipment e = new Equipment();
		// TimeAwayTest uses the same number and name for its saved tank, so both build the same
		// kind of equipment.
		e.number = 32;
		e.name = "glass";
		e.alias = alias;
		return e;
	}

	static Feed feed(String alias, float ryang) {
		Feed f = new Feed();
		f.number = 60;
		f.name = "bbb1";
		f.alias = alias;
		// ryang comes from the caller; anEmptyFeedIsThrownAway passes 0 and expects the feed to be
		// discarded.
		f.ryang = ryang;
		return f;
	}

	static SlidingItem2 row(Object thing) throws Exception {
		return GameRun.gl(() -> {
			// Uses reference equality, so only the exact object handed to own matches; the result
			// is null once that row has been removed.
			for (TVPopupG_group2.Map m : GUPPY.tvPopupG_group_sliding_map) if (m.guppyGenome == thing) return m.slidingItem2;
			for (TVPopupC_group2.Map m : GUPPY.tvPopupC_group_sliding_map) if (m.equipment == thing) return m.slidingItem2;
			for (TVPopupF_group2.Map m : GUPPY.tvPopupF_group_sliding_map) if (m.feed == thing) return m.slidingItem2;
			return null;
		});
	}

	/** Taps Rename and answers the desktop start's dialog, titled and prefilled with the old name: types the name and confirms, or cancels where name is null. */
	static void rename(Actor popupButtonA, String old, String name) throws Exception {
		// The expected title comes from the game's own bundle, so the check holds in whatever
		// language the bundle loads.
		String title = GameRun.gl(() -> JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class).format("tvpopupG_group2_name_edit"));
		tap(popupButtonA);
		// The dialog is a Swing window outside the libGDX stage, so it is found by polling the
		// open windows.
		GameRun.waitFor(() -> dialog() != null, 20);
		SwingUtilities.invokeAndWait(() -> {
			JDialog dialog = dialog();
			// Takes the first text field found depth-first as the name entry.
			JTextField field = parts(dialog, JTextField.class, new ArrayList<>()).get(0);
			assertEquals(title, dialog.getTitle());
			assertEquals(old, field.getText());
			if (name != null)
				field.setText(name);
			// Buttons are matched by the look and feel's own OK or Cancel text, so the click works
			// in any Swing language; every button with that text is clicked.
			String button = UIManager.getString(name == null ? "OptionPane.cancelButtonText" : "OptionPane.okButtonText");
			for (JButton b : parts(dialog, JButton.class, new ArrayList<>()))
				if (b.getText().equals(button))
					b.doClick();
		});
		// the dialog hands its answer to the game's thread, whose next frame takes it
		SwingUtilities.invokeAndWait(() -> {});
		// When this empty block has run, the renamed state can be checked as soon as rename
		// returns.
		GameRun.gl(() -> null);
	}

	/**
	 * Returns the first showing JDialog in Window.getWindows order, or null when none is showing.
	 */
	static JDialog dialog() {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing())
				return (JDialog) w;
		return null;
	}

	/**
	 * Walks the component tree depth-first and appends each match to found, so results follow
	 * getComponents order at each level.
	 */
	static <T> List<T> parts(Container container, Class<T> type, List<T> found) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			// Swing components are Containers too, so a matched part is still searched for
			// children.
			if (c instanceof Container)
				parts((Container) c, type, found);
		}
		return found;
	}

	static void closeConfirm() throws Exception {
		// Dismisses the change confirmation through its reflectively read popupButton, so the next
		// step or test does not find it on top.
		GameRun.waitFor(() -> GUPPY.change_confirm.isOn(), 20);
		tap(GameRun.gl(() -> (Actor) field(GUPPY.change_confirm, "popupButton")));
	}

	@Test
	public void theMenuOpensAndClosesAndItsFoldIsSaved() throws Exception {
		openMenu();
		key(Input.Keys.MENU);
		GameRun.waitFor(() -> GUPPY.slidingMenu.isOn() == BOOLEAN3.False, 5);
		// The on-screen menu button is touched at 2.5 rem from the left and 6 rem below the top of
		// the stage.
		Vector2 button = GameRun.gl(() -> stage().stageToScreenCoordinates(new Vector2(stage().rem(2.5f), stage().getHeight() - stage().rem(6))));
		// The non-short-circuit | runs both touchDown and touchUp in one block with no frame
		// between them, so this is a tap and not a long press.
		GameRun.gl(() -> Gdx.input.getInputProcessor().touchDown((int) button.x, (int) button.y, 0, 0) | Gdx.input.getInputProcessor().touchUp((int) button.x, (int) button.y, 0, 0));
		GameRun.waitFor(() -> GUPPY.slidingMenu.isOn() == BOOLEAN3.True, 5);
		key(Input.Keys.MENU);
		GameRun.waitFor(() -> GUPPY.slidingMenu.isOn() == BOOLEAN3.False, 5);
		openMenu();
		// The starting fold is read instead of assumed, so the test holds whatever an earlier run
		// saved; each press must flip both the live flag and the saved is_equip_slide_folded.
		boolean folded = GameRun.gl(() -> GUPPY.slidingMenu.slidingItem1_equip.folded);
		press(GUPPY.slidingMenu.slidingItem1_equip);
		assertEquals(!folded, saved().is_equip_slide_folded);
		assertEquals(!folded, GameRun.gl(() -> GUPPY.slidingMenu.slidingItem1_equip.folded));
		press(GUPPY.slidingMenu.slidingItem1_equip);
		assertEquals(folded, saved().is_equip_slide_folded);
		key(Input.Keys.MENU);
	}

	@Test
	public void aRowOpensItsPopupWithThePreview() throws Exception {
		GuppyGenome g = guppy("Speedy");
		Equipment e = tank("fish tank7");
		Feed f = feed("Flakes", 80);
		own(g, e, f);
		openMenu();
		press(row(g));
		// Opening a guppy row must put its preview model into slidingSteers, and BACK must empty
		// that list again.
		assertTrue(GameRun.gl(() -> GUPPY.tvPopupG_group_sliding.isOn() && GUPPY.slidingSteers.contains(GUPPY.tvPopupG_group_sliding.displayModel, true)));
		assertTrue(GameRun.gl(() -> GUPPY.tvPopupG_group_sliding.name1.label.getText().toString()).contains("Speedy"));
		key(Input.Keys.BACK);
		assertTrue(GameRun.gl(() -> !GUPPY.tvPopupG_group_sliding.isOn() && GUPPY.slidingSteers.size == 0));
		openMenu();
		press(row(e));
		// Tank and feed popups put their preview model into slidingProtos, not slidingSteers.
		assertTrue(GameRun.gl(() -> GUPPY.tvPopupC_group_sliding.isOn() && GUPPY.slidingProtos.contains(GUPPY.tvPopupC_group_sliding.displayModel, true)));
		assertTrue(GameRun.gl(() -> GUPPY.tvPopupC_group_sliding.alrim1.label.getText().toString()).contains("fish tank7"));
		key(Input.Keys.BACK);
		openMenu();
		press(row(f));
		assertTrue(GameRun.gl(() -> GUPPY.tvPopupF_group_sliding.isOn() && GUPPY.slidingProtos.contains(GUPPY.tvPopupF_group_sliding.displayModel, true) && GUPPY.tvPopupF_group_sliding.alrim1.label.getText().toString().contains("Flakes")));
		key(Input.Keys.BACK);
	}

	@Test
	public void renamingAGuppyWithNewGlyphsRebuildsTheFontsAndSavesTheAlias() throws Exception {
		GuppyGenome g = guppy("Old");
		own(g);
		openMenu();
		press(row(g));
		// Cancel must leave Old in the save; peek reads the last free agent, which is the one own
		// appended.
		rename(GUPPY.tvPopupG_group_sliding.popupButtonA, "Old", null);
		assertEquals("Old", saved().guppys_freeagent.peek().alias);
		rename(GUPPY.tvPopupG_group_sliding.popupButtonA, "Old", "뭉치");
		// While the fonts are rebuilt for the new Hangul glyphs the waiting popup's background
		// shows, and it must be hidden once change_confirm is on.
		assertTrue(GameRun.gl(() -> GUPPY.waitingPopup.popup_bg.isVisible()));
		GameRun.waitFor(() -> GUPPY.change_confirm.isOn(), 30);
		assertFalse(GameRun.gl(() -> GUPPY.waitingPopup.popup_bg.isVisible()));
		SlidingItem2 r = row(g);
		assertEquals("뭉치", GameRun.gl(() -> r.nameText.label.getText().toString()));
		// The new characters must be added to user_reserve_string, checked here through one of
		// them.
		assertTrue(saved().user_reserve_string.contains("뭉"));
		assertEquals("뭉치", saved().guppys_freeagent.peek().alias);
		closeConfirm();
	}

	@Test
	public void aTankTakesARoomAndAskedTakesItFromAnother() throws Exception {
		// Both tanks are sent to bed1_2 in the location popup; the first placement ends in a
		// confirmation, the second raises already_exist.
		Equipment first = tank("fish tank8"), second = tank("fish tank9");
		own(first, second);
		for (Equipment e : new Equipment[]{first, second}) {
			openMenu();
			press(row(e));
			tap(GUPPY.tvPopupC_group_sliding.popupButtonB);
			assertTrue(GameRun.gl(() -> GUPPY.locationPopup.isOn()));
			tap(GameRun.gl(() -> (Actor) field(GUPPY.locationPopup, "bed1_2")));
			if (e == first)
				closeConfirm();
		}
		assertTrue(GameRun.gl(() -> GUPPY.already_exist.isOn()));
		tap(GameRun.gl(() -> (Actor) field(GUPPY.already_exist, "popupButtonA")));
		Configure c = saved();
		// own appended both tanks in order, so the second-to-last saved equipment is the first
		// tank, now undefind, and the last is the second tank, now bed2.
		assertEquals(HANG_LOCATION.undefind, c.equipments.get(c.equipments.size - 2).hang_location);
		assertEquals(HANG_LOCATION.bed2, c.equipments.peek().hang_location);
		SlidingItem2 r = row(second);
		assertEquals("Bed 2", GameRun.gl(() -> r.detailText.label.getText().toString()));
		closeConfirm();
	}

	@Test
	public void theOrderOfGuppiesByTankIsConsistent() {
		// Five maps cover no tank twice, a living1 tank twice and a bed1 tank once. Every ordered
		// pair, each map with itself included, must compare with opposite signs both ways, or zero
		// both ways.
		Equipment here = new Equipment(), there = new Equipment();
		here.hang_location = HANG_LOCATION.living1;
		there.hang_location = HANG_LOCATION.bed1;
		java.util.List<TVPopupG_group2.Map> maps = new java.util.ArrayList<>();
		for (Equipment hang : new Equipment[]{null, null, here, here, there}) {
			GuppyGenome g = new GuppyGenome(DATA_PATH.freeagent, SEX.male, COLORKIND.red, false);
			g.hang = hang;
			// Only the genome's hang varies, so the other arguments are left empty or null.
			maps.add(new TVPopupG_group2.Map("", "", "", "", "", "", g, null));
		}
		TVPopupG_group2.GuppyHangComparator order = new TVPopupG_group2.GuppyHangComparator(HANG_LOCATION.living1);
		for (TVPopupG_group2.Map a : maps)
			for (TVPopupG_group2.Map b : maps)
				assertEquals(Integer.signum(order.compare(a, b)), -Integer.signum(order.compare(b, a)));
	}

	@Test
	public void anEmptyFeedIsThrownAway() throws Exception {
		Feed f = feed("Empty", 0);
		own(f);
		openMenu();
		// The row is kept before pressing so it can still be looked for in slidingItem2s once it
		// has left the maps.
		SlidingItem2 r = row(f);
		press(r);
		// With ryang 0 the feed popup's second button discards the feed: no row in the maps, none
		// in the feed menu item, and no saved feed with the alias Empty.
		tap(GUPPY.tvPopupF_group_sliding.popupButtonB);
		assertNull(row(f));
		assertFalse(GameRun.gl(() -> GUPPY.slidingMenu.slidingItem1_feed.slidingItem2s.contains(r, true)));
		for (Feed saved : saved().feeds)
			assertNotEquals("Empty", saved.alias);
	}
}
