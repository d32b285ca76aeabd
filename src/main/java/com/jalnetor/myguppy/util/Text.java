package com.jalnetor.myguppy.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * One line of text with its own LabelStyle, so changing one label's style leaves the others.
 * Without a font it draws with one generated from the current Font family, size and colour,
 * which is freed with the HTML that holds it. A given font keeps the colour it was made in.
 */
public class Text extends Container<Label> {
	public Label label;
	BitmapFont owned;

	public Text(String text) {
		this(text, Font.generate(text), Font.color);
		owned = label.getStyle().font;
	}

	public Text(String text, BitmapFont font) {
		this(text, font, Color.WHITE);
	}

	private Text(String text, BitmapFont font, Color color) {
		super(new Label(text, new Label.LabelStyle(font, new Color(color))));
		label = getActor();
	}

	/** A container does not tint its children, so the colour goes to the label. */
	@Override
	public void setColor(float r, float g, float b, float a) {
		label.setColor(r, g, b, a);
	}
}
