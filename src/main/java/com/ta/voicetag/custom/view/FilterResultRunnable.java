/*
 * Runs on the UI thread after a filter finishes: it marks the tapped row selected, stores the
 * filtered bitmap as the activity's editable image and displays it.
 */
package com.ta.voicetag.custom.view;

import android.graphics.Bitmap;

import com.ta.voicetag.main.ImageEffectActivity;

class FilterResultRunnable implements Runnable {
	final FilterApplyThread task;
	final Bitmap bitmap;
	FilterResultRunnable(FilterApplyThread task, Bitmap bitmap) {
		this.task = task; this.bitmap = bitmap;
	}

	@Override
	public void run() {
		task.listener.filterViewer.selectItem(task.view, task.position);
		((ImageEffectActivity)task.listener.filterViewer.context).editableBitmap = bitmap;
		((ImageEffectActivity)task.listener.filterViewer.context).displayBitmap(bitmap);
	}
	
}
