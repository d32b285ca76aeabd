package com.jalnetor.myguppy.util;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * A picture. Put straight on a stage it is never packed, so setPosition places its centre. Given
 * only a width or a height, it keeps the picture's proportions. A picture read from a file is
 * freed with the HTML that holds it.
 */
public class Img extends Container<Image> {
	final Array<Disposable> owned = new Array<Disposable>();
	private final TextureRegion region;

	public Img(FileHandle file) {
		this(file, null);
	}

	public Img(FileHandle file, Escape escape) {
		this(new TextureRegion(load(file)), escape);
		owned.add(region.getTexture());
	}

	public Img(TextureRegion region) {
		this(region, null);
	}

	public Img(TextureRegion region, final Escape escape) {
		super(new Image(region));
		this.region = region;
		if (escape != null) addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				escape.escape();
			}
		});
	}

	static Texture load(FileHandle file) {
		Texture texture = new Texture(file);
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return texture;
	}

	@Override
	public Img width(float width) {
		super.width(width);
		if (region != null && region.getRegionWidth() != 0)
			super.height(width * region.getRegionHeight() / region.getRegionWidth());
		return this;
	}

	@Override
	public Img height(float height) {
		super.height(height);
		if (region != null && region.getRegionHeight() != 0)
			super.width(height * region.getRegionWidth() / region.getRegionHeight());
		return this;
	}
}
