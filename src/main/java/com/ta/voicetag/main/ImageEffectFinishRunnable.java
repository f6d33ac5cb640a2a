/*
 * Completes an image effect save: it sets an OK result with an empty intent, recycles the original
 * bitmap if one exists, dismisses the save dialog and finishes the activity.
 */
package com.ta.voicetag.main;

import android.app.Activity;
import android.content.Intent;

class ImageEffectFinishRunnable implements Runnable {
	final ImageEffectSaveThread saveThread;

	ImageEffectFinishRunnable(ImageEffectSaveThread imageEffectSaveThread) {
		super();
		saveThread = imageEffectSaveThread;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		saveThread.activity.setResult(Activity.RESULT_OK, intent);
		if (saveThread.activity.originalBitmap != null)
			saveThread.activity.originalBitmap.recycle();
		saveThread.dialog.dismiss();
		saveThread.activity.finish();
	}
}
