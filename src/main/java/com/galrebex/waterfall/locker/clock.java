/*
 * TextView that shows the current time and refreshes itself once per second while attached to a
 * window. Both constructors call init(), which creates the Calendar and registers a settings
 * observer. onAttachedToWindow starts a self-rescheduling tick on a new Handler.
 * onDetachedFromWindow sets the detached flag so the next tick stops, and it unregisters the
 * observer. The format is fixed at "k:mm" (hour 1 to 24, two-digit minutes), and a settings change
 * resets it to that same pattern.
 */
package com.galrebex.waterfall.locker;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

public  class clock extends TextView {

	/**
	 * Checked by each tick. Once it is true, the tick neither updates the text nor schedules
	 * another run.
	 */
	private boolean detached = false;
	private Handler tickHandler;
	private Runnable tickRunnable;
	
	 private  SettingsObserver settingsObserver;
		Calendar calendar;
	    String   timeFormat;

	 public clock(Context context) {
	        super(context);
		 init();
	 }

	 public clock(Context context, AttributeSet attrs) {
	        super(context, attrs);
		 init();
	 }
  
	private void init() {
		if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        
        settingsObserver = new SettingsObserver();
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, settingsObserver);
        
        timeFormat = "k:mm";
        
	}

	@Override
    protected void onAttachedToWindow() {
    	detached = false;
        super.onAttachedToWindow();
        
        tickHandler = new Handler();
        tickRunnable = new Runnable() {
            public void run() {
                if (!detached) {
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    setText(DateFormat.format(timeFormat, calendar));
                    invalidate();
                    // Run again when the next second ticks. If canceled, then the detach
                    // boolean will cause us to leave quietly.
                    long uptime = SystemClock.uptimeMillis();
                    // Aligns the next tick to the next whole second of uptime. At uptime 12345 ms
                    // the delay is 655, so the tick runs at 13000; at exactly 13000 it waits a
                    // full 1000.
                    long delay = 1000 - (uptime % 1000);
                    long futureTime = uptime + delay;
                    tickHandler.postAtTime(tickRunnable, futureTime);
                }
            }
        };
            
        tickRunnable.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending callbacks are not removed, so a tick that is already queued still runs and then
        // exits on this flag.
        detached = true;
        getContext().getContentResolver().unregisterContentObserver(settingsObserver);
    }

    private final class SettingsObserver extends ContentObserver {
        public SettingsObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
           
            timeFormat = "k:mm";
            
        }
            
    }
	 
}
