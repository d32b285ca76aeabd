package com.jalnetor.myguppy.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.jalnetor.myguppy.util.My.MyString;

/**
 * The current text style, set like a style sheet right before the widgets that use it are made.
 * new Text(String) draws with a font generated from it; the ready fonts of the asset manager are
 * generated from the file that return_path() names for the family.
 */
public class Font {
	static String family = "NanumSquareEB";
	static float size = 38;
	static Color color = new Color(Color.WHITE);

	public static void family(String name) {
		family = name;
	}

	public static void size(float px) {
		size = px;
	}

	public static void color(Color c) {
		color = new Color(c);
	}

	/** The TrueType file of the current family, as an internal path. */
	public static String return_path() {
		return "font/" + family + ".ttf";
	}

	/** A font of the current family and size holding only the glyphs of the given text. */
	static BitmapFont generate(String text) {
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(return_path()));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = Math.max(1, (int) size);
		parameter.characters = MyString.nonOverlapAppendString(null, text);
		parameter.minFilter = Texture.TextureFilter.Linear;
		parameter.magFilter = Texture.TextureFilter.Linear;
		BitmapFont font = generator.generateFont(parameter);
		generator.dispose();
		return font;
	}
}
