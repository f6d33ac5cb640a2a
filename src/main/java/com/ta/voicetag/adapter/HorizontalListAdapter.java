/*
 * Binds MediaItem entries to a horizontal strip of thumbnail rows for CameraActivity, whose
 * speechOptions decide which overlays show. getView reuses convertView when one is given and keeps
 * its views in a PreviewRowHolder tag. Each bind resets the thumbnail to a transparent
 * placeholder, hands it to ThumbnailLoader, sets the video icon and the green selection
 * background, fills the keyword label, and finally calls updateRowVisibility. The holder,
 * cachedView and selected fields hold only the state of the row bound last.
 */
package com.ta.voicetag.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ta.model.MediaItem;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.main.CameraActivity;
import com.ta.voicetag.main.R;
import com.ta.voicetag.ui.ThumbnailLoader;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.io.File;
import java.util.List;

public class HorizontalListAdapter extends BaseAdapter {

	private Context context;
	private boolean selected = false;
	private File file;
	private LayoutInflater inflater;
	private ThumbnailLoader thumbLoader;
	private List items;
	public PreviewRowHolder holder;
	private View cachedView;
	private CameraActivity activity;

	public HorizontalListAdapter(Context context, List items, File file,
			ThumbnailLoader thumbLoader) {
		this.context = context;
		this.items = items;
		this.file = file;
		this.thumbLoader = thumbLoader;
		// The Context must be a CameraActivity, or the cast throws ClassCastException;
		// updateRowVisibility reads its speechOptions.
		activity = (CameraActivity) context;

		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Acts only when the tag overlay is enabled; otherwise a recycled row keeps its earlier
	 * visibility. A keyword id of -1 hides the label row, text and lock arrow. The arrow
	 * shows only when both the label and the lock are enabled.
	 */
	private void updateRowVisibility(int position, View rowView) {

		// Relies on getView having stored the holder as the row's tag before this call.
		PreviewRowHolder holder = (PreviewRowHolder) rowView.getTag();

		if (activity.speechOptions.isTagOverlayEnabled()) {

			if ((((MediaItem) items.get(position)).getKeywordTag().getKeywordId() != -1)) {
				if (activity.speechOptions.isTagLabelShown()) {
					holder.rowLayout.setVisibility(LinearLayout.VISIBLE);
					holder.labelView.setVisibility(LinearLayout.VISIBLE);
					if (activity.speechOptions.isLockShown()) {
						holder.arrowView.setVisibility(ImageView.VISIBLE);

					} else {
						holder.arrowView.setVisibility(ImageView.GONE);

					}
				} else {

					// Only the label row is hidden here; labelView and arrowView keep whatever
					// visibility they had.
					holder.rowLayout.setVisibility(LinearLayout.GONE);
				}
			} else {
				holder.rowLayout.setVisibility(LinearLayout.GONE);
				holder.labelView.setVisibility(LinearLayout.GONE);
				holder.arrowView.setVisibility(ImageView.GONE);
			}
		}

	}

	@Override
	public int getCount() {
		// Reports one entry fewer than the list holds, so 5 items show as rows 0 to 3 and the last
		// item is never bound.
		return items.size() - 1;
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
			holder = new PreviewRowHolder(this);

			cachedView = inflater.inflate(R.layout.horizontal_list_row, null,
					false);

			holder.thumbnailView = (ImageView) cachedView
					.findViewById(R.id.row_imageview);

			holder.iconView = (ImageView) cachedView
					.findViewById(R.id.row_img_vw_video_icon);

			holder.arrowView = (ImageView) cachedView
					.findViewById(R.id.horizontal_list_row_img_lock);

			holder.rowLayout = (LinearLayout) cachedView
					.findViewById(R.id.horizontal_list_row_label_lyt);

			holder.labelView = (TextView) cachedView
					.findViewById(R.id.horizontal_list_row_tag_label);

			holder.frameLayout = (FrameLayout) cachedView
					.findViewById(R.id.horizontal_parent_lyt);

			// Width and height are the display tier plus 13, so a tier of 100 gives 113 by 113
			// with a margin of 4 on each side; the frame below gets the same size.
			FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
					VoiceTagUtils.getDisplayTier(context) + 13,
					VoiceTagUtils.getDisplayTier(context) + 13);

			imageParams.setMargins(4, 4, 4, 4);

			ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(
					VoiceTagUtils.getDisplayTier(context) + 13,
					VoiceTagUtils.getDisplayTier(context) + 13);

			holder.frameLayout.setLayoutParams(rowParams);

			holder.frameLayout.setPadding(8, 0, 0, 0);

			holder.thumbnailView.setLayoutParams(imageParams);

			holder.thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);

			holder.thumbnailView.setPadding(4, 4, 4, 4);

			holder.thumbnailView.setTag("");

			// The label row is 6 narrower than the thumbnail, 107 for a tier of 100, with its
			// height fitted to its content and anchored at the bottom left.
			FrameLayout.LayoutParams labelLayoutParams = new FrameLayout.LayoutParams(
					VoiceTagUtils.getDisplayTier(context) + 7,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM);

			labelLayoutParams.setMargins(4, 2, 2, 4);

			holder.rowLayout.setLayoutParams(labelLayoutParams);

			holder.rowLayout.setGravity(Gravity.LEFT | Gravity.BOTTOM);

			holder.rowLayout.setLayoutParams(labelLayoutParams);

			cachedView.setTag(holder);

		} else {

			holder = (PreviewRowHolder) cachedView.getTag();

		}

		// Copies the item's selected state into selected, which drives both the row's selected
		// state and the thumbnail background below.
		if (((MediaItem) items.get(position)).isSelected()) {

			selected = true;
		} else {

			selected = false;
		}

		holder.thumbnailView.setTag(items.get(position));
		holder.thumbnailView.setImageBitmap(BitmapFactory.decodeResource(
				context.getApplicationContext().getResources(),
				R.drawable.transparent_bitmap));

		// thumbLoader must be non-null here, unlike in CameraThumbAdapter, and the context must be
		// an Activity.
		thumbLoader.display((MediaItem) items.get(position), (Activity) context,
				holder.thumbnailView);

		// getMediaType() must not return null; both branches set the icon because a recycled row
		// keeps its old state.
		if (((MediaItem) items.get(position)).getMediaType().contains(
				MediaDatabase.videoType)) {

			holder.iconView.setVisibility(ImageView.VISIBLE);

		} else {

			holder.iconView.setVisibility(ImageView.GONE);

		}

		cachedView.setSelected(selected);

		// Set on every bind, so a recycled row loses the green highlight of its earlier item.
		holder.thumbnailView
				.setBackgroundColor(selected ? context.getResources().getColor(
						R.color.green) : context.getResources().getColor(
						R.color.app_trans_bg_color));

		String tagString = ((MediaItem) items.get(position)).getKeywordTag().getKeywordText();
		// A null or empty keyword text leaves the label's existing text in place.
		if (tagString != null && !tagString.equals("")) {
			holder.labelView.setText(((MediaItem) items.get(position))
					.getKeywordTag().getKeywordText());
		}

		updateRowVisibility(position, cachedView);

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
