/*
 * Keeps keyword tags for media items in the keywords table; each row is tied to a media _id and
 * carries a former flag of 1 or 0. insertKeyword and updateKeyword first pass the text to
 * ViewFactoryUtils.addUserDictionaryWords, then write a row built by buildKeywordValues. Rows
 * marked former through updateFormerFlagByMediaId can later be removed together by
 * deleteFormerKeywords. Methods that touch the table use the inherited database handle, so it must
 * be opened first.
 */
package com.ta.voicetag.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.ta.voicetag.ui.ViewFactoryUtils;
import com.ta.voicetag.ui.VoiceTagUtils;

public class KeywordTable extends BaseDatabase {

	protected static final String tableName = "keywords";

	public static final String keywordTextColumn = "keyword_text";
	public static final String keywordTimestampColumn = "keyword_timestamp";
	public static final String keywordFormerFlagColumn = "keyword_former_flag";
	public static final int formerFlagTrue = 1;
    public static final int formerFlagFalse = 0;

	/**
	 * The cascade from Media rows to their keywords only runs when SQLite foreign key support is
	 * switched on for the connection.
	 */
	public static final String createTableSql =
			" Create table keywords ("
					+" keyword_text TEXT ,"
					+" keyword_timestamp LONG  ," 
					+" keyword_id  INTEGER primary key autoincrement ,"
					+" keyword_former_flag  INTEGER ,"
					+" _id  INTEGER ," 
					+ " FOREIGN KEY ( _id ) REFERENCES Media ( _id ) "
					+ " ON DELETE CASCADE"
					+ " ); ";
	private Context context;

	public KeywordTable(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Sets the flag on all keywords of one media item and returns how many rows changed.
	 */
	public int updateFormerFlagByMediaId(int _id, int formerFlag) {
		ContentValues values = new ContentValues();
		values.put(keywordFormerFlagColumn, formerFlag);
		return database.update(tableName, values, "_id= ?", new String[]{ String.valueOf(_id)});
	}

	public ContentValues buildKeywordValues(final String keywordText, final long keywordTimestamp, final int mediaId, final int formerFlag) {
		ContentValues values = new ContentValues();
		values.put(keywordTextColumn, keywordText);
		values.put(keywordTimestampColumn, keywordTimestamp);
		values.put(BaseColumns._ID,  mediaId);
		values.put(keywordFormerFlagColumn, formerFlag);
		return values;
	}

	/**
	 * Returns one row, and its keyword_id is null when the table is empty.
	 */
	public Cursor queryMaxKeywordId() {
		return database.rawQuery("SELECT MAX( keyword_id ) AS keyword_id from keywords", null);
	}

	/**
	 * Ordering by the autoincrement keyword_id lists the item's keywords oldest insert first.
	 */
	public Cursor queryByMediaId(int mediaId) {
		return database.query(tableName,  null, "_id = ? ", new String[]{String.valueOf(mediaId)}, null, null, "keyword_id"); 	   
	}

	/**
	 * Rewrites every column of the row found by oldKeywordId, including its media id and flag, not
	 * just the text.
	 */
	public void updateKeyword(String text, long ts, int mediaId, int oldKeywordId, int isFormer) {
		ViewFactoryUtils.addUserDictionaryWords(context, text);
		database.update(tableName, buildKeywordValues(text, ts, mediaId, isFormer), "keyword_id= ?", new String[]{String.valueOf(oldKeywordId)});
	}

	public boolean deleteByKeywordId(long keywordId) {
		final int rowsDeleted = database.delete(tableName,  "keyword_id = "   + keywordId,  null);
		return rowsDeleted > 0;
	}

	public void insertKeyword(String newKeywordText, long currentTimeInMilis, int mediaId, int isFormerKeyword) {
		ViewFactoryUtils.addUserDictionaryWords(context, newKeywordText);
		database.insert(tableName, null, buildKeywordValues(newKeywordText, currentTimeInMilis, mediaId, isFormerKeyword));
	}	

	public boolean deleteFormerKeywords() {
		final int rowsDeleted = database.delete(tableName,  "keyword_former_flag= ?",  new String[]{ String.valueOf(formerFlagTrue) });
		return rowsDeleted > 0;
	}  
	public boolean deleteByMediaId(long mediaId) {
		final int rowsDeleted = database.delete(tableName,  "_id = "   + mediaId,  null);
		return rowsDeleted > 0;
	}

	public Cursor queryAllKeywords() {
		return database.query(tableName, null, null, null, null, null, null);
	}

	public Cursor queryExcludingLastKeyword() {
		String lastKeyword = VoiceTagUtils.getStringPref(context, "keyword_last");
		// With no stored last keyword every row is returned; otherwise rows whose text equals it
		// are left out.
		if (TextUtils.isEmpty(lastKeyword))
			return database.query(tableName, null, null, null, null, null, null); 
		else
			return database.query(tableName, null, keywordTextColumn + " <>  ? ", new String[]{lastKeyword}, null, null, null); 
	}

	public boolean deleteAllKeywords() {
		final int rowsDeleted = database.delete(tableName, null, null);
		return rowsDeleted > 0;
	}
	/**
	 * GROUP BY keeps one row per distinct text; these come in reverse alphabetical order of text,
	 * at most 10 of them.
	 */
	public Cursor queryTopRecentKeywords() {
		return database.rawQuery("SELECT *"
				+ " FROM " + tableName            
				+ " GROUP BY " + keywordTextColumn
				+ " ORDER BY " + keywordTextColumn + " DESC"
				+ " LIMIT 10 ", null);
	}

}
