/*
 * Caches one settings row's title, value and checkbox views so recycled rows skip repeated
 * lookups.
 */
package com.ta.voicetag.settings;

import android.widget.CheckBox;
import android.widget.TextView;

class RowViewHolder {
	final SettingsAdapter adapter;
	public TextView titleView;
	public TextView valueView;
	public CheckBox checkBox;
	RowViewHolder(SettingsAdapter adapter) {
		this.adapter = adapter;
	}
}
