/*
 * Reacts to one pager page's image load: shows the page's progress bar when loading starts, then
 * hides it and fades the image in when the bitmap arrives. In a SlidesShowActivity a started load
 * can also start the slide timer. Failed and cancelled loads change nothing, so the bar stays
 * visible then.
 */
package com.ta.voicetag.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ta.voicetag.main.R;
import com.ta.voicetag.main.SlidesShowActivity;

class PagerImageListener implements ImageLoadingListener {
	final SlidesPagerAdapter adapter;
	final ProgressBar loadingBar;
	final ImageView pagerImage;

	PagerImageListener(SlidesPagerAdapter adapter, ProgressBar loadingBar, ImageView pagerImage) {
	    this.adapter = adapter;
	    this.loadingBar = loadingBar;
	    this.pagerImage = pagerImage;
	  }

	  public void onLoadingStarted(String imageUri, View view) {
	    // The progress bar shows while this page's image is pending.
	    loadingBar.setVisibility(View.VISIBLE);

	    if (!( adapter.context instanceof SlidesShowActivity)) return;
	    SlidesShowActivity slidesActivity = (SlidesShowActivity)adapter.context;

	    // slideTask is static, so only a load that starts while no slide task exists starts the
	    // timer; later page loads leave an existing task alone.
	    if (SlidesShowActivity.slideTask == null)
	      slidesActivity.startSlideTimer();
	  }

	  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	    // The bar hides and the image then fades in.
	    loadingBar.setVisibility(View.GONE);
	    Animation fadeIn = AnimationUtils.loadAnimation(adapter.context, R.anim.fade_in);
	    pagerImage.setAnimation(fadeIn);
	    fadeIn.start();
	  }

	  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	  }

	  public void onLoadingCancelled(String imageUri, View view) {
	  }
}
