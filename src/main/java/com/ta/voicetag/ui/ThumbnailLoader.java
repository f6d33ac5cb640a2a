package com.ta.voicetag.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.widget.ImageView;

import com.ta.model.MediaItem;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.main.R;

import java.io.File;
import java.io.IOException;

/**
 * Thumbnail loader for media items
 * 
 */
public class ThumbnailLoader {

	//Data
	private File cacheDir;

	/**
	 * One eighth of the app's memory class in bytes, used as the LRU byte budget: a 64 MB class
	 * gives 8388608.
	 */
	private int cacheSize;

	// Memory cache
	public LruCache memoryCache;

	// Loader thread
	public Thread worker;

	// Load request queue
	LoadQueue queue;

	//Application context
	Context context;

	public ThumbnailLoader(Context context, String folder) {

		this.queue = new LoadQueue(this);
		this.worker = new Thread(new LoadWorker(this));
		this.context = context;

		// Below normal priority so decoding yields to the UI thread.
		worker.setPriority(Thread.NORM_PRIORITY - 1);

		File sdDir = Environment.getExternalStorageDirectory();

		// Thumbnails persist on external storage across runs, named by the request id.
		cacheDir = new File(sdDir + "/.VoiceTag/voiceTagThumb/");

		if (!cacheDir.exists())
			cacheDir.mkdirs();

		ActivityManager am = (ActivityManager) context
				.getSystemService(Activity.ACTIVITY_SERVICE);
		cacheSize = (1024 * 1024 * am.getMemoryClass()) / 8;

		memoryCache = new BitmapLruCache(this, cacheSize);

	}

	/**
	 * Decode bitmap from file
	 * 
	 * @param mediaUrl
	 *            media url
	 * @param fileName
	 *            file name
	 * @param type
	 *            media type (image or video)
	 * @return decoded bitmap
	 */
	Bitmap loadBitmap(String mediaUrl, String fileName, String type) {
		// Order matters: disk cache first. On a miss the source is decoded at half size, cropped
		// to a display-tier square, rotated by EXIF (typed items only) and saved to disk. Any
		// exception or null result ends in the transparent placeholder.
		Bitmap bitmap = null;

		File output = new File(cacheDir, fileName);

		BitmapFactory.Options cacheOptions = new BitmapFactory.Options();
		cacheOptions.inPurgeable = true;
		cacheOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		cacheOptions.inJustDecodeBounds = false;

		Bitmap cached = null;

		BitmapFactory.Options sourceOptions = new BitmapFactory.Options();
		sourceOptions.inPurgeable = true;
		sourceOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// Halves each side: a 4000x3000 image decodes as 2000x1500, a quarter of the memory.
		sourceOptions.inSampleSize = 2;
		cacheOptions.inJustDecodeBounds = false;

		try {

			cached = BitmapFactory.decodeFile(output.getAbsolutePath(), cacheOptions);
			if (cached != null) {
				bitmap = cached;
			} else {
				// Media type provided
				if (type != null) {
					// Image
					if (type.contains(MediaDatabase.imageType)) {
						Bitmap source = BitmapFactory.decodeFile(mediaUrl, sourceOptions);

						bitmap = ThumbnailUtils
								.extractThumbnail(
										source,
										VoiceTagUtils.getDisplayTier(context),
										VoiceTagUtils.getDisplayTier(context),
										ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

						bitmap = rotateByExif(bitmap, mediaUrl);

						VoiceTagUtils
								.saveBitmap(output.getAbsolutePath(), bitmap);

						if (source != null)
							source.recycle();

					}else if (type.contains(MediaDatabase.videoType)) {
						// Videos get a micro thumbnail, plus a full frame saved beside it as
						// fileName_fileName, so "12" gives "12_12".
						bitmap = ThumbnailUtils.createVideoThumbnail(mediaUrl,
								Images.Thumbnails.MICRO_KIND);

						bitmap = rotateByExif(bitmap, mediaUrl);

						Bitmap videoFrame = ViewFactoryUtils.getVideoFrame(
								mediaUrl, -1);

						File videoFrameCache = new File(cacheDir, fileName
								+ "_" + fileName);

						VoiceTagUtils
								.saveBitmap(output.getAbsolutePath(), bitmap);

						VoiceTagUtils.saveBitmap(
								videoFrameCache.getAbsolutePath(), videoFrame);

					} 

				}else {

					// With no type the file is decoded as an image and no EXIF rotation is
					// applied.
					Bitmap source = BitmapFactory.decodeFile(mediaUrl, sourceOptions);

					bitmap = ThumbnailUtils.extractThumbnail(source,
							VoiceTagUtils.getDisplayTier(context),
							VoiceTagUtils.getDisplayTier(context),
							ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

					VoiceTagUtils
							.saveBitmap(output.getAbsolutePath(), bitmap);

					if (source != null)
						source.recycle();

				}
			}

		} catch (Exception e) {
			Log.i("ImageManager", "Bitmap Decoding Failed - " + e.getMessage());
			// Any failure falls back to the placeholder bitmap
			bitmap = null;
		}

		if (bitmap != null)
			return bitmap;

		bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.transparent_bitmap);

		return bitmap;
	}

	/**
	 * Queue bitmap load
	 * 
	 * @param item media item
	 * @param activity current activity
	 * @param view view associated with each item
	 */
	private  void requestThumbnail(MediaItem item, Activity activity,
			ImageView view) {
		
		// Drops earlier requests for the same view so a reused list row loads only its latest
		// item.
		queue.cancelRequestsFor(view);

		LoadRequest request = new LoadRequest(this, item.getFilePath(),
				String.valueOf(item.getMediaId()), item.getMediaType(), view);

		// Push and notify under the stack's lock so a waiting worker wakes. The stack serves the
		// newest request first.
		synchronized (queue.pending) {

			queue.pending.push(request);
			queue.pending.notifyAll();
		}

		// A thread can start only once, so the worker starts on the first request and later calls
		// skip this.
		if (worker.getState() == Thread.State.NEW)
			worker.start();
	}

	/**
	 * Rotate bitmap given the media URL
	 * @param bitmap bitmap
	 * @param url media url
	 * @return rotated bitmap
	 */
	protected Bitmap rotateByExif(Bitmap bitmap, String url) {
		// If EXIF cannot be read the input is returned unchanged. Only the three rotate tags set
		// an angle; every other value gives 0, which still produces a copy. The input is never
		// recycled here.
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(url);
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (exif != null) {
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);

			int angle = 0;

			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_270:
				angle = 270;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				angle = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				angle = 90;
				break;
			default:
			}

			Matrix matrix = new Matrix();
			matrix.postRotate(angle);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		}
		return bitmap;
	}

	/**
	 * Stop the loader thread
	 */
	public void cancel() {
		// Ends the worker. It cannot be started again, because requestThumbnail starts it only
		// from the NEW state.
		worker.interrupt();
	}

	/**
	 * Loads a thumbnail and set it in the image view
	 * @param item media item
	 * @param activity current activity
	 * @param view view to update
	 */
	public void display(MediaItem item, Activity activity, ImageView view) {
		// The cache key is the item's file path, the same key the worker stores under. On a miss the
		// placeholder shows until the worker replaces it.
		if (memoryCache.get(item.getFilePath()) != null) {

			view.setImageBitmap((Bitmap) memoryCache.get(item.getFilePath()));

		} else {
			requestThumbnail(item, activity, view);

			view.setImageDrawable(context.getResources().getDrawable(
					R.drawable.transparent_bitmap));
		}
	}

}
