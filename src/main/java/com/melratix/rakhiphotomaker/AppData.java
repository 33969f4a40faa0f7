/*
 * Static fields carry values from one screen to the next. The start screen stores the decoded
 * photo in selectedPhoto. The frame grid stores the tapped position in frameIndex, which is a
 * position in frames. The editor tests seed both fields before the editor is built. The remaining
 * fields are fixed store links, naming values for saved files, and asset paths.
 */
package com.melratix.rakhiphotomaker;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import java.util.Arrays;
import java.util.List;

/**
 * Values the screens share: fonts, store links, the chosen photo and frame, and the captured
 * pictures.
 */
public class AppData {

	/**
	 * The editor tests expect the text sample to carry this typeface after a font is picked in the
	 * text dialog.
	 */
	public static Typeface typeface;
	public static String toolbarFont = "fonts/DejaVuSans-Bold.ttf";
	/**
	 * These are asset paths, not resource ids; FontAdapter loads each one with
	 * Typeface.createFromAsset.
	 */
	public static String[] fonts = {"fonts/DejaVuSans-Bold.ttf", "fonts/DejaVuSerif.ttf",
			"fonts/DejaVuSansMono.ttf"};
	public static String appUrl = "market://details?id=com.melratix.rakhiphotomaker";
	public static String moreAppsUrl = "market://search?q=com.melratix";
	public static String shareMessage = "Put your photos in frames:\n";
	public static String folderName = "PhotoFrames";
	public static String imageNamePrefix = "frame_";
	/**
	 * Select_Frame_Activity shows these in grid order, so a tapped position stored in frameIndex
	 * indexes straight into this array.
	 */
	public static int[] frames = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3};
	public static int frameIndex;
	/**
	 * Save_PreViewActivity reads previewBitmap with no check, so it must be set before that screen
	 * opens.
	 */
	public static Bitmap selectedPhoto, previewBitmap, savedBitmap;

	/**
	 * Builds a new fixed-size list on each call, so callers comparing two calls get equal contents
	 * but different list objects.
	 */
	public static List<GridItem> getGridItems() {
		return Arrays.asList(new GridItem("Rate us", R.drawable.sticker1, appUrl),
				new GridItem("More apps", R.drawable.sticker2, moreAppsUrl),
				new GridItem("Frames", R.drawable.sticker3, "market://search?q=photo%20frame"));
	}
}
