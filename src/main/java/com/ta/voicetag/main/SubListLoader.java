/*
 * Loads the sub list entries for the fragment's current mode into its subItems field, reading
 * keyword names for TAG and getDateTagNames for LOCATION.
 */
package com.ta.voicetag.main;

import com.ta.voicetag.ui.BaseBackgroundTask;

import java.util.Arrays;

/**
 * runTask fills subItems. Both outcomes then post their view update through
 * GalleryActivity.mainHandler.
 */
class SubListLoader extends BaseBackgroundTask {
	final MenuFragment menuFragment;

	SubListLoader(MenuFragment fragment) {
		menuFragment = fragment;
	}

	@Override
	public void runTask() {
		// tagIndex is taken lazily from the host GalleryActivity's mediaLoader, so the activity
		// must be a GalleryActivity.
		if (menuFragment.tagIndex == null) {
			menuFragment.tagIndex = ((GalleryActivity) menuFragment
					.getActivity()).mediaLoader;
		}
		// TAG and LOCATION results are sorted in place with the shared comparator when non-null;
		// DATE reuses the static dateLabels array unsorted; NONE leaves subItems as it was.
		if (menuFragment.mode == MenuMode.TAG) {
			menuFragment.subItems = menuFragment.tagIndex.getKeywordNames();
			if (menuFragment.subItems != null)
				Arrays.sort(menuFragment.subItems, MenuFragment.sortComparator);
		} else if (menuFragment.mode == MenuMode.LOCATION) {
			menuFragment.subItems = menuFragment.tagIndex.getDateTagNames();
			if (menuFragment.subItems != null)
				Arrays.sort(menuFragment.subItems, MenuFragment.sortComparator);
		} else if (menuFragment.mode == MenuMode.DATE) {
			menuFragment.subItems = MenuFragment.dateLabels;
		}
	}

	@Override
	public void onError() {
		GalleryActivity.mainHandler.post(new SubListErrorRunnable(this));
	}

	@Override
	public void onFinished() {
		GalleryActivity.mainHandler.post(new SubListResultRunnable(this));
	}

}
