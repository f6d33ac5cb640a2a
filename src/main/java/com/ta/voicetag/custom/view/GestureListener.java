/*
 * Routes gesture callbacks from a GestureDetector into a HorizontalListView. Down and fling events
 * go straight to the list, and scrolls add to its nextX offset before a relayout. Taps and long
 * presses are matched to a child view by screen bounds and reported to the list's item listeners.
 */
package com.ta.voicetag.custom.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureListener extends GestureDetector.SimpleOnGestureListener {

	final HorizontalListView listView;
	
	GestureListener(HorizontalListView horizontalListView){
		super();
		this.listView = horizontalListView;
	}
	
	/**
	 * Compares the event's raw screen coordinates with the child's on-screen rectangle, so the
	 * test holds wherever the child sits inside the scrolled list.
	 */
	private boolean hitTest(MotionEvent event, View child) {
		Rect frame = new Rect();
		int[] location = new int[2];      
		child.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
	     
		frame.set(x, y, x + child.getWidth(), y + child.getHeight());
		return frame.contains((int)event.getRawX(),
				(int)event.getRawY());
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return listView.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
		return listView.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
		// Locks on the list so the offset update cannot interleave with other code synchronized on
		// the same instance; distanceX is positive when the finger moves left.
		synchronized(listView){
            listView.nextX += (int)distanceX;
		}
        listView.requestLayout();

		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		for(int i=0;i<listView.getChildCount();i++){
			View child = listView.getChildAt(i);
			if(hitTest(e, child)){
				if(listView.onItemClickListener!=null){
                    // The adapter position is leftViewIndex + 1 + i: with leftViewIndex 4, the
                    // third child (i 2) reports position 7 and that position's item id.
                    listView.onItemClickListener.onItemClick(listView, child, listView.leftViewIndex+1+i, listView.adapter.getItemId(listView.leftViewIndex+1+i));
				}
				if(listView.onItemSelectedListener!=null){
                    listView.onItemSelectedListener.onItemSelected(listView, child, listView.leftViewIndex+1+i, listView.adapter.getItemId(listView.leftViewIndex+1+i));
				}
				// Only the first child whose bounds contain the tap is reported.
				break;
			}
		}
		return true;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {
		int childCount = listView.getChildCount();
		for(int i=0;i<childCount;i++){
			View child = listView.getChildAt(i);
			if(hitTest(e, child)){
				if(listView.onItemLongClickListener!=null){
                    listView.onItemLongClickListener.onItemLongClick(listView, child, listView.leftViewIndex+1+i, listView.adapter.getItemId(listView.leftViewIndex+1+i));
				}
				break;
			}
		}
		
	}
	
}
