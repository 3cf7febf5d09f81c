/*
 * First step of choosing a new four-digit passcode: a keypad screen fills four one-digit boxes and
 * hands them on to the Conformpasscode screen. onCreate binds the views and picks a background. It
 * then wires each digit button to write its digit into the first empty box and swap the progress
 * image to show how many boxes are full. The OK button forwards the four box texts as extras P1 to
 * P4 and finishes this activity, while Cancel only finishes it. No passcode is saved in this
 * class.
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
import android.widget.Toast;

public class addnewpasscode extends Activity {

	/**
	 * Alpha animation played on OK and Cancel as press feedback; the digit buttons do not use it.
	 */
	Animation clickAnimation;
	/**
	 * Progress indicator. Its drawable, lo1 to lo4, shows how many boxes are filled, and lo is set
	 * on cancel.
	 */
	ImageView pinImage;
	Context context;
	PhotoDbHelper dbHelper;
	/**
	 * Separate preferences file, read here only for the "edit" flag that gates the photo
	 * background.
	 */
	SharedPreferences prefs;
	LinearLayout backgroundLayout;

	/**
	 * The single default background, used whenever no stored photo is applied.
	 */
	private int[] backgroundResIds = { R.drawable.background };

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.addnewpasscode);
		// Stored before the animation load and the clock-style check, because both take it as
		// their Context.
		context = this;
		dbHelper = new PhotoDbHelper(this);
		clickAnimation = AnimationUtils.loadAnimation(context,
				R.anim.anim_alpha);
		// Must be looked up before the background logic below, which sets its drawable.
		backgroundLayout = (LinearLayout) findViewById(R.id.mainbghobhai);

		pinImage = (ImageView) findViewById(R.id.imageaavene);
		pinBox1 = (EditText) findViewById(R.id.P1);
		pinBox2 = (EditText) findViewById(R.id.P2);
		pinBox3 = (EditText) findViewById(R.id.P3);
		pinBox4 = (EditText) findViewById(R.id.P4);
		this.buttonOne = (Button) this.findViewById(R.id.One);
		this.buttonTwo = (Button) this.findViewById(R.id.Two);
		this.buttonThree = (Button) this.findViewById(R.id.Three);
		this.buttonFour = (Button) this.findViewById(R.id.Four);
		this.buttonFive = (Button) this.findViewById(R.id.Five);
		this.buttonSix = (Button) this.findViewById(R.id.Six);
		this.buttonSeven = (Button) this.findViewById(R.id.Seven);
		this.buttonEight = (Button) this.findViewById(R.id.Eight);
		this.buttonNine = (Button) this.findViewById(R.id.Nine);
		this.buttonZero = (Button) this.findViewById(R.id.Zero);
		this.buttonBackOk = (Button) this.findViewById(R.id.Back_OK);
		this.buttonCancel = (Button) this.findViewById(R.id.Kalose);
		prefs = getSharedPreferences("bloodpressure", MODE_PRIVATE);

		// Only clock style 222 allows a stored photo as the background; any other style gets the
		// default image.
		if (PreferenceStore.getClockStyle(context) == 222)

		{

			// With style 222 but the "edit" flag at 0 (including never set), no background is set
			// here and the layout's own one stays.
			if ((prefs.getInt("edit", 0) != 0)) {
				try {
					byte[] b;

					// Uses the photo from the last stored row. A null result means the table is
					// empty, and the background is left unchanged.
					b = dbHelper.getPhotoBytes();
					if (b != null) {
						// Any Exception thrown while reading or decoding falls through to the
						// catch below.
						backgroundLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeByteArray(b, 0, b.length)));
					}
				} catch (Exception e) {
					// Fallback: tell the user the image could not be used, then apply the default
					// background.
					Toast.makeText(getApplicationContext(),
							R.string.your_selected_image_is_so_large,
							Toast.LENGTH_SHORT).show();
					backgroundLayout.setBackgroundResource(backgroundResIds[0]);
				}
			}

		} else {

			backgroundLayout.setBackgroundResource(backgroundResIds[0]);

		}
		// TO ENTER THE VALUE TO EDIT TEXT BY HITTING BUTTONS ONE . . NINE ON
		// KEYPAD
		this.buttonOne.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Boxes fill strictly left to right, so the first empty box takes the digit. For
				// example, pressing 1, 2, 1 leaves P1=1, P2=2, P3=1 and shows lo3. Once all four
				// boxes are full, further presses are ignored.
				if (pinBox1.getText().toString().equals("")) {
					pinBox1.setText("1");
					// Unlike the other digit buttons, this one sets the text before the image; the
					// order does not change the result.
					pinImage.setBackgroundResource(R.drawable.lo1);
				} else if (pinBox2.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo2);
					pinBox2.setText("1");
				} else if (pinBox3.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo3);
					pinBox3.setText("1");
				} else if (pinBox4.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo4);
					pinBox4.setText("1");
				}
			}
		});

		// Same fill rule as button one, writing 2. The remaining digit buttons repeat it with
		// their own digit.
		buttonTwo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (pinBox1.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo1);
					pinBox1.setText("2");
				} else if (pinBox2.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo2);
					pinBox2.setText("2");
				} else if (pinBox3.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo3);
					pinBox3.setText("2");
				} else if (pinBox4.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo4);
					pinBox4.setText("2");
				}
			}
		});

		buttonThree.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (pinBox1.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo1);
					pinBox1.setText("3");
				} else if (pinBox2.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo2);
					pinBox2.setText("3");
				} else if (pinBox3.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo3);
					pinBox3.setText("3");
				} else if (pinBox4.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo4);
					pinBox4.setText("3");
				}
			}
		});

		buttonFour.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (pinBox1.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo1);
					pinBox1.setText("4");
				} else if (pinBox2.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo2);
					pinBox2.setText("4");
				} else if (pinBox3.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo3);
					pinBox3.setText("4");
				} else if (pinBox4.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo4);
					pinBox4.setText("4");
				}
			}
		});

		buttonFive.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (pinBox1.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo1);
					pinBox1.setText("5");
				} else if (pinBox2.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo2);
					pinBox2.setText("5");
				} else if (pinBox3.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo3);
					pinBox3.setText("5");
				} else if (pinBox4.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo4);
					pinBox4.setText("5");
				}
			}
		});

		buttonSix.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (pinBox1.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo1);
					pinBox1.setText("6");
				} else if (pinBox2.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo2);
					pinBox2.setText("6");
				} else if (pinBox3.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo3);
					pinBox3.setText("6");
				} else if (pinBox4.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo4);
					pinBox4.setText("6");
				}
			}
		});

		buttonSeven.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (pinBox1.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo1);
					pinBox1.setText("7");
				} else if (pinBox2.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo2);
					pinBox2.setText("7");
				} else if (pinBox3.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo3);
					pinBox3.setText("7");
				} else if (pinBox4.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo4);
					pinBox4.setText("7");
				}
			}
		});

		buttonEight.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (pinBox1.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo1);
					pinBox1.setText("8");
				} else if (pinBox2.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo2);
					pinBox2.setText("8");
				} else if (pinBox3.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo3);
					pinBox3.setText("8");
				} else if (pinBox4.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo4);
					pinBox4.setText("8");
				}
			}
		});

		buttonNine.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (pinBox1.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo1);
					pinBox1.setText("9");
				} else if (pinBox2.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo2);
					pinBox2.setText("9");
				} else if (pinBox3.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo3);
					pinBox3.setText("9");
				} else if (pinBox4.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo4);
					pinBox4.setText("9");
				}
			}
		});

		// Zero is a real digit here: "0" fills a box like any other and counts toward the four.
		buttonZero.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (pinBox1.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo1);
					pinBox1.setText("0");
				} else if (pinBox2.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo2);
					pinBox2.setText("0");
				} else if (pinBox3.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo3);
					pinBox3.setText("0");
				} else if (pinBox4.getText().toString().equals("")) {
					pinImage.setBackgroundResource(R.drawable.lo4);
					pinBox4.setText("0");
				}
			}
		});
		// OK BUTTON . . . PASSES THE ENTERED DIGITS ON TO THE CONFIRM SCREEN
		this.buttonBackOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The animation starts before the check, so the feedback plays even when the toast
				// rejects the press.
				v.startAnimation(clickAnimation);
				// Only the all-empty case is rejected. As soon as one box has a digit, the entries
				// are forwarded, and any empty boxes travel as empty strings.
				if (pinBox1.getText().toString().equals("")
						&& pinBox2.getText().toString().equals("")
						&& pinBox3.getText().toString().equals("")
						&& pinBox4.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(),
							R.string.please_enterd_new_passcode,
							Toast.LENGTH_SHORT).show();
				} else {
					// Nothing is stored here; the digits travel only as extras P1 to P4 in this
					// intent.
					Intent in = new Intent(addnewpasscode.this,
							Conformpasscode.class);
					in.putExtra("P1", pinBox1.getText().toString());
					in.putExtra("P2", pinBox2.getText().toString());
					in.putExtra("P3", pinBox3.getText().toString());
					in.putExtra("P4", pinBox4.getText().toString());
					// CLEAR_TOP closes any activities above an existing Conformpasscode instance
					// in the task. finish() removes this screen so that Back does not return to
					// the keypad.
					in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(in);
					finish();
				}

			}
		});

		// TO GO TO PREVIOUS ACTIVITY
		this.buttonCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(clickAnimation);
				// Resets the indicator to the empty image before closing; the entered digits are
				// discarded along with the activity.
				pinImage.setBackgroundResource(R.drawable.lo);
				finish();
			}
		});

	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	// area to declare the widget
	Button buttonOne, buttonTwo, buttonThree, buttonFour, buttonFive,
			buttonSix, buttonSeven, buttonEight, buttonNine, buttonZero,
			buttonBackOk, buttonCancel;
	/**
	 * Four one-digit boxes in entry order; their texts become extras P1 to P4.
	 */
	EditText pinBox1, pinBox2, pinBox3, pinBox4;

}
