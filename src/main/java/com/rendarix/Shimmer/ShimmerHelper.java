package com.rendarix.Shimmer;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * The shimmer's drawing state for one view: while shimmering, the view's paint draws with a
 * bright band as wide as the view, centred at gradientX.
 */
public final class ShimmerHelper {

	/**
	 * Runs once, when the view first has a size and the gradient exists.
	 */
	public interface AnimationSetupCallback {
		void onSetupAnimation();
	}

	private final View view;
	private final Paint paint;
	private final Matrix matrix = new Matrix();
	private LinearGradient gradient;
	private float gradientX;
	private boolean isShimmering;
	private boolean isSetUp;
	private AnimationSetupCallback animationSetupCallback;

	public ShimmerHelper(View view, Paint paint)
	{
		this.view = view;
		this.paint = paint;
	}

	public float getGradientX()
	{
		return gradientX;
	}

	public void setGradientX(float gradientX)
	{
		this.gradientX = gradientX;
		// Each animated value redraws the view, so the band moves on screen.
		view.invalidate();
	}

	public boolean isShimmering()
	{
		return isShimmering;
	}

	/**
	 * No redraw here; the change shows on the next draw.
	 */
	public void setShimmering(boolean isShimmering)
	{
		this.isShimmering = isShimmering;
	}

	public boolean isSetUp()
	{
		return isSetUp;
	}

	public void setAnimationSetupCallback(AnimationSetupCallback animationSetupCallback)
	{
		this.animationSetupCallback = animationSetupCallback;
	}

	/**
	 * Called once the view has its size: the band takes the view's width, and the pending callback
	 * runs once.
	 */
	public void onSizeChanged(int textColor)
	{
		float halfWidth = view.getWidth() / 2f;
		// The band spans -halfWidth to halfWidth around 0, and the translation moves its white
		// centre: for a 200 px view, gradientX 0 puts it at the left edge and 200 at the right.
		// CLAMP keeps textColor outside the band.
		gradient = new LinearGradient(-halfWidth, 0, halfWidth, 0,
				new int[] { textColor, Color.WHITE, textColor }, null, Shader.TileMode.CLAMP);
		isSetUp = true;
		if (animationSetupCallback != null)
		{
			animationSetupCallback.onSetupAnimation();
			// Cleared so that later size changes rebuild the gradient but never run the callback
			// again.
			animationSetupCallback = null;
		}
	}

	/** Called before the view draws its text. */
	public void onDraw()
	{
		// Before the first onSizeChanged there is no gradient, so the text draws plainly.
		if (isShimmering && gradient != null)
		{
			matrix.setTranslate(gradientX, 0);
			gradient.setLocalMatrix(matrix);
			// The shader is set on the view's own paint, so it affects the text drawn right after.
			paint.setShader(gradient);
		}
		else
			paint.setShader(null);
	}
}
