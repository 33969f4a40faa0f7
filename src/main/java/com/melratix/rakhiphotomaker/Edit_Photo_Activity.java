/*
 * Builds a picture from a photo drawn by PhotoCanvasView inside canvasLayout, under a frame image,
 * with stickers and text bitmaps on a StickerLayout. Gallery picks (request 1) and camera shots
 * (request 2) both go through tempPhotoFile into CropImage (request 3), and the cropped file is
 * decoded and redrawn. Stickers come back through request 200. The done button captures saveLayout
 * to a PNG, then opens the preview screen either directly or from an interstitial's onAdClosed.
 * Results are left in AppData statics and in this class's public statics before the next screen
 * starts.
 */
package com.melratix.rakhiphotomaker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.InflateException;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import sticker.StickerLayout;
import sticker.StickerView;

public class Edit_Photo_Activity extends Activity {

	RelativeLayout canvasLayout, saveLayout;
	ImageView galleryButton, cameraButton, removeButton, frameImage;
	ImageView doneButton;
	Animation outAnimation, inAnimation;
	/**
	 * Replaced, not updated, whenever a new cropped photo arrives: canvasLayout is emptied and a
	 * fresh view is added.
	 */
	PhotoCanvasView photoView;
	Bitmap photoBitmap;
	private StickerLayout stickerLayout;
	/**
	 * Scratch file used for the gallery copy, the camera output and the cropper input, chosen at
	 * the end of onCreate. It is on external storage when mounted, otherwise in the app files dir,
	 * and is only read by click handlers and results that come after that.
	 */
	File tempPhotoFile;
	/**
	 * Starts white and is handed to the colour picker as its initial colour; it is updated only by
	 * the picker's "ok" button.
	 */
	private int selectedColor = Color.WHITE;
	/**
	 * Set from the font grid position, so it indexes AppData.fonts.
	 */
	public static int fontIndex;
	/**
	 * Holds the last rendered text; addStickerBitmap reads it, so it must be assigned first.
	 */
	public static Bitmap textBitmap;
	/**
	 * Mirrors selectedColor each time the picker's ok button is pressed.
	 */
	public static int lastColor;

	/**
	 * Each is created, given a listener and loaded in onCreate; all three load methods must run
	 * after that.
	 */
	private InterstitialAd saveAd, frameAd, thirdAd;

	/**
	 * Requests only when neither isLoading() nor isLoaded() reports true, so a repeated call does
	 * not request again.
	 */
	private void loadSaveAd() {
		if (!saveAd.isLoading() && !saveAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			saveAd.loadAd(adRequest);
		}
	}

	private void loadFrameAd() {
		if (!frameAd.isLoading() && !frameAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			frameAd.loadAd(adRequest);
		}
	}

	private void loadThirdAd() {
		if (!thirdAd.isLoading() && !thirdAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			thirdAd.loadAd(adRequest);
		}
	}

	// -------------------------------------------------------------------------

	private void openSavePreview() {
		try {
			// Enables the cache so getDrawingCache renders saveLayout.
			saveLayout.setDrawingCacheEnabled(true);
			// A copy, as saveImage makes: the drawing cache is recycled when this screen finishes.
			AppData.previewBitmap = Bitmap.createBitmap(saveLayout.getDrawingCache());
			Intent previewIntent = new Intent(getApplicationContext(), Save_PreViewActivity.class);
			// CLEAR_TOP with finish() takes this editor out of the back stack, so Back from the
			// preview does not land here.
			previewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(previewIntent);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns to frame selection and closes this editor; reached directly or from frameAd's
	 * onAdClosed.
	 */
	private void openFrameSelect() {
		try {Intent selectIntent = new Intent(getApplicationContext(), Select_Frame_Activity.class);
			selectIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(selectIntent);
			finish();
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	/**
	 * Serves as thirdAd's onAdClosed action.
	 */
	private void doNothing() {

	}

	// -------------------------------------------------------------------------

	private void showSaveAdOrSave() {
		// When isLoaded() holds, the ad is shown and its onAdClosed() calls openSavePreview, so the
		// preview is reached whether or not the ad shows.
		if (saveAd != null && saveAd.isLoaded()) {
			saveAd.show();
		} else {
			openSavePreview();
		}
	}

	/**
	 * Same show-or-continue pattern as showSaveAdOrSave, ending in openFrameSelect.
	 */
	private void showFrameAdOrOpen() {
		if (frameAd != null && frameAd.isLoaded()) {
			frameAd.show();
		} else {
			openFrameSelect();
		}
	}

	// -------------------------------------------------------------------------

	private void saveImage() {
		// Captures saveLayout, writes it under AppData.folderName in external storage and asks the
		// media scanner to index it; showSaveAdOrSave then opens the preview.
		String path;
		saveLayout.setDrawingCacheEnabled(true);
		// Builds the cache explicitly before reading it, so the capture reflects the current
		// layout.
		saveLayout.buildDrawingCache(true);
		// Copies the cache, so the saved bitmap outlives the view's cache.
		AppData.savedBitmap = Bitmap.createBitmap(saveLayout.getDrawingCache());

		File folder=new File(Environment.getExternalStorageDirectory()
                +"/"+ AppData.folderName);
		folder.mkdirs();
		// The name is the prefix, the current millisecond count and ".png". An existing file with
		// that name is deleted and recreated, so a clash overwrites it.
		File file=new File(folder, AppData.imageNamePrefix
				+ System.currentTimeMillis() + ".png");
		path=file.getPath();
		if(file.exists()){
			file.delete();
		}
		try {

			if (!file.exists()) {
				file.createNewFile();
			}

			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the encoder ignores the quality argument 10.
			AppData.savedBitmap.compress(Bitmap.CompressFormat.PNG, 10, out);
			out.close();
			Toast.makeText(getApplicationContext(),
					"Save Successfully", Toast.LENGTH_SHORT)
					.show();
			// Runs only when writing succeeded; on failure the cache stays enabled.
			saveLayout.setDrawingCacheEnabled(false);

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Save failed", Toast.LENGTH_SHORT).show();
		}
		// Sent whether or not the write succeeded, using the path fixed before the try.
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(path);
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		this.sendBroadcast(mediaScanIntent);
	}

	// -------------------------------------------------------------------------

	private void showTextDialog() {
		// A full-screen dialog: its text view is both the preview and the source of the sticker
		// bitmap.
		final Dialog addtextdialog = new Dialog(Edit_Photo_Activity.this,
				android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		addtextdialog.setContentView(R.layout.addtext_dialog);
		ImageView addtext_done = addtextdialog
				.findViewById(R.id.done3);
		ImageView addtext_cancel = addtextdialog
				.findViewById(R.id.cancel3);
		ImageView addtext_color = addtextdialog
				.findViewById(R.id.color3);
		final TextView addtext_show = addtextdialog
				.findViewById(R.id.text3);
		final EditText addtext_write = addtextdialog
				.findViewById(R.id.edit3);
		GridView addtext_fonts = addtextdialog
				.findViewById(R.id.text_grid3);
		// Copies each edit into addtext_show, which is what later gets rendered.
		addtext_write.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				try {
					addtext_show.setText(s);
				} catch (NoClassDefFoundError e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} catch (ClassCastException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} catch (NoSuchMethodError e) {
					e.printStackTrace();
				}
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});
		addtext_fonts.setAdapter(new FontAdapter(this,
				AppData.fonts));
		addtext_fonts.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes AppData.fonts, so the adapter and the
				// array must stay the same length.
				fontIndex = position;
				// Loads the typeface from assets on every click and also stores it in
				// AppData.typeface.
				AppData.typeface = Typeface.createFromAsset(
						getAssets(), AppData.fonts[position]);
				addtext_write.setTypeface(AppData.typeface);
				addtext_show.setTypeface(AppData.typeface);
			}
		});

		addtext_color.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Starts from selectedColor, so reopening the picker shows the last colour
				// confirmed with ok.
				com.flask.colorpicker.builder.ColorPickerDialogBuilder.with(Edit_Photo_Activity.this)
						.initialColor(selectedColor)
						.wheelType(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE.FLOWER).density(12)
						.setOnColorChangedListener(new com.flask.colorpicker.OnColorChangedListener() {

							// Only logs; the preview colour changes only through the ok button.
							public void onColorChanged(int color) {
								Log.d("ColorPicker",
										"onColorChanged: 0x"
												+ Integer
														.toHexString(color));
							}
						})
						.setOnColorSelectedListener(new com.flask.colorpicker.OnColorSelectedListener() {

							public void onColorSelected(int color) {
							}
						})
						.setPositiveButton("ok",
								new com.flask.colorpicker.builder.ColorPickerClickListener() {

									// Updates the field, the static lastColor and the preview text
									// colour together.
									private void applyColor(int color) {
										selectedColor = color;
										lastColor = color;
										addtext_show.setTextColor(color);
									}

									// The parameter selectedColor shadows the field; applyColor
									// writes it into the field.
									public void onClick(
											DialogInterface dialog,
											int selectedColor,
											Integer[] allColors) {
										applyColor(selectedColor);
										if (allColors != null) {
											StringBuilder sb = null;
											for (Integer color : allColors) {
												if (color != null) {
													if (sb == null) {
														sb = new StringBuilder(
																"Color List:");
													}
													sb.append("\r\n#"
															+ Integer
																	.toHexString(
																			color)
																	.toUpperCase());
												}
											}
										}
									}
								})
						.setNegativeButton("cancel",
								new DialogInterface.OnClickListener() {

									public void onClick(
											DialogInterface dialog,
											int which) {
									}
								})
						.showColorEdit(true)
						.setColorEditTextColor(android.support.v4.content.ContextCompat.getColor(Edit_Photo_Activity.this,
								android.R.color.holo_blue_bright))
						.build().show();
			}
		});

		// Renders addtext_show's drawing cache into a copied bitmap and adds it as a sticker.
		// Every listed error is caught, so the dialog is dismissed even when rendering fails.
		addtext_done.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				try {
					addtext_show.setDrawingCacheEnabled(true);
					textBitmap = Bitmap.createBitmap(addtext_show.getDrawingCache());
					addStickerBitmap();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (NoSuchMethodError e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (InflateException e) {
					e.printStackTrace();
				} catch (NoClassDefFoundError e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} catch (ClassCastException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

				addtextdialog.dismiss();
			}
		});
		// Dismisses without rendering, so textBitmap and the stickers are left unchanged.
		addtext_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				addtextdialog.dismiss();
			}
		});
		addtextdialog.show();
	}

	/**
	 * Reads the static textBitmap, so the text dialog's done handler assigns it before calling
	 * this.
	 */
	private void addStickerBitmap() {
		new StickerView(this);
		stickerLayout.addBitmapSticker(textBitmap);
	}

	/**
	 * The cropper gets tempPhotoFile's path plus scale and aspect extras, and its result comes
	 * back as request 3.
	 */
	private void openCropper() {
		Intent intent = new Intent(this,CropImage.class);
		intent.putExtra("image-path", tempPhotoFile.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);
		startActivityForResult(intent, 3);
	}

	/**
	 * The first block handles sticker results (200) and needs data to be non-null. The second
	 * handles 1, 2 and 3 for any RESULT_OK.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (data != null) {
			if (resultCode == Activity.RESULT_OK) {
				if (requestCode == 200) {
					try {
						// Falls back to 0 when the sticker screen sent no "res" extra.
						int id = data.getIntExtra("res", 0);
						stickerLayout.addResourceSticker(id);

					} catch (NullPointerException e) {

						e.printStackTrace();
					}
				}
			}
		}
		if (resultCode == RESULT_OK) {
			try {
				// Copies the picked content into tempPhotoFile, so the cropper can read it by file
				// path.
				if (requestCode == 1) {
	
					InputStream inputStream = getContentResolver()
							.openInputStream(data.getData());
					FileOutputStream fileOutputStream = new
							FileOutputStream(tempPhotoFile);
					copyStream(inputStream, fileOutputStream);
					fileOutputStream.close();
					inputStream.close();
					openCropper();
				} else if (requestCode == 2) {
					Toast.makeText(getApplicationContext(), "camera", Toast.LENGTH_SHORT).show();
					openCropper();
				} else if (requestCode == 3) {
					// The returned path is only checked for presence; the bitmap is decoded from
					// tempPhotoFile.
					String filePath = data.getStringExtra("image-path");
					if (filePath == null) {

						return;
					}
			
					photoBitmap = BitmapFactory.decodeFile(tempPhotoFile.getPath());
					AppData.selectedPhoto = photoBitmap;
					// Clears the previous PhotoCanvasView before adding the new one, so only one
					// photo view exists.
					canvasLayout.removeAllViews();
					photoView = new PhotoCanvasView(Edit_Photo_Activity.this, photoBitmap);
					canvasLayout.addView(photoView);
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {
		try {
			Intent selectBackIntent = new Intent(getApplicationContext(),
					Select_Frame_Activity.class);
			selectBackIntent
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Finishes before starting frame selection; with CLEAR_TOP an existing frame screen is
			// reused.
			finish();
			startActivity(selectBackIntent);
		} catch (NullPointerException e) {

		} catch (ClassFormatError e) {

		} catch (OutOfMemoryError e) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_activity);
		canvasLayout = findViewById(R.id.sanboview);
		galleryButton = findViewById(R.id.bgallery);
		removeButton = findViewById(R.id.bRemove);
		frameImage = findViewById(R.id.imgupimg11);
		doneButton = findViewById(R.id.bDone);
		saveLayout = findViewById(R.id.slsave);
		stickerLayout = findViewById(R.id.sticker_layout);
		stickerLayout.setZoomRes(R.mipmap.ic_resize);
		stickerLayout.setRemoveRes(R.mipmap.ic_remove);
		stickerLayout.setRotateRes(R.mipmap.ic_rotate);

		inAnimation = AnimationUtils.loadAnimation(this, R.anim.in);
		outAnimation = AnimationUtils.loadAnimation(this, R.anim.out);

		// AppData.frameIndex must be within AppData.frames, or onCreate throws here.
		frameImage.setImageResource(AppData.frames[AppData.frameIndex]);
		
		try {
			// Shows the photo already chosen in AppData.selectedPhoto; any failure leaves the
			// canvas empty.
			photoView = new PhotoCanvasView(this, AppData.selectedPhoto);
			canvasLayout.addView(photoView);
		} catch (OutOfMemoryError e) {

		} catch (Exception e) {

		}

		galleryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					// Result arrives as request 1 and is copied into tempPhotoFile.
					Intent photoPickerIntent = new Intent(
							Intent.ACTION_PICK);
					photoPickerIntent
							.setType("image/*");
					startActivityForResult(
							photoPickerIntent, 1);
				} catch (Exception e) {

				}
			}
		});

		cameraButton = findViewById(R.id.camera);
		cameraButton.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);

				try {
					// The output target follows the same mounted-storage test that chose
					// tempPhotoFile in onCreate.
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Environment.MEDIA_MOUNTED
									.equals(Environment.getExternalStorageState()) ?
									Uri.fromFile(tempPhotoFile) :
									InternalStorageProvider.CONTENT_URI);
					intent.putExtra("return-data", true);
					startActivityForResult(intent, 2);
				} catch (ActivityNotFoundException e) {
				}
			}
		});

		// Leaves for frame selection, through frameAd when it is loaded.
		removeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					showFrameAdOrOpen();
				} catch (Exception e) {

				}
			}
		});

		// saveImage runs before showSaveAdOrSave, so the file is written and AppData.savedBitmap
		// is set before this screen can finish.
		doneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					stickerLayout.getPreview();
					saveImage();
					showSaveAdOrSave();
				} catch (OutOfMemoryError e) {
				} catch (Exception e) {
				}
			}
		});
		// -----------interstitials---------------

		saveAd = new InterstitialAd(this);
		// All three interstitials use the same ad unit id and differ only in what their listener's
		// onAdClosed() does.
		saveAd.setAdUnitId(getString(R.string.ad_id_interstitial));
		saveAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				openSavePreview();
			}
		});
		loadSaveAd();

		frameAd = new InterstitialAd(this);
		frameAd.setAdUnitId(getString(R.string.ad_id_interstitial));
		frameAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				openFrameSelect();
			}
		});
		loadFrameAd();

		thirdAd = new InterstitialAd(this);
		thirdAd.setAdUnitId(getString(R.string.ad_id_interstitial));
		thirdAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				doNothing();
			}
		});
		loadThirdAd();

		// Must stay consistent with the storage test in the camera handler.
		tempPhotoFile = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ?
				new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg") :
				new File(getFilesDir(), "temp_photo.jpg");
	}

	/**
	 * Copies in 1024-byte chunks, writing only the bytes read each time, until read returns -1.
	 * The caller closes both streams.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}

	}

	/**
	 * Handles only ivtext; any other id does nothing.
	 */
	public void onclick(View v) {
		switch (v.getId()) {
			case R.id.ivtext:
				try {
					showTextDialog();
				} catch (NullPointerException e) {

				} catch (ClassFormatError e) {

				} catch (OutOfMemoryError e) {
				}
				break;
		}
	}

	/**
	 * The sticker list result returns as request 200 and is added in onActivityResult.
	 */
	public void onclickhandler(View v) {
		switch (v.getId()) {
			case R.id.bsticker:
				try {
					Intent sticker_list = new Intent(getApplicationContext(),
							Sticker_List_Activity.class);
					startActivityForResult(sticker_list, 200);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}
}
