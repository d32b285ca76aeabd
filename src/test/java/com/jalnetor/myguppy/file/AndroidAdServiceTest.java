/*
 * Runs AndroidAdService under Robolectric and follows its ad cycle through the messages it logs
 * under the Ads tag. Building the service on a set-up activity must load an ad. The test then
 * wraps the service's own ad listener in one that records isPlayOn at closing and forwards each
 * event. That shows the service is playing while the ad is shown, stops after the ad closes, and
 * loads the next one.
 */
package com.jalnetor.myguppy.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.jalnetor.myguppy.GameRun;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidAdServiceTest {
	/**
	 * Keeps only the message text of each Ads-tagged entry, in logged order.
	 */
	static List<String> adLog() {
		List<String> out = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads"))
			out.add(item.msg);
		return out;
	}

	@Test
	public void showsTheLoadedAdAndRequestsTheNextWhenItCloses() throws Exception {
		try (ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class)) {
			AndroidAdService ads = new AndroidAdService(controller.setup().get());
			assertEquals(List.of("loaded"), adLog());
			assertTrue(ads.isInterstitialLoaded());
			assertFalse(ads.isPlayOn());
			// the game asks from its own thread
			assertTrue(CompletableFuture.supplyAsync(ads::isInterstitialLoaded).get());

			InterstitialAd ad = GameRun.field(ads, "interstitialAd");
			AdListener game = GameRun.field(ad, "listener");
			// A one-element array lets the anonymous listener store a value the test reads
			// afterwards.
			boolean[] playingWhileShown = {false};
			ad.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					game.onAdLoaded();
				}

				@Override
				public void onAdClosed() {
					playingWhileShown[0] = ads.isPlayOn();
					game.onAdClosed();
				}
			});
			// Showing must finish closing and reloading before it returns, since the checks right
			// after expect the second load.
			ads.showInterstitial();
			assertTrue(playingWhileShown[0]);
			assertFalse(ads.isPlayOn());
			assertEquals(List.of("loaded", "shown and closed", "loaded"), adLog());
			assertTrue(ads.isInterstitialLoaded());
		}
	}
}
