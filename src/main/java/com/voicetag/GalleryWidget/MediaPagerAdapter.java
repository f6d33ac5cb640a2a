/*
 * Adapter for the full-screen viewer's pager that reuses SlidesPagerAdapter as it is. Its only
 * work is to take the activity first and pass everything on.
 */
package com.voicetag.GalleryWidget;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ta.model.MediaItem;
import com.ta.voicetag.adapter.SlidesPagerAdapter;
import com.ta.voicetag.main.GalleryFullScreenActivity;

import java.util.List;

/**
 * The full-screen viewer's pages are the slideshow's: each item's image through the image loader,
 * a video's thumbnail with its play icon, and a tap on the image toggles the viewer's bars
 * (PagerFullScreenClickListener).
 */
public class MediaPagerAdapter extends SlidesPagerAdapter {

	public MediaPagerAdapter(GalleryFullScreenActivity activity, List<MediaItem> items,
			ImageLoader imageLoader, DisplayImageOptions displayOptions) {
		// The superclass expects the items before the activity, so the order is swapped here; the
		// loader and display options pass through as given.
		super(items, activity, imageLoader, displayOptions);
	}
}
