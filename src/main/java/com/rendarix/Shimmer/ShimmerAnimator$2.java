package com.rendarix.Shimmer;

import com.rendarix.Shimmer.ShimmerHelper.AnimationSetupCallback;

/**
 * Defers the start runnable until the view signals it is ready for animation setup.
 */
public final class ShimmerAnimator$2 implements AnimationSetupCallback {
	final ShimmerAnimator shimmerAnimator;
	private final Runnable runnable;
	public ShimmerAnimator$2(ShimmerAnimator shimmerAnimator, Runnable runnable){
		this.shimmerAnimator = shimmerAnimator;
		this.runnable = runnable;
	}
	@Override
	public final void onSetupAnimation()
	{
		this.runnable.run();
	}
}
