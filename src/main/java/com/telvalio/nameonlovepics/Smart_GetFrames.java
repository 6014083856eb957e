/*
 * Fetches the birthday-cake frame names in the background and hands them to the starting activity,
 * which must implement Smart_FrameDataLoaded. Connectivity is sampled once, in the constructor. If
 * it was up, doInBackground asks Smart_URLsearch for names using the given pos, and onPostExecute
 * passes them to onFrameLoaded; otherwise it calls isOnline(false).
 */
package com.telvalio.nameonlovepics;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

public class Smart_GetFrames extends AsyncTask<Void, Void, Boolean> {

	Activity ctx;
	Smart_FrameDataLoaded loadInterface;
	boolean available = false;
	String[] framNames, imageUrls;
	int pos = 0;

	public Smart_GetFrames(Activity context, int pos) {
		ctx = context;
		// Sampled here, before execute, so a connection that drops or returns later is not
		// noticed.
		available = isNetworkAvailable();
		loadInterface = (Smart_FrameDataLoaded) ctx;
		this.pos = pos;
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	@Override
	public Boolean doInBackground(Void... params) {
		if (available) {
			Smart_URLsearch ourlsearch = new Smart_URLsearch();
			framNames = ourlsearch
					.get_url_as_asked("a_pip", "birthdaycake", pos);
		}
		// The Boolean result is always true and onPostExecute does not read it.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {

		if (available) {
			loadInterface.onFrameLoaded(framNames);
		} else {
			loadInterface.isOnline(available);
		}
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
	}
}
