package com.rendarix.Shimmer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;

/**
 * Reads the view width, so it must run after layout. With a width of 0, startX and endX are both
 * 0.
 */
public final class ShimmerAnimator$1 implements Runnable {
	
	final ShimmerAnimator shimmerAnimator;
	private final View view;

	public ShimmerAnimator$1(ShimmerAnimator shimmerAnimator, View view)
	{	
	    this.shimmerAnimator = shimmerAnimator;
	    this.view = view;
	}

	@Override
	public final void run() {
		float endX;
		float startX;
		final float zero = 0.0F;

		((ShimmerView)view).setShimmering(true);

		if (shimmerAnimator.direction == 1)
		{
			 startX = view.getWidth();
			 endX = zero;
		}
		
		else 
		{
			startX = zero;
			endX = view.getWidth();
		}

		// ObjectAnimator drives a setGradientX(float) setter on the view. The view must also
		// implement ShimmerView or the casts throw.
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

				// postInvalidateOnAnimation exists only from API 16.
				if (Build.VERSION.SDK_INT < 16)
					view.postInvalidate();
				else 
					view.postInvalidateOnAnimation();

				// Cleared so that a null animator means no shimmer is running.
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


		// Added after the internal listener, so it is notified after it.
		if (shimmerAnimator.listener != null)
			shimmerAnimator.animator.addListener(shimmerAnimator.listener);

		shimmerAnimator.animator.start();
	}
}
