package com.ta.voicetag.header;

class ShowHeaderRunnable implements Runnable
{
	final ShowHeaderTask task;

	ShowHeaderRunnable(ShowHeaderTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
        // Skipped during selection mode or once the header is no longer on screen.
        if (task.owner.activity.actionController.selectionMode == false && task.view.isShown()) {
            task.owner.playAnimation(task.view);
		}
	}
	
}
