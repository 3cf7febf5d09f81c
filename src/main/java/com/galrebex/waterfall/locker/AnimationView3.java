/*
 * Passes ww3 to AnimationView1's protected constructor, which decodes it and loops it scaled over
 * the view.
 */
package com.galrebex.waterfall.locker;

import android.content.Context;
import android.util.AttributeSet;

/** Plays the waterfall ww3. */
public class AnimationView3 extends AnimationView1 {

	public AnimationView3(Context context, AttributeSet attrs) {
		super(context, attrs, R.drawable.ww3);
	}
}
