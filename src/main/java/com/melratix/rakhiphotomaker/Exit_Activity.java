/*
 * Shows an exit screen with a three-column grid of AppData items, rate/like links and a toolbar
 * menu for sharing, more apps and rating. Yes (button or dialog) broadcasts an "ACTION_CLOSE"
 * intent and finishes. No returns to Photo_Select_Activity with CLEAR_TOP and finishes. The back
 * key asks the same question in an AlertDialog.
 */
package com.melratix.rakhiphotomaker;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class Exit_Activity extends AppCompatActivity {

	Button likeButton,yesButton, noButton ;
	private GridLayoutManager layoutManager;

	public void onBackPressed() {
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Do You Want to Exit ?");
			builder.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Broadcasts an implicit intent with the action string "ACTION_CLOSE"
							// before finishing, as the yes button does.
							Intent i1 = new Intent("ACTION_CLOSE");
							sendBroadcast(i1);
							finish();
							dialog.cancel();
						}
					});

			builder.setNegativeButton("NO",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								Intent i = new Intent(Exit_Activity.this, Photo_Select_Activity.class);
								// CLEAR_TOP removes activities above an existing
								// Photo_Select_Activity instead of stacking a new one.
								i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(i);
								finish();

							} catch (Exception e) {
								e.printStackTrace();
							}

							dialog.cancel();
						}
					});
			builder.show();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_activity);
		// Overwrites the shared AppData.typeface with the toolbar font.
		AppData.typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), AppData.toolbarFont);
		Toolbar toolbar = findViewById(R.id.toolbar);
		TextView tv = toolbar.findViewById(R.id.toolbar_title);
		tv.setTypeface(AppData.typeface);
		setSupportActionBar(toolbar);
		// A null title leaves only the custom toolbar_title text view visible.
		getSupportActionBar().setTitle(null);

		ActionBar actionBar = getSupportActionBar();

		assert actionBar != null;
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);


		likeButton = findViewById(R.id.like1);
		likeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A missing handler for the link shows a toast instead of crashing.
				Uri link = Uri.parse(AppData.appUrl);
				Intent i = new Intent(Intent.ACTION_VIEW, link);

				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(),
							" unable to find market app", Toast.LENGTH_LONG)
							.show();
				}

			}
		});

		yesButton = findViewById(R.id.yes);
		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i3 = new Intent("ACTION_CLOSE");
				sendBroadcast(i3);
				finish();
			}
		});
		noButton = findViewById(R.id.no);
		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent i = new Intent(Exit_Activity.this,
							Photo_Select_Activity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		List<GridItem> gridItems = AppData.getGridItems();

		// Three columns; the item count comes from AppData.getGridItems().
		layoutManager = new GridLayoutManager(this, 3);

		RecyclerView recyclerView = findViewById(R.id.EditPhotorecycler_view);
		// Lets RecyclerView skip re-measuring itself when item contents change.
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);

		recyclerView.setAdapter(new GridItemAdapter(this, gridItems));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent i;

		if (item.getItemId() == R.id.share_app) {
			// The body is the share message followed directly by the app link, with no separator
			// added.
			String shareBody1 = AppData.shareMessage + AppData.appUrl;
			Intent sharingIntent = new Intent();
			sharingIntent.setAction(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody1);
			startActivity(sharingIntent);

		} else if (item.getItemId() == R.id.moreapp) {

			Uri link = Uri.parse(AppData.moreAppsUrl);
			i = new Intent(Intent.ACTION_VIEW, link);

			try {
				startActivity(i);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(),
						" unable to find market app", Toast.LENGTH_LONG)
						.show();
			}

		} else if (item.getItemId() == R.id.rate_us) {

			Uri link = Uri.parse(AppData.appUrl);
			i = new Intent(Intent.ACTION_VIEW, link);

			try {
				startActivity(i);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(),
						" unable to find market app", Toast.LENGTH_LONG)
						.show();
			}

		}

		// Every branch falls through to the superclass result; none returns true itself.
		return super.onOptionsItemSelected(item);
	}
}
