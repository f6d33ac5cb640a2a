/*
 * Runs on the activity's handler after a BitmapLoadThread finishes and applies its result to the
 * views. It records the thread's position as the selected index, shows or hides the video icon by
 * that item's media type, sizes and centres the photo view to the bitmap when one exists, and then
 * sets the bitmap.
 */
package com.ta.voicetag.main;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.ta.voicetag.database.MediaDatabase;

class BitmapUpdateTask implements Runnable {

  final BitmapLoadThread task;

  BitmapUpdateTask(final BitmapLoadThread task) {
    this.task = task;
  }

  @Override
  public void run() {
    final Resources res = task.activity
      .getResources();
    // This must be set first, because the media type lookup below reads the item through
    // selectedIndex.
    task.activity.selectedIndex = task.position;
    if (task.activity.items
      .get(
        task.activity.selectedIndex)
      .getMediaType()
      .contains(
        MediaDatabase.videoType)) task.activity.videoIcon
      .setVisibility(View.VISIBLE);
    else task.activity.videoIcon
      .setVisibility(View.GONE);
    int width = 0;
    int height = 0;
    final RelativeLayout.LayoutParams layoutParams;
    // With a null thumbnail the view keeps its previous layout params and still receives the null
    // bitmap at the end.
    if (task.activity.thumbnail != null) {
      // The view takes the bitmap's own size in pixels.
      width = Float
        .valueOf(TypedValue
          .applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            task.activity.thumbnail
              .getWidth(),
            res.getDisplayMetrics()))
        .intValue();
      height = Float
        .valueOf(TypedValue
          .applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            task.activity.thumbnail
              .getHeight(),
            res.getDisplayMetrics()))
        .intValue();
      // A 320 by 240 pixel bitmap gives params of 320 by 240, since the pixel unit leaves values
      // unchanged and intValue drops any fraction.
      layoutParams = new RelativeLayout.LayoutParams(
        width, height);
      layoutParams
        .addRule(RelativeLayout.CENTER_IN_PARENT);
      task.activity.photoView
        .setLayoutParams(layoutParams);
    }
    task.activity.photoView
      .setImageBitmap(task.activity.thumbnail);
  }
}
