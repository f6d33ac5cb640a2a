/*
 * On the UI thread, fades the header out and cancels its repeating task once the view is visible
 * and no animation is running.
 */
package com.ta.voicetag.header;

class AnimateHeaderRunnable implements Runnable
{
	final AnimateHeaderTask task;

	AnimateHeaderRunnable(AnimateHeaderTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
        if (task.view.isShown() && task.owner.animator.isAnimationIdle()) {
            task.cancel();
            task.view.startAnimation(task.owner.animator.fadeOut(task.view));
		}
	}
	
}
