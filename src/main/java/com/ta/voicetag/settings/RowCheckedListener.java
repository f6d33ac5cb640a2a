/*
 * Keeps a settings row and the dialog's stored choice in step with its checkbox. Each change
 * writes the localized on or off text into the row's value view. It then copies that text as the
 * subtitle, and the checked state as the selected flag, into the dialog's SettingItem at the bound
 * position.
 */
package com.ta.voicetag.settings;

import android.widget.CompoundButton;

import com.ta.voicetag.main.R;

class RowCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final RowViewHolder holder;
	final int position;
	final SettingsAdapter adapter;

	RowCheckedListener(SettingsAdapter adapter, RowViewHolder viewHolder, int position) {
		this.adapter = adapter;
		holder = viewHolder;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			holder.valueView.setText(adapter.resources.getString(R.string.on_text));
			adapter.dialog.settingItems[position].setSelected(true);
            adapter.dialog.settingItems[position].setSubtitle(holder.valueView.getText()
							.toString());
		}else{
			// Set Text On/Off 
			holder.valueView.setText(adapter.resources.getString(R.string.off_text));
			// Set Current Selection Checked/Unchecked Status
			adapter.dialog.settingItems[position].setSelected(false);
			// Set Subtitle or Currently Selection display TV text
            adapter.dialog.settingItems[position].setSubtitle(holder.valueView.getText()
							.toString());
		}
	}

}
