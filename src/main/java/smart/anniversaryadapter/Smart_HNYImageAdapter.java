/*
 * Feeds a grid with square thumbnails, two per screen width, which Universal Image Loader loads
 * asynchronously from each model's FramePath. The constructor copies the models into the adapter's
 * own list, and notifyData later replaces that list and redraws. getView recycles cells through a
 * ViewHolder, shows a download badge on unavailable items, and passes taps to the host activity by
 * position.
 */
package smart.anniversaryadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.telvalio.nameonlovepics.R;
import com.telvalio.nameonlovepics.Smart_HNYGreetingsGridAcivity;

import java.util.ArrayList;

import smart.model.Smart_FrameModel;

public class Smart_HNYImageAdapter extends BaseAdapter {
	int width;
	int height;

	public Smart_HNYImageAdapter(Context c, ArrayList<Smart_FrameModel> frameAL,
			ImageLoader imgLoader) {
		mInflater = LayoutInflater.from(c);
		// Copies the elements, so later changes to the caller's list appear only after notifyData.
		photoartList.addAll(frameAL);
		mContext = c;

		// calculate screen dimension
		DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
		int screen_width = displayMetrics.widthPixels;
		// Half the screen width for both sides, so a 1080 px screen gives 540 by 540 cells.
		width = screen_width / 2;
		height = width;
		this.imgLoader = imgLoader;

	}

	public int getCount() {
		return photoartList.size();
	}

	public Object getItem(int position) {
		return photoartList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so the root's XML layout params are dropped; the explicit
			// params fix each cell at the computed size.
			convertView = mInflater.inflate(R.layout.img_grid_raw, null);
			convertView.setLayoutParams(new AbsListView.LayoutParams(width, height));
			holder = new ViewHolder();

			holder.icon = (ImageView) convertView.findViewById(R.id.ivpip_tiny);
			holder.mylin = (LinearLayout) convertView.findViewById(R.id.mylin);
			holder.iv_download = (ImageView) convertView
					.findViewById(R.id.iv_download);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.icon.setAdjustViewBounds(true);
		holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);

		// resetViewBeforeLoading clears a recycled cell's old image. Power-of-two sampling and
		// RGB_565 cut bitmap memory.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheOnDisk(true).resetViewBeforeLoading(true)
				.showImageForEmptyUri(R.drawable.back_img).cacheInMemory(true)
				.showImageOnLoading(R.drawable.back_img).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
				.displayer(new SimpleBitmapDisplayer()).build();
		imgLoader.displayImage(photoartList.get(position).FramePath,
				holder.icon, options);

		// Both branches set visibility because a recycled cell may still carry the other state.
		if (photoartList.get(position).IsAvailable) {
			holder.iv_download.setVisibility(View.GONE);
		} else {
			holder.iv_download.setVisibility(View.VISIBLE);
		}
		// The context must be a Smart_HNYGreetingsGridAcivity, or the cast throws on tap.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((Smart_HNYGreetingsGridAcivity) mContext)
						.itemClickOnGrid(position);
			}
		});

		return convertView;
	}

	class ViewHolder {
		TextView title;
		ImageView icon;
		LinearLayout mylin;
		ImageView iv_download;
	}

	ArrayList<Smart_FrameModel> photoartList = new ArrayList<Smart_FrameModel>();
	private LayoutInflater mInflater;
	private Context mContext;
	ImageLoader imgLoader;

	/**
	 * Clears and refills the list in place, then tells the grid to redraw.
	 */
	public void notifyData(ArrayList<Smart_FrameModel> updateframeList) {
		photoartList.clear();
		photoartList.addAll(updateframeList);
		notifyDataSetChanged();
	}
}
