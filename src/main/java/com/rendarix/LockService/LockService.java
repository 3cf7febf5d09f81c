/*
 * Keeps a background service running that, each time the screen turns off, either swaps the system
 * keyguard for LockScreenActivity or restores the keyguard, depending on the lock setting read
 * from PreferenceStore. onCreate builds the activity intent, registers both screen receivers and
 * obtains a KeyguardLock, all of which the screen-off receiver then uses. onDestroy unregisters
 * the receivers and starts the service again, while START_STICKY asks the system to recreate it
 * after it is killed.
 */
package com.rendarix.LockService;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.galrebex.waterfall.locker.LockScreenActivity;
import com.galrebex.waterfall.locker.PreferenceStore;

@SuppressWarnings("deprecation")
public class LockService extends Service {
	/**
	 * The field initializer runs at construction, so appContext is the service itself; the
	 * receiver reads the lock setting through it.
	 */
	Context appContext = this;
	private KeyguardManager.KeyguardLock keyguardLock = null;
	private KeyguardManager keyguardManager = null;
	private Intent lockActivityIntent;

	private BroadcastReceiver screenOffReceiver	= new BroadcastReceiver(){
		@Override
		public final void onReceive(Context context, Intent intent) {			
			final String action = intent.getAction();
	        if(action.equals(Intent.ACTION_SCREEN_OFF)|| action.equals(Intent.ACTION_SCREEN_ON)){
	        	if(PreferenceStore.isLockOn(appContext)){
	        	// The system keyguard is turned off before the custom lock activity is shown in
	        	// its place.
	        	keyguardLock.disableKeyguard();
	    		startActivity(lockActivityIntent);
	        }
	        // With the lock off, the system keyguard is enabled again.
	        else keyguardLock.reenableKeyguard();
	        }
		}   
	};
	
	private BroadcastReceiver screenOnReceiver	= new BroadcastReceiver(){
		@Override
		public final void onReceive(Context context, Intent intent) {			
			final String action = intent.getAction();
	        if(action.equals(Intent.ACTION_SCREEN_ON)){
	        }	    				      
		}   
	};

	 
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
	@Override
	public void onCreate(){
		super.onCreate();
		lockActivityIntent = new Intent(this, LockScreenActivity.class);
		// NEW_TASK is required because the activity is started from a service, which has no task
		// of its own.
		lockActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		IntentFilter screenOnFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		registerReceiver(screenOnReceiver, screenOnFilter);
		IntentFilter screenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenOffReceiver, screenOffFilter);
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		keyguardLock = keyguardManager.newKeyguardLock("zdLock 1");
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		unregisterReceiver(screenOffReceiver);
		unregisterReceiver(screenOnReceiver);
		startService(new Intent(this, LockService.class));	
	} 
}
