/*
 * Defines and seeds the SQLite schema for the voice-tag store through Android's SQLiteOpenHelper.
 * On first open, onCreate builds five tables (SD card keys, settings, directories, media and
 * keywords) and inserts the settings rows. When the stored schema version is below
 * DATABASE_VERSION, onUpgrade drops every table and rebuilds it, so all saved rows are lost. The
 * helper keeps a reference to its owning BaseDatabase, whose context is used to read a preference
 * while the settings rows are built.
 */
package com.ta.voicetag.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ta.voicetag.ui.VoiceTagUtils;

class DatabaseHelper extends SQLiteOpenHelper
{
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which wipes
	 * and recreates every table.
	 */
	private static final int DATABASE_VERSION = 2;
	final BaseDatabase baseDatabase;

	DatabaseHelper(BaseDatabase baseDatabase, Context context)
	{
		super(context, BaseDatabase.DATABASE_NAME, null, DATABASE_VERSION);
		this.baseDatabase = baseDatabase;
	}

	/**
	 * Only settings_id is always put, so every other column takes its default from the Settings
	 * table definition; for example, index 2 yields just settings_id=2.
	 */
	ContentValues createSettingsRow(int aIndex)
	{
		ContentValues lRowValues = new ContentValues();
		lRowValues.put("settings_id", Integer.valueOf(aIndex));

		// row 0 starts with both keyword tag locks off unless the upgrade flag is set
		if (!VoiceTagUtils.getBooleanPref(this.baseDatabase.context, "app_upgrade_status") && aIndex == 0)
		{
			lRowValues.put("gallery_lock_keyword_tagged_photos", Integer.valueOf(0));
			lRowValues.put("camera_lock_keyword_tagged_photos", Integer.valueOf(0));
		}

		return lRowValues;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// sdcard_key is UNIQUE, so inserting the same key twice fails instead of adding a second
		// row.
		db.execSQL(" Create table Sd_Card_Manager ( _id INTEGER primary key autoincrement , sdcard_key TEXT NOT NULL UNIQUE , media_date_timestamp long    ); ");
		db.execSQL(" Create table Settings ( settings_id integer primary key autoincrement , camera integer default 1 , cam_confrm_tag_camera_button integer default 1 , cam_confrm_keyword_tag_ok_btn integer default 1 , confirm_cam_keyword_tag_on_exit integer default 1 ,  cam_confrm_keyword_tag_text_nput_change integer default 1  , camera_date_tag_photos integer default 1  ,  camera_keyword_tag_photos integer default 1  ,  cam_listen_for_key_after_snap integer default 0  ,  cam_listen_for_key_mic integer default 1  ,  former_keyword_tags integer default 0  ,  camera_lock_date_tagged_photos integer default 0  ,  camera_lock_keyword_tagged_photos integer default 0  ,  mark_keyword_tagged_photos integer default 1  ,  mark_photos_without_keyword_tag integer default 1, camera_speech_options_enabled integer default 0, gallery integer default 1  ,  gallery_former_keyword_tags integer default 0  ,  gal_confrm_keyword_tag_fullscreen_view_swipe integer default 1  ,  gal_confrm_keyword_tag_ok_button integer default 1  ,  confirm_gallery_keyword_tag_on_exit integer default 1  ,  gal_confrm_keyword_tag_text_input_change integer default 1  ,  gallery_date_tag_photos integer default 1  ,  gallery_keyword_tag_photos integer default 1  ,  gal_listen_for_fullscreen_view_unlocked integer default 0  ,  gal_listen_for_keyword_tag_mic_btn integer default 1  ,  gallery_lock_date_tagged_photos integer default 0  ,  gallery_lock_keyword_tagged_photos integer default 0  ,  gallery_mark_keyword_tagged_photos integer default 1  ,  gallery_mark_photos_without_keyword_tag integer default 1 ,gallery_speech_options_enabled integer default 0 ,gallery_delete_old_tag_when_editing_tag integer default 0 ); ");
		db.execSQL(" Create table Directory ( dir_id  INTEGER primary key autoincrement , dir_path TEXT  , dir_is_visible INTEGER  , modified_dt_time LONG , sdcard_id TEXT NOT NULL  ); ");
		// media_path is UNIQUE, so a file path maps to at most one Media row; sdcard_id ties the
		// row to a card only as text, with no foreign key.
		db.execSQL(" Create table Media ( date_tag_type TEXT , date_tag_integer LONG , date_tag_ms LONG  , media_longitude REAL  , media_latitude REAL  , media_date_added LONG  , date_tag_text TEXT , media_geo_tag_loc TEXT , thumb_path TEXT , media_thumb_id TEXT , _id INTEGER   primary key autoincrement , media_id INTEGER   , media_path TEXT UNIQUE , sdcard_id TEXT NOT NULL , media_timestamp LONG , media_type TEXT , media_dir_path TEXT ); ");
		// Each keyword row points at a Media row through _id; with foreign keys enforced, deleting
		// that Media row also deletes its keywords.
		db.execSQL(" Create table keywords ( keyword_text TEXT , keyword_timestamp LONG  , keyword_id  INTEGER primary key autoincrement , keyword_former_flag  INTEGER , _id  INTEGER , FOREIGN KEY ( _id ) REFERENCES Media ( _id )  ON DELETE CASCADE ); ");
		// SQLite leaves foreign key enforcement off per connection by default, so this turns it on
		// for the connection used during creation.
		db.execSQL("PRAGMA foreign_keys=ON;");
		// one settings row for each index 0 to 3
		db.insert("Settings", null, createSettingsRow(0));
		db.insert("Settings", null, createSettingsRow(1));
		db.insert("Settings", null, createSettingsRow(2));
		db.insert("Settings", null, createSettingsRow(3));
	}

	/**
	 * This method drops all the tables and recreates them ...happens in case
	 * application is upgraded
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// The tables are dropped whatever oldVersion and newVersion are, so every upgrade resets
		// settings and tag data to what onCreate inserts.
		db.execSQL("DROP TABLE IF EXISTS Sd_Card_Manager");
		db.execSQL("DROP TABLE IF EXISTS Settings");
		db.execSQL("DROP TABLE IF EXISTS Directory");
		db.execSQL("DROP TABLE IF EXISTS Media");
		db.execSQL("DROP TABLE IF EXISTS keywords");
		// Recreating through onCreate re-seeds the four settings rows, and the app_upgrade_status
		// preference read there decides whether row 0 gets its explicit lock values.
		onCreate(db);
	}
}
