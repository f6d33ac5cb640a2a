/*
 * Loads a preview bitmap off the UI thread and hands it back through the activity's handler. run
 * takes a video frame when the type string contains the video type, or else a scaled image
 * thumbnail of the file, stores it in the activity's shared thumbnail field, then posts a
 * BitmapUpdateTask that reads that field and this thread's position.
 */
package com.ta.voicetag.main;

import java.io.File;

import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.ui.MediaThumbnails;
import com.ta.voicetag.ui.ViewFactoryUtils;

class BitmapLoadThread extends Thread {

  final int position;

  final String type;

  final int height;

  final String path;

  final CameraActivity activity;

  final int width;

  BitmapLoadThread(final CameraActivity activity,
    final String type, final String path,
    final int position, final int width,
    final int height) {
    this.activity = activity;
    this.type = type;
    this.path = path;
    this.position = position;
    this.width = width;
    this.height = height;
  }

  @Override
  public final void run() {
    // The match uses contains rather than equals, so any type string holding the video type goes
    // down the video path, keyed by the media id of the item at this position.
    if (type
      .contains(MediaDatabase.videoType)) activity.thumbnail = ViewFactoryUtils
      .getVideoFrame(
        path,
        activity.items
          .get(position)
          .getMediaId());
    else activity.thumbnail = MediaThumbnails
      .createImageThumbnail(new File(path),
        width, height, true,
        activity.appContext);
    activity.handler
      .post(new BitmapUpdateTask(this));
  }
}
