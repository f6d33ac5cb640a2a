/*
 * Tracks sd cards in the Sd_Card_Manager table, one row per unique card key with a media
 * timestamp. Methods that touch the table use the inherited database handle, so it must be opened
 * first. buildSdCardValues prepares a row for insertSdCard, lookups go by card key, and timestamp
 * updates go by row _id.
 */
package com.ta.voicetag.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class SdCardTable extends BaseDatabase {

	protected static final String tableName = "Sd_Card_Manager"; 
	
    public static final String idColumn = "_id";
    public static final String sdcardKeyColumn = "sdcard_key";
    public static final String mediaDateTimestampColumn = "media_date_timestamp";
    
    /**
     * The UNIQUE key makes a second insert of the same card fail, so insertSdCard then returns -1.
     */
    public static final String createTableSql =
	    " Create table Sd_Card_Manager ("
	            +" _id INTEGER primary key autoincrement ,"
	            +" sdcard_key TEXT NOT NULL UNIQUE ," 
	            +" media_date_timestamp long   " 
	     + " ); ";
  private Context context;

    public SdCardTable(Context context) {
		super(context);
		this.context = context;	
	}	
    
	/**
	 * Writes latestTimestamp into the column the caller names, for the row whose _id equals
	 * sdCardId; that argument is the row id as text, not the card key. Returns how many rows
	 * changed.
	 */
	public int updateSdCardTimestamp(String newTimestampColumn, String sdCardId, long latestTimestamp) {
		ContentValues values = new ContentValues();
		values.put(newTimestampColumn, latestTimestamp);
		return database.update(tableName, values, "_id = ?", new String[]{sdCardId});
	}

    public long insertSdCard(ContentValues initialValues) {
        return database.insert(tableName, null, initialValues);
    }

    public ContentValues buildSdCardValues(String sdCardKey, long recentTimestamp) {
        ContentValues values = new ContentValues();
        values.put(sdcardKeyColumn, sdCardKey);
        values.put(mediaDateTimestampColumn, recentTimestamp);
        return values;
    }
    
    public Cursor queryAllSdCards() {
        return database.query(tableName, null, null, null, null, null, null);
    }
    
    public Cursor queryBySdcardKey(String sdcardKey) {
        return database.query(tableName, null, sdcardKeyColumn+" = ? ", new String[]{sdcardKey}, null, null, null);
    }
        
    public boolean deleteBySdcardKey(int sdcardKey) {
        final int rowsDeleted = database.delete(tableName, "sdcard_key=" + sdcardKey, null);
        return rowsDeleted > 0;
    }
    
    public boolean deleteAllSdCards() {
        final int rowsDeleted = database.delete(tableName, null, null);
        return rowsDeleted > 0;
    }

	
}
