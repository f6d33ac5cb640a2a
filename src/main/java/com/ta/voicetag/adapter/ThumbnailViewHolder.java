/*
 * Caches the row layout, main image and tagging image of one thumbnail row, stored as the row's
 * tag.
 */
package com.ta.voicetag.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ThumbnailViewHolder 
{
	final ThumbnailAdapter adapter;

	public RelativeLayout rowLayout;
	public ImageView mainImage;
	public ImageView taggingImage;

	public ThumbnailViewHolder(ThumbnailAdapter adapter) {
		this.adapter = adapter;
	}

}
