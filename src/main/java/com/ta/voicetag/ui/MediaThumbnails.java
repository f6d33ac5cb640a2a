/*
 * Produces bitmap thumbnails for images and videos. When asked to save, it also writes a PNG copy
 * into CameraActivity.thumbDir under the source file's name. calculateInSampleSize derives a
 * BitmapFactory decode divisor from decoded bounds and a requested size. The image path first
 * decodes bounds only, then decodes for real with a fixed divisor. Errors while saving are caught
 * and printed, so the returned bitmap does not depend on whether the save succeeded.
 */
package com.ta.voicetag.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore.Video.Thumbnails;

import com.ta.voicetag.main.CameraActivity;

import org.apache.commons.io.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class MediaThumbnails {

	/**
	 * Expects options filled by a bounds-only decode. For a 4000x3000 image and 800x600, the ratio
	 * starts at round(3000/600)=5; 12,000,000/25=480,000 is within the cap of 960,000, so 5 is
	 * returned.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		int ratio = 1;

		// An image already inside both bounds keeps inSampleSize 1.
		if (height > reqHeight || width > reqWidth) {

			// Start from the ratio of the dimension that exceeds its limit
			if (height > reqHeight) {
				ratio = Math.round((float) height / reqHeight);
			} else {
				ratio = Math.round((float) width / reqWidth);
			}

			final float totalPixels = width * height;

			// Keeping at most twice the number of requested pixels
			final float totalReqPixelsCap = reqWidth * reqHeight * 2;

			// Raises the ratio until the sampled pixel count fits the cap. For 1000x1000 and
			// 100x900, the start ratio is round(1.11)=1 against a cap of 180,000: ratio 1 gives
			// 1,000,000 pixels and ratio 2 gives 250,000, both over the cap, and ratio 3 gives
			// about 111,111, so 3 is returned.
			while (totalPixels / (ratio * ratio) > totalReqPixelsCap) {
				ratio++;
			}

			inSampleSize = ratio;
		}
		return inSampleSize;
	}

	/**
	 * The width and height arguments are overwritten by the decoded bounds and do not limit the
	 * result. The returned bitmap is the file decoded with inSampleSize 3 in RGB_565 and may be
	 * null if the file cannot be decoded.
	 */
	public static Bitmap createImageThumbnail(File file, int width, int height, boolean save, Context context) {

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		opts.inPreferredConfig = Bitmap.Config.RGB_565; // decrease size to half

		// With inJustDecodeBounds set, this pass only fills outWidth and outHeight, so the
		// returned bitmap is normally null; the recycle below guards the case where it is not.
		opts.inJustDecodeBounds = true;
		opts.inSampleSize = 2;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);

		width = opts.outWidth;
		height = opts.outHeight;

		// Fresh options for the real decode, so the bounds-only flag and the purgeable settings of
		// the first pass do not carry over.
		opts = new BitmapFactory.Options();
		opts.inSampleSize = 3;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inJustDecodeBounds = false;

		if (bitmap != null) {
			bitmap.recycle();
		}
		bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);

		if (save == true) {
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			try {
				// The name comes from the source file alone, so same-named files in different
				// folders map to one thumbnail.
				File thumbFile = new File(CameraActivity.thumbDir, file.getAbsoluteFile().getName());
				// An existing thumbnail of the same name is force-deleted before being rewritten.
				if (thumbFile.exists()) {
					FileUtils.forceDelete(thumbFile);
				}
				FileOutputStream out = new FileOutputStream(thumbFile);
				BufferedOutputStream bos = new BufferedOutputStream(out);
				// The saved PNG is a center-cropped square whose side comes from
				// VoiceTagUtils.getDisplayTier(context).
				Bitmap thumb = ThumbnailUtils.extractThumbnail(bitmap, VoiceTagUtils.getDisplayTier(context), VoiceTagUtils.getDisplayTier(context));
				thumb.compress(Bitmap.CompressFormat.PNG, 100, bos);
				bos.flush();
				bos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return bitmap;

	}

	public static Bitmap createVideoThumbnail(File file, int width, int height, boolean save, Context context) {
		// Returns the MICRO_KIND frame, which may be null; the saved file holds a separately
		// extracted MINI_KIND frame instead.
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), Thumbnails.MICRO_KIND);

		if (save) {
			try {
				File thumbFile = new File(CameraActivity.thumbDir, file.getAbsoluteFile().getName());
				// An existing thumbnail is kept, not regenerated; with no readable frame none is written.
				Bitmap frame = thumbFile.exists() ? null : ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), Thumbnails.MINI_KIND);
				if (frame != null) {
					FileOutputStream out = new FileOutputStream(thumbFile);
					BufferedOutputStream bos = new BufferedOutputStream(out);
					frame.compress(Bitmap.CompressFormat.PNG, 100, bos);
					bos.flush();
					bos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

}
