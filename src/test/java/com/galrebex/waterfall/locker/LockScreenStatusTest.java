/*
 * Checks what LockScreenActivity shows and changes apart from the passcode. This covers the quick
 * panel's toggles and its flight-mode and camera buttons, the clock, date and operator, battery
 * and signal icons, the waterfall chosen by gifId, the shimmering title and the brightness bar.
 * System state is set through Robolectric shadows and broadcasts built by the helpers below. Icons
 * are compared by the resource id that background returns.
 */
package com.galrebex.waterfall.locker;

import static com.galrebex.waterfall.locker.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import java.io.File;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.SignalStrengthBuilder;

/** The quick panel and the lock screen's status. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenStatusTest {

	/**
	 * The scale is fixed at 100, so level is the percentage directly; status and plugged take
	 * BatteryManager constants.
	 */
	private static Intent battery(int level, int status, int plugged) {
		return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PRESENT, true)
				.putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
	}

	/**
	 * Idles after sending, so the lock screen's receiver has handled the broadcast before the
	 * caller asserts.
	 */
	private static void send(Intent intent) {
		app().sendBroadcast(intent);
		idle();
	}

	/**
	 * Publishes one GSM cell at the given RSSI in dBm, the value the network icon is checked
	 * against.
	 */
	private static void signal(int rssi) {
		shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setSignalStrength(SignalStrengthBuilder.newBuilder()
				.setCellSignalStrengths(Collections.<CellSignalStrength>singletonList(
						CellSignalStrengthGsmBuilder.newBuilder().setRssi(rssi).build()))
				.build());
	}

	@Test
	public void quickPanelShowsHidesAndToggles() throws Exception {
		// Flash is declared before the lock screen opens, so the torch toggle below has a feature
		// to use.
		shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		// Bluetooth starts off, so the toggle click below has to switch it on.
		BluetoothAdapter.getDefaultAdapter().disable();
		LockScreenActivity lock = lockScreen();
		click(lock, R.id.Up_Down);
		assertEquals(View.VISIBLE, lock.panelLayout.getVisibility());
		assertEquals(R.drawable.s_down, background(lock.upDownButton));
		// A touch down anywhere on twoLayout closes the open panel and turns the arrow back to
		// s_up.
		lock.twoLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(View.GONE, lock.panelLayout.getVisibility());
		assertEquals(R.drawable.s_up, background(lock.upDownButton));

		// One click each: Bluetooth goes on, Wi-Fi reads off, and the torch lights through the
		// static camera field.
		click(lock, R.id.Btn_bluttooth, R.id.Wifi, R.id.Flash);
		assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertEquals(R.drawable.btn_on, background(lock.bluetoothButton));
		assertEquals(R.drawable.bt_on, background(lock.bluetoothIcon));
		assertFalse(((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
		assertEquals(R.drawable.wifi_off, background(lock.wifiButton));
		assertEquals(R.drawable.chrgnone, background(lock.wifiIcon));
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, LockScreenActivity.camera.getParameters().getFlashMode());
		assertEquals(R.drawable.torch_on, background(lock.flashButton));
		// A second flash click leaves the static camera null and shows torch_off.
		click(lock, R.id.Flash);
		assertNull(LockScreenActivity.camera);
		assertEquals(R.drawable.torch_off, background(lock.flashButton));

		click(lock, R.id.Flightmode);
		assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());
		// With photoCount at 0 and 1.jpg already in picFolder, the camera button ends on count 2,
		// creates 2.jpg, and hands that path to the capture intent as EXTRA_OUTPUT.
		LockScreenActivity.photoCount = 0;
		new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "picFolder/1.jpg").createNewFile();
		click(lock, R.id.Cameramode);
		assertEquals(2, LockScreenActivity.photoCount);
		File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"picFolder/" + LockScreenActivity.photoCount + ".jpg");
		assertTrue(photo.exists());
		Intent capture = shadowOf(lock).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		assertEquals(photo.getPath(), ((android.net.Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
	}

	@Test
	public void statusShowsClockDateBatterySignalAndOperator() {
		// Set before the lock screen opens, so the operator is read at start.
		shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Lake Net");
		LockScreenActivity lock = lockScreen();
		Calendar now = Calendar.getInstance();
		// k:mm counts hours 1 to 24 without a leading zero: 9:05 in the morning shows 9:05, and
		// midnight shows 24:00.
		assertEquals(DateFormat.format("k:mm", now).toString(), lock.timeClock.getText().toString());
		assertEquals(new SimpleDateFormat("dd-MM-yyy").format(now.getTime()), lock.dateText.getText().toString());
		assertEquals(now.get(Calendar.AM_PM) == 0 ? "AM" : "PM", lock.amPmText.getText().toString());
		// The clock must be shown and laid out with a width before its timed refresh is checked.
		assertTrue(lock.timeClock.isShown() && lock.timeClock.getWidth() > 0);
		// Text cleared by hand comes back within one second of clock time, which shows a repeating
		// update rather than one set at start.
		lock.timeClock.setText("");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(DateFormat.format("k:mm", Calendar.getInstance()).toString(), lock.timeClock.getText().toString());
		assertEquals(View.GONE, lock.analogClock.getVisibility());
		assertEquals("Lake Net", lock.operatorText.getText().toString());

		// 57% discharging shows btr6; with the levels in batteryLevelsChargingAndUsbIcons this
		// fits the icon number being the level over ten, rounded up.
		send(battery(57, BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
		assertEquals("57%", lock.batteryLevelText.getText().toString());
		assertEquals(R.drawable.btr6, background(lock.batteryIcon));
		// -51 dBm, the strongest value used here, shows the top icon netno5.
		signal(-51);
		assertEquals(R.drawable.netno5, background(lock.networkIcon));

		// The observer count is taken before a second lock screen runs its whole lifecycle; an
		// equal count after destroy shows it removes what it registered.
		int observers = shadowOf(app().getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).size();
		Robolectric.buildActivity(LockScreenActivity.class, new Intent(app(), LockScreenActivity.class)).setup().pause().stop().destroy();
		assertEquals(observers, shadowOf(app().getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).size());
	}

	@Test
	public void titleShimmersFromEdgeToEdge() {
		PreferenceStore.setTitleText(app(), "Hello");
		// Frames only as the clock moves, so that the shimmer is seen running.
		ShadowChoreographer.setPaused(true);
		LockScreenActivity lock = lockScreen();
		// 100 ms of clock time lets the title get its size and the shimmer start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("Hello", lock.titleText.getText().toString());
		assertTrue(lock.titleText.isShimmering());
		assertTrue(lock.shimmer.animator.isRunning());
		assertEquals("gradientX", lock.shimmer.animator.getPropertyName());
		float width = lock.titleText.getWidth();
		assertTrue(width > 0);
		// Fraction 0 puts gradientX at 0 and fraction 1 at the title's width, so the band crosses
		// the text from left edge to right edge.
		lock.shimmer.animator.setCurrentFraction(0f);
		assertEquals(0f, lock.titleText.getGradientX(), 0f);
		lock.shimmer.animator.setCurrentFraction(1f);
		assertEquals(width, lock.titleText.getGradientX(), 0f);
	}

	@Test
	public void eachGifIdShowsItsOwnWaterfall() {
		// Each gifId from 0 to 4 shows only its matching view; the other four are INVISIBLE, not
		// GONE, so they keep their layout space.
		for (int gif = 0; gif < 5; gif++) {
			PreferenceStore.setGifId(app(), gif);
			LockScreenActivity lock = lockScreen();
			View[] views = { lock.animationView1, lock.animationView2, lock.animationView3,
					lock.animationView4, lock.animationView5 };
			for (int i = 0; i < 5; i++) {
				assertEquals(i == gif ? View.VISIBLE : View.INVISIBLE, views[i].getVisibility());
			}
		}
	}

	@Test
	public void batteryLevelsChargingAndUsbIcons() {
		LockScreenActivity lock = lockScreen();
		// Pairs of level and expected icon: 10 is still btr1, 11 moves to btr2, and 100 reaches
		// btr10.
		int[][] levels = { { 10, R.drawable.btr1 }, { 11, R.drawable.btr2 }, { 90, R.drawable.btr9 },
				{ 100, R.drawable.btr10 } };
		for (int[] level : levels) {
			send(battery(level[0], BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
			assertEquals(level[1], background(lock.batteryIcon));
		}
		// Charging on USB puts a running AnimationDrawable on the battery icon and shows the chrg
		// and usb icons.
		send(battery(50, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB));
		assertTrue(((AnimationDrawable) lock.batteryIcon.getBackground()).isRunning());
		assertEquals(R.drawable.chrg, background(lock.chargingIcon));
		assertEquals(R.drawable.usb, background(lock.usbIcon));
		// Not charging and unplugged sets both the charging and usb icons back to chrgnone.
		send(battery(50, BatteryManager.BATTERY_STATUS_NOT_CHARGING, 0));
		assertEquals(R.drawable.chrgnone, background(lock.chargingIcon));
		assertEquals(R.drawable.chrgnone, background(lock.usbIcon));
	}

	@Test
	public void signalLevelsAndBrightnessFloor() {
		LockScreenActivity lock = lockScreen();
		// -113 dBm gives netno, -109 and -101 both give netno1, and -51 gives netno5.
		int[][] levels = { { -113, R.drawable.netno }, { -109, R.drawable.netno1 },
				{ -101, R.drawable.netno1 }, { -51, R.drawable.netno5 } };
		for (int[] level : levels) {
			signal(level[0]);
			assertEquals(level[1], background(lock.networkIcon));
		}
		SeekBar.OnSeekBarChangeListener listener = shadowOf(lock.brightnessBar).getOnSeekBarChangeListener();
		// Progress 5 is raised to a floor of 20 when tracking stops, both in system settings and
		// on the window as 20/255; 200 is stored unchanged.
		lock.brightnessBar.setProgress(5);
		listener.onStopTrackingTouch(lock.brightnessBar);
		assertEquals(20, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
		assertEquals(20 / 255f, lock.getWindow().getAttributes().screenBrightness, 0f);
		lock.brightnessBar.setProgress(200);
		listener.onStopTrackingTouch(lock.brightnessBar);
		assertEquals(200, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
	}
}
