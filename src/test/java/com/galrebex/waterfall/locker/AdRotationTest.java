/*
 * Drives back presses and Back_OK clicks across screens and checks three RewardPrefs counters
 * after each step. The counters are the interstitial count, the reward count and the splash-shown
 * count.
 */
package com.galrebex.waterfall.locker;

import static com.galrebex.waterfall.locker.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each screen's ad rotation and its RewardPrefs counters, through the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdRotationTest {

	private static void assertCounters(int interstitials, int count, int splash) {
		assertEquals(interstitials, RewardPrefs.getInterstitialCount(app()));
		assertEquals(count, RewardPrefs.getRewardCount(app()));
		assertEquals(splash, RewardPrefs.getMitSplashShown(app()));
	}

	@Test
	public void interstitialFirstThenStartAppThenTheRewardedVideo() {
		// Splash starts at 4; the first click leaves (1,0,0), so the splash count drops to 0 as
		// the interstitial count becomes 1.
		RewardPrefs.setMitSplashShown(app(), 4);
		Conformpasscode confirm = confirmScreen("1");
		click(confirm, R.id.Back_OK);
		assertCounters(1, 0, 0);
		// Each of the next six clicks raises the reward and splash counts together by one; the
		// seventh resets the reward count to 0 and leaves splash at 6.
		for (int shown = 1; shown <= 6; shown++) {
			click(confirm, R.id.Back_OK);
			assertCounters(1, shown, shown);
		}
		click(confirm, R.id.Back_OK);
		assertCounters(1, 0, 6);
	}

	@Test
	public void eachScreenCyclesTheInterstitialCounterAndCountsStartApp() {
		MainActivity launcher = launcher();
		click(launcher, R.id.security_question);
		Activity question = follow(forgatepasscode.class);
		click(launcher, R.id.waterfall);
		Activity waterfall = follow(waterfallselectionactivity.class);
		// Counters are reset to (3,5,2) for each screen, and each one walks the same three
		// presses: (0,5,2), then (0,6,3), then (0,0,3).
		for (Activity screen : new Activity[] { confirmScreen("1"), question, waterfall }) {
			RewardPrefs.setInterstitialCount(app(), 3);
			RewardPrefs.setRewardCount(app(), 5);
			RewardPrefs.setMitSplashShown(app(), 2);
			screen.onBackPressed();
			assertCounters(0, 5, 2);
			screen.onBackPressed();
			assertCounters(0, 6, 3);
			screen.onBackPressed();
			assertCounters(0, 0, 3);
		}
	}
}
