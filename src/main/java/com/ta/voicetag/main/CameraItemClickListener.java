/*
 * Handles taps on the camera settings list by opening the tapped row's sub-list through the panel
 * controller and logging the tapped row's key to analytics.
 */
package com.ta.voicetag.main;

import android.view.View;
import android.widget.AdapterView;

import com.ta.voicetag.adapter.CameraSettingsViewHolder;

class CameraItemClickListener implements AdapterView.OnItemClickListener {

	final CameraPanelController parent;
	
	CameraItemClickListener(CameraPanelController presenter) {
		parent = presenter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parentView,
			View itemView, int position,
			long id) {
		// Position 10 opens no sub-list, though its tap is still logged below.
		if(position!=10) {
			parent.showSubList(parent.mainListAdapter, true, 
					position, 
					((CameraSettingsViewHolder)itemView.getTag()).valueView, 
					false);
		}
		if(parent.activity.analytics != null)
			parent.activity.analytics.trackEvent("Camera", "tap", 
					((CameraSettingsViewHolder)itemView.getTag()).keyView.getText().toString(), 
					System.currentTimeMillis());
	}

}
