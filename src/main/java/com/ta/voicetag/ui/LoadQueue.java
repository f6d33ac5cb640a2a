/*
 * Holds pending LoadRequests on a stack shared with LoadWorker. Removing a view's old requests
 * leaves only its newest one waiting.
 */
package com.ta.voicetag.ui;

import android.widget.ImageView;

import java.util.Stack;

/**
 * Load queue class
 * 
 */
class LoadQueue {

	Stack pending;
	final ThumbnailLoader loader;
	
	LoadQueue(ThumbnailLoader loader) {
		this.loader = loader;
		pending = new Stack();
	}	

	public void cancelRequestsFor(ImageView view){
		try{
			int i = 0;
			do {
				if (i >= pending.size())
					return;

				// The index advances only when nothing was removed, because a removal shifts the
				// later items down one slot.
				if (((LoadRequest) pending.get(i)).view == view) {
					pending.remove(i);
				} else {
					i++;
				}
			} 
			while (true);
		}catch(ArrayIndexOutOfBoundsException e){
			e.printStackTrace();
		}
	}
}
