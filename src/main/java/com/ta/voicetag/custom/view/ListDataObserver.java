/*
 * Forwards adapter notifications to HorizontalListView. A change sets dataChanged under the view's
 * lock, an invalidation calls reset, and either way the view redraws and lays out again.
 */
package com.ta.voicetag.custom.view;

import android.database.DataSetObserver;

class ListDataObserver extends DataSetObserver {
	final HorizontalListView listView;
	ListDataObserver(HorizontalListView listView) {
		this.listView = listView;
	}

	public void onChanged() {
		synchronized(listView) {
			listView.dataChanged = true;
		}
		listView.invalidate();
		listView.requestLayout();
	}

	public void onInvalidated() {
		listView.reset();
		listView.invalidate();
		listView.requestLayout();
	}
}
