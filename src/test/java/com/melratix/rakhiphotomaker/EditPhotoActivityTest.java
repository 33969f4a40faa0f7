/*
 * Drives Edit_Photo_Activity under Robolectric. Each test gets a new class instance, so the field
 * initialisers build a fresh editor per test after start() seeds AppData. The helpers read the
 * shadow activity's queue of started intents: click() returns the next for-result start, and
 * next() returns the next plain start. The tests follow each path through the editor: gallery and
 * camera into the cropper, the sticker list, the text dialog, saving, and a failed save.
 */
package com.melratix.rakhiphotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sticker.StickerLayoutTest;

/**
 * NATIVE graphics makes Bitmap pixels, PNG compression and decoding real, which the pixel, width
 * and height checks below rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoActivityTest {

	/**
	 * The layout field below reads controller.get(), so this initializer must come first in
	 * declaration order.
	 */
	ActivityController<Edit_Photo_Activity> controller = start();
	Edit_Photo_Activity editor = controller.get();
	ViewGroup stickers = editor.findViewById(R.id.sticker_layout);

	/**
	 * The editor reads selectedPhoto and frameIndex while it is created, so they are set before
	 * setup(), which runs create, start and resume.
	 */
	static ActivityController<Edit_Photo_Activity> start() {
		AppData.selectedPhoto = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		AppData.frameIndex = 1;
		return Robolectric.buildActivity(Edit_Photo_Activity.class).setup();
	}

	/**
	 * Returns null if the click started nothing for a result.
	 */
	IntentForResult click(int id) {
		editor.findViewById(id).performClick();
		return shadowOf(editor).getNextStartedActivityForResult();
	}

	/**
	 * Consumes the next started intent, so two calls in a row see two different starts.
	 */
	String next() {
		return shadowOf(editor).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Asserts the canvas holds exactly one child, so a second added photo view would fail here.
	 */
	PhotoCanvasView photo() {
		ViewGroup canvas = editor.findViewById(R.id.sanboview);
		assertEquals(1, canvas.getChildCount());
		return (PhotoCanvasView) canvas.getChildAt(0);
	}

	@Test
	public void opensWithFrameOverDraggablePhoto() {
		ImageView frame = editor.findViewById(R.id.imgupimg11);
		// Checks a pixel of the shown frame against the colour expected in the drawable for
		// frameIndex 1, proving the chosen frame was loaded.
		assertEquals(0xFFFFB300, ((BitmapDrawable) frame.getDrawable()).getBitmap().getPixel(5, 5));
		assertEquals(AppData.selectedPhoto, photo().bitmap);
		// The touch is sent to the save layout and reaches the photo view. Down at x 5 then move
		// to 25 shifts it by 20, with no vertical change.
		StickerLayoutTest.drag(editor.findViewById(R.id.slsave), 5, 5, 25, 5);
		assertEquals(20, photo().offsetX, 0);
	}

	@Test
	public void galleryPhotoGoesThroughCropperIntoCanvas() {
		// The gallery uses request code 1. The answer holds a 50x20 picture, and the editor passes
		// it to the cropper as a file at tempPhotoFile.
		IntentForResult pick = click(R.id.bgallery);
		assertEquals(1, pick.requestCode);
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, StartTest.galleryAnswer(50, 20));
		Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(editor.tempPhotoFile.getPath(), crop.getStringExtra("image-path"));
		// Answers the cropper with its own extras, so "image-path" still points at the temp file;
		// the canvas photo being 50 wide shows that the file was loaded.
		shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtras(crop));
		assertEquals(50, photo().bitmap.getWidth());
	}

	@Test
	public void cameraPhotoGoesToCropper() throws Exception {
		// The camera uses request code 2. The test writes a 30x70 PNG to the EXTRA_OUTPUT URI
		// itself, standing in for the camera app.
		IntentForResult camera = click(R.id.camera);
		assertEquals(2, camera.requestCode);
		Uri target = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		try (OutputStream out = editor.getContentResolver().openOutputStream(target)) {
			Bitmap.createBitmap(30, 70, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The camera gives no result data, so the editor must find the photo at the URI it chose;
		// the height of 70 at the cropper's path shows the bytes were carried over.
		shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
		String path = shadowOf(editor).getNextStartedActivityForResult().intent.getStringExtra("image-path");
		assertEquals(70, BitmapFactory.decodeFile(path).getHeight());
	}

	@Test
	public void frameAndBackOpenFrameChoice() {
		// bRemove opens the frame grid. A second editor is then built so the back press is checked
		// on its own started-activity queue.
		editor.findViewById(R.id.bRemove).performClick();
		assertEquals(Select_Frame_Activity.class.getName(), next());
		editor = start().get();
		editor.onBackPressed();
		assertEquals(Select_Frame_Activity.class.getName(), next());
	}

	@Test
	public void stickerFromListLandsOnPicture() {
		// The sticker list uses request code 200. The chooser is built from the same intent, and
		// tapping position 1 must answer sticker2 as "res".
		IntentForResult list = click(R.id.bsticker);
		assertEquals(200, list.requestCode);
		Activity chooser = Robolectric.buildActivity(Sticker_List_Activity.class, list.intent).setup().get();
		((GridView) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 1, 1);
		Intent answer = shadowOf(chooser).getResultIntent();
		assertEquals(R.drawable.sticker2, answer.getIntExtra("res", 0));
		// Passing the chooser's own result code and intent back to the editor should add exactly
		// one sticker.
		shadowOf(editor).receiveResult(list.intent, shadowOf(chooser).getResultCode(), answer);
		assertEquals(1, stickers.getChildCount());
	}

	@Test
	public void textInFontAndColourBecomesSticker() {
		// The text dialog mirrors typing from edit3 into the text3 sample. Picking font 1 sets
		// Edit_Photo_Activity.fontIndex and AppData.typeface, and the sample shows that typeface.
		editor.findViewById(R.id.ivtext).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView text = dialog.findViewById(R.id.text3);
		((TextView) dialog.findViewById(R.id.edit3)).setText("Hello");
		assertEquals("Hello", text.getText().toString());
		((GridView) dialog.findViewById(R.id.text_grid3)).performItemClick(null, 1, 1);
		assertEquals(1, Edit_Photo_Activity.fontIndex);
		assertEquals(AppData.typeface, text.getTypeface());

		dialog.findViewById(R.id.color3).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup swatches = (ViewGroup) shadowOf(picker).getView();
		// Swatch 4 is chosen and confirmed. The looper is idled because AlertDialog button
		// handlers run through posted messages, and only after that should the sample take the
		// swatch's background colour.
		swatches.getChildAt(4).performClick();
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(((ColorDrawable) swatches.getChildAt(4).getBackground()).getColor(), text.getCurrentTextColor());

		// Done turns the sample into one sticker and dismisses the dialog.
		dialog.findViewById(R.id.done3).performClick();
		assertEquals(1, stickers.getChildCount());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void saveWritesPictureAndShowsPreview() {
		// Calls onActivityResult directly with code 200 to place a sticker without going through
		// the chooser.
		editor.onActivityResult(200, Activity.RESULT_OK, new Intent().putExtra("res", R.drawable.sticker1));
		editor.findViewById(R.id.bDone).performClick();
		// Saving must leave exactly one PNG, named frame_ followed by digits, in the PhotoFrames
		// folder, with the same width as saveLayout.
		File[] saved = new File(Environment.getExternalStorageDirectory(), AppData.folderName).listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches(AppData.imageNamePrefix + "\\d+\\.png"));
		assertEquals(editor.saveLayout.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
		// The first broadcast must carry the saved file's URI, which is how the new picture is
		// announced for media scanning.
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Uri.fromFile(saved[0]), scan.getData());
		// The preview must be the only screen started, and the editor must show the success toast
		// and finish.
		assertEquals(Save_PreViewActivity.class.getName(), next());
		assertNull(shadowOf(editor).getNextStartedActivity());
		assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(editor.isFinishing());

		// The editor is destroyed before the preview opens, so the preview must still show
		// previewBitmap and the bitmap must not have been recycled.
		controller.destroy();
		Activity preview = Robolectric.setupActivity(Save_PreViewActivity.class);
		ImageView shown = (ImageView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(AppData.previewBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
		assertFalse(AppData.previewBitmap.isRecycled());
	}

	@Test
	public void failedWriteIsNotCalledSuccess() throws Exception {
		// A plain file with the folder's name blocks creating the folder, so the save cannot write
		// and must report "Save failed".
		new File(Environment.getExternalStorageDirectory(), AppData.folderName).createNewFile();
		editor.findViewById(R.id.bDone).performClick();
		assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
	}
}
