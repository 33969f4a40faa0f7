package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the stickers over the picture and hands each one the handle icons.
 */
public class StickerLayout extends FrameLayout {

	Bitmap zoom, remove, rotate;

	public StickerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setZoomRes(int res) {
		zoom = BitmapFactory.decodeResource(getResources(), res);
	}

	public void setRemoveRes(int res) {
		remove = BitmapFactory.decodeResource(getResources(), res);
	}

	public void setRotateRes(int res) {
		rotate = BitmapFactory.decodeResource(getResources(), res);
	}

	/**
	 * Adds the bitmap as a new sticker in the middle, selected alone.
	 */
	public void addBitmapSticker(Bitmap bitmap) {
		StickerView sticker = new StickerView(getContext());
		sticker.bitmap = bitmap;
		sticker.handles = new Bitmap[] {remove, rotate, zoom};
		sticker.matrix.postTranslate((getWidth() - bitmap.getWidth()) / 2f,
				(getHeight() - bitmap.getHeight()) / 2f);
		getPreview();
		addView(sticker);
		sticker.setSelected(true);
	}

	public void addResourceSticker(int res) {
		addBitmapSticker(BitmapFactory.decodeResource(getResources(), res));
	}

	/**
	 * Unselects every sticker, so none shows its border or handles.
	 */
	public void getPreview() {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(false);
		}
	}
}
