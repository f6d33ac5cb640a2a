/*
 * Binds a list of ResultGroup entries to rows that each show a key and a name. Every getView call
 * inflates a new row and a new CameraSettingsViewHolder, fills both text views from the entry at
 * that position, and grays the key of entries that are not visible. setItemValue changes an
 * entry's name in place, and the change shows once the list binds that row again.
 */
package com.ta.voicetag.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ta.model.ResultGroup;
import com.ta.voicetag.database.SettingsTable;
import com.ta.voicetag.main.R;
import com.ta.voicetag.ui.MediaFilter;

import java.util.List;

public class CameraSettingsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Activity activity;
	/**
	 * Refers to the holder of the row built last; getView replaces it on every call.
	 */
	CameraSettingsViewHolder holder;
	List items;
	private SettingsTable settingsStore;
	private MediaFilter mode;
	private Resources resources;

	public CameraSettingsAdapter(Activity activity, List items) {
		this.items = items;
		this.activity = activity;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.resources = activity.getResources();

	}

	public void setItemValue(int position, String value) {

		((ResultGroup) items.get(position)).setName(value);

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself, not the ResultGroup at that index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = new View(activity);

		
			holder = new CameraSettingsViewHolder(this);
			vi = inflater.inflate(R.layout.camera_settings_list_row, null);
			holder.keyView = (TextView) vi
					.findViewById(R.id.camera_settings_row_key);
			holder.valueView = (TextView) vi
					.findViewById(R.id.camera_settings_row_value);
			vi.setTag(holder);
			holder.keyView.setText(((ResultGroup) items.get(position)).getKey());
			holder.valueView.setText(((ResultGroup) items.get(position))
					.getName());
			// Only hidden entries change color; since each row is freshly inflated, the others
			// keep the layout's default key color.
			if (!((ResultGroup) items.get(position)).isVisible()) {
				holder.keyView.setTextColor(Color.DKGRAY);
			}
		return vi;
	}
}
