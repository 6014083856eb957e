/*
 * Static shared fields: a list that starts null, two floats, a flag and a string.
 */
package smart.bitmapUtils;

import java.util.ArrayList;

public class Smart_Utils {

	public static ArrayList<String> packArr = null;

	public static float w, h;

	public static boolean packageisLoad = false;

	public static String name = "name";

}
