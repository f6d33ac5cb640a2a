/*
 * Supplies thumbnail rows for MediaItem entries on the CustomCamera screen. getView reuses
 * convertView when one is given and keeps its views in a CameraThumbViewHolder stored as the row's
 * tag. Each bind shows a transparent placeholder, hands the ImageView to ThumbnailLoader, and
 * shows a video icon for video items.
 */
package com.ta.voicetag.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ta.model.MediaItem;
import com.ta.voicetag.camera.CustomCamera;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.main.R;
import com.ta.voicetag.ui.ThumbnailLoader;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.io.File;
import java.util.List;

public class CameraThumbAdapter extends BaseAdapter {

	private CustomCamera camera;
	private boolean selected = false;
	private File file;
	private LayoutInflater inflater;
	private ThumbnailLoader thumbLoader;
	private List items;
	private CustomCamera cameraRef;

	/**
	 * Holder of the row bound last; each getView call overwrites it, as it does cachedView.
	 */
	public CameraThumbViewHolder holder;
	private View cachedView;

	public CameraThumbAdapter(CustomCamera camera, List items, File file,
			ThumbnailLoader thumbLoader) {
		this.camera = camera;
		this.items = items;
		this.file = file;
		this.thumbLoader = thumbLoader;
		cameraRef = camera;

		this.inflater = (LayoutInflater) this.camera
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	int selectedPosition = -1;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		cachedView = convertView;

		if (cachedView == null) {
			holder = new CameraThumbViewHolder(this);

			cachedView = inflater.inflate(R.layout.camera_thumb_row, null,
					false);

			holder.imageView = (ImageView) cachedView
					.findViewById(R.id.thumb_imageview_image);

			holder.videoIconView = (ImageView) cachedView
					.findViewById(R.id.thumb_imageview_video);

			holder.coverView = (ImageView) cachedView
					.findViewById(R.id.thumb_cover);

			// Both sides are the display tier plus 13, so a tier of 100 gives a 113 by 113 view,
			// centered, with a left margin of 8 and margins of 5 elsewhere.
			FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
					VoiceTagUtils.getDisplayTier(camera) + 13,
					VoiceTagUtils.getDisplayTier(camera) + 13, Gravity.CENTER);

			imageParams.setMargins(8, 5, 5, 5);

			// Cover and image share one LayoutParams object, so they take the same size and place.
			holder.coverView.setLayoutParams(imageParams);

			holder.imageView.setLayoutParams(imageParams);

			holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

			holder.imageView.setTag("");

			cachedView.setTag(holder);

		} else {

			holder = (CameraThumbViewHolder) cachedView.getTag();

		}

		// Tagging the view with its current item before loading starts means a recycled row
		// carries the item it now shows.
		holder.imageView.setTag(items.get(position));
		// The transparent placeholder replaces any bitmap a recycled row still shows until the
		// loader supplies one.
		holder.imageView.setImageBitmap(BitmapFactory.decodeResource(camera
				.getApplicationContext().getResources(),
				R.drawable.transparent_bitmap));

		// With no loader, the row keeps only the placeholder.
		if (thumbLoader != null) {

			thumbLoader.display(((MediaItem) items.get(position)), camera,
					holder.imageView);
		}

		// Video is detected by the media type containing MediaDatabase.videoType, so getMediaType() must
		// not return null.
		if (((MediaItem) items.get(position)).getMediaType().contains(
				MediaDatabase.videoType)) {

			// Both branches set visibility because a recycled row keeps the icon state of its
			// earlier item.
			holder.videoIconView.setVisibility(ImageView.VISIBLE);

		} else {

			holder.videoIconView.setVisibility(ImageView.GONE);

		}

		return cachedView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		super.notifyDataSetInvalidated();
	}
}
