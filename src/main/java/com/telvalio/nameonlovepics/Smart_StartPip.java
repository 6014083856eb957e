/*
 * Builds a menu screen: onCreate requests an interstitial and a banner ad, keeps the screen on,
 * configures the shared image loader and picks where mFileTemp lives. Its buttons open the
 * greetings grid, the saved-creations list or a web page, and the first two show the interstitial
 * if it has loaded. A background task collects JPEG paths from the app_name folder into imgList
 * while a progress dialog shows. onActivityResult sends successful camera and gallery results on
 * to the greetings grid. Back goes to the home screen instead of closing the activity.
 */
package com.telvalio.nameonlovepics;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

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

import smart.anniversaryadapter.Smart_SaveGallaryAlbumAdapter;
import smart.bitmapUtils.Smart_ImageUtill;
import smart.bitmapUtils.Smart_Utils;

public class Smart_StartPip extends Activity
{
	/**
	 * Request codes for onActivityResult; only 3 and 4 have cases there, and other codes pass
	 * through without action.
	 */
	public final static int RESULT_FROM_INSTA_CAMERA = 3;
	public final static int RESULT_FROM_INSTA_GALLERY = 4;
	public final static int RESULT_FROM_PIP_CAMERA = 1;
	public final static int RESULT_FROM_PIP_GALLERY = 2;
	public final static int RESULT_FROM_ART_CAMERA = 5;
	public final static int RESULT_FROM_ART_GALLERY = 6;
	/**
	 * Static, so other classes can reach it; onCreate sets it to temp_photo.jpg on external
	 * storage when that is mounted, otherwise in the app's private files directory.
	 */
	public static File mFileTemp;

	Uri selectedImageUri;
	Context ctx;
	ArrayList<String> imgList;
	ImageView StartPIP, mycreation;
	ImageView Gallery;
	ImageView camera, startInsta, btn_editorArt, btnMore;
	ImageView btn_editor3Dframe;
	LinearLayout ll_addlayout, llEditor;
	ImageLoader imageLoader;
	PopupWindow pwindo;
	/**
	 * Assigned by initImageLoader and used by onDestroy to clear the caches.
	 */
	ImageLoader imgLoader;
	Bitmap OrientationImage;
	private InterstitialAd iad;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_bd_main);
		iad = new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.interestial));
        AdRequest adRequest = new AdRequest.Builder().build();
        iad.loadAd(adRequest);
		
		 AdView adView = (AdView) this.findViewById(R.id.adView);
		     AdRequest adRequest1 = new AdRequest.Builder().build();
		     adView.loadAd(adRequest1);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		initImageLoader();

		
		
		// MEDIA_MOUNTED means external storage is mounted with read and write access.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state))
		{
			mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
		}
		else
		{
			mFileTemp = new File(getFilesDir(), "temp_photo.jpg");
		}

		ctx = this;

		 
		btnMore = (ImageView)this.findViewById(R.id.more);
		btnMore.setOnClickListener(onclickMore);
		
		mycreation = (ImageView) this.findViewById(R.id.mycreation);
		llEditor = (LinearLayout) this.findViewById(R.id.llEditor);
		startInsta = (ImageView) this.findViewById(R.id.start);
		startInsta.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Sets the shared static Smart_Utils.name before the grid opens.
				Smart_Utils.name = "Name";
				Intent newIntent3 = new Intent(Smart_StartPip.this, Smart_HNYGreetingsGridAcivity.class);
				startActivity(newIntent3);
				// The interstitial shows only if its load has completed; otherwise navigation
				// proceeds without it.
				if(iad.isLoaded()){
					iad.show();
				}

			}
		});

		mycreation.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent it = new Intent(getApplicationContext(), Smart_MyCreation.class);
				startActivity(it);
				if(iad.isLoaded()){
					iad.show();
				}

			}

		});

		new loadCursordata().execute();
	
	}

	/**
	 * Built when the activity object is constructed, so it exists before onCreate attaches it to
	 * btnMore.
	 */
	View.OnClickListener onclickMore=new View.OnClickListener()
	{

		@Override
		public void onClick(View arg0)
		{
			Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
			startActivity(notificationIntent);
		}
	};
	
	
	/**
	 * Returns true only when getPackageInfo succeeds; any exception, such as the package not being
	 * installed, leaves it false.
	 */
	private boolean checkPackageExist(String packagename)
	{
		PackageManager packageManager = getPackageManager();
		boolean check = false;
		try
		{
			packageManager.getPackageInfo(packagename, PackageManager.GET_META_DATA);
			check = true;
		}
		catch (Exception e)
		{

		}
		return check;

	}

	/**
	 * Scans the same app_name folder as Smart_MyCreation into imgList; here onPostExecute only
	 * dismisses the dialog.
	 */
	class loadCursordata extends AsyncTask<Void, Void, Boolean>
	{

		Cursor ecursor = null;
		ProgressDialog pd = null;

		Smart_SaveGallaryAlbumAdapter imageadapter;

		protected void onPreExecute()
		{

			if (!Smart_StartPip.this.isFinishing())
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

			String targetPath = ExternalStorageDirectoryPath + "/" + getResources().getString(R.string.app_name);

			imgList = new ArrayList<String>();

			File targetDirector = new File(targetPath);

			if (targetDirector.exists())
			{
				String[] FileList = targetDirector.list();

				for (String file : FileList)
				{
					File imageFile = new File(targetDirector.getPath() + "/" + file);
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

		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, Intent data)
	{
		// Cancelled or failed results are ignored whatever the request code.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{

				case RESULT_FROM_INSTA_CAMERA:
					// Camera result: clears the stored URI, finishes this screen and opens the
					// grid.
					Smart_ImageUtill.selectedImageUri = null;
					finish();

					
					Intent newIntent2 = new Intent(Smart_StartPip.this, Smart_HNYGreetingsGridAcivity.class);
					startActivity(newIntent2);

					break;

				case RESULT_FROM_INSTA_GALLERY:
					// Gallery result: the picked URI is stored in the static Smart_ImageUtill
					// field, and this screen stays in the back stack.
					selectedImageUri = data.getData();
					Smart_ImageUtill.selectedImageUri = selectedImageUri;
					Intent newIntent3 = new Intent(Smart_StartPip.this, Smart_HNYGreetingsGridAcivity.class);
					startActivity(newIntent3);

					break;
					
			}
		}
	}

	@Override
	public void onActionModeFinished(ActionMode mode)
	{
		// Whenever an action mode ends, this activity closes.
		finish();
		
	}

	@Override
	public void onBackPressed()
	{
		
	
		// Back sends the user to the launcher without finishing, so this activity stays in its
		// task.
		Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
	}

	protected void onStop()
	{
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();

	}

	@Override
	protected void onDestroy()
	{
		// Clears the caches of the process-wide loader, which the other screens also use.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
		if (imgLoader != null)
		{
			imgLoader.clearDiscCache();
			imgLoader.clearMemoryCache();
		}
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

	class ViewHolder2
	{
		RelativeLayout ll;
		ImageView ivVideoThumb;
	}
}
