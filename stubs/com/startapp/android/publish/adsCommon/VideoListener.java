/* Stand-in for the StartApp SDK, which these machines cannot have: no ad network, nothing is shown. */
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
	void onVideoCompleted();
}
