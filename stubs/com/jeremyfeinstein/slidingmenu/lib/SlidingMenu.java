// Stand-in for the SlidingMenu library (not served): only the members this app calls. The menu lies
// behind the content; showing it slides the content aside, leaving a strip of it in view.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** The open listener: onOpen() runs each time the menu opens. */
	public interface OnOpenListener {
		void onOpen();
	}

	private final FrameLayout behind;
	private final FrameLayout above;
	private OnOpenListener openListener;
	private boolean slidingEnabled = true;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		behind.setVisibility(View.GONE);
		addView(behind);
		addView(above);
	}

	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view);
	}

	public void setContent(View view) {
		above.removeAllViews();
		above.addView(view);
	}

	public boolean isMenuShowing() {
		return behind.getVisibility() == View.VISIBLE;
	}

	public void showMenu() {
		if (!slidingEnabled || isMenuShowing())
			return;
		behind.setVisibility(View.VISIBLE);
		// The content jumps at once to four fifths of the width, unlike the SlidingMenu library,
		// whose showMenu() scrolls it smoothly to an offset set with setBehindOffset.
		slide();
		if (openListener != null)
			openListener.onOpen();
	}

	public void showContent() {
		behind.setVisibility(View.GONE);
		slide();
	}

	public void toggle() {
		if (isMenuShowing())
			showContent();
		else
			showMenu();
	}

	public void setOnOpenListener(OnOpenListener listener) {
		openListener = listener;
	}

	/** Sliding on or off; while off the menu stays closed. */
	public void setSlidingEnabled(boolean enabled) {
		slidingEnabled = enabled;
	}

	private void slide() {
		above.setTranslationX(isMenuShowing() ? getWidth() * 4 / 5 : 0);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		slide();
	}
}
