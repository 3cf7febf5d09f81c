/*
 * Checks LockService's reaction to screen-off broadcasts. When the lock is on, screen-off starts
 * the lock screen as a new task and the keyguard is disabled; when it is off, nothing opens. A
 * destroyed service asks to be started again.
 */
package com.galrebex.waterfall.locker;

import static com.galrebex.waterfall.locker.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.rendarix.LockService.LockService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager.ShadowKeyguardLock;

/** The lock screen opens when the screen goes off and the lock is on. */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

	/**
	 * Returns the activity started in response to screen-off, or null when nothing was started.
	 */
	private static Intent screenOff() {
		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		return shadowOf(app()).getNextStartedActivity();
	}

	/**
	 * Reads whether a keyguard lock from the manager is enabled, which the service turns off while
	 * the lock is on.
	 */
	private static boolean keyguardOn() {
		KeyguardManager keyguard = (KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE);
		return Shadow.<ShadowKeyguardLock>extract(keyguard.newKeyguardLock("test")).isEnabled();
	}

	@Test
	public void screenOffOpensTheLockScreenOnlyWhenTheLockIsOn() {
		Robolectric.buildService(LockService.class).create();
		Intent started = screenOff();
		assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertFalse(keyguardOn());

		// With the lock off, screen-off starts nothing and the keyguard reads enabled.
		PreferenceStore.setLockOn(app(), false);
		assertNull(screenOff());
		assertTrue(keyguardOn());
	}

	@Test
	public void restartsItselfWhenDestroyed() {
		// Destroy requests a new start that Robolectric only records, so screen-off then starts
		// nothing: the destroyed instance no longer reacts.
		Robolectric.buildService(LockService.class).create().destroy();
		assertEquals(LockService.class.getName(),
				shadowOf(app()).getNextStartedService().getComponent().getClassName());
		assertNull(screenOff());
	}
}
