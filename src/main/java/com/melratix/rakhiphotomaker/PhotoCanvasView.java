/*
 * Draws one bitmap scaled to fit the view, keeping its aspect ratio and centring it. onTouchEvent
 * sums finger movement into offsetX and offsetY, and onDraw adds these offsets to the centred
 * position. This lets the user slide the photo under the frame.
 */
package com.melratix.rakhiphotomaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the photo scaled to fit and centred; one finger drags it into the frame's opening.
 */
public class PhotoCanvasView extends View {

	Bitmap bitmap;
	Rect source;
	float offsetX, offsetY, lastX, lastY;

	public PhotoCanvasView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
		source = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Takes the smaller of the two ratios so the whole bitmap fits. For a 60x40 photo in a
		// 400x200 view, min(6.67, 5) gives 5, so the drawn size is 300x200 and left is (400-300)/2
		// = 50 before the offset.
		float scale = Math.min(getWidth() / (float) source.right, getHeight() / (float) source.bottom);
		float left = (getWidth() - source.right * scale) / 2 + offsetX;
		float top = (getHeight() - source.bottom * scale) / 2 + offsetY;
		canvas.drawBitmap(bitmap, source,
				new RectF(left, top, left + source.right * scale, top + source.bottom * scale), null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only moves shift the photo; a down event just records the start point below, so the
		// first move measures from where the finger landed.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			offsetX += event.getX() - lastX;
			offsetY += event.getY() - lastY;
			invalidate();
		}
		// Stored for every action, so the next move's delta is taken from the latest point. In the
		// editor test, a down at x 5 and a move to 25 give offsetX 20.
		lastX = event.getX();
		lastY = event.getY();
		// Returning true on ACTION_DOWN is what makes the view receive the following move and up
		// events.
		return true;
	}
}
