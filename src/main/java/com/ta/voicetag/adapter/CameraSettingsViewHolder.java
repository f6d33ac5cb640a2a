/*
 * Holds the key and value text views of one settings row, with the adapter that built it.
 */
package com.ta.voicetag.adapter;

import android.widget.TextView;

public class CameraSettingsViewHolder {
	public TextView keyView;

	public TextView valueView;
	
	final CameraSettingsAdapter adapter;
	
	public CameraSettingsViewHolder(CameraSettingsAdapter adapter){
		
		this.adapter = adapter;
	}
}
