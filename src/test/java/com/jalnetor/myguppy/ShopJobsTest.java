/*
 * Drives the shop, sell, system and tip screens, starting from the main menu. After each purchase
 * or sale it checks the money, the saved configuration and the files on disk. The setup closes the
 * welcome popup once, and before each test home presses BACK until the main menu is back. list
 * sets the money to an exact amount and opens one shop list. screen waits until both the manager's
 * old_where and the screen type match. Rows are tapped through their caption on the stage
 * currently taking input, and hold gives popups a long press.
 */
package com.jalnetor.myguppy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.jalnetor.myguppy.file.Configure;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.BOOLEAN3;
import com.jalnetor.myguppy.file.dataType.DATA_PATH;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.global.GUPPY.WHERE;
import com.jalnetor.myguppy.running.MoneyManager;
import com.jalnetor.myguppy.scene.screenUI.Sub_Menu_textatlas;
import com.jalnetor.myguppy.util.Img;
import com.jalnetor.myguppy.util.Text;
import com.jalnetor.myguppy.util.TextButton;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static com.jalnetor.myguppy.GameRun.tap;
import static com.jalnetor.myguppy.GameRun.field;
import static com.jalnetor.myguppy.GameRun.saved;
import static com.jalnetor.myguppy.GameRun.key;
import static org.junit.Assert.*;

public class ShopJobsTest {
	@BeforeClass
	public static void start() throws Exception {
		GameRun.toMainMenu();
		// the first launch's welcome gift, closed as the player does
		tap(GameRun.gl(() -> ((TextButton) field(field(GameRun.game.getScreen(), "first_visit_popup1"), "popupButton")).button));
	}

	/**
	 * The first processor of the input multiplexer is used as the stage of the current screen.
	 */
	static Stage stage() {
		return (Stage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().first();
	}

	static WHERE where() throws Exception {
		return GameRun.gl(() -> JalneTorGame.getManager().old_where);
	}

	/**
	 * Waits up to 20 s until old_where equals the wanted place and a Sub_Menu_textatlas is
	 * showing, then returns that screen.
	 */
	static Sub_Menu_textatlas screen(WHERE where) throws Exception {
		GameRun.waitFor(() -> {
			try {
				return where() == where && GameRun.gl(() -> GameRun.game.getScreen()) instanceof Sub_Menu_textatlas;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}, 20);
		return GameRun.gl(() -> (Sub_Menu_textatlas) GameRun.game.getScreen());
	}

	/** Taps the caption of the screen's i-th row. */
	static void row(Sub_Menu_textatlas screen, int i) throws Exception {
		// Picks the row's caption that sits on the current input stage, or null if none does.
		tap(GameRun.gl(() -> {
			for (Text t : screen.entries.get(i).texts)
				if (t.getStage() == stage())
					return t;
			return null;
		}));
	}

	/** From the main menu: the shop icon, then the list's row on the shop screen. */
	static Sub_Menu_textatlas list(WHERE list, int money) throws Exception {
		GameRun.waitFor(() -> JalneTorGame.getManager().old_where == WHERE.MAIN_MENU, 20);
		GameRun.gl(() -> {
			// Adds the difference, so the money ends at exactly the given amount. For example,
			// with 250 and a target of 1000, plus(750) is called.
			MoneyManager.plus(money - MoneyManager.money);
			return null;
		});
		// The portrait icon is used when the stage is taller than it is wide, and the landscape
		// icon otherwise.
		tap(GameRun.gl(() -> (Actor) field(GameRun.game.getScreen(), stage().getWidth() < stage().getHeight() ? "shop_icon_p" : "shop_icon_l")));
		// The shop row is the list's position: LIST1 is 0, LIST2 is 1, LIST3 is 2 and SELL is 3.
		row(screen(WHERE.SHOP), java.util.Arrays.asList(WHERE.LIST1, WHERE.LIST2, WHERE.LIST3, WHERE.SELL).indexOf(list));
		return screen(list);
	}

	/** Holds a finger on the actor's local point past the popups' long-press time, then lifts it. */
	static void hold(Actor actor, float x, float y) throws Exception {
		Vector2 p = GameRun.gl(() -> actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y))));
		GameRun.gl(() -> Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, 0));
		Thread.sleep(300);
		GameRun.gl(() -> Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, 0));
	}

	/** The desktop's back button: the one plain picture on the stage itself. */
	static Actor backButton() throws Exception {
		return GameRun.gl(() -> stage().getActors().select(a -> a.getClass() == Img.class).iterator().next());
	}

	/** BACK until the main menu shows; BACK first closes an open popup. */
	@Before
	public void home() throws Exception {
		// At most 10 presses, 300 ms apart, while the game is off the main menu or the side menu
		// is open.
		for (int i = 0; i < 10 && (where() != WHERE.MAIN_MENU || GUPPY.slidingMenu.isOn() == BOOLEAN3.True); i++) {
			key(Keys.BACK);
			Thread.sleep(300);
		}
		GameRun.waitFor(() -> JalneTorGame.getManager().old_where == WHERE.MAIN_MENU, 20);
	}

	@Test
	public void buyingAGuppyPaysItsPriceAndMovesItFromItsShopSlotToTheOwnedGuppies() throws Exception {
		Sub_Menu_textatlas list = list(WHERE.LIST1, 1000);
		// The guppy in the first shop slot, and below, the path of its file under the shop path.
		GuppyGenome genome = list.guppyMaps.get(0).guppyGenome;
		String shopFile = ExternalMemory.return_path(DATA_PATH.shop) + "/" + genome.identity_file_name;
		// a popup rebuilt by halfReload still closes on a long press on its dim layer
		GameRun.gl(() -> {
			list.groupPopup.halfReload();
			return null;
		});
		row(list, 0);
		hold(list.groupPopup.popup_bg, 5, 5);
		assertFalse(GameRun.gl(() -> list.groupPopup.isOn()));
		row(list, 0);
		assertTrue(GameRun.gl(() -> list.groupPopup.isOn()));
		// Button A of the popup confirms the purchase.
		tap(((TextButton) field(list.groupPopup, "popupButtonA")).button);
		assertEquals(1000 - genome.price, saved().money);
		assertTrue(saved().guppys_freeagent.select(g -> g.identity_file_name.equals(genome.identity_file_name)).iterator().hasNext());
		// After the purchase the shop file is gone, the free-agent file and its picture exist, and
		// the first slot is empty.
		assertFalse(GameRun.gl(() -> Gdx.files.external(shopFile).exists()));
		String owned = ExternalMemory.return_path(DATA_PATH.freeagent) + "/" + genome.identity_file_name;
		assertTrue(GameRun.gl(() -> Gdx.files.external(owned).exists() && Gdx.files.external(owned + ".png").exists()));
		assertNull(screen(WHERE.LIST1).guppyMaps.get(0));
	}

	@Test
	public void buyingATankAndFeedAddsThemToTheSavedConfigurationFromOnePriceTable() throws Exception {
		Configure before = saved();
		Sub_Menu_textatlas list = list(WHERE.LIST2, 1000);
		row(list, 0);
		assertTrue(GameRun.gl(() -> list.confirm.isOn()));
		tap(((TextButton) field(list.confirm, "popupButtonA")).button);
		assertEquals(before.equipments.size + 1, saved().equipments.size);
		// The bought tank is appended last with model number 32.
		assertEquals(32, saved().equipments.peek().number);

		key(Keys.BACK);
		row(screen(WHERE.SHOP), 2);
		Sub_Menu_textatlas feeds = screen(WHERE.LIST3);
		row(feeds, 0);
		tap(((TextButton) field(feeds.confirm, "popupButtonA")).button);
		assertEquals(before.feeds.size + 1, saved().feeds.size);
		assertEquals(60, saved().feeds.peek().number);
		// Both prices come from ITEM_PRICE: index 0 for the tank and index 11 for the feed.
		assertEquals(1000 - Sub_Menu_textatlas.ITEM_PRICE[0] - Sub_Menu_textatlas.ITEM_PRICE[11], saved().money);
		tap(backButton());
		screen(WHERE.SHOP);
		tap(backButton());
		GameRun.waitFor(() -> JalneTorGame.getManager().old_where == WHERE.MAIN_MENU, 20);
	}

	@Test
	public void aPurchaseLeavesTheRebuiltListScrolledWhereItWas() throws Exception {
		Sub_Menu_textatlas list = list(WHERE.LIST2, 1000);
		// Scrolls to the bottom. end > 0 confirms the list is long enough to scroll at all.
		float end = GameRun.gl(() -> {
			ScrollPane pane = stage().getRoot().findActor("list");
			pane.setScrollPercentY(1);
			pane.updateVisualScroll();
			return pane.getScrollY();
		});
		assertTrue(end > 0);
		row(list, list.entries.size - 1);
		tap(((TextButton) field(list.confirm, "popupButtonA")).button);
		// A purchase replaces the screen with a new one, whose list must come back within 1 unit
		// of the old scroll.
		assertNotSame(list, GameRun.gl(() -> GameRun.game.getScreen()));
		assertEquals(end, GameRun.gl(() -> stage().getRoot().<ScrollPane>findActor("list").getScrollY()), 1f);
	}

	@Test
	public void buyingWithTooLittleMoneyShowsANoticeAndChangesNothing() throws Exception {
		Configure before = saved();
		Sub_Menu_textatlas list = list(WHERE.LIST2, 100);
		row(list, 0);
		tap(((TextButton) field(list.confirm, "popupButtonA")).button);
		assertTrue(GameRun.gl(() -> list.notice.isOn()));
		// The notice shows and both the money and the equipment count stay unchanged.
		assertEquals(100, MoneyManager.money);
		assertEquals(before.equipments.size, saved().equipments.size);
	}

	@Test
	public void sellingAGuppyPaysTheOfferAndTakesItOutOfTheListsAndItsTank() throws Exception {
		Sub_Menu_textatlas list = list(WHERE.LIST1, 1000);
		// Buys slot 1 directly on the game thread and gives the guppy a new model 32 tank as its
		// hang before saving.
		GuppyGenome genome = GameRun.gl(() -> {
			GuppyGenome g = list.guppyMaps.get(1).guppyGenome;
			list.buyGuppy(1);
			// the bought guppy lives in a tank
			g.hang = new Equipment();
			g.hang.number = 32;
			GUPPY.configure.equipments.add(g.hang);
			ExternalMemory.configure_file_save(GUPPY.configure);
			return g;
		});
		key(Keys.BACK);
		row(screen(WHERE.SHOP), 3);
		Sub_Menu_textatlas sell = screen(WHERE.SELL);
		// The number of sell rows before the sale.
		int owned = sell.entries.size;
		row(sell, 0);
		// a press held on the panel, off its buttons, leaves it open; its escapes can be set
		hold(sell.sellPopup.popup_bg.getChildren().first(), 3, 3);
		assertTrue(GameRun.gl(() -> sell.sellPopup.isOn()));
		GameRun.gl(() -> {
			// Each of the three escapes is set to do nothing.
			sell.sellPopup.setEscape(() -> {}, () -> {}, () -> {});
			return null;
		});
		int offer = sell.sellPopup.price;
		assertTrue(offer > 0);
		int money = MoneyManager.money;
		tap(sell.sellPopup.popupButtonA.button);
		assertEquals(money + offer, saved().money);
		// After the sale, no saved free agent has a hang and none has the sold guppy's identity.
		assertFalse(saved().guppys_freeagent.select(g -> g.hang != null || g.identity_file_name.equals(genome.identity_file_name)).iterator().hasNext());
		assertEquals(owned - 1, screen(WHERE.SELL).entries.size);
	}

	@Test
	public void theSystemScreenStepsTheMusicAndGameSpeedAndLeadsToTheCredits() throws Exception {
		int music = GUPPY.configure.musicControl, speed = GUPPY.configure.gameSpeed;
		tap(GameRun.gl(() -> (Actor) field(GameRun.game.getScreen(), stage().getWidth() < stage().getHeight() ? "system_icon_p" : "system_icon_l")));
		Sub_Menu_textatlas system = screen(WHERE.SYSTEM);
		row(system, 0);
		row(system, 1);
		// Music steps through 0 to 10 and wraps, with the volume at a tenth per step. For example,
		// 10 becomes 0 with volume 0. Game speed toggles between 0 and 1.
		assertEquals((music + 1) % 11, saved().musicControl);
		assertEquals((music + 1) % 11 * 0.1f, JalneTorGame.getManager().music.getVolume(), 0.01f);
		assertEquals((speed + 1) % 2, saved().gameSpeed);
		row(system, 2);
		assertTrue(screen(WHERE.CREDIT).entries.size > 0);
		key(Keys.BACK);
		screen(WHERE.SYSTEM);
	}

	@Test
	public void aTipOfTheSideMenuOpensItsPopup() throws Exception {
		// Uses SideMenuJobsTest's helpers to open the side menu and press its tip row.
		SideMenuJobsTest.openMenu();
		SideMenuJobsTest.press(GUPPY.slidingMenu.slidingItem1_tip);
		Sub_Menu_textatlas tips = screen(WHERE.TIP);
		assertEquals(Sub_Menu_textatlas.TIPS.length, tips.entries.size);
		row(tips, 1);
		assertTrue(GameRun.gl(() -> GUPPY.tip_popup.isOn()));
		// The popup shows the tapped row's text. The first BACK closes it, and the second leaves
		// for the main menu.
		assertEquals(tips.entries.get(1).text, GUPPY.tip_popup.alrim[0].label.getText().toString());
		key(Keys.BACK);
		assertFalse(GameRun.gl(() -> GUPPY.tip_popup.isOn()));
		key(Keys.BACK);
		GameRun.waitFor(() -> JalneTorGame.getManager().old_where == WHERE.MAIN_MENU, 20);
	}

}
