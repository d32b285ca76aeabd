/*
 * Wraps a scene2d TextButton in a Container. The button uses its own copy of the skin's default
 * style, so the font and white text colour changed here affect only this button. A click goes
 * through a single listener that runs whichever Escape was set most recently.
 */
package com.jalnetor.myguppy.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A skin's default text button drawn with the given font. It has no action until setEscape
 * gives one; each setEscape replaces the one before.
 */
public class TextButton extends Container<com.badlogic.gdx.scenes.scene2d.ui.TextButton> {
	public com.badlogic.gdx.scenes.scene2d.ui.TextButton button;
	public Label label;
	private Escape escape;

	public TextButton(String text, Skin skin, BitmapFont font) {
		// The copy constructor makes a separate style, so assigning font and fontColor below
		// leaves the skin's shared default style unchanged.
		com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle style =
				new com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle(
						skin.get(com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle.class));
		style.font = font;
		style.fontColor = new Color(Color.WHITE);
		button = new com.badlogic.gdx.scenes.scene2d.ui.TextButton(text, style);
		label = button.getLabel();
		setActor(button);
	}

	public void setEscape(Escape escape) {
		// Only a call made while no action is set adds the listener. Later calls just replace the
		// field, which the listener reads at click time, so a click runs the newest action once.
		if (this.escape == null) button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				TextButton.this.escape.escape();
			}
		});
		this.escape = escape;
	}
}
