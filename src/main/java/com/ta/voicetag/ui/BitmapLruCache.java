/*
 * A least-recently-used cache whose entries are weighed in bytes, so its capacity is a byte
 * budget. For example, a 100×100 ARGB_8888 bitmap costs 400 × 100 = 40,000.
 */
package com.ta.voicetag.ui;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache {

	BitmapLruCache(ThumbnailLoader loader, int size) {
		super(size);
		this.loader = loader;
	}
	
	final ThumbnailLoader loader;
	
	protected int measureBitmap(String key, Bitmap bitmap)
    {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    protected int sizeOf(Object key, Object value)
    {
        return measureBitmap((String)key, (Bitmap)value);
    }
}
