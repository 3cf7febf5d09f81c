/*
 * Checks the start path and the launcher's settings. It checks that the manifest's launcher is
 * MainActivity, that it starts LockService and opens each set-up screen, and that Back leads to
 * Exit. It also checks that the check boxes and the saved title change what a newly opened lock
 * screen shows and does.
 */
package com.galrebex.waterfall.locker;

import static com.galrebex.waterfall.locker.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;

import com.rendarix.LockService.LockService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The start, and the settings that the launcher sets for the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherStartsLockServiceAndOpensEachScreen() {
		// Resolved the way the system would, so a manifest that names another launcher activity
		// fails here.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app().getPackageName());
		assertEquals(MainActivity.class.getName(),
				app().getPackageManager().resolveActivity(main, 0).activityInfo.name);
		MainActivity launcher = open(MainActivity.class, main);
		// Robolectric records the service start instead of running it; getNextStartedService
		// returns that recorded intent.
		assertEquals(LockService.class.getName(),
				shadowOf(app()).getNextStartedService().getComponent().getClassName());

		// The two arrays pair by index: each button is clicked, then follow is given its matching
		// screen class.
		int[] buttons = { R.id.new_passcode, R.id.security_question, R.id.waterfall, R.id.clock_style };
		Class<?>[] screens = { addnewpasscode.class, forgatepasscode.class,
				waterfallselectionactivity.class, ImageseeActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			click(launcher, buttons[i]);
			follow(screens[i].asSubclass(Activity.class));
		}
		launcher.onBackPressed();
		follow(Exit.class);
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void settingsAndTitleReachTheLockScreen() {
		MainActivity launcher = launcher();
		// One click each flips the boxes; the first three read false afterwards, so they were
		// checked when the launcher bound them.
		click(launcher, R.id.lock_on, R.id.vibrate_on, R.id.key_sound_on, R.id.analog_clock);
		assertFalse(PreferenceStore.isLockOn(app()));
		assertFalse(PreferenceStore.isVibrateOn(app()));
		assertFalse(PreferenceStore.isKeySoundOn(app()));
		((EditText) launcher.findViewById(R.id.title)).setText("Good night");
		click(launcher, R.id.save_title);

		// Opened after the saves, so it reads the new title and the analog clock choice as it
		// starts.
		LockScreenActivity lock = lockScreen();
		assertEquals("Good night", lock.titleText.getText().toString());
		assertEquals(View.VISIBLE, lock.analogClock.getVisibility());
		assertEquals(View.GONE, lock.timeClock.getVisibility());
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Every MediaPlayer created is recorded; an empty list after a key press, with zero
		// vibration time, shows key sound and vibration are both off.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		type(lock, "1");
		assertEquals(0, shadowOf(lock.vibrator).getMilliseconds());
		assertTrue(players.isEmpty());

		// Second clicks flip lock and analog clock back; a fresh lock screen then shows the
		// digital clock.
		click(launcher, R.id.lock_on, R.id.analog_clock);
		assertTrue(PreferenceStore.isLockOn(app()));
		assertEquals(View.VISIBLE, lockScreen().timeClock.getVisibility());
	}
}
