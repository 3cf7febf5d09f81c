/* Stand-in for the StartApp SDK, which these machines cannot have: no ad network, nothing is shown. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * Every load reports a blank ad at once; showing it shows nothing. The context is not used, as
 * the screens create this before they have one.
 */
public class StartAppAd {

	public enum AdMode {
		REWARDED_VIDEO
	}

	public StartAppAd(Context context) {
	}

	public static void disableSplash() {
	}

	public void setVideoListener(VideoListener videoListener) {
	}

	public void loadAd(AdEventListener listener) {
		listener.onReceiveAd(new Ad());
	}

	public void loadAd(AdMode mode, AdEventListener listener) {
		loadAd(listener);
	}

	public void showAd() {
	}
}
