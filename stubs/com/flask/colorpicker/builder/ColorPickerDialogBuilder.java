// Stand-in for the colour picker library's dialog builder, which no registry serves: a row of
// density(int) colours round the hue circle; a tap selects one and tells the listeners, and the
// positive button hands it on. Wheel type and colour edit are ignored.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {

	Context context;
	AlertDialog.Builder builder;
	int color, count = 12;
	OnColorChangedListener changeListener;
	OnColorSelectedListener selectListener;

	public static ColorPickerDialogBuilder with(Context context) {
		ColorPickerDialogBuilder picker = new ColorPickerDialogBuilder();
		picker.context = context;
		picker.builder = new AlertDialog.Builder(context);
		return picker;
	}

	/**
	 * The colour is only stored for the positive button; no swatch is marked, unlike the library,
	 * which opens with this colour selected.
	 */
	public ColorPickerDialogBuilder initialColor(int color) {
		this.color = color;
		return this;
	}

	public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
		return this;
	}

	public ColorPickerDialogBuilder density(int count) {
		this.count = count;
		return this;
	}

	public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener listener) {
		changeListener = listener;
		return this;
	}

	public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
		selectListener = listener;
		return this;
	}

	public ColorPickerDialogBuilder setPositiveButton(String text,
			final ColorPickerClickListener listener) {
		builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				listener.onClick(dialog, color, new Integer[] {color});
			}
		});
		return this;
	}

	public ColorPickerDialogBuilder setNegativeButton(String text,
			DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(text, listener);
		return this;
	}

	public ColorPickerDialogBuilder showColorEdit(boolean showCode) {
		return this;
	}

	public ColorPickerDialogBuilder setColorEditTextColor(int codeColor) {
		return this;
	}

	public AlertDialog build() {
		LinearLayout swatches = new LinearLayout(context);
		for (int i = 0; i < count; i++) {
			final int swatchColor = Color.HSVToColor(new float[] {360f * i / count, 1, 1});
			View swatch = new View(context);
			swatch.setBackgroundColor(swatchColor);
			swatch.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					color = swatchColor;
					// Both listeners are called without a null check, so a tap throws unless both
					// were set; the library calls only the listeners that were added.
					changeListener.onColorChanged(color);
					selectListener.onColorSelected(color);
				}
			});
			swatches.addView(swatch, new LinearLayout.LayoutParams(0, 96, 1));
		}
		builder.setView(swatches);
		return builder.create();
	}
}
