/*
 * List adapter that shows each DetailItem as a row of two text views, name and detail. Rows are
 * inflated once and then recycled, with a DetailViewHolder stored in each row's tag so the text
 * views are not looked up again on reuse.
 */
package com.ta.voicetag.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ta.model.MediaItem;

import java.util.List;

public class MediaDetailsAdapter extends BaseAdapter {

	final MediaDetailsActivity activity;

	private List items;
	private MediaItem unusedCache;
	private Context context;
	private LayoutInflater inflater;

	public MediaDetailsAdapter(
			MediaDetailsActivity mediadetailsactivity,
			List details,
			Context context) {
		super();
		activity = mediadetailsactivity;
		items = details;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the DetailItem: getItem(3) yields Integer 3.
		return Integer.valueOf(position);
	}

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		DetailViewHolder holder;
		// A null view means there is no row to recycle, so one is inflated and its holder attached
		// as the tag.
		if (view == null) {
			holder = new DetailViewHolder(this);
			view = inflater.inflate(R.layout.details_list_row, null);
			holder.nameView = (TextView) view
					.findViewById(R.id.textview_name);
			holder.detailView = (TextView) view
					.findViewById(R.id.textview_detail);
			view.setTag(holder);
		} else {
			holder = (DetailViewHolder) view.getTag();
		}

		// Every element of items must be a DetailItem; any other type fails the cast.
		holder.nameView.setText(((DetailItem) items.get(i)).getName());
		holder.detailView.setText(((DetailItem) items.get(i)).getDetail());
		return view;
	}

}
