package com.jalnetor.myguppy.util;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;

/**
 * The page body: the Divs added to it are stacked from the top in the order they are added.
 */
public class Document extends VerticalGroup {
	public Document() {
		setTouchable(Touchable.childrenOnly);
	}
}
