/*
 * Runnable that starts a new MediaScanTask for the gallery, with progress shown and the gallery as
 * its callback, and records it in VoiceTagApplication.
 */
package com.ta.voicetag.main;

class MediaScanStartRunnable implements Runnable {

	final GalleryActivity activity;
	
	MediaScanStartRunnable(GalleryActivity parent) {
		activity = parent;
	}
	
	@Override
	public void run() {
		// Any earlier scan is cancelled and the new one stored, so the application keeps only the
		// newest scan task.
		if(((VoiceTagApplication)activity.getApplication()).getScanTask()!=null) {
        		((VoiceTagApplication)activity.getApplication()).getScanTask().cancel(false);
        }
    		MediaScanTask scanTask = new MediaScanTask(activity,0L);
        scanTask.setCallback(activity);
        scanTask.showProgress = true;
        // The callback and showProgress are set before execute(), so they are in place from the
        // scan's first step.
        scanTask.execute();
    		((VoiceTagApplication)activity.getApplication()).setScanTask(scanTask);
	}

}
