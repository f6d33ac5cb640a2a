/*
 * A ViewPager with no added behaviour. Its only constructor takes a context and an attribute set,
 * so it is created from a layout, as inflation does.
 */
package com.voicetag.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The full-screen viewer's pager (gallery_full_screen_activity, view_pager_gallery): one page per
 * media item of the MediaPagerAdapter.
 */
public class GalleryViewPager extends ViewPager {

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
