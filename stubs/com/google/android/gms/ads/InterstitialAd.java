/* Stand-in for the Google Mobile Ads SDK, which these machines cannot have: no ad network, nothing is shown. */
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial counts as loaded from loadAd until it has been shown once. */
public final class InterstitialAd {
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest request) {
		// Loaded at once, unlike the SDK.
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
