/*
 * Shows the albums as a checklist, where each row's checkbox and a select-all box set each album's
 * enabled flag. onCreate binds the views and asks GalleryMediaManager to start loading with its
 * loading dialog. The list appears only when setItems delivers the item list, which builds the
 * adapter and reveals the select-all row. All checkbox changes go through setItemChecked and
 * setAllChecked, which change the SortableItem flags in place and refresh the adapter. The save
 * button's ShowHideDoneListener and showProgressDialog receive this activity, and
 * showProgressDialog passes a non-cancelable dialog to a FinishDelayThread.
 */
package com.ta.voicetag.main;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ta.analytics.AnalyticsManager;
import com.ta.model.SortableItem;
import com.ta.voicetag.adapter.AlbumShowHideAdapter;
import com.ta.voicetag.database.controller.TagDataListener;
import com.ta.voicetag.database.controller.GalleryMediaManager;
import com.ta.voicetag.ui.ThumbnailLoader;

import java.util.List;

public class GalleryShowHideAct extends BaseActivity implements

TagDataListener {

	private ThumbnailLoader albumLoader;
	private ListView listView;
	private Button saveButton;
	private AlbumShowHideAdapter adapter;
	GalleryMediaManager albumSelector;
	List items;
	final Handler handler = new Handler();

	AnalyticsManager tracker;

	/**
	 * Gets the analytics instance only when missing. onPause releases it and nulls the field, so
	 * onResume calls this again to get it back.
	 */
	private void initTracker() {
		if (tracker == null) {
			tracker = AnalyticsManager.getInstance(this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is set, so this runs ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_show_hide_screen);
		initViews();
		initTracker();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		this.items = null;
		this.albumSelector = null;
		this.adapter = null;

		super.onDestroy();
	}

	CheckBox selectAllCheckBox;

	/**
	 * Gives every item the same enabled value and then does one refresh. This needs setItems to
	 * have run first, because both items and adapter are set there.
	 */
	void setAllChecked(boolean checked) {
		if (checked) {
			for (int ix = 0; ix < items.size(); ++ix) {
				((SortableItem) items.get(ix)).setEnabled(true);
			}
		} else {
			for (int ix = 0; ix < items.size(); ++ix) {
				((SortableItem) items.get(ix)).setEnabled(false);
			}
		}

		adapter.notifyDataSetChanged();
	}

	private void initViews() {
		albumSelector = new GalleryMediaManager(this);

		albumLoader = new ThumbnailLoader(this, "");
		listView = (ListView) findViewById(R.id.album_show_hide_list);
		saveButton = (Button) findViewById(R.id.album_show_hide_save_button);
		selectAllCheckBox = (CheckBox) findViewById(R.id.album_showhide_selectAll_row_checkbox);
		selectAllLayout = (RelativeLayout) findViewById(R.id.album_show_hide_selectall_lyt);
		// Loading starts only after every view is bound, because setItems and setupAdapter later
		// use listView, selectAllLayout and selectAllCheckBox.
		loadAlbums();
		saveButton.setOnClickListener(new ShowHideDoneListener(this));

	}

	@Override
	protected void onPause() {
		if (tracker != null) {
			tracker.release();
			tracker = null;
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		initTracker();
	}

	public void onDisplayCleared() {

	}

	@Override
	public void onKeywordTagsApplied() {

	}

	@Override
	public void onKeywordTagsUpdated() {

	}

	private void loadAlbums() {
		albumSelector.showLoadingDialog(true);
	}

	public void onSearchDismissed() {

	}

	@Override
	public void onUserDictionaryLoaded(String[] terms) {

	}

	@Override
	public void onKeywordTagsCleared() {

	}

	@Override
	public void onDateTagsSaved() {

	}

	/**
	 * Does not call the superclass, so the back key never closes this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * The select-all listener is attached here rather than in initViews, so it cannot run before
	 * items exists.
	 */
	private void setupAdapter() {
		adapter = new AlbumShowHideAdapter(this, items, albumLoader);
		listView.setAdapter(adapter);
		selectAllLayout.setVisibility(View.VISIBLE);
		selectAllCheckBox.setOnClickListener(new SelectAllListener(this));

	}

	/**
	 * Unchecking any row also unchecks select-all, but checking a row never re-checks it. For
	 * example, with 3 items on and select-all checked, unchecking index 1 clears select-all and
	 * leaves items 0 and 2 enabled.
	 */
	public void setItemChecked(int index, boolean checked) {

		if (!checked && selectAllCheckBox.isChecked()) {
			selectAllCheckBox.setChecked(false);
		}
		((SortableItem) items.get(index)).setEnabled(checked);

		adapter.notifyDataSetChanged();
	}

	private RelativeLayout selectAllLayout;

	/**
	 * Builds a new adapter on every call, replacing the whole list shown.
	 */
	public void setItems(List items) {
		this.items = items;
		setupAdapter();
	}

	/**
	 * The dialog cannot be cancelled by the user. The thread is a daemon, so it does not keep the
	 * process alive on its own.
	 */
	final void showProgressDialog() {
		final Dialog progressDialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		progressDialog.setContentView(R.layout.progress_dialog_with_msg);
		final TextView msgView = (TextView) progressDialog
				.findViewById(R.id.textView_please_wait);
		msgView.setText(getResources().getString(R.string.message_please_wait));
		progressDialog.setCancelable(false);
		progressDialog.show();

		Thread t = new FinishDelayThread(this, progressDialog);
		t.setDaemon(true);
		t.start();
	}

}
