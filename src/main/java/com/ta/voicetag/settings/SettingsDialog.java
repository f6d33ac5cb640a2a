/*
 * Shows a translucent dialog whose list presents the given settings through a SettingsAdapter.
 * settingItems has one slot per list element. The slots are filled lazily as rows are bound and
 * updated as checkboxes change, and the adapter and row listeners write to the array directly.
 */
package com.ta.voicetag.settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.ta.model.SettingItem;
import com.ta.voicetag.main.R;

import java.util.List;

public class SettingsDialog extends Dialog{
	
	SettingItem[] settingItems ;
	private List items;
	private TextView valueView;
	private Activity activity;
	
	public SettingsDialog(Activity activity, String title, List items, TextView subTitle){
		super(activity, android.R.style.Theme_Translucent);
		setTitle(title);
		this.items = items;
		valueView = subTitle;
		this.activity = activity;
		settingItems = new SettingItem[items.size()];
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.settings_main);
		ListView listView = (ListView) findViewById(R.id.setings_mian__listView);
		listView.setAdapter(new SettingsAdapter(SettingsDialog.this, activity, items));
	}
	
}
