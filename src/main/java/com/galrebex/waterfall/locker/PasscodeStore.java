/*
 * Saves four passcode strings in the app's private SharedPreferences file, which is named after
 * the package, using one key per slot. Each setter opens the file and writes its key with
 * commit(), which blocks until the write finishes. Each getter reads its own key back and returns
 * "0" when nothing has been stored yet. RewardPrefs uses the same file, so the keys in both
 * classes must stay distinct.
 */
package com.galrebex.waterfall.locker;

import android.content.Context;
import android.content.SharedPreferences;

public final class PasscodeStore {
	/**
	 * Preference keys for the four slots. Renaming one orphans any code already saved under the
	 * old key.
	 */
	private static String pass_1 = "lodo";
	private static String pass_2 = "lodo1";
	private static String pass_3 = "lodo2";
	private static String pass_4 = "lodo3";

	public static void setPrimaryCode(final Context context,
			final String passcode) {
		SharedPreferences shared = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);

		shared.edit().putString(pass_1, passcode).commit();
	}

	// Retrieve
	public static String getPrimaryCode(final Context context) {
		SharedPreferences shared = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		// A caller cannot tell a stored "0" from a slot that was never set.
		return shared.getString(pass_1, "0");
	}

	public static void setSecondaryCode(final Context context,
			final String passcode) {
		SharedPreferences shared = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);

		shared.edit().putString(pass_2, passcode).commit();
	}

	// Retrieve
	public static String getSecondaryCode(final Context context) {
		SharedPreferences shared = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		return shared.getString(pass_2, "0");
	}

	public static void setTertiaryCode(final Context context,
			final String passcode) {
		SharedPreferences shared = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);

		shared.edit().putString(pass_3, passcode).commit();
	}

	// Retrieve
	public static String getTertiaryCode(final Context context) {
		SharedPreferences shared = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		return shared.getString(pass_3, "0");
	}

	public static void setQuaternaryCode(final Context context,
			final String passcode) {
		SharedPreferences shared = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);

		shared.edit().putString(pass_4, passcode).commit();
	}

	// Retrieve
	public static String getQuaternaryCode(final Context context) {
		SharedPreferences shared = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		return shared.getString(pass_4, "0");
	}

}
