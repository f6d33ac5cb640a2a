/*
 * Binds the setting list to list_row_settings rows inside a SettingsDialog, reusing inflated rows
 * through a RowViewHolder stored as the view tag. Each bind fills the title and subtitle from the
 * item and shows the checkbox only for expanded items. It also attaches a fresh RowCheckedListener
 * that writes changes into the dialog's settingItems slot for that position, which the bind first
 * makes non-null.
 */
package com.ta.voicetag.settings;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ta.model.SettingItem;
import com.ta.voicetag.main.R;

import java.util.List;

/**
 * Every element of items is cast to SettingItem when a row is bound.
 */
class SettingsAdapter extends BaseAdapter {

	final SettingsDialog dialog;
	private FragmentActivity activity;
	private List items; 
	private LayoutInflater inflater ;
	Resources resources;

	public SettingsAdapter(SettingsDialog dialog, Activity activity, List items) {
		this.dialog  = dialog;
		this.items = items;
		this.activity = (FragmentActivity)activity;
		this.inflater =  (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		this.resources = activity.getResources();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the list element; getItemId does the same.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RowViewHolder holder =  null;
		if(convertView==null){
			holder =  new RowViewHolder(this);
			convertView = inflater.inflate(R.layout.list_row_settings, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.list_row_settings_rowheaderTView);
			holder.valueView = (TextView) convertView.findViewById(R.id.list_row_settings_rowValueTView);
			holder.checkBox  = (CheckBox) convertView.findViewById(R.id.list_row_settings_checkbox);
			convertView.setTag(holder);
		}else{
			holder = (RowViewHolder)convertView.getTag();
		}
		// The dialog's slot for this position is created the first time the position is bound.
		if(dialog.settingItems[position]==null)
			dialog.settingItems[position]= new SettingItem();
		// A new listener is needed on each bind because a recycled holder would otherwise report
		// checks to the position it showed before.
		holder.checkBox.setOnCheckedChangeListener(new RowCheckedListener(this, holder, position));
 		holder.titleView.setText(((SettingItem)items.get(position)).getTitle());
		holder.valueView.setText(((SettingItem)items.get(position)).getSubtitle());
		if(((SettingItem)items.get(position)).isExpanded()){
			holder.checkBox.setVisibility(View.VISIBLE);
			// The listener is attached before this call, so a change in checked state here runs it
			// and replaces the subtitle text with the on or off label.
			holder.checkBox.setChecked(((SettingItem)items.get(position)).isSelected());
		}else{
			holder.checkBox.setVisibility(View.GONE);
		}
		return convertView;
	}
	
}
