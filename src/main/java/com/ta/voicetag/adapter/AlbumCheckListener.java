package com.ta.voicetag.adapter;

import android.view.View;

class AlbumCheckListener
implements View.OnClickListener
{
AlbumCheckListener(AlbumShowHideAdapter paramAlbumShowHideAdapter, AlbumViewHolder paramAlbumViewHolder, int paramInt)
{
this.adapter = paramAlbumShowHideAdapter;
this.holder = paramAlbumViewHolder;
this.position = paramInt;
}

public void onClick(View paramView)
{
// A CheckBox has already toggled when onClick runs, so isChecked gives the new state for the
// captured position.
if (this.holder.checkBox.isChecked())
this.adapter.activity.setItemChecked(this.position, true);
else
this.adapter.activity.setItemChecked(this.position, false);
}

final AlbumShowHideAdapter adapter;
final AlbumViewHolder holder;
final int position;
}
