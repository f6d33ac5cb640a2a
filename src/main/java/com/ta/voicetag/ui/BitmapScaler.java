package com.ta.voicetag.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapScaler {

	public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		return scaleAndRotateBitmap(bitmap, newWidth, newHeight, 0);
	}

	/**
	 * Fits the bitmap into the bounds keeping aspect ratio, then rotates. With no resize and no
	 * rotation, the same instance is returned.
	 */
	public static Bitmap scaleAndRotateBitmap(Bitmap bitmap, int newWidth, int newHeight, int rotate) {
		// Get the original bitmap dimensions
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		// Swap the target bounds for quarter rotations
		if (rotate == 90 || rotate == 270) {
			int swap = newWidth;
			newWidth = newHeight;
			newHeight = swap;

		}
		// If we don't have to resize the image, keep the original size.
		// Otherwise fit the side that exceeds its bound the most into the target bounds.
		int thumbnailWidth = width;
		int thumbnailHeight = height;
		boolean resize = true;
		if (width <= newWidth && height <= newHeight) {
			resize = false;
		} else {
			if ((long) width * newHeight > (long) height * newWidth) {
				thumbnailWidth = newWidth;
				thumbnailHeight = (int) (((float) newWidth / width) * height);
			} else {
				thumbnailHeight = newHeight;
				thumbnailWidth = (int) (((float) newHeight / height) * width);
			}
		}

		if (resize && rotate == 0) {
			bitmap = Bitmap.createScaledBitmap(bitmap, thumbnailWidth, thumbnailHeight, true);
		} else if (rotate != 0) {
			Matrix matrix = new Matrix();
			matrix.postScale(thumbnailWidth / (float) width, thumbnailHeight / (float) height);
			matrix.postRotate(rotate);

			bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		}

		return bitmap;
	}

}
