/*
 * Lists albums for showing or hiding, one row per SortableItem, with its name, its first child as
 * thumbnail and a checkbox for its enabled flag. Rows are recycled through AlbumViewHolder tags,
 * and each bind attaches a fresh AlbumCheckListener carrying the current position, so taps reach
 * the activity's setItemChecked.
 */
package com.ta.voicetag.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ta.model.MediaItem;
import com.ta.model.SortableItem;
import com.ta.voicetag.main.GalleryShowHideAct;
import com.ta.voicetag.main.R;
import com.ta.voicetag.ui.ThumbnailLoader;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.util.List;

public class AlbumShowHideAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Holds SortableItem entries whose first child is a MediaItem; every bound album needs at
	 * least one child.
	 */
	private	List items;
	GalleryShowHideAct activity;
	private ThumbnailLoader thumbnailLoader;

	
	public AlbumShowHideAdapter(GalleryShowHideAct activity , List items , ThumbnailLoader thumbnailLoader){
		
		this.items =  items ;
		this.activity = activity;
		this.thumbnailLoader = thumbnailLoader;
		this.inflater = (LayoutInflater) this.activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() 
	{
		return this.items.size();
	}
	
	@Override
	public Object getItem(int position) 
	{
		// Returns the boxed position, not the album.
		return position;
	}
	
	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		AlbumViewHolder holder = null;
		
		if(convertView == null)
		{
			holder = new AlbumViewHolder(this);
			// A new row is inflated only when no recycled view is passed; otherwise the holder
			// comes back from the tag set here.
			convertView = this.inflater.inflate(R.layout.album_show_hide_row, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.album_showhide_row_name);
			holder.thumbImage = (ImageView) convertView.findViewById(R.id.album_showhide_row_image);
			holder.checkBox   = (CheckBox) convertView.findViewById(R.id.album_showhide_row_checkbox);
			
			convertView.setTag(holder);
		}
		else
			holder = (AlbumViewHolder) convertView.getTag();
		
		holder.thumbImage.setTag(((SortableItem)this.items.get(position)).getChildren().get(0));

		/*Load media item thumb*/

		this.thumbnailLoader.display(((MediaItem)((SortableItem)this.items.get(position)).getChildren().get(0)), this.activity, holder.thumbImage);
		holder.checkBox.setTag(Integer.valueOf(position));
		holder.nameText.setText(VoiceTagUtils.fileName((((SortableItem)this.items.get(position)).getName())));
		
		// The checkbox is set in both branches, so a recycled row never keeps another album's
		// state.
		if(((SortableItem)this.items.get(position)).isEnabled()){
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		
		// Replaced on every bind, so a recycled checkbox reports its current position rather than
		// the one it was first bound to.
		holder.checkBox.setOnClickListener( new AlbumCheckListener(this, holder, position));
		return convertView;
	}
}
