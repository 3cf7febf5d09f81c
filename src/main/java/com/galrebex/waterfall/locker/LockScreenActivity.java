/*
 * Runs a full-screen lock screen. It unlocks by calling finish() once four keypad slots hold the
 * digits read from PreferenceStore. onCreate wires every view: a two-page pager, a clock, a
 * background, a status bar and a quick-settings panel with flash, camera, Bluetooth, Wi-Fi and
 * airplane-mode buttons. Two battery receivers and a signal-strength listener keep the status
 * icons current. The receivers are registered in onCreate and unregistered in onDestroy, and the
 * listener is paused and resumed with the activity. Keypad handlers share the passcode slot fields
 * and failedAttempts. Reaching maxAttempts opens showSecurityDialog, where the correct answer
 * resets the counter and displays the stored passcode.
 */
package com.galrebex.waterfall.locker;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AnalogClock;
import android.widget.Button;
import android.widget.DigitalClock;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rendarix.Shimmer.ShimmerTextView;
import com.rendarix.Shimmer.ShimmerAnimator;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** The Class LockScreenActivity. */ 
public class LockScreenActivity extends  Activity implements View.OnClickListener{
	
	/**
	 * Shimmering title showing PreferenceStore.getTitleText; the shimmer animation is started in
	 * onCreate.
	 */
	ShimmerTextView titleText;
	/**
	 * The four passcode slots fill left to right. An empty string marks a free slot, and each
	 * keypad handler writes into the first one that is empty.
	 */
	EditText passcodeDigit1;
	EditText passcodeDigit2;
	EditText passcodeDigit3;
	EditText passcodeDigit4;
	Button buttonOne;
	Button buttonTwo;
	Button buttonThree;
	Button buttonFour;
	Button buttonFive;
	Button buttonSix;
	Button buttonSeven;
	Button buttonEight;
	Button buttonNine;
	Button buttonZero;
	Button buttonCancel;
	Button bluetoothButton;
	Button wifiButton;
	Button flashButton;
	Button flightModeButton;
	Button cameraModeButton;
	Button starButton;
	Button upDownButton;
	RelativeLayout rootLayout;
	RelativeLayout panelLayout;
	LinearLayout oneLayout;
	LinearLayout twoLayout;
	int brightness;
	ContentResolver contentResolver;
	Window window;
	TextView operatorText;
	TextView amPmText;
	TextView dateText;
	ImageView networkIcon;
	ImageView passcodeImage;
	ImageView chargingIcon;
	ImageView usbIcon;
	ImageView bluetoothIcon;
	ImageView wifiIcon;
	ImageView backgroundImage;
	AnalogClock analogClock;
	DigitalClock digitalClock;
	TextView batteryLevelText;
	SeekBar brightnessBar;
	ImageView batteryIcon;
	/**
	 * Wrong four-digit entries counted since creation or since the last correct security answer;
	 * it is compared against maxAttempts after each miss.
	 */
	int failedAttempts=0;
	Context appContext;
	clock timeClock;
	Animation slideDownAnim;
	Animation downAnim;
	Animation slideUpAnim;
	Animation bottomUpAnim;
	Animation bottomDownAnim;
	ShimmerAnimator shimmer;
	Animation shakeAnim;
	private AnimationDrawable batteryAnimation;
	/**
	 * Expected digit per slot as a string, so it can be compared with equals against the slot's
	 * text; loaded once in onCreate.
	 */
	String correctDigit1;
	String correctDigit2;
	String correctDigit3;
	String correctDigit4;
	/**
	 * Miss count that triggers showSecurityDialog: 5 when PreferenceStore.isForgateSet returns 1,
	 * otherwise 1000.
	 */
	int maxAttempts;
	private BluetoothAdapter bluetoothAdapter;
	private WifiManager wifiManager;
	SignalStrengthListener signalListener;
	TelephonyManager telephonyManager;
	Typeface typeface;
	SharedPreferences prefs;
	PhotoDbHelper imageStore;
	Vibrator vibrator;
	PackageManager packageManager;
	/** The animation view1. */
	AnimationView1 animationView1;

	/** The animation view2. */
	AnimationView2 animationView2;

	/** The animation view3. */
	AnimationView3 animationView3;

	/** The animation view4. */
	AnimationView4 animationView4;

	/** The animation view5. */
	AnimationView5 animationView5;	
	/**
	 * Writes the battery level into a text view on each battery-changed broadcast.
	 */
	private BroadcastReceiver levelReceiver = new BroadcastReceiver( ) {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// Uses the raw EXTRA_LEVEL value, defaulting to 0 when the extra is absent, and does
			// not divide by EXTRA_SCALE the way batteryReceiver does.
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			// The view is looked up again on every broadcast rather than cached in onCreate.
			batteryLevelText= (TextView)findViewById(R.id.bhaibatrynotimeaaveknai);
			batteryLevelText.setText(Integer.toString(level)+"%");			
		}

	};

	/**
	 * Tracks whether the torch was switched on by flashButton; it is only flipped after opening or
	 * releasing the camera succeeds.
	 */
	boolean flashOn=false; 
	int requestCode=0;
	/**
	 * Static, so the opened camera outlives this instance until flashButton turns the torch off or
	 * onDestroy releases it.
	 */
	public static  Camera camera=null;
	/**
	 * Ends with a slash, so appending a number and ".jpg" gives a file path such as
	 * picFolder/3.jpg under the public Pictures directory.
	 */
	final String photoDirPath= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+ "/picFolder/";
	File photoDir = new File(photoDirPath);
	/**
	 * Static counter used to name captured photos; it keeps its value across activity instances in
	 * the same process.
	 */
	public static int photoCount=0;

	/**
	 * Length in milliseconds of each keypress vibration.
	 */
	int vibrateMs=50;
	int defaultMode = 2;

	String[] clockNames = new String[] { "Circle Clock", "TriAngle Clock" };

	/**
	 * Fallback background drawables; only index 0 is read.
	 */
	private int[] backgroundIds = new int[] {
			R.drawable.background,
	};

	/**
	 * Builds the whole screen in a fixed order. Views are looked up before listeners are attached
	 * to them. The receivers registered here must stay paired with the unregisterReceiver calls in
	 * onDestroy.
	 */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);    
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lockscreen);

		packageManager=getPackageManager();
		// A missing camera is only logged; setup continues and the flash and camera buttons are
		// still wired.
		if(!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA))
		{
			Log.e("err", "Device has no camera!");
		}
			appContext= LockScreenActivity.this;
			imageStore = new PhotoDbHelper(this);
			// PreferenceStore.isForgateSet == 1 gives the short limit of 5 misses; any other value
			// allows 1000 before the security dialog appears.
			if(PreferenceStore.isForgateSet(appContext)==1)
			{
				maxAttempts=5;
			}
			else
			{
				maxAttempts=1000;
			}
			// Creates the photo folder up front so the camera button can create files in it.
			photoDir.mkdirs();
			// The adapter returns views that already exist in the layout, so the pager pages
			// between layouts one and two instead of inflating new ones.
			ViewPager mPager = (ViewPager)findViewById(R.id.pager);
			LockPagerAdapter mAdapter = new LockPagerAdapter();
			mPager.setAdapter(mAdapter);
			rootLayout=(RelativeLayout)findViewById(R.id.rel_layout);
			oneLayout=(LinearLayout)findViewById(R.id.one);
			twoLayout=(LinearLayout)findViewById(R.id.two);

			titleText =(ShimmerTextView) findViewById(R.id.textView1);
			titleText.setText(PreferenceStore.getTitleText(appContext));

			shimmer =new ShimmerAnimator();
			// Start the shimmer unless it is already running; if the view is not set up yet, start once it is
			if (!(shimmer.animator != null && shimmer.animator.isRunning()))
			{
				Runnable animate = new ShimmerAnimator.StartAnimation(shimmer, titleText);
				if (!titleText.isSetUp())
				{
					titleText.setAnimationSetupCallback(new ShimmerAnimator.StartOnSetup(shimmer, animate));
				}
				else
				{
					animate.run();
				}
			}

			// Quick-settings panel; upDownButton and touches on twoLayout toggle it between GONE
			// and VISIBLE.
			panelLayout=(RelativeLayout)findViewById(R.id.XXXX);
			passcodeDigit1=(EditText)findViewById(R.id.P1);
			passcodeDigit2=(EditText)findViewById(R.id.P2);
			passcodeDigit3=(EditText)findViewById(R.id.P3);
			passcodeDigit4=(EditText)findViewById(R.id.P4);
			brightnessBar=(SeekBar)findViewById(R.id.brightbar);
			typeface=  Typeface.createFromAsset(getAssets(), "font/ERASLGHT.TTF");
			amPmText= (TextView)findViewById(R.id.Am_Pm);
			timeClock= (clock)findViewById(R.id.Time);
			dateText= (TextView)findViewById(R.id.Date);
			analogClock= (AnalogClock)findViewById(R.id.Analogclock);
			digitalClock=(DigitalClock) findViewById(R.id.digitalClock1);
			timeClock.setTypeface(typeface);
			amPmText.setTypeface(typeface);
			dateText.setTypeface(typeface);
			// An analog-clock preference of 1 shows only the analog clock. Any other value shows
			// the text clock, date and AM/PM labels.
			if(PreferenceStore.getAnalogClock(appContext)==1)
			{
				analogClock.setVisibility(View.VISIBLE);
				amPmText.setVisibility(View.GONE);
				timeClock.setVisibility(View.GONE);
				dateText.setVisibility(View.GONE);
			}
			else
			{
				analogClock.setVisibility(View.GONE);
				amPmText.setVisibility(View.VISIBLE);
				timeClock.setVisibility(View.VISIBLE);
				dateText.setVisibility(View.VISIBLE);

				// Date and AM/PM are filled once here and are not refreshed later by this
				// activity.
				Calendar calendar=Calendar.getInstance();
				Date date = calendar.getTime();
				int hours = calendar.get(Calendar.HOUR);
				int minutes = calendar.get(Calendar.MINUTE);
				SimpleDateFormat month_date = new SimpleDateFormat("dd-MM-yyy");
				dateText.setText(month_date.format(date));

				// Calendar.AM_PM is 0 for AM and 1 for PM, so 14:30 gives 1 and shows "PM".
				int amOrPm= calendar.get(Calendar.AM_PM);
				if (amOrPm==0) {
					amPmText.setText("AM");
				}
				else{
					amPmText.setText("PM");
				}
			}
			upDownButton=(Button)findViewById(R.id.Up_Down);
			starButton=(Button)findViewById(R.id.Star);
			buttonOne= (Button)findViewById(R.id.One);
			buttonTwo= (Button)findViewById(R.id.Two);
			buttonThree= (Button)findViewById(R.id.Three);
			buttonFour= (Button)findViewById(R.id.Four);
			buttonFive= (Button)findViewById(R.id.Five);
			buttonSix= (Button)findViewById(R.id.Six);
			buttonSeven= (Button)findViewById(R.id.Seven);
			buttonEight= (Button)findViewById(R.id.Eight);
			buttonNine= (Button)findViewById(R.id.Nine);
			buttonZero= (Button)findViewById(R.id.Zero);
			buttonCancel= (Button)findViewById(R.id.Cancel);
			backgroundImage=(ImageView)findViewById(R.id.imageView1);
			animationView1 = (AnimationView1) findViewById(R.id.AnimationView1);
			animationView2 = (AnimationView2) findViewById(R.id.AnimationView2);
			animationView3 = (AnimationView3) findViewById(R.id.AnimationView3);
			animationView4 = (AnimationView4) findViewById(R.id.AnimationView4);
			animationView5 = (AnimationView5) findViewById(R.id.AnimationView5);
			// Picks which one of the five animation views is visible. A gif id from 1 to 4 shows
			// view id+1, for example 3 shows animationView4. An id of 0 or any other value shows
			// animationView1.
			if(PreferenceStore.getGifId(appContext)!=0)
			{
				if(PreferenceStore.getGifId(appContext)==1)
				{
					animationView1.setVisibility(View.INVISIBLE);
					animationView2.setVisibility(View.VISIBLE);
					animationView3.setVisibility(View.INVISIBLE);
					animationView4.setVisibility(View.INVISIBLE);
					animationView5.setVisibility(View.INVISIBLE);
				}
				else if(PreferenceStore.getGifId(appContext)==2)
				{
					animationView1.setVisibility(View.INVISIBLE);
					animationView2.setVisibility(View.INVISIBLE);
					animationView3.setVisibility(View.VISIBLE);
					animationView4.setVisibility(View.INVISIBLE);
					animationView5.setVisibility(View.INVISIBLE);
				}
				else if(PreferenceStore.getGifId(appContext)==3)
				{
					animationView1.setVisibility(View.INVISIBLE);
					animationView2.setVisibility(View.INVISIBLE);
					animationView3.setVisibility(View.INVISIBLE);
					animationView4.setVisibility(View.VISIBLE);
					animationView5.setVisibility(View.INVISIBLE);
				}
				else if(PreferenceStore.getGifId(appContext)==4)
				{
					animationView1.setVisibility(View.INVISIBLE);
					animationView2.setVisibility(View.INVISIBLE);
					animationView3.setVisibility(View.INVISIBLE);
					animationView4.setVisibility(View.INVISIBLE);
					animationView5.setVisibility(View.VISIBLE);
				}
				else
				{
					animationView1.setVisibility(View.VISIBLE);
					animationView2.setVisibility(View.INVISIBLE);
					animationView3.setVisibility(View.INVISIBLE);
					animationView4.setVisibility(View.INVISIBLE);
					animationView5.setVisibility(View.INVISIBLE);
				}
			}
			else
			{
				animationView1.setVisibility(View.VISIBLE);
				animationView2.setVisibility(View.INVISIBLE);
				animationView3.setVisibility(View.INVISIBLE);
				animationView4.setVisibility(View.INVISIBLE);
				animationView5.setVisibility(View.INVISIBLE);
			}
			backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
			batteryIcon=(ImageView)findViewById(R.id.Battrii);
			networkIcon=(ImageView)findViewById(R.id.networkyar);
			passcodeImage=(ImageView)findViewById(R.id.imageaavene);
			chargingIcon=(ImageView)findViewById(R.id.chrge);
			usbIcon=(ImageView)findViewById(R.id.usbseknaiala);
			bluetoothIcon=(ImageView)findViewById(R.id.bluetoothseknaiala);
			wifiIcon=(ImageView)findViewById(R.id.bhaiimagesewifinitennalaishen);
			bluetoothButton=(Button)findViewById(R.id.Btn_bluttooth);
			wifiButton=(Button)findViewById(R.id.Wifi);
			flashButton=(Button)findViewById(R.id.Flash);
			flightModeButton=(Button)findViewById(R.id.Flightmode);
			cameraModeButton=(Button)findViewById(R.id.Cameramode);

			bluetoothButton.setOnClickListener(this);
			// No default adapter means no Bluetooth; the button is disabled, so onClick never
			// reaches the Bluetooth case with a null adapter.
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (bluetoothAdapter == null) {
				bluetoothButton.setEnabled(false);
			} else {
				if(bluetoothAdapter.isEnabled())
				{					 
					bluetoothButton.setBackgroundResource(R.drawable.btn_on);
					bluetoothIcon.setBackgroundResource(R.drawable.bt_on);
				}
				else
				{
					bluetoothButton.setBackgroundResource(R.drawable.btn_off);
					bluetoothIcon.setBackgroundResource(R.drawable.chrgnone);
				}
			} 

			wifiButton.setOnClickListener(this);
			// Button and status icon start in the radio's current state; onClick then toggles from
			// there.
			wifiManager = (WifiManager) getSystemService(android.content.Context.WIFI_SERVICE);
			if (wifiManager == null) {
				wifiButton.setEnabled(false);
			} else {
				if(wifiManager.isWifiEnabled())
				{
					wifiButton.setBackgroundResource(R.drawable.wifi_on);
					wifiIcon.setBackgroundResource(R.drawable.wifi);
				}
				else
				{
					wifiButton.setBackgroundResource(R.drawable.wifi_off);
					wifiIcon.setBackgroundResource(R.drawable.chrgnone);
				}
			}

			// Shake animation played on oneLayout after a wrong four-digit entry.
			shakeAnim =AnimationUtils.loadAnimation(appContext,R.anim.shake);

			vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
			// Each stored slot value is converted with String.valueOf so it can be compared with
			// the text in the EditText slots.
			correctDigit1=String.valueOf(PreferenceStore.getSlotA(appContext));
			correctDigit2=String.valueOf(PreferenceStore.getSlotB(appContext));
			correctDigit3=String.valueOf(PreferenceStore.getSlotC(appContext));
			correctDigit4=String.valueOf(PreferenceStore.getSlotD(appContext));

			// The "edit" flag in this preferences file gates whether a stored photo is used as the
			// background.
			prefs=getSharedPreferences("bloodpressure", MODE_PRIVATE);
			// Only when getClockStyle returns 222 and the "edit" flag is nonzero is the photo from
			// imageStore decoded into backgroundImage. Any other style value uses backgroundIds[0]
			// on the root layout. With style 222 but the flag at 0 or no stored bytes, no
			// background is set here.
			if (PreferenceStore.getClockStyle(appContext)==222)
			{
				if(prefs.getInt("edit",0)!=0)
				{
					try {   
						byte[] rawImage = imageStore.getPhotoBytes();
						if(rawImage!=null)
						{
							Bitmap bm = BitmapFactory.decodeByteArray(rawImage,0, rawImage.length);
							backgroundImage.setImageBitmap(bm);
						}
					}catch (Exception e) {
						// Decoding failures, such as an image too large to decode, fall back to
						// the default background after a toast.
						Toast.makeText(getApplicationContext(), R.string.your_selected_image_is_so_large, Toast.LENGTH_SHORT).show();
						rootLayout.setBackgroundResource(backgroundIds[0]);
					}
				}
			}
			else
			{
				rootLayout.setBackgroundResource(backgroundIds[0]);
			}

			// Operator name is read once; it does not update if the network changes while the
			// screen is shown.
			TelephonyManager m = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String operatorName = m.getNetworkOperatorName();
			operatorText= (TextView)findViewById(R.id.bhaioperaternamenivastuhoiknai);
			operatorText.setText(operatorName);

			// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the latest
			// battery state right after registering.
			registerReceiver(levelReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));  
			slideDownAnim =AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_down);
			downAnim =AnimationUtils.loadAnimation(getApplicationContext(),R.anim.downn);
			slideUpAnim=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);
			bottomUpAnim =AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bottom_up);
			bottomDownAnim =AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bottom_down);

			// Starts signal updates right away; onPause and onResume later stop and restart them
			// with the same listener.
			signalListener = new SignalStrengthListener();
			telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			contentResolver=getContentResolver();
			window= getWindow();
			// The range 0 to 255 matches the system SCREEN_BRIGHTNESS setting read just below, so
			// the bar starts at the current value.
			brightnessBar.setMax(255);
			brightnessBar.setKeyProgressIncrement(1);
			// If the setting cannot be read, brightness keeps its previous value (0 on a fresh
			// instance) and the bar starts there.
			try {
				brightness =Settings.System.getInt(contentResolver,Settings.System.SCREEN_BRIGHTNESS);
			} catch (Settings.SettingNotFoundException e) {
				Log.e("Error", "Cannot access system brightness");
				e.printStackTrace();
			}

			brightnessBar.setProgress(brightness);
			brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					// Applies the value only when the drag ends: it writes the system setting and
					// sets this window's brightness as a 0 to 1 fraction, for example 128 / 255 ≈
					// 0.502.
					android.provider.Settings.System.putInt(contentResolver,Settings.System.SCREEN_BRIGHTNESS, brightness);
					WindowManager.LayoutParams layoutpars=window.getAttributes();
					layoutpars.screenBrightness=brightness/(float)255;
					window.setAttributes(layoutpars);
				}
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
					// Clamps the chosen value to at least 20, so progress 5 is stored as 20 while
					// progress 200 stays 200; this keeps the screen from going fully dark.
					if (progress<=20) {
						brightness =20;
					}
					else {
						brightness =progress;
					}
				}
			});
			// A long press on the star opens a security-question dialog that can unlock the screen
			// without the passcode.
			starButton.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View arg0) {
					Dialog dialog = new Dialog(LockScreenActivity.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					final ColorDrawable draw=new ColorDrawable(Color.TRANSPARENT);
					dialog.getWindow().setBackgroundDrawable(draw);
					dialog.setContentView(R.layout.personal_name_add);
					Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
					final EditText input = (EditText)dialog.findViewById(R.id.personalname);
					Button btn_Clear =(Button)dialog.findViewById(R.id.btn_Cancel);
					RelativeLayout Qustion=(RelativeLayout)dialog.findViewById(R.id.Qustion);
					TextView Questions =(TextView)dialog.findViewById(R.id.Questions);
					Qustion.setVisibility(View.VISIBLE);
					Questions.setText(PreferenceStore.getQuestion(appContext));
					input.setHint(R.string.your_security_answer);

					btn_ok.setOnClickListener(new View.OnClickListener() { 
						@Override 
						public void onClick(View v) { 
							String realAnswer=PreferenceStore.getAnswer(appContext);
							// Only an exact match with the stored answer unlocks. An empty input
							// gets its own prompt, and failures here do not touch failedAttempts.
							if(input.getText().toString().equals(realAnswer))
							{ 
								Toast.makeText(getApplicationContext(), R.string.right, Toast.LENGTH_SHORT).show();
								dialog.dismiss();
								finish(); 
							}
							else if(input.getText().toString().equals(""))
							{
								Toast.makeText(getApplicationContext(), R.string.please_enter_answer, Toast.LENGTH_SHORT).show();
							}
							else
							{
								Toast.makeText(getApplicationContext(), R.string.wrong, Toast.LENGTH_SHORT).show();
							}
						}
					}); 
					btn_Clear.setOnClickListener(new View.OnClickListener() { 
						@Override 
						public void onClick(View v) { 
							dialog.dismiss();
						}
					});
					dialog.setCancelable(true); 
					dialog.show(); 
					// Returning false reports the long click as not consumed.
					return false;
				}
			});

			// Toggles the quick-settings panel. Visibility is checked first so the animation and
			// arrow icon match the new state; twoLayout's touch listener repeats the same toggle.
			upDownButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (panelLayout.getVisibility()==View.GONE) {
						panelLayout.startAnimation(bottomUpAnim);
						upDownButton.startAnimation(bottomUpAnim);
						panelLayout.setVisibility(View.VISIBLE);
						upDownButton.setBackgroundResource(R.drawable.s_down);
					}
					else {
						panelLayout.startAnimation(bottomDownAnim);
						upDownButton.startAnimation(bottomDownAnim);
						panelLayout.setVisibility(View.GONE);
						upDownButton.setBackgroundResource(R.drawable.s_up);
					}
				}
			});

			// Turns the torch on and off through the static camera, only on devices reporting a
			// camera flash. Without a flash, only the icon and flashOn change.
			flashButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (flashOn) {

						try {
							{
								// Stops the preview, releases the camera and clears the static
								// field, so onDestroy does not release it a second time.
								if(getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) 
								{
									camera.stopPreview();
									camera.release();
									camera=null;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getBaseContext(), "Exception flashLightOff", 
									Toast.LENGTH_SHORT).show();
						}
						flashButton.setBackgroundResource(R.drawable.torch_off);
						flashOn=false;
					} 
					else {
						try {
							{
								if(getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) 
								{
									// Opening the camera and setting FLASH_MODE_TORCH with a
									// running preview is what lights the LED on this older Camera
									// API.
									camera = Camera.open();
									Camera.Parameters para=camera.getParameters();
									para.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
									camera.setParameters(para);
									camera.startPreview(); 
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getBaseContext(), "Exception flashLightOn()", Toast.LENGTH_SHORT).show();
							// On failure it returns early, leaving flashOn false and the icon
							// unchanged so the next tap tries to open the camera again.
							return;
						}
						flashButton.setBackgroundResource(R.drawable.torch_on);
						flashOn=true;
					}
				}
			});


			flightModeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the system airplane-mode settings; the extras ask the settings screen
					// to show that page without headers.
					final Intent intent = new Intent( android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS ) ;
					intent.putExtra( ":android:show_fragment" , "com.android.settings.AirplaneModeSettings" );
					intent.putExtra( ":android:no_headers" , true );
					startActivity( intent ) ;
				}
			});

			cameraModeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {

						// Advances the static counter until the name is free. With 1.jpg and 2.jpg
						// present and photoCount at 0, it tries 1, then 2, and stops at 3.
						do photoCount++; while (new File(photoDirPath+photoCount+".jpg").exists());
						final String fileName= photoDirPath+photoCount+".jpg";
						File photoFile=new File(fileName);
						try {
							// Creates the empty target file before launching the camera app; an
							// IOException here is ignored and the launch still goes ahead.
							photoFile.createNewFile();
						} catch (IOException e) {
						}
						Uri outputFileUri =Uri.fromFile(photoFile);

						Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
						intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,outputFileUri);
						// The camera app writes into the file at this URI, and onActivityResult
						// matches the result by requestCode.
						startActivityForResult(intent,requestCode);
					}
					catch (Exception e) {
						Toast.makeText(getApplicationContext(), R.string.please_reopen_camera, Toast.LENGTH_SHORT).show();
					}
				}
			});

			// Every digit key handler follows the same steps: put the digit in the first empty
			// slot with haptic and sound feedback and a progress image. Filling slot four compares
			// all four slots with the stored digits. A mismatch clears the slots, shakes the
			// keypad and counts a failure. A full match finally calls finish().
			buttonOne.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Vibration and key sound each follow their own preference, checked on every
					// press, so changes take effect without recreating the activity.
					if (passcodeDigit1.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo1); 
						passcodeDigit1.setText("1");
					} 
					else if (passcodeDigit2.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo2); 
						passcodeDigit2.setText("1");

					} else if (passcodeDigit3.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo3);
						passcodeDigit3.setText("1");
					} else if (passcodeDigit4.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo4); 
						passcodeDigit4.setText("1");

						// When all four match, the empty branch does nothing and control falls
						// through to the check below, which calls finish().
						if (passcodeDigit1.getText().toString().equals(correctDigit1) &&
								passcodeDigit2.getText().toString().equals(correctDigit2) &&
								passcodeDigit3.getText().toString().equals (correctDigit3)&&
								passcodeDigit4.getText().toString().equals(correctDigit4)
								) {

						} 
						else
						{
							// A miss resets every slot to empty, so the next press starts again at
							// slot one, and the progress image returns to its empty state.
							passcodeDigit1.setText("");
							passcodeDigit2.setText("");
							passcodeDigit3.setText("");
							passcodeDigit4.setText("");
							oneLayout.startAnimation(shakeAnim);
							passcodeImage.setBackgroundResource(R.drawable.lo);
							failedAttempts++; 
							// The dialog appears on the miss that reaches the limit and again on
							// every later miss until a correct answer resets the counter. With a
							// limit of 5, misses 5, 6 and so on each open it.
							if(failedAttempts >= maxAttempts) {

								showSecurityDialog(); 
							} 
						}
					}
					// Runs after every press, but can only pass once slot four is filled with a
					// full match, because the miss branch has already cleared the slots.
					if (passcodeDigit1.getText().toString().equals(correctDigit1) &&
							passcodeDigit2.getText().toString().equals(correctDigit2) &&
							passcodeDigit3.getText().toString().equals (correctDigit3)&&
							passcodeDigit4.getText().toString().equals(correctDigit4)
							) {

						finish(); 
					} 
				}

			});

			// Same slot-filling flow as buttonOne, writing "2". For a stored code of 2, 2, 2, 2,
			// four presses here fill every slot and unlock.
			buttonTwo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (passcodeDigit1.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo1); 
						passcodeDigit1.setText("2");
					} 
					else if (passcodeDigit2.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo2); 
						passcodeDigit2.setText("2");

					} else if (passcodeDigit3.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo3);
						passcodeDigit3.setText("2");
					} else if (passcodeDigit4.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo4); 
						passcodeDigit4.setText("2");

						// For stored 1, 2, 3, 4, the sequence 1, 2, 3, 2 ends here with slot four
						// "2" not equal to "4", so the slots are cleared and failedAttempts goes
						// up by one.
						if (passcodeDigit1.getText().toString().equals(correctDigit1) &&
								passcodeDigit2.getText().toString().equals(correctDigit2) &&
								passcodeDigit3.getText().toString().equals (correctDigit3)&&
								passcodeDigit4.getText().toString().equals(correctDigit4)
								) {

						} 
						else
						{
							passcodeDigit1.setText("");
							passcodeDigit2.setText("");
							passcodeDigit3.setText("");
							passcodeDigit4.setText("");
							oneLayout.startAnimation(shakeAnim);
							passcodeImage.setBackgroundResource(R.drawable.lo);

							failedAttempts++; 
							if(failedAttempts >= maxAttempts) {

								showSecurityDialog(); 
							} 
						}
					}
					if (passcodeDigit1.getText().toString().equals(correctDigit1) &&
							passcodeDigit2.getText().toString().equals(correctDigit2) &&
							passcodeDigit3.getText().toString().equals (correctDigit3)&&
							passcodeDigit4.getText().toString().equals(correctDigit4)
							) {

						finish(); 
					} 
				}

			});

			// Same slot-filling flow as buttonOne, writing "3".
			buttonThree.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (passcodeDigit1.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo1); 
						passcodeDigit1.setText("3");
					} 
					else if (passcodeDigit2.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo2); 
						passcodeDigit2.setText("3");

					} else if (passcodeDigit3.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo3);
						passcodeDigit3.setText("3");
					} else if (passcodeDigit4.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo4); 
						passcodeDigit4.setText("3");

						// Slot four was just written, so this comparison decides between the
						// unlock path below and the miss branch.
						if (passcodeDigit1.getText().toString().equals(correctDigit1) &&
								passcodeDigit2.getText().toString().equals(correctDigit2) &&
								passcodeDigit3.getText().toString().equals (correctDigit3)&&
								passcodeDigit4.getText().toString().equals(correctDigit4)
								) {

						} 
						else
						{
							passcodeDigit1.setText("");
							passcodeDigit2.setText("");
							passcodeDigit3.setText("");
							passcodeDigit4.setText("");
							oneLayout.startAnimation(shakeAnim);
							passcodeImage.setBackgroundResource(R.drawable.lo);

							failedAttempts++; 
							if(failedAttempts >= maxAttempts) {

								showSecurityDialog(); 
							} 
						}
					}
					if (passcodeDigit1.getText().toString().equals(correctDigit1) &&
							passcodeDigit2.getText().toString().equals(correctDigit2) &&
							passcodeDigit3.getText().toString().equals (correctDigit3)&&
							passcodeDigit4.getText().toString().equals(correctDigit4)
							) {

						finish(); 
					} 
				}
			});

			// Same slot-filling flow as buttonOne, writing "4". For stored 1, 2, 3, 4, pressing
			// this after 1, 2 and 3 passes the comparison and the final check calls finish().
			buttonFour.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (passcodeDigit1.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo1); 
						passcodeDigit1.setText("4");
					} 
					else if (passcodeDigit2.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo2); 
						passcodeDigit2.setText("4");

					} else if (passcodeDigit3.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo3);
						passcodeDigit3.setText("4");
					} else if (passcodeDigit4.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo4); 
						passcodeDigit4.setText("4");

						if (passcodeDigit1.getText().toString().equals(correctDigit1) &&
								passcodeDigit2.getText().toString().equals(correctDigit2) &&
								passcodeDigit3.getText().toString().equals (correctDigit3)&&
								passcodeDigit4.getText().toString().equals(correctDigit4)
								) {

						} 
						else
						{
							passcodeDigit1.setText("");
							passcodeDigit2.setText("");
							passcodeDigit3.setText("");
							passcodeDigit4.setText("");
							oneLayout.startAnimation(shakeAnim);
							passcodeImage.setBackgroundResource(R.drawable.lo);
							failedAttempts++; 
							if(failedAttempts >= maxAttempts) {

								showSecurityDialog(); 
							} 
						}
					}
					if (passcodeDigit1.getText().toString().equals(correctDigit1) &&
							passcodeDigit2.getText().toString().equals(correctDigit2) &&
							passcodeDigit3.getText().toString().equals (correctDigit3)&&
							passcodeDigit4.getText().toString().equals(correctDigit4)
							) {

						finish(); 
					} 
				}
			});

			// Same slot-filling flow as buttonOne, writing "5".
			buttonFive.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (passcodeDigit1.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo1); 
						passcodeDigit1.setText("5");
					} 
					else if (passcodeDigit2.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo2); 
						passcodeDigit2.setText("5");

					} else if (passcodeDigit3.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo3);
						passcodeDigit3.setText("5");
					} else if (passcodeDigit4.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo4); 
						passcodeDigit4.setText("5");

						if (passcodeDigit1.getText().toString().equals(correctDigit1) &&
								passcodeDigit2.getText().toString().equals(correctDigit2) &&
								passcodeDigit3.getText().toString().equals (correctDigit3)&&
								passcodeDigit4.getText().toString().equals(correctDigit4)
								) {

						} 
						else
						{
							passcodeDigit1.setText("");
							passcodeDigit2.setText("");
							passcodeDigit3.setText("");
							passcodeDigit4.setText("");
							oneLayout.startAnimation(shakeAnim);
							passcodeImage.setBackgroundResource(R.drawable.lo);
							failedAttempts++; 
							if(failedAttempts >= maxAttempts) {

								showSecurityDialog(); 
							} 
						}
					}
					if (passcodeDigit1.getText().toString().equals(correctDigit1) &&
							passcodeDigit2.getText().toString().equals(correctDigit2) &&
							passcodeDigit3.getText().toString().equals (correctDigit3)&&
							passcodeDigit4.getText().toString().equals(correctDigit4)
							) {

						finish(); 
					} 
				}
			});

			// Same slot-filling flow as buttonOne, writing "6".
			buttonSix.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (passcodeDigit1.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo1); 
						passcodeDigit1.setText("6");
					} 
					else if (passcodeDigit2.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo2); 
						passcodeDigit2.setText("6");

					} else if (passcodeDigit3.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo3);
						passcodeDigit3.setText("6");
					} else if (passcodeDigit4.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo4); 
						passcodeDigit4.setText("6");

						if (passcodeDigit1.getText().toString().equals(correctDigit1) &&
								passcodeDigit2.getText().toString().equals(correctDigit2) &&
								passcodeDigit3.getText().toString().equals (correctDigit3)&&
								passcodeDigit4.getText().toString().equals(correctDigit4)
								) {

						} 
						else
						{
							passcodeDigit1.setText("");
							passcodeDigit2.setText("");
							passcodeDigit3.setText("");
							passcodeDigit4.setText("");
							oneLayout.startAnimation(shakeAnim);
							passcodeImage.setBackgroundResource(R.drawable.lo);
							failedAttempts++; 
							if(failedAttempts >= maxAttempts) {

								showSecurityDialog(); 
							} 
						}
					}
					if (passcodeDigit1.getText().toString().equals(correctDigit1) &&
							passcodeDigit2.getText().toString().equals(correctDigit2) &&
							passcodeDigit3.getText().toString().equals (correctDigit3)&&
							passcodeDigit4.getText().toString().equals(correctDigit4)
							) {

						finish(); 
					} 
				}
			});

			// Same slot-filling flow as buttonOne, writing "7".
			buttonSeven.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (passcodeDigit1.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo1); 
						passcodeDigit1.setText("7");
					} 
					else if (passcodeDigit2.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo2); 
						passcodeDigit2.setText("7");

					} else if (passcodeDigit3.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo3);
						passcodeDigit3.setText("7");
					} else if (passcodeDigit4.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo4); 
						passcodeDigit4.setText("7");

						if (passcodeDigit1.getText().toString().equals(correctDigit1) &&
								passcodeDigit2.getText().toString().equals(correctDigit2) &&
								passcodeDigit3.getText().toString().equals (correctDigit3)&&
								passcodeDigit4.getText().toString().equals(correctDigit4)
								) {

						} 
						else
						{
							passcodeDigit1.setText("");
							passcodeDigit2.setText("");
							passcodeDigit3.setText("");
							passcodeDigit4.setText("");
							oneLayout.startAnimation(shakeAnim);
							passcodeImage.setBackgroundResource(R.drawable.lo);
							failedAttempts++; 
							if(failedAttempts >= maxAttempts) {

								showSecurityDialog(); 
							} 
						}
					}
					if (passcodeDigit1.getText().toString().equals(correctDigit1) &&
							passcodeDigit2.getText().toString().equals(correctDigit2) &&
							passcodeDigit3.getText().toString().equals (correctDigit3)&&
							passcodeDigit4.getText().toString().equals(correctDigit4)
							) {

						finish(); 
					} 
				}
			});

			// Same slot-filling flow as buttonOne, writing "8".
			buttonEight.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (passcodeDigit1.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo1); 
						passcodeDigit1.setText("8");
					} 
					else if (passcodeDigit2.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo2); 
						passcodeDigit2.setText("8");

					} else if (passcodeDigit3.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo3);
						passcodeDigit3.setText("8");
					} else if (passcodeDigit4.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo4); 
						passcodeDigit4.setText("8");

						if (passcodeDigit1.getText().toString().equals(correctDigit1) &&
								passcodeDigit2.getText().toString().equals(correctDigit2) &&
								passcodeDigit3.getText().toString().equals (correctDigit3)&&
								passcodeDigit4.getText().toString().equals(correctDigit4)
								) {

						} 
						else
						{
							passcodeDigit1.setText("");
							passcodeDigit2.setText("");
							passcodeDigit3.setText("");
							passcodeDigit4.setText("");
							oneLayout.startAnimation(shakeAnim);
							passcodeImage.setBackgroundResource(R.drawable.lo);

							failedAttempts++; 
							if(failedAttempts >= maxAttempts) {

								showSecurityDialog(); 
							} 
						}
					}
					if (passcodeDigit1.getText().toString().equals(correctDigit1) &&
							passcodeDigit2.getText().toString().equals(correctDigit2) &&
							passcodeDigit3.getText().toString().equals (correctDigit3)&&
							passcodeDigit4.getText().toString().equals(correctDigit4)
							) {

						finish(); 
					} 

				}
			});

			// Same slot-filling flow as buttonOne, writing "9".
			buttonNine.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (passcodeDigit1.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo1); 
						passcodeDigit1.setText("9");
					} 
					else if (passcodeDigit2.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo2); 
						passcodeDigit2.setText("9");

					} else if (passcodeDigit3.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo3);
						passcodeDigit3.setText("9");
					} else if (passcodeDigit4.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo4); 
						passcodeDigit4.setText("9");

						if (passcodeDigit1.getText().toString().equals(correctDigit1) &&
								passcodeDigit2.getText().toString().equals(correctDigit2) &&
								passcodeDigit3.getText().toString().equals (correctDigit3)&&
								passcodeDigit4.getText().toString().equals(correctDigit4)
								) {

						} 
						else
						{
							passcodeDigit1.setText("");
							passcodeDigit2.setText("");
							passcodeDigit3.setText("");
							passcodeDigit4.setText("");
							oneLayout.startAnimation(shakeAnim);
							passcodeImage.setBackgroundResource(R.drawable.lo);
							failedAttempts++; 
							if(failedAttempts >= maxAttempts) {

								showSecurityDialog(); 
							} 
						}
					}
					if (passcodeDigit1.getText().toString().equals(correctDigit1) &&
							passcodeDigit2.getText().toString().equals(correctDigit2) &&
							passcodeDigit3.getText().toString().equals (correctDigit3)&&
							passcodeDigit4.getText().toString().equals(correctDigit4)
							) {

						finish(); 
					} 
				}
			});

			// Same slot-filling flow as buttonOne, writing "0". The stored digits are compared as
			// strings, so a stored 0 must match the text "0" exactly.
			buttonZero.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (passcodeDigit1.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo1); 
						passcodeDigit1.setText("0");
					} 
					else if (passcodeDigit2.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo2); 
						passcodeDigit2.setText("0");

					} else if (passcodeDigit3.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo3);
						passcodeDigit3.setText("0");
					} else if (passcodeDigit4.getText().toString().equals("")) {
						if(PreferenceStore.isVibrateOn(appContext))
						{
							vibrate();
						}
						if(PreferenceStore.isKeySoundOn(appContext))
						{
							playClickSound();
						}
						passcodeImage.setBackgroundResource(R.drawable.lo4); 
						passcodeDigit4.setText("0");

						if (passcodeDigit1.getText().toString().equals(correctDigit1) &&
								passcodeDigit2.getText().toString().equals(correctDigit2) &&
								passcodeDigit3.getText().toString().equals (correctDigit3)&&
								passcodeDigit4.getText().toString().equals(correctDigit4)
								) {

						} 
						else
						{
							passcodeDigit1.setText("");
							passcodeDigit2.setText("");
							passcodeDigit3.setText("");
							passcodeDigit4.setText("");
							oneLayout.startAnimation(shakeAnim);
							passcodeImage.setBackgroundResource(R.drawable.lo);
							failedAttempts++; 
							if(failedAttempts >= maxAttempts) {

								showSecurityDialog(); 
							} 
						}
					}
					if (passcodeDigit1.getText().toString().equals(correctDigit1) &&
							passcodeDigit2.getText().toString().equals(correctDigit2) &&
							passcodeDigit3.getText().toString().equals (correctDigit3)&&
							passcodeDigit4.getText().toString().equals(correctDigit4)
							) {

						finish(); 
					} 
				}
			});

			// Clears all four slots and resets the progress image without counting a failure or
			// playing feedback.
			buttonCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					passcodeDigit1.setText("");
					passcodeDigit2.setText("");
					passcodeDigit3.setText("");
					passcodeDigit4.setText("");
					passcodeImage.setBackgroundResource(R.drawable.lo);
				}
			});
			IntentFilter filter= new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			// Second receiver on the same sticky broadcast; it drives the battery, charging and
			// USB icons, while levelReceiver drives the percentage text.
			registerReceiver(batteryReceiver, filter);
			// It runs for every touch event delivered to twoLayout, not only taps. Each one flips
			// the panel, so the state after a gesture depends on how many events reach the
			// listener.
			twoLayout.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {	
					if (panelLayout.getVisibility()==View.GONE) {
						panelLayout.startAnimation(bottomUpAnim);
						upDownButton.startAnimation(bottomUpAnim);
						panelLayout.setVisibility(View.VISIBLE);
						upDownButton.setBackgroundResource(R.drawable.s_down);
					}
					else {
						panelLayout.startAnimation(bottomDownAnim);
						upDownButton.startAnimation(bottomDownAnim);
						panelLayout.setVisibility(View.GONE);
						upDownButton.setBackgroundResource(R.drawable.s_up);
					}
					// Returning false leaves the event unconsumed, so the layout's own touch
					// handling still runs.
					return false;
				}
			});
	}

	/**
	 * Pages between the two layouts already in the activity's view tree and does not add or remove
	 * views in the container.
	 */
	public final class LockPagerAdapter extends PagerAdapter {
		@Override
		public final int getCount() {
			// Two pages: position 0 is layout one and position 1 is layout two.
			return 2;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			int resId = 0;
			switch (position) {
			case 0:
				resId = R.id.one;
				break;
			case 1:
				resId = R.id.two;
				break;
			}
			// Returns the existing view itself as the page key, which is what the identity check
			// in isViewFromObject relies on.
			return findViewById(resId);
		}

		@Override
		public final boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
	/**
	 * Unregisters both receivers from onCreate and frees the static camera if the torch was left
	 * on.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(levelReceiver);
		unregisterReceiver(batteryReceiver);
		if (camera != null) {
			// Released here because the field is static and would otherwise keep the camera held
			// after this activity is gone.
			camera.release();
			camera = null;
		}
	}

	/**
	 * Stops signal updates while the activity is not in the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		telephonyManager.listen(signalListener,PhoneStateListener.LISTEN_NONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts signal updates. It also runs right after onCreate, where listening has already
		// begun with the same listener.
		telephonyManager.listen(signalListener,PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	}

	/**
	 * Maps the GSM signal value to one of six network icons.
	 */
	private final class SignalStrengthListener extends PhoneStateListener {

		@Override
		public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
			super.onSignalStrengthsChanged(signalStrength);
			int level = signalStrength.getGsmSignalStrength();
			// Scales the 0 to 31 range to a percentage using integer division, so 15 becomes 48
			// and shows netno3 (41 to 60), and 31 becomes 100. A raw 99 becomes 319 and falls to
			// the last branch.
			level = level * 100 / 31;
			if (level == 0){
				networkIcon.setBackgroundResource(R.drawable.netno);
			}
			else if(level <= 20){
				networkIcon.setBackgroundResource(R.drawable.netno1);
			}
			else if(level <= 40){
				networkIcon.setBackgroundResource(R.drawable.netno2);
			}
			else if(level <= 60){
				networkIcon.setBackgroundResource(R.drawable.netno3);
			}
			else if(level <= 80){
				networkIcon.setBackgroundResource(R.drawable.netno4);
			}
			else if(level <= 100){
				networkIcon.setBackgroundResource(R.drawable.netno5);
			}
			else
			{
				// Values above 100 show the middle icon.
				networkIcon.setBackgroundResource(R.drawable.netno3);
			}
		}
	}

	/**
	 * BroadcastReceiver to receive battery changed info.
	 */
	private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		// Updates the battery, charging and USB icons from the extras of each battery-changed
		// broadcast.
		@Override
		public final void onReceive(Context ctxt, Intent intent) {
			boolean present = intent.getBooleanExtra(
					BatteryManager.EXTRA_PRESENT, false);
			String technology = intent
					.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
			int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
			int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
			int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
			int level = 0;
			Bundle extras = intent.getExtras();

			if (present) {
				// Guards against missing extras: with a negative level or a scale of 0 or less,
				// level stays 0 and the lowest icon is shown.
				if (rawlevel >= 0 && scale > 0) {
					// Converts to a percentage with integer division, for example rawlevel 45 on
					// scale 100 gives 45, which shows btr5 (41 to 50).
					level = (rawlevel * 100) / scale;
				}
				if (level <= 10) {
					batteryIcon.setBackgroundResource(R.drawable.btr1);
				}

				else if (level <= 20) {
					batteryIcon.setBackgroundResource(R.drawable.btr2);
				}

				else if (level <= 30) {
					batteryIcon.setBackgroundResource(R.drawable.btr3);
				}

				else if (level <= 40) {
					batteryIcon.setBackgroundResource(R.drawable.btr4);
				}

				else if (level <= 50) {
					batteryIcon.setBackgroundResource(R.drawable.btr5);
				}

				else if (level <=60) {
					batteryIcon.setBackgroundResource(R.drawable.btr6);
				}

				else if (level <=70) {
					batteryIcon.setBackgroundResource(R.drawable.btr7);
				}
				else if (level <=80) {
					batteryIcon.setBackgroundResource(R.drawable.btr8);
				}

				else if (level <=90) {
					batteryIcon.setBackgroundResource(R.drawable.btr9);
				}

				else if (level <=100) {
					batteryIcon.setBackgroundResource(R.drawable.btr10);
				}
				else{
					batteryIcon.setBackgroundResource(R.drawable.btr5);
				}

				String batteryLevel = "Battery Level: " + level + "%\n";

				String pluggedString = "Unknown";

				// Only USB sets an icon here. AC just changes the label, and the discharging and
				// not-charging states below are what clear the USB icon.
				switch (plugged) {
				case BatteryManager.BATTERY_PLUGGED_AC:
					pluggedString = "AC";
					break;
				case BatteryManager.BATTERY_PLUGGED_USB:
					usbIcon.setBackgroundResource(R.drawable.usb);
					pluggedString = "USB";
					break;
				}

				String batteryPlugged = "Plugged: " + pluggedString + "\n";
				String statusString = "Unknown";

				switch (status) {
				// Charging overrides the level icon chosen above, so while charging the level is
				// not shown by the icon.
				case BatteryManager.BATTERY_STATUS_CHARGING:
					chargingIcon.setBackgroundResource(R.drawable.chrg);
					batteryIcon.setBackgroundResource(R.drawable.frame_animation_list);
					// This cast requires frame_animation_list to be an animation drawable;
					// starting it animates the icon for as long as it stays the background.
					batteryAnimation = (AnimationDrawable)batteryIcon.getBackground();
					batteryAnimation.start();

					statusString = "Charging";
					break;
				case BatteryManager.BATTERY_STATUS_DISCHARGING:
					statusString = "Discharging";
					chargingIcon.setBackgroundResource(R.drawable.chrgnone);
					usbIcon.setBackgroundResource(R.drawable.chrgnone);
					break;
				case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
					statusString = "Not Charging";
					chargingIcon.setBackgroundResource(R.drawable.chrgnone);
					usbIcon.setBackgroundResource(R.drawable.chrgnone);
					break;
				// Full clears the charging icon but leaves the USB icon as the plugged check set
				// it.
				case BatteryManager.BATTERY_STATUS_FULL:
					statusString = "Full";
					chargingIcon.setBackgroundResource(R.drawable.chrgnone);
					break;
				}

				String batteryStatus = "Status: " + statusString + "\n";

				String batteryTotal = batteryLevel + batteryPlugged + batteryStatus;

				batteryTotal += "\n\n" + extras.toString();
			} else {
				ctxt.getString(R.string.battery_not_present_);
			}
		}
	};

	/**
	 * Short pulse of vibrateMs milliseconds, called only when the vibrate preference is on.
	 */
	protected final void vibrate() {
		vibrator.vibrate(vibrateMs);
	}

	/**
	 * Creates a new player for each keypress, so rapid presses overlap instead of cutting each
	 * other off.
	 */
	protected final void playClickSound() {
		MediaPlayer mplayer=MediaPlayer.create(LockScreenActivity.this, R.raw.btnclick);
		mplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			// Each player frees itself when its clip ends, so the method keeps no reference to it.
			public void onCompletion(MediaPlayer mp) { mp.release(); }
		});
		mplayer.start();
	}

	/**
	 * Shared handler for the Bluetooth and Wi-Fi buttons, both registered with this activity as
	 * listener in onCreate.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Btn_bluttooth :
			// The new state is requested from the adapter, and the icons are switched right away
			// to that requested state rather than after the radio reports it.
			if(bluetoothAdapter.isEnabled())
			{
				bluetoothAdapter.disable();
				bluetoothButton.setBackgroundResource(R.drawable.btn_off);
				bluetoothIcon.setBackgroundResource(R.drawable.chrgnone);
			}
			else
			{
				bluetoothAdapter.enable();
				bluetoothButton.setBackgroundResource(R.drawable.btn_on);
				bluetoothIcon.setBackgroundResource(R.drawable.bt_on);
			}
			break;
		case R.id.Wifi:
			// Wi-Fi is toggled the same way, with button and icon set to the requested state at
			// once.
			if(wifiManager.isWifiEnabled())
			{
				wifiManager.setWifiEnabled(false);
				wifiButton.setBackgroundResource(R.drawable.wifi_off);
				wifiIcon.setBackgroundResource(R.drawable.chrgnone);
			}
			else
			{
				wifiManager.setWifiEnabled(true);
				wifiButton.setBackgroundResource(R.drawable.wifi_on);
				wifiIcon.setBackgroundResource(R.drawable.wifi);
			}
			break;
		}
	}

	/**
	 * Only logs a successful capture; the photo itself was already written to the file chosen in
	 * the camera handler.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Compares against the field, because the parameter of the same name shadows it inside
		// this method.
		if (requestCode == this.requestCode) {
			if (resultCode == RESULT_OK) { 
				Log.d("CameraDemo", "Pic saved");
			}
		}
	}

	/**
	 * Returns false for every key without calling super.onKeyDown, so Activity's default key-down
	 * handling, including its handling of the back key, is skipped.
	 */
	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event) 
	{
		return false;
	}

	/**
	 * Opens after too many misses. The dialog cannot be dismissed by back or outside touches, only
	 * by its own buttons. A correct security answer resets failedAttempts and shows the stored
	 * passcode in a second dialog.
	 */
	public final void showSecurityDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final ColorDrawable draw=new ColorDrawable(Color.TRANSPARENT);
		dialog.getWindow().setBackgroundDrawable(draw);
		dialog.setContentView(R.layout.fogratepasscodeafterfivetime);
		Button btn_ok = (Button) dialog.findViewById(R.id.btn_okk);
		Button btn_Clear = (Button) dialog.findViewById(R.id.btn_Cancell);
		final EditText input = (EditText)dialog.findViewById(R.id.personalnamee);
		TextView Questions =(TextView)dialog.findViewById(R.id.Questionss);

		// Shows the question saved in PreferenceStore; the answer is checked against
		// PreferenceStore.getAnswer when OK is pressed.
		Questions.setText(PreferenceStore.getQuestion(appContext));
		input.setHint(R.string.your_security_answer);

		btn_ok.setOnClickListener(new View.OnClickListener() { 
			@Override 
			public void onClick(View v) { 
				String realAnswer=PreferenceStore.getAnswer(appContext);
				// An exact string match is required. An empty field and a wrong answer get
				// separate toasts, and neither changes failedAttempts.
				if(input.getText().toString().equals(realAnswer))
				{ 
					// Resetting the counter here means the next wrong entry counts from 1 again,
					// so with a limit of 5 it takes five more misses to reopen this dialog.
					failedAttempts=0;
					dialog.dismiss(); 
					// This local dialog shadows the outer one already dismissed above; it is
					// cancelable, unlike the question dialog.
					final Dialog dialog = new Dialog(LockScreenActivity.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					final ColorDrawable draw=new ColorDrawable(Color.TRANSPARENT);
					dialog.getWindow().setBackgroundDrawable(draw);
					dialog.setContentView(R.layout.showpasscode);
					TextView P1=(TextView)dialog.findViewById(R.id.Passcode1);
					TextView P2=(TextView)dialog.findViewById(R.id.Passcode2);
					TextView P3=(TextView)dialog.findViewById(R.id.Passcode3);
					TextView P4=(TextView)dialog.findViewById(R.id.Passcode4);

					// Shows the four stored digits in order so they can be typed on the keypad;
					// this dialog does not unlock the screen by itself.
					P1.setText(""+PreferenceStore.getSlotA(appContext));
					P2.setText(""+PreferenceStore.getSlotB(appContext));
					P3.setText(""+PreferenceStore.getSlotC(appContext));
					P4.setText(""+PreferenceStore.getSlotD(appContext));

					dialog.setCancelable(true);
					dialog.show();

				}
				else if(input.getText().toString().equals(""))
				{
					// An empty answer only prompts for input.
					Toast.makeText(getApplicationContext(), R.string.please_enter_answer, Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(getApplicationContext(), R.string.worng_security_answer, Toast.LENGTH_SHORT).show();
				}
			}
		});
		btn_Clear.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) { 
				dialog.dismiss();
			}
		});

		// Not cancelable: the dialog closes only through its OK path on a correct answer or its
		// cancel button.
		dialog.setCancelable(false);
		dialog.show();
	}
}
