// Stand-in for the colour picker library: told of the colour the user selects.
package com.flask.colorpicker;

public interface OnColorSelectedListener {

	void onColorSelected(int color);
}
