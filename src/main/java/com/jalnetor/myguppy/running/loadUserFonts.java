package com.jalnetor.myguppy.running;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.util.Font;

/**
 * Queues the fonts that draw names the user typed, with the fixed glyphs plus every character
 * reserved so far. Only queued: the screen's render loop pumps the asset manager.
 */
public class loadUserFonts {

	public static void run() {
		load("Guppy_sell.ttf", 1.0f);
		load("tvPopup1.ttf", 1.0f);
		load("sliding11.ttf", 1.1f);
	}

	static void load(String name, float rem) {
		Font.family("KoPub Dotum Medium");
		FreetypeFontLoader.FreeTypeFontLoaderParameter p = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		p.fontFileName = Font.return_path();
		// the same rem as HTML.rem on a stage of the screen's size
		p.fontParameters.size = (int) (rem * GUPPY.font_size * Math.min(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()) / 1080f);
		p.fontParameters.color = Color.WHITE;
		p.fontParameters.characters = GUPPY.volatility_str + GUPPY.configure.user_reserve_string;
		JalneTorGame.getManager().assets.load(name, BitmapFont.class, p);
	}
}
