/*
 * Closes the progress dialog after loading, then either shows the pager or finishes the activity
 * when no media loaded.
 */
package com.ta.voicetag.main;

class LoadMediaDoneRunnable implements Runnable {

	final LoadMediaThread loadThread;
	
	LoadMediaDoneRunnable(LoadMediaThread parentThread) {
		loadThread = parentThread;
	}
	
	@Override
	public void run() {
		loadThread.progressDialog.dismiss();
		if(GalleryActivity.fullScreenMedia.size()>0) {
			// The incoming position counts from the other end: with 10 items and position 2, the
			// pager starts at 10 - 2 - 1 = 7.
			loadThread.activity.currentPosition = GalleryActivity.fullScreenMedia.size() 
					- loadThread.activity.getIntent().getIntExtra("position", 0) - 1;
		loadThread.activity.setupPager();
    		loadThread.activity.fullScreenController.refreshDisplay(loadThread.activity.settings.isShowDate(), 
    				loadThread.activity.settings.isShowKeyword());
    		} else {
    			loadThread.activity.finish();
    		}
	}
	
}
