/*
 * Relays a tap on an album row's checkbox to the hosting activity as the row's position and its
 * new checked state, read from the holder's checkbox after the tap.
 */
package com.ta.voicetag.adapter;

import android.view.View;

class AlbumCheckListener
implements View.OnClickListener
{
AlbumCheckListener(AlbumShowHideAdapter adapter, AlbumViewHolder holder, int position)
{
this.adapter = adapter;
this.holder = holder;
this.position = position;
}

public void onClick(View view)
{
if (this.holder.checkBox.isChecked())
this.adapter.activity.setItemChecked(this.position, true);
else
this.adapter.activity.setItemChecked(this.position, false);
}

final AlbumShowHideAdapter adapter;
final AlbumViewHolder holder;
final int position;
}
