package com.jalnetor.myguppy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.scene.geneNtexture.textureFemaleTest1;
import com.jalnetor.myguppy.scene.geneNtexture.textureLoadingCreateTest1;
import com.jalnetor.myguppy.scene.geneNtexture.textureTest2;
import com.jalnetor.myguppy.scene.screenUI.BasicUI;
import org.junit.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.File;

import static org.junit.Assert.*;

public class DevScreensTest {
	@Test
	public void eachDeveloperScreenOpensAndDraws() throws Exception {
		GameRun.start("SKINTEST");
		GameRun.waitFor(() -> JalneTorGame.getManager().old_where == GUPPY.WHERE.SKINTEST, 120);
		assertTrue(drawn() instanceof BasicUI);
		// in a window of half the start size the popups' dim layers still cover the whole stage
		GameRun.gl(() -> Gdx.graphics.setWindowedMode(240, 400));
		GameRun.waitFor(() -> Gdx.graphics.getWidth() == 240, 10);
		Object ui = drawn();
		Stage stage = GameRun.field(ui, "html");
		Table dim = GameRun.field(GameRun.field(ui, "basicPopup"), "popup_bg");
		assertEquals(stage.getWidth(), dim.getWidth(), 0);
		assertEquals(stage.getHeight(), dim.getHeight(), 0);
		GameRun.gl(() -> Gdx.graphics.setWindowedMode(480, 800));

		File result = new File(GameRun.home, "guppy_information/result.png");
		assertTrue(open(GUPPY.WHERE.TEST) instanceof textureTest2);
		BufferedImage composed = ImageIO.read(result);
		assertEquals(1024, composed.getWidth());
		// the top layer (texture3) covers the middle of the transparent base
		assertEquals(0xff282828, composed.getRGB(512, 512));

		assertTrue(result.delete());
		assertTrue(open(GUPPY.WHERE.PLAY2) instanceof textureFemaleTest1);
		// the left screen's Bullet world is finalized now; it must not touch the freed guppy bodies
		System.gc();
		System.runFinalization();
		assertEquals(0xff282828, ImageIO.read(result).getRGB(512, 512));

		// the male guppy wears a texture created earlier, as a developer would have put it there
		Gdx.files.absolute(result.getPath()).copyTo(Gdx.files.external("guppy_information/guppy_data/shop/redtail/result.png"));
		assertTrue(open(GUPPY.WHERE.AITEST) instanceof textureLoadingCreateTest1);
	}

	static Object open(GUPPY.WHERE where) throws Exception {
		GameRun.gl(() -> JalneTorGame.getManager().where = where);
		GameRun.waitFor(() -> JalneTorGame.getManager().old_where == where, 60);
		return drawn();
	}

	/** The screen shown, once it has drawn a few frames (a throw in render stops the frames). */
	static Object drawn() throws Exception {
		long frame = GameRun.gl(() -> Gdx.graphics.getFrameId());
		GameRun.waitFor(() -> Gdx.graphics.getFrameId() > frame + 3, 30);
		return GameRun.gl(() -> GameRun.game.getScreen());
	}
}
