/*
 * Shows the drawables in items as a three-column grid of images. Each tap goes to onItemClick with
 * the cell's position. Here that stores the position in AppData.frameIndex and opens the editor.
 * Sticker_List_Activity reuses this grid with other items and its own tap handling.
 */
package com.melratix.rakhiphotomaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * A grid of the drawables in items, AppData.frames here; a tap sets AppData.frameIndex and opens
 * Edit_Photo_Activity.
 */
public class Select_Frame_Activity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Set when the instance is constructed. A subclass's instance initializer runs after this one
	 * and before onCreate, so it can replace the array the grid will show.
	 */
	int[] items = AppData.frames;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GridView grid = new GridView(this);
		// Three columns match the three frames and stickers listed, so each list fits on one row.
		grid.setNumColumns(3);
		grid.setAdapter(new BaseAdapter() {
			public int getCount() {
				return items.length;
			}

			public Object getItem(int position) {
				return items[position];
			}

			public long getItemId(int position) {
				return position;
			}

			// A new ImageView per call; adjustViewBounds lets the view take the drawable's aspect
			// ratio within the column width.
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView image = new ImageView(Select_Frame_Activity.this);
				image.setImageResource(items[position]);
				image.setAdjustViewBounds(true);
				return image;
			}
		});
		grid.setOnItemClickListener(this);
		setContentView(grid);
	}

	/**
	 * The position is the index into items, which matches AppData.frames for this class.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppData.frameIndex = position;
		startActivity(new Intent(this, Edit_Photo_Activity.class));
	}
}
