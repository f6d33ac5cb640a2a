/*
 * Created by SettingsScreenAdapter.getView with the adapter that owns it. The three view fields
 * stay null until getView fills them right after construction.
 */
package com.ta.voicetag.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Views of one settings row, kept in the row's tag so a recycled row skips findViewById.
 */
class SettingsScreenViewHolder {

	public TextView headerView;

	public TextView valueView;

	public CheckBox checkBox;
	
	final SettingsScreenAdapter adapter;
	
	SettingsScreenViewHolder(SettingsScreenAdapter adapter){
		
		this.adapter = adapter;
		
	}

}
