/*
 * Supplies the SQLite handle that the table classes extending it work on; openWritable or
 * openReadable must run before any query, and each builds a new helper from this object and the
 * context.
 */
package com.ta.voicetag.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class BaseDatabase {
     
    public static final String DATABASE_NAME = "VoiceTagDB.db";
    private static final int databaseVersion = 2;
    protected SQLiteDatabase database;
	Context context;
    private DatabaseHelper helper;

	public BaseDatabase(final Context ctx) {
        this.context = ctx;
    }	
	
	public synchronized BaseDatabase openWritable() {
        helper = new DatabaseHelper(this, context);
        database = helper.getWritableDatabase();
        return this;
    }
	
    public synchronized BaseDatabase openReadable() {
        helper = new DatabaseHelper(this, context);
        database = helper.getReadableDatabase();
        return this;
    }

    public void closeDatabase() {
        // helper is null before an open and after a close, so calling close twice throws.
        helper.close();
        database.close();
        helper = null;
     }

}
