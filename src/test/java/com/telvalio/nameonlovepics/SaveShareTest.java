/*
 * Tests the preview screen reached from the editor on bundled card 1. It covers saving the card
 * and then listing it in MyCreation newest first, sharing it through a chooser, the toast when the
 * share file cannot be written, and the preview's navigation intents. Saving and sharing run in
 * the background, so each test waits on a toast or a started intent.
 */
package com.telvalio.nameonlovepics;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.telvalio.nameonlovepics.AppDriver.follow;
import static com.telvalio.nameonlovepics.AppDriver.sent;
import static com.telvalio.nameonlovepics.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

	static Smart_HNYFinalGreetingPhoto openPreview() throws Exception {
		CardEditorTest.openCard(1).findViewById(R.id.edit_next).performClick();
		return follow(Smart_HNYFinalGreetingPhoto.class);
	}

	@Test
	public void saveWritesTheCardAndMyCreationListsItFirst() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "Name On Love Pics");
		folder.mkdirs();
		// The older cards are seeded out of date order; MyCreation should list names newest first,
		// i.e. 2020, then 2010, then 2000.
		List<String> older = Arrays.asList("Image20200101_00_00_00.jpg", "Image20000101_00_00_00.jpg", "Image20100101_00_00_00.jpg");
		for (String name : older) {
			new File(folder, name).createNewFile();
		}
		Smart_HNYFinalGreetingPhoto preview = openPreview();

		preview.findViewById(R.id.btn_save).performClick();
		// Saving ends with the "Image Saved." toast; the test waits up to 20 seconds for it.
		waitFor(() -> "Image Saved.".equals(ShadowToast.getTextOfLatestToast()));

		// Filtering out the seeded names leaves only the card just written, which must be
		// non-empty.
		File[] cards = folder.listFiles((dir, name) -> name.startsWith("Image") && !older.contains(name));
		assertEquals(1, cards.length);
		assertTrue(cards[0].length() > 0);
		// The first broadcast after saving asks the media scanner to scan the new file's Uri.
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(cards[0]), scan.getData());

		// After saving, the preview starts MyCreation, which the test follows.
		Smart_MyCreation creation = follow(Smart_MyCreation.class);
		// MyCreation sets its adapter only after its own scan, hence the wait.
		waitFor(() -> creation.Image_list.getAdapter() != null);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < creation.Image_list.getAdapter().getCount(); i++) {
			shown.add(new File((String) creation.Image_list.getAdapter().getItem(i)).getName());
		}
		// The expected order is the new card, then 2020, 2010 and 2000; the new file's stamp is
		// later than all the seeded ones.
		assertEquals(Arrays.asList(cards[0].getName(), older.get(0), older.get(2), older.get(1)), shown);

		creation.findViewById(R.id.creation_back).performClick();
		sent(Smart_StartPip.class);
	}

	@Test
	public void shareSendsTheCard() throws Exception {
		Smart_HNYFinalGreetingPhoto preview = openPreview();

		preview.findViewById(R.id.btn_Final_Share).performClick();
		// The share writes the card to this fixed file and sends a chooser wrapping an ACTION_SEND
		// whose stream is that file's Uri.
		File shared = new File(Environment.getExternalStorageDirectory(), "Android/data/Name On Love Pics/shared_photo.jpg");
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

		Intent chooser = sent();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.fromFile(shared), share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(shared.length() > 0);
	}

	@Test
	public void shareThatCannotWriteItsFileToastsTheError() throws Exception {
		Smart_HNYFinalGreetingPhoto preview = openPreview();
		// a folder stands where the shared file goes
		new File(Environment.getExternalStorageDirectory(), "Android/data/Name On Love Pics/shared_photo.jpg").mkdirs();
		// a new thread without a looper, as in a fresh process: a frame download leaves one on the shared AsyncTask thread
		ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(task).start());

		preview.findViewById(R.id.btn_Final_Share).performClick();
		// With a folder where the file should go, writing fails: the error toast appears and no
		// intent is sent.
		waitFor(() -> "Error. did not found sdcard to share image".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(sent());
	}

	@Test
	public void previewLeadsBackToTheGridOrHome() throws Exception {
		Smart_HNYFinalGreetingPhoto preview = openPreview();

		// Regenerate sends the grid.
		preview.findViewById(R.id.btn_regenrate).performClick();
		sent(Smart_HNYGreetingsGridAcivity.class);

		// Back sends home and finishes the preview.
		preview.findViewById(R.id.btn_Final_Back).performClick();
		sent(Smart_StartPip.class);
		assertTrue(preview.isFinishing());
	}
}
