/*
 * Holds the child views of one HorizontalListAdapter row (layouts, thumbnail, arrow and icon
 * images, and label), with a reference to the adapter that created it.
 */
package com.ta.voicetag.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The View Holder class for the rows of the HorizontalListAdapter.
 */
public class PreviewRowHolder {
    public LinearLayout rowLayout;
    public FrameLayout frameLayout;
    public ImageView thumbnailView;
    public ImageView arrowView;
    public ImageView iconView;
    public TextView labelView;


    final HorizontalListAdapter owner;
    public PreviewRowHolder(HorizontalListAdapter owner) {

        this.owner = owner;

    }


}
