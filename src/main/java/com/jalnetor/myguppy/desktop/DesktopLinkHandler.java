package com.jalnetor.myguppy.desktop;

import com.badlogic.gdx.Gdx;
import com.jalnetor.myguppy.android_interface.LinkHandler;

/**
 * Opens a link in the desktop's browser.
 */
public class DesktopLinkHandler implements LinkHandler {
	@Override
	public void openURI(String uri) {
		Gdx.net.openURI(uri);
	}
}
