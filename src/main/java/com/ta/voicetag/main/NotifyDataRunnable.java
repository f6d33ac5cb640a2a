/*
 * Tells the thumbnail adapter that its data changed so the grid redraws.
 */
package com.ta.voicetag.main;

class NotifyDataRunnable implements Runnable {
	
	final GalleryActivity activity;
	
	NotifyDataRunnable(GalleryActivity parent) {
		activity = parent;
	}

	@Override
	public void run() {
		activity.thumbAdapter.notifyDataSetChanged();
	}
}
