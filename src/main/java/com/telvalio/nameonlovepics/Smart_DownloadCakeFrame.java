/*
 * Downloads one frame's four files (thumb.png, an_layout.json, canvas.jpg, myfont.ttf) from a
 * remote folder into the app's internal files directory. It reports the result to the starting
 * activity, which must implement Smart_FrameDownloadListener. Connectivity is sampled once, in the
 * constructor. onPreExecute shows a progress dialog that cannot be cancelled, and doInBackground
 * copies the files one by one. onPostExecute then calls onDownloadCompleted or
 * isInternetNotAvailable, depending on the shared available flag, and dismisses the dialog.
 */
package com.telvalio.nameonlovepics;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Smart_DownloadCakeFrame extends AsyncTask<Void, Void, String> {

	Activity activity;
	Smart_FrameDownloadListener mListener;
	String folderPath, dirName;
	boolean available;
	ProgressDialog pd;

	public Smart_DownloadCakeFrame(Activity ctx, String folderPath,
			String dirName) {
		// The policy field's initializer runs before this constructor body, so it is already built
		// when it is applied here.
		StrictMode.setThreadPolicy(policy);
		activity = ctx;
		
		// Checked at construction, not when execute runs, so a later change in connectivity is not
		// seen by this task.
		available = isNetworkAvailable();
		// The activity is cast to the listener, so an activity that does not implement
		// Smart_FrameDownloadListener fails here with a ClassCastException.
		mListener = (Smart_FrameDownloadListener) activity;
		this.folderPath = folderPath;
		this.dirName = dirName;
	}

	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
			.permitAll().build();
	String[] imageUrls;
	

	@Override
	protected void onPreExecute() {
		pd = ProgressDialog.show(activity, "Please wait ...",
				"Downloading Image ...", true);
		pd.setCancelable(false);
		pd.show();
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... parms) {

		// Looper.prepare throws if the thread already has a Looper, hence the check before
		// preparing one on the worker thread.
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		if (available) {
			imageUrls=new String[]{folderPath + "/thumb.png",
			folderPath + "/an_layout.json",
			folderPath + "/canvas.jpg",
			folderPath + "/myfont.ttf"};
			
			
			File f = new File(folderPath);
			String subDirName = f.getName();
			// Example: a folderPath ending in /rose with dirName cakeandroid gives
			// filesDir/cakeandroid/rose, so the local folder takes the remote folder's last name.
			String dstPath = activity.getFilesDir() + "/" + dirName + "/"
					+ subDirName;
			File fDir = new File(dstPath);
			if (!fDir.exists()) {
				fDir.mkdirs();
			}

			String[] opPaths = {dstPath + "/thumb.png",
					 dstPath + "/an_layout.json",
					 dstPath + "/canvas.jpg",
					 dstPath + "/myfont.ttf"};

			// imageUrls[i] and opPaths[i] name the same file, so both arrays must keep the same
			// order.
			for (int i = 0; i < imageUrls.length; i++) {
				try {
					Log.d("main", "input url: " + imageUrls[i]);
					// Download Source URL to Stream
					URL url = new URL(imageUrls[i]);

					URLConnection conection = url.openConnection();
					conection.connect();

					Log.d("main", "output url: " + opPaths[i]);
					// download the file into the output stream; both close however it ends
					try (InputStream input = new BufferedInputStream(url
							.openStream(), 8192);
							OutputStream output = new FileOutputStream(opPaths[i])) {

						byte data[] = new byte[1024];

						int count;
						// read returns -1 only at end of stream; each pass writes just the count
						// bytes actually read into the 1024-byte buffer.
						while ((count = input.read(data)) != -1) {
							output.write(data, 0, count);
						}

						output.flush();
					}

				} catch (Exception e) {
					// On any failure the whole frame is dropped and the loop stops, and
					// available=false routes onPostExecute to isInternetNotAvailable instead of
					// onDownloadCompleted.
					Log.e("Error: ", e.getMessage());
					mListener.onDownloadInterrupted();
					available = false;
					// a partial frame folder would be listed as a downloaded frame
					for (String opPath : opPaths) {
						new File(opPath).delete();
					}
					fDir.delete();
					break;
				}
			}
			// dstPath is returned even after a failure; onPostExecute ignores it then because
			// available is false.
			return dstPath;
		}
		return null;
	}

	@Override
	protected void onPostExecute(String dstPath) {
		super.onPostExecute(dstPath);
		if (available) {
			mListener.onDownloadCompleted(dstPath);
		}
		else {
			mListener.isInternetNotAvailable();
		}
		pd.dismiss();
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}
}
