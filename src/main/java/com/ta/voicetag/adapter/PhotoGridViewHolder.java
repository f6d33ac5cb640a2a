/*
 * Caches the child views of one photo grid row; PhotoGridAdapter stores it as the row's tag and
 * refills every view field on each bind.
 */
package com.ta.voicetag.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PhotoGridViewHolder 
{
	final PhotoGridAdapter adapter;

	
	public FrameLayout rowLayout;
	public ImageView mainImage;
	public ImageView taggingImage;
	public ImageView videoThumb;
	public LinearLayout labelLayout;
	public TextView    tagLabel;
	public ImageView   lockImage;

	public PhotoGridViewHolder(PhotoGridAdapter adapter) {
		this.adapter = adapter;
	}

}
