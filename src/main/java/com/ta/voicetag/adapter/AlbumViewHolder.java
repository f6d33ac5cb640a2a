/*
 * Caches one album row's checkbox, name text and thumbnail so recycled rows skip view lookups;
 * stored as the row's tag.
 */
package com.ta.voicetag.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder
{

public AlbumViewHolder(AlbumShowHideAdapter adapter)
{
this.adapter = adapter;
}

public CheckBox checkBox;
public TextView nameText;
public ImageView thumbImage;
final AlbumShowHideAdapter adapter;
}
