/* Stand-in for the StartApp SDK, which these machines cannot have: no ad network, nothing is shown. */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import java.util.ArrayList;

/** Nothing loads native ads, so the list is always empty. */
public class StartAppNativeAd {

	public StartAppNativeAd(Context context) {
	}

	public ArrayList<NativeAdDetails> getNativeAds() {
		return new ArrayList<NativeAdDetails>();
	}
}
