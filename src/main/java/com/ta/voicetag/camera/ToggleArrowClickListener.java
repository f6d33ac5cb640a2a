/*
 * Flips the thumbnail column between VISIBLE and GONE on each tap.
 */
package com.ta.voicetag.camera;

import android.view.View;

/**
 * The arrow beside the thumbnail column shows or hides the column.
 */
class ToggleArrowClickListener implements View.OnClickListener {

	final CustomCameraController owner;

	ToggleArrowClickListener(CustomCameraController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// isShown is also false while an ancestor is hidden, so a tap in that state makes the
		// column VISIBLE.
		if (owner.customCamera.listContainer.isShown()) {
			owner.customCamera.listContainer.setVisibility(View.GONE);
		} else {
			owner.customCamera.listContainer.setVisibility(View.VISIBLE);
		}
	}
}
