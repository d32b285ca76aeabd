package com.jalnetor.myguppy.util;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.jalnetor.myguppy.global.GUPPY;

/**
 * A row as wide as the page. Its children flow left to right; a negative padTop pulls the row up
 * over the one before it.
 */
public class Div extends HorizontalGroup {
	private final float width;

	public Div(float width) {
		this.width = width;
		setTouchable(Touchable.childrenOnly);
	}

	public void addActor(Actor actor, GUPPY.MEMORY_TYPE type) {
		actor.setUserObject(type);
		addActor(actor);
	}

	@Override
	public float getPrefWidth() {
		return width;
	}

	@Override
	public void validate() {
		// Put straight on a stage, no layout gives the row its size.
		if (!(getParent() instanceof Layout)) setSize(width, getPrefHeight());
		super.validate();
	}
}
