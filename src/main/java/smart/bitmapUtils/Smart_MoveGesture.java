/*
 * Pairs a move listener with one focus-delta point. getFocusDelta returns that same PointF
 * instance on every call, and the base listener's onMove returns false.
 */
package smart.bitmapUtils;

import android.content.Context;
import android.graphics.PointF;

public class Smart_MoveGesture {

	private final SimpleOnMoveGestureListener mListener;

	private final PointF mFocusDelta = new PointF();

	public Smart_MoveGesture(Context context, SimpleOnMoveGestureListener listener) {
		mListener = listener;
	}

	public PointF getFocusDelta() {
		return mFocusDelta;
	}

	public static class SimpleOnMoveGestureListener {

		public boolean onMove(Smart_MoveGesture detector) {
			return false;
		}
	}
}
