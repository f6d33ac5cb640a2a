/*
 * Passes a tap on a media item to the activity's handleMediaClick, along with the tapped view and
 * its position.
 */
package com.ta.voicetag.main;

import android.view.View;
import android.widget.AdapterView;

class GalleryViewClickListener implements AdapterView.OnItemClickListener {

	final GalleryActivity activity;
	
	GalleryViewClickListener(GalleryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent,
			View view,
			int position,
			long id) {
		activity.handleMediaClick(view, position);
	}

}
