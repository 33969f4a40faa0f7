// Stand-in for the colour picker library: told of each colour the user taps.
package com.flask.colorpicker;

public interface OnColorChangedListener {

	void onColorChanged(int color);
}
