package com.ta.voicetag.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Views of one settings row, kept in the row's tag so a recycled row skips findViewById.
 */
class SettingsViewHolder2 {

	public TextView headerView;

	public TextView valueView;

	public CheckBox checkBox;
	
	final SettingsAdapter2 adapter;
	
	SettingsViewHolder2(SettingsAdapter2 adapter){
		
		this.adapter = adapter;
		
	}

}
