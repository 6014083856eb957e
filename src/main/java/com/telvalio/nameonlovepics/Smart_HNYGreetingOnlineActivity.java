/*
 * Lists birthday-cake frames in a grid, first the frames already stored under
 * filesDir/cakeandroid, then remote ones reported by Smart_GetFrames that are not stored yet. Each
 * grid entry is a Smart_FrameModel holding a thumb.png path and whether it is stored locally.
 * Tapping a stored frame opens Smart_HNYGreetingPhotoActivity with its folder. Tapping a remote
 * one starts Smart_DownloadCakeFrame into cakeandroid, and onDownloadCompleted then opens the same
 * editor with the new folder. Thumbnails are loaded through Universal Image Loader.
 */
package com.telvalio.nameonlovepics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;

import smart.anniversaryadapter.Smart_HNYOnlineImageAdapter;
import smart.model.Smart_FrameModel;

public class Smart_HNYGreetingOnlineActivity extends Activity implements Smart_FrameDataLoaded, Smart_FrameDownloadListener {

	GridView pipgridview;
	Smart_HNYOnlineImageAdapter adapter;
	/**
	 * Shared with the adapter; its order matches grid positions, which itemClickOnGrid uses as
	 * indexes.
	 */
	ArrayList<Smart_FrameModel> frameList = new ArrayList<Smart_FrameModel>();
	ImageLoader imgLoader;
	int pos = 0;
	String magazineAssetData[];


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hnygreeting_online);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		findById();

		// Created if missing so listFiles lists a directory; listFiles still returns null on
		// failure, which the check below covers.
		File root = new File(getFilesDir() + "/cakeandroid");
		if (!root.exists()) {
			root.mkdirs();
		}
		final File[] localList = root.listFiles();

		if (localList != null) {
			for (File path : localList) {
				frameList.add(new Smart_FrameModel("file://" + path
						.getAbsolutePath() + "/thumb.png", true));
			}
		}

		// The adapter is set below, before the task's onPostExecute can reach onFrameLoaded,
		// because that callback is posted to this same main thread and runs only after onCreate
		// returns.
		new Smart_GetFrames(this, pos).execute();
		initImageLoader();
		adapter = new Smart_HNYOnlineImageAdapter(this, frameList, imgLoader);
		pipgridview.setAdapter(adapter);
	}

	private void initImageLoader() {

		// Caches in memory and on disc, decodes as RGB_565 (2 bytes per pixel instead of 4 for
		// ARGB_8888) and fades each image in over 400 ms.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory().cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(400)).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
		.memoryCache(new WeakMemoryCache())
		.defaultDisplayImageOptions(defaultOptions).build();

		imgLoader = ImageLoader.getInstance();
		imgLoader.init(config);
	}

	void findById()
	{
		pipgridview = (GridView) findViewById(R.id.PipGrid);
		TextView txt_frame_title = (TextView)findViewById(R.id.txt_frame_title);
		Typeface face=Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular_0.ttf");
		txt_frame_title.setTypeface(face);

		ImageView btnBack=(ImageView) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				onBackPressed();
			}
		});

		Button closepopup=(Button) findViewById(R.id.btnClose);
		closepopup.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				finish();
			}
		});
	}
	@Override
	protected void onPause() 
	{
		super.onPause();
	}


	@Override
	public void onBackPressed() {
		finish();
		System.gc();

	}

	@Override
	protected void onStop() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}


	@Override
	protected void onDestroy() {
		System.gc();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if(imgLoader!=null)
		{
			// Both caches are emptied when the screen is destroyed, so thumbnails are fetched
			// again on the next visit.
			imgLoader.clearDiscCache();
			imgLoader.clearMemoryCache();
		}

		super.onDestroy();
	}
	
	public void itemClickOnGrid(int position) {

		Smart_FrameModel item = frameList.get(position);
		File f = new File(item.FramePath.replace("file://", ""));
		if (item.IsAvailable) {
			Intent it = new Intent(this, Smart_HNYGreetingPhotoActivity.class);
			it.putExtra("dirPath", f.getParentFile().getAbsolutePath());
			startActivity(it);
			finish();
		} else {
			// Stripping /thumb.png leaves the remote frame folder; the download stores it under
			// cakeandroid with the same last name, so onFrameLoaded treats it as local next time.
			new Smart_DownloadCakeFrame(this, item.FramePath.replace("/thumb.png", ""), "cakeandroid").execute();

		}

	}

	/**
	 * When Smart_GetFrames found no connection it calls this instead of onFrameLoaded, so the grid
	 * keeps only the stored frames.
	 */
	@Override
	public void isOnline(boolean available) {
		
	}
	

	@Override
	public void onFrameLoaded(String[] frameNames) {

		// A name is appended only when no existing item's folder name equals it; the inner loop
		// stops at the first match.
		Boolean isAdd = false;
		for (int i = 0; i < frameNames.length; i++) {
			for (Smart_FrameModel item : frameList) {
				// Works for both local and remote paths: for either, a path ending in
				// /rose/thumb.png yields the parent name rose.
				File file = new File(item.FramePath);
				if (file.getParentFile().getName().equals(frameNames[i])) {
					isAdd = true;
					break;
				} else {
					isAdd = false;
				}
			}
			if (!isAdd) {
				String thumbPath = "http://frames.example/a_pip/birthdaycake/"
						+ frameNames[i] + "/thumb.png";
				// Added as not available, so tapping it triggers a download rather than opening
				// the editor.
				frameList.add(new Smart_FrameModel(thumbPath, false));
			}
		}
		adapter.notifyData(frameList);
	}

	@Override
	public void onDownloadCompleted(String destPath) {
		// destPath is the local frame folder produced by Smart_DownloadCakeFrame; this screen
		// finishes once the editor opens.
		Intent it = new Intent(this, Smart_HNYGreetingPhotoActivity.class);
		it.putExtra("dirPath", destPath);
		startActivity(it);
		finish();
	}

	@Override
	public void onDownloadStarted(String srcLink) {

	}

	@Override
	public void onDownloadInterrupted() {

	}

	@Override
	public void isInternetNotAvailable() {
		
	}
}
