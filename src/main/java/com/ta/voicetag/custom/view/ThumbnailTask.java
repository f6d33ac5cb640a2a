/*
 * Builds eight filter thumbnails on a background thread. It adds each bitmap to previews and then
 * its label to labels, so index i matches in both lists, and finally posts ThumbnailDoneRunnable
 * through the previewer's handler to reach the UI thread.
 */
package com.ta.voicetag.custom.view;

import android.graphics.Bitmap;

class ThumbnailTask extends Thread {
	final FilterPreviewer filterView;
	final Bitmap bitmap;
	ThumbnailTask(FilterPreviewer filterView,Bitmap bitmap) {
		this.filterView = filterView;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// Previews are added in the same order as cases 0 to 7 of applyFilter; keep both in step
		// when adding or reordering filters.
		filterView.previews.add(filterView.applyOriginal(bitmap));
		filterView.labels.add(FilterPreviewer.filterNormal);
		filterView.previews.add(filterView.applyBrightness(bitmap));
		filterView.labels.add(FilterPreviewer.filterEnhance);
		filterView.previews.add(filterView.applyPolaroid(bitmap));
		filterView.labels.add(FilterPreviewer.filterSepia);
		filterView.previews.add(filterView.applyDreamyEffect(bitmap));
		filterView.labels.add(FilterPreviewer.filterBlackAndWhite);
		filterView.previews.add(filterView.applyPop1Effect(bitmap));
		filterView.labels.add(FilterPreviewer.filterDarken);
		filterView.previews.add(filterView.applyGloomyEffect(bitmap));
		filterView.labels.add(FilterPreviewer.filterWarm);
		filterView.previews.add(filterView.applyDuotone(bitmap));
		filterView.labels.add(FilterPreviewer.filterCool);
		filterView.previews.add(filterView.applyCartoonEffect(bitmap));
		filterView.labels.add(FilterPreviewer.filterPolaroid);
		// Run on UI thread
		filterView.handler.post(new ThumbnailDoneRunnable(this));
	}
}
