/*
 * Stores four integer counters in the same package-named private SharedPreferences file that
 * PasscodeStore uses. Each setter opens the file and writes one int with a blocking commit(). Each
 * getter reads its int back and returns 0 when the key is missing. Nothing here increments a
 * counter, so a caller must read the value, change it and write it back itself.
 */
package com.galrebex.waterfall.locker;

import android.content.Context;
import android.content.SharedPreferences;

public final class RewardPrefs {
	/**
	 * Key names. Each must differ from the others here and from PasscodeStore's keys, because both
	 * classes share one file.
	 */
	private static String reward = "reward";
	private static String interstitialCount = "rewardg";
	private static String mitsplash = "mitusplash";

	public static void setRewardCount(final Context context,
			final int rewardValue) {
		SharedPreferences shared = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);

		shared.edit().putInt(reward, rewardValue).commit();
	}

	public static int getRewardCount(final Context context) {
		SharedPreferences shared = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		// Returns 0 both for a counter that was never written and for one explicitly set to 0.
		return shared.getInt(reward, 0);
	}

	public static void setInterstitialCount(final Context context,
			final int count) {
		SharedPreferences shared = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);

		shared.edit().putInt(interstitialCount, count).commit();
	}
	public static void setMitSplashShown(final Context context,
			final int count) {
		SharedPreferences shared = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);

		shared.edit().putInt(mitsplash, count).commit();
	}
	public static int getMitSplashShown(final Context context) {
		SharedPreferences shared = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		return shared.getInt(mitsplash, 0);
	}

	public static int getInterstitialCount(final Context context) {
		SharedPreferences shared = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		// Returns 0 until setInterstitialCount is called.
		return shared.getInt(interstitialCount, 0);
	}

	/**
	 * Declared apart from the other keys but stored in the same file, so it follows the same
	 * naming rule.
	 */
	private static String splash = "splash";

	public static void setSplashShown(final Context context,
			final int count) {
		SharedPreferences shared = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);

		shared.edit().putInt(splash, count).commit();
	}

	public static int getSplashShown(final Context context) {
		SharedPreferences shared = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		return shared.getInt(splash, 0);
	}

}
