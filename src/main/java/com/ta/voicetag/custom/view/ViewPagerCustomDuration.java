/*
 * Replaces the pager's scroller once, on the first setDurationFactor call, and keeps it; later
 * calls only change the factor.
 */
package com.ta.voicetag.custom.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * ViewPager whose page changes take longer: setDurationFactor puts a ScaledScroller into the
 * pager, which multiplies every scroll duration by the factor.
 */
public class ViewPagerCustomDuration extends ViewPager {

	private ScaledScroller scroller;

	public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * ViewPager keeps its Scroller in the private field mScroller, so it is replaced by reflection.
	 */
	public void setDurationFactor(double scrollFactor) {
		if (scroller == null) {
			try {
				Field field = ViewPager.class.getDeclaredField("mScroller");
				field.setAccessible(true);
				scroller = new ScaledScroller(getContext());
				field.set(this, scroller);
			} catch (Exception e) {
				Log.w("ViewPagerCustomDuration", "cannot replace the pager's scroller", e);
				// On failure the scroller stays null, so the factor is not applied and a later
				// call tries the replacement again.
				return;
			}
		}
		scroller.setScrollFactor(scrollFactor);
	}
}
