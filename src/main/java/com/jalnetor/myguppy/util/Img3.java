package com.jalnetor.myguppy.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A picture button that shows its second picture while pressed. It is also a listener, so a
 * caption given it with addListener works and lights it like the picture itself.
 */
public class Img3 extends Img implements EventListener {
	private final Drawable normal;
	private final TextureRegionDrawable pressed;
	private final ClickListener click;

	public Img3(TextureRegion normal, TextureRegion pressed, final Escape escape) {
		super(normal, null);
		this.normal = getActor().getDrawable();
		this.pressed = new TextureRegionDrawable(pressed);
		click = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				escape.escape();
			}
		};
		addListener(this);
	}

	public Img3(FileHandle normal, FileHandle pressed, Escape escape) {
		this(new TextureRegion(load(normal)), new TextureRegion(load(pressed)), escape);
		owned.add(((TextureRegionDrawable) this.normal).getRegion().getTexture());
		owned.add(this.pressed.getRegion().getTexture());
	}

	@Override
	public boolean handle(Event event) {
		return click.handle(event);
	}

	@Override
	public void act(float delta) {
		getActor().setDrawable(click.isVisualPressed() ? pressed : normal);
		// asks for the frame that shows the released picture when rendering is not continuous
		if(click.isVisualPressed()) Gdx.graphics.requestRendering();
		super.act(delta);
	}
}
