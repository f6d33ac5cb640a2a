/*
 * Handles a tap in a camera setting's sub-list: the controller applies the chosen entry to the
 * parent row at the stored position and its label, then the sub-list marks it and redraws.
 */
package com.ta.voicetag.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ta.voicetag.adapter.CameraSettingsAdapter;
import com.ta.voicetag.adapter.CameraSublistAdapter;

class TagSelectClickListener implements AdapterView.OnItemClickListener {

	final CameraPanelController parent;
	final CameraSettingsAdapter settingsAdapter;
	final int position;
	final TextView label;
	
	TagSelectClickListener(CameraPanelController presenter,
			CameraSettingsAdapter settingsAdapter,
			int parentPosition,
			TextView tagLabel) {
		parent = presenter;
		this.settingsAdapter = settingsAdapter;
		position = parentPosition;
		label = tagLabel;
	}
	
	@Override
	public void onItemClick(AdapterView<?> sublistParent,
			View sublistItem,
			int subPosition,
			long id) {
		parent.selectTagItem(settingsAdapter, position, subPosition, label);
		// Marks the tapped entry in the sub-list adapter; the invalidate call that follows makes
		// the list rebuild its views.
		parent.subListAdapter.selectItem(subPosition);
		((CameraSublistAdapter)parent.activity.subSettingsList.getAdapter()).notifyDataSetInvalidated();
	}

}
