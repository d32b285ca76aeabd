/*
 * Checks that a first launch in a fresh home ends on the Main_Menu_textatlas screen, with the
 * configure file written, visit_count at 1 and eight shop guppies on disk.
 */
package com.jalnetor.myguppy;

import com.badlogic.gdx.Gdx;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.scene.screenUI.Main_Menu_textatlas;
import org.junit.Test;

import java.io.File;

import static org.junit.Assert.*;

public class StartTest {
	@Test
	public void loadingEndsOnTheMainMenuWithTheStartingGameSaved() throws Exception {
		GameRun.toMainMenu();
		assertTrue(GameRun.gl(() -> GameRun.game.getScreen()) instanceof Main_Menu_textatlas);
		assertTrue(new File(GameRun.home, "guppy_information/configure").isFile());
		assertEquals(1, GUPPY.configure.visit_count);
		// Each shop guppy is stored as a data file plus a .png, so the file count is halved.
		assertEquals(8, GameRun.gl(() -> Gdx.files.external("guppy_information/guppy_data/shop").list().length / 2).intValue());
	}
}
