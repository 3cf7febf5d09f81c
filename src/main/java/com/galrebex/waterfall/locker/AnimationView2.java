/*
 * Passes ww2 to AnimationView1's protected constructor, which decodes it and loops it scaled over
 * the view.
 */
package com.galrebex.waterfall.locker;

import android.content.Context;
import android.util.AttributeSet;

/** Plays the waterfall ww2. */
public class AnimationView2 extends AnimationView1 {

	public AnimationView2(Context context, AttributeSet attrs) {
		super(context, attrs, R.drawable.ww2);
	}
}
