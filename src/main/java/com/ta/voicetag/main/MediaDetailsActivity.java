/*
 * Shows one MediaItem, passed as the serializable "media" extra, as a read-only list of name and
 * value rows. populateDetails adds rows in a fixed order: file path, date, keyword tag, date tag,
 * type and geotag location. It skips rows whose value is missing, empty or fails to format, then
 * sets the adapter once. With no extra, the list stays empty.
 */
package com.ta.voicetag.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.ta.analytics.AnalyticsManager;
import com.ta.model.MediaItem;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaDetailsActivity extends Activity implements View.OnClickListener {
	public AnalyticsManager tracker;
	private Button cancelButton;
	private ListView detailList;
	/**
	 * Filled once from onCreate and then handed to the adapter, so rows are never duplicated.
	 */
	private List<DetailItem> details = new ArrayList<DetailItem>();

	private void initTracker() {
		if (tracker == null) {
			tracker = AnalyticsManager.getInstance(this);
			tracker.trackView("Media detail");
		}
	}
	
	private void populateDetails(MediaItem item) {
		if(item.getFilePath()!=null&&!item.getFilePath().equalsIgnoreCase("")){
			DetailItem detailItem = new DetailItem(this);
			detailItem.setName(getResources().getString(R.string.file_path));
			detailItem.setDetail(item.getFilePath());
			details.add(detailItem);
		}
		
		// The date row is always attempted. If formatting throws, only this row is dropped and the
		// rest still get added.
		try {
			DetailItem detailItem = new DetailItem(this);
			detailItem.setName(getResources().getString(R.string.date));
			detailItem.setDetail(VoiceTagUtils.formatDateTime(item
					.getDateTagTime()));
			details.add(detailItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(item.getKeywordTag()!=null&&item.getKeywordTag().getKeywordText()!=null&&!item.getKeywordTag().getKeywordText().equalsIgnoreCase("")){
			DetailItem detailItem = new DetailItem(this);
			detailItem
					.setName(getResources().getString(R.string.keyword_tag));
			detailItem.setDetail(item.getKeywordTag().getKeywordText());
			details.add(detailItem);
		}
		
		// The date tag row is added only for the two handled modes. Any other mode leaves it out.
		DetailItem detailItem = new DetailItem(this);
		detailItem.setName(getResources().getString(R.string.date_tag));
		switch (item.getDateTagMode()) {
		case DATE_DAY_MONTH_YEAR:
			
			try {
				detailItem.setDetail(VoiceTagUtils.formatShortDate(item
						.getDateTagTime()));
				details.add(detailItem);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case DATE_MONTH_YEAR:
			try {
				detailItem.setDetail(VoiceTagUtils.formatMonthYear(item
						.getDateTagTime()));
				details.add(detailItem);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
		
		DetailItem typeItem = new DetailItem(this);
		typeItem.setName(getResources().getString(R.string.type));
		// The type row is always added. Unlike the path row, it needs a non-null path, because
		// getExtension calls substring on it.
		typeItem.setDetail(getExtension(item.getFilePath()));
		details.add(typeItem);

		if (item.getGeoTagLocation() != null
				&& !item.getGeoTagLocation().equals("")) {
			DetailItem geoTagItem = new DetailItem(this);
			geoTagItem.setName(getResources().getString(
					R.string.geo_tag_label));
			geoTagItem.setDetail(item.getGeoTagLocation());
			details.add(geoTagItem);
		}
		
		detailList.setAdapter(new MediaDetailsAdapter(this, details, this));
	}

	private void initViews() {
		detailList = (ListView) findViewById(R.id.listview_detail);
		
		cancelButton = (Button) findViewById(R.id.button_cancel);
		
		cancelButton.setOnClickListener(this);
	}

	/**
	 * Returns the text after the last dot, so "/sdcard/a.b/photo.jpg" gives "jpg". With no dot,
	 * lastIndexOf returns -1 and the index becomes 0, so "/sdcard/photo" comes back whole. A dot
	 * only in a folder name, as in "/a.b/photo", gives "b/photo".
	 */
	public String getExtension(String path) {
		return path.substring(path.lastIndexOf(".") + 1, path.length());
	}

	@Override
	public void onClick(View v) {
		if (v == cancelButton) {
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, which a window feature request requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.media_details_activity);
		initViews();
		MediaItem item = (MediaItem) getIntent().getSerializableExtra("media");
		if (item != null) {
			populateDetails(item);
		}
	}

	@Override
	protected void onPause() {

		super.onPause();
		if (tracker != null) {
			tracker.release();
			tracker = null;
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		initTracker();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
