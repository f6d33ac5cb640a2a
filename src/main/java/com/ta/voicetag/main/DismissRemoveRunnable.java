package com.ta.voicetag.main;

class DismissRemoveRunnable implements Runnable {

    final RemoveTagsThread thread;
    
    DismissRemoveRunnable(RemoveTagsThread parentThread) {
    		thread = parentThread;
    }
    
    @Override
    public void run() {
    		// Runs through mainHandler once removal ends; busy is cleared before the dialog closes.
    		thread.activity.actionController.busy = false;
    		thread.dialog.dismiss();
    }

}
