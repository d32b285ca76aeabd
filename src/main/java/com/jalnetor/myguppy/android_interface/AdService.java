package com.jalnetor.myguppy.android_interface;

/**
 * An interstitial ad shown by the platform.
 */
public interface AdService {
	boolean isPlayOn();
	boolean isInterstitialLoaded();
	void showInterstitial();
}
