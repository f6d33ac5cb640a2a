package com.ta.voicetag.main;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;

class FullScreenPageChangeListener implements ViewPager.OnPageChangeListener {

	final GalleryFullScreenActivity activity;
	
	FullScreenPageChangeListener(GalleryFullScreenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		// Called when a new page becomes selected
		InputMethodManager imm = (InputMethodManager)
				activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard before moving on so it does not stay over the next item.
		imm.hideSoftInputFromWindow(activity.tagInput.getWindowToken(), 0);
		// Tag text typed for the page being left is applied first, only for an editable user and
		// only when it is non-empty and differs from that item's keyword text. This must run
		// before setCurrentPosition, while getCurrentPosition still points at the old page.
		if(activity.settings != null 
    			&& activity.settings.isEditable() 
    			&& !activity.tagInput.getText().toString().equals("") 
    			&& !activity.tagInput.getText().toString().equals(
    										GalleryActivity.fullScreenMedia.get(
	    										activity.getCurrentPosition())
	        									.getKeywordTag().getKeywordText())) {
        		activity.applyKeywords(activity.tagInput.getText(), false, true);
	    }
		activity.setCurrentPosition(position);
		// The new page starts with empty input that cannot take focus.
		activity.tagInput.setText("");
		if(activity.settings != null)
			activity.fullScreenController.refreshDisplay(activity.settings.isShowDate(), 
            	activity.settings.isShowKeyword());
		activity.tagInput.setFocusable(false);
		activity.tagInput.setFocusableInTouchMode(false);
		Double location = GalleryActivity.fullScreenMedia.get(
				activity.getCurrentPosition()).getLatitude();
		// The latitude is read from media_latitude, so null or zero means no location.
		if(location != null && location != 0) {
			activity.hasLocation = true;
		} else {
			activity.hasLocation = false;
		}
        activity.invalidateOptionsMenu();
		if(activity.analytics != null)
			activity.analytics.trackEvent("Gallery", "swipe", "media_swipe", 0L);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Called when the current page is scrolled
	}

	@Override
	public void onPageScrollStateChanged(int state) {	
		// Called when the scroll state changes
	}

}
