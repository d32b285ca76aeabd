package com.jalnetor.myguppy.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Body text that fills its cell, wrapped and centred, with its own LabelStyle.
 */
public class Text2 extends Container<Label> {
	public Label label;

	public Text2(String text, BitmapFont font) {
		super(new Label(text, new Label.LabelStyle(font, new Color(Color.WHITE))));
		label = getActor();
		label.setWrap(true);
		label.setAlignment(Align.center);
		fill();
	}
}
