/*
 * Shows SettingItems as rows with a title, a subtitle value and, for expanded items only, a
 * checkbox reflecting the item's selected flag. Each bind tags the checkbox with its position and
 * attaches a new SettingsCheckListener, which reads this adapter's store, filter mode, section,
 * analytics and screen name to record taps.
 */
package com.ta.voicetag.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ta.analytics.AnalyticsManager;
import com.ta.model.SettingItem;
import com.ta.voicetag.database.SettingsTable;
import com.ta.voicetag.main.R;
import com.ta.voicetag.ui.MediaFilter;

import java.util.List;

/**
 * It is an Adapter to display categories in a list with a header and a value.
 * The list also manages  checkboxes
 * 
 */
public class SettingsAdapter extends BaseAdapter {


    /**
     * SettingItem entries, changed in place by SettingsCheckListener when a box is toggled in
     * camera or gallery mode.
     */
    List 							items;
    private LayoutInflater 			inflater;
    private Activity 				activity;
    Resources 						resources;
    SettingsTable 					settingsStore;
    /**
     * Decides where SettingsCheckListener writes: camera options, gallery options, or nowhere for
     * ALL.
     */
    MediaFilter 					mode;
    /**
     * May be null; taps are then not tracked.
     */
    AnalyticsManager			    analytics;
    String 							screenName;
    /**
     * Passed to SettingsWriter together with the row position to address the option.
     */
    int 							section;
    
   
    public SettingsAdapter(Activity activity , List items , SettingsTable settingsStore , MediaFilter mode , int section , AnalyticsManager analytics , String screenName)
	{
		this.items = items;
		this.activity = activity;
		this.inflater  = (LayoutInflater) this.activity.getSystemService( android.content.Context.LAYOUT_INFLATER_SERVICE);
		this.resources = activity.getResources();
		this.mode      = mode;
		this.settingsStore = settingsStore;
		this.section = section;
		this.analytics = analytics;
		this.screenName = screenName ;
	}
    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
	public int getCount() 
	{
		return this.items.size();
	}

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
	public Object getItem(int position) 
	{
		// Returns the boxed position rather than the item.
		return position;
	}

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
	public long getItemId(int position)
	{
		return position;
	}

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SettingsViewHolder holder = null ;
		if(convertView == null) {

				holder =  new SettingsViewHolder(this);
			
			/* New instance of inflater*/
			convertView = this.inflater.inflate(R.layout.list_row_settings, null);
			holder.headerText = (TextView)  convertView.findViewById(R.id.list_row_settings_rowheaderTView);
			holder.valueText = (TextView)  convertView.findViewById(R.id.list_row_settings_rowValueTView);
			holder.checkBox = (CheckBox)  convertView.findViewById(R.id.list_row_settings_checkbox);
			convertView.setTag(holder);
		}

		else
			holder = (SettingsViewHolder) convertView.getTag();

		// A fresh listener per bind keeps it tied to this row's holder.
		holder.checkBox.setOnClickListener(new SettingsCheckListener(this, holder));
		// SettingsCheckListener parses this tag back into the item index, so it must be refreshed
		// on every bind of a recycled row.
		holder.checkBox.setTag(Integer.valueOf(position));
		holder.headerText.setText(((SettingItem)this.items.get(position)).getTitle());
		holder.valueText.setText(((SettingItem)this.items.get(position)).getSubtitle());

		// Collapsed items hide the checkbox without touching its checked state; it is set again
		// whenever the row is bound for an expanded item.
		if(((SettingItem)this.items.get(position)).isExpanded())
		{
			holder.checkBox.setChecked(((SettingItem)this.items.get(position)).isSelected());
			holder.checkBox.setVisibility(CheckBox.VISIBLE);
		}
		else
			holder.checkBox.setVisibility(CheckBox.GONE);

		return convertView;
	}
}
