package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker, its bitmap drawn through matrix. While selected it shows a border and the handles
 * remove, rotate and zoom at its top left, top right and bottom right corners. A finger on the
 * body moves it, on zoom resizes it, on rotate turns it; a tap on remove takes it away.
 */
public class StickerView extends View {

	Bitmap bitmap;
	/** remove, rotate, zoom */
	Bitmap[] handles;
	Matrix matrix = new Matrix();
	Paint paint = new Paint();
	/** What the finger holds: a handle, bitmap for the body, or null. */
	Bitmap held;
	float lastX, lastY;

	public StickerView(Context context) {
		super(context);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		paint.setColor(Color.GRAY);
	}

	/**
	 * The corners on screen: top left, top right, bottom right, bottom left, x then y.
	 */
	float[] corners() {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		float[] c = {0, 0, w, 0, w, h, 0, h};
		matrix.mapPoints(c);
		return c;
	}

	Bitmap hit(float x, float y) {
		float[] c = corners();
		for (int i = 0; isSelected() && i < 3; i++) {
			if (Math.hypot(x - c[2 * i], y - c[2 * i + 1]) <= handles[i].getWidth() / 2f) {
				return handles[i];
			}
		}
		Matrix inverse = new Matrix();
		matrix.invert(inverse);
		float[] p = {x, y};
		inverse.mapPoints(p);
		return p[0] >= 0 && p[1] >= 0 && p[0] < bitmap.getWidth() && p[1] < bitmap.getHeight()
				? bitmap : null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, matrix, null);
		if (isSelected()) {
			float[] c = corners();
			for (int i = 0; i < 8; i += 2) {
				canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], paint);
			}
			for (int i = 0; i < 3; i++) {
				canvas.drawBitmap(handles[i], c[2 * i] - handles[i].getWidth() / 2f,
						c[2 * i + 1] - handles[i].getHeight() / 2f, null);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				held = hit(x, y);
				if (held == null) {
					return false;
				}
				((StickerLayout) getParent()).getPreview();
				setSelected(true);
				break;
			case MotionEvent.ACTION_MOVE:
				float[] c = corners();
				float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;
				if (held == bitmap) {
					matrix.postTranslate(x - lastX, y - lastY);
				} else if (held == handles[2]) {
					float s = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
					matrix.postScale(s, s, cx, cy);
				} else if (held == handles[1]) {
					matrix.postRotate((float) Math.toDegrees(Math.atan2(y - cy, x - cx)
							- Math.atan2(lastY - cy, lastX - cx)), cx, cy);
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				if (held == handles[0] && hit(x, y) == held) {
					((StickerLayout) getParent()).removeView(this);
				}
		}
		lastX = x;
		lastY = y;
		return true;
	}
}
