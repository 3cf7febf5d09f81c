/*
 * Confirms a four-digit passcode: a custom keypad fills four single-digit fields in order, and OK
 * compares them with four digits passed in the starting intent. A match saves the digits through
 * PreferenceStore slots A to D and closes the screen, while a mismatch or a partly filled form
 * only shows a toast. onCreate also picks the screen background, either a stored photo or a
 * default drawable, and loads an AdMob interstitial. showAd, called from OK, Cancel and back,
 * rotates between that interstitial, StartApp interstitials and a StartApp rewarded video, using
 * counters kept in RewardPrefs.
 */
package com.galrebex.waterfall.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class Conformpasscode extends Activity{
	/**
	 * P1 to P4 are written only by the digit buttons below, so each holds either empty text or one
	 * digit, and the lowest-numbered empty field is always the next one filled.
	 */
	EditText P1,P2,P3,P4;
	Button One,Two,Three,Four,Five,Six,Seven,Eight,Nine,Zero,Back_OK,Cancel;
	SharedPreferences prefs;
	InterstitialAd interstitialAd;
	Context context;
	PhotoDbHelper imgdb;
	Animation anm;
	LinearLayout imagelayout;
    ImageView pinImage;
/**
 * These are the expected digits read from the intent extras in onCreate. The OK handler compares
 * each field's text with them by string equality.
 */
String p1,p2,p3,p4;
	/**
	 * Threshold for the interstitial counter in RewardPrefs; showAd resets the counter when it
	 * reaches this value.
	 */
	int interstitialEvery = 3;
	/**
	 * The rewarded video is tried only when the StartApp reward counter equals this value, so six
	 * StartApp interstitials must be received between rewarded attempts.
	 */
	int rewardedEvery = 6;
	int nativeEvery = 3;
	
	
	/**
	 * Reused for every StartApp interstitial requested in the last branch of showAd; the rewarded
	 * path builds its own StartAppAd instead.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
	/**
	 * Holds the first native ad received by adListener. It stays null until one arrives, and while
	 * it is null freeAppClick does nothing.
	 */
	private NativeAdDetails ad = null;
	private ImageView adImg = null;
	private TextView adText = null;
        /**
         * Only index 0 is read, as the default background for imagelayout.
         */
        private int[] IMAGE_IDS =
                {
                R.drawable.background };	
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The StartAppAd fields were created at construction, but they load ads only later in
        // showAd, after this initialisation.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.conformpasscode);

       
        StartAppAd.disableSplash();

                // Exceptions while building or loading the AdMob interstitial are caught and
                // ignored, so the rest of onCreate still runs. The load is asynchronous, and
                // isLoaded in showAd turns true only once it completes.
                try {
			AdRequest adRequest = new AdRequest.Builder()
		.build();
		                   interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getResources().getString(R.string.inter));
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new AdListener() {
				public void onAdLoaded () {
					
				}
				public void onAdFailedToLoad(int errorCode) {
				}
			});
			} catch (Exception e) {}
    
        
        context=Conformpasscode.this;
        
        imgdb = new PhotoDbHelper(this);
	    anm = AnimationUtils.loadAnimation(context,R.anim.anim_alpha);
	  
	  
        
        // The launching intent must carry extras P1 to P4 as strings. A missing key gives null,
        // which never equals a field's text, so OK then reports a wrong passcode even with all
        // fields filled.
        Intent i = getIntent();
         p1 = i.getExtras().getString("P1");
     
         p2 = i.getExtras().getString("P2");
        
         p3 = i.getExtras().getString("P3");
        
         p4 = i.getExtras().getString("P4");
        
        
        
        
        
imagelayout = (LinearLayout) findViewById(R.id.mainbghobhai);
		 pinImage = (ImageView) findViewById(R.id.imageaavene);
        
        P1 = (EditText)findViewById(R.id.P1);
        
        
        P2 = (EditText)findViewById(R.id.P2);
       
        
        P3 = (EditText)findViewById(R.id.P3);
        
        
        P4 = (EditText)findViewById(R.id.P4);

	One = (Button)findViewById(R.id.One);

	Two = (Button)findViewById(R.id.Two);
	
	Three = (Button)findViewById(R.id.Three);
	
	Four = (Button)findViewById(R.id.Four);

	Five = (Button)findViewById(R.id.Five);

	Six = (Button)findViewById(R.id.Six);

	Seven = (Button)findViewById(R.id.Seven);

	Eight = (Button)findViewById(R.id.Eight);

	Nine = (Button)findViewById(R.id.Nine);

	Zero = (Button)findViewById(R.id.Zero);

	Back_OK = (Button)findViewById(R.id.Back_OK);
	
	Cancel = (Button)findViewById(R.id.Kalose);
	
	// The int stored under key "edit" in this file decides below whether a saved photo is used as
	// the background.
	prefs = getSharedPreferences("bloodpressure", MODE_PRIVATE);

		int clockmode = PreferenceStore.getClockStyle(context);

		// Clock style 222 selects the photo path. A nonzero "edit" value loads the bytes from
		// PhotoDbHelper, while a zero value sets nothing here and leaves the layout's own
		// background. Every other style uses IMAGE_IDS[0].
		switch (clockmode) {
		case 222:

			int fromcamera = prefs.getInt("edit", 0);

			if (fromcamera != 0) {

				try {
					byte[] bb = imgdb.getPhotoBytes();

					


					// A null result leaves the background unchanged rather than falling back to
					// the default.
					if (bb != null) {
						imagelayout.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeByteArray(bb, 0,
								bb.length)));

				
					}
					// the default background is only applied when reading the photo fails
					break;

				} catch (Exception e) {
					// Any exception from reading or decoding the photo shows this toast and then
					// falls through to the default background below.
					Toast.makeText(getApplicationContext(),R.string.your_selected_image_is_so_large, Toast.LENGTH_SHORT).show();
				}
				imagelayout.setBackgroundResource(IMAGE_IDS[0]);

			}
			break;

		default:

				imagelayout.setBackgroundResource(IMAGE_IDS[0]);
			break;
		}

	
	
	
	// Each digit button runs the same chain: it writes its digit into the first empty field among
	// P1 to P4 and sets pinImage to lo1 to lo4 for the count of digits entered. For example,
	// pressing 7 and then 3 gives P1 "7", P2 "3" and pinImage lo2. Once all four are filled,
	// further presses change nothing.
	One.setOnClickListener(new OnClickListener()
	{	
		public void onClick(View v)
		{
			if(P1.getText().toString().equals(""))
			{
				P1.setText("1");
				pinImage.setBackgroundResource(R.drawable.lo1);
				
			}
			else if(P2.getText().toString().equals(""))
			{
				pinImage.setBackgroundResource(R.drawable.lo2);
				P2.setText("1");
				
			}
			else if(P3.getText().toString().equals(""))
			{
				pinImage.setBackgroundResource(R.drawable.lo3);
				P3.setText("1");
				
			}
			else if(P4.getText().toString().equals(""))
			{
				pinImage.setBackgroundResource(R.drawable.lo4);
				P4.setText("1");
				
			}
		}
	});		
	
Two.setOnClickListener(new OnClickListener()
{	
	@Override
	public void onClick(View v) {
		
		if(P1.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo1);
			P1.setText("2");
			
		}
		else if(P2.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo2);
			P2.setText("2");
			
		}
		else if(P3.getText().toString().equals(""))
		{
			
			pinImage.setBackgroundResource(R.drawable.lo3);
			P3.setText("2");
			
		}
		else if(P4.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo4);
			P4.setText("2");
			
		}

	}
});		
	
	Three.setOnClickListener(new OnClickListener()
{	
		public void onClick(View v)
		{
		if(P1.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo1);
			P1.setText("3");
			
		}
		else if(P2.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo2);
			P2.setText("3");
			
		}
		else if(P3.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo3);
			P3.setText("3");
			
		}
		else if(P4.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo4);
			P4.setText("3");
			
		}
	}
		});
	
	
	
	Four.setOnClickListener(new OnClickListener()
{	
		public void onClick(View v)
		{
		if(P1.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo1);
			P1.setText("4");
			
		}
		else if(P2.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo2);
			P2.setText("4");
			
		}
		else if(P3.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo3);
			P3.setText("4");
			
		}
		else if(P4.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo4);
			P4.setText("4");
			
		}
	}
		});


	
	Five.setOnClickListener(new OnClickListener()
{	
		public void onClick(View v)
		{
		if(P1.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo1);
			P1.setText("5");
			
		}
		else if(P2.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo2);
			P2.setText("5");
			
		}
		else if(P3.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo3);
			P3.setText("5");
			
		}
		else if(P4.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo4);
			P4.setText("5");
			
		}
	}
		});
	
	
	
	Six.setOnClickListener(new OnClickListener()
{	
		public void onClick(View v)
		{
		if(P1.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo1);
			P1.setText("6");
			
		}
		else if(P2.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo2);
			P2.setText("6");
			
		}
		else if(P3.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo3);
			P3.setText("6");
			
		}
		else if(P4.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo4);
			P4.setText("6");
			
		}
	}
		});
	
	
	

	Seven.setOnClickListener(new OnClickListener()
{	
		public void onClick(View v)
		{
		if(P1.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo1);
			P1.setText("7");
			
		}
		else if(P2.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo2);
			P2.setText("7");
			
		}
		else if(P3.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo3);
			P3.setText("7");
			
		}
		else if(P4.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo4);
			P4.setText("7");
			
		}
	}
		});
	
	

	Eight.setOnClickListener(new OnClickListener()
{	
		public void onClick(View v)
		{
		if(P1.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo1);
			P1.setText("8");
			
		}
		else if(P2.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo2);
			P2.setText("8");
			
		}
		else if(P3.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo3);
			P3.setText("8");
			
		}
		else if(P4.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo4);
			P4.setText("8");
			
		}
	}
		});
	
	

	Nine.setOnClickListener(new OnClickListener()
{	
		public void onClick(View v)
		{
		if(P1.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo1);
			P1.setText("9");
			
		}
		else if(P2.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo2);
			P2.setText("9");
			
		}
		else if(P3.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo3);
			P3.setText("9");
			
		}
		else if(P4.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo4);
			P4.setText("9");
			
		}
	}
		});
	
	
	

	// Zero follows the same order. Its "0" stays text, so it matches an expected digit only when
	// that extra is exactly "0".
	Zero.setOnClickListener(new OnClickListener()
{	
		public void onClick(View v)
		{
		if(P1.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo1);
			P1.setText("0");
			
		}
		else if(P2.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo2);
			P2.setText("0");
			
		}
		else if(P3.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo3);
			P3.setText("0");
			
		}
		else if(P4.getText().toString().equals(""))
		{
			pinImage.setBackgroundResource(R.drawable.lo4);
			P4.setText("0");
			
		}
	}
		});

	
	
	
	Back_OK.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(final View v) {
			
			// The ad is requested before the form is checked, so every OK press moves the ad
			// counters whether or not the passcode matches.
			showAd();
			
			v.startAnimation(anm);
			
			// A form with any empty field, wholly or partly unfilled, gets the enter-a-passcode
			// message and is not compared.
			if(P1.getText().toString().equals("") || P2.getText().toString().equals("")|| P3.getText().toString().equals("") || P4.getText().toString().equals(""))
			{
				Toast.makeText(getApplicationContext(),R.string.please_enterd_new_passcode, Toast.LENGTH_SHORT).show();
			}
			else if((P1.getText().toString().equals(p1) && P2.getText().toString().equals(p2)&& P3.getText().toString().equals(p3) && P4.getText().toString().equals(p4)))
			{

				// All four fields are filled here, each with a single digit from the keypad
				// buttons, so parseInt yields 0 to 9. For example, "0" is stored as 0.
				int i1=Integer.parseInt(P1.getText().toString());
				int i2=Integer.parseInt(P2.getText().toString());
				int i3=Integer.parseInt(P3.getText().toString());
				int i4=Integer.parseInt(P4.getText().toString());
				

			
				
				// Digits are saved in field order, P1 to slot A through P4 to slot D, before the
				// screen closes.
				PreferenceStore.setSlotA(context, i1);
				PreferenceStore.setSlotB(context, i2);
				PreferenceStore.setSlotC(context, i3);
				PreferenceStore.setSlotD(context, i4);
				
				// No result is set before finishing, so the caller gets no explicit success signal
				// from this activity.
				finish();

				}
			else {

					Toast.makeText(getApplicationContext(),R.string.sorry_you_enterd_wrong_passcode, Toast.LENGTH_SHORT).show();

					    }
				
				

		}
	});
	
	Cancel.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(final View v) {
			
			
			
			showAd();
			
			v.startAnimation(anm);
			
			// Cancel resets pinImage to lo and closes without writing any PreferenceStore slot.
			pinImage.setBackgroundResource(R.drawable.lo);
			
			finish();

		}
	});

	
    }
       

	@Override
	public void onBackPressed() {

		// Back also requests an ad before the activity closes, using the same counters as OK and
		// Cancel.
		showAd();
		
		super.onBackPressed();

	}
	
	  @Override
	    protected void onRestart() {
	    
		  
		  super.onRestart();
	    }

	
	/**
	 * Every call shows at most one ad. If the AdMob interstitial is loaded it always wins, and the
	 * StartApp paths only run when it is not. The interstitial counter cycles 0, 1, 2, 3 and
	 * then back to 0, which takes interstitialEvery (3) + 1 shows per cycle.
	 */
	final void showAd() {
		// Only onCreate loads the AdMob interstitial, and it is no longer loaded after being
		// shown, so later calls in this activity fall through to the StartApp branches.
		if (interstitialAd.isLoaded()) {
			// Both cases show the interstitial. Below the threshold the count is incremented and
			// MitSplashShown is cleared to 0, and at the threshold the count is reset. For
			// example, counts 0, 1 and 2 become 1, 2 and 3, and a show at 3 resets it to 0.
			if (RewardPrefs.getInterstitialCount(context) == interstitialEvery) {
				interstitialAd.show();
				RewardPrefs.setInterstitialCount(context, 0);
			} else{
				interstitialAd.show();
				RewardPrefs.setMitSplashShown(context, 0);
				RewardPrefs.setInterstitialCount(context, RewardPrefs.getInterstitialCount(context)+1);
			}
		} else if (RewardPrefs.getRewardCount(context) == rewardedEvery) {
			final StartAppAd ad = new StartAppAd(this);
			ad.setVideoListener(new VideoListener() {
				public void onVideoCompleted() {
				}
			});
			ad.loadAd(StartAppAd.AdMode.REWARDED_VIDEO,
					new AdEventListener() {
						@Override
						public void onReceiveAd(Ad receivedAd) {
							ad.showAd();
							RewardPrefs.setRewardCount(context, 0);
						}
						@Override
						public void onFailedToReceiveAd(Ad receivedAd) {
						}
					});			
		}
			else
		{

			startAppAd.loadAd(new AdEventListener() {
				@Override
				public void onReceiveAd(Ad receivedAd) {
					// The counters change only after an ad arrives, so a failed StartApp load
					// leaves both the reward and MitSplashShown counts unchanged.
					startAppAd.showAd();
					RewardPrefs.setRewardCount(context, RewardPrefs.getRewardCount(context)+1);
					RewardPrefs.setMitSplashShown(context, RewardPrefs.getMitSplashShown(context)+1);
				}
				@Override
				public void onFailedToReceiveAd(Ad receivedAd) {
				}
			});

	}
	
    }
	/**
	 * Forwards a click to the first native ad received; before one arrives the call has no effect.
	 */
	public void freeAppClick(View v) {
		if (ad != null)
			ad.sendClick(this);
	}
	
	/**
	 * Takes the first native ad from startAppNativeAd, records an impression and shows its image
	 * and title, but only when both adImg and adText are set. An empty list keeps whatever ad was
	 * stored earlier, which then gets another impression.
	 */
	private AdEventListener adListener = new AdEventListener() {
		@Override
		public void onReceiveAd(Ad receivedAd) {
			ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
			if (ads.size() > 0) {
				ad = ads.get(0);
			}
			if (ad != null) {
				ad.sendImpression(Conformpasscode.this);
				if (adImg != null && adText != null) {
					adImg.setEnabled(true);
					adText.setEnabled(true);
					adImg.setImageBitmap(ad.getImageBitmap());
					adText.setText(ad.getTitle());
				}
			}
		}

		@Override
		public void onFailedToReceiveAd(Ad receivedAd) {
			// The error text appears only when adText is set, and adImg is left untouched on
			// failure.
			if (adText != null)
				adText.setText("Error while loading Native Ad");
		}
	};
}
