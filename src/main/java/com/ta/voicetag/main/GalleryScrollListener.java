/*
 * Tracks whether the gallery list is scrolling and remembers its scroll position for each view
 * mode. State changes set the scrolling flag for a fling or touch scroll in thumb mode and clear
 * it on idle, while onScroll clears it early once the list reaches either end.
 */
package com.ta.voicetag.main;

import android.widget.AbsListView;

class GalleryScrollListener implements AbsListView.OnScrollListener {
	
	final GalleryActivity activity;
	
	GalleryScrollListener(GalleryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(activity.actionController.viewMode == R.string.thumb_mode) {
			// All items fit on screen, so nothing can scroll.
			if(visibleItemCount==totalItemCount) {
        			activity.actionController.scrolling = false;
			} else if(firstVisibleItem == 0 || totalItemCount == 
        					(firstVisibleItem+visibleItemCount) ) {
        			activity.actionController.scrolling = false;
        		} 
        }
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_FLING ||
        			scrollState==AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
        		if(activity.actionController.viewMode == R.string.thumb_mode) {
        			activity.actionController.scrolling = true;
        		}
        } else if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
        		// Idle always clears the flag and shows the action bar, whatever the view mode.
        		activity.actionController.scrolling = false;
	        activity.getSupportActionBar().show();
            
	        // The first visible position is saved separately for album and thumb modes; other
	        // modes store nothing.
	        switch(activity.actionController.viewMode) {
	        		case R.string.album_mode: 
	        			activity.albumScrollPosition = 
	        								view.getFirstVisiblePosition();
	        			break;
	        		case R.string.thumb_mode: 
	        			activity.thumbScrollPosition = 
	        								view.getFirstVisiblePosition();
	        			break;
	        }	        	
        }
	}

}
