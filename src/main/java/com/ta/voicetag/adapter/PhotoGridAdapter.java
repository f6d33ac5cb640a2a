/*
 * Fills a photo grid from a list of MediaItems: each row shows a thumbnail through
 * ThumbnailLoader, a keyword label, a video marker, and tagging and lock icons chosen from the
 * activity's settings, plus a highlight for selected items. The constructor configures the shared
 * ImageLoader and builds a byte-sized bitmap LRU cache that callers fill and query by key;
 * setSelectedPosition evicts the chosen item's entry by file path. Each notifyDataSetChanged call
 * also refreshes the activity title before observers are told.
 */
package com.ta.voicetag.adapter;

import android.app.ActivityManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ta.model.MediaItem;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.main.GalleryActivity;
import com.ta.voicetag.main.R;
import com.ta.voicetag.ui.ThumbnailLoader;

import java.io.File;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter 	  {
	
	
	private LayoutInflater inflater;
	public ImageLoader imageLoader;
	public DisplayImageOptions displayOptions;
	private List items;
	private GalleryActivity activity;
	/**
	 * Overwritten by every getView call, so it refers only to the most recently bound row; the
	 * same holds for holder.
	 */
	private View currentView;
	private boolean pending = false;
	BitmapDrawable placeholderDrawable;
	File   cacheDir = null;
	private ThumbnailLoader thumbnailLoader;
	public  PhotoGridViewHolder holder;
	private Resources resources;
	private  android.support.v4.util.LruCache bitmapCache;

	/**
	 * -1 means no position has been selected yet.
	 */
	int selectedPosition = -1;
	
	public PhotoGridAdapter(GalleryActivity activity ,List items,ThumbnailLoader thumbnailLoader)
	{
		this.activity = activity;
		this.items = items;
		this.inflater =  (LayoutInflater)this.activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);

		this.resources = activity.getResources();
		this.thumbnailLoader= thumbnailLoader;
		initImageLoader();

		// One sixteenth of the app heap in bytes, as in AlbumGridAdapter.
		ActivityManager am = (ActivityManager) activity.getSystemService(android.content.Context.ACTIVITY_SERVICE);
		// Example: a memory class of 64 gives 1024 * 1024 * 64 / 16 = 4194304 bytes, a 4 MB
		// budget.
		this.bitmapCache = new android.support.v4.util.LruCache(1024 * 1024 * am.getMemoryClass() / 16) {
			@Override
			protected int sizeOf(Object key, Object bitmap) {
				// Measures each entry in bytes to match the byte budget, e.g. a 100 by 100 RGB_565
				// bitmap has 200 row bytes times 100 rows, 20000 bytes.
				return ((Bitmap) bitmap).getRowBytes() * ((Bitmap) bitmap).getHeight();
			}
		};

	}

	
	/**
	 * One row layout for all positions, matching getItemViewType returning 0.
	 */
	@Override
	public int getViewTypeCount() {
		return 1;
	}


	/**
	 * Configures the process-wide ImageLoader singleton from getInstance, so these settings reach
	 * other code using it too: decoded sizes capped at 480 by 800 in memory and on disk, five
	 * loader threads, a weakly held memory cache, and an unbounded disk cache in the app's own
	 * voicetag/Cache directory with hash-based file names.
	 */
	private void initImageLoader()
	{
		File  cacheDir = StorageUtils.getOwnCacheDirectory(this.activity, "voicetag/Cache");

		this.imageLoader = ImageLoader.getInstance();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.activity.getApplicationContext())
		.memoryCacheExtraOptions(480, 800)
		.diskCacheExtraOptions(480, 800, null)
		.threadPoolSize(5)
		.threadPriority(1)
		.denyCacheImageMultipleSizesInMemory()
		.diskCache( new UnlimitedDiskCache(cacheDir))

		.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())

		.memoryCache( new WeakMemoryCache())
		.build();
		this.imageLoader.init(config);

		// Subsampling by a whole-number factor and RGB_565 at 2 bytes per pixel keep decoded
		// bitmaps small.
		this.displayOptions = new DisplayImageOptions.Builder()
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}  
	
	
	
	public  Bitmap getBitmapFromCache(String key) {
		return (Bitmap) this.bitmapCache.get(key);
	}
	

	/**
	 * Evicts the item's cached bitmap, keyed by its file path, before recording the new position,
	 * so the next lookup for that item misses the cache; position must index items.
	 */
	public void setSelectedPosition(int position)
	{

		removeCachedBitmap(((MediaItem)this.items.get(position)).getFilePath());


		this.selectedPosition = position;
	}

	/**
	 * Add bitmap to the cache
	 */
	public  void putBitmapInCache(String key, Bitmap bitmap) {
		// First put wins: a bitmap for a key already present is dropped, so replacing one requires
		// removeCachedBitmap first.
		if (getBitmapFromCache(key)== null) {
			this.bitmapCache.put(key, bitmap);
		}
	}
	

	/**
	 * Returns the evicted bitmap, or null when the path had no entry.
	 */
	public   Bitmap removeCachedBitmap(String path) {
		return (Bitmap) this.bitmapCache.remove(path);
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public int getItemViewType(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View currentView, ViewGroup parent) 
	{
		this.currentView = currentView;
		MediaItem currentMediaItem = (MediaItem)this.items.get(position); 

		// A new row and holder are made only when nothing is recycled; otherwise the holder comes
		// from the row's tag.
		if(this.currentView == null)
		{

			/*Get New Row from R.layout*/
			this.holder = new PhotoGridViewHolder(this);

			/*New instance of inflater*/
			this.currentView = this.inflater.inflate( R.layout.photo_grid_row , null, false);
		}
		else
			this.holder = (PhotoGridViewHolder) this.currentView.getTag();
		

		// The child views are looked up again on every bind, new or recycled, and the holder is
		// stored back as the tag.
		this.holder.rowLayout = (FrameLayout) this.currentView.findViewById(R.id.photo_grid_row_lyt);
		this.holder.mainImage = (ImageView) this.currentView.findViewById( R.id.photo_grid_main_image);
		this.holder.taggingImage = (ImageView) this.currentView.findViewById( R.id.photo_grid_tagging_image);
		this.holder.labelLayout = (LinearLayout) this.currentView.findViewById( R.id.photo_grid_row_label_lyt);
		this.holder.tagLabel = (TextView) this.currentView.findViewById( R.id.photo_grid_row_tag_label);
		this.holder.lockImage = (ImageView) this.currentView.findViewById( R.id.photo_grid_row_img_lock);
		this.holder.videoThumb = (ImageView) this.currentView.findViewById( R.id.photo_grid_video_thumb);
		this.currentView.setTag(this.holder);

	

		this.holder.mainImage.setTag(currentMediaItem);
		
		// getKeywordTag must not return null for any item in the list.
		String locationLabel = currentMediaItem.getKeywordTag().getKeywordText();
		
		// Text is set only when non-empty, so a recycled row can keep earlier text; updateRowState
		// hides the label layout whenever the trimmed text is empty, so that text is not shown.
		// Example: "  " passes this check but counts as untagged there.
		if(locationLabel != null && locationLabel.length() > 0)
			this.holder.tagLabel.setText(currentMediaItem.getKeywordTag().getKeywordText());
		
		// Items whose media type contains the video type get the video marker. All others have it
		// hidden, so a recycled row never keeps an old marker.
		if(currentMediaItem.getMediaType().contains(MediaDatabase.videoType))
			this.holder.videoThumb.setVisibility(ImageView.VISIBLE);
		else
			this.holder.videoThumb.setVisibility(ImageView.GONE );



		/*Load media item thumb*/



		if(position < this.items.size())
		{
			this.thumbnailLoader.display((MediaItem) this.items.get(position), this.activity, this.holder.mainImage);
			// Reads the holder back from the row's tag, so it must run after the tag is set above.
			updateRowState(position, this.currentView);
		}

		return this.currentView;
	}
	
	/**
	 * Properly updates the Row data according its position and state
	 * @param position
	 * @param currentView
	 */
	private void updateRowState(int position, View currentView)
	{
		// Tagging off hides the tagging icon and label. With tagging on, a tagged item shows the
		// label only if showsTagLabels, with the lock icon per showsLockIcon, and an untagged item
		// shows the tagging icon only if showsTaggingIcon. Every branch sets both views, so
		// recycled rows are reset.
		PhotoGridViewHolder holder = (PhotoGridViewHolder) currentView.getTag();

		if(this.activity.settings.isTaggingEnabled())
		{
			// Tagged means the keyword text is non-null and non-empty after trimming.
			if(  ((MediaItem)this.items.get(position)).getKeywordTag().getKeywordText() != null && 
					((MediaItem)this.items.get(position)).getKeywordTag().getKeywordText().trim().length()>0  )
			{

				if(this.activity.settings.showsTagLabels()) //Tagged photos
				{
					holder.taggingImage.setVisibility(ImageView.GONE);
					holder.labelLayout.setVisibility(LinearLayout.VISIBLE);


					if(this.activity.settings.showsLockIcon())


						holder.lockImage.setVisibility(ImageView.VISIBLE);
					else
						holder.lockImage.setVisibility(ImageView.GONE);
				}

				else // Untagged photos
				{

					holder.taggingImage.setVisibility(ImageView.GONE);
					holder.labelLayout.setVisibility(LinearLayout.GONE);
				}


			}
			else
			{
				if(this.activity.settings.showsTaggingIcon()) //Untagged photos with tagging format
				{
					holder.taggingImage.setVisibility(ImageView.VISIBLE);
					holder.labelLayout.setVisibility(LinearLayout.GONE);
				}

				else // Normal photos
				{

					holder.taggingImage.setVisibility(ImageView.GONE);
					holder.labelLayout.setVisibility(LinearLayout.GONE);
				}

			}
		}
		else //Normal Photos
		{
			holder.taggingImage.setVisibility(ImageView.GONE);
			holder.labelLayout.setVisibility(LinearLayout.GONE);
		}
		
		// Both branches set the background, so a recycled row never keeps another item's
		// highlight.
		if(((MediaItem)this.items.get(position)).isSelected())
		{
			holder.rowLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.select_color));
		}
		else
			holder.rowLayout.setBackgroundColor( this.activity.getResources().getColor(android.R.color.transparent));
	}
	
	@Override
	public void notifyDataSetChanged()
	{
		// Runs before observers are notified, so every such call refreshes the activity title too.
		this.activity.actionController.updateTitle();
		super.notifyDataSetChanged();
	}
	
	
	
	@Override
	public void notifyDataSetInvalidated() {
		super.notifyDataSetInvalidated();
	}
}
