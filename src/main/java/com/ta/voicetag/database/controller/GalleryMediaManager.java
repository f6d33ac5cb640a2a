/*
 * Keeps the gallery's albums in step with the device media store and a local database keyed by SD
 * card. loadMediaAddedSince copies photo and video rows newer than a stored date_added mark into
 * MediaDatabase, and updateLatestTimestamp then saves a new mark in SdCardTable, so a later import
 * reads only what was added since. showLoadingDialog starts AlbumLoadThread, which runs that
 * import, fills albums and calls registerAlbums; syncAlbums writes back the visibility chosen for
 * each album. Tagging and deletion calls are passed on to a DBController.
 */
package com.ta.voicetag.database.controller;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.TextView;

import com.ta.model.SortableItem;
import com.ta.voicetag.cache.SpokenDateLexicon;
import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.database.DirectoryTable;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.database.SdCardTable;
import com.ta.voicetag.main.CameraActivity;
import com.ta.voicetag.main.GalleryShowHideAct;
import com.ta.voicetag.main.R;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class GalleryMediaManager {

    GalleryShowHideAct activity;
    List items;
    /**
     * Filled by AlbumLoadThread and emptied at the start of each showLoadingDialog call.
     */
    List albums;
    List mediaItems;
    List searchResults;
    /**
     * Handles every tag, date-tag and delete call below; recreateHelper swaps in a new instance.
     */
    private DBController helper;
    /**
     * Starts as the English lexicon; its formatSpokenDate supplies the spoken date text stored
     * with each imported item.
     */
    private SpokenDateLexicon localizer;
    /**
     * The SD card key, read once in the constructor and used as the card value by syncAlbums and
     * registerAlbums; it stays null if no card was mounted at that time.
     */
    private String storagePath;
    public DirectoryTable albumDb;
    public MediaDatabase mediaDb;
    /**
     * Assigned by showLoadingDialog before the thread starts, so AlbumLoadThread and
     * registerAlbums can check it for an interrupt.
     */
    public Thread loadThread;

    public GalleryMediaManager(GalleryShowHideAct activity) {
        items = new ArrayList();
        albums = new ArrayList();
        mediaItems = new ArrayList();
        searchResults = new ArrayList();

        this.activity = activity;
        helper = new DBController(activity);
        // Without a mounted card the user is shown the SD card message and the activity is
        // finished, although the lists and helper above have already been built.
        if (VoiceTagUtils.isSdCardMounted()) {
            storagePath = VoiceTagUtils.readSdCardKey(activity);
        } else {
            CameraActivity.showSdCardMessage(activity);
            activity.finish();
        }
        localizer = SpokenDateLexicon.getInstance(new Locale("en"));
    }

    public void recreateHelper() {
        helper = new DBController(activity);
    }

    /**
     * Imports media-store photos and videos into MediaDatabase, one row per file that still
     * exists, running its ContentResolver queries on the calling thread. A time of 0 imports
     * everything; any other value keeps only rows with a larger date_added, so a time of 1500
     * skips rows added at 1500 or earlier.
     */
    public void loadMediaAddedSince(long time) {
        Uri photoUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri videoUri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor photoCursor;
        Cursor videoCursor;
        if (time != 0L) {
            photoCursor = activity.getContentResolver().query(photoUri, null, "date_added > ? ", new String[] {
                String.valueOf(time)
            }, null);
            videoCursor = activity.getContentResolver().query(videoUri, null, "date_added > ? ", new String[] {
                String.valueOf(time)
            }, null);
        } else {
            photoCursor = activity.getContentResolver().query(photoUri, null, null, null, null);
            videoCursor = activity.getContentResolver().query(videoUri, null, null, null, null);
        }
        // If the photo query returns null, nothing is imported, videos included, and the stored
        // mark is left as it was.
        if (photoCursor != null) {
            MediaDatabase mediaDatabase = new MediaDatabase(activity);
            mediaDatabase.openWritable();
            String sdCardKey = null;
            // With no card mounted, each loop below stops at its first row, so nothing is written.
            if (VoiceTagUtils.isSdCardMounted()) {
                sdCardKey = VoiceTagUtils.readSdCardKey(activity);
            }
            if (photoCursor.moveToFirst()) {
                do {
                    String filePath = photoCursor.getString(photoCursor.getColumnIndex("_data"));
                    if (!VoiceTagUtils.isSdCardMounted()) {
                        break;
                    }
                    if (!(new File(filePath)).exists()) {
                        continue;
                    }
                    try {
                        long date;
                        // A datetaken of 0 makes the date tag use the current time, while the raw
                        // datetaken value, 0 included, is still passed on as its own column.
                        if (photoCursor.getLong(photoCursor.getColumnIndex("datetaken")) != 0L) {
                            date = photoCursor.getLong(photoCursor.getColumnIndex("datetaken"));
                        } else {
                            date = System.currentTimeMillis();
                        }
                        // The thumbnail path is the media id used as a file name in the thumb
                        // directory, so id 42 gives thumb directory/42; for a photo, _id is passed
                        // as both the media id and the thumb id.
                        mediaDatabase.insertMedia(mediaDatabase.buildMediaValues(DateTagMode.DATE_DAY_MONTH_YEAR, VoiceTagUtils.toDayNumber(date), date, localizer.formatSpokenDate(date), -1, photoCursor.getInt(photoCursor.getColumnIndex("_id")), photoCursor.getString(photoCursor.getColumnIndex("_data")), photoCursor.getInt(photoCursor.getColumnIndex("_id")), photoCursor.getLong(photoCursor.getColumnIndex("datetaken")), photoCursor.getString(photoCursor.getColumnIndex("mime_type")), VoiceTagUtils.parentPath(photoCursor.getString(photoCursor.getColumnIndex("_data"))), (new File(VoiceTagUtils.getThumbDir(), String.valueOf(photoCursor.getInt(photoCursor.getColumnIndex("_id"))))).getAbsolutePath(), sdCardKey, photoCursor.getLong(photoCursor.getColumnIndex("date_added")), Double.valueOf(photoCursor.getDouble(photoCursor.getColumnIndex("latitude"))), Double.valueOf(photoCursor.getDouble(photoCursor.getColumnIndex("longitude"))), ""));
                    } catch (SQLiteConstraintException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (photoCursor.moveToNext());
            }
            photoCursor.close();
            if (videoCursor != null && videoCursor.moveToFirst()) {
                do {
                    String filePath = videoCursor.getString(videoCursor.getColumnIndex("_data"));
                    if (!VoiceTagUtils.isSdCardMounted()) {
                        break;
                    }
                    if (!(new File(filePath)).exists()) {
                        continue;
                    }
                    try {
                        long date;
                        if (videoCursor.getLong(videoCursor.getColumnIndex("datetaken")) != 0L) {
                            date = videoCursor.getLong(videoCursor.getColumnIndex("datetaken"));
                        } else {
                            date = System.currentTimeMillis();
                        }
                        // Videos are stored without a media thumb id
                        mediaDatabase.insertMedia(mediaDatabase.buildMediaValues(DateTagMode.DATE_DAY_MONTH_YEAR, VoiceTagUtils.toDayNumber(date), date, localizer.formatSpokenDate(date), -1, videoCursor.getInt(videoCursor.getColumnIndex("_id")), videoCursor.getString(videoCursor.getColumnIndex("_data")), -1, videoCursor.getLong(videoCursor.getColumnIndex("datetaken")), videoCursor.getString(videoCursor.getColumnIndex("mime_type")), VoiceTagUtils.parentPath(videoCursor.getString(videoCursor.getColumnIndex("_data"))), (new File(VoiceTagUtils.getThumbDir(), String.valueOf(videoCursor.getInt(videoCursor.getColumnIndex("_id"))))).getAbsolutePath(), sdCardKey, videoCursor.getLong(videoCursor.getColumnIndex("date_added")), Double.valueOf(videoCursor.getDouble(videoCursor.getColumnIndex("latitude"))), Double.valueOf(videoCursor.getDouble(videoCursor.getColumnIndex("longitude"))), ""));
                    } catch (SQLiteConstraintException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (videoCursor.moveToNext());
            }
            if (videoCursor != null) {
                videoCursor.close();
            }
            if (mediaDatabase != null) {
                mediaDatabase.closeDatabase();
            }
            // Runs only after both loops, so the stored mark moves forward even when some inserts
            // failed or a loop stopped because the card was removed.
            updateLatestTimestamp(photoUri, videoUri);
        }
    }

    /**
     * Reads the newest date_added of images and of videos, then writes the chosen mark to the
     * SdCardTable row of the mounted card, inserting that row if the card has none.
     */
    public void updateLatestTimestamp(Uri imageUri, Uri videoUri) {
        Cursor imageCursor = activity.getContentResolver().query(imageUri, new String[] {
            "MAX ( date_added ) AS date_added"
        }, null, null, null);
        Cursor videoCursor = activity.getContentResolver().query(videoUri, new String[] {
            "MAX ( date_added ) AS date_added"
        }, null, null, null);
        Long imageTimestamp = Long.valueOf(0L);
        Long videoTimestamp = Long.valueOf(0L);
        if (imageCursor != null && imageCursor.moveToFirst()) {
            imageTimestamp = Long.valueOf(imageCursor.getLong(imageCursor.getColumnIndexOrThrow("date_added")));
        }
        if (videoCursor != null && videoCursor.moveToFirst()) {
            videoTimestamp = Long.valueOf(videoCursor.getLong(videoCursor.getColumnIndexOrThrow("date_added")));
        }
        if (imageCursor != null) {
            imageCursor.close();
        }
        if (videoCursor != null) {
            videoCursor.close();
        }
        // The smaller of the two newest date_added values is stored
        Long latestTimestamp;
        // For example, images at 1700 and videos at 1500 store 1500, and the next import reads the
        // videos added after 1500 again. If either cursor is null or empty, its value stays 0 and
        // only the other one counts.
        if ((imageTimestamp.longValue() < videoTimestamp.longValue() && imageTimestamp.longValue() != 0L) || videoTimestamp.longValue() == 0L) {
            latestTimestamp = imageTimestamp;
        } else {
            latestTimestamp = videoTimestamp;
        }
        SdCardTable sdCardTable = new SdCardTable(activity);
        sdCardTable.openWritable();
        Cursor sdCardCursor = null;
        // With no card mounted, the activity is finished and the cursor stays null, so the else
        // branch below closes the table and returns without writing.
        if (VoiceTagUtils.isSdCardMounted()) {
            sdCardCursor = sdCardTable.queryBySdcardKey(VoiceTagUtils.readSdCardKey(activity));
        } else {
            CameraActivity.showSdCardMessage(activity);
            activity.finish();
        }
        if (sdCardCursor != null && sdCardCursor.moveToFirst()) {
            int sdCardId = sdCardCursor.getInt(sdCardCursor.getColumnIndexOrThrow("_id"));
            sdCardCursor.close();
            sdCardTable.updateSdCardTimestamp("media_date_timestamp", String.valueOf(sdCardId), latestTimestamp.longValue());
        } else {
            if (sdCardCursor != null) {
                sdCardCursor.close();
            }
            if (!VoiceTagUtils.isSdCardMounted()) {
                sdCardTable.closeDatabase();
                return;
            }
            // This is a first visit of this card: a new row is created with its key and the mark.
            sdCardTable.insertSdCard(sdCardTable.buildSdCardValues(VoiceTagUtils.readSdCardKey(activity), latestTimestamp.longValue()));
        }
        sdCardTable.closeDatabase();
    }

    public void setLocalizer(SpokenDateLexicon localizer) {
        this.localizer = localizer;
    }

    /**
     * Call this on a thread with a Looper, normally the UI thread, because the Handler created
     * here binds to that thread and AlbumLoadThread posts its finisher through it. showHidden both
     * makes the dialog cancelable and makes the thread list hidden albums.
     */
    public void showLoadingDialog(boolean showHidden) {
        Handler handler = new Handler();
        // Cleared here, before the thread exists, so each load appends to an empty list.
        albums.clear();
        Dialog progressDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        progressDialog.setContentView(R.layout.progress_dialog_with_msg);
        TextView progressTitle = (TextView)progressDialog.findViewById(R.id.textView_please_wait);
        progressTitle.setText(activity.getResources().getString(R.string.Loading_albums));
        if (!showHidden) {
            progressDialog.setCancelable(false);
        } else {
            // Canceling only dismisses the dialog through DialogCancelListener; the load itself
            // keeps running.
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new DialogCancelListener(this, progressDialog));
        }
        progressDialog.show();
        // Assigned before start, so the running thread finds itself through this field when it
        // checks for an interrupt.
        loadThread = new AlbumLoadThread(this, showHidden, handler, progressDialog);
        // As a daemon it does not keep the JVM alive on its own.
        loadThread.setDaemon(true);
        loadThread.start();
    }

    /**
     * This and the four methods that follow hand their arguments unchanged to the matching
     * DBController call.
     */
    public void deleteMediaFiles(Object[] itemIds) {
        helper.deleteMediaFiles(itemIds);
    }

    public void applyKeyword(String keyword, Object[] itemIds) {
        helper.applyTag(keyword, itemIds, false);
    }

    public void saveDateTags(DateTagMode mode, Object[] itemIds) {
        helper.saveItems(mode, itemIds);
    }

    public void saveDateTagsAtTime(DateTagMode mode, long timestamp, Object[] itemIds) {
        helper.saveNewItemsAtTime(mode, timestamp, itemIds);
    }

    public void clearKeywords(Object[] itemIds) {
        helper.clearTags(itemIds);
    }

    public void clearSearchResults() {
        if (searchResults != null) {
            searchResults.clear();
        }
    }

    /**
     * Stores each album's visibility for storagePath: enabled becomes 0 and disabled becomes 1,
     * the same dir_is_visible values that AlbumLoadThread reads back. An existing row for the path
     * is updated and a missing one is inserted; nothing happens without a mounted card.
     */
    public void syncAlbums(List albumList) {
        if (VoiceTagUtils.isSdCardMounted()) {
            DirectoryTable directoryTable = new DirectoryTable(activity);
            directoryTable.openWritable();
            for (Iterator album = albumList.iterator(); album.hasNext(); ) {
                SortableItem item = (SortableItem)album.next();
                Cursor resultCursor = directoryTable.queryByPathAndSdcard(item.getName(), storagePath);
                if (resultCursor.moveToFirst()) {
                    resultCursor.close();
                    directoryTable.updateDirectoryVisibility(item.getName(), item.isEnabled() ? 0 : 1, storagePath);
                } else {
                    resultCursor.close();
                    directoryTable.insertDirectory(directoryTable.buildDirectoryValues(item.getName(), item.isEnabled() ? 0 : 1, storagePath));
                }
            }
            directoryTable.closeDatabase();
        }
    }

    /**
     * Inserts each album path that has no row yet for storagePath, marked visible (0). Existing
     * rows keep their stored visibility, so choices saved by syncAlbums survive a reload.
     * loadThread must already be set, because it is read for every album.
     */
    public void registerAlbums(List albumList) {
        if (VoiceTagUtils.isSdCardMounted()) {
            DirectoryTable directoryTable = new DirectoryTable(activity);
            directoryTable.openWritable();
            Cursor resultCursor = null;
            for (Iterator album = albumList.iterator(); album.hasNext();) {
                SortableItem item = (SortableItem)album.next();

                // An interrupted load stops registering; paths that were already inserted stay in
                // the table.
                if (loadThread.isInterrupted()) {
                    break;
                }

                // Only directories not yet known are inserted, as visible
                resultCursor = directoryTable.queryByPathAndSdcard(item.getName(), storagePath);
                if (resultCursor != null && !resultCursor.moveToFirst()) {
                    resultCursor.close();
                    directoryTable.insertDirectory(directoryTable.buildDirectoryValues(item.getName(), 0, storagePath));
                } else {
                    if (resultCursor != null) {
                        resultCursor.close();
                    }
                }
            }

            directoryTable.closeDatabase();
        }
    }

}
