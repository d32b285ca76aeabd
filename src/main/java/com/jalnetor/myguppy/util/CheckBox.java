package com.jalnetor.myguppy.util;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A two-picture check box. A click turns it over and runs the action of the new state.
 */
public class CheckBox extends Container<Image> {
	private final Drawable off, on;
	private boolean checked;

	public CheckBox(TextureRegion off, TextureRegion on, final Escape whenOff, final Escape whenOn) {
		super(new Image(off));
		this.off = getActor().getDrawable();
		this.on = new TextureRegionDrawable(on);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				setValue(!checked);
				if (checked) whenOn.escape();
				else whenOff.escape();
			}
		});
	}

	/** Sets the state without running either action. */
	public void setValue(boolean checked) {
		this.checked = checked;
		getActor().setDrawable(checked ? on : off);
	}
}
