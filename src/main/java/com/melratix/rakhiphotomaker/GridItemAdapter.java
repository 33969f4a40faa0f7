/*
 * Binds a list of GridItem values to RecyclerView cells. Each cell is one TextView with the icon
 * drawn above the title. A tap opens the item's link as an ACTION_VIEW intent; if no app handles
 * it, a toast is shown instead.
 */
package com.melratix.rakhiphotomaker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * Shows each GridItem as its icon over its title; a tap opens the item's link.
 */
public class GridItemAdapter extends RecyclerView.Adapter<GridItemAdapter.Holder> {

	Context context;
	List<GridItem> items;

	public GridItemAdapter(Context context, List<GridItem> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Holds nothing beyond itemView, because the cell is the TextView itself and onBindViewHolder
	 * casts it back.
	 */
	static class Holder extends RecyclerView.ViewHolder {
		Holder(View v) {
			super(v);
		}
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		TextView cell = new TextView(context);
		cell.setGravity(Gravity.CENTER);
		return new Holder(cell);
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		// Declared final so the click listener below can capture the item for this position.
		final GridItem item = items.get(position);
		TextView cell = (TextView) holder.itemView;
		cell.setText(item.title);
		// The second argument is the top slot, which places the icon above the text.
		cell.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The links are market: URIs; with no app to resolve them, startActivity throws
				// ActivityNotFoundException and the user gets the toast instead of a crash.
				try {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link)));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
