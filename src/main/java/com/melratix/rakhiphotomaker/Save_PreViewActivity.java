package com.melratix.rakhiphotomaker;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows AppData.previewBitmap, the picture the editor captured, filling the screen.
 */
public class Save_PreViewActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView preview = new ImageView(this);
		preview.setImageBitmap(AppData.previewBitmap);
		setContentView(preview);
	}
}
