/*
 * Tells the gallery's thumbnail adapter its data changed. ClearSelectionThread posts it after
 * unmarking the selected items.
 */
package com.ta.voicetag.main;

class NotifyAdapterRunnable implements Runnable {
    final ClearSelectionThread thread;

    NotifyAdapterRunnable(ClearSelectionThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        this.thread.controller.galleryActivity.thumbAdapter.notifyDataSetChanged();
    }
}
