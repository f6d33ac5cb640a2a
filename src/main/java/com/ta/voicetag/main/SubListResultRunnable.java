/*
 * Applies the loaded sub list to the menu. Non-null subItems become an ArrayAdapter of row_simple
 * rows in the sub list; null shows the no-tags message instead.
 */
package com.ta.voicetag.main;

import android.view.View;
import android.widget.ArrayAdapter;

/**
 * Same view update as SubListErrorRunnable, with SubListResultItemClickListener handling clicks.
 */
class SubListResultRunnable implements Runnable {
	final SubListLoader loader;

	SubListResultRunnable(SubListLoader subListLoader) {
		super();

		loader = subListLoader;
	}

	@Override
	public void run() {
		if (loader.menuFragment.subItems != null) {
			ArrayAdapter adapter = new ArrayAdapter(
					loader.menuFragment.getActivity(),
					R.layout.row_simple,
					R.id.row_sublist_title,
					loader.menuFragment.subItems);
			loader.menuFragment.subList.setAdapter(adapter);
			loader.menuFragment.subList
					.setOnItemClickListener(new SubListResultItemClickListener(this));
			loader.menuFragment.subList.setVisibility(View.VISIBLE);
		} else {
			loader.menuFragment.noTagsView.setVisibility(View.VISIBLE);
			// Only LOCATION gets the location message; every other mode gets the text-tags
			// message.
			if (loader.menuFragment.mode == MenuMode.LOCATION) {
				loader.menuFragment.noTagsView.setText(loader.menuFragment
						.getString(R.string.message_no_location_tags));
			} else {
				loader.menuFragment.noTagsView.setText(loader.menuFragment
						.getString(R.string.message_no_text_tags));
			}
		}
		// In both branches the root list is hidden and the back header shown, so the back view can
		// restore the root.
		loader.menuFragment.mainList.setVisibility(View.GONE);
		loader.menuFragment.headerBackView.setVisibility(View.VISIBLE);
	}
}
