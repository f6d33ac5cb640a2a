/*
 * Posted to the main handler after selected items are removed, so the thumbnail grid redraws on
 * that thread.
 */
package com.ta.voicetag.main;

class RemoveSelectedDoneRunnable implements Runnable {

	final RemoveSelectedRunnable removeTask;
	
	RemoveSelectedDoneRunnable(RemoveSelectedRunnable parent) {
		removeTask = parent;
	}
	
	@Override
	public void run() {
        removeTask.activity.thumbAdapter.notifyDataSetChanged();
    }

}
