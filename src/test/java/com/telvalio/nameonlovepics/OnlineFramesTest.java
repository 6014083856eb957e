/*
 * Tests the online frame screen against a local AppServer. The server serves a folder tree, from
 * stubs/frames or from a temporary folder. Each test gets a fresh server in startServer, and it is
 * stopped in stopServer; tests that need other content stop it and start one on the temporary
 * folder's root. The tests cover downloading a frame into filesDir/cakeandroid/<name>, reopening
 * an already downloaded frame, falling back to the first scene, failed downloads, and
 * Smart_URLsearch lookups.
 */
package com.telvalio.nameonlovepics;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import appserver.AppServer;
import smart.dimens.Smart_TextDimensions;

import static com.telvalio.nameonlovepics.AppDriver.follow;
import static com.telvalio.nameonlovepics.AppDriver.sent;
import static com.telvalio.nameonlovepics.AppDriver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnlineFramesTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	AppServer server;

	@Before
	public void startServer() throws Exception {
		server = new AppServer(new File("stubs/frames"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens the online screen from the grid and waits for the frames that the service lists. */
	static Smart_HNYGreetingOnlineActivity openOnline(int frames) throws Exception {
		CardEditorTest.openGrid().onlinecake.performClick();
		Smart_HNYGreetingOnlineActivity online = follow(Smart_HNYGreetingOnlineActivity.class);
		// frames is the number of frames the listing should yield; the adapter fills in the
		// background, so the test waits for that count, up to 20 seconds.
		waitFor(() -> online.adapter.getCount() == frames);
		return online;
	}

	static void tap(Smart_HNYGreetingOnlineActivity online, int position) {
		// Taps through a fresh cell from getView, as in CardEditorTest.openCard.
		online.adapter.getView(position, null, online.pipgridview).performClick();
	}

	@Test
	public void downloadedFrameOpensInTheEditorWithItsNames() throws Exception {
		Smart_HNYGreetingOnlineActivity online = openOnline(2);
		// A frame not yet downloaded points at its thumbnail on the server.
		assertEquals("http://frames.example/a_pip/birthdaycake/hearts/thumb.png", online.frameList.get(0).FramePath);
		// Frames not yet downloaded show the download badge.
		assertEquals(View.VISIBLE, online.adapter.getView(0, null, online.pipgridview).findViewById(R.id.iv_download).getVisibility());

		tap(online, 0);
		// The download runs in the background and starts the editor only when done, so the test
		// waits for a started intent before following it.
		waitFor(() -> shadowOf(online).peekNextStartedActivity() != null);
		Smart_HNYGreetingPhotoActivity editor = follow(Smart_HNYGreetingPhotoActivity.class);
		// All four files of the frame must land, non-empty, under filesDir/cakeandroid/hearts, and
		// the editor gets that folder as dirPath.
		File frame = new File(online.getFilesDir(), "cakeandroid/hearts");
		assertEquals(frame.getPath(), editor.getIntent().getStringExtra("dirPath"));
		for (String name : new String[] { "thumb.png", "an_layout.json", "canvas.jpg", "myfont.ttf" }) {
			assertTrue(name, new File(frame, name).length() > 0);
		}
		waitFor(() -> editor.text1.getText().length() > 0);
		assertEquals("Romeo", editor.text1.getText().toString());
		assertEquals("Juliet", editor.text2.getText().toString());
		// The second name's font comes from the frame's own myfont.ttf rather than a bundled
		// asset.
		assertEquals("myfont.ttf", CardEditorTest.fontOf(editor.text2));
		assertTrue(((ImageView) editor.findViewById(R.id.ivPhotoImage)).getDrawable() instanceof BitmapDrawable);

		Smart_HNYGreetingOnlineActivity again = openOnline(2);
		// Once downloaded, the frame's thumbnail is read from the local folder.
		assertEquals("file://" + frame + "/thumb.png", again.frameList.get(0).FramePath);
		tap(again, 0);
		// The editor intent is checked without waiting, since an already downloaded frame needs no
		// download.
		assertEquals(frame.getPath(), sent(Smart_HNYGreetingPhotoActivity.class).getStringExtra("dirPath"));
	}

	@Test
	public void downloadedFrameWithoutNamesTakesTheFirstScene() throws Exception {
		// Places a frame on disk by hand whose an_layout.json holds an empty object, so it names
		// no scene.
		File frame = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cakeandroid/plain");
		frame.mkdirs();
		for (String name : new String[] { "canvas.jpg", "myfont.ttf" }) {
			Files.copy(new File("stubs/frames/a_pip/birthdaycake/roses", name).toPath(), new File(frame, name).toPath());
		}
		Files.write(new File(frame, "an_layout.json").toPath(), "{}".getBytes());

		tap(openOnline(3), 0);
		Smart_HNYGreetingPhotoActivity editor = follow(Smart_HNYGreetingPhotoActivity.class);
		waitFor(() -> editor.text1.getText().length() > 0);
		// With no names in the layout, the editor uses scene 0's second name.
		assertEquals(Smart_TextDimensions.models.get(0).name2, editor.text2.getText().toString());
	}

	@Test
	public void failedDownloadOpensNoEditorAndLeavesNoFolder() throws Exception {
		// the server has lost this frame's canvas.jpg and myfont.ttf: the download fails after two files
		server.stop();
		// The lost frame has only thumb.png and an_layout.json, so fetching canvas.jpg fails.
		File lost = data.newFolder("a_pip", "birthdaycake", "lost");
		for (String name : new String[] { "thumb.png", "an_layout.json" }) {
			Files.copy(new File("stubs/frames/a_pip/birthdaycake/hearts", name).toPath(), new File(lost, name).toPath());
		}
		// This replacement server is stopped by stopServer after the test.
		server = new AppServer(data.getRoot());
		Smart_HNYGreetingOnlineActivity online = openOnline(1);

		tap(online, 0);
		Dialog progress = ShadowDialog.getLatestDialog();
		// The tap shows a progress dialog; the download has ended once it closes.
		waitFor(() -> !progress.isShowing());
		// After the failure no editor starts, the online screen stays open and the partly written
		// folder is removed.
		assertNull(sent());
		assertFalse(online.isFinishing());
		assertFalse(new File(online.getFilesDir(), "cakeandroid/lost").exists());
	}

	@Test
	public void lookupsReturnTheNamesTheServiceLists() throws Exception {
		server.stop();
		// Creates lily before daisy, so the sorted answers checked later do not just reflect
		// creation order.
		for (String folder : new String[] { "a_pip/birthdaycake/lily", "a_pip/birthdaycake/daisy", "love/x" }) {
			data.newFolder(folder.split("/"));
		}
		server = new AppServer(data.getRoot());
		// Each lookup asks the service again, so folders created later show up in later answers.
		Smart_URLsearch search = new Smart_URLsearch();
		// the service answers a Fault for a folder it hasn't got
		assertArrayEquals(new String[0], search.get_subcategory_namelist());

		data.newFolder("aishwarya", "love");
		assertArrayEquals(new String[] { "a_pip", "aishwarya", "love" }, search.get_url_as_asked());
		// Child names come back sorted: daisy before lily.
		assertArrayEquals(new String[] { "daisy", "lily" }, search.get_url_as_asked("a_pip", "birthdaycake", 0));
		assertArrayEquals(new String[] { "x" }, search.get_notification_url_as_asked("love"));
		// The folder created at 578 now exists, so this lookup answers with its one child.
		assertArrayEquals(new String[] { "love" }, search.get_subcategory_namelist());
		server.stop();
		// With the server stopped, every lookup returns an empty array instead of throwing.
		for (String[] names : Arrays.asList(search.get_url_as_asked(), search.get_url_as_asked("a_pip", "birthdaycake", 0),
				search.get_notification_url_as_asked("love"), search.get_subcategory_namelist())) {
			assertArrayEquals(new String[0], names);
		}
	}
}
