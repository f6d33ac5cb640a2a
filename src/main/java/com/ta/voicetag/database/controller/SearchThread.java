/*
 * Runs a gallery search off the UI thread. The action controller's search type picks one
 * MediaDatabase query, each limited to the card key and the capture mode. Rows whose file exists
 * become MediaItems in a new list, and rows whose file is gone are deleted. The list, which may be
 * empty, is posted to the handler in a SearchResultPoster, which shows it only if owner.busy is
 * false when it runs.
 */
package com.ta.voicetag.database.controller;

import android.database.Cursor;
import android.os.Handler;
import android.util.Log;

import com.ta.model.MediaItem;
import com.ta.model.KeywordTag;
import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.main.GalleryActivity;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class SearchThread extends Thread {

    /**
     * owner.busy is read before querying and after each row; setting it while the search runs ends
     * the walk early.
     */
    final GalleryDataManager owner;

    /**
     * Both searchText and keyword must be non-null, because both are trimmed.
     */
    final String searchText;
    final String keyword;
    final Handler handler;

    SearchThread(GalleryDataManager owner, String searchText, String keyword, Handler handler) {
        super();
        this.owner = owner;
        this.searchText = searchText;
        this.keyword = keyword;
        this.handler = handler;
    }

    @Override
    public void run() {
        List searchResults = new ArrayList();
        MediaDatabase mediaDb = new MediaDatabase(owner.activity);
        mediaDb.openWritable();
        Cursor cursor = null;

        // The && binds first, so the search runs when searchText has at least 2 characters after
        // trimming, or when keyword does and owner is not busy. For example, searchText "a" with
        // keyword " ab" runs only while owner.busy is false, whereas searchText "ab" runs either
        // way. Otherwise no query runs and an empty list is posted.
        if (searchText.trim().length() >= 2 || (keyword.trim().length() >= 2 && !owner.busy)) {
            // Type 0 searches dates by keyword, type 1 searches keywords and type 3 locations by
            // searchText, and type 4 passes searchText twice plus keyword; any other type leaves
            // cursor null and gives an empty list.
            switch (owner.activity.actionController.searchType) {
                case 0x00:
                    // A failing query is printed and leaves cursor null, so the search ends with
                    // no results.
                    try {
                        cursor = mediaDb.queryDateSearch(keyword, VoiceTagUtils.readSdCardKey(owner.activity), GalleryActivity.captureMode);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;

                case 0x01:
                    try {
                        cursor = mediaDb.queryKeywordOnly(searchText, VoiceTagUtils.readSdCardKey(owner.activity), GalleryActivity.captureMode);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;

                case 0x03:
                    try {
                        cursor = mediaDb.queryLocationSearch(searchText, VoiceTagUtils.readSdCardKey(owner.activity), GalleryActivity.captureMode);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;

                case 0x04:
                    try {
                        cursor = mediaDb.queryKeywordSearch(searchText, searchText, keyword, VoiceTagUtils.readSdCardKey(owner.activity), GalleryActivity.captureMode);
                    } catch (Exception ex) {
                        // Type 4 also logs the message under the GalleryDBController tag.
                        cursor = null;
                        ex.printStackTrace();
                        Log.e("GalleryDBController", (new StringBuilder()).append("SearchMedia() SQLite Exception - ").append(ex.getMessage()).toString());
                    }
                    break;

                default:
                    break;
            }

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow("media_path"));
                    int mediaId = cursor.getInt(cursor.getColumnIndexOrThrow("alias_media_id"));

                    // A card removed partway through ends the walk with the results found so far.
                    if (!VoiceTagUtils.isSdCardMounted()) {
                        break;
                    }

                    // Entries whose file is gone are removed from the database
                    if (!(new File(filePath)).exists()) {
                        mediaDb.deleteById(mediaId);
                    } else {
                        int keywordId = cursor.getInt(cursor.getColumnIndexOrThrow("keyword_id"));
                        String keywordText = cursor.getString(cursor.getColumnIndexOrThrow("keyword_text"));
                        int mediaThumbId = cursor.getInt(cursor.getColumnIndexOrThrow("media_thumb_id"));
                        String thumbPath = cursor.getString(cursor.getColumnIndexOrThrow("thumb_path"));
                        String mediaType = cursor.getString(cursor.getColumnIndexOrThrow("media_type"));
                        long dateTagDay = cursor.getLong(cursor.getColumnIndexOrThrow("date_tag_integer"));
                        long mediaTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow("media_timestamp"));
                        long dateTagTime = cursor.getLong(cursor.getColumnIndexOrThrow("date_tag_ms"));
                        String dateTagText = cursor.getString(cursor.getColumnIndexOrThrow("date_tag_text"));
                        String tagType = cursor.getString(cursor.getColumnIndexOrThrow("date_tag_type"));
                        Double latitude = Double.valueOf(cursor.getDouble(cursor.getColumnIndexOrThrow("media_latitude")));
                        Double longitude = Double.valueOf(cursor.getDouble(cursor.getColumnIndexOrThrow("media_longitude")));
                        String geoTagLocation = cursor.getString(cursor.getColumnIndexOrThrow("media_geo_tag_loc"));

                        MediaItem item = new MediaItem();
                        item.setMediaId(mediaId);
                        item.setFilePath(filePath);
                        item.setThumbId(mediaThumbId);
                        item.setThumbPath(thumbPath);
                        item.setMediaType(mediaType);
                        item.setDateTagDay(dateTagDay);
                        item.setMediaTimestamp(mediaTimestamp);
                        item.setDateTagTime(dateTagTime);
                        item.setDateTagText(dateTagText);
                        // A date_tag_type that is not an exact constant name throws here and ends
                        // the thread without posting any results.
                        item.setDateTagMode(DateTagMode.valueOf(tagType));
                        item.setLatitude(latitude);
                        item.setLongitude(longitude);
                        item.setGeoTagLocation(geoTagLocation);

                        KeywordTag keywordTag = new KeywordTag();
                        keywordTag.setKeywordId(keywordId);
                        keywordTag.setKeywordText(keywordText);
                        item.setKeywordTag(keywordTag);
                        searchResults.add(item);
                    }

                    // Stops after the last row or as soon as owner.busy turns true; the partial
                    // list is still posted.
                    if (!cursor.moveToNext() || owner.busy) {
                        break;
                    }
                } while (true);
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        // Posted before the database is closed; the poster works only with the list and the UI.
        handler.post(new SearchResultPoster(this, searchResults));
        mediaDb.closeDatabase();
    }
}
