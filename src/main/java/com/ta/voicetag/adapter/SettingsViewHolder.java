package com.ta.voicetag.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * View holder to store child views for the camera/gallery settings rows
 * 
 */
public class SettingsViewHolder {
	
	/**
	 * Filled once per inflated row and kept as that row's tag.
	 */
	public CheckBox checkBox;
	public TextView headerText;
	public TextView valueText;
	final SettingsAdapter adapter;
	
	public SettingsViewHolder(SettingsAdapter adapter) {
		this.adapter = adapter;
	}

}
