package com.rendarix.Shimmer;

import com.rendarix.Shimmer.ShimmerHelper.AnimationSetupCallback;

/**
 * Views animated by ShimmerAnimator.StartAnimation are cast to this type.
 */
public interface ShimmerView {
	void setShimmering(boolean isShimmering);
	boolean isShimmering();
	/** Whether the view has been laid out with a size, so that the animation can be set up. */
	boolean isSetUp();
	void setAnimationSetupCallback(AnimationSetupCallback animationSetupCallback);
}
