/*
 * Applies the filter for the tapped row to the full source bitmap off the UI thread, hands the
 * result to FilterResultRunnable on the UI thread, then dismisses the progress dialog.
 */
package com.ta.voicetag.custom.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

class FilterApplyThread extends Thread {
	final FilterItemClickListener listener;
	final int position;
	final View view;
	FilterApplyThread(FilterItemClickListener listener, int position, View view) {
		this.listener = listener; this.position = position; this.view = view;
	}
	public void run() {
		Bitmap bitmap = listener.filterViewer.applyFilter(position, listener.filterViewer.sourceBitmap);
		((Activity)listener.filterViewer.context).runOnUiThread(new FilterResultRunnable(this, bitmap));
		listener.filterViewer.progressDialog.dismiss();
	}
}
