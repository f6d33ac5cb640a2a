/*
 * Persists a settings checkbox tap: it reads the new checked state and the position from the
 * view's tag, tracks the tap when analytics is set, and shows the on or off text in the row. In
 * camera or gallery mode it writes "1" or "0" through a new SettingsWriter for the adapter's
 * section and that position, then updates the item's selected flag and subtitle; in ALL mode only
 * the row text changes.
 */
package com.ta.voicetag.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.ta.model.SettingItem;
import com.ta.voicetag.main.R;
import com.ta.voicetag.tracking.SettingsWriter;
import com.ta.voicetag.ui.MediaFilter;

class SettingsCheckListener implements View.OnClickListener {
	final SettingsAdapter adapter;
	final SettingsViewHolder holder;

	SettingsCheckListener(SettingsAdapter adapter, SettingsViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	public void onClick(View view)
	{
		int position;
		// The checkbox has already toggled when onClick runs, so this is the new state.
		boolean isChecked = ((CheckBox)view).isChecked();
		// The tag is the Integer set by SettingsAdapter.getView; toString then parseInt turn it
		// back into an int.
		position = Integer.parseInt(view.getTag().toString());
		if (isChecked)
		{
			if (this.adapter.analytics != null)
			{
				String label = this.holder.headerText.getText().toString() + " " + this.adapter.resources.getString(R.string.on_text);
				// The event label is the row title plus the on text, timed with the current
				// wall-clock millis.
				this.adapter.analytics.trackEvent(this.adapter.screenName, "tap", label, Long.valueOf(System.currentTimeMillis()));
			}
			this.holder.valueText.setText(this.adapter.resources.getString(R.string.on_text));
			if (MediaFilter.ALL != this.adapter.mode) {
				if (MediaFilter.CAMERA == this.adapter.mode)
				{
					// The subtitle then copies the on text just shown in the row, so a later
					// rebind shows the same value.
					new SettingsWriter(this.adapter.settingsStore).writeCameraOption(this.adapter.section, position, "1");
					((SettingItem)this.adapter.items.get(position)).setSelected(true);
					((SettingItem)this.adapter.items.get(position)).setSubtitle(this.holder.valueText.getText().toString());
				}
				else if (MediaFilter.GALLERY == this.adapter.mode)
				{
					new SettingsWriter(this.adapter.settingsStore).writeGalleryOption(this.adapter.section, position, "1");
					((SettingItem)this.adapter.items.get(position)).setSelected(true);
					((SettingItem)this.adapter.items.get(position)).setSubtitle(this.holder.valueText.getText().toString());
				}
			}
		}
		else
		{

			if (this.adapter.analytics != null)
			{
				String label = this.holder.headerText.getText().toString() + " " + this.adapter.resources.getString(R.string.off_text);
				this.adapter.analytics.trackEvent(this.adapter.screenName, "tap", label, Long.valueOf(System.currentTimeMillis()));
			}
			this.holder.valueText.setText(this.adapter.resources.getString(R.string.off_text));
			if (MediaFilter.ALL != this.adapter.mode)
			{
				if (MediaFilter.CAMERA == this.adapter.mode)
				{
					new SettingsWriter(this.adapter.settingsStore).writeCameraOption(this.adapter.section, position, "0");
					((SettingItem)this.adapter.items.get(position)).setSelected(false);
					((SettingItem)this.adapter.items.get(position)).setSubtitle(this.holder.valueText.getText().toString());
				}
				else if (MediaFilter.GALLERY == this.adapter.mode)
				{
					new SettingsWriter(this.adapter.settingsStore).writeGalleryOption(this.adapter.section, position, "0");
					((SettingItem)this.adapter.items.get(position)).setSelected(false);
					((SettingItem)this.adapter.items.get(position)).setSubtitle(this.holder.valueText.getText().toString());
				}
			}
		}
	}
}
