/*
 * Item click listener for the sub list that SubListErrorRunnable builds. It reaches the menu
 * fragment through that runnable's loader and reports the fragment's mode and the tapped item to
 * the hosting activity.
 */
package com.ta.voicetag.main;

import android.view.View;
import android.widget.AdapterView;

class SubListErrorItemClickListener implements AdapterView.OnItemClickListener {
	final SubListErrorRunnable runnable;

	SubListErrorItemClickListener(SubListErrorRunnable errorRunnable) {
		super();

		runnable = errorRunnable;
	}

	/**
	 * subItems is read at click time, so position i must index the array currently shown. The host
	 * must implement MenuCallbacks.
	 */
	@Override
	public void onItemClick(AdapterView listView, View view, int i, long l) {
		((MenuCallbacks) runnable.loader.menuFragment.getActivity())
				.onSubItemSelected(runnable.loader.menuFragment.mode, runnable.loader.menuFragment.subItems[i]);
	}
}
