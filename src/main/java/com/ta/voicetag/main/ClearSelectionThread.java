/*
 * Clears the gallery's selection off the UI thread. It unmarks each selected media item, empties
 * the selection, then posts an adapter refresh to the controller's handler.
 */
package com.ta.voicetag.main;

import com.ta.model.MediaItem;

import java.util.HashMap;
import java.util.Iterator;

class ClearSelectionThread extends Thread {
    final GalleryController controller;

    ClearSelectionThread(GalleryController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        HashMap selected = this.controller.galleryActivity.selectionManager.getSelectedItems();
        if(!selected.isEmpty()) {
            Iterator iterator = selected.keySet().iterator();

            while(iterator.hasNext()) {
                // Keys of the selection map are list positions, so each one indexes straight into
                // mediaItems.
                int position = ((Integer)iterator.next()).intValue();
                MediaItem item = (MediaItem)this.controller.galleryActivity.mediaItems.get(position);
                item.setSelected(false);
                this.controller.galleryActivity.mediaItems.set(position, item);
            }

            this.controller.galleryActivity.selectionManager.clearSelection();
        }

        // This is posted even when nothing was selected, so the refresh always runs on the
        // handler's thread.
        this.controller.handler.post(new NotifyAdapterRunnable(this));
    }
}
