/*
 * Wraps one interstitial ad for game code. The constructor attaches a listener and starts the
 * first load; showInterstitial shows a ready ad on the UI thread or requests another, and closing
 * an ad clears isPlayOn and loads the next one.
 */
package com.jalnetor.myguppy.file;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jalnetor.myguppy.android_interface.AdService;
import com.jalnetor.myguppy.util.console;

public class AndroidAdService implements AdService {

    Activity mActivity;
    private InterstitialAd interstitialAd;
    public boolean isPlayOn = false;
    // Kept from the listener, so that game code on any thread can ask without touching the ad.
    private volatile boolean isLoaded = false;

    public AndroidAdService(Activity activity) {
        mActivity = activity;

        interstitialAd = new InterstitialAd(mActivity);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Set ad listener
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // showInterstitial clears this again, so it marks only a loaded ad not yet shown.
                isLoaded = true;
            }

            @Override
            public void onAdClosed() {
                isPlayOn = false;
                // Queues the next ad so a later showInterstitial finds one ready.
                loadIntersitialAd();
                console.log("광고끝");
            }
        });

        // initialize
        loadIntersitialAd();
    }


    @Override
    public boolean isPlayOn() {
        return isPlayOn;
    }


    @Override
    public boolean isInterstitialLoaded() {
        return isLoaded;
    }

    @Override
    public void showInterstitial() {
        // The ad is touched only on the UI thread, so this returns before any ad appears.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd.isLoaded()) {


                    // Set only here, and cleared when the ad closes.
                    isPlayOn = true;
                    isLoaded = false;
                    interstitialAd.show();
                } else {
                    // Nothing ready: this call shows nothing and only requests an ad for a later
                    // call.
                    loadIntersitialAd();
                }
            }
        });
    }

    private void loadIntersitialAd() {
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialAdRequest);
    }
}
