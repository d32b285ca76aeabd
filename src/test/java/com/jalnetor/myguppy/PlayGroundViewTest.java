/*
 * Writes a saved game to disk and enters it from the main menu before the tests run. The game has
 * two tanks, living1 and living2. Four items hang on the first tank, three guppies live in it, and
 * one guppy lives in the second. The setup also records the tip shown on entering and the
 * configuration saved at that moment. Every helper runs its work on the game thread through
 * GameRun.gl, and the tap helpers pause afterwards so frames can pass. inTank brings the game back
 * to the first tank from any state, so the tests do not depend on the order they run in.
 */
package com.jalnetor.myguppy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.DirectionalLightsAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.PointLightsAttribute;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.I18NBundle;
import com.jalnetor.myguppy.file.Configure;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.BOOLEAN3;
import com.jalnetor.myguppy.file.dataType.COLORKIND;
import com.jalnetor.myguppy.file.dataType.DATA_PATH;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.file.dataType.SEX;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.GameManager;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.object.ProtoModel;
import com.jalnetor.myguppy.object.aFood;
import com.jalnetor.myguppy.scene.btreeNsteer.arrangeTest1;
import com.jalnetor.myguppy.scene.screenUI.Main_Menu_textatlas;
import com.jalnetor.myguppy.util.Img;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.Callable;

import static com.jalnetor.myguppy.GameRun.field;
import static org.junit.Assert.*;

/** A saved game with two tanks in the living room, entered from the main menu. */
public class PlayGroundViewTest {
	/**
	 * The configuration built in the setup and written to disk before the game loads it.
	 */
	static Configure saved;
	static Equipment tank;
	/**
	 * Text of the tip popup shown on first entering, or null if no tip was showing.
	 */
	static String firstTip;
	/**
	 * The configuration read back from disk right after that first entry.
	 */
	static Configure firstDisk;

	/**
	 * The alias is taken from the list size before the add, so the calls are named item0, item1
	 * and so on in order. For example, the first tank is item0 and the item hung as 39 is item2.
	 */
	static Equipment equip(int number, Equipment hang, int x, int y) {
		Equipment e = new Equipment();
		e.number = number;
		e.name = "e" + number;
		e.alias = "item" + saved.equipments.size;
		e.hang = hang;
		e.tile_x = x;
		e.tile_y = y;
		saved.equipments.add(e);
		return e;
	}

	/**
	 * Every guppy is red and saved as a free agent. Its genome file is written to external memory
	 * as well as listed in the configuration.
	 */
	static void guppy(Equipment hang, SEX sex) {
		GuppyGenome g = new GuppyGenome(DATA_PATH.freeagent, sex, COLORKIND.red, false);
		g.hang = hang;
		saved.guppys_freeagent.add(g);
		ExternalMemory.writeLocalMemory(g, DATA_PATH.freeagent, g.identity_file_name);
	}

	/**
	 * Runs the tap on the game thread, then waits 200 ms for the game to react.
	 */
	static void tap(Callable<Actor> actor) throws Exception {
		GameRun.gl(() -> { GameRun.tap(actor.call()); return null; });
		Thread.sleep(200);
	}

	/** Taps the scene where the point shows on screen. */
	static void tapAt(Callable<Vector3> world) throws Exception {
		// Screen y is flipped because the projected point counts up from the bottom while touch
		// events count down from the top. For example, with a height of 800, a projected y of 300
		// touches at y 500.
		GameRun.gl(() -> {
			Vector3 p = GUPPY.cam.project(world.call());
			int x = (int) p.x, y = Gdx.graphics.getHeight() - (int) p.y;
			Gdx.input.getInputProcessor().touchDown(x, y, 0, 0);
			Gdx.input.getInputProcessor().touchUp(x, y, 0, 0);
			return null;
		});
		Thread.sleep(200);
	}

	/** Waits up to 10 s for the condition, checked on the game's thread. */
	static void until(Callable<Boolean> condition) throws Exception {
		GameRun.waitFor(() -> {
			try {
				return GameRun.gl(condition);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}, 10);
	}

	/** A pellet on the water, as a spoonful drops it. */
	static void pellet() throws Exception {
		// The pellet comes from the food pool at height 60 and joins both the food list and the
		// displayed foods, tagged with the current tank's info.
		GameRun.gl(() -> {
			GameManager m = JalneTorGame.getManager();
			aFood food = m.foodPool.obtain();
			food.transform.setToTranslation(0, 60, 0);
			food.hangEquipInfo = JalneTorGame.getNowHang().hangEquipInfo;
			m.afoods.add(food);
			m.afoods.display_foods.add(food);
			return null;
		});
	}

	@BeforeClass
	public static void savedGameWithATankInTheLivingRoom() throws Exception {
		GameRun.prepareHome();
		saved = new Configure();
		saved.visit_count = 1;
		// Both tanks use model 32 at tile 0,0 and hang on nothing. Items 39, 45, 40 and 50 hang on
		// the first tank.
		tank = equip(32, null, 0, 0);
		tank.hang_location = HANG_LOCATION.living1;
		Equipment other = equip(32, null, 0, 0);
		other.hang_location = HANG_LOCATION.living2;
		equip(39, tank, 0, 0);
		equip(45, tank, 0, 0);
		equip(40, tank, 3, 2);
		equip(50, tank, 10, 5);
		// Three guppies go in the first tank and one in the other. The tests expect those counts
		// as guppys and guppys_iut.
		guppy(tank, SEX.male);
		guppy(tank, SEX.female);
		guppy(tank, SEX.male);
		guppy(other, SEX.female);
		// Saved before going to the main menu, so entering the tank loads this game.
		ExternalMemory.configure_file_save(saved);
		GameRun.toMainMenu();
		enterTank();
		// Read before closeTip dismisses the tip.
		firstTip = GameRun.gl(() -> GUPPY.tip_popup.isOn() ? GUPPY.tip_popup.alrim[0].label.getText().toString() : null);
		firstDisk = GameRun.saved();
		closeTip();
	}

	static void closeTip() throws Exception {
		if (GameRun.gl(() -> GUPPY.tip_popup.isOn()))
			tap(() -> field(GUPPY.tip_popup, "popupButton"));
	}

	static String text(String key) throws Exception {
		return GameRun.gl(() -> JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class).format(key));
	}

	static arrangeTest1 playground() {
		return (arrangeTest1) GameRun.game.getScreen();
	}

	/** From the main menu: the tank icon, then the first living-room tank of the location popup. */
	static void enterTank() throws Exception {
		Thread.sleep(500);
		tap(() -> field(GameRun.game.getScreen(), "hang_p"));
		// The location popup is ready once its living1_1 button is on a stage.
		until(() -> ((Actor) field(field(GameRun.game.getScreen(), "locationPopupMove"), "living1_1")).getStage() != null);
		tap(() -> field(field(GameRun.game.getScreen(), "locationPopupMove"), "living1_1"));
		GameRun.waitFor(() -> GameRun.game.getScreen() instanceof arrangeTest1, 30);
		Thread.sleep(500);
	}

	/** Back in the first tank with no tip over it, from wherever a test left the game. */
	static void inTank() throws Exception {
		closeTip();
		// Re-entering is needed when the game is not on the playground or is showing the other
		// tank. BACK is sent only from the playground, and the main menu is awaited either way.
		if (!(GameRun.game.getScreen() instanceof arrangeTest1) || JalneTorGame.getNowHang().hang_location != HANG_LOCATION.living1) {
			if (GameRun.game.getScreen() instanceof arrangeTest1)
				GameRun.key(Input.Keys.BACK);
			GameRun.waitFor(() -> GameRun.game.getScreen() instanceof Main_Menu_textatlas, 10);
			enterTank();
		}
		closeTip();
	}

	@Test
	public void tankShowsItsThingsInTheRoomLitByTheClockAndTheGuppiesSwim() throws Exception {
		inTank();
		GameManager m = JalneTorGame.getManager();
		// The four hung items appear in the reverse of the order they were added.
		assertEquals("32 34 32 34 50 40 45 39", GameRun.gl(() -> {
			StringBuilder b = new StringBuilder();
			for (ProtoModel p : GUPPY.protoInstances)
				b.append(' ').append(p.model_number);
			return b.toString().trim();
		}));
		assertEquals(3, m.guppys.size);
		assertEquals(1, m.guppys_iut.size);
		assertTrue(m.lamp != null && m.sand != null && m.favorites.size == 2 && m.obstacles.size == 1);
		int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
		float light = GameRun.gl(() -> ((DirectionalLightsAttribute) GUPPY.environment.get(DirectionalLightsAttribute.Type)).lights.first().color.r);
		// The directional light's red channel is 200/255 for hours 8 to 18 and 100/255 otherwise.
		// For example, 7 o'clock and 19 o'clock both give 100/255.
		assertEquals(hour > 7 && hour < 19 ? 200 / 255f : 100 / 255f, light, 0.01f);

		Guppy fish = m.guppys.values().next();
		Vector3 at = fish.getPosition();
		// Sum of the current times of three animations. A different sum later shows the animations
		// have run on.
		Callable<Float> swimming = () -> {
			float time = 0;
			for (String name : new String[]{"swing", "stir", "stir_half_slow"})
				time += fish.getAnimationControllers().get(name).current.time;
			return time;
		};
		float swim = GameRun.gl(swimming);
		pellet();
		// The pellet's height is recorded so the check below can see it sink during the 1.5 s
		// pause.
		float pellet = GameRun.gl(() -> m.afoods.peek().transform.getTranslation(new Vector3()).y);
		Thread.sleep(1500);
		assertFalse(fish.getPosition().epsilonEquals(at, 0.5f));
		assertNotEquals(swim, GameRun.gl(swimming), 0.001f);
		assertTrue(GameRun.gl(() -> m.afoods.peek().transform.getTranslation(new Vector3()).y) < pellet);

		// driven into the front glass, the fish is flagged; a hit whose bounce ends before the next
		// look is driven in again
		until(() -> {
			if (fish.meetPoint != null) return true;
			// Each check puts the fish back at x 44.3 until it gets a meetPoint.
			fish.setInitialPose(44.3f, 40, 0);
			return false;
		});
	}

	@Test
	public void earthButtonViewsAndGesturesMoveTheCamera() throws Exception {
		inTank();
		GameManager m = JalneTorGame.getManager();
		Vector3 last = GameRun.gl(() -> GUPPY.cam.position.cpy());
		// Views 4 down to 1. Each round opens the view table, hides the earth button and picks
		// child v, and the camera must then move more than 1 unit.
		for (int view = 4; view >= 1; view--) {
			tap(() -> m.earth_btn_p);
			assertTrue(m.rot_table_p.isVisible() && !m.earth_btn_p.isVisible());
			int v = view;
			tap(() -> m.rot_table_p.getChildren().get(v));
			assertFalse(m.rot_table_p.isVisible());
			Vector3 now = GameRun.gl(() -> GUPPY.cam.position.cpy());
			assertFalse(now.epsilonEquals(last, 1f));
			last = now;
		}
		Vector3 from = last;
		GameRun.gl(() -> {
			InputProcessor in = Gdx.input.getInputProcessor();
			// A one-finger drag of 60 px to the right must move the camera.
			in.touchDown(240, 420, 0, 0);
			in.touchDragged(300, 420, 0);
			in.touchUp(300, 420, 0, 0);
			return null;
		});
		Thread.sleep(200);
		Vector3 dragged = GameRun.gl(() -> GUPPY.cam.position.cpy());
		assertFalse(dragged.epsilonEquals(from, 1f));
		float far = GameRun.gl(() -> GUPPY.cam.position.dst(GUPPY.camCon.target));
		// Scrolling by 2 must push the camera away from its target. Two fingers spreading from
		// 200/280 to 120/360 must bring it closer again.
		GameRun.gl(() -> Gdx.input.getInputProcessor().scrolled(0, 2));
		float scrolled = GameRun.gl(() -> GUPPY.cam.position.dst(GUPPY.camCon.target));
		GameRun.gl(() -> {
			InputProcessor in = Gdx.input.getInputProcessor();
			in.touchDown(200, 420, 0, 0);
			in.touchDown(280, 420, 1, 0);
			in.touchDragged(120, 420, 0);
			in.touchDragged(360, 420, 1);
			in.touchUp(120, 420, 0, 0);
			in.touchUp(360, 420, 1, 0);
			return null;
		});
		float pinched = GameRun.gl(() -> GUPPY.cam.position.dst(GUPPY.camCon.target));
		assertTrue(scrolled > far && pinched < scrolled);
	}

	@Test
	public void aTipOnEnteringWithItsSeenFlagSaved() throws Exception {
		// Uses only the values captured in the setup, so the game's current state does not matter.
		assertEquals(text("tip_popup3_1"), firstTip);
		assertTrue(firstDisk.is_tip3_see);
		assertFalse(firstDisk.is_tip4_see || firstDisk.is_tip6_see || firstDisk.is_ftip2_see);
		assertEquals(1, firstDisk.visit_count_pg);
	}

	@Test
	public void tappingAGuppyOpensTheBubbleThatFollowsIt() throws Exception {
		inTank();
		Guppy fish = JalneTorGame.getManager().guppys.values().next();
		tapAt(fish::getPosition);
		assertTrue(GUPPY.infoPopup.isOn());
		assertSame(fish, GUPPY.infoPopup.caller);
		float x = GUPPY.infoPopup.popup_bg.getX(), y = GUPPY.infoPopup.popup_bg.getY();
		Thread.sleep(1000);
		// The bubble follows the fish: after one second it must have moved.
		assertTrue(GameRun.gl(() -> GUPPY.infoPopup.popup_bg.getX() != x || GUPPY.infoPopup.popup_bg.getY() != y));
		// a tap on bare water closes it
		tapAt(() -> new Vector3(0, -200, 0));
		assertFalse(GUPPY.infoPopup.isOn());
	}

	@Test
	public void tappingTheLampSwitchesItOnAndOff() throws Exception {
		inTank();
		GameManager m = JalneTorGame.getManager();
		// The lamp counts as on when its first material is not blended and the environment's point
		// lights include plight.
		Callable<Boolean> on = () -> !((BlendingAttribute) m.lamp.materials.get(0).get(BlendingAttribute.Type)).blended
				&& ((PointLightsAttribute) GUPPY.environment.get(PointLightsAttribute.Type)) != null
				&& ((PointLightsAttribute) GUPPY.environment.get(PointLightsAttribute.Type)).lights.contains(GUPPY.plight, true);
		// Taps the center of the lamp's drawn bounds, so two taps must toggle and then restore.
		Callable<Vector3> drawn = () -> PlayGroundCareTest.drawn(m.lamp).getCenter(new Vector3());
		boolean before = GameRun.gl(on);
		tapAt(drawn);
		assertEquals(!before, GameRun.gl(on));
		tapAt(drawn);
		assertEquals(before, GameRun.gl(on));
	}

	static void openMenu() throws Exception {
		tap(() -> JalneTorGame.getManager().menu_btn_p);
		// The menu counts as open only once its state is BOOLEAN3.True.
		until(() -> GUPPY.slidingMenu.isOn() == BOOLEAN3.True);
	}

	/** The side menu's "neighbor" row, once the menu has slid in. */
	static void neighbour() throws Exception {
		openMenu();
		// the row is below the fold: scroll the menu down to it as a finger does
		GameRun.gl(() -> {
			Actor row = GUPPY.slidingMenu.slidingItem1_neighbor;
			Actor pane = row;
			// Walks up from the row to its nearest ScrollPane ancestor.
			while (!(pane instanceof ScrollPane))
				pane = pane.getParent();
			ScrollPane sp = (ScrollPane) pane;
			// The row's position is taken in the pane's content coordinates, which scrollTo
			// expects. updateVisualScroll applies the scroll at once instead of over later frames.
			Vector2 v = row.localToAscendantCoordinates(sp.getActor(), new Vector2());
			sp.scrollTo(v.x, v.y, row.getWidth(), row.getHeight());
			sp.updateVisualScroll();
			return null;
		});
		// a row acts on a press held a moment, not on a quick tap
		Vector2 at = GameRun.gl(() -> {
			Actor row = GUPPY.slidingMenu.slidingItem1_neighbor;
			// The row's center is converted to screen coordinates for the raw touch events below.
			Vector2 v = row.localToStageCoordinates(new Vector2(row.getWidth() / 2, row.getHeight() / 2));
			row.getStage().stageToScreenCoordinates(v);
			return v.cpy();
		});
		GameRun.gl(() -> Gdx.input.getInputProcessor().touchDown((int) at.x, (int) at.y, 0, 0));
		Thread.sleep(300);
		GameRun.gl(() -> Gdx.input.getInputProcessor().touchUp((int) at.x, (int) at.y, 0, 0));
	}

	@Test
	public void visitTheNeighbourTankAndComeBack() throws Exception {
		inTank();
		GameManager m = JalneTorGame.getManager();
		Object first = GameRun.game.getScreen();
		neighbour();
		// Visiting builds a new playground screen for living2, where the guppy counts swap to 1
		// and 3.
		GameRun.waitFor(() -> GameRun.game.getScreen() != first && GameRun.game.getScreen() instanceof arrangeTest1, 10);
		assertEquals(HANG_LOCATION.living2, JalneTorGame.getNowHang().hang_location);
		assertEquals(GUPPY.WHERE.PLAY, m.where);
		assertEquals(1, m.guppys.size);
		assertEquals(3, m.guppys_iut.size);
		closeTip();
		// the side menu is still sliding away over the menu button
		Thread.sleep(1000);
		Object second = GameRun.game.getScreen();
		neighbour();
		GameRun.waitFor(() -> GameRun.game.getScreen() != second && GameRun.game.getScreen() instanceof arrangeTest1, 10);
		assertEquals(HANG_LOCATION.living1, JalneTorGame.getNowHang().hang_location);
		assertEquals(3, m.guppys.size);
		assertEquals(1, m.guppys_iut.size);
	}

	@Test
	public void backButtonAndBackKeyLeaveToTheMainMenu() throws Exception {
		inTank();
		// The back button is taken to be the visible Img in the bottom-left 60×60 corner of the
		// playground's stage.
		tap(() -> {
			for (Actor a : playground().html.getRoot().getChildren())
				if (a instanceof Img && a.isVisible() && a.getX() < 60 && a.getY() < 60)
					return a;
			return null;
		});
		GameRun.waitFor(() -> GameRun.game.getScreen() instanceof Main_Menu_textatlas, 10);
		// Leaving the tank clears the manager's guppies.
		assertEquals(0, JalneTorGame.getManager().guppys.size);
		enterTank();
		closeTip();
		// BACK with the side menu open closes only the menu
		Thread.sleep(500);
		openMenu();
		// The first BACK only closes the menu. The second leaves to the main menu.
		GameRun.key(Input.Keys.BACK);
		Thread.sleep(200);
		assertTrue(GameRun.game.getScreen() instanceof arrangeTest1);
		assertFalse(GUPPY.slidingMenu.popup_bg.isVisible());
		GameRun.key(Input.Keys.BACK);
		GameRun.waitFor(() -> GameRun.game.getScreen() instanceof Main_Menu_textatlas, 10);
	}

	@Test
	public void debugKeysSteerThePickedGuppies() throws Exception {
		inTank();
		assertTrue(GUPPY.pc != null && GUPPY.pc2 != null);
		// pc must be the manager's guppy stored under its collision body's user value.
		assertSame(GUPPY.pc, JalneTorGame.getManager().guppys.get(GUPPY.pc.collision_body.getUserValue()));
		int[] keys = {Input.Keys.C, Input.Keys.O, Input.Keys.NUM_0, Input.Keys.NUM_1, Input.Keys.RIGHT, Input.Keys.NUM_5, Input.Keys.NUM_6, Input.Keys.NUM_7,
				Input.Keys.NUM_8, Input.Keys.NUM_9, Input.Keys.F, Input.Keys.G, Input.Keys.H, Input.Keys.L, Input.Keys.P, Input.Keys.T,
				Input.Keys.UP, Input.Keys.DOWN, Input.Keys.S, Input.Keys.D, Input.Keys.W, Input.Keys.B, Input.Keys.N, Input.Keys.M,
				Input.Keys.Q, Input.Keys.SPACE};
		pellet();
		for (int key : keys) {
			// The non-short-circuit | makes sure keyUp runs even when keyDown returns true.
			GameRun.gl(() -> Gdx.input.getInputProcessor().keyDown(key) | Gdx.input.getInputProcessor().keyUp(key));
			Thread.sleep(50);
		}
		// RIGHT prints the steering settings, of a restore orientation only
		GameRun.gl(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.NUM_9) | Gdx.input.getInputProcessor().keyDown(Input.Keys.RIGHT));
		GameRun.gl(() -> Gdx.input.getInputProcessor().keyDown(Input.Keys.NUM_1));
		// After NUM_9, RIGHT and NUM_1, pc's steering behavior is expected to be
		// RestoreOrientation.
		assertEquals("RestoreOrientation", GUPPY.pc.getSteeringBehavior().getClass().getSimpleName());
	}
}
