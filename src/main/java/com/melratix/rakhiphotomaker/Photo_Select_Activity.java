/*
 * Start screen. Its only content is a button that opens the gallery picker. A successful pick
 * decodes the image into AppData.selectedPhoto and opens the frame grid. Back opens Exit_Activity
 * while this screen stays alive underneath. closeReceiver, registered in onCreate and unregistered
 * in onDestroy, lets the exit screen finish this one through the "ACTION_CLOSE" broadcast.
 */
package com.melratix.rakhiphotomaker;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.io.FileNotFoundException;

/**
 * Start screen: "Select Photo" picks a picture from the gallery and opens the frame choice; back
 * opens Exit_Activity, whose "ACTION_CLOSE" broadcast closes this screen.
 */
public class Photo_Select_Activity extends Activity {

	/**
	 * Finishes this activity when the exit screen's close broadcast arrives; the intent's contents
	 * are not read.
	 */
	BroadcastReceiver closeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button selectButton = new Button(this);
		selectButton.setText("Select Photo");
		selectButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
				photoPickerIntent.setType("image/*");
				// Request code 1 is not checked in onActivityResult; any OK result with data is
				// treated as a picked photo.
				startActivityForResult(photoPickerIntent, 1);
			}
		});
		setContentView(selectButton);
		// Registering here and unregistering in onDestroy pairs the two across the activity's
		// whole life, so a close broadcast reaches it even while another screen is on top.
		registerReceiver(closeReceiver, new IntentFilter("ACTION_CLOSE"));
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a result without data leaves selectedPhoto unchanged and opens
		// nothing.
		if (resultCode == RESULT_OK && data != null) {
			try {
				// Reads the picked image through the content resolver, because the gallery answers
				// with a content URI rather than a file path.
				AppData.selectedPhoto = BitmapFactory.decodeStream(
						getContentResolver().openInputStream(data.getData()));
				startActivity(new Intent(this, Select_Frame_Activity.class));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Does not call super, so back never finishes this screen. That leaves it below the exit
	 * screen, which the "no" button returns to with FLAG_ACTIVITY_CLEAR_TOP.
	 */
	public void onBackPressed() {
		startActivity(new Intent(this, Exit_Activity.class));
	}

	protected void onDestroy() {
		// Unregistered before super.onDestroy() so the receiver does not outlive the activity it
		// finishes.
		unregisterReceiver(closeReceiver);
		super.onDestroy();
	}
}
