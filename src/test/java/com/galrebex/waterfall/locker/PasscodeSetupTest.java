package com.galrebex.waterfall.locker;

import static com.galrebex.waterfall.locker.Screens.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: a new passcode, entered and confirmed, is the one the lock screen takes. */
@RunWith(RobolectricTestRunner.class)
public class PasscodeSetupTest {

	@Test
	public void confirmedPasscodeUnlocksTheLockScreen() {
		Conformpasscode confirm = confirmScreen("5086");
		type(confirm, "5086");
		click(confirm, R.id.Back_OK);
		assertTrue(confirm.isFinishing());

		LockScreenActivity lock = lockScreen();
		type(lock, "5086");
		assertTrue(lock.isFinishing());
	}

	@Test
	public void emptyEntryAndMismatchAreRefusedAndKaloseCancels() {
		click(launcher(), R.id.new_passcode);
		addnewpasscode entry = follow(addnewpasscode.class);
		click(entry, R.id.Back_OK);
		assertEquals(app().getString(R.string.please_enterd_new_passcode), toast());
		assertFalse(entry.isFinishing());

		Conformpasscode confirm = confirmScreen("1234");
		click(confirm, R.id.Back_OK);
		assertEquals(app().getString(R.string.please_enterd_new_passcode), toast());
		type(confirm, "1243");
		click(confirm, R.id.Back_OK);
		assertEquals(app().getString(R.string.sorry_you_enterd_wrong_passcode), toast());
		assertFalse(confirm.isFinishing());
		assertEquals(0, PreferenceStore.getSlotC(app()));
		click(confirm, R.id.Kalose);
		assertTrue(confirm.isFinishing());
		assertEquals(0, PreferenceStore.getSlotA(app()));
	}
}
