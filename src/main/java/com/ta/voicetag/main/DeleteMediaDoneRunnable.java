/*
 * Final UI-thread step of a gallery deletion: clears the action controller's busy flag, then
 * closes the dialog held by the DeleteMediaThread that posted it.
 */
package com.ta.voicetag.main;

class DeleteMediaDoneRunnable implements Runnable {
	final DeleteMediaThread deleteThread;
	
	DeleteMediaDoneRunnable(DeleteMediaThread parentThread) {
		deleteThread = parentThread;
	}
	
	@Override
	public void run() {
		// Runs through mainHandler once deletion ends; busy is cleared before the dialog closes.
		deleteThread.activity.actionController.busy = false;
    		deleteThread.dialog.dismiss();
    }
}
