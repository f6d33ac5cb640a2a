// Stand-in for the obfuscated JH Labs filter port's bitmap helper (not served): a Bitmap's ARGB
// pixels as an int array, row stride = width.
package com.d.a.b;

import android.graphics.Bitmap;

public class a_2 {

	public static int[] a(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		return pixels;
	}
}
