/*
 * Robolectric tests drive passcode set-up from the launcher through addnewpasscode to
 * Conformpasscode, using the Screens helpers that press keypad buttons and open each screen from
 * the intent the previous one started. Results are read from toast text, finishing state,
 * PreferenceStore slots, the four digit boxes and screen backgrounds. Each test reaches its
 * screens through launcher(), which clears earlier started intents, so follow() always sees the
 * screen just started.
 */
package com.galrebex.waterfall.locker;

import static com.galrebex.waterfall.locker.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new passcode, entered and confirmed, is the one the lock screen takes. */
@RunWith(RobolectricTestRunner.class)
public class PasscodeSetupTest {

	@Test
	public void confirmedPasscodeUnlocksTheLockScreen() {
		// confirmScreen types these digits on the entry screen and presses OK, so "5086" becomes
		// the code the confirm screen expects.
		Conformpasscode confirm = confirmScreen("5086");
		type(confirm, "5086");
		click(confirm, R.id.Back_OK);
		assertTrue(confirm.isFinishing());

		// The lock screen finishes as soon as the fourth matching digit is typed, with no OK
		// press; lockScreen() supplies the brightness setting and click sound it needs.
		LockScreenActivity lock = lockScreen();
		type(lock, "5086");
		assertTrue(lock.isFinishing());
	}

	@Test
	public void emptyEntryAndMismatchAreRefusedAndKaloseCancels() {
		click(launcher(), R.id.new_passcode);
		addnewpasscode entry = follow(addnewpasscode.class);
		// OK with no digits is refused with a toast, and the entry screen stays open.
		click(entry, R.id.Back_OK);
		assertEquals(app().getString(R.string.please_enterd_new_passcode), toast());
		assertFalse(entry.isFinishing());

		Conformpasscode confirm = confirmScreen("1234");
		click(confirm, R.id.Back_OK);
		assertEquals(app().getString(R.string.please_enterd_new_passcode), toast());
		// "1243" swaps the last two digits of "1234", so the wrong-passcode toast appears and slot
		// C stays 0.
		type(confirm, "1243");
		click(confirm, R.id.Back_OK);
		assertEquals(app().getString(R.string.sorry_you_enterd_wrong_passcode), toast());
		assertFalse(confirm.isFinishing());
		assertEquals(0, PreferenceStore.getSlotC(app()));
		// Kalose closes the screen without storing anything, as slot A is still 0.
		click(confirm, R.id.Kalose);
		assertTrue(confirm.isFinishing());
		assertEquals(0, PreferenceStore.getSlotA(app()));

		// The entry screen accepts and passes on two digits, but the confirm screen refuses a
		// matching two-digit code and stores nothing.
		Conformpasscode partial = confirmScreen("38");
		type(partial, "38");
		click(partial, R.id.Back_OK);
		assertEquals(app().getString(R.string.please_enterd_new_passcode), toast());
		assertFalse(partial.isFinishing());
		assertEquals(0, PreferenceStore.getSlotA(app()));
	}

	@Test
	public void everyKeyTypesItsDigitInTheFirstEmptyBox() {
		click(launcher(), R.id.new_passcode);
		addnewpasscode entry = follow(addnewpasscode.class);
		// confirmScreen("1") reaches the confirm screen after one digit on the entry screen, so
		// both keypads are checked the same way.
		for (Activity screen : new Activity[] { entry, confirmScreen("1") }) {
			EditText first = (EditText) screen.findViewById(R.id.P1);
			for (int digit = 0; digit <= 9; digit++) {
				type(screen, String.valueOf(digit));
				assertEquals(String.valueOf(digit), first.getText().toString());
				// Clearing P1 after each key makes the next digit land in the first box again.
				first.setText("");
			}
			// Five keys fill P1 to P4 with "7319" in order; the fifth key, 5, changes no box.
			type(screen, "73195");
			int[] boxes = { R.id.P1, R.id.P2, R.id.P3, R.id.P4 };
			for (int i = 0; i < 4; i++) {
				assertEquals("7319".substring(i, i + 1), ((EditText) screen.findViewById(boxes[i])).getText().toString());
			}
			// With all four boxes filled, the indicator image shows lo4.
			assertEquals(R.drawable.lo4, background(screen.findViewById(R.id.imageaavene)));
		}
	}

	@Test
	public void storedPhotoIsTheBackgroundInClockStyle222() {
		// A 4x4 PNG stored as a User row, together with "edit" = 1 in "bloodpressure" and clock
		// style 222, makes both screens use that photo as a BitmapDrawable background.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		ContentValues row = new ContentValues();
		row.put("Photo", png.toByteArray());
		new PhotoDbHelper(app()).getWritableDatabase().insert("User", null, row);
		app().getSharedPreferences("bloodpressure", 0).edit().putInt("edit", 1).commit();
		PreferenceStore.setClockStyle(app(), 222);

		click(launcher(), R.id.new_passcode);
		Activity entry = follow(addnewpasscode.class);
		assertTrue(entry.findViewById(R.id.mainbghobhai).getBackground() instanceof BitmapDrawable);
		assertTrue(confirmScreen("1").findViewById(R.id.mainbghobhai).getBackground() instanceof BitmapDrawable);
	}
}
