/*
 * An ImageView subclass with only the XML-inflation constructor, which passes context and
 * attributes straight to ImageView.
 */
package smart.customImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class Smart_CustomZoomableImageView extends ImageView {

	public Smart_CustomZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
