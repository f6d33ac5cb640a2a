/*
 * Activity that lists the camera's tagging settings. onCreate opens a writable SettingsTable;
 * refreshSettings then reads a FlagSet and builds SettingItem rows with the static helpers in
 * VoicetagSettingsGallery, handing them and the store to a SettingsScreenAdapter for the CAMERA
 * filter. onResume and onPause give the adapter an analytics tracker and take it back, and
 * onDestroy closes the table.
 */
package com.ta.voicetag.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.ta.analytics.AnalyticsManager;
import com.ta.model.FlagSet;
import com.ta.voicetag.adapter.SettingsScreenAdapter;
import com.ta.voicetag.database.SettingsTable;
import com.ta.voicetag.ui.MediaFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's settings list, in the row order that RowClickListener and SettingsWriter's
 * writeCameraSetting / writeCameraOption assume: check rows 0, 1, 4 and 5, the choice lists 2
 * and 3, and the two resets 6 and 7. The camera rereads the settings when it resumes.
 */
public class VoicetagSettingsCamera extends Activity {

	/**
	 * One name serves both as the tracked view and as the screen name given to the adapter.
	 */
	private static final String screenName = "Camera settings";
	private SettingsTable settingsStore;
	private ListView listView;
	private SettingsScreenAdapter adapter;
	private AnalyticsManager tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_main);
		setTitle(R.string.camera_settings);
		listView = (ListView) findViewById(R.id.setings_mian__listView);
		// Stays open while the screen is shown: the rows write their changes through it.
		settingsStore = new SettingsTable(this);
		settingsStore.openWritable();
		// onResume calls adapter.setTracker, so the adapter has to exist by then; building it here
		// in onCreate makes sure it does.
		refreshSettings();
	}

	/**
	 * Rereads the settings and rebuilds the list, so a row shows what a choice dialog changed.
	 */
	public void refreshSettings() {
		FlagSet flags = settingsStore.readSettingsRecord();
		List items = new ArrayList();
		items.add(VoicetagSettingsGallery.checkRow(this, getString(R.string.settings_camera_tagging),
				flags.isTagEnabled()));
		items.add(VoicetagSettingsGallery.checkRow(this, getString(R.string.settings_lock_keyword_tagged),
				flags.isLocked()));
		// listRow pairs labels and booleans by index, so each flag must sit at the same position
		// as its label: the mic flag first, then the after-snap flag.
		items.add(VoicetagSettingsGallery.listRow(this, getString(R.string.settings_listen_keyword),
				new String[] { getString(R.string.settings_listen_mic),
						getString(R.string.settings_listen_after_snap) },
				new boolean[] { flags.isCamListenForKeyMic(), flags.isAutoTag() }));
		items.add(VoicetagSettingsGallery.listRow(this, getString(R.string.settings_save_keyword),
				new String[] { getString(R.string.settings_save_ok_button),
						getString(R.string.settings_save_text_change),
						getString(R.string.settings_save_camera_button) },
				new boolean[] { flags.isAutoSubmit(), flags.isKeywordOnly(),
						flags.isTextRequired() }));
		items.add(VoicetagSettingsGallery.checkRow(this, getString(R.string.settings_save_on_exit),
				flags.isConfirmCamKeywordTagOnExit()));
		items.add(VoicetagSettingsGallery.checkRow(this, getString(R.string.settings_speech_choices),
				flags.isCameraSpeechOptionsEnabled()));
		items.add(VoicetagSettingsGallery.row(getString(R.string.settings_reset_default), ""));
		items.add(VoicetagSettingsGallery.row(getString(R.string.settings_reset_custom), ""));
		// On the first call tracker is still null, because onCreate runs before onResume; onResume
		// then hands the tracker over through setTracker. A later call while resumed passes the
		// live tracker.
		adapter = new SettingsScreenAdapter(this, items, settingsStore, MediaFilter.CAMERA, tracker,
				screenName);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		tracker = AnalyticsManager.getInstance(this);
		tracker.trackView(screenName);
		adapter.setTracker(tracker);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The tracker is released and removed from the adapter on every pause, and a new instance
		// is fetched on the next resume.
		tracker.release();
		tracker = null;
		adapter.setTracker(null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		settingsStore.closeDatabase();
	}
}
