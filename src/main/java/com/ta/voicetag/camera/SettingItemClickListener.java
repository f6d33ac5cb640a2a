/*
 * Routes taps on the camera settings rows to the controller and, when a tracker is set, logs each
 * tap with the row's label text.
 */
package com.ta.voicetag.camera;

import android.view.View;
import android.widget.AdapterView;

import com.ta.voicetag.adapter.CameraSettingsViewHolder;

/**
 * Opens the value list of the tapped camera setting.
 */
class SettingItemClickListener implements AdapterView.OnItemClickListener {

	final CustomCameraController owner;

	SettingItemClickListener(CustomCameraController owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View itemView, int position, long id) {
		// Row 10 (colour effect) opens no sub list, but its tap is still tracked below.
		if (position != CameraSettings.ITEM_COLOR_EFFECT) {
			// The row view's tag must be a CameraSettingsViewHolder; its valueView is handed on so
			// the picked value can later be written into the row.
			owner.showSubSettings(owner.settingsAdapter, true, position,
					((CameraSettingsViewHolder) itemView.getTag()).valueView, false);
		}
		if (owner.customCamera.tracker != null) {
			owner.customCamera.tracker.trackEvent("Camera", "tap",
					((CameraSettingsViewHolder) itemView.getTag()).keyView.getText().toString(),
					System.currentTimeMillis());
		}
	}
}
