package com.ta.voicetag.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The View Holder class for the rows of the FilterListAdapter.
 */
public class FilterRowHolder {
    public ImageView image;
    public TextView label;

    final FilterListAdapter owner;

    /**
     * Stored once; a holder stays tied to the adapter that created it.
     */
    public FilterRowHolder(FilterListAdapter owner) {
        this.owner = owner;
    }
}
