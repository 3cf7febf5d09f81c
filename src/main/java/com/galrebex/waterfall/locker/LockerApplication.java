/*
 * Application subclass that holds one public, mutable, static company name string.
 */
package com.galrebex.waterfall.locker;

import android.app.Application;

public final class LockerApplication extends Application {

	public static String companyName = "Sample Studio";

}
