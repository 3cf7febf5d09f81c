/*
 * Gives typed get and set access to the app's settings, all kept in one private SharedPreferences
 * file named after the package. Each setter writes through commit(), which saves before returning.
 * Each getter supplies its own default when the key is absent, so a fresh install reads the lock,
 * key sound and vibration as on, slots and GIF as 0, clock style as 1, and question and answer as
 * "X" and "Y". The class caches nothing, so every call looks up the preferences again.
 */
package com.galrebex.waterfall.locker;

import android.content.Context;

public final class PreferenceStore {
	@SuppressWarnings("unused")
	private static String totalKey = "total";
	/**
	 * The lock on/off flag is stored under "sound_pref"; changing this string orphans the saved
	 * lock state.
	 */
	private static String lockPrefKey = "sound_pref";
	private static String keySoundPrefKey = "chondpref";
	private static String vibratePrefKey = "vibrate_pref";
	private static String slotAKey = "a";
	private static String slotBKey = "b";
	private static String slotCKey = "c";
	private static String slotDKey = "d";
	/**
	 * The field names and stored keys differ here ("background" for the analog clock,
	 * "analogdigital" for the clock style), so trace saved data by the key string.
	 */
	private static String analogClockKey = "background";
	private static String clockStyleKey = "analogdigital";
	@SuppressWarnings("unused")
	private static String addKey = "add";
	/**
	 * The lock screen's title is stored under the key "name"; changing this string orphans saved
	 * titles.
	 */
	private static String titleKey = "name";
	private static String questionKey = "question";
	private static String answerKey = "answer";
	private static String forgateKey = "forgate";
	private static String byDefaultKey = "bydefault";
	private static String gifKey = "gif";

	/**
	 * Defaults to true, so the lock counts as on until setLockOn(context, false) has been saved.
	 */
	public static boolean isLockOn(Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getBoolean(lockPrefKey, true);
	}

	public static void setLockOn(Context context, boolean bool) {

		// commit() writes synchronously on the calling thread; its boolean result is not used by
		// any setter here.
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putBoolean(lockPrefKey, bool)
				.commit();

	}

	public static boolean isKeySoundOn(Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getBoolean(keySoundPrefKey, true);
	}

	public static void setKeySoundOn(Context context, boolean bool) {

		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putBoolean(keySoundPrefKey, bool)
				.commit();

	}

	public static boolean isVibrateOn(Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getBoolean(vibratePrefKey, true);
	}

	public static void setVibrateOn(Context context, boolean value) {

		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putBoolean(vibratePrefKey, value)
				.commit();

	}

	/**
	 * Slots A to D each hold one int under keys "a" to "d" and read back as 0 when unset.
	 */
	public static void setSlotA(Context context, int position) {

		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(slotAKey, position).commit();

	}

	public static int getSlotA(Context context) {

		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(slotAKey, 0);

	}

	public static void setSlotB(Context context, int position) {

		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(slotBKey, position).commit();

	}

	public static int getSlotB(Context context) {

		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(slotBKey, 0);

	}

	public static void setSlotC(Context context, int position) {

		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(slotCKey, position).commit();

	}

	public static int getSlotC(Context context) {

		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(slotCKey, 0);

	}

	public static void setSlotD(Context context, int position) {

		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(slotDKey, position).commit();

	}

	public static int getSlotD(Context context) {

		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(slotDKey, 0);

	}

	public static void setAnalogClock(Context context, int value) {

		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(analogClockKey, value)
				.commit();

	}

	/**
	 * With no saved choice the value is 7, not 0, so the lock screen shows the digital clock.
	 */
	public static int getAnalogClock(Context context) {

		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(analogClockKey, 7);

	}

	public static void setClockStyle(Context context, int position) {

		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(clockStyleKey, position)
				.commit();

	}

	public static int getClockStyle(Context context) {

		// Defaults to 1, while ImageseeActivity saves its "id" extra here, which is 0 for its one
		// background, so a saved choice reads differently from the default.
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(clockStyleKey, 1);

	}

	public static void setTitleText(Context context, String string) {

		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putString(titleKey, string)
				.commit();

	}

	public static String getTitleText(Context context) {

		// Until a title is saved this returns the default text itself, so callers cannot tell
		// "unset" from a user who typed that text.
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getString(titleKey,
				"Enter Your PassCode");
	}

	public static void setQuestion(Context context, String s) {

		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putString(questionKey, s).commit();

	}

	/**
	 * When no question or answer is saved, the defaults "X" and "Y" are returned rather than null.
	 */
	public static String getQuestion(Context context) {

		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getString(questionKey, "X");
	}

	public static void setAnswer(Context context, String s) {

		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putString(answerKey, s).commit();

	}

	public static String getAnswer(Context context) {

		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getString(answerKey, "Y");
	}

	/**
	 * Writes 1 under "forgate"; nothing in this class writes 0 back, so once marked the flag stays
	 * 1 unless the preferences file is cleared.
	 */
	public static void markForgateSet(Context context) {

		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(forgateKey, 1).commit();

	}

	/**
	 * Returns an int flag rather than a boolean: 0 until markForgateSet runs, then 1.
	 */
	public static int isForgateSet(Context context) {

		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(forgateKey, 0);
	}

	/**
	 * A one-way 0-to-1 flag like the "forgate" pair, stored under "bydefault".
	 */
	public static void markByDefaultSet(Context context) {

		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(byDefaultKey, 1).commit();

	}

	public static int isByDefaultSet(Context context) {

		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(byDefaultKey, 0);
	}

	/**
	 * Stores a position under "gif"; getGifId reads 0 when none has been saved.
	 */
	public static void setGifId(Context context, int position) {
		context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).edit().putInt(gifKey, position).commit();

	}

	public static int getGifId(Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE).getInt(gifKey, 0);

	}

}
