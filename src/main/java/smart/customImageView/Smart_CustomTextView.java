/*
 * A TextView the user drags with a finger and edits through a bottom popup opened by a single tap.
 * onTouch passes every event to a GestureDetector first. A confirmed tap opens ShowActionPopup,
 * and any event the detector does not consume goes to drag, which moves the view. The popup's
 * EditText and PopupWindow are kept in static fields, so each newly opened popup replaces them for
 * all instances. The Done button writes the edited text back to this view.
 */
package smart.customImageView;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvalio.nameonlovepics.R;

import smart.bitmapUtils.Smart_MoveGesture;

public class Smart_CustomTextView extends TextView implements View.OnTouchListener {

	Context mContext;

	/**
	 * Static, so every instance shares it and each new popup overwrites it; the Done listener
	 * reads it when clicked.
	 */
	public static EditText edText;

	InputMethodManager imm;

	public static PopupWindow popupEditText;

	Button btnDone;
	boolean isMoving;

	/**
	 * Offset from the finger's raw screen position to the view's x/y, captured on ACTION_DOWN so
	 * the view keeps the same grip point while dragged.
	 */
	float dX;
	float dY;

	/**
	 * Only the one-argument constructor seeds these with the screen centre; MoveListener adds each
	 * reported move delta to them.
	 */
	private float mFocusX = 0.f;
	private float mFocusY = 0.f;

	private Smart_MoveGesture mMoveDetector;

	private GestureDetector gestureDetector;

	public Smart_CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;

		gestureDetector = new GestureDetector(mContext, new SingleTapConfirm());
		this.setOnTouchListener(this);
	}

	public Smart_CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;
		gestureDetector = new GestureDetector(mContext, new SingleTapConfirm());
		this.setOnTouchListener(this);
	}

	// Add for move
	public Smart_CustomTextView(Context context) {
		super(context);
		mContext = context;
		// Only this constructor creates the move detector and reads the display; the cast requires
		// the context to be an Activity, otherwise it throws ClassCastException.
		mMoveDetector = new Smart_MoveGesture(mContext, new MoveListener());

		gestureDetector = new GestureDetector(mContext, new SingleTapConfirm());
		Display display = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay();

		// Example: on a 1080x1920 display the focus starts at (540, 960).
		mFocusX = display.getWidth() / 2.0f;
		mFocusY = display.getHeight() / 2.0f;

		this.setOnTouchListener(this);

	}

	@Override
	public boolean onTouch(View edtextView, MotionEvent event) {
		// SingleTapConfirm consumes only the up event of a tap, so ACTION_DOWN and moves still
		// reach drag and the offset is captured before any move.
		if (gestureDetector.onTouchEvent(event)) {

		} else {
			drag(event, edtextView);
		}
		// Returning true claims the whole gesture, so the view keeps receiving move and up events.
		return true;
	}

	// To set font for Text
	public void setTextFont(String fontPath) {
		// a downloaded frame hands on the file path of its font
		Typeface tf = fontPath.startsWith("/") ? Typeface.createFromFile(fontPath)
				: Typeface.createFromAsset(mContext.getAssets(), fontPath);
		this.setTypeface(tf, Typeface.NORMAL);

	}

	// To move Text over Image
	private class MoveListener extends
			Smart_MoveGesture.SimpleOnMoveGestureListener {
		@Override
		public boolean onMove(Smart_MoveGesture detector) {
			// Adds the detector's focus delta to the stored point, so the point accumulates every
			// reported shift.
			PointF d = detector.getFocusDelta();
			mFocusX += d.x;
			mFocusY += d.y;
			return true;
		}
	}

	private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapUp(MotionEvent event) {
			// Returning true makes onTouch skip drag for this up event.
			ShowActionPopup();
			return true;
		}
	}

	private void ShowActionPopup() {
		LayoutInflater mLayoutInflater = (LayoutInflater) mContext
				.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);

		final View viewAddtext = mLayoutInflater.inflate(
				R.layout.popup_addtext, null);

		btnDone = (Button) viewAddtext.findViewById(R.id.btndone);

		edText = (EditText) viewAddtext.findViewById(R.id.ed_text);
		// Prefills the editor with the current text and puts the cursor at its end.
		edText.setText(this.getText());
		edText.setSelection(edText.getText().length());

		// Height comes from an integer resource and width spans the parent; the final true makes
		// the popup focusable so the EditText can take keyboard input.
		int popupHeight = getResources().getInteger(R.integer.text_popup_height);
		popupEditText = new PopupWindow(viewAddtext,
				ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, true);
		// ADJUST_RESIZE lets the popup resize when the soft keyboard appears.
		popupEditText.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// A non-null background is set so that, with outside touches enabled, tapping outside can
		// dismiss the popup.
		popupEditText.setBackgroundDrawable(new BitmapDrawable());
		popupEditText.setContentView(viewAddtext);
		popupEditText.setOutsideTouchable(true);
		popupEditText.setFocusable(true);

		popupEditText.showAtLocation(this, Gravity.BOTTOM, 0, 0);

		try {
			// Shows the keyboard when the editor gains focus and hides it when focus leaves; it is
			// set before requestFocus below so the first focus triggers it.
			edText.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						InputMethodManager inputMgr = (InputMethodManager) mContext
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
						inputMgr.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
					} else {
						InputMethodManager inputMgr = (InputMethodManager) mContext
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputMgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
				}
			});
		} catch (Exception e) {
		}

		edText.requestFocus();
		btnDone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String newText = edText.getText().toString();
				// An empty entry leaves the current text unchanged, but the popup still closes.
				if (!newText.equals("")) {
					setText(newText);
				}

				// Clearing focus runs the focus listener's hide branch; the keyboard is also
				// hidden directly before the popup is dismissed.
				edText.clearFocus();
				imm = (InputMethodManager) mContext
						.getSystemService(mContext.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edText.getWindowToken(), 0);
				popupEditText.dismiss();
			}
		});


		// Right after showAtLocation the popup is normally showing, so the keyboard is hidden here
		// only when it is not.
		if (popupEditText.isShowing()) {

		} else {
			imm = (InputMethodManager) mContext
					.getSystemService(mContext.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(edText.getWindowToken(), 0);
		}
	}

	/**
	 * Sets the view's x/y so it follows the finger's raw screen position. Example: view at x=100
	 * and finger down at rawX=250 gives dX=-150; moving to rawX=300 places the view at x=150. A
	 * zero-duration animation applies each position at once.
	 */
	public void drag(MotionEvent event, View textView) {

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				isMoving = false;

				dX = textView.getX() - event.getRawX();
				dY = textView.getY() - event.getRawY();

				break;
			case MotionEvent.ACTION_UP:
				isMoving = false;
				break;
			case MotionEvent.ACTION_MOVE:
				isMoving = true;
				textView.animate().x(event.getRawX() + dX).y(event.getRawY() + dY)
						.setDuration(0).start();

				break;
			default:
				break;
		}
	}

}
