package com.jalnetor.myguppy.desktop;

import com.badlogic.gdx.Gdx;
import com.jalnetor.myguppy.android_interface.IActivityRequestHandler;

/**
 * Stand-in: a desktop has no banner ad; the request is only logged.
 */
public class DesktopBanner implements IActivityRequestHandler {
	@Override
	public void showAds(boolean show) {
		Gdx.app.debug("DesktopBanner", "banner " + (show ? "shown" : "hidden") + " (none on desktop)");
	}
}
