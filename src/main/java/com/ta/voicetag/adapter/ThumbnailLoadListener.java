package com.ta.voicetag.adapter;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Listener to be set in order to display images in the gallery
 *
 */
class ThumbnailLoadListener extends SimpleImageLoadingListener  {

	/**
	 * Adds no behaviour to its parent class and only keeps the adapter it was made for.
	 */
	final ThumbnailAdapter adapter;

	ThumbnailLoadListener(ThumbnailAdapter adapter)
	{
		this.adapter = adapter;
	}
	
}
