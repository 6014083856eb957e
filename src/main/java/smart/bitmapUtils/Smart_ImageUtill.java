/*
 * Keeps the picked image's Uri in one static field that any screen can read or reset.
 */
package smart.bitmapUtils;

import android.net.Uri;

public class Smart_ImageUtill {

	public static Uri selectedImageUri;

}
