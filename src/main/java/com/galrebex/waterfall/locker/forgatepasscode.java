/*
 * Lets the user pick a security question from a fixed list of five and type an answer, then stores
 * both through PreferenceStore when the activate button on the second panel is pressed. onCreate
 * loads an AdMob interstitial and sets the background either from a photo held by PhotoDbHelper or
 * from a drawable. It also wires four buttons that switch between the question panel and the
 * result panel or close the screen. Back, the question-cancel button and a successful next step
 * each call showAds. showAds shows the interstitial when it is loaded and otherwise a StartApp ad,
 * keeping cycle counters through RewardPrefs.
 */
package com.galrebex.waterfall.locker;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

public class forgatepasscode extends Activity {

	Spinner spinner1;
	EditText edittext;
	Button nextButton;
	Button activate;
	Button cancel;
	Button questionCancel;
	RelativeLayout questionPanel;
	RelativeLayout resultPanel;
	RelativeLayout mainback;
	PhotoDbHelper imgdb;
	SharedPreferences prefs;

	ImageView image;

	InterstitialAd mInterstitialAd;

	/**
	 * Holds one drawable; index 0 is the fallback background, used both when the clock style is
	 * not 222 and when decoding the stored photo fails.
	 */
	private int[] backgrounds = { R.drawable.background };

	/**
	 * Thresholds compared against RewardPrefs counters in showAds: interstitialEvery for the AdMob
	 * cycle and rewardedEvery for the StartApp rewarded video.
	 */
	int interstitialEvery = 3;
	int rewardedEvery = 6;
	int nativeEvery = 3;

	private StartAppAd startAppAd = new StartAppAd(this);
	private StartAppNativeAd startAppNative = new StartAppNativeAd(this);
	// Native
	private NativeAdDetails nativeDetails = null;
	/**
	 * nativeListener writes to these views only when both are non-null.
	 */
	private ImageView freeAppImage = null;
	private TextView freeAppTitle = null;

	Context con = forgatepasscode.this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.forgatepasscodescreen);

		StartAppAd.disableSplash();

		// Ad setup is wrapped so that any exception here does not stop the rest of onCreate from
		// building the screen.
		try {
			AdRequest adRequest = new AdRequest.Builder().build();

			// Prepare the Interstitial Ad
			mInterstitialAd = new InterstitialAd(this);
			// Insert the Ad Unit ID
			mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter));

			// Load ad
			mInterstitialAd.loadAd(adRequest);
			// Prepare an Interstitial Ad Listener
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}
			});
		} catch (Exception e) {

		}

		con = forgatepasscode.this;

		imgdb = new PhotoDbHelper(this);

		prefs = getSharedPreferences("bloodpressure", MODE_PRIVATE);

		mainback = ((RelativeLayout) findViewById(R.id.mainback));
		spinner1 = (Spinner) findViewById(R.id.emailid1);
		List<String> list = new ArrayList<String>();
		list.add(getString(R.string.what_is_your_childhood_name_));
		list.add(getString(R.string.which_is_your_favourite_food_));
		list.add(getString(R.string.what_was_the_model_of_your_first_car_));
		list.add(getString(R.string.who_is_your_favourite_teacher_));
		list.add(getString(R.string.who_is_your_best_friend_));

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner1.setAdapter(dataAdapter);

		edittext = (EditText) findViewById(R.id.emailid2);

		nextButton = (Button) findViewById(R.id.Btn_Forgate);
		activate = (Button) findViewById(R.id.activate_btn);
		cancel = (Button) findViewById(R.id.cancel_btn);
		questionCancel = (Button) findViewById(R.id.Cancel_yarr);

		questionPanel = (RelativeLayout) findViewById(R.id.ohoo);
		resultPanel = (RelativeLayout) findViewById(R.id.ohoo1);
		image = (ImageView) findViewById(R.id.imageView1);
		image.setScaleType(ImageView.ScaleType.FIT_XY);

		// With style 222 the background comes from the stored photo, but only when the "edit"
		// value is non-zero; with style 222 and a zero "edit" value, neither branch sets a
		// background.
		if (PreferenceStore.getClockStyle(con) == 222) {

			if (prefs.getInt("edit", 0) != 0) {
				try {
					// A null result leaves the image unchanged. Any exception while reading or
					// decoding shows the size warning and falls back to the default drawable on
					// mainback.
					byte[] prof = imgdb.getPhotoBytes();
					if (prof != null) {
						Bitmap bmp = BitmapFactory.decodeByteArray(prof, 0,
								prof.length);
						image.setImageBitmap(bmp);
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							R.string.your_selected_image_is_so_large,
							Toast.LENGTH_SHORT).show();
					mainback.setBackgroundResource(backgrounds[0]);
				}
			}

		} else {
			mainback.setBackgroundResource(backgrounds[0]);
		}

		// Starts on the question step; the result panel holding activate and cancel stays hidden
		// until next succeeds.
		questionPanel.setVisibility(View.VISIBLE);
		resultPanel.setVisibility(View.GONE);
		// Prefills the stored answer unless it equals "Y", so that exact value is never put in the
		// box.
		if (!PreferenceStore.getAnswer(con).equals("Y"))
			edittext.setText(PreferenceStore.getAnswer(con));

		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only an empty string is rejected, because the text is not trimmed; for example,
				// " " passes and moves on to the result panel.
				String name = edittext.getText().toString();
				if (name.equals("")) {
					Toast.makeText(getApplicationContext(),
							R.string.please_enter_answer, Toast.LENGTH_SHORT)
							.show();
				} else {

					showAds();

					questionPanel.setVisibility(View.GONE);
					resultPanel.setVisibility(View.VISIBLE);
				}

			}
		});

		questionCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// showAds runs before finish. A StartApp ad is shown only later, when its load
				// callback fires.
				showAds();

				finish();
			}
		});

		activate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Saves the spinner's text rather than its index, so the stored question is the
				// resource string as displayed. String.valueOf turns a missing selection into
				// "null" instead of throwing.
				String question = String.valueOf(spinner1.getSelectedItem());
				String answer = edittext.getText().toString();
				PreferenceStore.setQuestion(con, question);
				PreferenceStore.setAnswer(con, answer);
				// Called only after both the question and the answer have been written.
				PreferenceStore.markForgateSet(con);

				finish();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Resets the panels to the question step before closing; nothing is saved on this
				// path.
				questionPanel.setVisibility(View.VISIBLE);
				resultPanel.setVisibility(View.GONE);

				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The ad is requested before the default back handling closes the activity.
		showAds();
		super.onBackPressed();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	// Shows the AdMob interstitial if loaded, otherwise a StartApp ad, updating the shown counters
	void showAds() {
		// Both branches show the loaded interstitial, so the counter decides only the bookkeeping.
		// The non-reset branch also zeroes MitSplashShown, which the StartApp path increments.
		if (mInterstitialAd.isLoaded()) {
			// When the interstitial counter reaches interstitialEvery (3) it is reset to 0 after
			// this show, so the counter cycles 0,1,2,3 and then starts over.
			if (RewardPrefs.getInterstitialCount(con) == interstitialEvery) {

				mInterstitialAd.show();
				RewardPrefs.setInterstitialCount(con, 0);

			} else {
				mInterstitialAd.show();
				RewardPrefs.setMitSplashShown(con, 0);

				RewardPrefs.setInterstitialCount(con,
						RewardPrefs.getInterstitialCount(con) + 1);
			}

		} else {

			// After six StartApp ads (rewardedEvery) the next call loads a rewarded video instead;
			// the counter returns to 0 only if that video arrives, so a failed load keeps retrying
			// the video on later calls.
			if (RewardPrefs.getRewardCount(con) == rewardedEvery) {
				// Creates a new StartAppAd for each rewarded request; it is final so that the load
				// listener can show the same instance it loaded.
				final StartAppAd ad = new StartAppAd(this);
				ad.setVideoListener(new VideoListener() {
					@Override
					public void onVideoCompleted() {

					}
				});
				// showAd is called only inside onReceiveAd, after the video has arrived.
				ad.loadAd(StartAppAd.AdMode.REWARDED_VIDEO,
						new AdEventListener() {
							@Override
							public void onReceiveAd(Ad arg0) {
								ad.showAd();
								RewardPrefs.setRewardCount(con, 0);

							}

							@Override
							public void onFailedToReceiveAd(Ad arg0) {

							}
						});
			} else {
				// Counters rise only when an ad actually arrives, so failed loads do not advance
				// toward the rewarded video. For example, a reward count of 5 plus one received ad
				// gives 6, and the next call takes the rewarded branch.
				startAppAd.loadAd(new AdEventListener() {

					@Override
					public void onReceiveAd(Ad arg0) {
						startAppAd.showAd();

						RewardPrefs.setRewardCount(con,
								RewardPrefs.getRewardCount(con) + 1);
						RewardPrefs.setMitSplashShown(con,
								RewardPrefs.getMitSplashShown(con) + 1);

					}

					@Override
					public void onFailedToReceiveAd(Ad arg0) {

					}
				});
			}

		}

	}

	/**
	 * Takes the first ad from startAppNative; an empty list leaves any earlier nativeDetails in
	 * place. The impression is sent before the free-app views are filled.
	 */
	private AdEventListener nativeListener = new AdEventListener() {
		@Override
		public void onReceiveAd(Ad ad) {
			ArrayList<NativeAdDetails> nativeAdsList = startAppNative
					.getNativeAds();
			if (nativeAdsList.size() > 0) {
				nativeDetails = nativeAdsList.get(0);
			}

			if (nativeDetails != null) {
				nativeDetails.sendImpression(forgatepasscode.this); // Sending
																	// the
																	// Native
																	// Impression
																	// to the
																	// server

				if (freeAppImage != null && freeAppTitle != null) {
					freeAppImage.setEnabled(true);
					freeAppTitle.setEnabled(true);

					freeAppImage
							.setImageBitmap(nativeDetails.getImageBitmap());
					freeAppTitle.setText(nativeDetails.getTitle());

				}
			}
		}

		@Override
		public void onFailedToReceiveAd(Ad ad) {
			if (freeAppTitle != null)
				freeAppTitle.setText("Error while loading Native Ad");
		}
	};

	/**
	 * Has the public void(View) signature that an android:onClick layout handler needs. It reports
	 * a click only once a native ad has been received.
	 */
	public void freeAppClick(View v) {
		if (nativeDetails != null) {
			nativeDetails.sendClick(forgatepasscode.this); // Sending the
															// Native Click to
															// the server.
		}
	}

}
