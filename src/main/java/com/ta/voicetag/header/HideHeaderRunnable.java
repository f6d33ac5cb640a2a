/*
 * Collapses the header view held by its task, through the task's owner, on the UI thread.
 */
package com.ta.voicetag.header;

class HideHeaderRunnable implements Runnable
{
	final HideHeaderTask task;

	HideHeaderRunnable(HideHeaderTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
        // Skipped during selection mode or once the header is no longer on screen.
        if (task.owner.activity.actionController.selectionMode == false && task.view.isShown()) {
            task.owner.collapseHeader(task.view);
		}
	}
	
}
