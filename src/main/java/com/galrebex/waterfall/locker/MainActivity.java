/*
 * Builds the launcher screen from stored settings and writes each change back through
 * PreferenceStore. Each check box shows its stored value and writes on every change, the title box
 * is stored only when its save button is clicked, and the other buttons start set-up screens. The
 * activity is its own click and check-change listener and dispatches on view id. The listeners use
 * the context and titleText fields that onCreate fills, so they rely on onCreate having run first.
 */
package com.galrebex.waterfall.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.rendarix.LockService.LockService;

/**
 * The launcher: starts LockService, opens the set-up screens and sets what the lock screen reads.
 * Back opens the exit screen.
 */
public class MainActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	Context context;
	EditText titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		context = this;
		// Runs on every onCreate; the service is started, not bound, so it can outlive this
		// screen.
		startService(new Intent(context, LockService.class));

		bindSetting(R.id.lock_on, PreferenceStore.isLockOn(context));
		bindSetting(R.id.vibrate_on, PreferenceStore.isVibrateOn(context));
		bindSetting(R.id.key_sound_on, PreferenceStore.isKeySoundOn(context));
		// The box is checked only when the stored value is exactly 1; any other number shows
		// unchecked.
		bindSetting(R.id.analog_clock, PreferenceStore.getAnalogClock(context) == 1);

		titleText = (EditText) findViewById(R.id.title);
		titleText.setText(PreferenceStore.getTitleText(context));
		findViewById(R.id.save_title).setOnClickListener(this);
		findViewById(R.id.new_passcode).setOnClickListener(this);
		findViewById(R.id.security_question).setOnClickListener(this);
		findViewById(R.id.waterfall).setOnClickListener(this);
		findViewById(R.id.clock_style).setOnClickListener(this);
	}

	private void bindSetting(int id, boolean isOn) {
		CheckBox checkBox = (CheckBox) findViewById(id);
		checkBox.setChecked(isOn);
		// Attached after setChecked, so loading the stored value does not write it straight back.
		checkBox.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Ids not listed fall through and change nothing.
		switch (button.getId()) {
		case R.id.lock_on:
			PreferenceStore.setLockOn(context, isChecked);
			break;
		case R.id.vibrate_on:
			PreferenceStore.setVibrateOn(context, isChecked);
			break;
		case R.id.key_sound_on:
			PreferenceStore.setKeySoundOn(context, isChecked);
			break;
		case R.id.analog_clock:
			// The lock screen shows the analog clock for 1.
			PreferenceStore.setAnalogClock(context, isChecked ? 1 : 0);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_title:
			// Typing alone stores nothing; the lock screen sees the new title only after this
			// click.
			PreferenceStore.setTitleText(context, titleText.getText().toString());
			break;
		case R.id.new_passcode:
			startActivity(new Intent(context, addnewpasscode.class));
			break;
		case R.id.security_question:
			startActivity(new Intent(context, forgatepasscode.class));
			break;
		case R.id.waterfall:
			startActivity(new Intent(context, waterfallselectionactivity.class));
			break;
		case R.id.clock_style:
			// ImageseeActivity holds one clock style, index 0.
			startActivity(new Intent(context, ImageseeActivity.class).putExtra("id", 0));
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Exit is started first, then the launcher finishes, so Back replaces this screen rather
		// than returning to it.
		startActivity(new Intent(context, Exit.class));
		finish();
	}
}
