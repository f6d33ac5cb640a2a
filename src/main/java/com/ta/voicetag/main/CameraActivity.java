/*
 * Runs the camera tagging screen. It opens the camera through CameraActionHandler, reads each
 * captured image or video from the media store in loadEntry, stores it through the handler and
 * MediaDatabase, and shows the list in a horizontal thumbnail strip where the user adds typed or
 * spoken keywords. CameraPanelController owns the settings panel, dialogs and tag buttons, and is
 * rebuilt whenever the layout is inflated again. State is shared across instances through static
 * fields such as instance, captureMode, lastPath and locationTracker. onPause releases the camera
 * and sets pendingResume; onResume then either finishes, prepares tagging on a CameraWatchThread,
 * or resumes after speech input; onConfigurationChanged swaps the layout and restores the list.
 */
package com.ta.voicetag.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.ta.analytics.AnalyticsManager;
import com.ta.model.ContactInfo;
import com.ta.model.FlagSet;
import com.ta.model.MediaItem;
import com.ta.model.KeywordTag;
import com.ta.voicetag.adapter.CameraSettingsAdapter;
import com.ta.voicetag.adapter.HorizontalListAdapter;
import com.ta.voicetag.cache.NaturalDateParser;
import com.ta.voicetag.cache.SpokenDateLexicon;
import com.ta.voicetag.camera.CameraController;
import com.ta.voicetag.camera.CameraProvider;
import com.ta.voicetag.camera.CameraSettings;
import com.ta.voicetag.camera.CameraState;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.database.SettingsTable;
import com.ta.voicetag.database.controller.TagDataListener;
import com.ta.voicetag.component.service.SDCardEjectBroadcast;
import com.ta.voicetag.custom.view.HorizontalListView;
import com.ta.voicetag.ui.AppUtils;
import com.ta.voicetag.ui.LocationTracker;
import com.ta.voicetag.ui.ThumbnailLoader;
import com.ta.voicetag.ui.VoiceTagUtils;
import com.ta.voicetag.ui.ViewFactoryUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Camera activity for VoiceTag.
 */

public class CameraActivity extends SherlockActivity implements
        TagDataListener, CameraProvider {

    /**
     * Static; onCreate sets it to the .VoiceTag/voiceTagThumb folder on external storage and
     * creates the folder if it is absent.
     */
    public static File thumbDir;

    private static final int cameraSettingsLabel = R.string.camera_settings;

    /**
     * Static and shared by every instance; onCreate fetches it and requests a location, and
     * onDestroy stops its updates.
     */
    static LocationTracker locationTracker;
    /**
     * Preference keys for the last latitude and longitude; onDestroy writes 0 to both.
     */
    public static final String LAT_LOCATION_KEY = "user_lat_location";
    public static final String LNG_LOCATION_KEY = "user_lng_location";

    /**
     * Set in onCreate only when the SD card is mounted and cleared in onDestroy, so getInstance
     * returns null before a successful create and after destroy.
     */
    private static CameraActivity instance;

    private static final int voiceTagSettingsLabel = R.string.voicetag_settings;
    private static final int helpLabel = R.string.help;

    public static Uri pendingUri;
    /**
     * Static; cleared to "" in onCreate, in onNewIntent and at the start of each loadEntry call.
     */
    public static String lastPath = "";
    public static String lastTitle = "";
    /**
     * Static; cleared by resetLaunchState and by onResume when the SD card is mounted.
     */
    static boolean launching = false;
    /**
     * Set when the starting intent carries a "from" extra.
     */
    boolean launchedInternally = false;
    /**
     * Static; onCreate sets it from the intent action. NONE makes Back ask for confirmation before
     * exiting, while IMAGE or VIDEO lets Back finish directly.
     */
    public static CaptureMode captureMode = CaptureMode.NONE;

    protected LinearLayout shareLayout;
    protected LinearLayout setAsLayout;
    protected LinearLayout deleteLayout;

    protected ImageView clearKeywordIcon;
    protected ImageView settingsToggleIcon;

    protected CameraPanelController panelController;

    protected ImageView photoView;

    protected ImageView videoIcon;

    /**
     * Put back into photoView when the layout is rebuilt after a configuration change.
     */
    Bitmap thumbnail;

    /**
     * Created empty in onCreate; its text is copied back into keywordInput after a configuration
     * change.
     */
    public StringBuilder voiceTextBuffer;
    /**
     * Settings record read from SettingsTable; it decides date tagging in loadEntry, whether
     * speech results are offered as a list, and whether Back confirms an unsaved keyword.
     */
    public FlagSet speechOptions;

    /**
     * Opened, read and closed right away in onCreate, and again in onConfigurationChanged when
     * still null.
     */
    SettingsTable settingsTable;

    /**
     * Created in onCreate; opens the camera, saves media, shares, sets wallpaper and applies tags.
     */
    CameraActionHandler actionHandler;

    Display display;
    ArrayAdapter suggestionAdapter;

    CameraSettings cameraSettings;

    AnalyticsManager analytics;

    /**
     * Passed to every new HorizontalListAdapter; onDestroy cancels it, evicts its memory cache and
     * drops it.
     */
    ThumbnailLoader imageCache;

    /**
     * Holds a clone made by copyRecord.
     */
    ContactInfo lastRecord;

    ProgressDialog progressDialog;

    /**
     * Formatter for the default locale; turns a media timestamp into the spoken date text of a
     * date tag.
     */
    SpokenDateLexicon localeFormatter;

    /**
     * Lets one camera or focus key-up confirm tagging. onResume sets it when returning with the
     * Voice preference set; onPause and that key-up clear it.
     */
    boolean pauseReady;

    /**
     * Set by onPause and cleared by resetLaunchState. When set, onResume and
     * onConfigurationChanged treat the screen as coming back rather than starting fresh.
     */
    private boolean pendingResume;

    /**
     * Keyword suggestions delivered by onUserDictionaryLoaded.
     */
    private String[] suggestions;
    /**
     * Returned by getCamera; onPause releases it and sets it to null.
     */
    Camera camera;
    /**
     * Returned by getCameraController; null after onPause.
     */
    CameraController cameraParams;

    /**
     * Kept so onDestroy can unregister the same receiver that registerEjectReceiver registered.
     */
    private SDCardEjectBroadcast ejectReceiver;

    /**
     * Either ORIENTATION_LANDSCAPE or ORIENTATION_PORTRAIT, matching whichever layout was last
     * inflated.
     */
    protected int orientationMode;

    ListView settingsList;

    ListView subSettingsList;

    /**
     * Created in onCreate; attachHandler reuses it when it is not null.
     */
    protected Handler handler;

    /**
     * Set to this activity in onCreate; it is the context used for preferences, the database and
     * the thumbnail cache.
     */
    Context appContext;

    protected Button tagOkButton;

    protected Button doneButton;

    protected Button retakeButton;

    protected ImageView voiceTagIcon;

    protected ImageView cameraIcon;

    protected ImageView deleteIcon;

    protected ImageView shareIcon;

    protected ImageView setAsIcon;

    protected ImageView taggedIcon;

    protected ImageView lockedIcon;

    protected AutoCompleteTextView keywordInput;

    protected HorizontalListView thumbStrip;

    protected LinearLayout thumbContainer;

    protected LinearLayout tagPanel;

    protected LinearLayout doneRetakePanel;

    /**
     * The action toolbar, shown unless another app asked for the capture.
     */
    protected LinearLayout actionsRow;

    /**
     * Checked from the settings menu item so the panel slides closed before the settings screen
     * opens.
     */
    protected LinearLayout settingsPanel;

    /**
     * Reported through isUiReady.
     */
    boolean uiReady = false;

    /**
     * Set by the camera when its shots are handed over for tagging, and cleared once the tagging
     * screen is prepared again.
     */
    boolean processing = false;

    final int requestCode = 1001;
    /**
     * Media loaded by loadEntry, in the order they arrive; the thumbnail strip adapter shows this
     * same list. onDestroy clears it, and an empty list when coming back after a launch makes
     * onResume finish.
     */
    public List<MediaItem> items = new ArrayList<MediaItem>();

    final String logTag = "CameraActivity";

    /**
     * Index of selected image.
     */
    int selectedIndex = -1;

    /**
     * Taken from the "output" extra of the starting intent; otherwise null.
     */
    protected String outputPath = null;

    private final int tagNone = 0;

    private final int tagImage = 1;

    /**
     * Shows the short SD card toast for any context, including before this activity has a layout.
     */
    public static void showSdCardMessage(Context context) {
        Toast.makeText(
                context,
                context.getResources().getString(R.string.sd_card_message),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Refresh adapter after updating entries in array list.
     * 
     * @param hasPos true to rebuild the adapter instead of notifying it
     */
    void refreshAdapter(boolean hasPos) {
        // set the adapter again
        if (items.size() <= 1 || hasPos || thumbStrip == null
                || thumbStrip.getAdapter() == null) {
            // The adapter is rebuilt when the list has zero or one item, when the caller asks, or
            // when the strip has no adapter yet. For example, with 3 items, hasPos false and a
            // strip that already has an adapter, only notifyDataSetChanged runs.
            this.setupList();
            Log.e("set adap", "done");
        } else {
            ((HorizontalListAdapter) thumbStrip.getAdapter()).notifyDataSetChanged();
            Log.e("notify adap", "done");
        }
    }

    /**
     * Returns null unless onCreate ran with a mounted SD card and onDestroy has not run yet.
     */
    public static CameraActivity getInstance() {
        return instance;
    }

    /**
     * Regsiter eject broadcast
     */
    private void registerEjectReceiver() {
        // The new receiver goes into the field before registration, so onDestroy can unregister it
        // later.
        ejectReceiver = new SDCardEjectBroadcast();
        // intent to filter for SDCARD eject intents
        IntentFilter ejectFilter = new IntentFilter(
                "sdacard_ejected");
        // register the receiver with filter
        this.registerReceiver(ejectReceiver, ejectFilter);
    }

    /**
     * Analytics initialization.
     */
    private void initAnalytics() {
        // Creates the tracker only once per resume cycle; onPause releases it and sets it to null,
        // so the next call gets it again and tracks the screen view again.
        if (analytics == null) {
            analytics = AnalyticsManager.getInstance(this);
            if (analytics != null) {
                analytics.trackView("VoiceTag Camera");
            }
        }
    }

    /**
     * Show confirm dialog for delete/reset.
     */
    private void confirmDelete() {
        // A confirmed delete is carried out by DeleteMediaClickListener through the dialog from
        // showConfirmDialog.
        if (selectedIndex != -1) {
            showConfirmDialog(
                    getString(R.string.app_label_camera),
                    getString(R.string.message_confirm_delete),
                    this);
        } else {
            Toast.makeText(this,
                    getString(R.string.message_click_image),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set as selected as wallpaper.
     */
    private void setAsSelected() {
        if (selectedIndex != -1) {
            // Only items whose media type contains the image type are passed on; a selected video
            // is ignored without any message.
            if (items.get(selectedIndex).getMediaType().contains(
                    MediaDatabase.imageType)) {
                actionHandler.setAsImage(items
                        .get(selectedIndex).getFilePath());
            }
        } else {
            Toast.makeText(this,
                    getString(R.string.message_click_image),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Share selected audio/ contacts.
     */
    private void shareSelected() {
        if (selectedIndex != -1) {
            // Sharing is likewise limited to image items; a selected video does nothing.
            if (items.get(selectedIndex).getMediaType().contains(
                    MediaDatabase.imageType)) {
                actionHandler.shareMedia(items.get(selectedIndex));
            }
        } else {
            Toast.makeText(this,
                    getString(R.string.message_click_image),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Setup suggestion adapter.
     */
    private void setupSuggestions() {
        // Rebuilt each time the dictionary loads; keywordInput must already be inflated or this
        // throws.
        suggestionAdapter = new ArrayAdapter(this,
                android.R.layout.simple_list_item_1,
                suggestions);
        keywordInput.setAdapter(suggestionAdapter);
    }

    private void initMenuHelper() {
        // A new controller is made each time because setContentView replaces every view it wraps,
        // as happens in onConfigurationChanged.
        panelController = new CameraPanelController(this);
        panelController.initViews();
    }

    /**
     * Assign data to list
     */
    final void bindAdapter() {
        // Needs both cameraSettings and panelController; onPause sets cameraSettings to null, so
        // this does nothing until the settings are set again.
        if (this.cameraSettings != null && this.panelController != null) {
            this.panelController.mainListAdapter = new CameraSettingsAdapter(this,
                    cameraSettings.getSettingItems());
        }

    }

    /**
     * Handle click of back button.
     */
    private void handleBack() {
        // With more than one checked item and the multiple-tag alert off, the checkbox dialog is
        // shown first. Otherwise a standalone launch (captureMode NONE) asks for exit confirmation
        // with code 106, and a capture-intent launch tags the selected items (passing false) and
        // finishes.
        if (panelController.getCheckedItems().size() > 1) {
            boolean status = panelController.isMultipleTagAlertEnabled();
            if (!status) {
                panelController.showCheckboxDialog(false, CameraPanelController.MODE_MULTIPLE);
            } else {
                if (captureMode == CaptureMode.NONE) {
                    panelController
                            .showConfirmDialog(
                                    getResources().getString(
                                            R.string.exit_msg_camera), "",
                                    false, 106,
                                    null, 0L, true);
                } else {
                    finish();
                    actionHandler.tagSelectedItems(false);
                }
            }
        } else {
            if (captureMode == CaptureMode.NONE) {
                panelController.showConfirmDialog(
                        getResources().getString(R.string.exit_msg_camera), "",
                        false,
                        106, null, 0L, true);
            } else {
                actionHandler.tagSelectedItems(false);
                finish();
            }
        }
    }

    @Override
    public Camera getCamera() {
        return camera;
    }

    /**
     * The kind argument is not used; the thread receives the display width and height so it can
     * size the bitmap, and runs off the UI thread.
     */
    protected void startThumbnailThread(int kind, String path, String title,
            int index) {
        // Get display width and height.
        int dWidth = this.display.getWidth();
        int dHeight = this.display.getHeight();
        BitmapLoadThread thread = new BitmapLoadThread(this, title, path, index, dWidth,
                dHeight);
        thread.start();

    }

    /**
     * Reads the first row for the uri, builds a selected MediaItem with an empty keyword tag,
     * appends it to items, saves it through actionHandler, then swaps its media id for the largest
     * database id. Returns null only when the query gives no cursor. If a step throws, the item is
     * still returned, holding whatever was set before the failure, and it is in items only if the
     * failure came after the add.
     */
    public MediaItem loadEntry(Uri uri, String mediaType) {
        lastPath = "";
        String path;
        int orientation;
        int mediaId;
        String mimeType;
        long dateTaken;
        double longitude;
        double latitude;
        MediaItem item = new MediaItem();
        Cursor cursor = null;
        try {
            // A failing query is logged and leaves cursor null, so the method returns null.
            cursor = getContentResolver().query(uri, null, null, null, null);
        } catch (Exception e) {

            e.printStackTrace();
        }
        if (cursor != null) {
            try {
                // Only an exact match with the image type reads the image columns; any other type
                // goes to the video branch.
                if (mediaType.equals(MediaDatabase.imageType)) {
                    int pathColumnIndex = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    int idColumnIndex = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media._ID);

                    // Only the first row is used; an empty cursor makes the column reads throw
                    // into the catch below.
                    cursor.moveToFirst();
                    path = cursor.getString(pathColumnIndex);
                    mediaId = cursor.getInt(idColumnIndex);
                    // Get metadata for the image
                    orientation = cursor.getInt(cursor
                            .getColumnIndexOrThrow("orientation"));
                    dateTaken = cursor.getLong(cursor
                            .getColumnIndexOrThrow("datetaken"));
                    mimeType = cursor.getString(cursor
                            .getColumnIndexOrThrow("mime_type"));
                    longitude = cursor.getDouble(cursor
                            .getColumnIndexOrThrow("longitude"));
                    latitude = cursor.getDouble(cursor
                            .getColumnIndexOrThrow("latitude"));
                } else {
                    // Video rows read the same date, mime type and location columns as images but
                    // always get orientation 0.
                    int pathColumnIndex = cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    int idColumnIndex = cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media._ID);

                    cursor.moveToFirst();
                    path = cursor.getString(pathColumnIndex);
                    mediaId = cursor.getInt(idColumnIndex);
                    // Set metadata for the video
                    orientation = 0;
                    dateTaken = cursor.getLong(cursor
                            .getColumnIndexOrThrow("datetaken"));
                    mimeType = cursor.getString(cursor
                            .getColumnIndexOrThrow("mime_type"));
                    longitude = cursor.getDouble(cursor
                            .getColumnIndexOrThrow("longitude"));
                    latitude = cursor.getDouble(cursor
                            .getColumnIndexOrThrow("latitude"));
                }
                // New items start selected.
                item.setSelected(true);
                // Date tags are filled only when settings were read and date tagging of photos is
                // on, so a null speechOptions skips them.
                if (speechOptions != null && speechOptions.isCameraDateTagPhotos()) {
                    item.setDateTagTime(dateTaken);
                    item
                            .setDateTagDay(VoiceTagUtils
                                    .toDayNumber(dateTaken));
                    item.setDateTagText(localeFormatter
                            .formatSpokenDate(dateTaken));
                }
                // The media store id goes into the media id, later replaced by the database id, and
                // into the keyword tag's media store id, which keeps it.
                item.setMediaId(mediaId);
                item.setFilePath(path);
                item.setMediaTimestamp(dateTaken);
                item.setMediaType(mimeType);
                item.setLongitude(longitude);
                item.setLatitude(latitude);
                item.setComment("");
                item.setOrientation(orientation);

                // geo tag
                boolean isGeoTag = VoiceTagUtils.getBooleanPref(appContext,
                        "geo_tag_value");
                if (isGeoTag) {
                    // The geo tag location holds the place name stored for the shot's location; the
                    // day number stays in the date tag day and the date in the date tag text.
                    item.setGeoTagLocation(
                            VoiceTagUtils.getStringPref(appContext, imgLocationKey));
                } else {
                    item.setGeoTagLocation("");
                }

                // Each item gets its own keyword tag with empty text, tied to the media store id.
                KeywordTag position = new KeywordTag();
                position.setKeywordText("");
                position.setMediaStoreId(mediaId);
                // Timestamp and keyword id of -1 mark the keyword tag as having no keyword row.
                position.setTimestamp(-1L);
                position.setKeywordId(-1);
                item.setKeywordTag(position);
                // The media store cursor is closed here, and the variable is reused below for the
                // database cursor.
                cursor.close();
                items.add(item);

                // saveMedia runs before getMaxId, so the largest _id read next is taken to be this
                // item's new row. For example, if the save creates row 42 and that is the largest
                // id, mediaId changes from the media store id to 42.
                actionHandler.saveMedia(item);
                MediaDatabase dbHelper = new MediaDatabase(appContext);
                dbHelper.openWritable();
                cursor = dbHelper.getMaxId();

                // When the table returns no rows, the item keeps the media store id.
                if (cursor.moveToFirst()) {
                    int maxId = cursor.getInt(cursor
                            .getColumnIndexOrThrow("_id"));
                    item.setMediaId(maxId);
                }
                cursor.close();
                dbHelper.closeDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null return tells the caller that nothing was read.
            item = null;
        }
        return item;
    }

    public void copyRecord(ContactInfo original) {
        try {
            // On CloneNotSupportedException the previous lastRecord stays in place.
            lastRecord = (ContactInfo) original
                    .clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reported through getCameraState; it starts as IDLE.
     */
    private CameraState cameraState = CameraState.IDLE;

    protected void showConfirmDialog(String title, String msg,
            Context context) {
        // OK deletes through DeleteMediaClickListener, and Cancel closes through
        // DismissClickListener. Both receive this activity.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage(msg);
        alert.setPositiveButton(context.getResources().getString(
                R.string.label_ok), new DeleteMediaClickListener(this));
        alert.setNegativeButton(context.getResources().getString(
                R.string.label_cancel),
                new DismissClickListener(this));
        alert.show();
    }

    @Override
    public void onUserDictionaryLoaded(String[] options) {
        // The suggestion adapter is rebuilt around the new array, so keywordInput lists the loaded
        // words.
        this.suggestions = options;
        this.setupSuggestions();

    }

    @Override
    public boolean isUiReady() {
        return uiReady;
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which serves as the context for camera helpers.
        return this;
    }

    @Override
    public CameraState getCameraState() {
        return cameraState;
    }

    @Override
    public CameraController getCameraController() {
        return cameraParams;
    }

    /**
     * The tagging screen opens the default, back-facing camera.
     */
    @Override
    public boolean isFrontCamera() {
        // Always false, so the default camera is used.
        return false;
    }

    /**
     * Called by the camera side; processing marks shots handed over for tagging.
     */
    public void setProcessing(boolean processing) {
        this.processing = processing;
    }

    /**
     * These TagDataListener callbacks and the two preview callbacks below take no action on this
     * screen.
     */
    @Override
    public void onKeywordTagsUpdated() {
    }

    @Override
    public void onDateTagsSaved() {
    }

    public void onPreviewStarted() {
    }

    public void onPreviewStopped() {
    }

    @Override
    public void onKeywordTagsApplied() {
    }

    @Override
    public void onKeywordTagsCleared() {
    }

    /**
     * Keeps an existing handler, so repeated calls from onCreate, onResume and
     * onConfigurationChanged hand the same one to runInBackground.
     */
    protected void attachHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        ViewFactoryUtils.runInBackground(this, handler);
    }

    /**
     * Preference holding the place name for the current shots; loadEntry copies it into geo tags,
     * and onDestroy clears it to "".
     */
    final String imgLocationKey = "user_img_location";

    boolean dirty = false;

    /**
     * Preference that onResume reads and clears. While it is true, onResume skips preparing the
     * tagging screen and instead lets the next camera key-up confirm tagging.
     */
    final String voicePrefKey = "Voice";

    /**
     * Writes camera_lauched as true. Once the activity has paused again, onResume finishes if the
     * list is still empty.
     */
    void resetLaunchState() {
        this.pendingResume = false;
        launching = false;
        VoiceTagUtils.putBooleanPref(appContext, "camera_lauched",
                true);
    }

    /**
     * Builds a new adapter over the same items list each time, then sizes the container to the
     * display tier plus 26 pixels and keeps it above the voice tag container.
     */
    protected void setupList() {
        try {
            HorizontalListAdapter listadapter = new HorizontalListAdapter(
                    this, items, null,
                    imageCache);
            listadapter.notifyDataSetChanged();
            if (thumbStrip != null) {
                thumbStrip.setAdapter(listadapter);

            }

            if (thumbContainer != null) {
                RelativeLayout.LayoutParams viewParams = (RelativeLayout.LayoutParams) thumbContainer
                        .getLayoutParams();
                viewParams.height = VoiceTagUtils.getDisplayTier(appContext)
                        + 26;
                viewParams.width = RelativeLayout.LayoutParams.FILL_PARENT;
                thumbContainer.setGravity(Gravity.CENTER_VERTICAL);
                viewParams.addRule(RelativeLayout.ABOVE,
                        R.id.camera_voice_tag_view_container);
                thumbContainer.setLayoutParams(viewParams);
            }

        } catch (Exception e) {
            // Any failure while building the strip is treated as a storage problem: the screen
            // shows the no-storage toast, reports RESULT_OK and finishes.
            e.printStackTrace();
            Toast.makeText(
                    appContext,
                    getResources().getString(
                            R.string.message_no_storage_memory),
                    Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode2, int resultCode2, Intent data) {
        // Results are handled only when resultCode2 is RESULT_OK, and only request 11, the speech
        // recognizer, is acted on.
        super.onActivityResult(requestCode2, resultCode2, data);

        if (resultCode2 == RESULT_OK) {
            this.initAnalytics();
            switch (requestCode2) {

                case 11:
                    if (data != null) {
                        // get raw results
                        ArrayList<String> rawResults = data
                                .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        // The recognizer's string list is copied into an array for the handler
                        // methods.
                        CharSequence[] voiceResults = new CharSequence[rawResults
                                .size()];
                        rawResults.toArray(voiceResults);
                        // show list options or append
                        if (this.speechOptions.isCameraSpeechOptionsEnabled()) {
                            this.actionHandler.showSpeechResults(voiceResults);
                        } else if (voiceResults.length > 0) {
                            this.actionHandler.appendSpeechResult(voiceResults, 0);
                        }
                    }
                    break;

                default:
                    // nothing
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Inflates the layout that matches the new orientation, builds a new panel controller over
        // it, and, when coming back from a pause, restores the list, the selection icons, the
        // photo and the typed text onto the new views.
        super.onConfigurationChanged(newConfig);
        // maintain state here

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setContentView(R.layout.camera_activity_view_landscape);
            orientationMode = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            this.setContentView(R.layout.camera_activity_view);
            orientationMode = Configuration.ORIENTATION_PORTRAIT;
        }
        initMenuHelper();
        // Settings are read only when no table was created yet, so later changes take effect
        // through onCreate.
        if (settingsTable == null) {
            settingsTable = new SettingsTable(this);
            settingsTable.openReadable();
            speechOptions = settingsTable.readSettingsRecord();
            settingsTable.closeDatabase();
        }

        if (pendingResume) {
            try {
                this.initAnalytics();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Passes hasPos true, so the strip gets a new adapter instead of a notify, because its
            // old view was replaced.
            refreshAdapter(true);
            bindAdapter();
            attachHandler();
            try {
                // The video icon and tag buttons follow the selected item only when one is
                // selected and the list is not empty; any error is logged and the rest of the
                // restore continues.
                if (selectedIndex != -1
                        && items.size() > 0) {
                    if (items
                            .get(selectedIndex)
                            .getMediaType().contains(MediaDatabase.videoType)) {
                        videoIcon.setVisibility(View.VISIBLE);
                    } else {
                        videoIcon.setVisibility(View.GONE);
                    }

                    panelController.updateTagButtons();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            photoView.setImageBitmap(thumbnail);
            if (voiceTextBuffer != null) {
                keywordInput.setText(voiceTextBuffer.toString());
            }
            panelController.updateTagPanel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without a mounted SD card the activity only shows the toast and finishes. Otherwise it
        // sets up analytics, the handler, the layout for the current orientation, the thumbnail
        // folder, location, the capture mode, the intent extras, the camera and the panel
        // controller, in that order.
        super.onCreate(savedInstanceState);
        // Get a context
        this.appContext = this;

        // Check whether SD card is available or not
        if (VoiceTagUtils.isSdCardMounted() == false) {
            Toast.makeText(
                    this,
                    getResources().getString(R.string.sd_card_message),
                    Toast.LENGTH_SHORT).show();
            finish();
        } else {
            CameraActivity.instance = this;
            // setup handler
            this.handler = new Handler();
            this.initAnalytics();
            this.attachHandler();
            this.display = getWindowManager().getDefaultDisplay();

            // Called before setContentView, ahead of any layout inflation in this activity.
            ViewFactoryUtils.installViewFactory(this);

            // check the orientation
            if (Configuration.ORIENTATION_LANDSCAPE == this.getResources()
                    .getConfiguration().orientation) {
                this.setContentView(R.layout.camera_activity_view_landscape);
                this.orientationMode = Configuration.ORIENTATION_LANDSCAPE;
            } else {
                this.setContentView(R.layout.camera_activity_view);
                this.orientationMode = Configuration.ORIENTATION_PORTRAIT;
            }

            // Asks for a preference refresh on every fresh create.
            VoiceTagUtils.putBooleanPref(appContext,
                    "camera_pref_refresh",
                    true);

            lastPath = "";
            // locale formatter
            localeFormatter = SpokenDateLexicon
                    .getInstance(Locale.getDefault());

            // The thumbnail cache is created with an empty string as its second argument.
            imageCache = new ThumbnailLoader(appContext, "");

            // Thumbnail directory check
            thumbDir = new File(Environment.getExternalStorageDirectory()
                    + "/.VoiceTag/voiceTagThumb/");
            if (!thumbDir.exists()) {
                thumbDir.mkdirs();
            }

            // geo location
            locationTracker = LocationTracker
                    .getInstance(appContext);
            // Starts a location request as soon as the tracker is obtained.
            locationTracker.requestLocation();

            // Capture mode is static; an action that is neither capture action leaves the
            // previous value in place.
            String action = this.getIntent().getAction();
            if (action != null) {
                if (action
                        .equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
                    captureMode = CaptureMode.IMAGE;
                } else if (action
                        .equals(MediaStore.ACTION_VIDEO_CAPTURE)) {
                    captureMode = CaptureMode.VIDEO;
                }
            } else {
                captureMode = CaptureMode.NONE;
            }
            // Either extra may be absent; launchedInternally and outputPath then keep their
            // defaults.
            if (this.getIntent().getExtras() != null) {
                if (this.getIntent().getExtras()
                        .containsKey("from")) {
                    this.launchedInternally = true;
                }
                if (this.getIntent().getExtras()
                        .containsKey("output")) {
                    this.outputPath = this.getIntent().getExtras()
                            .getString("output");
                }
            }

            // The action handler must exist before openCamera, and the panel controller is built
            // only after the camera is opened.
            actionHandler = new CameraActionHandler(this);

            actionHandler.openCamera();

            // menu handler
            this.initMenuHelper();

            voiceTextBuffer = new StringBuilder();

            // If reading the SD card key fails, the activity finishes and the SD card toast is
            // shown.
            try {
                VoiceTagUtils.readSdCardKey(appContext);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                showSdCardMessage(this);
            }
        }

        // show suggestion option
        settingsTable = new SettingsTable(this);
        if (settingsTable != null) {
            settingsTable.openReadable();
            speechOptions = settingsTable.readSettingsRecord();
            settingsTable.closeDatabase();
        }
        // register sd card receiver
        this.registerEjectReceiver();

        // Uses the ActionBarSherlock support bar, which supplies the logo on older platform
        // versions.
        ActionBar ab=getSupportActionBar();
        ab.setLogo(R.drawable.ic_launcher_camera);
    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {

        // Every added item and submenu entry is told apart later by its title only, because the
        // submenu entries share one id; titles must therefore stay distinct.
        this.getSupportMenuInflater().inflate(R.menu.main, menu);

        menu.add(getResources().getString(R.string.label_delete))
        .setIcon(R.drawable.btn_trash)
        .setShowAsAction(com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
        
        menu.add(getResources().getString(R.string.label_camera))
        .setIcon(R.drawable.btn_camera)
        .setShowAsAction(com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
        
        com.actionbarsherlock.view.SubMenu subMenu = menu.addSubMenu(getResources().getString(R.string.label_menu));
        subMenu.setIcon(R.drawable.menu_icon);
        subMenu.add(0, R.style.CustomTheme, 0, getResources().getString(R.string.label_share)); 
        subMenu.add(0, R.style.CustomTheme, 0, getResources().getString(R.string.label_set_as)); 
        subMenu.add(0, R.style.CustomTheme, 0, getResources().getString(R.string.settings));
        subMenu.add(0, R.style.CustomTheme, 0, getResources().getString(R.string.help));
        subMenu.add(0, R.style.CustomTheme, 0, getResources().getString(R.string.label_exit));
        subMenu.getItem().setShowAsAction(com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_WITH_TEXT|com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregister eject broadcast
        this.unregisterReceiver(ejectReceiver);
        CameraActivity.instance = null;

        // Cancels pending thumbnail work and empties the memory cache before dropping the loader.
        if (imageCache != null) {
            imageCache.cancel();
            imageCache.memoryCache.evictAll();
            imageCache = null;
        }

        if (items != null) {
            items.clear();
        }

        if (locationTracker != null) {
            locationTracker.stopLocationUpdates();
        }

        // Resets the shared date parser and lexicon, so the next instance builds them again for
        // its locale.
        NaturalDateParser.reset();

        SpokenDateLexicon.reset();

        // Clears the stored place name and coordinates so the next session does not reuse them.
        VoiceTagUtils.putStringPref(appContext,
                imgLocationKey, "");
        VoiceTagUtils
                .putFloatPref(appContext, CameraActivity.LAT_LOCATION_KEY, 0);
        VoiceTagUtils
                .putFloatPref(appContext, CameraActivity.LNG_LOCATION_KEY, 0);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean status = false;
        // Back while the settings panel is shown closes the sub list if it is open, otherwise the
        // whole panel, and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Check settings layout and settings list
            if (panelController.isSettingsShown()) {
                if (panelController.isSubListShown()) {
                    panelController.showSubList(panelController.mainListAdapter, false,

                    0,
                            null, true);
                } else {
                    panelController
                            .slideSettingsPanel(false);
                }

                status = true;
            } else {
                // check for pending activity; without saving on exit, Back asks to exit as with
                // an empty field
                if (this.keywordInput.getText().toString().trim().length() > 0
                        && speechOptions.isConfirmCamKeywordTagOnExit()) {
                    // check app version
                    if (!AppUtils.isAppUpgraded(this)) {

                        boolean flag = AppUtils.isShortText(
                                this,
                                keywordInput.getText().toString().trim());
                        if (!flag) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(
                                    this);
                            alert.setMessage(getResources().getString(
                                    R.string.two_words_overlimit_message));
                            alert.setPositiveButton(
                                    getResources().getString(
                                            R.string.label_ok),
                                    new ExitDialogClickListener(this));
                            alert.show();
                        } else {
                            handleBack();
                        }
                    } else {
                        handleBack();
                    }
                } else {
                    // With an empty field, a standalone launch asks to exit with code 106, while a
                    // capture-intent launch finishes at once.
                    if (captureMode == CaptureMode.NONE) {
                        panelController.showConfirmDialog(
                                getResources().getString(R.string.exit_msg_camera), "",
                                false,
                                106, null, 0L, false);
                    } else {
                        finish();
                    }
                }
                // Back outside the settings panel returns false.
                status = false;
            }

        } else if (keyCode == KeyEvent.KEYCODE_CAMERA
                || keyCode == KeyEvent.KEYCODE_FOCUS) {
            // Marks the press so the matching onKeyUp may act; the key-down itself is consumed.
            cameraKeyPressed = true;
            status = true;
        }

        return status;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // A long press of the camera key is consumed with no further action.
        boolean status = false;
        if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            status = true;
        }
        return status;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        // Repeated camera key events are consumed the same way.
        boolean status = false;
        if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            status = true;
        }
        return status;
    }

    /**
     * Boolean flag to detect a camera or focus key press.
     */
    private boolean cameraKeyPressed;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean status = false;
        // The key-up acts only after a matching key-down in this activity, because onPause clears
        // cameraKeyPressed.
        if ((keyCode == KeyEvent.KEYCODE_CAMERA || keyCode == KeyEvent.KEYCODE_FOCUS)
                && cameraKeyPressed) {
            // pauseReady allows a single confirmation; it is cleared here so a second key-up does
            // nothing until onResume sets it again.
            if (pauseReady) {
                panelController.confirmTagging();
                pauseReady = false;
            }
            status = true;
        }
        return status;
    }

    @Override
    protected void onNewIntent(Intent intent) {

        // A reused activity gets the same refresh flag, cleared path, launch state reset and
        // camera opening as a fresh one.
        VoiceTagUtils.putBooleanPref(appContext,
                "camera_pref_refresh", true);
        lastPath = "";
        this.initAnalytics();
        resetLaunchState();
        this.actionHandler.openCamera();
        super.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu items are matched by title string, so each branch depends on the titles set in
        // onCreateOptionsMenu.
        if (getString(R.string.label_delete)
                 .equals(item.getTitle())) {
            confirmDelete();
        } else if (getResources().getString(R.string.label_share)
                .equals(item.getTitle())) {
            shareSelected();
        } else if (getResources().getString(R.string.label_camera)
                .equals(item.getTitle())) {
            panelController.confirmTagging();
        } else if (getResources().getString(R.string.label_set_as)
                .equals(item.getTitle())) {
            setAsSelected();
        }
        else if (getResources().getString(R.string.settings).equals(item.getTitle())) {

            // Closes the settings panel before opening the settings screen, so it is not left open
            // when the user returns.
            if (settingsPanel.isShown()) {
                panelController.slideSettingsPanel(false);
            }
            Intent settingsIntent = new Intent(this, VoicetagSettingsCamera.class);
            startActivity(settingsIntent);

            if (analytics != null) {
                analytics.trackEvent("Camera",
                        "tap", "launch_voice_tag_camera_settings",
                        Long.valueOf(System.currentTimeMillis()));
                analytics
                .trackView(getResources().getString(R.string.voicetag_settings));
            }
        } else if (getResources().getString(R.string.help).equals(item.getTitle())) {
            // Opens the help page in whichever app handles ACTION_VIEW for the uri.
            Intent helpIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.tagging-app.example/help"));
            startActivity(helpIntent);
        } else if (getResources().getString(R.string.label_exit).equals(item.getTitle())) {
            finish();
        }
        // Every selection is also passed to the superclass, whichever branch ran.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // record values
        super.onPause();
        // Clearing both key flags makes a key-up that arrives after returning do nothing until a
        // new key-down.
        pauseReady = false;
        cameraKeyPressed = false;
        // Tells onResume and onConfigurationChanged that the screen is coming back from a pause.
        this.pendingResume = true;
        // The camera, its parameters, the settings and analytics are all released and set to null,
        // so each is created again on return.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        if (cameraParams != null) {
            cameraParams.release();
            cameraParams = null;
        }
        if (cameraSettings != null) {
            cameraSettings.reset();
            cameraSettings = null;
        }
        if (analytics != null) {
            analytics.release();
            analytics = null;
        }
    }

    @Override
    protected void onResume() {
        // Without a mounted SD card the screen finishes. When coming back, it finishes if launched
        // with nothing loaded, or else prepares for tagging unless returning from speech input.
        super.onResume();

        setTitle(R.string.camera);
        if (!VoiceTagUtils.isSdCardMounted()) {
            Toast.makeText(
                    this,
                    getResources().getString(R.string.sd_card_message),
                    Toast.LENGTH_SHORT).show();
            finish();
        } else {
            launching = false;

            // Coming back after a launch with no items loaded means nothing is left to tag, so the
            // screen closes.
            if (pendingResume
                    && VoiceTagUtils.getBooleanPref(appContext, "camera_lauched")
                    && items.size() == 0) {
                finish();
            } else if (pendingResume
                    && !VoiceTagUtils.getBooleanPref(appContext,
                            voicePrefKey)) {
                // Prepares the tagging screen after a pause that was not for speech input: shows a
                // progress dialog, then starts CameraWatchThread on this activity.
                try {
                    this.initAnalytics();
                    // init handler
                    this.attachHandler();
                    progressDialog = ProgressDialog.show(this, "",
                            "Preparing for tagging");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                CameraWatchThread watchThread = new CameraWatchThread(this);
                watchThread.start();
            }
        }
        // reset record; back from the recognizer the screen is still prepared for tagging
        if (VoiceTagUtils.getBooleanPref(appContext,
                voicePrefKey)) {
            VoiceTagUtils.putBooleanPref(appContext, voicePrefKey,
                    false);
            pauseReady = true;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
