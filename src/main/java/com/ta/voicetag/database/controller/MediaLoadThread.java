/*
 * Loads the gallery's media list on a background thread. It queries the visible media rows for the
 * mounted card's key and the capture mode, deletes the row of any file that no longer exists, and
 * appends a MediaItem carrying its date-tag fields and KeywordTag to owner.mediaList for each
 * remaining row. A MediaLoadFinisher is then posted to the handler, and it reaches the same list
 * and dialog through this thread.
 */
package com.ta.voicetag.database.controller;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Handler;

import com.ta.model.MediaItem;
import com.ta.model.KeywordTag;
import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.main.GalleryActivity;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.io.File;

class MediaLoadThread extends Thread {

    /**
     * Items are appended to its mediaList without clearing it first, so any entries already there
     * stay ahead of the new ones.
     */
    final GalleryDataManager owner;
    final Handler handler;
    final ProgressDialog dialog;
    MediaLoadThread(GalleryDataManager owner, Handler handler, ProgressDialog dialog) {
        super();
        this.owner = owner;
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        MediaDatabase mediaDb = new MediaDatabase(owner.activity);
        mediaDb.openWritable();
        Cursor mediaCursor = null;

        // Without a mounted card no query runs, and the finisher is still posted with nothing
        // added.
        if (VoiceTagUtils.isSdCardMounted()) {
            mediaCursor = mediaDb.queryVisibleMedia(VoiceTagUtils.readSdCardKey(owner.activity), GalleryActivity.captureMode);
        }

        if (mediaCursor != null && mediaCursor.moveToFirst()) {
            do {
                String filePath = mediaCursor.getString(mediaCursor.getColumnIndexOrThrow("media_path"));
                int mediaId = mediaCursor.getInt(mediaCursor.getColumnIndexOrThrow("alias_media_id"));

                // A card removed partway through ends the loop, and the items added so far are
                // kept.
                if (!VoiceTagUtils.isSdCardMounted()) {
                    break;
                }

                if (!(new File(filePath)).exists() && !(new File(filePath)).exists()) {
                    // The row is deleted by alias_media_id, the same id the item would have
                    // carried.
                    mediaDb.deleteById(mediaId);
                } else {
                    int keywordId = mediaCursor.getInt(mediaCursor.getColumnIndexOrThrow("keyword_id"));
                    String keywordText = mediaCursor.getString(mediaCursor.getColumnIndexOrThrow("keyword_text"));
                    int mediaThumbId = mediaCursor.getInt(mediaCursor.getColumnIndexOrThrow("media_thumb_id"));
                    String thumbPath = mediaCursor.getString(mediaCursor.getColumnIndexOrThrow("thumb_path"));
                    String mediaType = mediaCursor.getString(mediaCursor.getColumnIndexOrThrow("media_type"));
                    long dateTagDay = mediaCursor.getLong(mediaCursor.getColumnIndexOrThrow("date_tag_integer"));
                    long mediaTimestamp = mediaCursor.getLong(mediaCursor.getColumnIndexOrThrow("media_timestamp"));
                    long dateTagTime = mediaCursor.getLong(mediaCursor.getColumnIndexOrThrow("date_tag_ms"));
                    String dateTagText = mediaCursor.getString(mediaCursor.getColumnIndexOrThrow("date_tag_text"));
                    String tagType = mediaCursor.getString(mediaCursor.getColumnIndexOrThrow("date_tag_type"));
                    Double latitude = Double.valueOf(mediaCursor.getDouble(mediaCursor.getColumnIndexOrThrow("media_latitude")));
                    Double longitude = Double.valueOf(mediaCursor.getDouble(mediaCursor.getColumnIndexOrThrow("media_longitude")));
                    String geoTagLocation = mediaCursor.getString(mediaCursor.getColumnIndexOrThrow("media_geo_tag_loc"));

                    MediaItem mediaItem = new MediaItem();
                    mediaItem.setMediaId(mediaId);
                    mediaItem.setFilePath(filePath);
                    mediaItem.setThumbId(mediaThumbId);
                    mediaItem.setThumbPath(thumbPath);
                    mediaItem.setMediaType(mediaType);
                    mediaItem.setDateTagDay(dateTagDay);
                    mediaItem.setMediaTimestamp(mediaTimestamp);
                    mediaItem.setDateTagTime(dateTagTime);
                    mediaItem.setDateTagText(dateTagText);
                    mediaItem.setLatitude(latitude);
                    mediaItem.setLongitude(longitude);
                    // DateTagMode.valueOf needs date_tag_type to hold an exact constant name; any
                    // other value, null included, throws and ends the thread before the finisher
                    // is posted.
                    mediaItem.setDateTagMode(DateTagMode.valueOf(tagType));
                    mediaItem.setGeoTagLocation(geoTagLocation);

                    KeywordTag keywordTag = new KeywordTag();
                    keywordTag.setKeywordId(keywordId);
                    keywordTag.setKeywordText(keywordText);
                    mediaItem.setKeywordTag(keywordTag);
                    owner.mediaList.add(mediaItem);
                }
                // The loop ends here once the cursor has no next row.
                if (!mediaCursor.moveToNext()) {
                    break;
                }
            } while (true);
        }

        if (mediaCursor != null) {
            mediaCursor.close();
        }

        // The finisher is posted before the database is closed; it never uses mediaDb.
        handler.post(new MediaLoadFinisher(this));
        mediaDb.closeDatabase();
    }
}
