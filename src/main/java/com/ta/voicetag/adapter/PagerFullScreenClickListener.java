/*
 * Toggles the full-screen activity's action bar when a slide image is tapped; in any other host
 * context the tap does nothing.
 */
package com.ta.voicetag.adapter;

import android.view.View;

import com.ta.voicetag.main.GalleryFullScreenActivity;

class PagerFullScreenClickListener implements View.OnClickListener {
	final SlidesPagerAdapter adapter;

	PagerFullScreenClickListener(SlidesPagerAdapter adapter){
		this.adapter = adapter;
	}

	public void onClick(View view){
		if (!(this.adapter.context instanceof GalleryFullScreenActivity)) {
			return;
		}
		((GalleryFullScreenActivity)adapter.context).fullScreenController.toggleActionBar();
	}
}
