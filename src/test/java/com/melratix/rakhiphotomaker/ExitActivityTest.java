/*
 * Checks Exit_Activity and its links back to the start screen. Back on the start screen opens it;
 * "no" returns with CLEAR_TOP; "yes", or back followed by the confirm dialog, finishes the start
 * screen through its broadcast. The tests also cover the menu's share, rate and more-apps intents,
 * the like button with and without a store app, and the grid cells.
 */
package com.melratix.rakhiphotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

	/**
	 * A fresh exit screen per test; start screens are built inside tests so their close receivers
	 * are registered.
	 */
	Exit_Activity exit = Robolectric.setupActivity(Exit_Activity.class);

	Intent next() {
		return shadowOf(exit).getNextStartedActivity();
	}

	@Test
	public void backOnStartOpensExitWhoseNoReturns() {
		Photo_Select_Activity start = Robolectric.setupActivity(Photo_Select_Activity.class);
		start.onBackPressed();
		assertEquals(Exit_Activity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		exit.findViewById(R.id.no).performClick();
		Intent back = next();
		assertEquals(Photo_Select_Activity.class.getName(), back.getComponent().getClassName());
		// assertEquals on getFlags() requires CLEAR_TOP to be the only flag set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
		assertTrue(exit.isFinishing());
	}

	@Test
	public void yesButtonAndBackDialogCloseTheApp() {
		Photo_Select_Activity start = Robolectric.setupActivity(Photo_Select_Activity.class);
		exit.findViewById(R.id.yes).performClick();
		// The close broadcast is delivered through the main looper, so it must be idled before the
		// start screen can have finished.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(start.isFinishing());

		start = Robolectric.setupActivity(Photo_Select_Activity.class);
		exit.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(start.isFinishing());
	}

	@Test
	public void storeLinksOpenOrToast() {
		// The share text is the message with the app link appended directly, with no separator
		// added in code.
		shadowOf(exit).clickMenuItem(R.id.share_app);
		assertEquals(AppData.shareMessage + AppData.appUrl, next().getStringExtra(Intent.EXTRA_TEXT));
		shadowOf(exit).clickMenuItem(R.id.rate_us);
		assertEquals(AppData.appUrl, next().getDataString());
		shadowOf(exit).clickMenuItem(R.id.moreapp);
		assertEquals(AppData.moreAppsUrl, next().getDataString());
		exit.findViewById(R.id.like1).performClick();
		assertEquals(AppData.appUrl, next().getDataString());

		// With activity checking on, an intent no activity resolves makes startActivity throw
		// ActivityNotFoundException, so the tap must end in the toast, leading space included.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		exit.findViewById(R.id.like1).performClick();
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gridShowsItemsAndOpensTheirLinks() {
		RecyclerView grid = exit.findViewById(R.id.EditPhotorecycler_view);
		// Every item is laid out at once, so the child count equals the item count; the third cell
		// is then matched to the third GridItem.
		assertEquals(AppData.getGridItems().size(), grid.getChildCount());
		TextView cell = (TextView) grid.getChildAt(2);
		GridItem item = AppData.getGridItems().get(2);
		assertEquals(item.title, cell.getText().toString());
		cell.performClick();
		assertEquals(item.link, next().getDataString());
	}
}
