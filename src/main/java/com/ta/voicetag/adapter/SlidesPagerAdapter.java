/*
 * Builds one pager page per MediaItem: the image comes from the file itself, or for videos from a
 * thumbnail file, loaded asynchronously with a PagerImageListener driving the page's progress bar.
 * Taps on the image go to PagerFullScreenClickListener and taps on the video marker to
 * PagerVideoClickListener for that position. Pages that leave the pager are removed and their
 * bitmaps recycled.
 */
package com.ta.voicetag.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ta.model.MediaItem;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.main.R;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.io.File;
import java.util.List;

public class SlidesPagerAdapter extends PagerAdapter 
{
	Context 						context;
	List 							items;
	private LayoutInflater 			inflater;

	private ImageLoader 			imageLoader ;
	private DisplayImageOptions 	displayOptions ;
	
	/**
	 * context must be an Activity, since the constructor casts it to get the layout inflater.
	 */
	public SlidesPagerAdapter(List items , Context context ,ImageLoader imageLoader, DisplayImageOptions displayOptions)
	{
		this.items = items;
		this.context = context;
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
		this.inflater = ((Activity) this.context).getLayoutInflater();
	}



	@Override
	public int getCount() {

		return this.items.size();
	}

	@Override
	public Object instantiateItem(View container, final int position) 
	{
		View itemView = this.inflater.inflate(R.layout.pager_view, null);
		ImageView imageView = (ImageView) itemView.findViewById(R.id.imageview_pager);
		ProgressBar loading = (ProgressBar) itemView.findViewById(R.id.loading);
		ImageView videoImage = (ImageView) itemView.findViewById(R.id.imageview_video);
		String fileUri = null ; 
		
		if(((MediaItem)this.items.get(position)).getMediaType().contains(MediaDatabase.videoType))
		{
			// A video's thumbnail lives in the thumb directory, named after its media id twice,
			// e.g. id 42 gives 42_42.
			File thumbnailfile = new File(VoiceTagUtils.getThumbDir() , ((MediaItem)this.items.get(position)).getMediaId()+"_"+
					((MediaItem)this.items.get(position)).getMediaId());
			fileUri = toFileUri(thumbnailfile.getAbsolutePath()).toString();
			
		}
		else
			fileUri   = toFileUri(((MediaItem) this.items.get(position)).getFilePath()).toString();

		/*Load media item thumb*/


		this.imageLoader.displayImage(fileUri, imageView , this.displayOptions,  new PagerImageListener(this, loading, imageView));

		// The play marker shows only for videos and is set in both cases.
		if(((MediaItem)this.items.get(position)).getMediaType().contains(MediaDatabase.videoType))
			videoImage.setVisibility(View.VISIBLE);
		else
			videoImage.setVisibility(View.GONE);
		
		((ViewPager) container).addView(itemView, 0);
		
		imageView.setOnClickListener(new PagerFullScreenClickListener(this));
		videoImage.setOnClickListener(new PagerVideoClickListener(this, position));

		return itemView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) 
	{
		// instantiateItem returns the page view itself, so equality of view and key decides the
		// match.
		return view.equals(object);
	}

	@Override
	public void destroyItem(View container, int position, Object object)
	{
		View itemView = (View) object ;
		((ViewPager) container).removeView(itemView);
		ImageView imageView = (ImageView) itemView.findViewById(R.id.imageview_pager);
		// Expects the image view to hold a BitmapDrawable or nothing; the bitmap is recycled once
		// the page leaves the pager, so it cannot be drawn again.
		BitmapDrawable drawable = (BitmapDrawable)imageView.getDrawable();
		if(drawable != null)
		{
			Bitmap bitmap = drawable.getBitmap();
			   if(bitmap != null)
				    	bitmap.recycle();
			   }
	}

	/**
	 * Nothing is saved, so restoreState has nothing to restore.
	 */
	public Parcelable saveState() {

		return null;
	}	
	
	public void finishUpdate(View container) {
	
		
	}


	public void startUpdate(View container) {
	
		
	}


	public void restoreState(Parcelable state, ClassLoader loader) {
	
		
	}
	
	/**
	 * Builds a file URI, the form handed to the image loader.
	 */
	private Uri toFileUri(String filePath)
	{
		File file = new File(filePath) ;
		return  Uri.fromFile(file);
 	}
}
