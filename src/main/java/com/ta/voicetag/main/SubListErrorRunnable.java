/*
 * Reads everything through the loader's menuFragment: subItems picks the branch and mode picks the
 * message. The new item click listener keeps a reference to this runnable, so later taps find the
 * same fragment.
 */
package com.ta.voicetag.main;

import android.view.View;
import android.widget.ArrayAdapter;

/**
 * Runs through mainHandler. It shows the sub list, or a message when subItems is null, and in both
 * cases hides the root list and shows the back arrow.
 */
class SubListErrorRunnable implements Runnable {
	final SubListLoader loader;

	SubListErrorRunnable(SubListLoader subListLoader) {
		super();
		loader = subListLoader;
	}

	@Override
	public void run() {
		// An empty array still shows an empty list, not the message.
		if (loader.menuFragment.subItems != null) {
			// Each row uses row_simple and fills row_sublist_title with the toString() of the
			// matching subItems element.
			ArrayAdapter adapter = new ArrayAdapter(
					loader.menuFragment.getActivity(),
					R.layout.row_simple,
					R.id.row_sublist_title,
					loader.menuFragment.subItems);
			loader.menuFragment.subList.setAdapter(adapter);
			loader.menuFragment.subList
					.setOnItemClickListener(new SubListErrorItemClickListener(this));
			loader.menuFragment.subList.setVisibility(View.VISIBLE);
		} else {
			// In this branch subList keeps whatever visibility it already had; only noTagsView is
			// made visible and given its text.
			loader.menuFragment.noTagsView.setVisibility(View.VISIBLE);
			// Only LOCATION gets the location message; TAG and DATE fall back to the text-tags
			// message.
			if (loader.menuFragment.mode == MenuMode.LOCATION) {
				loader.menuFragment.noTagsView.setText(loader.menuFragment
						.getString(R.string.message_no_location_tags));
			} else {
				loader.menuFragment.noTagsView.setText(loader.menuFragment
						.getString(R.string.message_no_text_tags));
			}
		}
		loader.menuFragment.mainList.setVisibility(View.GONE);
		loader.menuFragment.headerBackView.setVisibility(View.VISIBLE);
	}
}
