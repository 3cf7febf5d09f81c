/*
 * Robolectric tests cover the other launcher paths: the security question screen, the waterfall
 * grid, the clock style picker, and the Exit screen that opens on back. Each screen is reached by
 * clicking its launcher button and following the started intent. Outcomes are read from
 * PreferenceStore, toasts, panel visibility, the WebView shadow, dialogs and started intents.
 */
package com.galrebex.waterfall.locker;

import static com.galrebex.waterfall.locker.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The security question, waterfall and clock style set-up, and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class SetupScreensTest {

	private static forgatepasscode questionScreen() {
		click(launcher(), R.id.security_question);
		return follow(forgatepasscode.class);
	}

	@Test
	public void securityQuestionIsSavedWithItsAnswer() {
		forgatepasscode screen = questionScreen();
		// Spinner position 2 must map to the "first car" question string that is checked after
		// saving.
		screen.spinner1.setSelection(2);
		((EditText) screen.findViewById(R.id.emailid2)).setText("Beetle");
		// Btn_Forgate swaps the question panel for the result panel; nothing is stored until
		// activate_btn is pressed.
		click(screen, R.id.Btn_Forgate);
		assertEquals(View.GONE, screen.questionPanel.getVisibility());
		assertEquals(View.VISIBLE, screen.resultPanel.getVisibility());
		click(screen, R.id.activate_btn);
		assertEquals(app().getString(R.string.what_was_the_model_of_your_first_car_), PreferenceStore.getQuestion(app()));
		assertEquals("Beetle", PreferenceStore.getAnswer(app()));
		assertEquals(1, PreferenceStore.isForgateSet(app()));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void securityQuestionRefusesAnEmptyAnswerAndCancelsSaveNothing() {
		forgatepasscode screen = questionScreen();
		// An empty answer gives a toast and keeps the question panel visible.
		click(screen, R.id.Btn_Forgate);
		assertEquals(app().getString(R.string.please_enter_answer), toast());
		assertEquals(View.VISIBLE, screen.questionPanel.getVisibility());
		click(screen, R.id.Cancel_yarr);
		assertTrue(screen.isFinishing());

		screen = questionScreen();
		((EditText) screen.findViewById(R.id.emailid2)).setText("Beetle");
		// Both clicks run before one idle: the answer is accepted, then cancel closes the screen,
		// leaving the set flag at 0 and the answer reading "Y".
		click(screen, R.id.Btn_Forgate, R.id.cancel_btn);
		assertTrue(screen.isFinishing());
		assertEquals(0, PreferenceStore.isForgateSet(app()));
		assertEquals("Y", PreferenceStore.getAnswer(app()));
	}

	@Test
	public void waterfallRowsAreNamedWithTheirIconsAndATapStoresTheGifId() {
		click(launcher(), R.id.waterfall);
		waterfallselectionactivity screen = follow(waterfallselectionactivity.class);
		GridView grid = (GridView) screen.findViewById(R.id.gridView1);
		// populateItems lays out the grid's rows so getChildAt can return them.
		shadowOf(grid).populateItems();
		String[] names = { "None", "White", "Blue", "Green", "Pink" };
		int[] icons = { R.drawable.ww1, R.drawable.ww2, R.drawable.ww3, R.drawable.ww4, R.drawable.ww5 };
		assertEquals(5, grid.getCount());
		for (int i = 0; i < 5; i++) {
			View row = grid.getChildAt(i);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.dausg1)).getText().toString());
			assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.imageView11)).getDrawable()).getCreatedFromResId());
		}
		// A tap on row 3 stores gif id 3, the row's position, and closes the screen.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		assertEquals(3, PreferenceStore.getGifId(app()));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void clockStyleOkStoresItAndCancelKeepsTheOldOne() {
		// The preset 222 lets Cancel be seen keeping the old style, while OK with nothing else
		// chosen stores 0.
		PreferenceStore.setClockStyle(app(), 222);
		MainActivity launcher = launcher();
		click(launcher, R.id.clock_style);
		ImageseeActivity style = follow(ImageseeActivity.class);
		click(style, R.id.Cancel_btn_ho_bhai);
		assertTrue(style.isFinishing());
		assertEquals(222, PreferenceStore.getClockStyle(app()));
		click(launcher, R.id.clock_style);
		style = follow(ImageseeActivity.class);
		click(style, R.id.OK);
		assertEquals(0, PreferenceStore.getClockStyle(app()));
	}

	private static Exit exitScreen() {
		// The secondary code holds the page prefix; Exit appends the package name to it before
		// loading.
		PasscodeStore.setSecondaryCode(app(), "http://localhost/page?app=");
		MainActivity launcher = launcher();
		launcher.onBackPressed();
		return follow(Exit.class);
	}

	@Test
	public void exitLoadsTheStoredPageAndSendsMarketLinksToTheStore() {
		Exit exit = exitScreen();
		WebView web = (WebView) exit.findViewById(R.id.webview);
		assertEquals("http://localhost/page?app=" + app().getPackageName(), shadowOf(web).getLastLoadedUrl());
		// The client intercepts a market link, returning true and starting ACTION_VIEW on that
		// URI, but leaves an http link to the WebView and starts nothing.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=x.y"));
		Intent store = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=x.y"), store.getData());
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/more"));
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void withoutAStoreAppMarketLinksOpenTheWebStore() {
		Exit exit = exitScreen();
		// With checkActivities on, an intent no activity resolves fails to start, so the market
		// link falls back to loading the matching Play Store web URL.
		shadowOf(app()).checkActivities(true);
		WebView web = (WebView) exit.findViewById(R.id.webview);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=x.y"));
		assertEquals("http://play.google.com/store/apps/details?id=x.y", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void backDialogRatesExitsOrStays() {
		Exit exit = exitScreen();
		// Back reopens the dialog before each press: positive opens this app's store page, neutral
		// only dismisses it, and negative finishes Exit.
		press(exit, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Uri.parse("market://details?id=" + app().getPackageName()),
				shadowOf(app()).getNextStartedActivity().getData());
		AlertDialog dialog = press(exit, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(dialog.isShowing());
		assertFalse(exit.isFinishing());
		press(exit, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(exit.isFinishing());
	}

	private static AlertDialog press(Exit exit, int button) {
		exit.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// After the click, idle runs the work the button posts on the main looper.
		dialog.getButton(button).performClick();
		idle();
		return dialog;
	}
}
