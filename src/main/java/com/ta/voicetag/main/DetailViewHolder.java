/*
 * Caches the two text views of one inflated row so MediaDetailsAdapter can reuse them through the
 * view's tag.
 */
package com.ta.voicetag.main;

import android.widget.TextView;

class DetailViewHolder {

    final MediaDetailsAdapter adapter;

    public TextView nameView;
    public TextView detailView;

    DetailViewHolder(MediaDetailsAdapter mediaDetailsAdapter) {
        adapter = mediaDetailsAdapter;
    }
}
