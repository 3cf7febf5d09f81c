/*
 * Previews a clock-style background and saves that style when the user confirms it. The launching
 * intent's "id" extra chooses the drawable taken from backgroundIds. When OK is pressed, the same
 * value is written with PreferenceStore.setClockStyle. Cancel closes the screen without saving.
 */
package com.galrebex.waterfall.locker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

public class ImageseeActivity extends Activity {
	int imageIndex;
	ImageView imageView;
	Context context;
	Button okButton;
	Button cancelButton;
	/**
	 * Holds a single drawable, so the "id" extra must be 0 for the lookup in onCreate.
	 */
	private int[] backgroundIds = new int[] { R.drawable.backselection };
	Animation alphaAnimation;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.imagesee);
		context = this;
		// getExtras() returns null when the intent carries no extras, so the starter must put "id"
		// on it.
		Bundle bundle = getIntent().getExtras();
		imageIndex = bundle.getInt("id");
		imageView = (ImageView) findViewById(R.id.imageView1);
		okButton = (Button) findViewById(R.id.OK);
		cancelButton = (Button) findViewById(R.id.Cancel_btn_ho_bhai);
		imageView.setBackgroundResource(backgroundIds[imageIndex]);
		alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_alpha);
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				view.startAnimation(alphaAnimation);
				// The style is written with commit() before finish(), so it is on disk by the time
				// this screen closes.
				PreferenceStore.setClockStyle(context, imageIndex);
				finish();
				
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				view.startAnimation(alphaAnimation);
				finish();
				
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	protected void onRestart() {
		super.onRestart();

	}

}
