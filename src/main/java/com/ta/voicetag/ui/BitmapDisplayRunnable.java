package com.ta.voicetag.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ta.voicetag.main.R;

/**
 * Runs on the UI thread. A null bitmap sets the placeholder as background, leaving any current
 * image drawable in place.
 */
class BitmapDisplayRunnable implements Runnable {

	Bitmap b;
	ImageView v;
	final ThumbnailLoader loader; 
	
	public BitmapDisplayRunnable(ThumbnailLoader loader, Bitmap b, ImageView v) {
		this.loader = loader;
		this.b = b;
		this.v = v;
	}

	@Override
	public void run() {

		if (b != null) {

			v.setImageBitmap(b);

		} else {
			v.setBackgroundDrawable(loader.context.getResources().getDrawable(
					R.drawable.transparent_bitmap));
		}

	}

}
