/*
 * Decides on the splash handler where the gallery splash goes next. It marks the app installed,
 * then looks up the current SD card key in the SD card table. A known card opens GalleryActivity
 * with a slide-in transition and finishes the splash. An unknown card starts a media scan with no
 * progress display and registers it with the application.
 */
package com.ta.voicetag.main;

import android.content.Intent;
import android.database.Cursor;

import com.ta.voicetag.database.SdCardTable;
import com.ta.voicetag.ui.VoiceTagUtils;

class LaunchGalleryTask implements Runnable {

  final SplashGalleryThread thread;

  LaunchGalleryTask(final SplashGalleryThread thread) {
    this.thread = thread;
  }

  @Override
  public final void run() {
    VoiceTagUtils.putBooleanPref(thread.gallery, "app_installed", true);
    final SdCardTable helper = new SdCardTable(
      thread.gallery);
    helper.openWritable();
    final Cursor cursor = helper
      .queryBySdcardKey(VoiceTagUtils
        .readSdCardKey(thread.gallery));
    // Only the existence of a row matters, so the cursor and database are closed right after the
    // first move.
    final boolean found = cursor.moveToFirst();
    cursor.close();
    helper.closeDatabase();
    if (!found) {
      final MediaScanTask task = new MediaScanTask(
        thread.gallery.getApplication(),
        0L);
      task.setActivity(thread.gallery);
      task.showProgress = false;
      // The task is kept on the application as well, and unlike the other branch this one leaves
      // the splash activity open.
      task.execute();
      ((VoiceTagApplication) thread.gallery
        .getApplication()).setScanTask(task);
    } else {
      thread.gallery
        .startActivity(new Intent(
          thread.gallery,
          GalleryActivity.class));
      thread.gallery
        .overridePendingTransition(
          R.anim.slide_right_in,
          0);
      thread.gallery.finish();
    }
  }
}
