// Stand-in for the device's media provider (authority "media"), which Robolectric lacks: only the
// Images and Video tables this app queries, inserts into and deletes from, their rows made from the
// image and video files found on external storage.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class MediaProvider extends ContentProvider {

	private static final String[] TABLES = { "images", "video" };
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		// match codes: 0 images, 1 video; +2 for one row by _id
		MATCHER.addURI("media", "*/images/media", 0);
		MATCHER.addURI("media", "*/video/media", 1);
		MATCHER.addURI("media", "*/images/media/#", 2);
		MATCHER.addURI("media", "*/video/media/#", 3);
	}

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		// Any volume name matches and all volumes share this database, where the device keeps
		// internal and external volumes apart.
		helper = new SQLiteOpenHelper(getContext(), "external.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				for (String table : TABLES)
					db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
							+ " _display_name TEXT, mime_type TEXT, date_added INTEGER, datetaken INTEGER,"
							+ " orientation INTEGER DEFAULT 0, latitude REAL, longitude REAL)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Each query first scans external storage for new files; on a device the media scanner
		// adds rows instead.
		scan();
		int match = MATCHER.match(uri);
		return helper.getReadableDatabase().query(TABLES[match % 2], projection, where(uri, match, selection),
				selectionArgs, null, null, sortOrder);
	}

	/** A row for a file already in the table (e.g. found by a scan) is replaced. */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = helper.getWritableDatabase().insertWithOnConflict(TABLES[MATCHER.match(uri)], null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
		return id < 0 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int match = MATCHER.match(uri);
		return helper.getWritableDatabase().delete(TABLES[match % 2], where(uri, match, selection), selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int match = MATCHER.match(uri);
		return helper.getWritableDatabase().update(TABLES[match % 2], values, where(uri, match, selection), selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		// Every URI gets null here, where the device provider gives a content type for its image
		// and video URIs.
		return null;
	}

	private static String where(Uri uri, int match, String selection) {
		return match < 2 ? selection : DatabaseUtils.concatenateWhere("_id = " + ContentUris.parseId(uri), selection);
	}

	/** Adds a row for each image or video file on mounted external storage that has none yet. */
	private synchronized void scan() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			scan(helper.getWritableDatabase(), Environment.getExternalStorageDirectory());
	}

	private void scan(SQLiteDatabase db, File dir) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			// like the device's scanner, hidden folders and files are skipped
			if (file.getName().startsWith("."))
				continue;
			if (file.isDirectory()) {
				scan(db, file);
				continue;
			}
			String mime = mimeType(file.getName());
			if (mime == null || DatabaseUtils.longForQuery(db, "SELECT (SELECT COUNT(*) FROM images WHERE _data = ?1)"
					+ " + (SELECT COUNT(*) FROM video WHERE _data = ?1)", new String[] { file.getPath() }) > 0)
				continue;
			ContentValues values = new ContentValues();
			values.put("_data", file.getPath());
			values.put("_display_name", file.getName());
			values.put("mime_type", mime);
			values.put("date_added", file.lastModified() / 1000);
			values.put("datetaken", file.lastModified());
			if (mime.startsWith("image/"))
				readExif(file, values);
			db.insert(mime.startsWith("image/") ? "images" : "video", null, values);
		}
	}

	private static void readExif(File file, ContentValues values) {
		try {
			ExifInterface exif = new ExifInterface(file.getPath());
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				values.put("orientation", 90);
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				values.put("orientation", 180);
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				values.put("orientation", 270);
				break;
			}
			float[] latLong = new float[2];
			if (exif.getLatLong(latLong)) {
				values.put("latitude", latLong[0]);
				values.put("longitude", latLong[1]);
			}
		} catch (IOException e) {
			Log.w("MediaProvider", "no EXIF read from " + file, e);
		}
	}

	/**
	 * Only these extensions give a type, a narrower set than the device's scanner knows.
	 */
	private static String mimeType(String name) {
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
		switch (ext) {
		case "jpg":
		case "jpeg":
			return "image/jpeg";
		case "png":
		case "gif":
		case "bmp":
		case "webp":
			return "image/" + ext;
		case "mp4":
		case "webm":
			return "video/" + ext;
		case "3gp":
			return "video/3gpp";
		case "mkv":
			return "video/x-matroska";
		default:
			return null;
		}
	}
}
