package com.rendarix.Shimmer;

import com.rendarix.Shimmer.ShimmerHelper.AnimationSetupCallback;

/**
 * Views animated by ShimmerAnimator$1 are cast to this type.
 */
public interface ShimmerView {
	void setShimmering(boolean isShimmering);
	boolean isShimmering();
	void setAnimationSetupCallback(AnimationSetupCallback animationSetupCallback);
}
