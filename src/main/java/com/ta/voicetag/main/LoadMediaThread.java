/*
 * Loads the existing media files of one directory into the shared full-screen media list on a
 * background thread. It then posts LoadMediaDoneRunnable to the given handler so the pager is
 * built on that handler's thread. Each cursor row becomes a MediaItem, with its keyword wrapped in
 * a KeywordTag. The cursor and database are closed before the completion post.
 */
package com.ta.voicetag.main;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Handler;

import java.io.File;

import com.ta.model.MediaItem;
import com.ta.model.KeywordTag;
import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.ui.VoiceTagUtils;

class LoadMediaThread extends Thread {

	final GalleryFullScreenActivity activity;
	final String path;
	final Handler handler;
	final ProgressDialog progressDialog;
	
	LoadMediaThread(GalleryFullScreenActivity activity, String path, Handler handler, ProgressDialog progressDialog) {
		this.activity = activity;
		this.path = path;
		this.handler = handler;
		this.progressDialog = progressDialog;
	}
	
	@Override
	public void run() {
		MediaDatabase database = new MediaDatabase(activity);
		database.openWritable();
		Cursor cursor = null;
	    // The query needs the SD card key and the camera's capture mode; without a mounted card
	    // the user is told, the activity is finished, and the cursor stays null.
	    if(VoiceTagUtils.isSdCardMounted()) {
	    		cursor = database.queryDirectoryMedia(path,
	    								VoiceTagUtils.readSdCardKey(activity),
										CameraActivity.captureMode);
	    } else {
	    		CameraActivity.showSdCardMessage(activity);
	    		activity.finish();
	    }
		// The shared list is cleared only when the query returned at least one row, so an empty
		// result leaves earlier entries in place.
		if(cursor!=null && cursor.moveToFirst()) {
			GalleryActivity.fullScreenMedia.clear();
			do {
				String mediaPath = cursor.getString(cursor.getColumnIndexOrThrow(
		    							"media_path"));
	    			if(VoiceTagUtils.isSdCardMounted()) {
	    				File file = new File(mediaPath);
	    				// Rows whose file no longer exists on disk are skipped, so the list can be
	    				// shorter than the cursor.
	    				if(file.exists()) {
	    					int aliasId = cursor.getInt(cursor.getColumnIndexOrThrow(
	    							"alias_media_id"));
	    					int keywordId = cursor.getInt(cursor.getColumnIndexOrThrow(
	    							"keyword_id"));
	    					String keywordText = cursor.getString(cursor.getColumnIndexOrThrow(
	        						"keyword_text"));
	    					int mediaThumbId = cursor.getInt(cursor.getColumnIndexOrThrow(
	    							"media_thumb_id"));
	    					String thumbPath = cursor.getString(cursor.getColumnIndexOrThrow(
	    							"thumb_path"));
	    					String mediaType = cursor.getString(cursor.getColumnIndexOrThrow(
	    							"media_type"));
	    					long dateTagValue = cursor.getLong(cursor.getColumnIndexOrThrow(
	    							"date_tag_integer"));
	    					long mediaTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow(
	    							"media_timestamp"));
	    					long dateTagMillis = cursor.getLong(cursor.getColumnIndexOrThrow(
	        						"date_tag_ms"));
	    					String dateTagText = cursor.getString(cursor.getColumnIndexOrThrow(
	        						"date_tag_text"));
	    					String dateTagType = cursor.getString(cursor.getColumnIndexOrThrow(
	        						"date_tag_type"));
	    					// Autoboxed from a primitive, so these Double values are never null
	    					// here.
	    					Double latitude = cursor.getDouble(cursor.getColumnIndexOrThrow(
	        						"media_latitude"));
	    					Double longitude = cursor.getDouble(cursor.getColumnIndexOrThrow(
	    		    				"media_longitude"));
	    					String geoLocation = cursor.getString(cursor.getColumnIndexOrThrow(
	        						"media_geo_tag_loc"));
	    					MediaItem item =  new MediaItem();
	    					item.setMediaId(aliasId);
	    					item.setFilePath(mediaPath);
	    					item.setThumbId(mediaThumbId);
	    					item.setThumbPath(thumbPath);
	    					item.setMediaType(mediaType);
	    					item.setDateTagDay(dateTagValue);
	    					item.setMediaTimestamp(mediaTimestamp);
	    					item.setDateTagTime(dateTagMillis);
	    					item.setDateTagText(dateTagText);
	    					// Every item gets the name derived from the loaded directory path, not
	    					// from its own file.
	    					item.setPath(VoiceTagUtils.fileName(path));
	    					// Enum valueOf throws when the stored text is not a DateTagMode
	    					// constant name.
	    					item.setDateTagMode(DateTagMode.valueOf(dateTagType));
	    					item.setLatitude(latitude);
	    					item.setLongitude(longitude);
	    					item.setGeoTagLocation(geoLocation);
	    					KeywordTag playbackPosition = new KeywordTag();
	    					playbackPosition.setKeywordId(keywordId);
	    					playbackPosition.setKeywordText(keywordText);
	    					item.setKeywordTag(playbackPosition);
	    					GalleryActivity.fullScreenMedia.add(item);
	    				}
	    				} else {
	    					// If the card is unmounted during the load, reading stops and the
	    					// items gathered so far are kept.
	    					break;
	    				}
		    	} while (cursor.moveToNext());
		    }
		    if(cursor!=null) 
		    		cursor.close();
		    if(database!=null) {
		    		database.closeDatabase();
		    }
		    // Posted whether or not any rows were read, so the progress dialog is dismissed in
		    // both cases.
		    handler.post(new LoadMediaDoneRunnable(this));
	}
	
}
