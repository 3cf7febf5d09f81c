/*
 * Keeps all shimmer state in a ShimmerHelper that shares this view's text paint, so the shader the
 * helper sets colours the text itself. ShimmerAnimator drives gradientX through the getter and
 * setter. onSizeChanged builds the gradient once a width is known, and onDraw sets or clears the
 * shader just before TextView paints.
 */
package com.rendarix.Shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rendarix.Shimmer.ShimmerHelper.AnimationSetupCallback;

/**
 * A TextView that ShimmerAnimator can sweep: its text shimmers with a bright band at gradientX.
 */
public class ShimmerTextView extends TextView implements ShimmerView {

	/**
	 * Field initialisers run after TextView's constructor, so getPaint() already returns this
	 * view's own paint.
	 */
	private final ShimmerHelper shimmerHelper = new ShimmerHelper(this, getPaint());

	public ShimmerTextView(Context context)
	{
		super(context);
	}

	public ShimmerTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public float getGradientX()
	{
		return shimmerHelper.getGradientX();
	}

	/** Driven by ShimmerAnimator.StartAnimation's ObjectAnimator under the name "gradientX". */
	public void setGradientX(float gradientX)
	{
		shimmerHelper.setGradientX(gradientX);
	}

	@Override
	public boolean isShimmering()
	{
		return shimmerHelper.isShimmering();
	}

	@Override
	public void setShimmering(boolean isShimmering)
	{
		shimmerHelper.setShimmering(isShimmering);
	}

	@Override
	public boolean isSetUp()
	{
		return shimmerHelper.isSetUp();
	}

	@Override
	public void setAnimationSetupCallback(AnimationSetupCallback animationSetupCallback)
	{
		shimmerHelper.setAnimationSetupCallback(animationSetupCallback);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// The gradient takes the text colour at this moment; a later colour change shows only
		// after the next size change.
		shimmerHelper.onSizeChanged(getCurrentTextColor());
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Must run before super.onDraw, so the shader is already on the paint when the text is
		// drawn.
		shimmerHelper.onDraw();
		super.onDraw(canvas);
	}
}
