/*
 * Binds a list of SettingItem rows and opens the dialogs those rows need. getView inflates or
 * recycles a row, attaches listeners for that position, and fills the title, subtitle and checkbox
 * from the item. Both dialog methods build their dialog anew on each call. The activity, settings
 * table, media filter, tracker and screen name given to the constructor are read from here by the
 * listeners and nested adapters.
 */
package com.ta.voicetag.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ta.analytics.AnalyticsManager;
import com.ta.model.SettingItem;
import com.ta.voicetag.database.SettingsTable;
import com.ta.voicetag.main.R;
import com.ta.voicetag.ui.MediaFilter;
import com.ta.voicetag.ui.NagScreenHelper;

import java.util.List;

/**
 * Adapter for the settings list of SettingItem rows. RowClickListener and CheckChangeListener read
 * its package-private fields directly, so those fields are part of the contract with them.
 */
public class SettingsScreenAdapter extends BaseAdapter {

	/**
	 * A raw list that is cast to SettingItem on each bind, so every element must be a SettingItem
	 * or getView throws ClassCastException. Its size is the row count.
	 */
	List items;
	private LayoutInflater inflater;
	Activity activity;
	/**
	 * Taken once from the activity and used for the Done label.
	 */
	Resources resources;
	MediaFilter mode;
	SettingsTable settingsStore;
	/**
	 * Read when showListDialog builds a nested SettingsAdapter, so setTracker affects only
	 * adapters created afterwards.
	 */
	AnalyticsManager tracker;
	String screenName;
	private NagScreenHelper dialogHelper;

	/**
	 * The activity must be non-null. The inflater, resources and NagScreenHelper all come from it
	 * here and stay fixed for the adapter's life.
	 */
	public SettingsScreenAdapter(Activity activity, List items,
			SettingsTable settingsStore, MediaFilter mode,
			AnalyticsManager tracker, String screenName) {
		this.items = items;
		this.activity = activity;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.resources = activity.getResources();
		this.mode = mode;
		this.settingsStore = settingsStore;
		this.tracker = tracker;
		this.screenName = screenName;
		this.dialogHelper = new NagScreenHelper(this.activity);

	}

	/**
	 * Confirmation dialog. OK runs ResetClickListener with actionCode (14, 15 or 16 from
	 * RowClickListener); the other button only dismisses.
	 */
	public void showMessageDialog(Activity activity, String message,
			String submessage, boolean disablePositive, int actionCode) {

		// A translucent full-window dialog with no title, built anew on each call and laid out
		// entirely by custom_dialog.
		Dialog dialog = new Dialog(activity,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.custom_dialog);

		TextView text = (TextView) dialog.findViewById(R.id.dialog_message);
		TextView subText = (TextView) dialog
				.findViewById(R.id.dialog_submessage);

		Button yes_btn = (Button) dialog.findViewById(R.id.dialog_ok_button);

		Button no_btn = (Button) dialog.findViewById(R.id.dialog_cancel_button);

		// hides the cancel button
		if (disablePositive) {
			no_btn.setVisibility(Button.GONE);
		}

		text.setText(message);
		subText.setText(submessage);

		// The listener gets the activity passed to this method, not the adapter's field, along
		// with the action code and the dialog.
		yes_btn.setOnClickListener(new ResetClickListener(this, actionCode,
				activity, dialog));

		// Cancelling carries no action code.
		no_btn.setOnClickListener(new DismissClickListener(this, dialog));

		dialog.show();

	}

	public void setTracker(AnalyticsManager tracker) {
		this.tracker = tracker;
	}

	/**
	 * Opens a nested SettingsAdapter over the row's choices. Done calls cancel(), so both Done and
	 * the back key end in DialogCancelListener, which refreshes the hosting screen.
	 */
	public void showListDialog(String title, List choices, int position) {
		// Uses the adapter's own activity, unlike showMessageDialog, which takes one as a
		// parameter.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		final LayoutInflater layoutInflater = activity.getLayoutInflater();
		// Inflated without a parent, so layout parameters on the layout's root are ignored.
		final View settingsView = layoutInflater.inflate(
				R.layout.settings_main, null);
		builder.setView(settingsView);
		builder.setTitle(title);
		builder.setCancelable(true);

		builder.setPositiveButton(resources.getString(R.string.label_done),
				new DoneClickListener(this));

		builder.setOnCancelListener(new DialogCancelListener(this));
		ListView listView = (ListView) settingsView
				.findViewById(R.id.setings_mian__listView);
		// The row position goes to the nested adapter together with the shared store, filter,
		// tracker and screen name.
		SettingsAdapter mAdapter = new SettingsAdapter(activity, choices,
				settingsStore, mode, position, tracker, screenName);

		listView.setAdapter(mAdapter);

		LinearLayout linearLayout = (LinearLayout) settingsView
				.findViewById(R.id.settings_main_layoutRootLayout);
		// Alpha 200 of 255 is about 78% opaque, over a near-black colour.
		linearLayout.setBackgroundColor(Color.argb(200, 2, 2, 2));

		// show() builds and displays a new AlertDialog from the builder on each call.
		builder.show();
	}

	@Override
	public int getCount() {
		// Follows the list's current size, so after items change the caller must call
		// notifyDataSetChanged for the list to redraw.
		return this.items.size();
	}

	/**
	 * Returns the position, not the SettingItem; callers index items themselves.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they change when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SettingsScreenViewHolder holder;
		if (convertView == null) {

			holder = new SettingsScreenViewHolder(this);
			convertView = inflater.inflate(R.layout.list_row_settings, null);

			holder.headerView = (TextView) convertView
					.findViewById(R.id.list_row_settings_rowheaderTView);
			holder.valueView = (TextView) convertView
					.findViewById(R.id.list_row_settings_rowValueTView);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.list_row_settings_checkbox);

			convertView.setTag(holder);

		} else {

			// Every row this adapter inflates gets a holder as its tag in the branch above, so a
			// recycled row always yields one here.
			holder = (SettingsScreenViewHolder) convertView.getTag();
		}
		// Listeners are rebuilt on every bind because a recycled row gets a new position; one
		// bound only at inflation would act on the old row.
		convertView.setOnClickListener(new RowClickListener(this, position,
				holder));
		// The position travels in the checkbox tag; CheckChangeListener parses it back with
		// Integer.parseInt.
		holder.checkBox.setTag(position);
		holder.checkBox.setOnClickListener(new CheckChangeListener(this, holder));
		// The item is read afresh on each bind, so a changed SettingItem shows the next time its
		// row is bound.
		holder.headerView.setText(((SettingItem) items.get(position)).getTitle());
		holder.valueView.setText(((SettingItem) items.get(position))
				.getSubtitle());

		// Only expanded rows show a checkbox, and only they have its checked state set.
		if (((SettingItem) items.get(position)).isExpanded()) {

			holder.checkBox.setVisibility(CheckBox.VISIBLE);
			holder.checkBox
					.setChecked(((SettingItem) items.get(position)).isSelected());
		} else {
			holder.checkBox.setVisibility(CheckBox.GONE);
		}
		return convertView;
	}
}
