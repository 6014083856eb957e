/*
 * Shows a greeting card editor: a background picture with one or two styled text labels placed
 * over it, sized to the screen. onCreate reads the screen size and the intent extras. It then
 * starts one of two background loaders. One loader uses a bundled asset picture with a built-in
 * text model. The other uses a directory holding canvas.jpg, myfont.ttf and an_layout.json. Both
 * loaders set the layout of flEditor, the image views and text1/text2 from the model, scaling
 * design coordinates from a 720x1280 reference. The save button captures flEditor into the static
 * selectedImage. The back button restarts the Smart_StartPip screen in a fresh task.
 */
package com.telvalio.nameonlovepics;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import smart.customImageView.Smart_CustomTextView;
import smart.customImageView.Smart_CustomZoomableImageView;
import smart.dimens.Smart_TextDimensions;
import smart.model.Smart_HNYModelWrap;
import smart.model.Smart_HNYTextModel;

public class Smart_HNYGreetingPhotoActivity extends Activity implements OnClickListener {

	/**
	 * Public and static, so the frame captured by saveImage can be reached from other classes
	 * after this activity starts the next screen.
	 */
	public static Bitmap selectedImage;
	FrameLayout flEditor;
	ImageView ivPhotoImages, ivPIP, ivSave, ivShare, ivBack;
	TextView edit_title;

	private static String FOLDER_NAME = "";
	public static final int RESULT_FROM_PIP_CAMERA = 5;
	public static final int RESULT_FROM_PIP_GALLERY = 6;
	public static final int RESULT_FROM_BACK_GRID = 7;
	public static final int BACK_FROM_ACTIVITY = 98;
	static String destPath = "";
	ProgressDialog pd;
	Bitmap pipbit, bottle;
	PopupWindow pwindo, pwindoFont, pWindoColor, pAddText;
	/**
	 * h and w hold the display height and width in pixels, read once in onCreate. Every layout
	 * calculation below scales against them.
	 */
	int h, w, color;
	ArrayList<String> piplist;
	String applicationName;
	FrameLayout.LayoutParams params;
	private File mGalleryFolder;

	LinearLayout ll_container;
	DisplayMetrics om;
	Uri screenshotUri, selectedImageUri;
	public static Uri mImageUri;

	Bitmap croppedImage;
	boolean isImageEffectable = false;

	File file;
	/**
	 * Text layout for the card, filled by whichever loader runs. It is read on the UI thread only
	 * after doInBackground has assigned it.
	 */
	Smart_HNYTextModel model;
	Display display;
	int ll_width, ll_height;
	ArrayList<ImageView> ivPipPhotoFrame = new ArrayList<>();
	int selected = 0;
	Bitmap bmp;

	Smart_CustomZoomableImageView iv2;
	Smart_CustomTextView text1, text2;
	Bitmap mask;
	private String[] pipdata;

	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.happycard_activity_editor);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The metrics must be read before either loader starts, because both onPostExecute methods
		// divide and multiply by h and w.
		om = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(om);
		h = om.heightPixels;
		w = om.widthPixels;

		
		applicationName = getResources().getString(R.string.app_name);
		// applicationName must be set before createFolders, which names the folder after it.
		FOLDER_NAME = applicationName;

		mGalleryFolder = createFolders();
		// Views are bound before the loaders run, since their onPostExecute methods write into
		// flEditor, ivPhotoImages, iv2, text1 and text2.
		findviewByID();

		try {
			// Lists the file names under the Magazine asset folder. If this throws, pipdata stays
			// null and the asset loader cannot index it.
			pipdata = getApplicationContext().getAssets().list("Magazine");

		} catch (IOException e1) {
			e1.printStackTrace();
		}

		

		// position selects both the asset file and the matching entry in the text model list, so
		// the two lists must line up index for index.
		selected = getIntent().getIntExtra("position", 0);
		destPath = getIntent().getStringExtra("dirPath");

		if (getIntent().getBooleanExtra("fromAsset", false)) {
			MagazineMaskingImage();
		} else {
			MagazineMaskingImage(destPath);
		}
	}

	/*
	 * Method Called to masking image with PIP or Magazine Mask
	 */
	private void MagazineMaskingImage() {
		// Decodes the asset off the UI thread and applies the layout back on it. The progress
		// dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
		new AsyncTask<Void, Void, Void>() {
			Bitmap bmp = null;

			@Override
			protected void onPreExecute() {
				pd = new ProgressDialog(Smart_HNYGreetingPhotoActivity.this);
				pd.setMessage("Loading...");
				pd.setCanceledOnTouchOutside(false);
				pd.setCancelable(false);
				pd.show();
			};

			@Override
			protected Void doInBackground(Void... arg0) {
				try {

					bmp = BitmapFactory.decodeStream(getApplicationContext().getAssets()
							.open("Magazine/" + pipdata[selected]));

					 
					// The Smart_TextDimensions constructor runs before its static models list is
					// read.
					new Smart_TextDimensions();

					model = Smart_TextDimensions.models.get(selected);

				} catch (IOException e) {

					e.printStackTrace();
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				try {
					
					// The asset size is scaled by the screen's ratio to a 720x1280 reference. For
					// example, with h = 1920 and a 1280 px tall asset, bmpheight = 1920*1280/1280
					// = 1920.
					int bmpheight = ((h * bmp.getHeight()) / 1280);
					int bmpwidth = (w * bmp.getWidth() / 720);
					Log.i("Bitmap width", bmp.getWidth() + " " + bmp.getHeight());
					LinearLayout.LayoutParams layparams = new LinearLayout.LayoutParams((w * bmp.getWidth()) / 720, (h * bmp.getHeight()) / 1280);
					flEditor.setLayoutParams(layparams);

					params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					ivPhotoImages.setLayoutParams(params);
					ivPhotoImages.setScaleType(ImageView.ScaleType.FIT_XY);
					ivPhotoImages.setImageBitmap(bmp);

					// A single-label card sizes its text by bmpwidth/720, so the text grows with
					// the frame. For example, bmpwidth 1080 and textsize1 40 give 60. Two-label
					// cards use textsize1 and textsize2 directly as sp.
					if (model.no_frame == 1) {
						text1.setVisibility(View.VISIBLE);
						text2.setVisibility(View.GONE);
						text1.setText(model.name1);
						text1.setTextFont(model.font1);
						text1.setTextColor(Color.parseColor(model.color1));
						int size = (bmpwidth * model.textsize1 / 720);
						text1.setTextSize(size);
						FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						// Margins map the model's 720x1280 design coordinates onto the scaled
						// frame. For example, x1 = 360 on a 1080 wide frame gives 540. Integer
						// division truncates any fraction.
						param.leftMargin = (bmpwidth * model.x1 / 720);
						param.topMargin = (bmpheight * model.y1 / 1280);
						text1.setLayoutParams(param);
					} else {

						text1.setText(model.name1);
						text1.setTextFont(model.font1);
						text1.setTextColor(Color.parseColor(model.color1));
						float spTextSize = model.textsize1;
						text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, spTextSize);
						FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						param.leftMargin = (bmpwidth * model.x1 / 720);
						param.topMargin = (bmpheight * model.y1 / 1280);
						text1.setLayoutParams(param);
						text1.setVisibility(View.VISIBLE);

						text2.setText(model.name2);
						text2.setTextFont(model.font2);
						text2.setTextColor(Color.parseColor(model.color2));
						text2.setTextSize(TypedValue.COMPLEX_UNIT_SP,model.textsize2);
						FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						param2.leftMargin = (bmpwidth * model.x2 / 720);
						param2.topMargin = (bmpheight * model.y2 / 1280);
						text2.setLayoutParams(param2);
						text2.setVisibility(View.VISIBLE);
					}
					pd.dismiss();
				} catch (Exception e) {
				}
			}

		}.execute();
	}

	private void MagazineMaskingImage(String dirPath) {

		// Loads a card saved to a directory: the canvas image, a font file and a JSON layout, all
		// found by fixed names under dirPath.
		new AsyncTask<Void, Void, Void>() {
			Bitmap bmp = null;
			String myFont;

			@Override
			protected void onPreExecute() {
				pd = new ProgressDialog(Smart_HNYGreetingPhotoActivity.this);
				pd.setMessage("Loading...");
				pd.setCancelable(false);
				pd.show();
			};

			@Override
			protected Void doInBackground(Void... arg0) {
				try {
					String canvasPath = dirPath + "/" + "canvas.jpg";

					myFont = dirPath + "/" + "myfont.ttf";
					String jsonPath = dirPath + "/" + "an_layout.json";
					bmp = BitmapFactory.decodeFile(canvasPath);
					// The canvas is forced into a w by w square, whatever its aspect. flEditor and
					// the image views are later sized from this bitmap.
					bmp = Bitmap.createScaledBitmap(bmp, w, w, false);
					try {
						String json = loadJSONFromDir(jsonPath);

						Gson gson = new Gson();

						Smart_HNYModelWrap magazineWrap = gson.fromJson(json, Smart_HNYModelWrap.class);

						// Only frame_0 of the wrapper is used. If it is null, or if reading or
						// parsing the JSON throws, the first built-in model is used instead.
						model = magazineWrap.frame_0;

						if (model == null) {
							new Smart_TextDimensions();
							model = Smart_TextDimensions.models.get(0);
						}
					} catch (Exception e) {
						if (model == null) {
							new Smart_TextDimensions();
							model = Smart_TextDimensions.models.get(0);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();

				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				int bmpheight = h;
				// The width is taken as 9/16 of the screen height, not the bitmap width. For
				// example, h = 1280 gives 720, so model coordinates then map one to one.
				int bmpwidth = (int) (h * 0.5625);

				LinearLayout.LayoutParams layparams = new LinearLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
				flEditor.setLayoutParams(layparams);

				params = new FrameLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
				params.leftMargin = 0;
				params.topMargin = 0;
				ivPhotoImages.setLayoutParams(params);
				ivPhotoImages.setImageBitmap(bmp);
				iv2.setLayoutParams(params);
				// croppedImage is never assigned anywhere in this class, so whatever it holds is
				// passed to iv2 unchanged.
				iv2.setImageBitmap(croppedImage);

				if (model.no_frame == 1) {
					text1.setVisibility(View.VISIBLE);
					text2.setVisibility(View.GONE);
					text1.setText(model.name1);
					// Every label in this path uses the font file from the directory, not the font
					// names stored in the model.
					text1.setTextFont(myFont);
					text1.setTextColor(Color.parseColor(model.color1));
					text1.setTextSize(TypedValue.COMPLEX_UNIT_SP,model.textsize1);
					FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					param.leftMargin = (bmpwidth * model.x1 / 720);
					param.topMargin = (bmpheight * model.y1 / 1280);
					text1.setLayoutParams(param);
				} else {

					text1.setText(model.name1);
					text1.setTextFont(myFont);
					text1.setTextColor(Color.parseColor(model.color1));
					text1.setTextSize(TypedValue.COMPLEX_UNIT_SP,model.textsize1);
					FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					param.leftMargin = (bmpwidth * model.x1 / 720);
					param.topMargin = (bmpheight * model.y1 / 1280);
					text1.setLayoutParams(param);
					text1.setVisibility(View.VISIBLE);

					text2.setText(model.name2);
					text2.setTextFont(myFont);
					text2.setTextColor(Color.parseColor(model.color2));
					text2.setTextSize(TypedValue.COMPLEX_UNIT_SP,model.textsize2);
					FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					param2.leftMargin = (bmpwidth * model.x2 / 720);
					param2.topMargin = (bmpheight * model.y2 / 1280);
					text2.setLayoutParams(param2);
					text2.setVisibility(View.VISIBLE);
				}
				pd.dismiss();
			}

		}.execute();

	}

	/**
	 * Reads the whole file into a buffer sized by available(), using a single read, and decodes it
	 * as UTF-8. Returns null if any IOException occurs.
	 */
	String loadJSONFromDir(String url) {
		String json = null;
		try {
			File f = new File(url);
			FileInputStream fis = new FileInputStream(f);

			int size = fis.available();

			byte[] buffer = new byte[size];

			fis.read(buffer);

			fis.close();

			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();

		}
		return json;
	}

	/*
	 * Method Called to Initialize Widgets
	 */
	private void findviewByID() {
		edit_title = (TextView) findViewById(R.id.edit_title);
		// Loads the Roboto font from the fonts asset folder for the title bar.
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular_0.ttf");
		edit_title.setTypeface(face);

		flEditor = (FrameLayout) findViewById(R.id.flEditor);
		ivPhotoImages = (ImageView) findViewById(R.id.ivPhotoImage);

		iv2 = (Smart_CustomZoomableImageView) findViewById(R.id.imageView2);

		ivSave = (ImageView) findViewById(R.id.edit_next);
		ivBack = (ImageView) findViewById(R.id.edit_back);

		// Only the save and back buttons get listeners here. The share, gallery and more listeners
		// are defined as fields but are not attached in this method.
		ivSave.setOnClickListener(onclickSave);

		text1 = (Smart_CustomTextView) findViewById(R.id.txt_ed1);
		text2 = (Smart_CustomTextView) findViewById(R.id.txt_ed2);

		ivBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();

			}
		});

		ll_container = (LinearLayout) findViewById(R.id.ll_container);

	}

	/*
	 * This method is used to Crop Bitmap according to Image ratio and Frame
	 * Ratio.
	 */
	public Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();

		// Compute the scaling factors to fit the new height and width,
		// respectively.
		// To cover the final image, the final scaling will be the bigger
		// of these two.
		float xScale = (float) newWidth / sourceWidth;
		float yScale = (float) newHeight / sourceHeight;
		float scale = Math.max(xScale, yScale);

		// Now get the size of the source bitmap when scaled
		float scaledWidth = scale * sourceWidth;
		float scaledHeight = scale * sourceHeight;

		// Let's find out the upper left coordinates if the scaled bitmap
		// should be centered in the new size give by the parameters
		float left = (newWidth - scaledWidth) / 2;
		float top = (newHeight - scaledHeight) / 2;

		// The target rectangle for the new, scaled version of the source
		// bitmap
		RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

		// Finally, we create a new bitmap of the specified size and draw the
		// scaled source onto it
		Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig());
		Canvas canvas = new Canvas(dest);
		canvas.drawBitmap(source, null, targetRect, null);

		return dest;
	}

	/*
	 * This method is used to convert DP to PX
	 */
	public int dpToPx(int dp) {
		float density = getApplicationContext().getResources().getDisplayMetrics().density;
		int px = Math.round(dp * density);
		return px;
	}

	OnClickListener onclickback = new OnClickListener() {

		@Override
		public void onClick(View v) {
			onBackPressed();

		}
	};
	OnClickListener onclickSave = new OnClickListener() {

		@Override
		public void onClick(View v) {

			
			// The next screen is started before saveImage runs. Both happen in the same click, on
			// the UI thread.
			Intent it = new Intent(getApplicationContext(), Smart_HNYFinalGreetingPhoto.class);
			startActivity(it);
			
			saveImage();

		}

	};
	OnClickListener onclickShare = new OnClickListener() {

		@Override
		public void onClick(View v) {
			new shareTask().execute();
		}
	};
	OnClickListener onclickGallery = new OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};
	OnClickListener onclickMore = new OnClickListener() {

		@Override
		public void onClick(View v) {

			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
		}
	};

	/**
	 * This empty handler satisfies the OnClickListener interface. The individual buttons use the
	 * listener fields instead.
	 */
	@Override
	public void onClick(View v) {

	}

	/*
	 * Captures the editor frame into selectedImage and prepares the target
	 * file name in the app folder
	 */
	private boolean saveImage() {
		if (mGalleryFolder != null) {
			if (mGalleryFolder.exists()) {
				// The file name combines a fixed prefix with the current time in milliseconds.
				// file is only set when the folder exists.
				file = new File(mGalleryFolder, "cameff_" + System.currentTimeMillis() + ".jpg");

			}

		}
		try {

			// Returns false if capturing the frame throws, and true otherwise.
			selectedImage = getFrameBitmap();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Renders flEditor through its drawing cache. The cache is built before the bitmap is made
	 * from it and destroyed afterwards, so the next capture starts from a fresh render.
	 */
	public Bitmap getFrameBitmap() {

		flEditor.postInvalidate();
		flEditor.setDrawingCacheEnabled(true);
		flEditor.buildDrawingCache();
		Bitmap bm = Bitmap.createBitmap(flEditor.getDrawingCache());
		flEditor.destroyDrawingCache();
		return bm;
	}

	/*
	 * This method is used to Create Folder on external storage named after
	 * the app
	 */
	private File createFolders() {
		File baseDir;

		// Both branches choose the same directory.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			baseDir = Environment.getExternalStorageDirectory();
		} else {
			baseDir = Environment.getExternalStorageDirectory();
		}

		File AviaryFolder;
		// Falls back to the external storage root when the base directory is null or the app
		// folder cannot be created.
		if (baseDir == null) {
			AviaryFolder = Environment.getExternalStorageDirectory();
		} else {
			AviaryFolder = new File(baseDir, applicationName);
			if (!AviaryFolder.exists()) {
				if (!AviaryFolder.mkdirs()) {
					AviaryFolder = Environment.getExternalStorageDirectory();
				}
			}
		}
		return AviaryFolder;
	}

	/*
	 * This method used Share Image Intent
	 */
	private class shareTask extends AsyncTask<Void, Void, Bitmap> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Bitmap doInBackground(Void... arg0) {
			saveImage();

			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {

			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);

			screenshotUri = Uri.fromFile(new File(mImageUri.getPath()));

			sharingIntent.setType("image/jpg");
			sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM, screenshotUri);
			startActivity(Intent.createChooser(sharingIntent, "Share Image"));
		}
	}

	/*
	 * This method is called when you press back button on device
	 */
	@Override
	public void onBackPressed() {
		
		Intent newIntent = new Intent(Smart_HNYGreetingPhotoActivity.this, Smart_StartPip.class);
		// CLEAR_TASK with NEW_TASK clears the current task, so the started screen becomes its only
		// activity. finish then ends this instance.
		newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(newIntent);
		finish();
		
		

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		// Removes the keep-screen-on flag added in onCreate once the activity is no longer
		// visible.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// The progress dialog is dismissed here only when the activity is being destroyed without
		// finishing.
		if (!isFinishing()) {
			if (pd != null) {
				if (pd.isShowing())
					pd.dismiss();
			}
		}
		System.gc();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

}
