/*
 * Tests the home screen. It checks that its buttons are visible and that it scans the saved-cards
 * folder off the main thread. It also checks the intent each button sends, the launcher intent on
 * back, and how gallery and camera results set or reset the shared picked-image Uri before opening
 * the grid.
 */
package com.telvalio.nameonlovepics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

import smart.bitmapUtils.Smart_ImageUtill;

import static com.telvalio.nameonlovepics.AppDriver.launch;
import static com.telvalio.nameonlovepics.AppDriver.sent;
import static com.telvalio.nameonlovepics.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** Checks that the app sent the developer's store page, as "more apps" does. */
	static void assertStorePageSent() {
		// Takes the most recently started intent, so it must be called right after the click that
		// sends it.
		Intent intent = sent();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The URL is compared exactly, including the developer id query.
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", intent.getDataString());
	}

	@Test
	public void launchShowsHomeAndScansSavedCards() throws Exception {
		// Seeds the folder with one card and one text file; only the .jpg card is expected in the
		// scanned list.
		File folder = new File(Environment.getExternalStorageDirectory(), "Name On Love Pics");
		folder.mkdirs();
		File card = new File(folder, "Image20260101_10_00_00.jpg");
		card.createNewFile();
		new File(folder, "notes.txt").createNewFile();

		Smart_StartPip home = launch();

		for (int id : new int[] { R.id.start, R.id.mycreation, R.id.more, R.id.adView }) {
			assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
		}
		// imgList stays null until the background scan finishes, so the test waits for it.
		waitFor(() -> home.imgList != null);
		assertEquals(Collections.singletonList(card.getPath()), home.imgList);
	}

	@Test
	public void buttonsOpenTheirScreensAndBackLeavesForTheLauncher() throws Exception {
		Smart_StartPip home = launch();

		home.findViewById(R.id.start).performClick();
		sent(Smart_HNYGreetingsGridAcivity.class);
		home.findViewById(R.id.mycreation).performClick();
		sent(Smart_MyCreation.class);
		home.findViewById(R.id.more).performClick();
		assertStorePageSent();

		// Back from home starts the launcher: ACTION_MAIN with the HOME category.
		home.onBackPressed();
		Intent launcher = sent();
		assertEquals(Intent.ACTION_MAIN, launcher.getAction());
		assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void photoResultsOpenTheGrid() throws Exception {
		Smart_StartPip home = launch();
		Uri picked = Uri.parse("content://media/external/images/media/7");

		// A gallery result stores the picked Uri in Smart_ImageUtill and opens the grid.
		home.onActivityResult(Smart_StartPip.RESULT_FROM_INSTA_GALLERY, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(picked, Smart_ImageUtill.selectedImageUri);
		sent(Smart_HNYGreetingsGridAcivity.class);

		// The camera result comes second so that the null check proves it reset the Uri the
		// gallery result had set.
		home.onActivityResult(Smart_StartPip.RESULT_FROM_INSTA_CAMERA, Activity.RESULT_OK, null);
		assertNull(Smart_ImageUtill.selectedImageUri);
		sent(Smart_HNYGreetingsGridAcivity.class);
	}
}
