// Stand-in for the cropper library, which no registry serves. It shows the image at extra
// "image-path" with a crop rectangle that a finger drags; Save writes the cropped part back to that
// path and answers RESULT_OK with "image-path", Cancel answers RESULT_CANCELED.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity implements View.OnClickListener {

	String path;
	Bitmap bitmap;
	/** In the bitmap's pixels. */
	Rect crop;
	Button save;

	class CropView extends View {

		Paint paint = new Paint();
		float lastX, lastY;

		CropView(Context context) {
			super(context);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			paint.setColor(Color.YELLOW);
		}

		float scale() {
			return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
		}

		protected void onDraw(Canvas canvas) {
			canvas.scale(scale(), scale());
			canvas.drawBitmap(bitmap, 0, 0, null);
			canvas.drawRect(crop, paint);
		}

		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				// The rectangle is only moved, never resized; the library's crop box can also be
				// resized by dragging its edges.
				crop.offset((int) ((event.getX() - lastX) / scale()), (int) ((event.getY() - lastY) / scale()));
				crop.offsetTo(Math.max(0, Math.min(crop.left, bitmap.getWidth() - crop.width())),
						Math.max(0, Math.min(crop.top, bitmap.getHeight() - crop.height())));
				invalidate();
			}
			lastX = event.getX();
			lastY = event.getY();
			return true;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only "image-path" is read; the library's other extras, such as aspect ratio and scale,
		// are ignored here.
		path = getIntent().getStringExtra("image-path");
		bitmap = BitmapFactory.decodeFile(path);
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		crop = new Rect(w / 10, h / 10, w - w / 10, h - h / 10);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(new CropView(this), new LinearLayout.LayoutParams(-1, 0, 1));
		save = new Button(this);
		save.setText("Save");
		save.setOnClickListener(this);
		layout.addView(save);
		Button cancel = new Button(this);
		cancel.setText("Cancel");
		cancel.setOnClickListener(this);
		layout.addView(cancel);
		setContentView(layout);
	}

	public void onClick(View v) {
		if (v == save) {
			try (FileOutputStream out = new FileOutputStream(path)) {
				Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height())
						.compress(Bitmap.CompressFormat.JPEG, 90, out);
				setResult(RESULT_OK, new Intent().putExtra("image-path", path));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
