/*
 * Passes the current selection's values to the media loader to delete their keyword, then posts
 * DismissRemoveRunnable so the dialog is closed through the main handler.
 */
package com.ta.voicetag.main;

import android.app.Dialog;

class RemoveTagsThread extends Thread {
    final GalleryActivity activity;
    final Dialog dialog;
    
    RemoveTagsThread(GalleryActivity parentActivity, Dialog dialog) {
    		this.activity = parentActivity;
    		this.dialog = dialog;
    }
    
    @Override
    public void run() {
    		Object[] selections = activity.selectionManager.getSelectedItems().values().toArray();
        activity.mediaLoader.deleteKeywordFromMedia(selections);
        activity.mainHandler.post(new DismissRemoveRunnable(this));
    }
    
}
