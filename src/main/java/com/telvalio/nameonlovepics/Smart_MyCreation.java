/*
 * Lists the JPEG files saved in a folder named after app_name on external storage and shows them
 * in a grid in reverse name order. onCreate requests an interstitial and a banner ad, binds the
 * views and configures the image loader. It then starts loadCursordata, which scans the folder off
 * the main thread. Back on the main thread the task sorts the paths, builds the adapter and shows
 * the interstitial if it has loaded. Back reopens Smart_StartPip and finishes this screen.
 */
package com.telvalio.nameonlovepics;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import smart.anniversaryadapter.Smart_SaveGallaryAlbumAdapter;

public class Smart_MyCreation extends Activity
{
	/**
	 * Static and shared; getFromSdcard clears it on every call, so it holds only the latest
	 * listing.
	 */
	public static ArrayList<String> f = new ArrayList<String>();
	TextView creation_title;
	ArrayList<String> imgList;
	ImageLoader imgLoader;
	GridView Image_list;
	ImageView creation_back;
	/**
	 * Static; replaced by a new adapter each time loadCursordata completes.
	 */
	public static Smart_SaveGallaryAlbumAdapter imageadapter;
	Context ctx;
	File listFile[];
	private InterstitialAd iad;

	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_creation);
		
		
		// Requested at start so it may be ready when the list finishes loading or the user goes
		// back; both places show it only if isLoaded.
		iad = new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.interestial));
        AdRequest adRequest = new AdRequest.Builder().build();
        iad.loadAd(adRequest);
		
		 AdView adView = (AdView) this.findViewById(R.id.adView);
			

		    AdRequest adRequest1 = new AdRequest.Builder().build();
		    adView.loadAd(adRequest1);
		 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		 
		 
		  Image_list = (GridView) findViewById(R.id.Image_list);
		  creation_title = (TextView) findViewById(R.id.creation_title);
		  Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular_0.ttf");
		   creation_title.setTypeface(face);
		   creation_back = (ImageView) findViewById(R.id.creation_back);

		initImageLoader();
		// Must be set before the task starts, since onPreExecute builds the ProgressDialog from
		// it.
		ctx = this;
		creation_back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				onBackPressed();

			}
		});
		new loadCursordata().execute();

	}
	
	class loadCursordata extends AsyncTask<Void, Void, Boolean>
	{

		Cursor ecursor = null;
		ProgressDialog pd = null;

		protected void onPreExecute()
		{

			// No dialog is created for a finishing activity; pd then stays null, which
			// onPostExecute checks.
			if (!Smart_MyCreation.this.isFinishing())
			{
				pd = new ProgressDialog(ctx);
				pd.setMessage("Loading...");
				pd.setCancelable(false);
				pd.setCanceledOnTouchOutside(true);
				pd.show();
			}
		}

		@Override
		protected Boolean doInBackground(Void... params)
		{

			String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().getPath();

			String targetPath = ExternalStorageDirectoryPath + "/" +getResources().getString(R.string.app_name);

			// A fresh list per run, filled on the background thread and read only in
			// onPostExecute.
			imgList = new ArrayList<String>();

			File targetDirector = new File(targetPath);

			if (targetDirector.exists())
			{
				String[] FileList = targetDirector.list();

				for (String file : FileList)
				{
					File imageFile = new File(targetDirector.getPath() + "/" + file);
					// Case-sensitive suffix test: photo.jpg passes, photo.JPG and photo.png do
					// not.
					if (imageFile.getName().endsWith("jpg"))
					{

						imgList.add(imageFile.getPath());
					}
				}
			}
			return true;

		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			if (pd != null && pd.isShowing()) pd.dismiss();

			// Sorting and then reversing yields descending name order, so a.jpg, c.jpg, b.jpg
			// becomes c.jpg, b.jpg, a.jpg.
			Collections.sort(imgList);
			Collections.reverse(imgList);
			imageadapter = new Smart_SaveGallaryAlbumAdapter(Smart_MyCreation.this, imgList, imgLoader);
			Image_list.setAdapter(imageadapter);
			if (iad.isLoaded()) {
				iad.show();
			}
		}
	}

	public ArrayList<String> getFromSdcard()
	{
		// Same folder as the background scan, but keeps every entry, not only JPEGs, as absolute
		// paths; if the path is not a directory the list comes back empty.
		File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_name));
		f.clear();
		if (file.isDirectory())
		{
			listFile = file.listFiles();
			for (int i = 0; i < listFile.length; i++)
			{

				f.add(listFile[i].getAbsolutePath());
			}

		}

		return f;

	}

	private void initImageLoader()
	{
		Log.d("test", "init image loader");

		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(400)).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(options)

		.build();
		imgLoader = ImageLoader.getInstance();
		imgLoader.init(config);

	}

	public void onBackPressed()
	{
		// Opens the start screen, finishes this one, then shows the interstitial if it has loaded.
		Intent in=new Intent(getApplicationContext(), Smart_StartPip.class);
		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(in);
		finish();
		if(iad.isLoaded()){
			iad.show();
		}

	}
	@Override
	protected void onStop()
	{
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
		// Runs after super.onDestroy and clears the caches of the process-wide loader singleton.
		if (imgLoader != null)
		{
			imgLoader.clearDiscCache();
			imgLoader.clearMemoryCache();
		}
	}
}
