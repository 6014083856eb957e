/*
 * Shows the finished greeting image held in Smart_HNYGreetingPhotoActivity.selectedImage with a
 * banner ad, and handles back, share, save and regenerate buttons. Share captures what the
 * ImageView shows into a fixed JPEG under Android/data and opens a share chooser. Save writes the
 * source bitmap to a timestamped JPEG in an app-named folder, asks the media scanner to index it,
 * then opens Smart_MyCreation. An interstitial is loaded at creation and shown after share,
 * regenerate and back, each time only if it has finished loading.
 */
package com.telvalio.nameonlovepics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import smart.bitmapUtils.Smart_Utils;

public class Smart_HNYFinalGreetingPhoto extends Activity implements
		View.OnClickListener {

	ImageView ivCenter;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	private final int REQ_TALL = 123, REQ_SLIM = 456;
	public static File mFileTemp;
	boolean saved;
	String path;
	private InterstitialAd iad;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_hnyfinal_greeting_photo);

		// Requested at creation so it may be ready by the time a button wants it; every show below
		// checks isLoaded first.
		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.interestial));
		AdRequest adRequest = new AdRequest.Builder().build();
		iad.loadAd(adRequest);

		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		adView.loadAd(adRequest1);

		ivCenter = (ImageView) findViewById(R.id.iv_Final_image);
		// Save compresses this same static bitmap, while share captures the rendered view, so the
		// two files can differ in size.
		ivCenter.setImageBitmap(Smart_HNYGreetingPhotoActivity.selectedImage);
		findViewById(R.id.btn_save).setOnClickListener(this);
		findViewById(R.id.btn_Final_Share).setOnClickListener(this);
		findViewById(R.id.btn_Final_Back).setOnClickListener(this);
		findViewById(R.id.btn_regenrate).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_Final_Back:
			onBackPressed();
			break;

		case R.id.btn_Final_Share:
			new AsyncTask<Void, Void, Void>() {

				@SuppressWarnings("deprecation")
				@Override
				protected Void doInBackground(Void... params) {
					// Share always writes shared_photo.jpg in this folder, so each share
					// overwrites the previous file.
					File fDir = new File(Environment
							.getExternalStorageDirectory()
							+ "/Android/data/"
							+ getResources().getString(R.string.app_name));
					if (!fDir.exists()) {
						fDir.mkdirs();
					}
					try {
						FileOutputStream out = new FileOutputStream(new File(fDir, "shared_photo.jpg"));
						// Captures ivCenter's drawing cache, that is the image at the view's
						// on-screen size, rather than selectedImage.
						getFrameBitmap()
								.compress(
										Bitmap.CompressFormat.JPEG,
										100,
										out);
						out.close();

						Intent share = new Intent(Intent.ACTION_SEND);
						share.setType("image/jpeg");
						share.putExtra(
								Intent.EXTRA_STREAM,
								Uri.fromFile(new File(fDir,
										"shared_photo.jpg")));
						startActivity(Intent.createChooser(share, "Share Image"));

						// doInBackground runs on a worker thread, and the interstitial is shown
						// from the UI thread, hence runOnUiThread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (iad.isLoaded()) {
									iad.show();
								}
							}
						});
					} catch (IOException e) {
						// Only IOException is caught here; the Toast is likewise posted to the UI
						// thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(
										Smart_HNYFinalGreetingPhoto.this,
										"Error. did not found sdcard to share image",
										Toast.LENGTH_LONG).show();
							}
						});
					}
					return null;
				}

			}.execute();
			break;
		case R.id.btn_save:

			new AsyncTask<Void, Void, Boolean>() {

				@SuppressWarnings("deprecation")
				@SuppressLint("SimpleDateFormat")
				@Override
				protected Boolean doInBackground(Void... params) {

					// The pattern gives year, month and day digits, then hour_minute_second, so
					// two saves within the same second produce the same name and the second
					// overwrites the first.
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyyMMdd_HH_mm_ss");
					String currentTimeStamp = dateFormat.format(new Date());

					File fDir = new File(Environment
							.getExternalStorageDirectory()
							+ "/"
							+ getResources().getString(R.string.app_name));
					if (!fDir.exists()) {
						fDir.mkdirs();
					}

					try {

						FileOutputStream out = new FileOutputStream(
								new File(
										fDir,
										"Image" + currentTimeStamp + ".jpg"));
						Smart_HNYGreetingPhotoActivity.selectedImage
								.compress(
										Bitmap.CompressFormat.JPEG,
										100,
										out);
						out.close();

						// saved and path are only written here, in the background task; path is
						// set only in the KitKat-and-later branch.
						saved = true;

						// KitKat and later get a scan request for the single new file; older
						// versions get a MEDIA_MOUNTED broadcast pointing at that file.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
							Intent mediaScanIntent = new Intent(
									Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							Uri contentUri = Uri
									.fromFile(new File(fDir, "Image"
											+ currentTimeStamp + ".jpg"));

							path = Environment.getExternalStorageDirectory()
									+ "/"
									+ getResources().getString(
											R.string.app_name) + "/" + "Image"
									+ currentTimeStamp + ".jpg";
							mediaScanIntent.setData(contentUri);
							sendBroadcast(mediaScanIntent);

						} else {
							sendBroadcast(new Intent(
									Intent.ACTION_MEDIA_MOUNTED, Uri
											.fromFile(new File(fDir, "Image"
													+ currentTimeStamp + ".jpg"))));

							
						}

						return true;

					} catch (IOException e) {

						
						// false makes onPostExecute show the save-error toast instead of opening
						// the gallery screen.
						return false;
					}
				}

				@Override
				protected void onPostExecute(Boolean result) {
					if (result) {
						// This activity is not finished, so back from Smart_MyCreation returns
						// here.
						Intent i = new Intent(Smart_HNYFinalGreetingPhoto.this,
								Smart_MyCreation.class);
						Toast.makeText(getApplicationContext(), "Image Saved.",
								Toast.LENGTH_LONG).show();
						startActivity(i);
					}

					else {
						Toast.makeText(Smart_HNYFinalGreetingPhoto.this,
								"Error. did not found sdcard to save image",
								Toast.LENGTH_LONG).show();

					}
					super.onPostExecute(result);

				}

			}.execute();
			break;
			
		case R.id.btn_regenrate:
			// Opens the grid screen on top of this one without finishing it, then shows the
			// interstitial if ready.
			Intent i = new Intent(Smart_HNYFinalGreetingPhoto.this,
					Smart_HNYGreetingsGridAcivity.class);
			startActivity(i);
			if (iad.isLoaded()) {
				iad.show();
			
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Enables the drawing cache only long enough to take a bitmap from it with createBitmap, then
	 * disables it again.
	 */
	public Bitmap getFrameBitmap() {

		ivCenter.setDrawingCacheEnabled(true);
		Bitmap bmp = Bitmap.createBitmap(ivCenter.getDrawingCache());
		ivCenter.setDrawingCacheEnabled(false);
		return bmp;

	}

	 /**
	  * Center-crop fit: the larger of the two scales is used so both scaled sides cover the
	  * target, then the overflow is cut equally from both ends. Example: 400x200 into 100x100
	  * gives scales 0.25 and 0.5, so it is scaled to 200x100 and cropped from x=50.
	  */
	 public static Bitmap scaleCropToFit(Bitmap original, int targetWidth, int targetHeight) {
	        // Need to scale the image, keeping the aspect ratio first...

	        int width = original.getWidth();
	        int height = original.getHeight();

	        float widthScale = (float) targetWidth / width;
	        float heightScale = (float) targetHeight / height;

	        int startX = 0;
	        int startY = 0;
	        float scaledWidth;
	        float scaledHeight;

	        if (widthScale > heightScale) {
	            // Scale to fit the width then clip the height.
	            scaledWidth = targetWidth;
	            scaledHeight = height * widthScale;

	            // Calculate the startY offset. (Subtract targetHeight from the scaledHeight to get total amount to clip,
	            // then divide by two to get the offset.
	            startY = (int) ((scaledHeight - targetHeight) / 2);
	        }
	        else {
	            // Scale to fit the height then clip the width.
	            scaledHeight = targetHeight;
	            scaledWidth = width * heightScale;

	            // Calculate the startX offset. (Subtract targetWidth from the scaledWidth to get total amount to clip,
	            // then divide by two to get the offset.
	            startX = (int) ((scaledWidth - targetWidth) / 2);
	        }

	        // Now create the scaled image...
	        Bitmap scaledBitmap = Bitmap.createScaledBitmap(original, (int) scaledWidth, (int) scaledHeight, true);

	        // ...then create the clipped image from the scaled image.
	        Bitmap resizedBitmap = Bitmap.createBitmap(scaledBitmap, startX, startY, targetWidth, targetHeight);
	        return resizedBitmap;
	    }
	 
	
	
	
	Bitmap scaleDownLargeImageWithAspectRatio(Bitmap image) {
        Matrix m = new Matrix();

        // Smart_Utils.h and Smart_Utils.w bound the height and width checked here; otherwise m
        // stays the identity matrix.
        if (image.getHeight() <= Smart_Utils.h
                && image.getWidth() <= Smart_Utils.w) {
            m.setRectToRect(new RectF(0, 0, image.getWidth(), image.getHeight()),
                    new RectF(0, 0, image.getWidth(), image.getHeight()),
                    Matrix.ScaleToFit.CENTER);
        }
        // Returns a new bitmap drawn from the whole of image through m, with filtering on.
        image = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
                image.getHeight(), m, true);
        return image;
	}
	
	@Override
	public void onBackPressed() {
		// Back always goes to Smart_StartPip and finishes this screen, then shows the interstitial
		// if it has loaded.
		Intent i = new Intent(getApplicationContext(), Smart_StartPip.class);
		startActivity(i);
		finish();

		if (iad.isLoaded()) {
			iad.show();

		}

	}
}
