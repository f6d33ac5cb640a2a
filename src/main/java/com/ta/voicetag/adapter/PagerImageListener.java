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

	PagerImageListener(SlidesPagerAdapter paramSlidesPagerAdapter, ProgressBar paramProgressBar, ImageView paramImageView) {
	    adapter = paramSlidesPagerAdapter;
	    loadingBar = paramProgressBar;
	    pagerImage = paramImageView;
	  }

	  public void onLoadingStarted(String paramString, View paramView) {
	    // 0 is View.VISIBLE, so the progress bar shows while this page's image is pending.
	    loadingBar.setVisibility(0);

	    if (!( adapter.context instanceof SlidesShowActivity)) return;
	    SlidesShowActivity localSlidesShowActivity = (SlidesShowActivity)adapter.context;

	    // The slide timer starts only while the static slideTask is null, so later pages do not
	    // start another one. Hosts other than SlidesShowActivity skip this.
	    if (SlidesShowActivity.slideTask == null)
	      localSlidesShowActivity.startSlideTimer();
	  }

	  public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap) {
	    // 8 is View.GONE. The bar hides and the image then fades in.
	    loadingBar.setVisibility(8);
	    Animation localAnimation = AnimationUtils.loadAnimation(adapter.context, R.anim.fade_in);
	    pagerImage.setAnimation(localAnimation);
	    localAnimation.start();
	  }

	  public void onLoadingFailed(String paramString, View paramView, FailReason paramb) {
	  }

	  public void onLoadingCancelled(String paramString, View paramView) {
	  }
}
