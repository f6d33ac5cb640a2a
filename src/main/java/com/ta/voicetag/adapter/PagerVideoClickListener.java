/*
 * Opens the video of the pager page it was created for, passing that MediaItem's file path to
 * IntentUtils.playVideo; the position is fixed when the page is built.
 */
package com.ta.voicetag.adapter;

import android.view.View;

import com.ta.model.MediaItem;
import com.ta.voicetag.ui.IntentUtils;

class PagerVideoClickListener implements View.OnClickListener {
	final SlidesPagerAdapter adapter;
	final int position;

	PagerVideoClickListener(SlidesPagerAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View view){
		IntentUtils.playVideo(this.adapter.context, ((MediaItem)this.adapter.items.get(this.position)).getFilePath());
	}
}
