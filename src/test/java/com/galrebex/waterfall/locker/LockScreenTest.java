/*
 * Checks LockScreenActivity's keypad and its two ways back in when the code is forgotten. A
 * four-slot passcode is stored through PreferenceStore and digits are typed through the shared
 * type helper. The tests read back the four digit views, the progress image, vibration, key sound,
 * the failure count and the dialogs. Five wrong codes with a question set open a dialog whose
 * right answer shows the stored passcode. A long press on Star opens a question whose right answer
 * unlocks.
 */
package com.galrebex.waterfall.locker;

import static com.galrebex.waterfall.locker.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Unlocking with the passcode, the forgotten passcode and the star's question. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	/**
	 * Slots A to D hold the digits in typing order, so storeCode(2,0,2,5) stores the code 2025.
	 */
	private static void storeCode(int a, int b, int c, int d) {
		PreferenceStore.setSlotA(app(), a);
		PreferenceStore.setSlotB(app(), b);
		PreferenceStore.setSlotC(app(), c);
		PreferenceStore.setSlotD(app(), d);
	}

	/**
	 * Empty digit views add nothing, so after one typed digit this returns just that digit.
	 */
	private static String code(LockScreenActivity lock) {
		return "" + lock.passcodeDigit1.getText() + lock.passcodeDigit2.getText()
				+ lock.passcodeDigit3.getText() + lock.passcodeDigit4.getText();
	}

	/**
	 * Fills the answer box, clicks OK, then idles so toasts and dialog changes are in place before
	 * asserting.
	 */
	private static void answer(Dialog dialog, int input, String text, int ok) {
		((EditText) dialog.findViewById(input)).setText(text);
		dialog.findViewById(ok).performClick();
		idle();
	}

	@Test
	public void rightCodeUnlocksWithVibrationAndClick() {
		storeCode(2, 0, 2, 5);
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		LockScreenActivity lock = lockScreen();
		// The first key press vibrates for 50 ms and starts a click sound, both on by default
		// here.
		type(lock, "2");
		assertEquals(50, shadowOf(lock.vibrator).getMilliseconds());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
		assertFalse(lock.isFinishing());
		// The fourth right digit shows lo4 and finishes the activity, which is the unlock.
		type(lock, "025");
		assertEquals(R.drawable.lo4, background(lock.passcodeImage));
		assertTrue(lock.isFinishing());
	}

	@Test
	public void keysFillInOrderWithProgressAndCancelClears() {
		LockScreenActivity lock = lockScreen();
		// Each digit 0 to 9 lands in the first slot; Cancel empties it before the next.
		for (int digit = 0; digit <= 9; digit++) {
			type(lock, String.valueOf(digit));
			assertEquals(String.valueOf(digit), code(lock));
			click(lock, R.id.Cancel);
		}
		// After one, two and three digits the image steps through lo1, lo2 and lo3; Cancel empties
		// every slot and returns it to lo.
		int[] progress = { R.drawable.lo1, R.drawable.lo2, R.drawable.lo3 };
		for (int i = 0; i < 3; i++) {
			type(lock, String.valueOf(7 + i));
			assertEquals("789".substring(0, i + 1), code(lock));
			assertEquals(progress[i], background(lock.passcodeImage));
		}
		click(lock, R.id.Cancel);
		assertEquals("", code(lock));
		assertEquals(R.drawable.lo, background(lock.passcodeImage));
	}

	@Test
	public void wrongFourthDigitClearsShakesAndCounts() {
		storeCode(1, 2, 3, 4);
		LockScreenActivity lock = lockScreen();
		// 1235 against 1234: the wrong fourth digit empties the slots, resets the image, shakes
		// oneLayout and counts one failure without finishing.
		type(lock, "1235");
		assertEquals("", code(lock));
		assertEquals(R.drawable.lo, background(lock.passcodeImage));
		assertTrue(shadowOf(lock.oneLayout).getAnimations().contains(lock.shakeAnim));
		assertEquals(1, lock.failedAttempts);
		assertFalse(lock.isFinishing());
	}

	@Test
	public void attemptLimitIsAThousandWithoutAQuestion() {
		LockScreenActivity lock = lockScreen();
		// With no question stored the dialog waits for 1000 failures: 998 plus one opens nothing,
		// and the next failure, 1000, opens it.
		lock.failedAttempts = 998;
		type(lock, "9999");
		assertNull(ShadowDialog.getLatestDialog());
		type(lock, "9999");
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.Questionss));
	}

	@Test
	public void fiveWrongCodesAskTheQuestionAndTheAnswerShowsThePasscode() {
		storeCode(4, 3, 2, 1);
		PreferenceStore.setQuestion(app(), "Pet?");
		PreferenceStore.setAnswer(app(), "Rex");
		PreferenceStore.markForgateSet(app());
		LockScreenActivity lock = lockScreen();
		// With a question stored, four failures open nothing and the fifth opens the
		// forgotten-passcode dialog.
		for (int i = 0; i < 4; i++) {
			type(lock, "1111");
		}
		assertNull(ShadowDialog.getLatestDialog());
		type(lock, "1111");
		Dialog question = ShadowDialog.getLatestDialog();
		assertEquals("Pet?", ((TextView) question.findViewById(R.id.Questionss)).getText().toString());
		// The right answer closes that dialog, resets the count to 0 and opens a second dialog
		// whose Passcode1 to Passcode4 spell the stored 4321.
		answer(question, R.id.personalnamee, "Rex", R.id.btn_okk);
		assertFalse(question.isShowing());
		assertEquals(0, lock.failedAttempts);
		Dialog shown = ShadowDialog.getLatestDialog();
		int[] ids = { R.id.Passcode1, R.id.Passcode2, R.id.Passcode3, R.id.Passcode4 };
		StringBuilder passcode = new StringBuilder();
		for (int id : ids) {
			passcode.append(((TextView) shown.findViewById(id)).getText());
		}
		assertEquals("4321", passcode.toString());
	}

	@Test
	public void starLongPressAsksTheQuestionAndTheRightAnswerUnlocks() {
		PreferenceStore.setQuestion(app(), "Pet?");
		PreferenceStore.setAnswer(app(), "Rex");
		LockScreenActivity lock = lockScreen();
		// This dialog uses Questions, personalname and btn_ok, ids separate from the
		// forgotten-passcode dialog's Questionss, personalnamee and btn_okk.
		lock.findViewById(R.id.Star).performLongClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Pet?", ((TextView) dialog.findViewById(R.id.Questions)).getText().toString());
		answer(dialog, R.id.personalname, "Rex", R.id.btn_ok);
		assertEquals(app().getString(R.string.right), toast());
		assertTrue(lock.isFinishing());
	}

	@Test
	public void securityDialogsRefuseEmptyAndWrongAnswers() {
		PreferenceStore.setAnswer(app(), "Rex");
		LockScreenActivity lock = lockScreen();
		lock.findViewById(R.id.Star).performLongClick();
		Dialog star = ShadowDialog.getLatestDialog();
		// An empty answer gets please_enter_answer and a wrong one gets wrong; the lock screen
		// stays open.
		answer(star, R.id.personalname, "", R.id.btn_ok);
		assertEquals(app().getString(R.string.please_enter_answer), toast());
		answer(star, R.id.personalname, "Max", R.id.btn_ok);
		assertEquals(app().getString(R.string.wrong), toast());
		assertFalse(lock.isFinishing());

		// showSecurityDialog opens the forgotten-passcode dialog directly; it refuses the same way
		// but with worng_security_answer and stays showing.
		lock.showSecurityDialog();
		Dialog forgotten = ShadowDialog.getLatestDialog();
		answer(forgotten, R.id.personalnamee, "", R.id.btn_okk);
		assertEquals(app().getString(R.string.please_enter_answer), toast());
		answer(forgotten, R.id.personalnamee, "Max", R.id.btn_okk);
		assertEquals(app().getString(R.string.worng_security_answer), toast());
		assertTrue(forgotten.isShowing());
	}
}
