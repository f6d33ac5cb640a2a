/*
 * Runs on the UI thread after LoadWorker posts it. It shows the decoded bitmap, or if the bitmap
 * is null it sets the transparent drawable as the background instead, leaving the current image in
 * place.
 */
package com.ta.voicetag.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ta.voicetag.main.R;

class BitmapDisplayRunnable implements Runnable {

	Bitmap bitmap;
	ImageView view;
	final ThumbnailLoader loader; 
	
	public BitmapDisplayRunnable(ThumbnailLoader loader, Bitmap bitmap, ImageView view) {
		this.loader = loader;
		this.bitmap = bitmap;
		this.view = view;
	}

	@Override
	public void run() {

		if (bitmap != null) {

			view.setImageBitmap(bitmap);

		} else {
			view.setBackgroundDrawable(loader.context.getResources().getDrawable(
					R.drawable.transparent_bitmap));
		}

	}

}
