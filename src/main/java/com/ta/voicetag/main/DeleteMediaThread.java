/*
 * Background thread that deletes the gallery's selected items through the media loader, then posts
 * DeleteMediaDoneRunnable to the main handler so the busy flag and the dialog are reset on the UI
 * thread.
 */
package com.ta.voicetag.main;

import android.app.Dialog;

class DeleteMediaThread extends Thread {
    final GalleryActivity activity;
    final Dialog dialog;
    
    DeleteMediaThread(GalleryActivity parentActivity, Dialog dialog) {
    		this.activity = parentActivity;
    		this.dialog = dialog;
    }
    
    @Override
    public void run() {
    		// Selection values are copied into an array before deleting, which runs off the UI
    		// thread.
    		Object[] selections = activity.selectionManager.getSelectedItems().values().toArray();
        activity.mediaLoader.deleteMedia(selections);
        activity.mainHandler.post(new DeleteMediaDoneRunnable(this));
    }
}
