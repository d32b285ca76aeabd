package com.jalnetor.myguppy.util;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * A horizontal bar from 0 to 100 in the skin's default-horizontal style.
 */
public class ProgressBar extends Container<com.badlogic.gdx.scenes.scene2d.ui.ProgressBar> {
	public com.badlogic.gdx.scenes.scene2d.ui.ProgressBar progressBar;

	public ProgressBar(Skin skin) {
		super(new com.badlogic.gdx.scenes.scene2d.ui.ProgressBar(0, 100, 0.1f, false, skin));
		progressBar = getActor();
	}
}
