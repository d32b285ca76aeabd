package com.jalnetor.myguppy.android_interface;

/**
 * Shows or hides the platform's banner ad.
 */
public interface IActivityRequestHandler {
	void showAds(boolean show);
}
