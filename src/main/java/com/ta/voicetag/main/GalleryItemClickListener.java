/*
 * Forwards a tap on a gallery grid item to the activity, which opens the album at the tapped
 * position.
 */
package com.ta.voicetag.main;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {

	final GalleryActivity activity;
	
	GalleryItemClickListener(GalleryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent,
			View view,
			int position,
			long id) {
		activity.openAlbum(position);
	}

}
