// Stand-in for the colour picker library: the positive button's listener.
package a.a;

import android.content.DialogInterface;

public interface a_2 {

	void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
