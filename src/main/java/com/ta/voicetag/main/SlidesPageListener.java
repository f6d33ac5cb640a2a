/*
 * Keeps the slideshow activity's position in step with the pager by writing back every page
 * selection, from a swipe or from the timer's advance; scroll callbacks are ignored.
 */
package com.ta.voicetag.main;

import android.support.v4.view.ViewPager;

class SlidesPageListener implements ViewPager.OnPageChangeListener {

  final SlidesShowActivity activity;

  SlidesPageListener(final SlidesShowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(final int position) {
    activity.setPosition(position);
  }

  @Override
  public void onPageScrolled(final int position, final float offset,
    final int offsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(final int state) {
  }
}
