package com.google.android.gms.ads;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads interstitial (ads are not rebuilt here): a load succeeds at once and tells
 * the listener; a show uses up the loaded ad, closes at once and tells the listener. Nothing is fetched or drawn.
 * As with the real ad, isLoaded may only be asked on the main thread.
 */
public class InterstitialAd {
	String adUnitId;
	AdListener listener = new AdListener() {
	};
	boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		if (Looper.myLooper() != Looper.getMainLooper())
			throw new IllegalStateException("isLoaded must be called on the main UI thread.");
		return loaded;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		Log.i("Ads", "loaded");
		listener.onAdLoaded();
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		Log.i("Ads", "shown and closed");
		listener.onAdClosed();
	}
}
