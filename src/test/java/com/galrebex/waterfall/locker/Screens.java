package com.galrebex.waterfall.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** What the tests share: opening screens as the app does, clicking, and the host's part. */
final class Screens {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the screen that the app last started, checking that it is the expected one. */
	static <T extends Activity> T follow(Class<T> screen) {
		// If the app started nothing, started is null and the check throws.
		Intent started = shadowOf(app()).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// The screen is built from the intent the app sent, so its extras reach it.
		return open(screen, started);
	}

	/** The launcher, opened with the MAIN intent. */
	static MainActivity launcher() {
		MainActivity main = open(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		// This drops whatever the launcher started while opening, so follow sees only what the
		// next click starts.
		shadowOf(app()).clearNextStartedActivities();
		return main;
	}

	/** The confirmation screen, reached from the launcher through addnewpasscode with these digits. */
	static Conformpasscode confirmScreen(String digits) {
		click(launcher(), R.id.new_passcode);
		addnewpasscode entry = follow(addnewpasscode.class);
		type(entry, digits);
		click(entry, R.id.Back_OK);
		// The entry screen must close on OK before the confirm screen is followed.
		assertTrue(entry.isFinishing());
		return follow(Conformpasscode.class);
	}

	static void click(Activity screen, int... ids) {
		for (int id : ids) {
			screen.findViewById(id).performClick();
		}
		// This runs the work posted to the main looper, so toasts and started screens are there
		// for the asserts.
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The digit keys of every keypad screen, by digit. */
	static final int[] KEYS = { R.id.Zero, R.id.One, R.id.Two, R.id.Three, R.id.Four, R.id.Five,
			R.id.Six, R.id.Seven, R.id.Eight, R.id.Nine };

	static void type(Activity screen, String digits) {
		for (char digit : digits.toCharArray()) {
			// '7' - '0' gives index 7, and any character outside 0 to 9 throws.
			screen.findViewById(KEYS[digit - '0']).performClick();
		}
		idle();
	}

	static int background(View view) {
		// This gives the resource id that the background drawable was created from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The host's part for the lock screen: a screen brightness and the click sound. */
	static LockScreenActivity lockScreen() {
		// Both must be in place before open, which runs the screen's whole setup.
		Settings.System.putInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
		// The click sound is registered as 50 ms long with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
				"android.resource://" + app().getPackageName() + "/" + R.raw.btnclick),
				new ShadowMediaPlayer.MediaInfo(50, 0));
		return open(LockScreenActivity.class, new Intent(app(), LockScreenActivity.class));
	}
}
