/* Stand-in for the StartApp SDK, which these machines cannot have: no ad network, nothing is shown. */
package com.startapp.android.publish.adsCommon;

/** A blank ad: there is nothing in it to show. */
public class Ad {
}
