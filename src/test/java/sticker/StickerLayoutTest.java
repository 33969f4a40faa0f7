/*
 * Touches stickers in a real editor's StickerLayout by sending events to the layout, so hit
 * testing picks the target. The tests cover moving the body, resizing with the bottom-right
 * handle, turning with the top-right one, and removing with the top-left one. They also check that
 * only one sticker is selected at a time and that getPreview clears the selection.
 */
package sticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.melratix.rakhiphotomaker.Edit_Photo_Activity;
import com.melratix.rakhiphotomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerLayoutTest {

	/**
	 * Built without seeding AppData, so it relies on whatever earlier code left there.
	 */
	Activity editor = Robolectric.setupActivity(Edit_Photo_Activity.class);
	StickerLayout layout = editor.findViewById(R.id.sticker_layout);

	/**
	 * Idles the main looper after adding so work posted to the main thread runs before the
	 * sticker's corners are read.
	 */
	StickerView add() {
		layout.addResourceSticker(R.drawable.sticker1);
		shadowOf(Looper.getMainLooper()).idle();
		return (StickerView) layout.getChildAt(layout.getChildCount() - 1);
	}

	/**
	 * Sends to the layout, not the sticker, so the child that accepts ACTION_DOWN gets the move
	 * and up. All three events share one time stamp.
	 */
	public static void drag(ViewGroup target, float fromX, float fromY, float toX, float toY) {
		target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
		target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	@Test
	public void handlesMoveResizeTurnAndRemove() {
		StickerView sticker = add();
		float[] c = sticker.corners();
		// Grabs the body 40 pixels inside the top-left corner and moves 10 right, so the whole
		// sticker shifts by 10.
		drag(layout, c[0] + 40, c[1] + 40, c[0] + 50, c[1] + 40);
		assertEquals(c[0] + 10, sticker.corners()[0], 0.01);

		c = sticker.corners();
		// Pulls the bottom-right zoom handle out by 48 on both axes, which scales about the centre
		// by the ratio of distances. For a square 96 wide, 48√2 grows to 96√2, giving scale 2 and
		// width 192.
		drag(layout, c[4], c[5], c[4] + 48, c[5] + 48);
		assertEquals(192, sticker.corners()[2] - sticker.corners()[0], 0.5);

		c = sticker.corners();
		float[] topRight = {c[2], c[3]};
		// Drags the rotate handle from top right to bottom right. For a square, the angle from the
		// centre goes from -45 to 45 degrees, a 90-degree turn that carries the top-left corner to
		// where top right was.
		drag(layout, c[2], c[3], c[4], c[5]);
		c = sticker.corners();
		assertArrayEquals(topRight, new float[] {c[0], c[1]}, 0.5f);

		// A tap with no movement on the top-left remove handle still hits remove on release, so
		// the sticker is taken out.
		drag(layout, c[0], c[1], c[0], c[1]);
		assertEquals(0, layout.getChildCount());
	}

	@Test
	public void tapSelectsOneAndPreviewHidesHandles() {
		StickerView first = add();
		float[] c = first.corners();
		// Moves the first sticker 100 left so it lies clear of where the next centred sticker
		// lands.
		drag(layout, c[0] + 40, c[1] + 40, c[0] - 60, c[1] + 40);
		StickerView second = add();
		// Adding a sticker clears every existing selection before the new one is selected.
		assertFalse(first.isSelected());
		// A tap on the first sticker selects it and, through getPreview, unselects the second.
		drag(layout, c[0] - 60, c[1] + 40, c[0] - 60, c[1] + 40);
		assertTrue(first.isSelected());
		assertFalse(second.isSelected());
		layout.getPreview();
		assertFalse(first.isSelected());
	}
}
