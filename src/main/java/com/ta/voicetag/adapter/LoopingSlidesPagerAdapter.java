/*
 * Forwards every call to the wrapped adapter. Only instantiateItem and destroyItem change their
 * position, reducing it modulo the wrapped count; updates and saved state pass through unchanged.
 */
package com.ta.voicetag.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * Endless pager over a SlidesPagerAdapter, so the slideshow, which always moves to the next page,
 * starts over after the last slide: page n shows slide n modulo the number of slides.
 */
public class LoopingSlidesPagerAdapter extends PagerAdapter {

	private final SlidesPagerAdapter adapter;

	public LoopingSlidesPagerAdapter(SlidesPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int getCount() {
		// Reports Integer.MAX_VALUE pages so the pager can keep moving forward; with 3 slides,
		// page 7 shows slide 7 % 3 = 1. An empty wrapped adapter yields 0 pages, so the pager asks
		// for no positions to reduce.
		return adapter.getCount() > 0 ? Integer.MAX_VALUE : 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		return adapter.instantiateItem(container, position % adapter.getCount());
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		adapter.destroyItem(container, position % adapter.getCount(), object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return adapter.isViewFromObject(view, object);
	}

	@Override
	public void startUpdate(View container) {
		adapter.startUpdate(container);
	}

	@Override
	public void finishUpdate(View container) {
		adapter.finishUpdate(container);
	}

	@Override
	public Parcelable saveState() {
		return adapter.saveState();
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		adapter.restoreState(state, loader);
	}
}
