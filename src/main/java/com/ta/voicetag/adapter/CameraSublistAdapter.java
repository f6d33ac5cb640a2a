/*
 * Binds SettingOption entries to rows that pair a text with a radio button, for picking one
 * option. selectedIndex names the checked entry: the constructor sets it, selectItem moves the
 * selected flag from that entry to a new one, and getView also sets it when it binds a row whose
 * entry is flagged. Radio state comes only from each entry's flag, and every getView call inflates
 * a new row.
 */
package com.ta.voicetag.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ta.voicetag.camera.SettingOption;
import com.ta.voicetag.database.SettingsTable;
import com.ta.voicetag.main.R;
import com.ta.voicetag.ui.MediaFilter;

import java.util.List;

public class CameraSublistAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Activity activity;

	private List items;
	private SettingsTable settingsStore;
	private MediaFilter mode;
	private Resources resources;
	private int selectedIndex = -1;

	public CameraSublistAdapter(Activity activity, List items, int selectedIndex) {
		this.items = items;
		this.activity = activity;
		this.selectedIndex = selectedIndex;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.resources = activity.getResources();

	}

	/**
	 * Clears the old entry's flag before setting the new one; for example, with selectedIndex 1
	 * and position 3, entry 1 is cleared, entry 3 is set and the index becomes 3. selectedIndex
	 * must already be a valid list index, since it is read before any check, and tapping the
	 * current position changes nothing.
	 */
	public void selectItem(int position) {

		if (selectedIndex != position) {

			((SettingOption) items.get(selectedIndex)).setSelected(false);
			selectedIndex = position;
			((SettingOption) items.get(selectedIndex)).setSelected(true);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = new View(activity);

		
			CameraSublistViewHolder holder = new CameraSublistViewHolder(this);
			vi = inflater.inflate(R.layout.camera_settings_sublist_row, null);
			holder.keyView = (TextView) vi
					.findViewById(R.id.camera_settings_sublist_row_key);

			holder.radioButton = (RadioButton) vi
					.findViewById(R.id.camera_settings_radiobutton);
			vi.setTag(holder);
			holder.keyView.setText(((SettingOption) items.get(position)).getText());

			if (((SettingOption) items.get(position)).isSelected()) {

				selectedIndex = position;
				holder.radioButton.setChecked(true);

			} else {

				holder.radioButton.setChecked(false);

			}

		return vi;
	}

	
	@Override
	public void notifyDataSetChanged() {
		 super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		 super.notifyDataSetInvalidated();
	}

	
}
