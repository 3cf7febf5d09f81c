/*
 * Holds the settings for a shimmer animation and the runnables that start it. StartAnimation
 * builds an ObjectAnimator that moves the view's gradientX across its width, using the repeat
 * count, duration and delay stored here, and keeps it in the animator field until it ends.
 * StartOnSetup wraps such a runnable as an AnimationSetupCallback so it runs once the view is set
 * up. Views passed in must implement ShimmerView.
 */
package com.rendarix.Shimmer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;

import com.rendarix.Shimmer.ShimmerHelper.AnimationSetupCallback;

public final class ShimmerAnimator {
	public ObjectAnimator animator;
	/**
	 * INFINITE repeats indefinitely, so the end callback runs only when stopped.
	 */
	int repeatCount = ValueAnimator.INFINITE;
	long duration = 1000L;
	long startDelay = 0L;
	Animator.AnimatorListener listener;
	
	/**
	 * A value of 1 sweeps from the right edge to the left; any other value sweeps left to right.
	 */
	int direction;
	
	public ShimmerAnimator(){
		this.direction = 0;
	}

	public static final class StartAnimation implements Runnable {
	
		final ShimmerAnimator shimmerAnimator;
		private final View view;

		public StartAnimation(ShimmerAnimator shimmerAnimator, View view)
		{	
		    this.shimmerAnimator = shimmerAnimator;
		    this.view = view;
		}

		@Override
		public final void run() {
			float endX;
			float startX;

			((ShimmerView)view).setShimmering(true);

			if (shimmerAnimator.direction == 1)
			{
				 // Example: on a 300-pixel-wide view with direction 1, gradientX runs from 300 to
				 // 0 each cycle.
				 startX = view.getWidth();
				 endX = 0;
			}
		
			else 
			{
				startX = 0;
				endX = view.getWidth();
			}

			shimmerAnimator.animator = ObjectAnimator.ofFloat(view, "gradientX", new float[] { startX, endX });
			shimmerAnimator.animator.setRepeatCount(shimmerAnimator.repeatCount);
			shimmerAnimator.animator.setDuration(shimmerAnimator.duration);
			shimmerAnimator.animator.setStartDelay(shimmerAnimator.startDelay);
		
			shimmerAnimator.animator.addListener(new Animator.AnimatorListener() {

				@Override
				public final void onAnimationStart(Animator animation)
				{
				
				}

				@Override
				public final void onAnimationEnd(Animator animation)
				{
					((ShimmerView)view).setShimmering(false);

					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
						view.postInvalidate();
					else 
						view.postInvalidateOnAnimation();

					// After the end, the field stays null until the next run creates a fresh
					// animator.
					shimmerAnimator.animator = null;
				}

				@Override
				public final void onAnimationCancel(Animator animation)
				{		
				}

				@Override
				public final void onAnimationRepeat(Animator animation)
				{
				}
			});


			// The caller's listener is added after the internal one, so on end it is notified
			// after the shimmering flag is cleared.
			if (shimmerAnimator.listener != null)
				shimmerAnimator.animator.addListener(shimmerAnimator.listener);

			shimmerAnimator.animator.start();
		}
	}

	public static final class StartOnSetup implements AnimationSetupCallback {
		final ShimmerAnimator shimmerAnimator;
		private final Runnable runnable;
		public StartOnSetup(ShimmerAnimator shimmerAnimator, Runnable runnable){
			this.shimmerAnimator = shimmerAnimator;
			this.runnable = runnable;
		}
		@Override
		public final void onSetupAnimation()
		{
			this.runnable.run();
		}
	}
}
