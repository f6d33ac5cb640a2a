// Stand-in for the device's user dictionary provider (authority "user_dictionary"), which
// Robolectric lacks: the UserDictionary.Words table, answering the queries and inserts this app
// sends (word lookups, the whole word list, UserDictionary.Words.addWord).
package com.android.providers.userdictionary;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class UserDictionaryProvider extends ContentProvider {

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "user_dict.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE words (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, frequency INTEGER,"
						+ " locale TEXT, appid INTEGER, shortcut TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return helper.getReadableDatabase().query("words", projection, where(uri, selection), selectionArgs, null, null,
				sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Values are stored as given, with no check that a word is present, which the device
		// provider requires.
		long id = helper.getWritableDatabase().insert("words", null, values);
		return id < 0 ? null : ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete("words", where(uri, selection), selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update("words", values, where(uri, selection), selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/** words/N is the one row with _id N. */
	private static String where(Uri uri, String selection) {
		// Any URI ending in digits means one row; the device provider matches only words and
		// words/#.
		String last = uri.getLastPathSegment();
		return last == null || !last.matches("\\d+") ? selection
				: DatabaseUtils.concatenateWhere("_id = " + last, selection);
	}
}
