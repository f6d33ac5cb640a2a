/*
 * Activity that lists the gallery's tagging settings and supplies the static row builders that
 * VoicetagSettingsCamera also uses. onCreate opens a writable SettingsTable, sets the result and
 * builds the rows. Each row is a SettingItem whose subtitle shows On, Off or the enabled choices,
 * and the list goes to a SettingsScreenAdapter for the GALLERY filter, together with the store for
 * writing. Tracker handling follows the resume and pause cycle.
 */
package com.ta.voicetag.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.ta.analytics.AnalyticsManager;
import com.ta.model.FlagSet;
import com.ta.model.SettingItem;
import com.ta.voicetag.adapter.SettingsScreenAdapter;
import com.ta.voicetag.database.SettingsTable;
import com.ta.voicetag.ui.MediaFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery's settings list, in the row order that RowClickListener and SettingsWriter's
 * writeGallerySetting / writeGalleryOption assume: check rows 0, 1 and 4 to 8, the choice lists
 * 2 and 3, the two resets 9 and 10, and 11 removing the former keyword tags. GalleryActivity acts
 * on its RESULT_OK (request 116).
 */
public class VoicetagSettingsGallery extends Activity {

	private static final String screenName = "Gallery settings";
	private SettingsTable settingsStore;
	private ListView listView;
	private SettingsScreenAdapter adapter;
	private AnalyticsManager tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_main);
		setTitle(R.string.settings);
		listView = (ListView) findViewById(R.id.setings_mian__listView);
		// Stays open while the screen is shown: the rows write their changes through it.
		settingsStore = new SettingsTable(this);
		settingsStore.openWritable();
		// The result is set before the list exists, so RESULT_OK is already in place before any
		// row is shown or tapped.
		setResult(RESULT_OK);
		refreshSettings();
	}

	/**
	 * Rereads the settings and rebuilds the list, so a row shows what a choice dialog changed.
	 */
	public void refreshSettings() {
		FlagSet flags = settingsStore.readSettingsRecord();
		List items = new ArrayList();
		items.add(checkRow(this, getString(R.string.settings_gallery_tagging), flags.isTaggingEnabled()));
		// Row 1 shares its label with the camera screen's row 1, but here it reads isShowKeyword.
		items.add(checkRow(this, getString(R.string.settings_lock_keyword_tagged), flags.isShowKeyword()));
		items.add(listRow(this, getString(R.string.settings_listen_keyword), new String[] {
				getString(R.string.settings_listen_mic), getString(R.string.settings_listen_untagged) },
				new boolean[] { flags.isVoiceInputEnabled(), flags.isAutoVoiceInputEnabled() }));
		items.add(listRow(this, getString(R.string.settings_save_keyword), new String[] {
				getString(R.string.settings_save_done_key), getString(R.string.settings_save_text_change),
				getString(R.string.settings_save_swipe) },
				new boolean[] { flags.canApplyKeywords(), flags.isAutoApplyKeyword(),
						flags.isEditable() }));
		items.add(checkRow(this, getString(R.string.settings_save_typed_on_exit), flags.isApplyOnBack()));
		items.add(checkRow(this, getString(R.string.settings_mark_tagged), flags.showsTagLabels()));
		items.add(checkRow(this, getString(R.string.settings_mark_untagged), flags.showsTaggingIcon()));
		items.add(checkRow(this, getString(R.string.settings_speech_choices), flags.isShowSpeechChoices()));
		items.add(checkRow(this, getString(R.string.settings_replace_old_tag), flags.isReplaceKeyword()));
		items.add(row(getString(R.string.settings_reset_default), ""));
		items.add(row(getString(R.string.settings_reset_custom), ""));
		items.add(row(getString(R.string.settings_remove_former_tags), ""));
		adapter = new SettingsScreenAdapter(this, items, settingsStore, MediaFilter.GALLERY, tracker,
				screenName);
		listView.setAdapter(adapter);
	}

	/**
	 * Plain title and subtitle with no checkbox or choices; the reset and remove rows pass an
	 * empty subtitle.
	 */
	static SettingItem row(String title, String subtitle) {
		SettingItem item = new SettingItem();
		item.setTitle(title);
		item.setSubtitle(subtitle);
		return item;
	}

	/** A row with a checkbox, showing On or Off. */
	static SettingItem checkRow(Activity activity, String title, boolean on) {
		// The On or Off subtitle and setSelected come from the same boolean, so the label and the
		// check state always agree. setExpanded is always true for these rows.
		SettingItem item = row(title, activity.getString(on ? R.string.on_text : R.string.off_text));
		item.setExpanded(true);
		item.setSelected(on);
		return item;
	}

	/** A row that opens its choices as check rows; it shows the choices that are on. */
	static SettingItem listRow(Activity activity, String title, String[] choices, boolean[] on) {
		// on must have at least choices.length entries, or the loop throws
		// ArrayIndexOutOfBoundsException. For example, choices {A, B, C} with on {true, false,
		// true} give the subtitle "A, C", and all false gives the Off text.
		List choiceItems = new ArrayList();
		String subtitle = "";
		for (int i = 0; i < choices.length; i++) {
			choiceItems.add(checkRow(activity, choices[i], on[i]));
			if (on[i]) {
				// The separator is added only once the subtitle already has text, so the result
				// never starts with a comma.
				subtitle += (subtitle.length() > 0 ? ", " : "") + choices[i];
			}
		}
		SettingItem item = row(title, subtitle.length() > 0 ? subtitle
				: activity.getString(R.string.off_text));
		// Each choice is itself a check row, so it carries its own On or Off subtitle and selected
		// state.
		item.setChoices(choiceItems);
		return item;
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
