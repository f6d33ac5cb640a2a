/*
 * Keeps camera and gallery tagging options as integer flags in the Settings table, whose rows are
 * addressed by settings_id. Columns come in a camera block from camera to
 * camera_speech_options_enabled, then a gallery block from gallery to the end. The copy and reset
 * methods split a row at that boundary by walking column names in schema order. They write into
 * row 0 from row 1 (camera part), row 2 (gallery part) or row 3, and the reset methods first save
 * the first stored row into row 1 or 2. readSettingsRecord maps the first stored row onto a
 * FlagSet by column index, and methods touching the table need the inherited handle opened first.
 */
package com.ta.voicetag.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ta.model.FlagSet;

public class SettingsTable extends BaseDatabase {

	protected static final String tableName = "Settings"; 

	public static final String idColumn = "settings_id";
	public static final String cameraColumn = "camera";
	public static final String galleryColumn = "gallery";
	public static final String cameraKeywordTagPhotos = "camera_keyword_tag_photos";
	public static final String cameraDateTagPhotos = "camera_date_tag_photos";
	public static final String galleryKeywordTagPhotos = "gallery_keyword_tag_photos";
	public static final String galleryDateTagPhotos = "gallery_date_tag_photos";
	public static final String cameraLockDateTaggedPhotos = "camera_lock_date_tagged_photos";
	public static final String cameraLockKeywordTaggedPhotos = "camera_lock_keyword_tagged_photos";
	public static final String galleryLockDateTaggedPhotos = "gallery_lock_date_tagged_photos";
	public static final String galleryLockKeywordTaggedPhotos = "gallery_lock_keyword_tagged_photos";
	public static final String cameraListenForKeyMic = "cam_listen_for_key_mic";
	public static final String galleryListenForKeywordTagMicBtn = "gal_listen_for_keyword_tag_mic_btn";
	public static final String cameraListenForKeyAfterSnap = "cam_listen_for_key_after_snap";
	public static final String cameraConfrmKeywordTagOkBtn = "cam_confrm_keyword_tag_ok_btn";
	public static final String galleryConfrmKeywordTagOkButton = "gal_confrm_keyword_tag_ok_button";
	public static final String cameraConfrmKeywordTagTextInputChange = "cam_confrm_keyword_tag_text_nput_change";
	public static final String galleryConfrmKeywordTagTextInputChange = "gal_confrm_keyword_tag_text_input_change";
	public static final String cameraConfrmTagCameraButton = "cam_confrm_tag_camera_button";
	public static final String galleryListenForFullscreenViewUnlocked = "gal_listen_for_fullscreen_view_unlocked";
	public static final String galleryConfrmKeywordTagFullscreenViewSwipe = "gal_confrm_keyword_tag_fullscreen_view_swipe";
	public static final String confirmCamKeywordTagOnExit = "confirm_cam_keyword_tag_on_exit";
	public static final String confirmGalleryKeywordTagOnExit = "confirm_gallery_keyword_tag_on_exit";
	public static final String markKeywordTaggedPhotos = "mark_keyword_tagged_photos";
	public static final String galleryMarkKeywordTaggedPhotos = "gallery_mark_keyword_tagged_photos";
	public static final String cameraMarkPhotosWithoutKeywordTag = "mark_photos_without_keyword_tag";
	public static final String galleryMarkPhotosWithoutKeywordTag = "gallery_mark_photos_without_keyword_tag";
	public static final String formerKeywordTags = "former_keyword_tags";
	public static final String galleryFormerKeywordTags = "gallery_former_keyword_tags";
	public static final String cameraSpeechOptionsEnabled = "camera_speech_options_enabled";
	public static final String gallerySpeechOptionsEnabled = "gallery_speech_options_enabled";
	public static final String galleryDeleteOldTagWhenEditingTag = "gallery_delete_old_tag_when_editing_tag";

	/**
	 * The order of these columns is relied on. readSettingsRecord reads them by index 1 to 31, and
	 * the copy and reset loops stop at gallery or camera_speech_options_enabled, so a new or moved
	 * column changes what those methods copy.
	 */
	public static final String createTableSql =
			" Create table Settings (" 
					+" settings_id integer primary key autoincrement ,"
					+" camera integer default 1 ,"
					+" cam_confrm_tag_camera_button integer default 1 ,"
					+" cam_confrm_keyword_tag_ok_btn integer default 1 ,"
					+" confirm_cam_keyword_tag_on_exit integer default 1 , " 
					+" cam_confrm_keyword_tag_text_nput_change integer default 1  ,"
					+" camera_date_tag_photos integer default 1  ," 
					+"  camera_keyword_tag_photos integer default 1  ,"
					+"  cam_listen_for_key_after_snap integer default 0  ,"
					+"  cam_listen_for_key_mic integer default 1  ,"
					+"  former_keyword_tags integer default 0  ,"
					+"  camera_lock_date_tagged_photos integer default 0  ,"
					+"  camera_lock_keyword_tagged_photos integer default 0  ,"
					+"  mark_keyword_tagged_photos integer default 1  ,"
					+"  mark_photos_without_keyword_tag integer default 1,"
					+" camera_speech_options_enabled integer default 0,"
					+" gallery integer default 1  ," 
					+"  gallery_former_keyword_tags integer default 0  ,"
					+"  gal_confrm_keyword_tag_fullscreen_view_swipe integer default 1  ,"
					+"  gal_confrm_keyword_tag_ok_button integer default 1  ," 
					+"  confirm_gallery_keyword_tag_on_exit integer default 1  ," 
					+"  gal_confrm_keyword_tag_text_input_change integer default 1  ,"  
					+"  gallery_date_tag_photos integer default 1  ," 
					+"  gallery_keyword_tag_photos integer default 1  ,"
					+"  gal_listen_for_fullscreen_view_unlocked integer default 0  ," 
					+"  gal_listen_for_keyword_tag_mic_btn integer default 1  ," 
					+"  gallery_lock_date_tagged_photos integer default 0  ,"
					+"  gallery_lock_keyword_tagged_photos integer default 0  ,"
					+"  gallery_mark_keyword_tagged_photos integer default 1  ,"
					+"  gallery_mark_photos_without_keyword_tag integer default 1 ,"
					+"gallery_speech_options_enabled integer default 0 ,"
					+"gallery_delete_old_tag_when_editing_tag integer default 0 "
					+ "); ";

	private Context context;

	public SettingsTable(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Returns the new settings_id, or -1 on failure; columns missing from values take the schema
	 * defaults.
	 */
	public long insertSettings(ContentValues values) {
		return database.insert(tableName, null, values);
	}

	/**
	 * Holds all 15 camera columns, each with the same value as its schema default.
	 */
	public ContentValues buildCameraDefaults() {
		ContentValues values = new ContentValues();

		values.put(SettingsTable.cameraColumn, 1);

		values.put(SettingsTable.cameraConfrmTagCameraButton, 1);
		values.put(SettingsTable.cameraConfrmKeywordTagOkBtn, 1);
		values.put(SettingsTable.confirmCamKeywordTagOnExit, 1);	

		values.put(SettingsTable.cameraConfrmKeywordTagTextInputChange, 1);

		values.put(SettingsTable.cameraDateTagPhotos, 1);
		values.put(SettingsTable.cameraKeywordTagPhotos, 1);
		values.put(SettingsTable.cameraListenForKeyAfterSnap, 0);
		values.put(SettingsTable.cameraListenForKeyMic, 1);
		values.put(SettingsTable.formerKeywordTags, 0);

		values.put(SettingsTable.cameraLockDateTaggedPhotos, 0);
		values.put(SettingsTable.cameraLockKeywordTaggedPhotos, 0);
		values.put(SettingsTable.markKeywordTaggedPhotos, 1);	

		values.put(SettingsTable.cameraMarkPhotosWithoutKeywordTag, 1);

		values.put(SettingsTable.cameraSpeechOptionsEnabled, 0);

		return values;
	}

	/**
	 * Holds all 16 gallery columns, each with the same value as its schema default;
	 * resetGallerySettings writes this set into row 0.
	 */
	public ContentValues buildGalleryDefaults() {
		ContentValues values = new ContentValues();
		values.put(SettingsTable.galleryColumn, 1);

		values.put(SettingsTable.galleryFormerKeywordTags, 0);

		values.put(SettingsTable.galleryConfrmKeywordTagFullscreenViewSwipe, 1);
		values.put(SettingsTable.galleryConfrmKeywordTagOkButton, 1);
		values.put(SettingsTable.confirmGalleryKeywordTagOnExit, 1);	
		values.put(SettingsTable.galleryConfrmKeywordTagTextInputChange, 1);	

		values.put(SettingsTable.galleryDateTagPhotos, 1);
		values.put(SettingsTable.galleryKeywordTagPhotos, 1);
		values.put(SettingsTable.galleryListenForFullscreenViewUnlocked, 0);              
		values.put(SettingsTable.galleryListenForKeywordTagMicBtn, 1);
		values.put(SettingsTable.galleryLockDateTaggedPhotos, 0);
		values.put(SettingsTable.galleryLockKeywordTaggedPhotos, 0);
		values.put(SettingsTable.galleryMarkKeywordTaggedPhotos, 1);

		values.put(SettingsTable.galleryMarkPhotosWithoutKeywordTag, 1);

		values.put(SettingsTable.gallerySpeechOptionsEnabled, 0);
		
		values.put(SettingsTable.galleryDeleteOldTagWhenEditingTag, 0);

		return values;
	}

	/**
	 * Puts value into one column of the row whose settings_id equals settingsKey; returns how many
	 * rows changed, 0 when no row has that id.
	 */
	public int updateSetting(String columnNameToUpdate, String settingsKey, String value) { 
		ContentValues values = new ContentValues();
		values.put(columnNameToUpdate, value);
		return database.update(tableName, values, "settings_id = ? ", new String[]{settingsKey});
	}

	/**
	 * Sets the named column to value in rows 0, 1 and 2 through three separate statements; a
	 * missing row is skipped, and row 3 keeps its value.
	 */
	public void updateSettingInAllRows(String columnNameToUpdate,String value) {
		ContentValues values = new ContentValues();
		values.put(columnNameToUpdate, value);

		String row0;
		row0 = ("update Settings set "
				+ columnNameToUpdate + " = ?"
				+ " where "
				+ SettingsTable.idColumn
				+ " = 0 ");
		// Each statement matches at most one row, since settings_id is the primary key.
		database.execSQL(row0, new Object[]{value});

		String row1;
		row1 = ("update Settings set "
				+ columnNameToUpdate + " = ?"
				+ " where "
				+ SettingsTable.idColumn
				+ " = 1 ");
		database.execSQL(row1, new Object[]{value});

		String row2;
		row2 = ("update Settings set "
				+ columnNameToUpdate + " = ?"
				+ " where "
				+ SettingsTable.idColumn
				+ " = 2 ");
		database.execSQL(row2, new Object[]{value});
	}

	public boolean deleteById(long settingsId) {
		final int rowsDeleted = database.delete(tableName, "settings_id="+ settingsId, null);
		return rowsDeleted > 0;
	}

	/**
	 * Copies every column except settings_id, each read as an int, into row 1; when the table is
	 * empty the cursor has no row and getInt throws.
	 */
	public void copyRowToRowOne() {
		Cursor cur = database.query(tableName, null, null, null, null, null, null);
		// With no ORDER BY, the first row is whichever one SQLite returns first, which need not be
		// row 0.
		cur.moveToFirst();
		String[] allColumnNames = cur.getColumnNames();
		ContentValues values = new ContentValues();
		for (int i=0; i<allColumnNames.length; i++) {
			if(!allColumnNames[i].equalsIgnoreCase("settings_id"))
				values.put(allColumnNames[i], cur.getInt(cur.getColumnIndexOrThrow(allColumnNames[i])));
		}
		cur.close();

		// If row 1 is absent the update changes nothing.
		database.update(tableName, values, "settings_id = ?", new String[]{"1"});
	}

	/**
	 * Does the same copy as copyRowToRowOne, but into row 2; resetGallerySettings runs it before
	 * writing row 0.
	 */
	public void copyRowToRowTwo() {
		Cursor cur = database.query(tableName, null, null, null, null, null, null);
		cur.moveToFirst();
		String[] allColumnNames = cur.getColumnNames();
		ContentValues values = new ContentValues();
		for (int i=0; i<allColumnNames.length; i++) {
			if(!allColumnNames[i].equalsIgnoreCase("settings_id"))
				values.put(allColumnNames[i], cur.getInt(cur.getColumnIndexOrThrow(allColumnNames[i])));
		}
		cur.close();

		database.update(tableName, values, "settings_id = ?", new String[]{"2"});
	}

	/**
	 * Copies row 1's camera block into row 0 and leaves row 0's gallery values as they are;
	 * without a row 1 nothing is written.
	 */
	public void copyCameraPartToRowZero() {		
		Cursor cur = database.query(tableName, null, "settings_id = ?", new String[]{"1"}, null, null, null);
		String[] allColumnNames = cur.getColumnNames();
		ContentValues values = new ContentValues();
		if (cur.moveToFirst()) {
			for (int i = 0; i < allColumnNames.length; i++) {
				if (!allColumnNames[i].equalsIgnoreCase("settings_id")) {
					// gallery is the first column after the camera block in schema order, so
					// breaking here copies exactly columns 1 to 15.
					if (allColumnNames[i].equalsIgnoreCase(SettingsTable.galleryColumn)){
						break;
					} else
						values.put(allColumnNames[i], cur.getInt(cur.getColumnIndexOrThrow(allColumnNames[i])));
				}
			}
			database.update(tableName, values, "settings_id = ?", new String[]{"0"});
		}
		cur.close();
	}

	/**
	 * Copies row 2's gallery block into row 0 and leaves row 0's camera values as they are;
	 * without a row 2 nothing is written.
	 */
	public void copyGalleryPartToRowZero() {		
		Cursor cur = database.query(tableName, null, "settings_id = ?", new String[]{"2"}, null, null, null);
		String[] allColumnNames = cur.getColumnNames();
		ContentValues values = new ContentValues();
		if (cur.moveToFirst()) {
			// Walking backward from the last column reaches the gallery block first.
			// camera_speech_options_enabled is the last camera column, so the break leaves exactly
			// columns 31 down to 16 copied.
			for (int i = allColumnNames.length - 1 ; i >= 0; i--) {
				if (!allColumnNames[i].equalsIgnoreCase("settings_id")) {
					if (allColumnNames[i].equalsIgnoreCase(SettingsTable.cameraSpeechOptionsEnabled)){
						break;
					} else
						values.put(allColumnNames[i], cur.getInt(cur.getColumnIndexOrThrow(allColumnNames[i])));
				}
			}
			database.update(tableName, values, "settings_id = ?", new String[]{"0"});
		}
		cur.close();
	}

	/**
	 * Saves the first stored row into row 1, then writes camera values into row 0, but only when a
	 * row 3 exists.
	 */
	public void resetCameraSettings() {
		copyRowToRowOne();

		Cursor cur = database.query(tableName, null, "settings_id = ?", new String[]{"3"}, null, null, null);
		String[] allColumnNames = cur.getColumnNames();
		// The loop below puts row 3's values for the same 15 camera columns these defaults cover,
		// so with row 3 present every default is replaced. For example, if row 3 holds
		// cam_listen_for_key_mic 0, row 0 gets 0 rather than the default 1.
		ContentValues values = buildCameraDefaults();
		if (cur.moveToFirst()) {
			for (int i = 0; i < allColumnNames.length; i++) {
				if (!allColumnNames[i].equalsIgnoreCase("settings_id")) {
					if (allColumnNames[i].equalsIgnoreCase(SettingsTable.galleryColumn)){
						break;
					} else
						values.put(allColumnNames[i], cur.getInt(cur.getColumnIndexOrThrow(allColumnNames[i])));
				}
			}
			// Only camera columns are written, so row 0's gallery columns are kept.
			database.update(tableName, values, "settings_id = ?", new String[]{"0"});
		}
		cur.close();
	}

	/**
	 * Saves the first stored row into row 2, then writes the gallery defaults into row 0's 16
	 * gallery columns, but only when a row 3 exists; row 0's camera columns are untouched.
	 */
	public void resetGallerySettings() {
		copyRowToRowTwo();

		Cursor cur = database.query(tableName, null, "settings_id = ?", new String[]{"3"}, null, null, null);
		String[] allColumnNames = cur.getColumnNames();
		ContentValues values = buildGalleryDefaults();
		if (cur.moveToFirst()) {
			// Walks the gallery columns without copying them; only the gallery defaults are written.
			for (int i = allColumnNames.length - 1 ; i >= 0 ; i--) {
				if (!allColumnNames[i].equalsIgnoreCase("settings_id")) {
					if (allColumnNames[i].equalsIgnoreCase(SettingsTable.cameraSpeechOptionsEnabled)){
						break;
					}
				}
			}
			// Row 0 gets the defaults alone; for example, a
			// gallery_delete_old_tag_when_editing_tag of 1 becomes 0.
			database.update(tableName, values, "settings_id = ?", new String[]{"0"});
		}
		cur.close();
	}

	public boolean deleteAllSettings() {
		final int rowsDeleted = database.delete(tableName, null, null);
		return rowsDeleted > 0;
	}

	/**
	 * Returns null when the table has no rows. Otherwise each FlagSet setter receives, as a
	 * string, one column of the first row from an unordered query.
	 */
	public FlagSet readSettingsRecord() { 
		String buffer = "";	
		FlagSet flagSet = null;
		Cursor cursor = database.query(SettingsTable.tableName, null, null, null, null, null, null); 
        if (cursor != null) {
            if (cursor.moveToFirst()) {   	
    			for (int i = 0 ; i <= 31 ; i++) { 
    				buffer += cursor.getColumnName(i) +"->"+cursor.getString(i);
    			}
    			
                // Column indices follow the order of the Settings create statement.
                flagSet = new FlagSet();
    			// Index 0 is settings_id, 1 is camera, 16 is gallery and 31 is
    			// gallery_delete_old_tag_when_editing_tag.
    			flagSet.setCamera(cursor.getString(1));
    			flagSet.setCamConfirmTagCameraButton(cursor.getString(2));
    			flagSet.setCamConfirmKeywordTagOkBtn(cursor.getString(3));
    			flagSet.setConfirmCamKeywordTagOnExit(cursor.getString(4));
    			flagSet.setCamConfirmKeywordTagTextInputChange(cursor.getString(5));
    			flagSet.setCameraDateTagPhotos(cursor.getString(6));
    			flagSet.setCameraKeywordTagPhotos(cursor.getString(7));
    			flagSet.setCamListenForKeyAfterSnap(cursor.getString(8));
    			flagSet.setCamListenForKeyMic(cursor.getString(9));	
    			flagSet.setFormerKeywordTags(cursor.getString(10));

    			flagSet.setCameraLockDateTaggedPhotos(cursor.getString(11));
    			flagSet.setCameraLockKeywordTaggedPhotos(cursor.getString(12));
    			flagSet.setMarkKeywordTaggedPhotos(cursor.getString(13));
    			flagSet.setMarkPhotosWithoutKeywordTag(cursor.getString(14));
    			flagSet.setCameraSpeechOptionsEnabled(cursor.getString(15));

    			flagSet.setGallery(cursor.getString(16));
    			flagSet.setGalleryFormerKeywordTags(cursor.getString(17));
    			flagSet.setGalConfirmKeywordTagFullscreenViewSwipe(cursor.getString(18));
    			flagSet.setGalConfirmKeywordTagOkButton(cursor.getString(19));
    			flagSet.setConfirmGalleryKeywordTagOnExit(cursor.getString(20));
    			flagSet.setGalConfirmKeywordTagTextInputChange(cursor.getString(21));
    			flagSet.setGalleryDateTagPhotos(cursor.getString(22));
    			flagSet.setGalleryKeywordTagPhotos(cursor.getString(23));
    			flagSet.setGalListenForFullscreenViewUnlocked(cursor.getString(24));
    			flagSet.setGalListenForKeywordTagMicBtn(cursor.getString(25));
    			flagSet.setGalleryLockDateTaggedPhotos(cursor.getString(26));
    			flagSet.setGalleryLockKeywordTaggedPhotos(cursor.getString(27));
    			flagSet.setGalleryMarkKeywordTaggedPhotos(cursor.getString(28));
    			flagSet.setGalleryMarkPhotosWithoutKeywordTag(cursor.getString(29));

    			flagSet.setGallerySpeechOptionsEnabled(cursor.getString(30));
    			flagSet.setGalleryDeleteOldTagWhenEditingTag(cursor.getString(31));
            }
        }
		cursor.close();
		return flagSet;
		
	}

	/**
	 * With no where clause, both keyword-lock flags are cleared in every row. The date-lock flags
	 * are not touched, and the result is the number of rows changed.
	 */
	public int resetLockedPhotos() {
			ContentValues values = new ContentValues();
			values.put(SettingsTable.cameraLockKeywordTaggedPhotos, 0);
			values.put(SettingsTable.galleryLockKeywordTaggedPhotos, 0);
			return database.update(SettingsTable.tableName, values, null, null);		
	}

}
