/*
 * Coordinates the gallery's data: it imports MediaStore images and videos into the app's media
 * database, loads albums and keyword media on background threads, and forwards tag, keyword and
 * delete operations to a DBController. Album, keyword and media loads clear their target list, set
 * the activity's busy flag and start a daemon thread that is given a Handler made on the calling
 * thread. The loader threads fill albums or mediaList and post a finisher back through that
 * handler. importMedia and updateTimestamps keep a per-card media timestamp, so a later
 * synchronized album load imports only items added since. The SD card key read in the constructor
 * scopes directory rows to the mounted card.
 */
package com.ta.voicetag.database.controller;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import com.ta.model.SortableItem;
import com.ta.voicetag.cache.SpokenDateLexicon;
import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.database.DirectoryTable;
import com.ta.voicetag.database.KeywordTable;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.database.SdCardTable;
import com.ta.voicetag.main.CameraActivity;
import com.ta.voicetag.main.GalleryActivity;
import com.ta.voicetag.main.R;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class GalleryDataManager
{
    // -------------------------------------------------------------------------
    // Instance Fields
    // -------------------------------------------------------------------------

    /*
     * Activity
     */
    GalleryActivity                 activity;

    /**
     * Handle to a SQLite database.
     */
    public MediaDatabase            mediaDatabase;

    /**
     * Handle to a SQLite database.
     */
    public DirectoryTable           albumDatabase;

    /*
     * load thread
     */
    public Thread                   loaderThread;

    /*
     * tag database
     */
    private DBController  tagDatabase;

    List                            pendingItems            = new ArrayList();

    /**
     * Filled by AlbumLoader and handed to the activity by AlbumLoadFinisher; loadAlbums clears it
     * first.
     */
    List                            albums                  = new ArrayList();

    /**
     * Filled by KeywordLoader; loadKeywordMedia and loadAllMedia clear it before starting their
     * threads.
     */
    List                            mediaList               = new ArrayList();

    /**
     * Within this class, only clearAlbums touches this list.
     */
    List                            albumCache              = new ArrayList();

    // -------------------------------------------------------------------------
    // Instance Fields
    // -------------------------------------------------------------------------

    public boolean                  busy                    = false;

    /**
     * SD card key read once at construction. It stays null if no card was mounted then, and it
     * scopes DirectoryTable lookups and inserts.
     */
    private String                  accountKey;

    /**
     * Formats the spoken date text written for each imported item; it starts as the English
     * lexicon and can be replaced through setDateFormatter.
     */
    private SpokenDateLexicon spokenDateLexicon;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    /**
     * Creates a new instance of GalleryDataManager.
     */
    public GalleryDataManager(GalleryActivity activity)
    {
        this.activity = activity;
        tagDatabase = new DBController(this.activity);
        // Without a card, the activity is told to finish, but construction continues and
        // accountKey stays null.
        if (VoiceTagUtils.isSdCardMounted())
        {
            accountKey = VoiceTagUtils.readSdCardKey(this.activity);
        }
        else
        {
        	CameraActivity.showSdCardMessage(this.activity);

            this.activity.finish();
        }
        spokenDateLexicon = SpokenDateLexicon.getInstance(new Locale("en"));
       
    }

    // -------------------------------------------------------------------------
    // Class Methods
    // -------------------------------------------------------------------------

    public void resetTagDatabase()
    {
        tagDatabase = new DBController(activity);
    }

    /**
     * Adds media from the Android gallery (added after the given timestamp, or all
     * media when it is 0) to the internal database.
     */
	public void importMedia(long timestamp)
	{
           
        MediaDatabase thisMediaDatabase;
        Cursor images;
        Cursor videos;
        Uri images_uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri video_uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        // A nonzero timestamp limits both queries to rows whose DATE_ADDED is strictly greater.
        // That stored value comes from updateTimestamps, which compares against the same
        // DATE_ADDED column.
        if (timestamp != 0)
        {
             // The bound argument is the timestamp's decimal string.
             images = activity.getContentResolver().query(images_uri, null, MediaStore.Images.ImageColumns.DATE_ADDED + " > ? ", new String[]{String.valueOf(timestamp)}, null);
             videos = activity.getContentResolver().query(video_uri, null, MediaStore.Video.VideoColumns.DATE_ADDED + " > ? ", new String[]{String.valueOf(timestamp)}, null);
             
             if (activity.tracker != null){
            	 activity.tracker.trackEvent("Gallery", "import", "import_media", 0L);
            }
        }
        else
        {
        	images = activity.getContentResolver().query(images_uri, null, null, null, null);
        	videos = activity.getContentResolver().query(video_uri, null, null, null, null);

            if (activity.tracker != null){
            	activity.tracker.trackEvent("Gallery", "import", "import_media", 0L);
           }
        }

        // Everything below, including the video pass and the timestamp update, runs only when the
        // image query returned a cursor.
        if (images != null)
        {
        	thisMediaDatabase = new MediaDatabase(activity);
            thisMediaDatabase.openWritable();
            // Stays null when the card is unmounted; the loop then stops at its first mount check
            // anyway.
            String accountKey = null;
            if (VoiceTagUtils.isSdCardMounted())
            {
                accountKey = VoiceTagUtils.readSdCardKey(activity);
            }
            if (images.moveToFirst())
            {
                if (activity.tracker != null){
                	activity.tracker.trackEvent("Gallery", "db_insert_media", "db_media_insert", 0L);
                }
                do
                {
                    // Interrupting the activity's backgroundThread or unmounting the card ends the
                    // pass, and rows already inserted stay.
                    if ((activity.backgroundThread != null) && (activity.backgroundThread.isInterrupted()))
                    {
                        break;
                    }
                    String imgPath = images.getString(images.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
        			if (!VoiceTagUtils.isSdCardMounted())
                    {
                        break;
                    }
        			// Files that no longer exist on disk are skipped without a database write.
        			if (new File(imgPath).exists())
        			{
                        try
                        {
                        	long createDate;
                            	// For example, a DATE_TAKEN of 0 makes createDate the current
                            	// time, which then drives the day number and spoken date text. The
                            	// raw 0 is still passed on unchanged further down in the values.
                            	if (images.getLong(images.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN)) != 0)
                            	{
                            		createDate = images.getLong(images.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN));
                            	}
                            	else
                            	{
                            		// no date taken: use the current time
                        			createDate = System.currentTimeMillis();
                            	}
                            	// The thumbnail path is the MediaStore _ID used as a file name
                            	// inside VoiceTagUtils.getThumbDir(). Images pass their _ID again
                            	// in the position where videos pass -1.
                            	thisMediaDatabase.insertMedia(thisMediaDatabase.buildMediaValues(
                        			DateTagMode.DATE_DAY_MONTH_YEAR,
        							VoiceTagUtils.toDayNumber(createDate),
        							createDate,
        							spokenDateLexicon.formatSpokenDate(createDate),
        							-1,
        							images.getInt(images.getColumnIndex(MediaStore.Images.ImageColumns._ID)),
        							images.getString(images.getColumnIndex(MediaStore.Images.ImageColumns.DATA)),
        			                images.getInt(images.getColumnIndex(MediaStore.Images.ImageColumns._ID)),
        			                images.getLong(images.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN)),
        			                images.getString(images.getColumnIndex(MediaStore.Images.ImageColumns.MIME_TYPE)),
        			                VoiceTagUtils.parentPath(images.getString(images.getColumnIndex(MediaStore.Images.ImageColumns.DATA))),
        			                (new File(VoiceTagUtils.getThumbDir(),String.valueOf(images.getInt(images.getColumnIndex(MediaStore.Images.ImageColumns._ID))))).getAbsolutePath(),
        			                accountKey,
        			                images.getLong(images.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED)),
        			                images.getDouble(images.getColumnIndex(MediaStore.Images.ImageColumns.LATITUDE)),
        			                images.getDouble(images.getColumnIndex(MediaStore.Images.ImageColumns.LONGITUDE)),
        							""
        					));                       
                        }
                        catch (SQLiteConstraintException ex)
                        {
                            // Any failure on one row is printed and the loop moves on to the next
                            // row, so one bad row does not stop the import.
                            ex.printStackTrace();
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
        			}
                } while (images.moveToNext());
            }
            images.close();

            // Videos get the same per-row treatment and reuse the open database connection.
            if (videos != null && videos.moveToFirst())
            {
                do
                {
                    if ((activity.backgroundThread != null) && (activity.backgroundThread.isInterrupted()))
                    {
                        break;
                    }
                    String vidPath = videos.getString(videos.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
                    if (!VoiceTagUtils.isSdCardMounted())
                    {
                        break;
                    }
                    if (new File(vidPath).exists())
                    {
                        try
                        {
                        	long createDate;
                        	if (videos.getLong(videos.getColumnIndex(MediaStore.Video.VideoColumns.DATE_TAKEN)) != 0)
                        	{
                        		createDate = videos.getLong(videos.getColumnIndex(MediaStore.Video.VideoColumns.DATE_TAKEN));
                        	}
                        	else
                        	{
                        		// no date taken: use the current time
                    			createDate = System.currentTimeMillis();
                        	}
                            thisMediaDatabase.insertMedia(thisMediaDatabase.buildMediaValues(
                        			DateTagMode.DATE_DAY_MONTH_YEAR,
        							VoiceTagUtils.toDayNumber(createDate),
        							createDate,
        							spokenDateLexicon.formatSpokenDate(createDate),
        							-1,
        							videos.getInt(videos.getColumnIndex(MediaStore.Video.VideoColumns._ID)),
        							videos.getString(videos.getColumnIndex(MediaStore.Video.VideoColumns.DATA)),
        							-1,
        							videos.getLong(videos.getColumnIndex(MediaStore.Video.VideoColumns.DATE_TAKEN)),
        							videos.getString(videos.getColumnIndex(MediaStore.Video.VideoColumns.MIME_TYPE)),
        							VoiceTagUtils.parentPath(videos.getString(videos.getColumnIndex(MediaStore.Video.VideoColumns.DATA))),
        					        (new File(VoiceTagUtils.getThumbDir(),String.valueOf(videos.getInt(videos.getColumnIndex(MediaStore.Video.VideoColumns._ID))))).getAbsolutePath(),
        							accountKey,
        			                videos.getLong(videos.getColumnIndex(MediaStore.Video.VideoColumns.DATE_ADDED)),
        			                videos.getDouble(videos.getColumnIndex(MediaStore.Images.ImageColumns.LATITUDE)),
        			                videos.getDouble(videos.getColumnIndex(MediaStore.Images.ImageColumns.LONGITUDE)),
        							""
        					));
                        }
                        catch (SQLiteConstraintException ex)
                        {
                            ex.printStackTrace();
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }

                } while (videos.moveToNext());
            }

            if (videos != null)
            {
                videos.close();
            }

            if (thisMediaDatabase != null)
            {
            	thisMediaDatabase.closeDatabase();
            }
            
            // Runs after both passes, including when one of them ended early through interruption
            // or unmount.
            updateTimestamps(images_uri, video_uri);
        }
	}
	
	public void updateTimestamps(Uri images_uri, Uri video_uri)
	{
		// stores the older of the newest image date and the newest video date
		// as the media timestamp of the SD card

		/* Get most recent date from the images */
		Cursor imageCursor = activity.getContentResolver().query(images_uri, new String[] { "MAX ( " + MediaStore.Images.ImageColumns.DATE_ADDED + " ) AS " + MediaStore.Images.ImageColumns.DATE_ADDED }, null, null, null);
		Cursor videoCursor = activity.getContentResolver().query(video_uri, new String[] { "MAX ( " + MediaStore.Video.VideoColumns.DATE_ADDED + " ) AS " + MediaStore.Images.ImageColumns.DATE_ADDED }, null, null, null);

		// These start at 0, so a missing cursor or an empty result counts as having no items.
		Long imageTimestamp = 0L;
		Long videoTimestamp = 0L;

		// MAX over an empty table returns NULL, which reads as 0. A type with no items is left out
		// of the minimum, so with no videos the newest image date is stored.
		if (imageCursor != null && imageCursor.moveToFirst())
		{
		  imageTimestamp = imageCursor.getLong(imageCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED));
		}
		if (videoCursor != null && videoCursor.moveToFirst())
		{
		  videoTimestamp = videoCursor.getLong(videoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_ADDED));
		}
		if (imageCursor != null)
		{
		  imageCursor.close();
		}
		if (videoCursor != null)
		{
		  videoCursor.close();
		}
		// Examples: a newest image of 100 and a newest video of 200 give 100; 300 and 200 give
		// 200; an image value of 0 with a video value of 200 gives 200. A video value of 0 gives
		// the image value, and both at 0 store 0.
		Long newTimestamp = (imageTimestamp < videoTimestamp && imageTimestamp != 0) || videoTimestamp == 0 ? imageTimestamp : videoTimestamp;
        
        SdCardTable thisSdCardTable = new SdCardTable(activity);
        thisSdCardTable.openWritable();

		Cursor cursor = null;
		// Without a card, the activity is finished and the cursor stays null. The else branch
		// below then closes the table and returns before inserting anything.
		if (VoiceTagUtils.isSdCardMounted())
		{
			cursor = thisSdCardTable.queryBySdcardKey(VoiceTagUtils.readSdCardKey(activity));
		}
		else
		{
			CameraActivity.showSdCardMessage(activity);
            activity.finish();
		}

        // An existing row for this card key gets its media_date_timestamp updated by primary key;
        // otherwise a new row is inserted with the new timestamp.
        if ((cursor != null) && cursor.moveToFirst())
        {
            // Only the primary key is needed, so the cursor is closed before the update.
            int pkId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            cursor.close();

            thisSdCardTable.updateSdCardTimestamp(
                        "media_date_timestamp",
                        String.valueOf(pkId),
                        newTimestamp
                        );
        }
        else
        {
            if (cursor != null)
            {
                cursor.close();
            }

            if (!VoiceTagUtils.isSdCardMounted())
            {
                thisSdCardTable.closeDatabase();
                return;
            }

            thisSdCardTable.insertSdCard(
                    thisSdCardTable.buildSdCardValues(VoiceTagUtils.readSdCardKey(activity), newTimestamp
                    ));

        }
        
        thisSdCardTable.closeDatabase();
        
	}

    /**
     * Updates a set of items with a new date tag at the given time.
     *
     * @param tagType
     *            type of date tag
     * @param itemTimeInMs
     *            time of the tag in ms
     * @param mediaList
     *            a list of items to be updated.
     */
    public void updateDateTags(DateTagMode tagType, long itemTimeInMs, Object[] mediaList)
    {
        if (activity.tracker != null){
        	activity.tracker.trackEvent("Gallery", "db_multiple_media_date_tag_update", "db_media_date_tag_update", 0L);
        }
        // All tag writes go through tagDatabase, which resetTagDatabase can replace with a fresh
        // DBController for the same activity.
        tagDatabase.saveNewItemsAtTime(tagType, itemTimeInMs, mediaList);
    }

    /**
     * Resets the date tags of a list of items.
     *
     * @param mediaList
     *            a list of items to be updated.
     */
    public void resetDateTags(DateTagMode tagType, Object[] mediaList)
    {
        if (activity.tracker != null){
        	activity.tracker.trackEvent("Gallery", "db_multiple_media_date_tag_reset", "db_media_date_tag_reset", 0L);
        }
        this.tagDatabase.saveItems(tagType, mediaList);
    }

    public void setDateFormatter(SpokenDateLexicon spokenDateLexicon)
    {
        this.spokenDateLexicon = spokenDateLexicon;
    }

    public void loadKeywordMedia(String keyword)
    {
        // new Handler() binds to the calling thread's Looper. This method must therefore run on a
        // thread that has one, normally the UI thread, and that is where KeywordLoadFinisher later
        // runs.
        final Handler handler = new Handler();
        // Cleared here so KeywordLoader appends to an empty list.
        mediaList.clear();
        activity.actionController.busy = true;
        activity.actionController.filtering = false;
        String message;
        if(activity.actionController.inputMode == R.string.tagging_mode)
        {
            message = activity.getString(R.string.Loading_photos_to_tag);
        }
        else
        {
            message = activity.getString(R.string.Loading_photos);
        }
        // Marking it a daemon lets the process exit without waiting for the loader.
        Thread gallerysearch = new KeywordLoader(this, keyword, handler);
        gallerysearch.setDaemon(true);
        gallerysearch.start();
    }

    public void loadSearchResults(String searchText, String originatingc)
    {
        final Handler handler = new Handler();
        // filtering is set true here, while the album, keyword and all-media loads set it false.
        activity.actionController.filtering = true;
        activity.actionController.busy = true;
        SearchThread thread = new SearchThread(this, searchText, originatingc, handler);
        thread.setDaemon(true);
        // The thread starts only when a card is mounted; otherwise the activity is finished.
        if (VoiceTagUtils.isSdCardMounted())
        {
            thread.start();
        }
        else
        {
        	CameraActivity.showSdCardMessage(activity);
            activity.finish();
        }
    }

    /**
     * Adds Keyword to Selected items.
     *
     * @param keyword
     *            string name of keyword
     * @param mediaList
     *            a list of items to be updated.
     * @param replace
     *            replace flag passed on to the tag database
     */
    public void addKeywordToMedia(String keyword, Object[] mediaList, boolean replace)
    {
        if (activity.tracker != null){
        	activity.tracker.trackEvent("Gallery", "db_add_keyword_multiple_media", "db_media_keyword_insert " + keyword, 0L);
        }
        this.tagDatabase.applyTag(keyword, mediaList, replace);
    }

    /**
     * show or hide albums
     *
     *
     */
    public void saveAlbumVisibility(List albumsList)
    {
        // With no card mounted, nothing is written.
        if (!VoiceTagUtils.isSdCardMounted())
        {
            return;
        }
        DirectoryTable thisAlbumDatabase = new DirectoryTable(activity);
        thisAlbumDatabase.openWritable();
        for(Iterator iterator = albumsList.iterator(); iterator.hasNext();)
        {
            SortableItem thisAlbum = (SortableItem)iterator.next();
            // Each album is upserted: an existing row for this path and card key is updated, and
            // otherwise a row is inserted. Enabled albums store 0 and disabled ones 1, matching
            // how AlbumLoader reads dir_is_visible.
            Cursor albumCursor = thisAlbumDatabase.queryByPathAndSdcard(thisAlbum.getName(), this.accountKey);
            if(albumCursor.moveToFirst())
            {
                albumCursor.close();
                thisAlbumDatabase.updateDirectoryVisibility(thisAlbum.getName(), thisAlbum.isEnabled() ? 0 : 1, this.accountKey);

            }
            else
            {
                albumCursor.close();
                thisAlbumDatabase.insertDirectory(thisAlbumDatabase.buildDirectoryValues(thisAlbum.getName(), thisAlbum.isEnabled() ? 0 : 1, this.accountKey));
            }
        }
        thisAlbumDatabase.closeDatabase();
    }

    /**
     * showAll lists hidden albums as disabled, keepPosition is handed to onAlbumsLoaded, and
     * synchronize imports new MediaStore items before the directories are read.
     */
    public void loadAlbums(boolean showAll, boolean keepPosition, boolean synchronize)
    {
        final Handler handler = new Handler();
        albums.clear();
        activity.actionController.filtering = false;
        activity.actionController.busy = true;
        // AlbumLoadFinisher dismisses this dialog once loading ends.
        ProgressDialog progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.Loading_albums));
        // loaderThread is assigned before start(). AlbumLoader and insertMissingAlbums both read
        // it to check for interruption.
        loaderThread = new AlbumLoader(this, synchronize, showAll, handler, progressDialog, keepPosition);
        loaderThread.setDaemon(true);
        loaderThread.start();
    }

    /**
     * Deletes the given media from the database.
     *
     * @param mediaList
     *            a list of items to be deleted.
     */
    public void deleteMedia(Object[] mediaList)
    {
        if(activity.tracker != null)
        {
            activity.tracker.trackEvent("Gallery", "db_delete_multiple_media", "db_media_delete", 0L);
        }
        tagDatabase.deleteMediaFiles(mediaList);
    }

    /**
     * Returns a random keyword_text from the keyword query, or null when the query yields no rows
     * or three random positions all fail to move the cursor.
     */
    public String pickRandomKeyword()
    {
        String item = null;
        KeywordTable thisKeywordTable = new KeywordTable(activity);
        thisKeywordTable.openWritable();
        Cursor c = thisKeywordTable.queryExcludingLastKeyword();
        if(c != null && c.getCount() > 0)
        {
            int size = c.getCount();
            Random rand = new Random();
            // For example, with 5 rows nextInt(5) yields 0 to 4, all valid positions, and up to
            // three attempts are made.
            if(!c.moveToPosition(rand.nextInt(size)))
            {
                Log.e("Random Key Generator", "Failed once!");
                if(!c.moveToPosition(rand.nextInt(size)))
                {
                    Log.e("Random Key Generator", "Failed twice!");
                    if(!c.moveToPosition(rand.nextInt(size)))
                    {
                        Log.e("Random Key Generator", "Failed thrice!!");
                        return item;
                    }
                }
            }
            item = c.getString(c.getColumnIndex("keyword_text"));
            VoiceTagUtils.putStringPref(activity, "keyword_last", item);
        }
        if(c != null)
        {
            c.close();
        }
        thisKeywordTable.closeDatabase();
        return item;
    }

    public void insertMissingAlbums(List albumsList)
    {
        if (!VoiceTagUtils.isSdCardMounted())
        {
            return;
        }
        DirectoryTable thisAlbumDatabase = new DirectoryTable(activity);
        thisAlbumDatabase.openWritable();
        for(Iterator iterator = albumsList.iterator(); iterator.hasNext();)
        {
            // loaderThread must already be set, because it is read on every iteration;
            // interrupting it stops further inserts.
            if (loaderThread.isInterrupted()) break;
            SortableItem thisAlbum = (SortableItem)iterator.next();
            Cursor albumCursor = thisAlbumDatabase.queryByPathAndSdcard(thisAlbum.getName(), this.accountKey);
            // Only directories with no row for this card key are inserted, and they are stored as
            // visible (0). Existing rows keep their stored visibility.
            if(albumCursor != null && !albumCursor.moveToFirst())
            {
                albumCursor.close();
                thisAlbumDatabase.insertDirectory(thisAlbumDatabase.buildDirectoryValues(thisAlbum.getName(), 0, this.accountKey));
            }
            else
            {
                if(albumCursor != null)
                {
                    albumCursor.close();
                }
            }
        }
        thisAlbumDatabase.closeDatabase();
    }

    public void deleteKeywordFromMedia(Object[] mediaList)
    {
        tagDatabase.clearTags(mediaList);
        if(activity.tracker != null)
        {
            activity.tracker.trackEvent("Gallery", "db_delete_keyword_multiple_media", "db_media_keyword_delete", 0L);
        }
    }

    public void clearAlbums()
    {
        // Only albumCache is cleared; the albums list filled by AlbumLoader is left as is.
        if (albumCache != null)
        {
            albumCache.clear();
        }
    }

    public void loadAllMedia()
    {
        final Handler newHandler = new Handler();
        mediaList.clear();
        activity.actionController.busy = true;
        activity.actionController.filtering = false;
        String detail;
        if(activity.actionController.inputMode == R.string.tagging_mode)
        {
            detail = activity.getString(R.string.Loading_photos_to_tag);
        }
        else
        {
            detail = activity.getString(R.string.Loading_photos);
        }
        // The dialog, the handler and this manager are handed to MediaLoadThread.
        ProgressDialog progressDialog = ProgressDialog.show(activity, "", detail);
        progressDialog.show();

        Thread mediaLoadThread = new MediaLoadThread(this, newHandler, progressDialog);
        mediaLoadThread.setDaemon(true);
        mediaLoadThread.start();
    }

    public String[] getKeywordNames()
    {
        return tagDatabase.getRecentKeywords();
    }

    public String[] getDateTagNames()
    {
        return tagDatabase.getLocationTags();
    }
}
