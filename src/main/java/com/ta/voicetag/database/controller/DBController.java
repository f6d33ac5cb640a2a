/*
 * Coordinates tag writes between the UI and three table wrappers. Each public batch method opens
 * the table it needs, walks an array of MediaItem objects, writes each item's date or keyword tag
 * (or deletes its file and rows), closes the table and then notifies the TagDataListener. The
 * listener must also be a Context, and an Activity for word-limited appends, because it is cast to
 * those types. Keyword saves choose insert or update from the tag's keyword id. The in-memory
 * MediaItem and KeywordTag objects are changed in place, so callers see the new values.
 */
package com.ta.voicetag.database.controller;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.ta.model.MediaItem;
import com.ta.model.KeywordTag;
import com.ta.voicetag.cache.SpokenDateLexicon;
import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.database.DirectoryTable;
import com.ta.voicetag.database.KeywordTable;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.ui.AppUtils;
import com.ta.voicetag.ui.VoiceTagUtils;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Writes the date and keyword tags of media items, and deletes media, through the keyword,
 * directory and media tables.
 */
public class DBController
{
	private KeywordTable keywordTable;
	private DirectoryTable directoryTable;
	private MediaDatabase mediaDatabase;

	private static final String TAG = "DBController";

	/**
	 * Receives completion events and also serves as the Context for all three table wrappers.
	 */
	private TagDataListener callback;

	public DBController(TagDataListener dataListener)
	{
		this.callback = dataListener;
		this.initTables();
	}

	/**
	 * Writes the item's four date-tag fields to its Media row, matched by media id; the media
	 * database must already be open, which each batch caller arranges.
	 */
	private void saveDateTag(MediaItem mediaItem)
	{
		String mediaId = String.valueOf(mediaItem.getMediaId());
		ContentValues dateTagValues = mediaDatabase.buildDateValues(mediaItem.getDateTagMode(), mediaItem.getDateTagDay(),
				mediaItem.getDateTagTime(), mediaItem.getDateTagText());

		mediaDatabase.updateById(dateTagValues, mediaId);
	}

	/**
	 * The new keyword_id is read back as the table's current maximum, which is right only if no
	 * other insert lands in between; on an empty result the keyword id stays unchanged.
	 */
	private void insertNewTag(KeywordTag keywordTag, int mediaId)
	{
		keywordTag.setKeywordText(keywordTag.getKeywordText());
		keywordTag.setTimestamp(System.currentTimeMillis());

		keywordTable.insertKeyword(keywordTag.getKeywordText(), keywordTag.getTimestamp(), mediaId, 0);

		// Reading back the id puts the new row's keyword_id on the in-memory tag, so a later save
		// of the same tag updates that row instead of inserting another.
		Cursor cursor = keywordTable.queryMaxKeywordId();

		if (cursor.moveToFirst())
		{
			keywordTag
					.setKeywordId(cursor.getInt(cursor.getColumnIndexOrThrow("keyword_id")));
		}
		cursor.close();
	}

	/**
	 * Stamps the tag with the current time before rewriting the row matched by its keyword id.
	 */
	private void updateTag(KeywordTag keywordTag, int mediaId)
	{
		keywordTag.setKeywordText(keywordTag.getKeywordText());
		keywordTag.setTimestamp(System.currentTimeMillis());

		keywordTable.updateKeyword(keywordTag.getKeywordText(), keywordTag.getTimestamp(), mediaId,
				keywordTag.getKeywordId(), 0);

	}

	/**
	 * The listener is cast to Context here, so a listener that is not a Context makes the
	 * constructor throw ClassCastException.
	 */
	private void initTables()
	{
		keywordTable = new KeywordTable((Context) callback);
		mediaDatabase = new MediaDatabase((Context) callback);
		directoryTable = new DirectoryTable((Context) callback);
	}

	public void openKeywordTable()
	{
		keywordTable.openWritable();
	}

	/**
	 * A keyword id of 0 (a media row without keyword) or -1 (a new or cleared tag) means
	 * no keyword row exists yet, so a new one is inserted; any other value is used as the
	 * keyword_id to update.
	 */
	void saveTag(KeywordTag keywordTag, int index)
	{
		if (keywordTag.getKeywordId() > 0)
			updateTag(keywordTag, index);
		else
			insertNewTag(keywordTag, index);
	}

	/**
	 * Gives every item the same date tag derived from date: the day number, spoken text and raw
	 * time all come from that one value, so three photos tagged together get identical date
	 * fields. If the day-number conversion throws, the day stays 0 while the time and text are
	 * still saved.
	 */
	public void saveNewItemsAtTime(DateTagMode dateTagMode, long date, Object[] mediaItems)
	{
		openMediaDatabase();

		for (int i = 0; i < mediaItems.length; i++)
		{
			long dayNumberValue = 0;
			try
			{
				dayNumberValue = VoiceTagUtils.toDayNumber(date);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			String spokenDate = SpokenDateLexicon.getInstance().formatSpokenDate(date);

			((MediaItem) mediaItems[i]).setDateTagMode(dateTagMode);
			((MediaItem) mediaItems[i]).setDateTagTime(date);
			((MediaItem) mediaItems[i]).setDateTagDay(dayNumberValue);
			((MediaItem) mediaItems[i]).setDateTagText(spokenDate);

			saveDateTag((MediaItem) mediaItems[i]);

		}

		closeMediaDatabase();
		// The listener is notified only after the media database has been closed.
		callback.onDateTagsSaved();

	}

	/**
	 * Unlike saveNewItemsAtTime, each item is dated from its own media timestamp.
	 */
	public void saveItems(DateTagMode dateTagMode, Object[] mediaItems)
	{
		openMediaDatabase();

		for (int i = 0; i < mediaItems.length; i++)
		{
			// A failed conversion leaves day number 0 for this item only; the loop carries on with
			// the rest.
			long lastDayNumValue = 0;
			try
			{
				lastDayNumValue = VoiceTagUtils.toDayNumber(((MediaItem) mediaItems[i]).getMediaTimestamp());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			String spokenDate = SpokenDateLexicon.getInstance().formatSpokenDate(
					((MediaItem) mediaItems[i]).getMediaTimestamp());

			((MediaItem) mediaItems[i]).setDateTagTime(((MediaItem) mediaItems[i]).getMediaTimestamp());
			((MediaItem) mediaItems[i]).setDateTagDay(lastDayNumValue);
			((MediaItem) mediaItems[i]).setDateTagText(spokenDate);

			((MediaItem) mediaItems[i]).setDateTagMode(dateTagMode);

			saveDateTag((MediaItem) mediaItems[i]);
		}

		closeMediaDatabase();
		callback.onDateTagsSaved();

	}

	/**
	 * The keyword and media tables must both be open. If deleting the file throws IOException
	 * (commons-io throws it when the file is missing), the thumbnail call is skipped and the error
	 * is only printed, but the Media and keyword rows are still deleted.
	 */
	public void deleteMediaFile(String filePath, int mediaId)
	{

		try
		{
			FileUtils.forceDelete(new File(filePath));
			VoiceTagUtils.deleteThumb(mediaId);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		mediaDatabase.deleteById(mediaId);
		keywordTable.deleteByMediaId(mediaId);

	}

	/**
	 * Saves the date fields each item already holds, without recomputing them, and sends no
	 * listener event.
	 */
	public void saveItemList(String action, Object[] mediaItems)
	{

		openMediaDatabase();

		for (int i = 0; i < mediaItems.length; i++)
		{
			saveDateTag((MediaItem) mediaItems[i]);
		}

		closeMediaDatabase();

	}

	/**
	 * Appending joins the tag to the existing label with a space, e.g. "beach" + "sunset" gives
	 * "beach sunset", and only within the word limit; otherwise the label is replaced, which needs
	 * an existing keyword tag.
	 */
	public void applyTag(String tag, Object[] mediaItems, boolean isAppend)
	{
		openKeywordTable();

		for (int i = 0; i < mediaItems.length; i++)
		{
			MediaItem item = null;
			item = (MediaItem) mediaItems[i];
			// Append path: an item whose tag would pass the word limit is skipped entirely, with
			// no save.
			if (isAppend)
			{

				if (AppUtils.isWithinWordLimit((Activity) callback, item, tag))
				{

					KeywordTag keywordTag = item.getKeywordTag();

					if (keywordTag != null)
					{

						String label = keywordTag.getKeywordText();

						// A label stored as the literal text "null", in any case, counts as empty,
						// so the tag replaces it instead of being appended.
						if (label != null && !label.equalsIgnoreCase("null"))
						{

							keywordTag.setKeywordText(label + " " + tag);

						}

						else
						{

							keywordTag.setKeywordText(tag);

						}

					}

					else
					{
						keywordTag = new KeywordTag();
						keywordTag.setKeywordText(tag);

					}

					// Attaching the tag to the item before saveTag means that any keyword id
					// assigned by an insert ends up on the item's own tag.
					item.setKeywordTag(keywordTag);
					mediaItems[i] = item;
					saveTag(keywordTag, item.getMediaId());

				}

			}
			else
			{
				// Replace path: the word limit is not checked here, and the new text overwrites
				// the whole label.
				item.getKeywordTag().setKeywordText(tag);
				saveTag(item.getKeywordTag(), item.getMediaId());
			}
		}

		closeKeywordTable();
		callback.onKeywordTagsApplied();

	}

	/**
	 * Both tables are opened once for the whole batch because deleteMediaFile writes to each; the
	 * listener hears onKeywordTagsUpdated only after both are closed.
	 */
	public void deleteMediaFiles(Object[] mediaItems)
	{
		openMediaDatabase();
		openKeywordTable();

		for (int i = 0; i < mediaItems.length; i++)
		{
			deleteMediaFile(((MediaItem) mediaItems[i]).getFilePath(), ((MediaItem) mediaItems[i]).getMediaId());
		}

		closeMediaDatabase();
		closeKeywordTable();
		callback.onKeywordTagsUpdated();

	}

	public void closeKeywordTable()
	{
		keywordTable.closeDatabase();
	}

	/**
	 * Every item must have a non-null keyword tag. Only tags whose id is not -1 have a row
	 * deleted, and each cleared tag is then set to -1 with empty text. Clearing the same items
	 * again therefore deletes nothing, and a later saveTag inserts a fresh row.
	 */
	public void clearTags(Object[] mediaItems)
	{

		openKeywordTable();

		if (mediaItems.length > 0)
		{
			for (int i = 0; i < mediaItems.length; i++)
			{

				KeywordTag keywordTag = ((MediaItem) mediaItems[i]).getKeywordTag();

				if (keywordTag.getKeywordId() != -1)
				{

					keywordTable.deleteByKeywordId(keywordTag.getKeywordId());
					keywordTag.setKeywordId(-1);
					keywordTag.setKeywordText("");
				}

			}
		}

		closeKeywordTable();
		callback.onKeywordTagsCleared();

	}

	public void openMediaDatabase()
	{
		mediaDatabase.openWritable();
	}

	public void closeMediaDatabase()
	{
		mediaDatabase.closeDatabase();
	}

	public void openDirectoryTable()
	{
		directoryTable.openWritable();
	}

	public void closeDirectoryTable()
	{
		directoryTable.closeDatabase();
	}

	/**
	 * Returns null, not an empty array, when the query yields no rows or fails, so callers must
	 * check for null; otherwise the array holds one keyword_text per row in cursor order.
	 */
	public String[] getRecentKeywords()
	{
		String[] textTagsArray = null;

		openKeywordTable();

		/*
		 * query top 10 recent tags
		 */
		try
		{
			Cursor cursor = null;
			cursor = keywordTable.queryTopRecentKeywords();

			if (cursor != null && cursor.getCount() > 0)
			{
				textTagsArray = new String[cursor.getCount()];
				int index = 0;

				if (cursor.moveToFirst())
				{
					do
					{
						String textTag = cursor.getString(cursor.getColumnIndexOrThrow("keyword_text"));
						textTagsArray[index++] = textTag;

					} while (cursor.moveToNext());
				}
			}
			if (cursor != null)
				cursor.close();
		}
		catch (Exception e)
		{
			Log.e(TAG, "get last 10 text tags failed - " + e.getMessage());
		}

		closeKeywordTable();

		return textTagsArray;
	}

	/**
	 * Collects each media_geo_tag_loc value the query returns, with the same null result on no
	 * rows or failure as getRecentKeywords; if a returned location is NULL, that array entry is
	 * null.
	 */
	public String[] getLocationTags()
	{
		String[] distinctLocArray = null;
		openMediaDatabase();
		try
		{
			Cursor cursor = null;
			cursor = mediaDatabase.queryDistinctLocations();

			if (cursor != null && cursor.getCount() > 0)
			{
				distinctLocArray = new String[cursor.getCount()];
				int index = 0;

				if (cursor.moveToFirst())
				{
					do
					{
						String loctag = cursor.getString(cursor.getColumnIndexOrThrow("media_geo_tag_loc"));
						distinctLocArray[index++] = loctag;

					} while (cursor.moveToNext());
				}
			}
			if (cursor != null)
				cursor.close();
		}
		catch (Exception e)
		{
			Log.e(TAG, "get last 10 location tags failed - " + e.getMessage());
		}
		closeMediaDatabase();
		return distinctLocArray;
	}

}
