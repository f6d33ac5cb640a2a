/*
 * Moves the pager one page past the activity's stored position with smooth scrolling, and swallows
 * any exception the move throws.
 */
package com.ta.voicetag.main;

class SlideshowAdvanceTask implements Runnable {

  final SlideshowTimerTask task;

  SlideshowAdvanceTask(final SlideshowTimerTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    try {
      task.activity.pager.setCurrentItem(task.activity.getPosition() + 1,
        true);
    } catch (final Exception exce) {
    }
  }
}
