/*
 * Each instance is bound to one settings row. groupIndex and valueView name the setting and the
 * row text to update, and adapter is the settings list that the value is written through.
 */
package com.ta.voicetag.camera;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ta.voicetag.adapter.CameraSettingsAdapter;
import com.ta.voicetag.adapter.CameraSublistAdapter;

/**
 * Applies the value picked in a setting's value list and marks it there.
 */
class SubSettingItemClickListener implements AdapterView.OnItemClickListener {

	final CustomCameraController owner;
	final CameraSettingsAdapter adapter;
	final int groupIndex;
	final TextView valueView;

	SubSettingItemClickListener(CustomCameraController owner, CameraSettingsAdapter adapter, int groupIndex,
			TextView valueView) {
		this.owner = owner;
		this.adapter = adapter;
		this.groupIndex = groupIndex;
		this.valueView = valueView;
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View itemView, int position, long id) {
		owner.updateSettingValue(adapter, groupIndex, position, valueView);
		// selectItem moves the mark to the picked row; the sub list is then invalidated so it
		// redraws with the new row marked and the old one cleared.
		owner.subSettingsAdapter.selectItem(position);
		((CameraSublistAdapter) owner.customCamera.subSettingsList.getAdapter()).notifyDataSetInvalidated();
	}
}
