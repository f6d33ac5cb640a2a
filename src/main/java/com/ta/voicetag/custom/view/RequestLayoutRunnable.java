/*
 * Wraps a requestLayout call on HorizontalListView so it can be posted and run later.
 */
package com.ta.voicetag.custom.view;

class RequestLayoutRunnable implements Runnable {
	final HorizontalListView listView;
	RequestLayoutRunnable(HorizontalListView listView) {
		this.listView = listView;
	}
	public void run() {
		listView.requestLayout(); 
	}
}
