/*
 * Background thread that builds the album list shown by the gallery activity. When asked to
 * synchronize, it first reads the SD card's stored media timestamp and has the owner import newer
 * MediaStore items. It then walks the directory rows of the media database, drops directories that
 * vanished or became empty, and turns each remaining row into a SortableItem holding one
 * MediaItem. Results go straight into the owner's albums list, which loadAlbums clears beforehand.
 * After sorting and recording unknown directories, it posts an AlbumLoadFinisher to the handler so
 * the UI is updated on the handler's thread.
 */
package com.ta.voicetag.database.controller;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Handler;

import com.ta.model.MediaItem;
import com.ta.model.SortableItem;
import com.ta.voicetag.database.DirectoryTable;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.database.SdCardTable;
import com.ta.voicetag.main.GalleryActivity;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class AlbumLoader extends Thread
{

    /**
     * parent
     */
    final GalleryDataManager owner;
    /**
     * When true, run imports new media into the database before reading the album directories.
     */
    final boolean loadTimestamp;
    /**
     * When true, albums whose dir_is_visible is nonzero are listed too, marked disabled.
     */
    final boolean includeHidden;
    /**
     * Created by loadAlbums on its calling thread; the finisher is posted here.
     */
    final Handler handler;
    /**
     * Shown by loadAlbums and dismissed by AlbumLoadFinisher.
     */
    final ProgressDialog progressDialog;
    /**
     * Passed through unchanged to the activity's onAlbumsLoaded.
     */
    final boolean keepPosition;

    AlbumLoader(GalleryDataManager callback, boolean synchronize, boolean showAll, Handler handler, ProgressDialog progressDialog, boolean posMaintain)
    {
        this.owner = callback;
        this.loadTimestamp = synchronize;
        this.includeHidden = showAll;
        this.handler = handler;
        this.progressDialog = progressDialog;
        this.keepPosition = posMaintain;
    }

    @Override
    public void run()
    {
        // The timestamp stays 0 when no card is mounted or no SdCardTable row matches the card
        // key, and importMedia then imports every image and video.
        if (loadTimestamp)
        {

            SdCardTable thisSdCardTable = new SdCardTable(owner.activity);
            thisSdCardTable.openWritable();
            Cursor c = null;
            if (VoiceTagUtils.isSdCardMounted())
            {
                c = thisSdCardTable.queryBySdcardKey(
                        VoiceTagUtils.readSdCardKey(owner.activity));
            }
            long timestamp = 0;
            if (c != null)
            {
                if (c.moveToFirst())
                {
                timestamp = c.getLong(c.getColumnIndexOrThrow(
                    "media_date_timestamp"));
                }
                c.close();

            }
            // The card table is closed before importMedia, which opens its own media and card
            // table connections.
            thisSdCardTable.closeDatabase();
            owner.importMedia(timestamp);
        }

        MediaDatabase mediaDatabase = new MediaDatabase(owner.activity);
        mediaDatabase.openWritable();
        Cursor cursor = null;
        if (VoiceTagUtils.isSdCardMounted())
        {
            cursor = mediaDatabase.queryDirectories(VoiceTagUtils.readSdCardKey(owner.activity), GalleryActivity.captureMode);
        }

        if ((cursor != null) && cursor.moveToFirst())
        {
            do
            {
                // owner.loaderThread is this thread, because loadAlbums assigns it before start().
                // Interrupting it or the activity's backgroundThread ends the walk early, and the
                // albums collected so far are still sorted and delivered.
                if ((owner.loaderThread.isInterrupted()) || ((owner.activity.backgroundThread != null) && (owner.activity.backgroundThread.isInterrupted())))
                {
                    break;
                }

                String mediaDir = cursor.getString(cursor.getColumnIndexOrThrow("media_dir_path"));
    			if (!VoiceTagUtils.isSdCardMounted())
                {
                    break;
                }
    			// check to see if path still exists
    			if (!new File(mediaDir).exists()) 
    			{
    				// A directory that no longer exists, or (in the next branch) lists no entries,
    				// is removed from DirectoryTable and left out of the result.
    				DirectoryTable albumDatabase = new DirectoryTable(owner.activity);
    				albumDatabase.openWritable();
    				albumDatabase.deleteByPath(mediaDir);
    				albumDatabase.closeDatabase();
    			}
    			else if (new File(mediaDir).list().length <= 0)
    			{
    				DirectoryTable albumDatabase = new DirectoryTable(owner.activity);
    				albumDatabase.openWritable();
    				albumDatabase.deleteByPath(mediaDir);
    				albumDatabase.closeDatabase();
    			}
                else
                {
                	String mediaPath = cursor.getString(cursor.getColumnIndexOrThrow("media_path"));
                    String mediaId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                    String mediaThumbId = cursor.getString(cursor.getColumnIndexOrThrow("media_thumb_id"));
			        String thumbPath = cursor.getString(cursor.getColumnIndexOrThrow("thumb_path"));
			        String mediaType = cursor.getString(cursor.getColumnIndexOrThrow("media_type"));
			        int dirIsVisible = cursor.getInt(cursor.getColumnIndexOrThrow("dir_is_visible"));
    			
	                // Each album carries a single child, the file named in this directory row.
	                SortableItem album = new SortableItem();
                    album.setName(mediaDir);
                    MediaItem firstFile = new MediaItem();
                    firstFile.setFilePath(mediaPath);
                	firstFile.setMediaId(Integer.parseInt(mediaId));
                	firstFile.setThumbId(Integer.parseInt(mediaThumbId));
                	firstFile.setThumbPath(thumbPath);
                	firstFile.setMediaType(mediaType);
                    List children = new ArrayList();
                    children.add(firstFile);
                    album.setChildren(children);
                    // A dir_is_visible of 0 means shown: such albums are enabled and always
                    // listed. Any other value yields a disabled album that is listed only when
                    // includeHidden is set; for example, a value of 1 with includeHidden false
                    // skips the row.
                    if (dirIsVisible == 0)
                    {
                        album.setEnabled(true);
                    }
                    else
                    {
                        album.setEnabled(false);
                    }
                    if (includeHidden)
                    {
                        owner.albums.add(album);
                    }
                    else
                    {
                        if (dirIsVisible == 0)
                        {
                            owner.albums.add(album);
                        }
                    }
                }

            } while (cursor.moveToNext());
        }
        if (cursor != null)
        {
            cursor.close();
        }
        if (mediaDatabase != null)
        {
            mediaDatabase.closeDatabase();
        }
        // Sorting uses SortableItem's own ordering. insertMissingAlbums then stores a visible
        // DirectoryTable row for any listed directory the table does not yet have.
        Collections.sort(owner.albums);

        owner.insertMissingAlbums(owner.albums);

        // Posting rather than calling directly keeps the dialog and activity updates on the
        // handler's thread.
        handler.post(new AlbumLoadFinisher(this));
    }
}
