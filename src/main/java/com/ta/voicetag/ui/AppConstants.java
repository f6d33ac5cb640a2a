/*
 * Holds application-wide values: service links, size tiers, request codes for
 * startActivityForResult, intent extra keys, shared preference names and keys, and storage paths.
 * Fields declared without final can be reassigned at run time by any class.
 */
package com.ta.voicetag.ui;

import com.ta.voicetag.main.R;

/**
 * Application wide constants
 * 
 */
public class AppConstants {
	public static final String appKey = "YOUR_APP_KEY";
	
	public static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.ta.voicetag.main";
	
	public static final String helpUrl = "http://www.help-site.example/help";
	
	/**
	 * Sizes in pixels by screen height: the preview sizes come from AppUtils.getThumbSize, the icon
	 * sizes from AppUtils.getIconSize.
	 */
	public static int previewSizeHigh = 100;

	public static int previewSizeMedium = 80;

	public static int previewSizeLow = 60;

	public static int iconSizeHigh = 100;

	public static int iconSizeMedium = 80;

	public static int iconSizeLow = 60;
	
	/**
	 * Given in milliseconds, so 20000 is 20 seconds.
	 */
	public static int timeoutMs = 20000;
	
	//Data folders
	public static String mainFolder = "main";
	public static String thumbFolder = "thumb";
	public static String thumbShareGalleryFolder = "thumbSnapShareGallery";
	
	

	/**
	 * The sending and the receiving activity look up extras by these exact strings, so changing a
	 * value affects both ends.
	 */
	public final static String EXTRA_SOURCE = "from";
	public final static String EXTRA_SELF = "self";
	/**
	 * Results return to onActivityResult tagged with these codes, so each must stay distinct.
	 * IntentUtils.startVoiceRecognition sends REQUEST_CODE_SPEECH (11).
	 */
	public final static int REQUEST_CODE_SPEECH = 11;
	public final static int REQUEST_CODE_12 = 12;
	public final static int REQUEST_CODE_13 = 13;
	public final static int REQUEST_CODE_14 = 14;
	public final static int REQUEST_CODE_15 = 15;
	public final static int REQUEST_CODE_16 = 16;

	public static final String EXTRA_MILLISECONDS = "milliseconds";
	public static final String EXTRA_DATE_TAG_TYPE = "date tag type";

	public final static int REQUEST_CODE_122 = 122;
	public final static int REQUEST_CODE_132 = 132;
	public final static int REQUEST_CODE_1005 = 1005;
	public final static int REQUEST_CODE_111 = 111;
	/**
	 * IntentUtils.returnToGallery writes the literal "exit" rather than this constant, so the two
	 * must keep the same text.
	 */
	public final static String EXTRA_EXIT = "exit";
	// ////////////////////User messages//////////////////
	public static final int USER_MESSAGE_TAP_ADD_TAGS_ID = R.string.user_message_tap_add_tags;
	/**
	 * These are string resource ids from R, resolved at build time rather than holding text.
	 */
	public static final int USER_MESSAGE_TAP_ADD_DATE_TAGS_ID = R.string.user_message_tap_add_date_tags;
	public static final int USER_MESSAGE_TAP_SEARCH_ID = R.string.user_message_tap_search;
	public static final int USER_MESSAGE_TAP_SEARCH_BY_DATE_ID = R.string.user_message_tap_search_by_date;
	public static final int USER_MESSAGE_CAMERA_TAGGING_ID = R.string.user_message_camera_tagging;
	// //////////////////User messages ends /////////////////

	// ///////////////constants used for user messages//////////////
	public static final String ADD_TAG_ACTION = "add_tag";
	public static final String DATE_TAG_ACTION = "date_tag";
	public static final String SEARCH_MSG_ACTION = "search_msg";
	public static final String PREF_APP_UPGRADE_STATUS = "app_upgrade_status";
	public static final String SEARCH_DATE_MSG_ACTION = "search_date_msg";
	public static final String CAMERA_TAGGING_MSG_ACTION = "camera_tagging_msg";

	// ////////// Shared preference names/////////////////
	public static final String PREFS_NAME = "voice_tag_app_data";
	/**
	 * Stored preference values are found only under these exact strings, including the spelling
	 * "camera_lauched". Editing a key leaves previously saved values unread.
	 */
	public final static String PREF_CAMERA_LAUNCHED = "camera_lauched";
	public final static String PREF_CAMERA_PREF_REFRESH = "camera_pref_refresh";
	public final static String PREF_APP_INSTALLED = "app_installed";
	public final static String PREF_IMPORT_MEDIA_DATA = "import_media_data";
	public final static String PREF_SEARCH_PERFORMED = "search_performed";
	public final static String PREF_TAGGING_PERFORMED = "tagging_performed";
	public final static String PREF_LAST_NAG_SCREEN_DISPLAY = "last_nag_screen_display";
	// /////// end shared preference names/////////////////
	public final static String CONTENT_PROVIDER_AUTHORITY = "com.ta.voicetag.db.VoiceTagDBContentProvider";

	public final static int MIN_TAG_COUNT = 3;
	public final static String CAMERA_TYPE = "camera";
	public final static String SD_CARD_KEY_DIR = ".VoiceTagSDCardKey/";

	/**
	 * This has the same text that ThumbnailLoader hard-codes after the external storage path when
	 * it builds its cache folder.
	 */
	public final static String THUMB_DIR_PATH = ".VoiceTag/voiceTagThumb/";

	public final static String UNIQUE_KEY_FILE_NAME = ".voiceTagUniquekey";

	/**
	 * Unlike the paths above it, this one has a leading slash as well as a trailing one, so code
	 * that joins paths must allow for both.
	 */
	public final static String APP_DIR_PATH = "/VoiceTag/";
	public final static String EXTRA_USER_MESSAGE = "user_message";
	public final static String PREF_SDCARD_EJECTED = "sdacard_ejected";
	public final static String APP_NAME = "VoiceTag";
	public final static String PREF_MULTIPLE_TAG_ALERT = "multiple_tag_alert";

	public final static String PREF_INTRO_CAMERA = "intro_camera";
	public final static String PREF_INTRO_GALLERY = "intro_gallery";
	public final static String PREF_KEYWORD_LAST = "keyword_last";

	// //////////////Dialog and thumb sizes//////////////////
	public static int THUMB_SIZE_LARGE = 100;
	public static int THUMB_SIZE_MEDIUM = 80;
	public static int THUMB_SIZE_SMALL = 60;
	/**
	 * Dialog tiers run 110, 95 and 80, the same large, medium and small order as the thumbnail
	 * tiers above.
	 */
	public static int DIALOG_SIZE_LARGE = 110;
	public static int DIALOG_SIZE_MEDIUM = 95;
	public static int DIALOG_SIZE_SMALL = 80;
}
