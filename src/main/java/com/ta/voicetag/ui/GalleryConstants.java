/*
 * Shared constants for the gallery: numeric modes, string resources naming each mode, bottom-bar
 * button view ids, button labels, action codes and one plain string key. The action codes are the
 * values TagActionClickListener switches on, and most are offsets from ACTION_BASE.
 */
package com.ta.voicetag.ui;

import com.ta.voicetag.main.R;

public class GalleryConstants {
	
	//Modes
	public static final int MODE_0 = 0;
	public static final int MODE_1 = 1;
	public static final int MODE_2 = 2;
	public static final int MODE_3 = 3;
	public static final int MODE_4 = 4;
	
	/**
	 * These are resource ids of display texts, not mode numbers, so compare modes against the
	 * MODE_ values.
	 */
	public static final int ALBUM_MODE_TEXT = R.string.album_mode;
	public static final int THUMB_MODE_TEXT = R.string.thumb_mode;
	public static final int FULLSCREEN_MODE_TEXT = R.string.fullscreen_mode;
	public static final int SEARCHING_MODE_TEXT = R.string.searching_mode;
	public static final int TAGGING_MODE_TEXT = R.string.tagging_mode;
	public static final int DATE_TAG_TYPE_MODE_TEXT = R.string.date_tag_type_mode;
	public static final int KEYWORD_TAG_TYPE_MODE_TEXT = R.string.keyword_tag_type_mode;
	
	public static final int MODE_COUNT = 10;

	//Buttons
	
	public static final int BTN_TAG_ID = R.id.gallery_bottom_interface_btnTag;
	public static final int BTN_CALENDAR_ID = R.id.gallery_bottom_interface_btnCalendar;
	public static final int BTN_ALL_ID = R.id.gallery_bottom_interface_button_all;
	public static final int BTN_LOCATION_ID = R.id.gallery_bottom_interface_btnLocation;
	
	public static final int BTN_SHARE_TEXT = R.string.btn_share;
	public static final int BTN_DELETE_TEXT = R.string.btn_delete;
	
	//Actions
	public static final int ACTION_107 = 107;
	public static final int ACTION_104 = 104;
	/**
	 * Derived codes are ADD_TAG 101, ACTION_102 102, DELETE_MEDIA 103, DELETE_TAG 105, FINISH 106,
	 * APPEND_TAG 108 and ADD_TAG_ALT 109; with 104 and 107 above, all are distinct, which they
	 * must stay because TagActionClickListener uses several as switch case labels.
	 */
	public static final int ACTION_BASE = 100;
	public static final int ACTION_ADD_TAG = ACTION_BASE + 1;
	public static final int ACTION_102 = ACTION_BASE + 2;
	public static final int ACTION_DELETE_MEDIA = ACTION_BASE + 3;
	public static final int ACTION_DELETE_TAG = ACTION_BASE + 5;
	public static final int ACTION_FINISH = ACTION_BASE + 6;
	public static final int ACTION_APPEND_TAG = ACTION_BASE + 8;
	
	/**
	 * Plain string key, not a resource id like most values here.
	 */
	public static final String MEDIA_INSERT_FINISHED = "media_insert_finished";
	
	public static final int ACTION_ADD_TAG_ALT = ACTION_BASE + 9;
	
	public static final int ACTION_ELEVEN = 11;

}
