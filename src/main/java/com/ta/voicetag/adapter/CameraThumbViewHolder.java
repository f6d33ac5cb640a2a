/*
 * Holds the thumbnail, video icon and cover image views of one thumbnail row, with its adapter.
 */
package com.ta.voicetag.adapter;

import android.widget.ImageView;

public class CameraThumbViewHolder {

	public ImageView imageView;

	public ImageView videoIconView;

	public ImageView coverView;
	
	final CameraThumbAdapter adapter;
	
	public CameraThumbViewHolder(CameraThumbAdapter adapter){
		
		this.adapter = adapter;
		
	}

}
