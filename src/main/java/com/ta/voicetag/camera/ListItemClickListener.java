/*
 * Forwards a tap in the thumbnail list to the owning camera controller as the adapter position
 * alone; the row view and the row id are ignored.
 */
package com.ta.voicetag.camera;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped thumbnail opens the full-screen viewer at its position.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {

	final CustomCameraController owner;

	ListItemClickListener(CustomCameraController owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View itemView, int position, long id) {
		owner.openGallery(position);
	}
}
