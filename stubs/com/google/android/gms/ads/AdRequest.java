/* Stand-in for the Google Mobile Ads SDK, which these machines cannot have: no ad network, nothing is shown. */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
