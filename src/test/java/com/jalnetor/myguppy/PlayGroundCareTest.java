/*
 * Uses the care tools of the tank screen in a running game: spoon, pipette, empty feed, guppies in
 * and out, equipment placed and removed, and a round trip to the tips screen. Setup runs once on
 * the game thread: it fills the configuration with a living-room tank, guppies, a baby, feeds and
 * equipment, saves it and enters the tank. Each test opens a side-menu row, taps its popup's B
 * button or a point of the 3D scene, then checks GameManager fields and the saved configuration;
 * touches go through the input processor once nothing on the stage is moving.
 */
package com.jalnetor.myguppy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.jalnetor.myguppy.file.Configure;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.file.Feed;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.DATA_PATH;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.GameManager;
import com.jalnetor.myguppy.object.ProtoModel;
import com.badlogic.gdx.ai.GdxAI;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.jalnetor.myguppy.scene.btreeNsteer.arrangeTest1;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupC_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupF_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupG_group2;
import com.jalnetor.myguppy.scene.screenUI.Sub_Menu_textatlas;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.Img;
import com.jalnetor.myguppy.util.TextButton;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class PlayGroundCareTest {
	/**
	 * The tank every test works in; all tests share it, the one game and its configuration.
	 */
	static Equipment tank;

	@BeforeClass
	public static void tankInTheLivingRoom() throws Exception {
		GameRun.toMainMenu();
		// Changes to the configuration and the sliding maps run on the game thread, between
		// frames.
		GameRun.gl(() -> {
			HTML html = stage();
			tank = equipment(html, 32);
			tank.hang_location = HANG_LOCATION.living1;
			// Buys shop guppies until four are owned; the third, index 2, stays out of the tank,
			// the others go in.
			for (FileHandle f : Gdx.files.external(ExternalMemory.return_path(DATA_PATH.shop)).list())
				if (!f.extension().equals("png") && GUPPY.configure.guppys_freeagent.size < 4)
					buy(html, f, GUPPY.configure.guppys_freeagent.size != 2 ? tank : null);
			// The fourth guppy is dead, for the test that takes a dead one out.
			GUPPY.configure.guppys_freeagent.get(3).guppyDescriptionData.isDead = true;
			baby(html);
			tank.polution_e = 30;
			// Guppy 0 is made hungry; the spoon test expects it, not guppy 1, to search for food.
			GUPPY.configure.guppys_freeagent.get(0).guppyDescriptionData.satiation = 50;
			// Feeds 60, 61 and an empty 60: 61 is the bottle the pipette test doses, the empty one
			// is for the throw-away test.
			feed(html, 60);
			feed(html, 61);
			feed(html, 60).ryang = 0;
			// The equipment the tests call sand (39), lamp (45), plant (40) and stone (50), and
			// 51, which peek returns as the last added and which goes on tile 12,6 of the tank.
			for (int n : new int[]{39, 45, 40, 50, 51})
				equipment(html, n);
			Equipment stone = GUPPY.configure.equipments.peek();
			stone.hang = tank;
			stone.tile_x = 12;
			stone.tile_y = 6;
			// Saved, so the configuration on disk starts from this state.
			ExternalMemory.configure_file_save(GUPPY.configure);
			return null;
		});
		// Closes the OK popup of the main menu, then taps the tank picture to enter the tank.
		tap(() -> button("OK"));
		tap(() -> img("hang"));
		GameRun.waitFor(() -> GameRun.game.getScreen() instanceof arrangeTest1, 30);
		// Half a second for the tank screen to settle; a popup with OK may appear there and is
		// closed.
		Thread.sleep(500);
		if (GameRun.gl(() -> button("OK") != null))
			tap(() -> button("OK"));
	}

	@Test
	public void spoonDropsPelletsOnTheWaterAndFoodModeEndsAfterAMinute() throws Exception {
		row(GUPPY.slidingMenu.slidingItem1_feeding);
		GameManager m = JalneTorGame.getManager();
		assertTrue(m.spoon_p.isVisible());
		float stock = m.selected_feed.feed.ryang;
		// Two taps on the water drop two pellets and use up some of the selected feed.
		tapScene(() -> water().transform.getTranslation(new Vector3()));
		tapScene(() -> water().transform.getTranslation(new Vector3()));
		assertEquals(2, m.afoods.size);
		assertTrue(m.selected_feed.feed.ryang < stock);
		// OK starts food mode: the hungry guppy 0 searches, guppy 1 does not.
		tap(() -> m.button_ok_p);
		assertTrue(m.foodMode);
		assertTrue(guppy(0).thisModelObject.isFoodSearch);
		assertFalse(guppy(1).thisModelObject.isFoodSearch);
		// Advancing the AI clock by 59 seconds keeps food mode on; 2 more, 61 in all, must end it.
		GameRun.gl(() -> { GdxAI.getTimepiece().update(59); return null; });
		Thread.sleep(300);
		assertTrue(m.foodMode);
		GameRun.gl(() -> { GdxAI.getTimepiece().update(2); return null; });
		GameRun.waitFor(() -> !m.foodMode, 5);
	}

	@Test
	public void pipetteDosesConditionerIntoTheTank() throws Exception {
		GameManager m = JalneTorGame.getManager();
		TVPopupF_group2.Map bottle = map(GUPPY.tvPopupF_group_sliding_map, 61);
		row(bottle.slidingItem2);
		// B takes up the bottle, which shows the pipette.
		tap(() -> GUPPY.tvPopupF_group_sliding.popupButtonB);
		assertTrue(m.pipette_p.isVisible());
		tapScene(() -> water().transform.getTranslation(new Vector3()));
		tapScene(() -> water().transform.getTranslation(new Vector3()));
		// OK ends dosing and saves: the bottle at 99, the tank's medicine at 1 with a dose time.
		tap(() -> m.button_ok_p);
		assertFalse(m.pipette_p.isVisible());
		Configure saved = GameRun.saved();
		// Saved entries are found by the index the live objects have in the live lists.
		Equipment savedTank = saved.equipments.get(GUPPY.configure.equipments.indexOf(tank, true));
		assertEquals(99, saved.feeds.get(GUPPY.configure.feeds.indexOf(bottle.feed, true)).ryang, 0);
		assertEquals(1, savedTank.medicine_ryang, 0);
		assertNotNull(savedTank.last_medine_time);
	}

	@Test
	public void anEmptyFeedIsThrownAway() throws Exception {
		TVPopupF_group2.Map empty = null;
		for (TVPopupF_group2.Map f : GUPPY.tvPopupF_group_sliding_map)
			if (f.feed.ryang <= 0) empty = f;
		Feed feed = empty.feed;
		row(empty.slidingItem2);
		// B on an empty feed shows the no-feed popup and drops the feed from the menu, the
		// configuration and the save, which keeps two feeds.
		tap(() -> GUPPY.tvPopupF_group_sliding.popupButtonB);
		assertTrue(GUPPY.no_feed_popup.isOn());
		assertFalse(GUPPY.tvPopupF_group_sliding_map.contains(empty, true));
		Configure saved = GameRun.saved();
		assertEquals(2, saved.feeds.size);
		assertFalse(GUPPY.configure.feeds.contains(feed, true));
		tap(() -> button("OK"));
		assertFalse(GUPPY.no_feed_popup.isOn());
	}

	@Test
	public void aGuppyGoesIntoTheTankAndOutAndADeadOneLeavesTheList() throws Exception {
		GameManager m = JalneTorGame.getManager();
		TVPopupG_group2.Map out = guppy(2), dead = guppy(3);
		int limit = GUPPY.CONSTANTS.guppy_visible_limit, in = m.guppys.size;
		// The limit is lowered to the current count so that putting guppy 2 in is refused with the
		// tip popup; it is restored right after the tap, before any assert can fail.
		GUPPY.CONSTANTS.guppy_visible_limit = in;
		row(out.slidingItem2);
		tap(() -> GUPPY.tvPopupG_group_sliding.popupButtonB);
		GUPPY.CONSTANTS.guppy_visible_limit = limit;
		assertTrue(GUPPY.tip_popup.isOn());
		assertNull(out.guppyGenome.hang);
		tap(() -> button("OK"));
		// Second try, with the limit back: the guppy goes in and its hang is saved.
		row(out.slidingItem2);
		tap(() -> GUPPY.tvPopupG_group_sliding.popupButtonB);
		assertEquals(in + 1, m.guppys.size);
		assertNotNull(GameRun.saved().guppys_freeagent.get(2).hang);
		// A third tap on the same row takes it out again.
		row(out.slidingItem2);
		tap(() -> GUPPY.tvPopupG_group_sliding.popupButtonB);
		assertEquals(in, m.guppys.size);
		// The dead guppy 3 leaves the tank and the list; the save moves it to guppys_old, and its
		// picture lies in the old folder.
		row(dead.slidingItem2);
		tap(() -> GUPPY.tvPopupG_group_sliding.popupButtonB);
		assertEquals(in - 1, m.guppys.size);
		assertFalse(GUPPY.tvPopupG_group_sliding_map.contains(dead, true));
		Configure saved = GameRun.saved();
		assertNull(saved.guppys_freeagent.get(2).hang);
		assertEquals(dead.guppyGenome.identity_file_name, saved.guppys_old.peek().identity_file_name);
		assertTrue(Gdx.files.external(ExternalMemory.return_path(DATA_PATH.old) + "/" + dead.guppyGenome.identity_file_name + ".png").exists());
	}

	@Test
	public void equipmentIsInstalledAtOnceOrOnAFreeTileAndRemoved() throws Exception {
		GameManager m = JalneTorGame.getManager();
		TVPopupC_group2.Map sand = map(GUPPY.tvPopupC_group_sliding_map, 39), lamp = map(GUPPY.tvPopupC_group_sliding_map, 45);
		TVPopupC_group2.Map plant = map(GUPPY.tvPopupC_group_sliding_map, 40), stone = map(GUPPY.tvPopupC_group_sliding_map, 50);
		// Sand and lamp are installed at once, as the manager's sand and lamp.
		useB(sand);
		useB(lamp);
		assertSame(sand.thisModelObject, m.sand);
		assertSame(lamp.thisModelObject, m.lamp);
		tapScene(() -> drawn(m.lamp).getCenter(new Vector3()));
		assertFalse(GameRun.gl(() -> ((BlendingAttribute) m.lamp.materials.get(0).get(BlendingAttribute.Type)).blended));
		// The plant needs a tile: placement mode shows the cancel button.
		useB(plant);
		assertTrue(m.button_cancel_p.isVisible());
		// Tile index 2 * 16 + 5 = 37; the tile it selects turns green.
		tapScene(() -> m.tileInstances.get(2 * 16 + 5).transform.getTranslation(new Vector3()));
		int x = m.tile_select_x_num, y = m.tile_select_y_num;
		assertEquals(Color.GREEN, ((ColorAttribute) m.tile_position1[y][x].material.get(ColorAttribute.Diffuse)).color);
		// the view from above shows the picked tile green, not the lamp over the tank
		Color seen = GameRun.gl(() -> {
			// Renders a frame so the framebuffer holds the current scene, then reads the one pixel
			// where the tile projects; its green must exceed twice its red and twice its blue.
			GameRun.game.getScreen().render(0);
			Vector3 p = GUPPY.cam.project(m.tileInstances.get(2 * 16 + 5).transform.getTranslation(new Vector3()));
			Pixmap pixel = Pixmap.createFromFrameBuffer((int) p.x, (int) p.y, 1, 1);
			Color c = new Color(pixel.getPixel(0, 0));
			pixel.dispose();
			return c;
		});
		assertTrue(seen.toString(), seen.g > 2 * seen.r && seen.g > 2 * seen.b);
		tap(() -> m.button_ok_p);
		assertTrue(m.favorites.contains(plant.thisModelObject, true));
		useB(stone);
		// The stone is tried on another tile, then on the plant's; the selection ends on the
		// plant's tile, shown orange, and OK leaves the stone unplaced.
		tapScene(() -> m.tileInstances.get(4 * 16 + 9).transform.getTranslation(new Vector3()));
		tapScene(() -> m.tileInstances.get(2 * 16 + 5).transform.getTranslation(new Vector3()));
		assertEquals(x + "," + y, m.tile_select_x_num + "," + m.tile_select_y_num);
		assertEquals(Color.ORANGE, ((ColorAttribute) m.tile_position1[y][x].material.get(ColorAttribute.Diffuse)).color);
		tap(() -> m.button_ok_p);
		assertNull(stone.equipment.hang);
		// The save has the plant hung on the tank at the picked tile, and the sand installed.
		Configure saved = GameRun.saved();
		Equipment savedPlant = saved.equipments.get(GUPPY.configure.equipments.indexOf(plant.equipment, true));
		assertEquals(tank.identity_file_name, savedPlant.hang.identity_file_name);
		assertEquals(x + "," + y, savedPlant.tile_x + "," + savedPlant.tile_y);
		assertNotNull(saved.equipments.get(GUPPY.configure.equipments.indexOf(sand.equipment, true)).hang);
		// B again takes the plant out of the scene and favorites and clears the manager's sand;
		// the save has the plant unhung.
		useB(plant);
		useB(sand);
		assertNull(m.sand);
		assertFalse(GUPPY.protoInstances.contains(plant.thisModelObject, true));
		assertFalse(m.favorites.contains(plant.thisModelObject, true));
		saved = GameRun.saved();
		assertNull(saved.equipments.get(GUPPY.configure.equipments.indexOf(plant.equipment, true)).hang);
	}

	@Test
	public void theTipsFromTheTankAndBackRebuildTheTankOnce() throws Exception {
		GameManager m = JalneTorGame.getManager();
		// Counts before leaving, so coming back must rebuild each list exactly once.
		int guppys = m.guppys.size, steers = GUPPY.steerInstances.size, protos = GUPPY.protoInstances.size;
		row(GUPPY.slidingMenu.slidingItem1_tip);
		GameRun.waitFor(() -> GameRun.game.getScreen() instanceof Sub_Menu_textatlas, 20);
		// Leaving the tank empties the steer instances.
		assertEquals(0, GUPPY.steerInstances.size);
		GameRun.key(Keys.BACK);
		GameRun.waitFor(() -> GameRun.game.getScreen() instanceof arrangeTest1, 20);
		// Thirty empty calls on the game thread let frames pass, so a late extra rebuild would
		// show in the counts.
		for (int i = 0; i < 30; i++) GameRun.gl(() -> null);
		assertEquals(guppys, m.guppys.size);
		assertEquals(steers, GUPPY.steerInstances.size);
		assertEquals(protos, GUPPY.protoInstances.size);
		assertNotNull(GUPPY.slidingMenu.slidingItem1_feeding.getParent());
		if (GameRun.gl(() -> button("OK") != null))
			tap(() -> button("OK"));
	}

	/** The row's popup and its B button (get in or out). */
	static void useB(TVPopupC_group2.Map map) throws Exception {
		row(map.slidingItem2);
		tap(() -> GUPPY.tvPopupC_group_sliding.popupButtonB);
	}

	/**
	 * The menu row of the owned guppy at index i, matched by identity.
	 */
	static TVPopupG_group2.Map guppy(int i) {
		for (TVPopupG_group2.Map g : GUPPY.tvPopupG_group_sliding_map)
			if (g.guppyGenome == GUPPY.configure.guppys_freeagent.get(i)) return g;
		return null;
	}

	/**
	 * Finds the map whose public modelNum field equals the number, read by reflection so one
	 * method serves each map type.
	 */
	static <M> M map(com.badlogic.gdx.utils.Array<M> maps, int modelNum) throws Exception {
		for (M m : maps)
			if ((int) m.getClass().getField("modelNum").get(m) == modelNum) return m;
		return null;
	}

	/** Opens the side menu, scrolls to the row and taps it. */
	static void row(Actor item) throws Exception {
		// Opens the side menu and scrolls its pane to the row before tapping it;
		// updateVisualScroll puts the pane there at once instead of animating.
		tap(() -> img("menu_btn"));
		GameRun.gl(() -> {
			ScrollPane pane = (ScrollPane) find(stage().getRoot(), a -> a instanceof ScrollPane);
			Vector2 v = item.localToActorCoordinates(pane.getActor(), new Vector2());
			pane.scrollTo(v.x, v.y, item.getWidth(), item.getHeight());
			pane.updateVisualScroll();
			return null;
		});
		tap(() -> item);
	}

	/**
	 * The model whose collision body carries user value 34, the one the tests tap as water.
	 */
	static ProtoModel water() {
		for (ProtoModel p : GUPPY.protoInstances)
			if (p.collision_body != null && p.collision_body.getUserValue() == 34) return p;
		return null;
	}

	/** The box of the model as it is drawn: its nodes as they are scaled, placed by its transform. */
	static BoundingBox drawn(ModelInstance model) {
		return model.calculateBoundingBox(new BoundingBox()).mul(model.transform);
	}

	interface Point { Vector3 get(); }

	/** Taps the screen where the point of the 3D scene shows, once it shows on the screen. */
	static void tapScene(Point point) throws Exception {
		int[] at = new int[2];
		GameRun.waitFor(() -> {
			try {
				return GameRun.gl(() -> {
					Vector3 p = GUPPY.cam.project(point.get());
					at[0] = (int) p.x;
					// project counts y from the bottom, touch coordinates from the top, hence the
					// flip.
					at[1] = Gdx.graphics.getHeight() - (int) p.y;
					Vector2 v = stage().screenToStageCoordinates(new Vector2(at[0], at[1]));
					// Retries until the point is inside the window, not beyond the far plane (z
					// above 1), not under a widget that takes touches, and no actor runs actions.
					if (p.x < 0 || p.y < 0 || p.x >= Gdx.graphics.getWidth() || p.y >= Gdx.graphics.getHeight() || p.z > 1 || widgetAt(v) || find(stage().getRoot(), b -> b.getActions().size > 0) != null) return false;
					Gdx.input.getInputProcessor().touchDown(at[0], at[1], 0, 0);
					return true;
				});
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}, 5);
		// touchDown happened on the game thread above; touchUp follows after a pause.
		release(at[0], at[1]);
	}

	/** Whether a widget that takes touches (one with listeners) lies at the point. */
	static boolean widgetAt(Vector2 v) {
		// Hits touchable actors only, then walks up the parents: a listener on any ancestor would
		// take the touch.
		for (Actor a = stage().hit(v.x, v.y, true); a != null; a = a.getParent())
			if (a.getListeners().size > 0) return true;
		return false;
	}

	/** Lifts the finger a short moment after it went down, as a tap does (the menu rows need a short press). */
	static void release(int x, int y) throws Exception {
		// The pause runs off the game thread, so frames go on while the finger is down.
		Thread.sleep(150);
		GameRun.gl(() -> Gdx.input.getInputProcessor().touchUp(x, y, 0, 0));
	}

	static HTML stage() {
		// The menu's HTML stage is the first processor of the multiplexer.
		return (HTML) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().get(0);
	}

	/** A shop guppy becomes an owned one, as buying it does. */
	static void buy(HTML html, FileHandle file, Equipment hang) {
		// Reads the shop genome, moves its picture to the free-agent folder and deletes the shop
		// file, then saves it as a free agent aliased by the file name and lists it first in the
		// guppy menu.
		GuppyGenome g = ExternalMemory.readMemory(new GuppyGenome(), file);
		Gdx.files.external(file.path() + ".png").moveTo(Gdx.files.external(ExternalMemory.return_path(DATA_PATH.freeagent) + "/" + file.name() + ".png"));
		file.delete();
		g.data_path = DATA_PATH.freeagent;
		g.alias = file.name();
		g.hang = hang;
		ExternalMemory.writeLocalMemory(g, DATA_PATH.freeagent, g.identity_file_name);
		GUPPY.configure.guppys_freeagent.add(g);
		GUPPY.tvPopupG_group_sliding_map.insert(0, TVPopupG_group2.makemap(html, g));
	}

	/** A newborn of the tank, still in the baby folder. */
	static void baby(HTML html) {
		FileHandle file = null;
		// Takes the last non-picture file still in the shop folder.
		for (FileHandle f : Gdx.files.external(ExternalMemory.return_path(DATA_PATH.shop)).list())
			if (!f.extension().equals("png")) file = f;
		GuppyGenome g = ExternalMemory.readMemory(new GuppyGenome(), file);
		Gdx.files.external(file.path() + ".png").moveTo(Gdx.files.external(ExternalMemory.return_path(DATA_PATH.freeagent_baby) + "/" + file.name() + ".png"));
		file.delete();
		g.data_path = DATA_PATH.freeagent_baby;
		g.hang = tank;
		ExternalMemory.writeLocalMemory(g, DATA_PATH.freeagent_baby, g.identity_file_name);
		GUPPY.configure.guppys_baby.add(g);
		GUPPY.baby_map.insert(0, TVPopupG_group2.makemap(html, g));
	}

	static Feed feed(HTML html, int number) {
		Feed f = new Feed();
		f.number = number;
		f.name = name(number);
		f.alias = "feed" + number;
		GUPPY.configure.feeds.add(f);
		// Inserted at 0, so the newest row comes first.
		GUPPY.tvPopupF_group_sliding_map.insert(0, TVPopupF_group2.makemap(html, f));
		return f;
	}

	static Equipment equipment(HTML html, int number) {
		Equipment e = new Equipment();
		e.number = number;
		e.name = name(number);
		e.alias = "eq" + number;
		GUPPY.configure.equipments.add(e);
		GUPPY.tvPopupC_group_sliding_map.insert(0, TVPopupC_group2.makemap(html, e));
		return e;
	}

	static String name(int number) {
		// Each number in the string takes three characters, so its index divided by 3 picks the
		// name: 45 is at 9, giving 3, lamp.
		return new String[]{"glass", "sand", "sucho", "lamp", "dol1", "bbb1", "bbb2"}["32 39 40 45 50 60 61".indexOf("" + number) / 3];
	}

	interface Pick { Actor get(); }

	/** Taps the actor's centre through the screen's input processor, once it is there to be hit. */
	static void tap(Pick pick) throws Exception {
		Vector2[] at = new Vector2[1];
		GameRun.waitFor(() -> {
			try {
				return GameRun.gl(() -> {
					Actor a = pick.get();
					Vector2 v = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
					// Waits while any actor is animating and while the actor's centre lies outside
					// the stage.
					if (find(stage().getRoot(), b -> b.getActions().size > 0) != null) return false;
					if (v.x < 0 || v.y < 0 || v.x > stage().getWidth() || v.y > stage().getHeight()) return false;
					at[0] = stage().stageToScreenCoordinates(v);
					Gdx.input.getInputProcessor().touchDown((int) at[0].x, (int) at[0].y, 0, 0);
					return true;
				});
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}, 5);
		release((int) at[0].x, (int) at[0].y);
	}

	/** The first visible actor that passes the test. */
	static Actor find(Group g, java.util.function.Predicate<Actor> test) {
		for (Actor a : g.getChildren()) {
			// An invisible actor is skipped together with all its children.
			if (!a.isVisible()) continue;
			if (test.test(a)) return a;
			if (a instanceof Group && (a = find((Group) a, test)) != null) return a;
		}
		return null;
	}

	/** A picture showing the named atlas region. */
	static Actor img(String region) {
		// An Img whose drawable is the atlas region of that name.
		return find(stage().getRoot(), a -> a instanceof Img && ((Img) a).getActor().getDrawable() instanceof TextureRegionDrawable
				&& region.equals(((TextureAtlas.AtlasRegion) ((TextureRegionDrawable) ((Img) a).getActor().getDrawable()).getRegion()).name));
	}

	/** A button with the text. */
	static Actor button(String text) {
		return find(stage().getRoot(), a -> a instanceof TextButton && ((TextButton) a).label.getText().toString().equals(text));
	}
}
