/*
 * Imports device images and videos from MediaStore into the app's media database as an AsyncTask;
 * in close-button mode it instead runs a timed slideshow. doInBackground calls runScan, which
 * picks loadMedia or simulateProgress by showCloseButton. loadMedia inserts rows added after
 * lastAddedTime, publishing insert counts, then saveLastAddedTimes stores a date_added mark for
 * the card. Progress reaches updateProgress through onProgressUpdate, moving the bar and slide
 * image in a dialog. Set showProgress and showCloseButton before execute; onPostExecute closes the
 * dialog, calls the callback and may open the gallery.
 */
package com.ta.voicetag.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ta.voicetag.cache.SpokenDateLexicon;
import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.database.SdCardTable;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.io.File;
import java.util.Locale;

public class MediaScanTask extends AsyncTask<Void, Integer, Void> {

    /**
     * Compared with MediaStore's DATE_ADDED. A value of 0 makes loadMedia query every row with no
     * date filter.
     */
    private long lastAddedTime = 0;
    Context context;
    /**
     * Set at the start of runScan and cleared in onPostExecute; ScanDismissListener reads it to
     * choose between the toast and hiding the label.
     */
    public boolean isScanning = false;
    private SpokenDateLexicon dateFormatter;
    private ScanCallback callback;
    /**
     * Row count of both cursors in the current pass and the denominator of the percentage in
     * updateProgress. It stays 0 in close-button mode.
     */
    private int totalCount = 0;
    private ProgressBar progressBar;
    private TextView progressText;
    private ImageView imageView;
    Dialog progressDialog;
    /**
     * Must be set before execute. It shows the dialog and the gallery's import label, and drops
     * the 200/100 row limits so one pass reads every matching row.
     */
    public boolean showProgress = false;
    /**
     * Must be set before execute. It swaps the scan for simulateProgress, shows a Close text
     * instead of the bar, and makes dismissal cancel the task.
     */
    public boolean showCloseButton = false;
    /**
     * Running total used only by simulateProgress; loadMedia counts inserts in a local variable of
     * the same name.
     */
    private int progress = 0;
    private Activity activity;

    /**
     * Twelve slides, indices 0 to 11; updateProgress maps the percentage onto this array.
     */
    private final static int[] SLIDE_IMAGES = {
            R.drawable.slide1, R.drawable.slide2, R.drawable.slide3, R.drawable.slide4,
            R.drawable.slide5, R.drawable.slide6, R.drawable.slide7, R.drawable.slide8,
            R.drawable.slide9, R.drawable.slide10, R.drawable.slide11, R.drawable.slide12};

    public MediaScanTask(Context context, long lastAddedTime) {
        this.context = context;
        this.lastAddedTime = lastAddedTime;
        // A fixed English locale, so the spoken date stored with each row does not follow the
        // device language.
        dateFormatter = SpokenDateLexicon.getInstance(new Locale("en"));

        progressDialog = new Dialog(context
                , android.R.style.Theme_Translucent_NoTitleBar);
        progressDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        progressDialog.setTitle(R.string.app_name);
        progressDialog.setContentView(R.layout.slide_layout);
        progressBar = (ProgressBar) progressDialog.findViewById(R.id.slide_progressbar);
        imageView = (ImageView) progressDialog.findViewById(R.id.slide_iv);
        progressText = (TextView) progressDialog.findViewById(R.id.slide_progress_tv);

        // Every dismissal, whether from a tap or from onPostExecute, goes through
        // ScanDismissListener.
        progressDialog.setOnDismissListener(new ScanDismissListener(this));

        // Tapping the progress text dismisses the dialog. In scan mode the scan keeps running.
        progressText.setOnClickListener(new ScanCloseListener(this));
    }

    /**
     * Adds 8 and sleeps 5 seconds per step, recursing while progress is at most 100. That
     * publishes 8, 16, … 104: 13 steps, about 65 seconds. An interrupt is only logged, and the
     * step still finishes; a cancelled task (the dialog closed) stops there.
     */
    private void simulateProgress() {
        progress += 8;
        publishProgress(progress);
        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (progress <= 100 && !isCancelled()) {
            simulateProgress();
        }
    }

    /**
     * Imports images, then videos, in one database session, skipping rows whose file is gone. When
     * limited, rows are read in ascending _ID order. The image and video queries use the same date
     * filter, so a rescan with the stored lastAddedTime reads only later rows.
     */
    private void loadMedia() {

        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        Cursor imageCursor = null;
        Cursor videoCursor = null;
        // DATE_ADDED is bound as a string argument. Without showProgress, the sort clause also
        // carries "limit 200" or "limit 100", capping each batch.
        if (lastAddedTime != 0) {
            imageCursor = context.getContentResolver().query(imageUri, null,
                    MediaStore.Images.Media.DATE_ADDED + " > ? ", new
                            String[]{String.valueOf(lastAddedTime)},
                    showProgress ? null : " " + MediaStore.Images.Media._ID +
                            " asc limit 200");

            videoCursor = context.getContentResolver().query(videoUri, null,
                    MediaStore.Video.Media.DATE_ADDED + " > ? ", new
                            String[]{String.valueOf(lastAddedTime)},
                    showProgress ? null : " " + MediaStore.Video.Media._ID +
                            " asc limit 100");
        } else {
            imageCursor = context.getContentResolver().query(imageUri, null,
                    null, null, showProgress ? null : " " + MediaStore.Images.Media._ID +
                            " asc limit 200");
            videoCursor = context.getContentResolver().query(videoUri, null,
                    null, null, showProgress ? null : " " + MediaStore.Video.Media._ID +
                            " asc limit 100");
        }

        int imageCount = 0;
        int videoCount = 0;
        if (imageCursor != null) {
            imageCount = imageCursor.getCount();
            Log.e("GalleryLoader", imageCount + " images inserted in database " +
                    "this time");
        }
        if (videoCursor != null) {
            videoCount = videoCursor.getCount();
            Log.e("GalleryLoader", videoCount + " videos inserted in database " +
                    "this time");
        }

        // For example, 150 images and 40 videos give totalCount 190.
        totalCount = imageCount + videoCount;

        // fewer rows than the limits means everything has been imported
        if (!showProgress && imageCount < 200
                && videoCount < 100)
            VoiceTagUtils.putBooleanPref(context, "media_insert_finished", true);


        // Everything below, videos included, runs only when the image query returned a cursor.
        if (imageCursor != null) {

            // One writable connection serves both loops and is closed after them.
            MediaDatabase db = new MediaDatabase(context);
            db.openWritable();
            String sdcardKey = null;

            // Without a mounted card the loops below break on their first row.
            if (VoiceTagUtils.isSdCardMounted())
                sdcardKey = VoiceTagUtils.readSdCardKey(context);

            // Counts successful inserts across both loops, so video counts continue from the image
            // count.
            int progress = 0;
            int startProgress = 0;

            if (imageCursor.moveToFirst()) {
                do {
                    String path = imageCursor.getString(imageCursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    if (!VoiceTagUtils.isSdCardMounted()) {
                        break;
                    }
                    // Rows whose file no longer exists on disk are skipped and not counted.
                    if (new File(path).exists()) {
                        try {

                            // A DATE_TAKEN of 0 falls back to the current time for the day number
                            // and spoken date. The raw DATE_TAKEN, 0 included, is still passed
                            // further down the argument list.
                            long dateTaken = imageCursor.getLong(imageCursor.getColumnIndex
                                    (MediaStore.Images.Media.DATE_TAKEN)) != 0 ?
                                    imageCursor.getLong(imageCursor.getColumnIndex
                                            (MediaStore.Images.Media.DATE_TAKEN)) :
                                    System.currentTimeMillis();

                            // The thumbnail path is the thumb directory with the MediaStore _ID as
                            // file name. The image _ID fills two argument slots, where the video
                            // loop passes -1 in the second.
                            ContentValues values = db.buildMediaValues
                                    (DateTagMode.DATE_DAY_MONTH_YEAR,
                                            VoiceTagUtils.toDayNumber(dateTaken), dateTaken,
                                            dateFormatter.formatSpokenDate(dateTaken), -1, imageCursor
                                                    .getInt(imageCursor.getColumnIndex
                                                            (MediaStore.Images.Media._ID)),
                                            imageCursor.getString(imageCursor
                                                    .getColumnIndex(MediaStore.Images.Media.DATA)),
                                            imageCursor.getInt(imageCursor
                                                    .getColumnIndex(MediaStore.Images.Media._ID)),
                                            imageCursor.getLong(imageCursor
                                                    .getColumnIndex(MediaStore.Images.Media
                                                            .DATE_TAKEN)),
                                            imageCursor.getString(imageCursor
                                                    .getColumnIndex(MediaStore.Images.Media
                                                            .MIME_TYPE)),
                                            VoiceTagUtils.parentPath(imageCursor.getString
                                                    (imageCursor.getColumnIndex
                                                            (MediaStore.Images
                                                                    .Media.DATA))),
                                            new File(VoiceTagUtils.getThumbDir(),
                                                    String.valueOf(imageCursor.getInt(imageCursor
                                                            .getColumnIndex
                                                                    (MediaStore.Images.Media
                                                                            ._ID)))).
                                                    getAbsolutePath(), sdcardKey
                                            , imageCursor.getLong(imageCursor
                                                    .getColumnIndex(MediaStore.Images.Media
                                                            .DATE_ADDED))
                                            , Double.valueOf(imageCursor.getDouble(imageCursor.getColumnIndex
                                            (MediaStore.Images.Media.LATITUDE)))
                                            , Double.valueOf(imageCursor.getDouble(imageCursor.getColumnIndex
                                            (MediaStore.Images.Media.LONGITUDE)))
                                            , "");
                            db.insertMedia(values);
                            progress++;
                            // && binds before ||, so the first insert always publishes, because
                            // startProgress is still 0. After that, publishing needs showProgress
                            // and more than 10 new inserts, giving 1, 12, 23 and so on. Without
                            // showProgress only 1 is published.
                            if (showProgress && progress - startProgress > 10 || startProgress == 0) {
                                publishProgress(progress);
                                startProgress = progress;
                            }
                        } catch (SQLiteConstraintException ex) {
                            ex.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } while (imageCursor.moveToNext());
            }
            imageCursor.close();

            // Mirrors the image loop and keeps the same progress and startProgress counters.
            if (videoCursor.moveToFirst()) {
                do {
                    // Images.Media.DATA names the same _data column as Video.Media.DATA.
                    String path = videoCursor.getString(videoCursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    if (!VoiceTagUtils.isSdCardMounted()) {
                        break;
                    }
                    if (new File(path).exists()) {
                        try {

                            long dateTaken = videoCursor.getLong(videoCursor.getColumnIndex
                                    (MediaStore.Video.Media.DATE_TAKEN)) != 0 ?
                                    videoCursor.getLong(videoCursor.getColumnIndex
                                            (MediaStore.Video.Media.DATE_TAKEN)) :
                                    System.currentTimeMillis();

                            ContentValues values = db.buildMediaValues
                                    (DateTagMode.DATE_DAY_MONTH_YEAR, VoiceTagUtils
                                            .toDayNumber(dateTaken), dateTaken, dateFormatter
                                            .formatSpokenDate(dateTaken), -1, videoCursor
                                            .getInt(videoCursor
                                                    .getColumnIndex
                                                            (MediaStore.Video.Media._ID)),
                                            videoCursor.getString(videoCursor
                                                    .getColumnIndex(MediaStore.Video.Media.DATA)),
                                            -1, videoCursor.getLong(videoCursor
                                            .getColumnIndex(MediaStore.Video.Media
                                                    .DATE_TAKEN)), videoCursor
                                    .getString(videoCursor
                                            .getColumnIndex(MediaStore.Video.Media.MIME_TYPE)),
                                            VoiceTagUtils.parentPath(videoCursor.getString
                                                    (videoCursor.getColumnIndex(MediaStore
                                                            .Video.Media.DATA))),
                                            new File(VoiceTagUtils.getThumbDir(),
                                                    String.valueOf(videoCursor.getInt(videoCursor
                                                            .getColumnIndex(MediaStore.Video.Media
                                                                    ._ID)))).getAbsolutePath()
                                            , sdcardKey, videoCursor.getLong
                                            (videoCursor.getColumnIndex
                                                    (MediaStore.Video.Media.DATE_ADDED)),
                                            Double.valueOf(videoCursor.getDouble(videoCursor.getColumnIndex
                                                    (MediaStore.Video.Media.LATITUDE))),
                                            Double.valueOf(videoCursor.getDouble(videoCursor.getColumnIndex
                            (MediaStore.Video.Media.LONGITUDE))), "");

                            db.insertMedia(values);

                            progress++;

                            if (showProgress && progress - startProgress > 10 || startProgress == 0) {
                                publishProgress(progress);
                                startProgress = progress;
                            }
                        } catch (SQLiteConstraintException ex) {
                            ex.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } while (videoCursor.moveToNext());
            }

            if (videoCursor != null)
                videoCursor.close();
            if (db != null)
                db.closeDatabase();


            saveLastAddedTimes(imageUri, videoUri);

        }
    }

    /**
     * isScanning is set before either branch, so a dismissal during the work sees it; only
     * onPostExecute clears it.
     */
    protected Void runScan(Void... voids) {
        isScanning = true;
        if (!showCloseButton) loadMedia();
        else simulateProgress();
        return null;
    }

    /**
     * Reads MAX(date_added) for images and for videos and stores the smaller non-zero one against the
     * mounted card's key, updating that card's row or inserting a new one.
     */
    public void saveLastAddedTimes(Uri imageUri, Uri videoUri) {
        Cursor cursor = null;
        Cursor cursor2 = null;
        // MAX is aliased to date_added so the DATE_ADDED constant can look the column up. A null
        // cursor leaves the default 0.
        cursor = context.getContentResolver().query(imageUri,
                new String[]{"MAX ( date_added ) AS date_added"}, null, null, null);
        cursor2 = context.getContentResolver().query(videoUri,
                new String[]{"MAX ( date_added ) AS date_added"}, null, null, null);
        Long image_timeStamp = 0L;
        Long video_timeStamp = 0L;

        if (cursor != null && cursor.moveToFirst())
            image_timeStamp = cursor.getLong(cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media
                            .DATE_ADDED));
        if (cursor2 != null && cursor2.moveToFirst())
            video_timeStamp = cursor2.getLong(cursor2
                    .getColumnIndexOrThrow(MediaStore.Video.Media
                            .DATE_ADDED));

        if (cursor != null) cursor.close();
        if (cursor2 != null) cursor2.close();
        // If both maxima are 0, the video == 0 test selects the image value, so 0 is stored.
        Long lastAddedTimes;
        // Example: images max 1700, videos max 1500, so 1500 is stored.
        // A type with no items (max 0) is left out, so with no videos the newest image date is stored.
        lastAddedTimes = (image_timeStamp < video_timeStamp && image_timeStamp != 0) || video_timeStamp == 0 ? image_timeStamp : video_timeStamp;

        SdCardTable db = new SdCardTable(context);
        db.openWritable();
        cursor = null;
        // With no card mounted no timestamp is written.
        if (VoiceTagUtils.isSdCardMounted())
            cursor =
                    db.queryBySdcardKey(VoiceTagUtils.readSdCardKey(context));
        // If the card already has a row, its _id selects the row whose media_date_timestamp is
        // overwritten. Otherwise a new row is inserted for the key.
        if (cursor != null && cursor.moveToFirst()) {
            int sdcardId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            cursor.close();
            db.updateSdCardTimestamp("media_date_timestamp",
                    String.valueOf(sdcardId), lastAddedTimes.longValue());
        } else {

            if (cursor != null) cursor.close();

            // Closes the database itself before returning, since the closeDatabase at the end is
            // skipped on this path.
            if (!VoiceTagUtils.isSdCardMounted()) {
                db.closeDatabase();
                return;
            }
            db.insertSdCard(
                    db
                            .buildSdCardValues(VoiceTagUtils.readSdCardKey(context), lastAddedTimes.longValue()));
        }

        db.closeDatabase();

    }

    /**
     * onPostExecute calls it only after a real scan, and skips it when it is null.
     */
    public void setCallback(ScanCallback callback) {
        this.callback = callback;
    }

    /**
     * The screen that started the scan stays up until it ends; the gallery then opens in its place.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the UI thread via onProgressUpdate. In close-button mode the published value is
     * already a percentage. In scan mode it is an insert count turned into a percent of
     * totalCount: 50 of 190 gives about 26.3.
     */
    protected void updateProgress(Integer... integers) {
        float percentProgress = 0f;

        // In scan mode with totalCount 0, the text and bar are left as they are and the percentage
        // stays 0.
        if (showCloseButton) percentProgress = integers[0];
        else if (totalCount > 0) {
            progressText.setText("(Scanning : " + integers[0] + "/" + totalCount + "  (Tap to hide) ");
            percentProgress = ((float) integers[0] / (float) totalCount) * 100;

            Log.e("GalleryLoader", "Gallery Loader Working! - " + percentProgress + "%");
            progressBar.setProgress((int) percentProgress);
        }
        Log.i("GalleryLoader", "Percent Progress - " + percentProgress);
        // Below 1000 items in scan mode, slides advance every 16%, so 26.3 shows index 1 and 100
        // shows index 6. Otherwise, including close-button mode, they advance every 8% and change
        // only below 96, so 26.3 shows index 3 and the highest index is 11.
        if (totalCount < 1000 && !showCloseButton) {
            int i = (int) (percentProgress / 16);
            imageView.setImageResource(SLIDE_IMAGES[i]);
        } else if (percentProgress < 96) {
            int i = (int) (percentProgress / 8);
            imageView.setImageResource(SLIDE_IMAGES[i]);
        }
        // Requires the context to be a GalleryActivity whenever showProgress is set in scan mode.
        if (showProgress && !showCloseButton)
            ((GalleryActivity) context).importLabel
                    .setText("(Scanning : " + integers[0] + "/" + totalCount);

        super.onProgressUpdate(integers);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return runScan(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        isScanning = false;
        // In scan mode with showProgress, the gallery's import label is hidden once the import
        // ends.
        if (!showCloseButton) if (showProgress) {
            if (context instanceof GalleryActivity)
                ((GalleryActivity) context).importLabel.setVisibility(View.GONE);
        }
        // Dismissing here also runs ScanDismissListener. In scan mode isScanning is already false,
        // so no toast appears and the label is set to GONE.
        if (showProgress || showCloseButton) {
            if (!showCloseButton) progressBar.setProgress(100);
            progressDialog.dismiss();
        }

        Log.e("GalleryLoader", "Gallery Loader Finished Working!");
        if (callback != null && !showCloseButton) callback.onScanFinished();
        // If an activity was set, the gallery opens and that activity finishes, in either mode.
        if (activity != null) {
            activity.startActivity(new Intent(activity, GalleryActivity.class));
            activity.finish();
        }
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        // Without either flag the dialog is never shown; the scan reports only through the
        // callback and logs.
        if (showProgress || showCloseButton) progressDialog.show();
        // Close-button mode hides the bar and turns the progress text into the Close tap target
        // handled by ScanCloseListener.
        if (showCloseButton) {
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.VISIBLE);
            progressText.setText("Close");
        }
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }
}
