// Stand-in for the colour picker library's dialog builder, which no registry serves in this form,
// under the names the app calls. The dialog offers b(int) colours round the hue circle; a tap
// selects one and tells the listeners; the positive button hands the selected colour on.
package a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class b_2 {

	Context context;
	AlertDialog.Builder builder;
	int color, count = 12, codeColor;
	boolean showCode;
	a.d changeListener;
	a.e selectListener;

	public static b_2 a(Context context) {
		b_2 picker = new b_2();
		picker.context = context;
		picker.builder = new AlertDialog.Builder(context);
		return picker;
	}

	public b_2 a(int color) {
		this.color = color;
		return this;
	}

	public b_2 a(a.c_2.a_2 wheelType) {
		return this;
	}

	public b_2 b(int count) {
		this.count = count;
		return this;
	}

	public b_2 a(a.d listener) {
		changeListener = listener;
		return this;
	}

	public b_2 a(a.e listener) {
		selectListener = listener;
		return this;
	}

	public b_2 a(String text, final a_2 listener) {
		builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				listener.onClick(dialog, color, new Integer[] {color});
			}
		});
		return this;
	}

	public b_2 a(String text, DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(text, listener);
		return this;
	}

	public b_2 a(boolean showCode) {
		this.showCode = showCode;
		return this;
	}

	public b_2 c(int codeColor) {
		this.codeColor = codeColor;
		return this;
	}

	public AlertDialog a() {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		final TextView code = new TextView(context);
		code.setTextColor(codeColor);
		code.setVisibility(showCode ? View.VISIBLE : View.GONE);
		layout.addView(code);
		LinearLayout swatches = new LinearLayout(context);
		layout.addView(swatches);
		for (int i = 0; i < count; i++) {
			final int swatchColor = Color.HSVToColor(new float[] {360f * i / count, 1, 1});
			View swatch = new View(context);
			swatch.setBackgroundColor(swatchColor);
			swatch.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					color = swatchColor;
					code.setText("#" + Integer.toHexString(color).toUpperCase());
					changeListener.a(color);
					selectListener.a(color);
				}
			});
			swatches.addView(swatch, new LinearLayout.LayoutParams(0, 96, 1));
		}
		builder.setView(layout);
		return builder.create();
	}
}
