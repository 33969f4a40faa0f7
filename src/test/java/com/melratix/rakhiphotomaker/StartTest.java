/*
 * Covers the first two screens. The launcher intent must open Photo_Select_Activity. A gallery
 * answer must fill AppData.selectedPhoto and open the frame grid. A frame tap must set frameIndex
 * and open the editor. galleryAnswer is shared with the editor tests to answer picker requests
 * with a real PNG of a given size.
 */
package com.melratix.rakhiphotomaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** A picture of that size behind a content uri, as the gallery answers. */
	static Intent galleryAnswer(int width, int height) {
		// Compressed to real PNG bytes so the code under test decodes a true picture of that width
		// and height.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// The width is part of the URI, so pictures of different widths get distinct URIs. The
		// registered stream is a ByteArrayInputStream, so it holds a single read of the bytes.
		Uri uri = Uri.parse("content://media/photo" + width);
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		return new Intent().setData(uri);
	}

	/**
	 * Prints the view tree depth first, adding two spaces of indent per level, and shows the text
	 * of any TextView.
	 */
	static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getSimpleName() + " " + (view instanceof TextView ? ((TextView) view).getText() : ""));
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}

	/** The README's start: opens the manifest's launcher and prints its screen. */
	@Test
	@SuppressWarnings("unchecked")
	public void launcherOpensStartScreen() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The unchecked cast is needed because the class is found by name from the manifest's
		// launcher entry.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity start = Robolectric.buildActivity(type, launch).setup().get();
		System.out.println("Started " + type.getSimpleName() + ", showing:");
		print(start.findViewById(android.R.id.content), "  ");
		// Asserted after printing, so the screen tree is output even when the launcher is the
		// wrong activity.
		assertEquals(Photo_Select_Activity.class, type);
	}

	@Test
	public void pickedPhotoOpensFrameChoice() {
		// The button is the content root's only child, so clicking child 0 starts the picker.
		Photo_Select_Activity start = Robolectric.setupActivity(Photo_Select_Activity.class);
		((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0).performClick();
		Intent pick = shadowOf(start).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A 40x30 answer must decode into selectedPhoto 40 wide before the frame grid opens.
		shadowOf(start).receiveResult(pick, Activity.RESULT_OK, galleryAnswer(40, 30));
		assertEquals(40, AppData.selectedPhoto.getWidth());
		assertEquals(Select_Frame_Activity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void frameTapOpensEditor() {
		Select_Frame_Activity frames = Robolectric.setupActivity(Select_Frame_Activity.class);
		GridView grid = (GridView) ((ViewGroup) frames.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(AppData.frames.length, grid.getCount());
		// Tapping position 2 must store 2 in frameIndex, showing the position goes straight into
		// AppData.
		grid.performItemClick(null, 2, 2);
		assertEquals(2, AppData.frameIndex);
		assertEquals(Edit_Photo_Activity.class.getName(),
				shadowOf(frames).getNextStartedActivity().getComponent().getClassName());
	}
}
