/*
 * Takes one row's holder and reads the adapter's tracker, screenName, resources, mode,
 * settingsStore and items fields directly. A tap takes one of two mirrored branches, on or off.
 * Each branch logs an optional tracking event, then sets the row's value text before any store
 * write.
 */
package com.ta.voicetag.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.ta.model.SettingItem;
import com.ta.voicetag.main.R;
import com.ta.voicetag.tracking.SettingsWriter;
import com.ta.voicetag.ui.MediaFilter;

/**
 * Checkbox click handler. isChecked() already holds the new state when onClick runs. In GALLERY
 * and CAMERA modes it records "1"/"0" through SettingsWriter and updates the SettingItem so a rebind
 * keeps the state. ALL mode only changes the label and tracking.
 */
class CheckChangeListener implements View.OnClickListener {

	final SettingsScreenAdapter adapter;

	final SettingsScreenViewHolder holder;

	/**
	 * The holder must belong to the row this listener is attached to, since the header and value
	 * views come from it.
	 */
	CheckChangeListener(SettingsScreenAdapter adapter, SettingsScreenViewHolder holder) {
		this.adapter = adapter;

		this.holder = holder;
	}

	@Override
	public void onClick(View view) {

		CheckBox checkBox = (CheckBox) view;

		boolean isChecked = checkBox.isChecked();
		// Position comes from the tag set in SettingsScreenAdapter.getView.
		int position = Integer.parseInt(view.getTag().toString());

		if (isChecked) {

			// Tracking is optional; the event label is the header text, a space, then the on_text
			// string.
			if (adapter.tracker != null) {

				adapter.tracker.trackEvent(adapter.screenName, "tap", holder.headerView
						.getText().toString()
						+ " " + adapter.resources.getString(R.string.on_text),
						System.currentTimeMillis());
			}

			holder.valueView.setText(adapter.resources
					.getString(R.string.on_text));

			// The row position is passed as the setting index, and the store is written before the
			// in-memory item, so both hold the new state after a rebind.
			if (MediaFilter.GALLERY == adapter.mode) {

				new SettingsWriter(adapter.settingsStore).writeGallerySetting(
						position, "1");
				((SettingItem) (adapter.items.get(position)))
						.setSelected(true);
			} else if (MediaFilter.CAMERA == adapter.mode) {
				new SettingsWriter(adapter.settingsStore).writeCameraSetting(
						position, "1");
				((SettingItem)(adapter.items.get(position)))
						.setSelected(true);
			} else if (MediaFilter.ALL == adapter.mode) {

			}

		} else {

			// Mirrors the checked branch with off_text and "0", clearing the item's selected flag.
			if (adapter.tracker != null) {

				adapter.tracker.trackEvent(adapter.screenName, "tap", holder.headerView
						.getText().toString()
						+ " " + adapter.resources.getString(R.string.off_text),
						System.currentTimeMillis());
			}

			holder.valueView.setText(adapter.resources
					.getString(R.string.off_text));

			if (MediaFilter.GALLERY == adapter.mode) {
				new SettingsWriter(adapter.settingsStore).writeGallerySetting(
						position, "0");
				((SettingItem)(adapter.items.get(position)))
						.setSelected(false);
			} else if (MediaFilter.CAMERA == adapter.mode) {
				new SettingsWriter(adapter.settingsStore).writeCameraSetting(
						position, "0");
				((SettingItem) (adapter.items.get(position)))
						.setSelected(false);
			} else if (MediaFilter.ALL == adapter.mode) {

			}
		}

	}

}
