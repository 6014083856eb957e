/*
 * Tests the bundled-frame grid and the card editor by driving the app through its own screens.
 * Each test launches home, clicks Start and follows the intent to the grid. Editor tests then tap
 * a cell built by the grid adapter and follow the editor intent. Because the editor fills its
 * names only after loading, openCard waits until text1 has text. Several checks read static app
 * state directly: Smart_CustomTextView's popup and edit field, Smart_TextDimensions.models, and
 * the editor's selectedImage.
 */
package com.telvalio.nameonlovepics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

import smart.customImageView.Smart_CustomTextView;
import smart.dimens.Smart_TextDimensions;
import smart.model.Smart_HNYTextModel;

import static com.telvalio.nameonlovepics.AppDriver.follow;
import static com.telvalio.nameonlovepics.AppDriver.launch;
import static com.telvalio.nameonlovepics.AppDriver.sent;
import static com.telvalio.nameonlovepics.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardEditorTest {

	static Smart_HNYGreetingsGridAcivity openGrid() throws Exception {
		launch().findViewById(R.id.start).performClick();
		return follow(Smart_HNYGreetingsGridAcivity.class);
	}

	/** Opens the editor on the bundled frame at position of the grid, as a tap on it does. */
	static Smart_HNYGreetingPhotoActivity openCard(int position) throws Exception {
		Smart_HNYGreetingsGridAcivity grid = openGrid();
		// getView with a null convertView builds a fresh cell that is not attached to the grid;
		// clicking it fires the same listener a real tap would.
		grid.adapter.getView(position, null, grid.pipgridview).performClick();
		Smart_HNYGreetingPhotoActivity editor = follow(Smart_HNYGreetingPhotoActivity.class);
		// An empty text1 means the frame is still loading; waitFor idles the main looper and fails
		// after 20 seconds.
		waitFor(() -> editor.text1.getText().length() > 0);
		return editor;
	}

	static String fontOf(Smart_CustomTextView text) {
		// The family name recorded by Robolectric's typeface shadow is what the tests compare with
		// the font's asset path or file name.
		return ((ShadowLegacyTypeface) Shadow.extract(text.getTypeface())).getFontDescription().getFamilyName();
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The down time and event time are the same and the meta state is 0; x and y are relative
		// to the view, so 5,5 lands inside its top-left corner.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void gridListsTheBundledFrames() throws Exception {
		Smart_HNYGreetingsGridAcivity grid = openGrid();

		// 24 bundled frames, so position 23 is the last cell.
		assertEquals(24, grid.pipgridview.getAdapter().getCount());
		View item = grid.adapter.getView(23, null, grid.pipgridview);
		assertEquals(View.GONE, item.findViewById(R.id.iv_download).getVisibility());
	}

	@Test
	public void bundledFrameShowsItsSceneNames() throws Exception {
		Smart_HNYGreetingPhotoActivity editor = openCard(18);

		Intent opened = editor.getIntent();
		assertTrue(opened.getBooleanExtra("fromAsset", false));
		assertEquals(18, opened.getIntExtra("position", -1));
		// Scene 18 of the shared models list supplies the expected names, colour and x position
		// for the frame at position 18.
		Smart_HNYTextModel scene = Smart_TextDimensions.models.get(18);
		int width = editor.getResources().getDisplayMetrics().widthPixels;
		assertEquals(scene.name1, editor.text1.getText().toString());
		assertEquals(scene.name2, editor.text2.getText().toString());
		assertEquals(Color.parseColor(scene.color2), editor.text2.getCurrentTextColor());
		assertEquals("fonts/19_flxgirl.ttf", fontOf(editor.text1));
		// Positions in the scene are in a 720-pixel-wide design space scaled to the screen, e.g.
		// x2 = 360 on a 1080-pixel screen gives 360 * 1080 / 720 = 540.
		assertEquals(width * scene.x2 / 720, ((FrameLayout.LayoutParams) editor.text2.getLayoutParams()).leftMargin);
		assertTrue(((ImageView) editor.findViewById(R.id.ivPhotoImage)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void tapOnANameEditsItAndAnEmptyTextKeepsIt() throws Exception {
		Smart_HNYGreetingPhotoActivity editor = openCard(0);

		// A down and up at the same point counts as a tap and opens the edit popup.
		touch(editor.text1, MotionEvent.ACTION_DOWN, 5, 5);
		touch(editor.text1, MotionEvent.ACTION_UP, 5, 5);
		assertTrue(Smart_CustomTextView.popupEditText.isShowing());
		Smart_CustomTextView.edText.setText("Anna");
		Smart_CustomTextView.popupEditText.getContentView().findViewById(R.id.btndone).performClick();
		assertEquals("Anna", editor.text1.getText().toString());

		touch(editor.text1, MotionEvent.ACTION_DOWN, 5, 5);
		touch(editor.text1, MotionEvent.ACTION_UP, 5, 5);
		// Confirming empty text must leave the previous name, "Anna", in place.
		Smart_CustomTextView.edText.setText("");
		Smart_CustomTextView.popupEditText.getContentView().findViewById(R.id.btndone).performClick();
		assertEquals("Anna", editor.text1.getText().toString());
	}

	@Test
	public void aNameCanBeDragged() throws Exception {
		Smart_HNYGreetingPhotoActivity editor = openCard(0);
		float x = editor.text2.getX(), y = editor.text2.getY();

		// The finger moves by 60 - 10 = 50 in x and 90 - 10 = 80 in y, so the view should move by
		// the same amounts, within half a pixel.
		touch(editor.text2, MotionEvent.ACTION_DOWN, 10, 10);
		touch(editor.text2, MotionEvent.ACTION_MOVE, 60, 90);
		// The new position may appear only after queued work runs, so the test waits for X to
		// change.
		waitFor(() -> editor.text2.getX() != x);

		assertEquals(x + 50, editor.text2.getX(), 0.5f);
		assertEquals(y + 80, editor.text2.getY(), 0.5f);
	}

	@Test
	public void nextPreviewsTheCapturedCardAndBackGoesHome() throws Exception {
		Smart_HNYGreetingPhotoActivity editor = openCard(3);

		editor.findViewById(R.id.edit_next).performClick();
		Smart_HNYFinalGreetingPhoto preview = follow(Smart_HNYFinalGreetingPhoto.class);
		// assertSame checks that the preview shows the very Bitmap object held in the editor's
		// static selectedImage, not an equal copy.
		assertSame(Smart_HNYGreetingPhotoActivity.selectedImage,
				((BitmapDrawable) ((ImageView) preview.findViewById(R.id.iv_Final_image)).getDrawable()).getBitmap());

		// Back on the editor must start home and finish the editor.
		editor.findViewById(R.id.edit_back).performClick();
		sent(Smart_StartPip.class);
		assertTrue(editor.isFinishing());
	}

	@Test
	public void onlineFramesNeedANetwork() throws Exception {
		Smart_HNYGreetingsGridAcivity grid = openGrid();
		ConnectivityManager network = (ConnectivityManager) grid.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = network.getActiveNetworkInfo();
		// The original network info is kept so it can be restored; a null active network makes the
		// app see no connection.
		shadowOf(network).setActiveNetworkInfo(null);

		grid.onlinecake.performClick();
		assertEquals("No internet! Please turn on internet", ShadowToast.getTextOfLatestToast());
		// Without a network no activity is started.
		assertNull(sent());

		shadowOf(network).setActiveNetworkInfo(connected);
		grid.onlinecake.performClick();
		sent(Smart_HNYGreetingOnlineActivity.class);
		// With the network back, the grid opens the online screen and finishes itself.
		assertTrue(grid.isFinishing());
	}

	@Test
	public void closeSendsTheStorePage() throws Exception {
		// Close on the grid must send the same store-page intent as "more apps" on home.
		openGrid().findViewById(R.id.btnClose).performClick();
		HomeTest.assertStorePageSent();
	}
}
