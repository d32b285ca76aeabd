/*
 * Runs a full water change in the living-room tank that PlayGroundCareTest sets up, using that
 * class's static helpers (row, tap, button, drawn) and its tank. A change is started and cancelled
 * after one ornament is taken out, to check the cancel puts it back. Then a second change takes
 * out every favorite and every guppy through takeOut and is confirmed. The test then checks the
 * tank's reset values, the saved configuration and the image files on disk. takeOut keeps tapping
 * a model until it is hidden, then answers the confirm popup if one has opened.
 */
package com.jalnetor.myguppy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.IntMap;
import com.jalnetor.myguppy.file.Configure;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.DATA_PATH;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.GameManager;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.object.ProtoModel;
import org.junit.BeforeClass;
import org.junit.Test;

import static com.jalnetor.myguppy.PlayGroundCareTest.*;
import static org.junit.Assert.*;

/** The water change, in a game of its own: the change touches every guppy of the tank. */
public class PlayGroundCareWaterTest {
	@BeforeClass
	public static void tankInTheLivingRoom() throws Exception {
		// Reuses the other class's setup, so this class starts from the same saved game and the
		// statically imported tank is the one built there.
		PlayGroundCareTest.tankInTheLivingRoom();
	}

	@Test
	public void waterChangeTakesEverythingOutResetsTheTankAndCancelRestoresIt() throws Exception {
		GameManager m = JalneTorGame.getManager();
		// The first baby and the fourth free agent are kept so their files and saved lists can be
		// checked after the change.
		GuppyGenome baby = GUPPY.configure.guppys_baby.get(0), dead = GUPPY.configure.guppys_freeagent.get(3);
		// Compared after the change with the saved free-agent count.
		int owned = GUPPY.configure.guppys_freeagent.size;
		row(GUPPY.slidingMenu.slidingItem1_water);
		assertEquals(70, m.water_progress_p.getValue(), 0);
		tap(() -> button("OK"));
		takeOut(m, m.favorites.get(0));
		// Cancelling must bring back the ornament just taken out and leave the plant and peddle
		// arrays empty.
		tap(() -> m.button_cancel_p);
		assertTrue(m.favorites.get(0).isVisible());
		assertEquals(0, m.plantArray_p.size() + m.peddleArray_p.size());

		row(GUPPY.slidingMenu.slidingItem1_water);
		tap(() -> button("OK"));
		// The favorites are copied into an array on the game thread, so the loop runs over a fixed
		// list while models are taken out.
		for (ProtoModel p : GameRun.gl(() -> m.favorites.toArray(ProtoModel.class)))
			takeOut(m, p);
		// a guppy above the tank is put back into the water
		Guppy high = GameRun.gl(() -> { for (Guppy g : m.guppys.values()) if (!g.genome.guppyDescriptionData.isDead) return g; return null; });
		// The guppy is lifted to height 166, above the tank. The wait below passes once the water
		// model's drawn bounds contain its position again.
		GameRun.gl(() -> { high.setInitialPose(0, 166, 0); return null; });
		GameRun.waitFor(() -> drawn(JalneTorGame.getNowHang().WaterModel).contains(high.getPosition()), 10);
		for (Guppy g : GameRun.gl(() -> m.guppys.values().toArray()))
			takeOut(m, g);
		// With every model out, the OK button is expected to read "Change water".
		assertEquals("Change water", m.button_ok_p.label.getText().toString());
		tap(() -> m.button_ok_p);
		GameRun.waitFor(() -> GUPPY.change_confirm.isOn(), 10);
		assertEquals("Babies in the tank will be moved", GUPPY.change_confirm.alrim1.label.getText().toString());
		tap(() -> button("OK"));

		// After the confirm, the shared tank has zero pollution and no last feeding time.
		assertEquals(0, tank.polution_e, 0);
		assertNull(tank.last_feeding_time);
		Configure saved = GameRun.saved();
		assertEquals(0, saved.guppys_baby.size);
		assertEquals(owned, saved.guppys_freeagent.size);
		// The kept free agent is now at the top of the saved old list, and its picture is under
		// the old path.
		assertEquals(dead.identity_file_name, saved.guppys_old.peek().identity_file_name);
		assertTrue(Gdx.files.external(ExternalMemory.return_path(DATA_PATH.old) + "/" + dead.identity_file_name + ".png").exists());
		assertTrue(Gdx.files.external(ExternalMemory.return_path(DATA_PATH.freeagent) + "/" + baby.identity_file_name + ".png").exists());
		// False if any guppy left in the manager is hidden or has a stress value other than 0.
		assertTrue(GameRun.gl(() -> { for (IntMap.Entry<Guppy> g : m.guppys) if (!g.value.isVisible() || g.value.genome.guppyDescriptionData.p_stress != 0) return false; return true; }));
	}

	/** Taps the model until it has gone to the icon column. */
	static void takeOut(GameManager m, ProtoModel p) throws Exception {
		// Retries for up to 60 s. Each round taps the model's position only while it is still
		// visible, and the round succeeds once the model is hidden.
		GameRun.waitFor(() -> {
			try {
				if (p.isVisible())
					tapScene(() -> p.transform.getTranslation(new Vector3()));
			} catch (Throwable behindTheButtons) {
				// it swam behind a widget: try again
			}
			return !p.isVisible();
		}, 60);
		// A model taken out can open the change confirm. It is answered with OK so the popup does
		// not cover the next tap.
		if (GUPPY.change_confirm.isOn())
			tap(() -> button("OK"));
	}
}
