package com.ta.voicetag.main;

class AddTagsDoneRunnable implements Runnable {
	final AddTagsThread addThread;
	
	AddTagsDoneRunnable(AddTagsThread parentThread) {
		addThread = parentThread;
	}
	
	@Override
	public void run() {
		// Runs through mainHandler once deletion ends; busy is cleared before the dialog closes.
		addThread.activity.actionController.busy = false;
    		addThread.dialog.dismiss();
    }
}
