/*
 * Backs a grid of font samples; each cell shows "Abc" in the typeface loaded from the asset path
 * at that position in fonts.
 */
package com.melratix.rakhiphotomaker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The text dialog's font grid: each cell is a sample in the font at that asset path.
 */
public class FontAdapter extends BaseAdapter {

	Context context;
	String[] fonts;

	public FontAdapter(Context context, String[] fonts) {
		this.context = context;
		this.fonts = fonts;
	}

	public int getCount() {
		return fonts.length;
	}

	public Object getItem(int position) {
		return fonts[position];
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds a fresh TextView on every call and ignores convertView, so each cell loads its
	 * typeface from the assets again when it is shown.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView sample = new TextView(context);
		sample.setText("Abc");
		sample.setTextSize(24);
		sample.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
		return sample;
	}
}
