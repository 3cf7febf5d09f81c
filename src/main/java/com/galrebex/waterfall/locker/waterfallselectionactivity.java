/*
 * Shows five waterfall choices in a grid, each pairing a drawable with a label, and stores the
 * tapped position through PreferenceStore.setGifId before closing. onCreate loads an AdMob
 * interstitial and attaches ColorAdapter, which builds each cell by position from two parallel
 * arrays. Tapping a cell or pressing back calls showAds. showAds shows the interstitial when it is
 * loaded and otherwise a StartApp ad, cycling counters kept through RewardPrefs.
 */
package com.galrebex.waterfall.locker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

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

public class waterfallselectionactivity extends Activity {
	/**
	 * Parallel to colorNames: position i shows backgrounds[i] with colorNames[i], so both arrays
	 * must keep the same length or getCustomView indexes out of range.
	 */
	private int[] backgrounds = { R.drawable.ww1, R.drawable.ww2,
			R.drawable.ww3, R.drawable.ww4, R.drawable.ww5 };

	String[] colorNames = { "None", "White", "Blue", "Green", "Pink" };

	GridView gridView;
	InterstitialAd mInterstitialAd;

	/**
	 * Thresholds for the RewardPrefs counters in showAds. An interstitial count of 3 resets to 0,
	 * and a reward count of 6 switches StartApp to a rewarded video.
	 */
	int interstitialEvery = 3;
	int rewardedEvery = 6;
	int nativeEvery = 3;

	private StartAppAd startAppAd = new StartAppAd(this);
	private StartAppNativeAd startAppNative = new StartAppNativeAd(this);
	// Native
	private NativeAdDetails nativeDetails = null;
	private ImageView freeAppImage = null;
	private TextView freeAppTitle = null;
	Context con = waterfallselectionactivity.this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.gifselection);

		StartAppAd.disableSplash();

		// Any exception during ad setup is swallowed, so the grid is still built.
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

		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(new ColorAdapter(this, colorNames));

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The raw position is stored, so the saved values run from 0 ("None") to 4
				// ("Pink"); reordering the arrays changes which choice a stored id selects.
				showAds();
				PreferenceStore.setGifId(con, position);
				finish();

			}

		});

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onBackPressed() {
		showAds();
		super.onBackPressed();
	}

	// Shows the AdMob interstitial if loaded, otherwise a StartApp ad, updating the shown counters
	private void showAds() {

		// Either branch shows the loaded ad and only the counter handling differs; the non-reset
		// branch also zeroes MitSplashShown.
		if (mInterstitialAd.isLoaded()) {
			// The interstitial counter runs up to interstitialEvery (3) and resets to 0 on the
			// next interstitial.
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

			// Once six StartApp ads have been received, a fresh StartAppAd loads a rewarded video
			// and resets the count only after the video arrives. Otherwise the shared startAppAd
			// is loaded, and both counts grow only on receipt.
			if (RewardPrefs.getRewardCount(con) == rewardedEvery) {
				final StartAppAd ad = new StartAppAd(this);
				ad.setVideoListener(new VideoListener() {
					@Override
					public void onVideoCompleted() {

					}
				});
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

	public final class ColorAdapter extends ArrayAdapter<String> {

		/**
		 * The adapter's items are the given labels, but getCustomView reads colorNames and
		 * backgrounds directly, so it relies on being built with colorNames.
		 */
		public ColorAdapter(Context context, String[] lables) {
			super(context, R.layout.gifadapter, lables);
		}

		/**
		 * Drop-down rows and grid cells are built the same way, through getCustomView.
		 */
		@Override
		public View getDropDownView(int position, View row, ViewGroup parent) {
			return getCustomView(position, parent);
		}

		@Override
		public View getView(int position, View row, ViewGroup parent) {
			return getCustomView(position, parent);
		}

		private View getCustomView(int position, ViewGroup parent) {
			// A new row is inflated on every call; the recycled row passed to getView is not
			// reused.
			View row = getLayoutInflater().inflate(R.layout.gifadapter, parent, false);

			TextView label = (TextView) row.findViewById(R.id.dausg1);
			label.setText(colorNames[position]);

			ImageView icon = (ImageView) row.findViewById(R.id.imageView11);
			icon.setImageResource(backgrounds[position]);

			return row;
		}
	}
	/**
	 * Keeps the first native ad received; an empty list leaves any earlier nativeDetails in place.
	 * It sends the impression before touching the free-app views, which it updates only when both
	 * are non-null.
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
				nativeDetails.sendImpression(waterfallselectionactivity.this); // Sending the Native Impression to the server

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
	 * Has the public void(View) signature that an android:onClick handler requires. A click is
	 * sent only after a native ad has been stored.
	 */
	public void freeAppClick(View v) {
		if (nativeDetails != null) {
			nativeDetails.sendClick(waterfallselectionactivity.this); // Sending the Native Click to the server.
		}
	}


}
