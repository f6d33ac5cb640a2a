/*
 * Loads the album list for the mounted SD card on a background thread. It first reads the card's
 * stored date_added mark and has the controller import the media added since then. It then walks
 * the directory rows for the card and capture mode, deleting rows whose directory is missing or
 * empty and turning the rest into SortableItems in controller.albums. Finally it sorts that list,
 * has the controller register unknown directories as visible, and posts an AlbumLoadThreadFinisher
 * that receives this thread.
 */
package com.ta.voicetag.database.controller;

import android.app.Dialog;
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

class AlbumLoadThread extends Thread {

    final GalleryMediaManager controller;
    /**
     * When true, directories whose dir_is_visible is not 0 are listed too, as disabled items; when
     * false they are left out.
     */
    final boolean includeHidden;
    final Handler handler;
    final Dialog dialog;

    AlbumLoadThread(GalleryMediaManager controller, boolean includeHidden, Handler handler, Dialog dialog) {
        super();
        this.controller = controller;
        this.includeHidden = includeHidden;
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        SdCardTable sdCardTable = new SdCardTable(controller.activity);
        sdCardTable.openWritable();
        Cursor sdCardCursor = null;
        // Stays 0 when no card is mounted or the card has no row yet, and loadMediaAddedSince then
        // imports every media-store row.
        long sdCardTimestamp = 0L;

        if (VoiceTagUtils.isSdCardMounted()) {
            sdCardCursor = sdCardTable.queryBySdcardKey(VoiceTagUtils.readSdCardKey(controller.activity));
        }
        if (sdCardCursor != null && sdCardCursor.moveToFirst()) {
            sdCardTimestamp = sdCardCursor.getLong(sdCardCursor.getColumnIndexOrThrow("media_date_timestamp"));
        }
        if (sdCardCursor != null) {
            sdCardCursor.close();
        }

        sdCardTable.closeDatabase();
        // The import runs on this thread and completes before the directory query below, so
        // directories of newly added media are already in the database when the albums are built.
        controller.loadMediaAddedSince(sdCardTimestamp);

        MediaDatabase mediaDb = new MediaDatabase(controller.activity);
        mediaDb.openWritable();
        Cursor directoryCursor = null;

        if (VoiceTagUtils.isSdCardMounted()) {
            directoryCursor = mediaDb.queryDirectories(VoiceTagUtils.readSdCardKey(controller.activity), GalleryActivity.captureMode);
        }
        if (directoryCursor != null && directoryCursor.moveToFirst()) {
            do {
                // controller.loadThread is this thread when showLoadingDialog started it, so an
                // interrupt ends the walk between rows; the sort, registration and finisher post
                // below still run.
                if (controller.loadThread.isInterrupted()) break;

                String directoryPath = directoryCursor.getString(directoryCursor.getColumnIndexOrThrow("media_dir_path"));

                // Losing the card partway through also ends the walk, keeping the albums collected
                // so far.
                if (!VoiceTagUtils.isSdCardMounted()) break;

                // Missing or empty directories are removed from the directory table
                if (!(new File(directoryPath)).exists()) {
                    DirectoryTable directoryTable = new DirectoryTable(controller.activity);
                    directoryTable.openWritable();
                    directoryTable.deleteByPath(directoryPath);
                    directoryTable.closeDatabase();
                } else if ((new File(directoryPath)).list().length > 0) {
                    String mediaPath = directoryCursor.getString(directoryCursor.getColumnIndexOrThrow("media_path"));
                    String id = directoryCursor.getString(directoryCursor.getColumnIndexOrThrow("_id"));
                    String mediaThumbId = directoryCursor.getString(directoryCursor.getColumnIndexOrThrow("media_thumb_id"));
                    String thumbPath = directoryCursor.getString(directoryCursor.getColumnIndexOrThrow("thumb_path"));
                    String mediaType = directoryCursor.getString(directoryCursor.getColumnIndexOrThrow("media_type"));
                    int dirIsVisible = directoryCursor.getInt(directoryCursor.getColumnIndexOrThrow("dir_is_visible"));

                    // Each album is named by its directory path and gets one child item, built
                    // from the media columns of its own directory row.
                    SortableItem sortableItem = new SortableItem();
                    sortableItem.setName(directoryPath);

                    MediaItem mediaItem = new MediaItem();
                    mediaItem.setFilePath(mediaPath);
                    // _id and media_thumb_id are read as strings and parsed; a value that is not
                    // an integer string throws NumberFormatException and ends the thread before
                    // the finisher is posted.
                    mediaItem.setMediaId(Integer.parseInt(id));
                    mediaItem.setThumbId(Integer.parseInt(mediaThumbId));
                    mediaItem.setThumbPath(thumbPath);
                    mediaItem.setMediaType(mediaType);

                    List mediaList = new ArrayList();
                    mediaList.add(mediaItem);
                    sortableItem.setChildren(mediaList);

                    // A dir_is_visible of 0 means shown: 0 gives an enabled item that is listed in
                    // either mode, while 1 gives a disabled item that is listed only when
                    // includeHidden is true.
                    if (dirIsVisible == 0) {
                        sortableItem.setEnabled(true);
                    } else {
                        sortableItem.setEnabled(false);
                    }

                    if (includeHidden) {
                        controller.albums.add(sortableItem);
                    } else if (dirIsVisible == 0) {
                        controller.albums.add(sortableItem);
                    }
                } else {
                    DirectoryTable directoryTable = new DirectoryTable(controller.activity);
                    directoryTable.openWritable();
                    directoryTable.deleteByPath(directoryPath);
                    directoryTable.closeDatabase();
                }
            } while (directoryCursor.moveToNext());
        }

        if (directoryCursor != null) {
            directoryCursor.close();
        }

        if (mediaDb != null) {
            mediaDb.closeDatabase();
        }

        // Sorting uses SortableItem's natural order; registerAlbums then inserts any path that is
        // not yet in the directory table, as visible.
        Collections.sort(controller.albums);
        controller.registerAlbums(controller.albums);
        handler.post(new AlbumLoadThreadFinisher(this));
    }
}
