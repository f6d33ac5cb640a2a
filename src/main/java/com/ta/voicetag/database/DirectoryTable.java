/*
 * Reads and writes the Directory table, where each row pairs a directory path on one sd card with
 * a visibility flag. Methods that touch the table use the inherited database handle, so an open
 * call must come first. buildDirectoryValues prepares a row for insertDirectory. The lookup and
 * the visibility update match path and sd card id together, while deleteByPath matches the path
 * alone and so removes that path on every card.
 */
package com.ta.voicetag.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class DirectoryTable extends BaseDatabase {

	protected static final String tableName = "Directory"; 
	
    public static final String dirIdColumn = "dir_id";
    public static final String sdcardIdColumn = "sdcard_id";
    public static final String dirPathColumn = "dir_path";
    public static final String mediaDirPathColumn = "media_dir_path";
    public static final String dirIsVisibleColumn = "dir_is_visible";
    public static final String modifiedDtTimeColumn = "modified_dt_time";
    
    /**
     * sdcard_id is NOT NULL, so a row whose values lack it, or hold null there, is rejected.
     */
    public static final String createTableSql =
	    " Create table Directory ("
	            +" dir_id  INTEGER primary key autoincrement ,"
	            +" dir_path TEXT  ," 
	            +" dir_is_visible INTEGER  ,"
	            +" modified_dt_time LONG ," 
	            +" sdcard_id TEXT NOT NULL " 
	     + " ); ";
  private Context context;

    public DirectoryTable(Context context) {
		super(context);
		this.context = context;	
	}	
    
    /**
     * Returns the new dir_id, or -1 when SQLite rejects the row.
     */
    public long insertDirectory(ContentValues values) {
        return database.insert(tableName, null, values);
    }

    public ContentValues buildDirectoryValues(String dirPath, int dirIsVisible, String sdcardId) {
        ContentValues values = new ContentValues();
        values.put(dirPathColumn, dirPath);
        values.put(dirIsVisibleColumn, dirIsVisible);
        values.put(sdcardIdColumn, sdcardId);
        return values;
    }
    
    public Cursor queryAllDirectories() {
        return database.query(tableName, null, null, null, null, null, null);
    }
    
    public Cursor queryByPathAndSdcard(String dirPath, String sdcardKey) {
        return database.query(tableName, null, dirPathColumn + "= ? AND " + sdcardIdColumn + " = ? ", new String[] { dirPath, sdcardKey }, null, null, null);
    }
    
    public boolean deleteByPath(String dirPath) {
        final int rowsDeleted = database.delete(tableName, dirPathColumn + "= ?", new String[] { dirPath });
        return rowsDeleted > 0;
    }
    
    public boolean deleteAllDirectories() {
        final int rowsDeleted = database.delete(tableName, null, null);
        return rowsDeleted > 0;
    }

	/**
	 * Returns how many rows changed; 0 means no row has that path on that card.
	 */
	public int updateDirectoryVisibility(String dirPath, int isVisible, String sdcardKey) {
		  ContentValues values = new ContentValues();
		  values.put(dirIsVisibleColumn, isVisible);
		return database.update(tableName, values, dirPathColumn+" = ? AND "+sdcardIdColumn+" = ? ", new String[]{dirPath, sdcardKey});
	}

}
