// Stand-in for Google's ad banner view (Google Mobile Ads), which no registry here serves: it shows nothing and never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing here, where the real AdView requests and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
