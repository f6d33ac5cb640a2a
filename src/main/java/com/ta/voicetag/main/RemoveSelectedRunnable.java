/*
 * Removes the selected positions from the activity's media list, clears the selection, then posts
 * a redraw to the main handler.
 */
package com.ta.voicetag.main;

import java.util.Iterator;

import com.ta.model.MediaItem;

class RemoveSelectedRunnable implements Runnable {

	final GalleryActivity activity;
	
	RemoveSelectedRunnable(GalleryActivity parent) {
		activity = parent;
	}
	
    @Override
    public void run() {
        Iterator<Integer> iter = 
        		activity.selectionManager.getSelectedItems().keySet().iterator();
        // Selection keys are list positions; they are nulled in an array copy first, so removing
        // items does not shift indexes still to be read.
        Object[] items = activity.mediaItems.toArray();
        
        while(iter.hasNext()) {
            items[iter.next()] = null;
        }
        
        int numItems = activity.mediaItems.size();
        activity.mediaItems.clear();
        
        for(int i=0;i<numItems;i++) {
            if(items[i]!=null) {
                activity.mediaItems.add((MediaItem)items[i]);
            }
        }
            
        activity.selectionManager.clearSelection();
            
        GalleryActivity.mainHandler.post(new RemoveSelectedDoneRunnable(this));
    }
}
