/* Stand-in for the StartApp SDK, which these machines cannot have: no ad network, nothing is shown. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {
	public static void init(Context context, String appId, boolean returnAds) {
	}
}
