package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener (ads are not rebuilt here): the events InterstitialAd tells.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
