/*
 * Background thread that lists the media for one given string, queried through
 * MediaDatabase.queryDirectoryMedia with the current SD card key and capture mode. Each row whose
 * file still exists becomes a MediaItem carrying its date tag, location and a KeywordTag, and is
 * appended to the owner's mediaList, which loadKeywordMedia clears before starting the thread.
 * Rows pointing at files that are gone are deleted from the media database instead. When the
 * cursor is exhausted or the card is unmounted, the thread closes the database and posts a
 * KeywordLoadFinisher to the handler.
 */
package com.ta.voicetag.database.controller;

import android.database.Cursor;
import android.os.Handler;

import com.ta.model.MediaItem;
import com.ta.model.KeywordTag;
import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.main.GalleryActivity;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.io.File;

class KeywordLoader extends Thread
{

    /**
     * parent
     */
    final GalleryDataManager owner;

    /**
     * Passed to queryDirectoryMedia and also, through VoiceTagUtils.fileName, stored as each
     * item's path.
     */
    final String keyword;

    final Handler handler;

    KeywordLoader(GalleryDataManager callback, String keyword, Handler handler)
    {
        this.owner = callback;
        this.keyword = keyword;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        MediaDatabase mediaDatabase = new MediaDatabase(owner.activity);
        mediaDatabase.openWritable();
        Cursor searchCursor = null;
        if (VoiceTagUtils.isSdCardMounted())
        {
            // With no card mounted, the cursor stays null, nothing is added, and the finisher
            // still runs with the list left empty.
            searchCursor = mediaDatabase.queryDirectoryMedia(this.keyword, VoiceTagUtils.readSdCardKey(owner.activity), GalleryActivity.captureMode);
        }

        if ((searchCursor != null) && searchCursor.moveToFirst())
        {
            do
            {
                String mediaPath = searchCursor.getString(searchCursor.getColumnIndexOrThrow("media_path"));
                // alias_media_id serves both as the item's id and as the key for deleting a stale
                // row.
                int mediaId = searchCursor.getInt(searchCursor.getColumnIndexOrThrow("alias_media_id"));
    			// Unmounting mid-walk stops the loop, and items already added are still delivered.
    			if (!VoiceTagUtils.isSdCardMounted())
                {
                    break;
                }
    			if (!new File(mediaPath).exists())
    			{
    				// A missing file has its row deleted, so later queries no longer return it.
    				mediaDatabase.deleteById(mediaId);
    			}
                else
                {
    	            int keywordId = searchCursor.getInt(searchCursor.getColumnIndexOrThrow("keyword_id"));
    	            String keywordText = searchCursor.getString(searchCursor.getColumnIndexOrThrow("keyword_text"));
    		        int mediaThumbId = searchCursor.getInt(searchCursor.getColumnIndexOrThrow("media_thumb_id"));
    	            String thumbPath = searchCursor.getString(searchCursor.getColumnIndexOrThrow("thumb_path"));
    	            String mediaType = searchCursor.getString(searchCursor.getColumnIndexOrThrow("media_type"));
    		        long dateTagDay = searchCursor.getLong(searchCursor.getColumnIndexOrThrow("date_tag_integer"));
    	            long mediaTimestamp = searchCursor.getLong(searchCursor.getColumnIndexOrThrow("media_timestamp"));
    	            long dateTagTime = searchCursor.getLong(searchCursor.getColumnIndexOrThrow("date_tag_ms"));
    	            String dateTagText = searchCursor.getString(searchCursor.getColumnIndexOrThrow("date_tag_text"));
    	            String dateTagType = searchCursor.getString(searchCursor.getColumnIndexOrThrow("date_tag_type"));
    	            Double lat = searchCursor.getDouble(searchCursor.getColumnIndexOrThrow("media_latitude"));
    	            Double lon = searchCursor.getDouble(searchCursor.getColumnIndexOrThrow("media_longitude"));
    	            String geoTag = searchCursor.getString(searchCursor.getColumnIndexOrThrow("media_geo_tag_loc"));
    		        
    	            MediaItem mediaItem = new MediaItem();
    	            
    	            mediaItem.setMediaId(mediaId);
    	            mediaItem.setFilePath(mediaPath);
    	            mediaItem.setThumbId(mediaThumbId);
    	            mediaItem.setThumbPath(thumbPath);
    	            mediaItem.setMediaType(mediaType);
    	            mediaItem.setDateTagDay(dateTagDay);
    	            mediaItem.setMediaTimestamp(mediaTimestamp);
    	            mediaItem.setDateTagTime(dateTagTime);
    	            mediaItem.setDateTagText(dateTagText);
    	            mediaItem.setPath(VoiceTagUtils.fileName(this.keyword));
    	            // date_tag_type must hold the exact name of a DateTagMode constant, or valueOf
    	            // throws IllegalArgumentException.
    	            mediaItem.setDateTagMode(DateTagMode.valueOf(dateTagType));
    	            mediaItem.setLatitude(lat);
    	            mediaItem.setLongitude(lon);
    		        mediaItem.setGeoTagLocation(geoTag);
    		
    	            KeywordTag keywordTag = new KeywordTag();
    	            keywordTag.setKeywordId(keywordId);
    	            keywordTag.setKeywordText(keywordText);
    	            mediaItem.setKeywordTag(keywordTag);
                	owner.mediaList.add(mediaItem);
                }
            } while (searchCursor.moveToNext());
        }
        if (searchCursor != null)
        {
            searchCursor.close();
        }
        if (mediaDatabase != null)
        {
            mediaDatabase.closeDatabase();
        }

        // The handler belongs to the thread that called loadKeywordMedia, so the finisher runs
        // there.
        handler.post(new KeywordLoadFinisher(this));

    }
}
