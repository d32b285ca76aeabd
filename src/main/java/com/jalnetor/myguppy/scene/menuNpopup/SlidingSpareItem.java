package com.jalnetor.myguppy.scene.menuNpopup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.util.HTML;

/**
 * The empty last row of the sliding menu; it stretches so the menu background reaches the bottom
 * of the screen.
 */
public class SlidingSpareItem extends Table {
	HTML html;
	Table menu_bg;

	public SlidingSpareItem(HTML html, Table menu_bg) {
		super();
		this.html = html;
		this.menu_bg = menu_bg;
		TextureAtlas atlas = JalneTorGame.getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
		setBackground(new TextureRegionDrawable(atlas.findRegion("white80line")));
		// Catches taps on the empty area so they do not close the menu through the backdrop.
		setTouchable(Touchable.enabled);
	}

	public void sizeChange() {
		Cell<SlidingSpareItem> cell = menu_bg.getCell(this);
		if(cell == null) return;
		float used = 0;
		for(Actor a : menu_bg.getChildren()) {
			if(a != this) used += menu_bg.getCell(a).getPrefHeight();
		}
		cell.width(html.rem(21)).height(Math.max(0, html.getHeight() - used));
		menu_bg.invalidateHierarchy();
	}
}
