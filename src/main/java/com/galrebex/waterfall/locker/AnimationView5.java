/*
 * Passes ww5 to AnimationView1's protected constructor, which decodes it and loops it scaled over
 * the view.
 */
package com.galrebex.waterfall.locker;

import android.content.Context;
import android.util.AttributeSet;

/** Plays the waterfall ww5. */
public class AnimationView5 extends AnimationView1 {

	public AnimationView5(Context context, AttributeSet attrs) {
		super(context, attrs, R.drawable.ww5);
	}
}
