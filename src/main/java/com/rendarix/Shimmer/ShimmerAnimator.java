package com.rendarix.Shimmer;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public final class ShimmerAnimator {
	public ObjectAnimator animator;
	/**
	 * A value of -1 repeats indefinitely, so the end callback runs only when stopped.
	 */
	int repeatCount = -1;
	long duration = 1000L;
	long startDelay = 0L;
	Animator.AnimatorListener listener;
	
	/**
	 * A value of 1 sweeps right to left. Any other value sweeps left to right.
	 */
	int direction;
	
	public ShimmerAnimator(){
		this.direction = 0;
	}
}
