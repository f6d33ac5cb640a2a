/*
 * Lets the user apply image filters to one file and write the result back over that same file.
 * onCreate reads the file path and media id from the intent and decodes the image with
 * BitmapDecoder, using 1024 by 1024 limits. It keeps an editable ARGB copy and a thumbnail, then
 * adds a FilterPreviewer strip built from the thumbnail. displayBitmap shows a filtered result and
 * enables Save. Save opens a non-cancelable dialog and starts ImageEffectSaveThread with this
 * activity. saveBitmap overwrites the file, deletes the stored thumbnail and evicts the gallery's
 * cached copy.
 */
package com.ta.voicetag.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ta.analytics.AnalyticsManager;
import com.ta.voicetag.custom.view.FilterPreviewer;
import com.ta.voicetag.ui.AppUtils;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.io.File;
import java.io.FileOutputStream;

public class ImageEffectActivity extends Activity implements View.OnClickListener {

	private Button saveButton, cancelButton;
	private ImageView imageView;
	private LinearLayout thumbsLayout;
	Bitmap originalBitmap;
	protected Bitmap thumbnail;
	private String imagePath;
	 
	/**
	 * Set to -1 when the intent has no "mediaID" extra.
	 */
	private int mediaId;
	/**
	 * While this is true, Save clicks start no new dialog or thread.
	 */
	boolean saving = false;
	Handler handler;

	public Bitmap editableBitmap;
	public AnalyticsManager tracker;

/**
 * Returns without doing anything when there is no path. The order is: delete the stored thumbnail,
 * overwrite the file as a JPEG at quality 100, then drop the path from the gallery's memory cache
 * so the image is reloaded. Any exception is printed and swallowed, so the caller cannot tell that
 * the save failed.
 */
final void saveBitmap(final Bitmap bitmap) {
		
		if (imagePath == null || imagePath.equalsIgnoreCase("")) {
			return;
		}

		try {

			VoiceTagUtils.deleteThumb(mediaId);
			FileOutputStream fos = new FileOutputStream(imagePath);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			GalleryActivity.getInstance().imageCache.memoryCache.remove(imagePath);

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	private void initTracker() {
		if (tracker == null) {
			tracker = AnalyticsManager.getInstance(this);
			tracker.trackView("Gallery Filter");
		}
	}

	private void initViews() {

		imageView = (ImageView) findViewById(R.id.imageview_edit_image);
		saveButton = (Button) findViewById(R.id.button_save);
		cancelButton = (Button) findViewById(R.id.button_cancel);
		thumbsLayout = (LinearLayout) findViewById(R.id.linear_layout_gallery_thumbs);
		saveButton.setOnClickListener(this);
		// Save stays unclickable until displayBitmap shows a result.
		saveButton.setClickable(false);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * Adds nothing if decoding failed. Previews are drawn from the small thumbnail, while the
	 * previewer also gets the full original and the main ImageView.
	 */
	public void showThumbnails() {
		if (originalBitmap != null) {
			FilterPreviewer previewer = new FilterPreviewer(this,
					originalBitmap, imageView);
			View thumbView = previewer.buildView(thumbnail);
			thumbsLayout.addView(thumbView);
		}

	}

	/**
	 * Treats the pixel counts as typographic points, so the size is pixels × xdpi / 72 for both
	 * width and height. For example, a 360 px wide bitmap at xdpi 144 becomes 720, and intValue
	 * truncates any fraction.
	 */
	public void displayBitmap(Bitmap bitmap) {
		saveButton.setClickable(true);

		try {
			Resources r = getResources();
			int w = Float
					.valueOf(
							TypedValue.applyDimension(
									TypedValue.COMPLEX_UNIT_PT,
									bitmap.getWidth(), r.getDisplayMetrics()))
					.intValue();
			int h = Float
					.valueOf(
							TypedValue.applyDimension(
									TypedValue.COMPLEX_UNIT_PT,
									bitmap.getHeight(), r.getDisplayMetrics()))
					.intValue();
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					w, h);
			// Centers the image in its parent, which must be a RelativeLayout for these params to
			// apply.
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			imageView.setLayoutParams(layoutParams);
			imageView.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Recycles both earlier bitmaps before decoding, so a reload never holds two copies. If
	 * decoding or copying throws, the fields stay null and the view is left unchanged.
	 */
	void loadImage() {
		if (originalBitmap != null) {
			originalBitmap.recycle();
			originalBitmap = null;
		}
		if (editableBitmap != null) {
			editableBitmap.recycle();
			editableBitmap = null;
		}

		try {
			originalBitmap = com.jabistudio.androidjhlabs.filter.util.BitmapDecoder.decodeUri(this,
					Uri.fromFile(new File(imagePath)), 1024, 1024);
			// A mutable ARGB_8888 copy, so filters can draw into it without changing
			// originalBitmap.
			editableBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
			// extractThumbnail scales and center-crops to a square whose side is getThumbSize.
			thumbnail = ThumbnailUtils.extractThumbnail(originalBitmap,
					AppUtils.getThumbSize(this), AppUtils.getThumbSize(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (originalBitmap != null) {
			imageView.setImageBitmap(originalBitmap);

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_save:
			if (!saving) {
				final Dialog dialog = new Dialog(this,
						android.R.style.Theme_Translucent_NoTitleBar);
				dialog.setContentView(R.layout.progress_dialog_with_msg);

				dialog.setCancelable(false);
				final TextView msgView = (TextView) dialog
						.findViewById(R.id.textView_please_wait);
				msgView.setText(getResources().getString(
						R.string.message_saving_data));
				dialog.show();
				Thread t = new ImageEffectSaveThread(this, dialog);
				t.start();
			}
			break;
		case R.id.button_cancel:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_effect_activity);
		imagePath = getIntent().getStringExtra("path");
		mediaId = getIntent().getIntExtra("mediaID", -1);
		initViews();
		initTracker();
		// This must run before showThumbnails, which needs originalBitmap and thumbnail.
		loadImage();
		showThumbnails();
		// Created inside onCreate on the main thread, so anything posted through it runs on the UI
		// thread, and only after onCreate has finished.
		handler = new Handler();

	}

	@Override
	protected void onDestroy() {

		// The bitmaps are recycled but the fields are not cleared.
		super.onDestroy();
		if (originalBitmap != null) {
			originalBitmap.recycle();

		}

		if (editableBitmap != null) {
			editableBitmap.recycle();
		}
	}

	@Override
	protected void onPause() {

		super.onPause();
		if (tracker != null) {
			tracker.release();
			tracker = null;
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		initTracker();
	}

	@Override
	protected void onStart() {

		super.onStart();
	}

}
