package com.ta.voicetag.database.controller;

import android.database.Cursor;
import android.os.Handler;

import com.ta.model.MediaItem;
import com.ta.model.Position;
import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.main.GalleryActivity;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.io.File;

/**
 * Background loader for the media matching a keyword. Rows whose file has disappeared are deleted
 * rather than listed. Results are posted back through KeywordLoadFinisher.
 */
class KeywordLoader extends Thread
{

    /**
     * parent
     */
    final GalleryDataManager owner;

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
            searchCursor = mediaDatabase.queryDirectoryMedia(this.keyword, VoiceTagUtils.readSdCardKey(owner.activity), GalleryActivity.captureMode);
        }

        if ((searchCursor != null) && searchCursor.moveToFirst())
        {
            do
            {
                String mediaPath = searchCursor.getString(searchCursor.getColumnIndexOrThrow("media_path"));
                int pk = searchCursor.getInt(searchCursor.getColumnIndexOrThrow("alias_media_id"));
    			// A removed card ends the scan. Items collected so far are still delivered.
    			if (!VoiceTagUtils.isSdCardMounted())
                {
                    break;
                }
    			if (!new File(mediaPath).exists())
    			{
    				// The row is deleted by its alias_media_id.
    				mediaDatabase.deleteById(pk);
    			}
                else
                {
    	            int keywordIdKey = searchCursor.getInt(searchCursor.getColumnIndexOrThrow("keyword_id"));
    	            String keywordTextKey = searchCursor.getString(searchCursor.getColumnIndexOrThrow("keyword_text"));
    		        int mediaThumbId = searchCursor.getInt(searchCursor.getColumnIndexOrThrow("media_thumb_id"));
    	            String thumbPath = searchCursor.getString(searchCursor.getColumnIndexOrThrow("thumb_path"));
    	            String mediaType = searchCursor.getString(searchCursor.getColumnIndexOrThrow("media_type"));
    		        long mediaTimeAsked = searchCursor.getLong(searchCursor.getColumnIndexOrThrow("date_tag_integer"));
    	            long mediaTimestamp = searchCursor.getLong(searchCursor.getColumnIndexOrThrow("media_timestamp"));
    	            long mediaTimeFinished = searchCursor.getLong(searchCursor.getColumnIndexOrThrow("date_tag_ms"));
    	            String dateTagText = searchCursor.getString(searchCursor.getColumnIndexOrThrow("date_tag_text"));
    	            String dateTagType = searchCursor.getString(searchCursor.getColumnIndexOrThrow("date_tag_type"));
    	            Double lat = searchCursor.getDouble(searchCursor.getColumnIndexOrThrow("media_latitude"));
    	            Double lon = searchCursor.getDouble(searchCursor.getColumnIndexOrThrow("media_longitude"));
    	            String geoTag = searchCursor.getString(searchCursor.getColumnIndexOrThrow("media_geo_tag_loc"));
    		        
    	            MediaItem searchFiles = new MediaItem();
    	            
    	            searchFiles.setIndex(pk);
    	            searchFiles.setTitle(mediaPath);
    	            searchFiles.setSequence(mediaThumbId);
    	            searchFiles.setArtist(thumbPath);
    	            searchFiles.setAlbum(mediaType);
    	            searchFiles.setCreatedTime(mediaTimeAsked);
    	            searchFiles.setModifiedTime(mediaTimestamp);
    	            searchFiles.setLastPlayedTime(mediaTimeFinished);
    	            searchFiles.setGenre(dateTagText);
    	            // Every item gets the same path, derived from the keyword, not from its own
    	            // file.
    	            searchFiles.setPath(VoiceTagUtils.fileName(this.keyword));
    	            // The stored text must be a DateTagMode constant name. Any other value, or
    	            // null, throws and ends the thread.
    	            searchFiles.setVoiceTag(DateTagMode.valueOf(dateTagType));
    	            searchFiles.setRating(lat);
    	            searchFiles.setScore(lon);
    		        searchFiles.setFingerprint(geoTag);
    		
    	            Position chapter = new Position();
    	            chapter.setChapterIndex(keywordIdKey);
    	            chapter.setBookmarkLabel(keywordTextKey);
    	            searchFiles.setPlaybackPosition(chapter);
                	owner.mediaList.add(searchFiles);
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

        // Posted even when nothing matched, so the loading flag is always cleared.
        handler.post(new KeywordLoadFinisher(this));

    }
}
