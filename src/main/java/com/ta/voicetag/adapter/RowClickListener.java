/*
 * Handles a tap on one settings row and is built with that row's position and holder. Taps on
 * expanded items are ignored. Otherwise the adapter's mode and the fixed position pick the action:
 * some rows open a choice list through showListDialog, and others open a confirmation through
 * showMessageDialog with action code 14, 15 or 16. Several rows log a tracking event with the
 * row's header text when a tracker exists.
 */
package com.ta.voicetag.adapter;

import android.view.View;

import com.ta.model.SettingItem;
import com.ta.voicetag.main.R;
import com.ta.voicetag.ui.MediaFilter;

class RowClickListener implements View.OnClickListener {

	final SettingsScreenAdapter adapter;
	
	/**
	 * Fixed when the listener is created; the dispatch below compares it with hard-coded row
	 * indices.
	 */
	final int position;
	
	final SettingsScreenViewHolder holder; 
	
	RowClickListener(SettingsScreenAdapter adapter,int position,SettingsScreenViewHolder holder)
	{
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {

		// Reads the item's expanded state at tap time, not when the listener was built.
		if (!((SettingItem) adapter.items.get(position)).isExpanded()) {

			if (MediaFilter.ALL == adapter.mode) {

				// In ALL mode rows 2 to 5 open a choice list, so position 5 opens one and position
				// 6 does not; each of these rows also logs the tap after the dialog opens.
				if (position >= 2 && position < 6) {

					adapter.showListDialog(((SettingItem) (adapter.items.get(position)))
							.getTitle(),((SettingItem) (adapter.items.get(position)))
							.getChoices(), position);

					if (adapter.tracker != null) {

						adapter.tracker.trackEvent(adapter.screenName, "tap", holder.headerView
								.getText().toString(), System
								.currentTimeMillis());
					}

				} else if (position == 11) {

					// 14: remove all former keyword tags
					adapter.showMessageDialog(adapter.activity, adapter.activity
							.getResources().getString(
									R.string.remove_all_former_keyword_tags), "", false,
							14);

					if (adapter.tracker != null) {

						adapter.tracker.trackEvent(adapter.screenName, "tap", holder.headerView
								.getText().toString(), System
								.currentTimeMillis());
					}

				} else if (position == 12) {

				} else if (position == 13) {

				}

			} else if (MediaFilter.CAMERA == adapter.mode) {

				// CAMERA mode opens choice lists only for rows 2 and 3, and logs no tracking event
				// for them.
				if (position >= 2 && position < 4) {

					adapter.showListDialog(((SettingItem) (adapter.items.get(position)))
							.getTitle(),((SettingItem) (adapter.items.get(position)))
							.getChoices(), position);

				} else if (position == 6) {

					// The reset rows log the tap before opening the confirmation, the reverse of
					// the order ALL mode uses.
					if (adapter.tracker != null) {

						adapter.tracker.trackEvent(adapter.screenName, "tap", holder.headerView
								.getText().toString(), System
								.currentTimeMillis());
					}

					// 15: reset to default
					adapter.showMessageDialog(adapter.activity, adapter.activity
							.getResources().getString(R.string.reset_to_default),
							"", false, 15);

				} else if (position == 7) {

					if (adapter.tracker != null) {

						adapter.tracker.trackEvent(adapter.screenName, "tap", holder.headerView
								.getText().toString(), System
								.currentTimeMillis());
					}

					// 16: reset to custom
					adapter.showMessageDialog(adapter.activity, adapter.activity
							.getResources().getString(R.string.reset_to_custom),
							"", false, 16);
				}

			} else if (MediaFilter.GALLERY == adapter.mode) {

				// GALLERY mode uses the same codes 15 and 16, but on rows 9 and 10, and 14 on row 11.
				if (position >= 2 && position < 4) {

					// The same choice rows as CAMERA mode, also without a tracking event.
					adapter.showListDialog(((SettingItem)(adapter.items.get(position)))
							.getTitle(),((SettingItem)(adapter.items.get(position)))
							.getChoices(), position);

				} else if (position == 9) {

					if (adapter.tracker != null) {

						adapter.tracker.trackEvent(adapter.screenName, "tap", holder.headerView
								.getText().toString(), System
								.currentTimeMillis());
					}

					adapter.showMessageDialog(adapter.activity, adapter.activity
							.getResources().getString(R.string.reset_to_default),
							"", false, 15);

				} else if (position == 10) {

					if (adapter.tracker != null) {

						adapter.tracker.trackEvent(adapter.screenName, "tap", holder.headerView
								.getText().toString(), System
								.currentTimeMillis());
					}

					adapter.showMessageDialog(adapter.activity, adapter.activity
							.getResources().getString(R.string.reset_to_custom),
							"", false, 16);

				} else if (position == 11) {

					// 14: remove all former keyword tags, as row 11 does in ALL mode
					adapter.showMessageDialog(adapter.activity, adapter.activity
							.getResources().getString(
									R.string.remove_all_former_keyword_tags), "", false,
							14);
				}

			}

		}

	}

}
