/*
 * Timer tick for the slideshow. A Timer runs it on its own thread, so it only posts an advance
 * task to the given handler, and that task is what touches the pager.
 */
package com.ta.voicetag.main;

import android.os.Handler;

import java.util.TimerTask;

class SlideshowTimerTask extends TimerTask {

  final SlidesShowActivity activity;

  final Handler handler;

  SlideshowTimerTask(final SlidesShowActivity activity,
    final Handler handler) {
    this.activity = activity;
    this.handler = handler;
  }

  @Override
  public void run() {
    // post a runnable to the handler
    handler.post(new SlideshowAdvanceTask(this));
  }
}
