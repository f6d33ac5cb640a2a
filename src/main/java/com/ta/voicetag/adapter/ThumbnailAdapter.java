/*
 * Shows a grid of MediaItem thumbnails loaded by file URI through the given ImageLoader, reusing
 * the photo grid row layout but binding only its row layout, main image and tagging image. Rows
 * are recycled through ThumbnailViewHolder tags; each bind tags the image with its URI and starts
 * a load that shows an opacity drawable meanwhile.
 */
package com.ta.voicetag.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ta.model.MediaItem;
import com.ta.voicetag.main.R;

import java.io.File;
import java.util.List;

public class ThumbnailAdapter extends BaseAdapter{
	
	/**
	 * Both fields are overwritten by every getView call and refer to the most recently bound row.
	 */
	private View currentView = null;
	private ThumbnailViewHolder holder;
	private LayoutInflater inflater;
	private List items;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private Context context;
	private File cacheFile;
	
	public ThumbnailAdapter(Context context ,List items, ImageLoader imageLoader)
	{
		this.items   	= items;
		this.inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only the loading placeholder is set; other display options keep the library's defaults.
		this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.opacity).build();
		this.imageLoader = imageLoader;
		this.context = context;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}
	
	@Override
	public Object getItem(int position) 
	{
		return null;
	}
	
	@Override
	public long getItemId(int position) 
	{
		return 0;
	}
	
	@Override
	public View getView(final int position, View currentView, ViewGroup parent) {
		
		this.currentView = currentView;
		
		if(this.currentView == null)
		{
			/*Get New Row from R.layout*/
			this.holder = new ThumbnailViewHolder(this);

			/*New instance of inflater*/
			this.currentView = this.inflater.inflate( R.layout.photo_grid_row , null, false);
			// Views are looked up only when a row is first inflated; recycled rows get them back
			// from the tag.
			this.holder.rowLayout = (RelativeLayout) this.currentView.findViewById(R.id.photo_grid_row_lyt);
			this.holder.mainImage = (ImageView) this.currentView.findViewById( R.id.photo_grid_main_image);
			this.holder.taggingImage = (ImageView) this.currentView.findViewById( R.id.photo_grid_tagging_image);
			this.currentView.setTag(this.holder);
		}
		else
		{
			this.holder = (ThumbnailViewHolder) this.currentView.getTag();
		}
		
		// The tag and the load both use the same file URI string built from the item's path.
		this.holder.mainImage.setTag(Uri.fromFile(new File(((MediaItem)this.items.get(position)).getFilePath())).toString());

		/*Load media item thumb*/
		this.imageLoader.displayImage(Uri.fromFile(new File(((MediaItem)this.items.get(position)).getFilePath())).toString(), this.holder.mainImage,this.displayOptions, new ThumbnailLoadListener(this));
		
		
		return this.currentView;
	}
}
