package com.melratix.rakhiphotomaker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The frame choice's grid over the sticker drawables; a tap answers the drawable's id as "res".
 */
public class Sticker_List_Activity extends Select_Frame_Activity {

	{
		items = new int[] {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3};
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		setResult(RESULT_OK, new Intent().putExtra("res", items[position]));
		finish();
	}
}
