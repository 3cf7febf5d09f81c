/*
 * Passes ww4 to AnimationView1's protected constructor, which decodes it and loops it scaled over
 * the view.
 */
package com.galrebex.waterfall.locker;

import android.content.Context;
import android.util.AttributeSet;

/** Plays the waterfall ww4. */
public class AnimationView4 extends AnimationView1 {

	public AnimationView4(Context context, AttributeSet attrs) {
		super(context, attrs, R.drawable.ww4);
	}
}
