/*
 * A grid adapter that shows image files, given as plain path strings, as square thumbnails.
 * getItem returns the path and getItemId returns the position. getView inflates and sets up a cell
 * only when no recycled view is given, then loads the image for the current position into that
 * cell through the shared ImageLoader.
 */
package smart.anniversaryadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvalio.nameonlovepics.R;

import java.util.ArrayList;

public class Smart_SaveGallaryAlbumAdapter extends BaseAdapter {
	int width;
	ArrayList<String> imgList;
	private LayoutInflater mInflater;
	ImageLoader imgLoader;

	public Smart_SaveGallaryAlbumAdapter(Context c, ArrayList<String> imgList,
			ImageLoader imgLoader) {
		mInflater = LayoutInflater.from(c);
		this.imgList = imgList;
		// The cell side is half the screen width in pixels and is used for both width and height,
		// e.g. 540 by 540 on a 1080-pixel-wide display.
		width = c.getResources().getDisplayMetrics().widthPixels / 2;
		this.imgLoader = imgLoader;
	}

	public int getCount() {
		return imgList.size();
	}

	public Object getItem(int position) {
		return imgList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.img_grid_raw, null);
			// Size and the hidden download badge are set only when a cell is first inflated;
			// recycled cells keep them, so only the image changes per position.
			convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
			convertView.findViewById(R.id.iv_download).setVisibility(View.GONE);
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.ivpip_tiny);
		icon.setScaleType(ImageView.ScaleType.FIT_XY);
		imgLoader.displayImage("file://" + imgList.get(position), icon);

		return convertView;
	}
}
