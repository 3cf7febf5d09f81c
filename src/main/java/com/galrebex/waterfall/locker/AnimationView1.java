package com.galrebex.waterfall.locker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays a waterfall, an animated GIF decoded with Movie, looping over the whole view. This one
 * plays ww1; AnimationView2 to AnimationView5 pass their own GIF. Draws nothing when the GIF
 * cannot be decoded.
 */
public class AnimationView1 extends View {

	private final Movie movie;
	private long movieStart;

	public AnimationView1(Context context, AttributeSet attrs) {
		this(context, attrs, R.drawable.ww1);
	}

	protected AnimationView1(Context context, AttributeSet attrs, int gifId) {
		super(context, attrs);
		// Movie draws only in software.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		movie = Movie.decodeStream(getResources().openRawResource(gifId));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		// The first frame drawn sets the start, so the loop counts from when the view first draws,
		// not from construction.
		if (movieStart == 0) {
			movieStart = now;
		}
		// A duration of 0 would make the modulo below divide by zero, so 1000 ms is used instead.
		int duration = movie.duration() > 0 ? movie.duration() : 1000;
		movie.setTime((int) ((now - movieStart) % duration));
		// Stretches the GIF to fill the view without keeping its aspect: a 200x100 GIF in a
		// 400x400 view scales by 2 across and 4 down.
		canvas.scale(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
		movie.draw(canvas, 0, 0);
		// Asks for the next frame at once, so the view keeps redrawing for as long as it is drawn.
		invalidate();
	}
}
