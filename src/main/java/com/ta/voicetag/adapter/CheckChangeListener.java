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

	final SettingsAdapter2 adapter;

	final SettingsViewHolder2 holder;

	CheckChangeListener(SettingsAdapter2 adapter, SettingsViewHolder2 holder) {
		this.adapter = adapter;

		this.holder = holder;
	}

	@Override
	public void onClick(View view) {

		CheckBox cBox = (CheckBox) view;

		boolean isChecked = cBox.isChecked();
		// Position comes from the tag set in SettingsAdapter2.getView.
		int intPos = Integer.parseInt(view.getTag().toString());

		if (isChecked) {

			if (adapter.tracker != null) {

				adapter.tracker.trackEvent(adapter.screenName, "tap", holder.headerView
						.getText().toString()
						+ " " + adapter.resources.getString(R.string.on_text),
						System.currentTimeMillis());
			}

			holder.valueView.setText(adapter.resources
					.getString(R.string.on_text));

			if (MediaFilter.GALLERY == adapter.mode) {

				new SettingsWriter(adapter.settingsStore).writeGallerySetting(
						intPos, "1");
				((SettingItem) (adapter.items.get(intPos)))
						.setSelected(true);
			} else if (MediaFilter.CAMERA == adapter.mode) {
				new SettingsWriter(adapter.settingsStore).writeCameraSetting(
						intPos, "1");
				((SettingItem)(adapter.items.get(intPos)))
						.setSelected(true);
			} else if (MediaFilter.ALL == adapter.mode) {

			}

		} else {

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
						intPos, "0");
				((SettingItem)(adapter.items.get(intPos)))
						.setSelected(false);
			} else if (MediaFilter.CAMERA == adapter.mode) {
				new SettingsWriter(adapter.settingsStore).writeCameraSetting(
						intPos, "0");
				((SettingItem) (adapter.items.get(intPos)))
						.setSelected(false);
			} else if (MediaFilter.ALL == adapter.mode) {

			}
		}

	}

}
