package com.ta.voicetag.database.controller;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.ta.model.MediaItem;
import com.ta.model.Position;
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
 * Field names differ from their types: mediaTable holds the KeywordTable, keywordTable the
 * DirectoryTable and locationTable the MediaDatabase.
 */
public class DBController
{
	private KeywordTable mediaTable;
	private DirectoryTable keywordTable;
	private MediaDatabase locationTable;

	private static final String TAG = "DBController";

	private AlbumSelectionListener callback;

	/**
	 * The listener is cast to Context when the tables are built and to Activity when applyTag
	 * appends, so it must be both.
	 */
	public DBController(AlbumSelectionListener dataListener)
	{
		this.callback = dataListener;
		this.initTables();
	}

	private void saveItem(MediaItem mediaItem)
	{
		String mediaPath = String.valueOf(mediaItem.getIndex());
		ContentValues dateTagValues = locationTable.buildDateValues(mediaItem.getVoiceTag(), mediaItem.getCreatedTime(),
				mediaItem.getLastPlayedTime(), mediaItem.getGenre());

		locationTable.updateById(dateTagValues, mediaPath);
	}

	/**
	 * The new keyword_id is read back as the table's current maximum, which is right only if no
	 * other insert lands in between; on an empty result the chapter index stays unchanged.
	 */
	private void insertNewTag(Position mediaTagLoc, int mediaId)
	{
		mediaTagLoc.setBookmarkLabel(mediaTagLoc.getBookmarkLabel());
		mediaTagLoc.setTimestamp(System.currentTimeMillis());

		mediaTable.insertKeyword(mediaTagLoc.getBookmarkLabel(), mediaTagLoc.getTimestamp(), mediaId, 0);

		Cursor cursor = mediaTable.queryMaxKeywordId();

		if (cursor.moveToFirst())
		{
			mediaTagLoc
					.setChapterIndex(cursor.getInt(cursor.getColumnIndexOrThrow("keyword_id")));
		}
		cursor.close();
	}

	private void updateTag(Position mediaTagLoc, int mediaId)
	{
		mediaTagLoc.setBookmarkLabel(mediaTagLoc.getBookmarkLabel());
		mediaTagLoc.setTimestamp(System.currentTimeMillis());

		mediaTable.updateKeyword(mediaTagLoc.getBookmarkLabel(), mediaTagLoc.getTimestamp(), mediaId,
				mediaTagLoc.getChapterIndex(), 0);

	}

	private void initTables()
	{
		mediaTable = new KeywordTable((Context) callback);
		locationTable = new MediaDatabase((Context) callback);
		keywordTable = new DirectoryTable((Context) callback);
	}

	public void openMediaTable()
	{
		mediaTable.openWritable();
	}

	/**
	 * A chapter index of 0 (a media row without keyword) or -1 (a new or cleared position) means
	 * no keyword row exists yet, so a new one is inserted; any other value is used as the
	 * keyword_id to update.
	 */
	void saveTag(Position mediaTagLoc, int index)
	{
		if (mediaTagLoc.getChapterIndex() > 0)
			updateTag(mediaTagLoc, index);
		else
			insertNewTag(mediaTagLoc, index);
	}

	/**
	 * Every item gets the same date, and the listener is told only after the table is closed.
	 */
	public void saveNewItemsAtTime(DateTagMode dateTagMode, long date, Object[] mediaItems)
	{
		openLocationTable();

		for (int i = 0; i < mediaItems.length; i++)
		{
			long dayNumberValue = 0;
			try
			{
				// If conversion throws, the day number stays 0 and the item is still saved.
				dayNumberValue = VoiceTagUtils.toDayNumber(date);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			String spokenDateCacheItem = SpokenDateLexicon.getInstance().formatSpokenDate(date);

			((MediaItem) mediaItems[i]).setVoiceTag(dateTagMode);
			((MediaItem) mediaItems[i]).setLastPlayedTime(date);
			((MediaItem) mediaItems[i]).setCreatedTime(dayNumberValue);
			((MediaItem) mediaItems[i]).setGenre(spokenDateCacheItem);

			saveItem((MediaItem) mediaItems[i]);

		}

		closeLocationTable();
		callback.onDateTagsSaved();

	}

	/**
	 * Unlike saveNewItemsAtTime, each item is dated from its own modified time.
	 */
	public void saveItems(DateTagMode dateTagMode, Object[] mediaItems)
	{
		openLocationTable();

		for (int i = 0; i < mediaItems.length; i++)
		{
			long lastDayNumValue = 0;
			try
			{
				lastDayNumValue = VoiceTagUtils.toDayNumber(((MediaItem) mediaItems[i]).getModifiedTime());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			String spokenDateLexiconItem = SpokenDateLexicon.getInstance().formatSpokenDate(
					((MediaItem) mediaItems[i]).getModifiedTime());

			((MediaItem) mediaItems[i]).setLastPlayedTime(((MediaItem) mediaItems[i]).getModifiedTime());
			((MediaItem) mediaItems[i]).setCreatedTime(lastDayNumValue);
			((MediaItem) mediaItems[i]).setGenre(spokenDateLexiconItem);

			((MediaItem) mediaItems[i]).setVoiceTag(dateTagMode);

			saveItem((MediaItem) mediaItems[i]);
		}

		closeLocationTable();
		callback.onDateTagsSaved();

	}

	public void deleteMediaFile(String action, int index)
	{

		try
		{
			FileUtils.forceDelete(new File(action));
			VoiceTagUtils.deleteThumb(index);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		// Rows are removed even when deleting the file or thumbnail threw; keywords are removed
		// explicitly as well.
		locationTable.deleteById(index);
		mediaTable.deleteByMediaId(index);

	}

	public void saveItemList(String action, Object[] mediaItems)
	{

		openLocationTable();

		for (int i = 0; i < mediaItems.length; i++)
		{
			saveItem((MediaItem) mediaItems[i]);
		}

		closeLocationTable();

	}

	/**
	 * Appending joins the tag to the existing label with a space, e.g. "beach" + "sunset" gives
	 * "beach sunset", and only within the word limit; otherwise the label is replaced, which needs
	 * an existing playback position.
	 */
	public void applyTag(String tag, Object[] mediaItems, boolean isAppend)
	{
		openMediaTable();

		for (int i = 0; i < mediaItems.length; i++)
		{
			MediaItem item = null;
			item = (MediaItem) mediaItems[i];
			if (isAppend)
			{

				if (AppUtils.isWithinWordLimit((Activity) callback, item, tag))
				{

					Position mediaTagLoc = item.getPlaybackPosition();

					if (mediaTagLoc != null)
					{

						String label = mediaTagLoc.getBookmarkLabel();

						// A label holding the text "null" in any letter case counts as empty and
						// is replaced.
						if (label != null && !label.equalsIgnoreCase("null"))
						{

							mediaTagLoc.setBookmarkLabel(label + " " + tag);

						}

						else
						{

							mediaTagLoc.setBookmarkLabel(tag);

						}

					}

					else
					{
						mediaTagLoc = new Position();
						mediaTagLoc.setBookmarkLabel(tag);

					}

					item.setPlaybackPosition(mediaTagLoc);
					mediaItems[i] = item;
					saveTag(mediaTagLoc, item.getIndex());

				}

			}
			else
			{
				item.getPlaybackPosition().setBookmarkLabel(tag);
				saveTag(item.getPlaybackPosition(), item.getIndex());
			}
		}

		closeMediaTable();
		callback.onKeywordTagsApplied();

	}

	public void updateItemTags(Object[] mediaItems)
	{
		openLocationTable();
		openMediaTable();

		for (int i = 0; i < mediaItems.length; i++)
		{
			deleteMediaFile(((MediaItem) mediaItems[i]).getTitle(), ((MediaItem) mediaItems[i]).getIndex());
		}

		closeLocationTable();
		closeMediaTable();
		callback.onKeywordTagsUpdated();

	}

	public void closeMediaTable()
	{
		mediaTable.closeDatabase();
	}

	public void clearTags(Object[] mediaItems)
	{

		openMediaTable();

		if (mediaItems.length > 0)
		{
			for (int i = 0; i < mediaItems.length; i++)
			{

				Position mediaTagLoc = ((MediaItem) mediaItems[i]).getPlaybackPosition();

				// -1 marks a position with no stored keyword; such items are left as they are.
				if (mediaTagLoc.getChapterIndex() != -1)
				{

					mediaTable.deleteByKeywordId((long) mediaTagLoc.getChapterIndex());
					mediaTagLoc.setChapterIndex(-1);
					mediaTagLoc.setBookmarkLabel("");
				}

			}
		}

		closeMediaTable();
		callback.onKeywordTagsCleared();

	}

	public void openLocationTable()
	{
		locationTable.openWritable();
	}

	public void closeLocationTable()
	{
		locationTable.closeDatabase();
	}

	public void openKeywordTable()
	{
		keywordTable.openWritable();
	}

	public void closeKeywordTable()
	{
		keywordTable.closeDatabase();
	}

	public String[] getRecentKeywords()
	{
		String[] textTagsArray = null;

		openMediaTable();

		/*
		 * query top 10 recent tags
		 */
		try
		{
			Cursor cursor = null;
			cursor = mediaTable.queryTopRecentKeywords();

			// Returns null, not an empty array, when there are no rows.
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

		closeMediaTable();

		return textTagsArray;
	}

	public String[] getLocationTags()
	{
		String[] distinctLocArray = null;
		openLocationTable();
		try
		{
			Cursor cursor = null;
			cursor = locationTable.queryDistinctLocations();

			// As with keywords, null is returned when no location is stored.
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
		closeLocationTable();
		return distinctLocArray;
	}

}
