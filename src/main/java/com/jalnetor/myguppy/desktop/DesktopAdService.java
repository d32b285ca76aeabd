package com.jalnetor.myguppy.desktop;

import com.badlogic.gdx.Gdx;
import com.jalnetor.myguppy.android_interface.AdService;

/**
 * Stand-in: a desktop has no interstitial ads. Showing one only logs it and counts as shown.
 */
public class DesktopAdService implements AdService {
	boolean playOn;

	@Override
	public boolean isPlayOn() {
		return playOn;
	}

	@Override
	public boolean isInterstitialLoaded() {
		return true;
	}

	@Override
	public void showInterstitial() {
		Gdx.app.log("DesktopAdService", "interstitial ad (none on desktop)");
		playOn = true;
	}
}
