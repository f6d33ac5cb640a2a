package com.ta.voicetag.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The View Holder class for the rows of the AlbumGridAdapter.
 */
public class AlbumRowHolder {

    public TextView nameLabel, countLabel;

    public ImageView thumbnail;
    public ImageView badgeView;

    final AlbumGridAdapter owner;

    /**
     * Stored once; each holder stays bound to the adapter that inflated its row.
     */
    public AlbumRowHolder(AlbumGridAdapter owner) {
        this.owner = owner;
    }

}
