/*
 * Shows a grid of thumbnails packaged in the app's Magazine_thumb asset folder and opens the photo
 * screen for a tapped one. onCreate binds the views, fills frameList from the asset listing and
 * configures the shared ImageLoader singleton. Only then does it build the adapter, which receives
 * both the list and the loader. itemClickOnGrid maps a grid position back to frameList and
 * compares it with the asset count in magazineAssetData. The keep-screen-on flag set in onCreate
 * is cleared in onStop and onDestroy, and onDestroy also empties the loader's caches.
 */
package com.telvalio.nameonlovepics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import smart.anniversaryadapter.Smart_HNYImageAdapter;
import smart.model.Smart_FrameModel;

public class Smart_HNYGreetingsGridAcivity extends Activity
{

	ImageLoader imgLoader;
	GridView pipgridview;
	/**
	 * Each entry's index is its grid position; the list is filled once per onCreate.
	 */
	ArrayList<Smart_FrameModel> frameList = new ArrayList<Smart_FrameModel>();
	ImageView onlinecake;
	Smart_HNYImageAdapter adapter;
	int pos = 0;
	/**
	 * After getAssetPhotoArtName runs, holds asset-relative paths; its length marks where
	 * asset-backed entries end in frameList.
	 */
	String[] magazineAssetData;
	boolean dataon;

	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.img_grid);
		
		 AdView adView = (AdView) this.findViewById(R.id.adView);
		     AdRequest adRequest1 = new AdRequest.Builder().build();
		     adView.loadAd(adRequest1);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Order matters: findById assigns pipgridview and initImageLoader assigns imgLoader, and
		// the adapter lines below use both.
		findById();
		getAssetPhotoArtName();
		initImageLoader();
		adapter = new Smart_HNYImageAdapter(this, frameList, imgLoader);
		pipgridview.setAdapter(adapter);
	}

	void getAssetPhotoArtName()
	{
		try
		{
			magazineAssetData = getAssets().list("Magazine_thumb");
		}

		catch (IOException e)
		{
			e.printStackTrace();
		}

		for (int i = 0; i < magazineAssetData.length; i++)
		{
			magazineAssetData[i] = "Magazine_thumb" + "/" + magazineAssetData[i];

			frameList.add(new Smart_FrameModel("assets://" + magazineAssetData[i], true));
		}

	}

	private void initImageLoader()
	{

		// Caches decoded images in memory and on disk, decodes as RGB_565 (2 bytes per pixel
		// instead of 4 for ARGB_8888) and fades each image in over 400 ms.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(400)).build();

		// A weak-reference memory cache lets the garbage collector reclaim bitmaps under memory
		// pressure.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(options)

		.build();
		imgLoader = ImageLoader.getInstance();
		imgLoader.init(config);

	}

	public int dpToPx(int dp)
	{

		float density = getApplicationContext().getResources().getDisplayMetrics().density;
		// Scales by screen density and rounds, so 10 dp at density 1.5 gives 15 px.
		int padding = Math.round(dp * density);
		return padding;
	}

	void findById()
	{

		pipgridview = (GridView) findViewById(R.id.PipGrid);
	onlinecake = (ImageView) findViewById(R.id.onlinecake);

		TextView txt_frame_title = (TextView) findViewById(R.id.txt_frame_title);
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular_0.ttf");
		txt_frame_title.setTypeface(face);
		ImageView btnBack = (ImageView) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
		
		ImageView closepopup=(ImageView) findViewById(R.id.btnClose);
		closepopup.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
				startActivity(notificationIntent);
				
			}
		});
		onlinecake.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// With a connection this screen finishes before the online screen starts, so back
				// from there skips it; without one a toast is shown and nothing else happens.
				dataon = isNetworkAvailable();
				if(dataon){
				finish();
				Intent online = new Intent(Smart_HNYGreetingsGridAcivity.this, Smart_HNYGreetingOnlineActivity.class);
				startActivity(online);
				}	
				else{
					
					Toast.makeText(Smart_HNYGreetingsGridAcivity.this.getApplicationContext(), "No internet! Please turn on internet", Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	public void itemClickOnGrid(int position)
	{
		Smart_FrameModel mflist = frameList.get(position);
		File f = new File(mflist.FramePath);

		if (mflist.IsAvailable)
		{
			Intent it = new Intent(this, Smart_HNYGreetingPhotoActivity.class);
			// Indices below the asset count carry the fromAsset flag and the index; any later
			// entry passes its file's parent directory instead.
			if (position < magazineAssetData.length)
			{
				it.putExtra("fromAsset", true);
				it.putExtra("position", position);
			}
			else
			{
				it.putExtra("dirPath", f.getParentFile().getAbsolutePath());
			}
			startActivity(it);
		}
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		      = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, so both checks are
		// needed for a true result.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		}
	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	public void onBackPressed()
	{
		// Finishes directly instead of calling super; System.gc is only a request to the runtime.
		finish();
		System.gc();
	}

	protected void onStop()
	{
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		System.gc();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// ImageLoader.getInstance is process-wide, so these calls empty caches that other screens
		// using the loader also rely on.
		if (imgLoader != null)
		{
			imgLoader.clearDiscCache();
			imgLoader.clearMemoryCache();
		}
		super.onDestroy();
	}
}
