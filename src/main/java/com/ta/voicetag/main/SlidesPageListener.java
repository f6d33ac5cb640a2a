package com.ta.voicetag.main;

import android.support.v4.view.dz;

/**
 * Forwards only the single-int callback to the activity; the other two callbacks do nothing.
 */
class SlidesPageListener implements dz {

  final SlidesShowActivity activity;

  SlidesPageListener(final SlidesShowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(final int position) {
    activity.onSlideSelected(position);
  }

  @Override
  public void a(final int position, final float offset,
    final int offsetPixels) {
  }

  @Override
  public void b(final int state) {
  }
}
