/*
 * Runs the media gallery screen, which switches between an album grid and a thumbnail grid of the
 * items in one album or search result. GalleryDataManager loads albums, media and tags on request
 * and reports back through onAlbumsLoaded, onMediaListLoaded and the TagDataListener callbacks.
 * GalleryController holds the mode state (viewMode, inputMode, tagType, pendingAction, busy,
 * locked) that taps, the back key and menu items branch on. A selection is kept in two places at
 * once: in selectionManager, keyed by index into mediaItems, and as each MediaItem's selected
 * flag, so every selection method changes both. onCreate must build the controller, loader, rules
 * and selection helper before insertMediaIfNeeded starts the first album load.
 */
package com.ta.voicetag.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.ta.analytics.AnalyticsManager;
import com.ta.model.ContactInfo;
import com.ta.model.FlagSet;
import com.ta.model.MediaItem;
import com.ta.model.SortableItem;
import com.ta.voicetag.adapter.AlbumGridAdapter;
import com.ta.voicetag.adapter.PhotoGridAdapter;
import com.ta.voicetag.adapter.PhotoGridViewHolder;
import com.ta.voicetag.cache.NaturalDateParser;
import com.ta.voicetag.cache.SpokenDateLexicon;
import com.ta.voicetag.component.service.SDCardEjectBroadcast;
import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.database.SettingsTable;
import com.ta.voicetag.database.controller.TagDataListener;
import com.ta.voicetag.database.controller.GalleryDataManager;
import com.ta.voicetag.database.controller.GalleryStateChecker;
import com.ta.voicetag.database.controller.SearchState;
import com.ta.voicetag.header.HeaderMessageManager;
import com.ta.voicetag.ui.AnimationHelper;
import com.ta.voicetag.ui.AppUtils;
import com.ta.voicetag.ui.DialogUtils;
import com.ta.voicetag.ui.NagScreenHelper;
import com.ta.voicetag.ui.ShareHelper;
import com.ta.voicetag.ui.ThumbnailLoader;
import com.ta.voicetag.ui.ViewFactoryUtils;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class GalleryActivity
        extends BaseSlidingActivity implements TagDataListener, ScanCallback, MenuCallbacks {

    /**
     * Set to this in onCreate before the controller and loader are built, and passed by the
     * methods here to preferences and adapters. It stays null until some instance has run
     * onCreate.
     */
    public static Activity currentActivity;
    /**
     * Request code for the settings screen, handled in onActivityResult.
     */
    private static final int SETTINGS_REQUEST_CODE = 116;
    /**
     * List shown by the full-screen and slideshow activities. Only a position goes into the
     * intent, so these screens read the items from this static. openFullScreen and openSlideshow
     * assign mediaItems itself, not a copy, so both names then point at one list.
     */
    public static List<MediaItem> fullScreenMedia = null;
    /**
     * Holds the mode state (view mode, input mode, tag type, pending action, busy and locked
     * flags) that taps, back and menu handling read.
     */
    public GalleryController actionController;
    protected GalleryDataManager mediaLoader;

    /**
     * Holds the selected items keyed by their index in mediaItems, and also receives the speech
     * recognizer's phrases in onActivityResult.
     */
    protected SpeechHelper selectionManager;

    /**
     * Supplies the date and keyword lock checks for selectAllTagged and the speech-options check
     * for recognizer results.
     */
    protected GalleryStateChecker tagRules;
    protected PhotoGridAdapter thumbAdapter;
    /**
     * Read from SettingsTable on every onResume. It is null until a read succeeds, and a failed
     * read keeps the previous value. handleMediaClick uses its gallery and lock flags.
     */
    public FlagSet settings;
    public NagScreenHelper mediaObserver;
    public StringBuilder spokenText;
    SpokenDateLexicon dateLexicon;
    /**
     * Restored into the album grid each time switchViewMode shows albums.
     */
    protected int albumScrollPosition;
    ThumbnailLoader imageCache;
    AnimationHelper animationHelper;
    public HeaderMessageManager headerMessages;
    /**
     * True when the launching intent asks to pick content. A tap on a thumbnail then returns that
     * file's Uri, and back or exit finishes without a confirm dialog.
     */
    protected boolean pickMode;
    /**
     * Copy of the user dictionary terms, used as the search field's autocomplete suggestions.
     */
    String[] searchTerms;
    ArrayAdapter suggestionAdapter;
    public AnalyticsManager tracker;
    /**
     * Interrupted in onPause only when the activity is finishing.
     */
    public Thread backgroundThread;
    private AlbumGridAdapter albumAdapter;
    private SettingsTable settingsTable;
    private SDCardEjectBroadcast sdCardReceiver;
    protected GridView albumGrid;
    protected GridView thumbGrid;
    protected ImageView selectAllIcon, shareIcon, deleteIcon, doneIcon, backIcon, settingsIcon;
    protected AutoCompleteTextView searchField;
    protected Button cancelButton, confirmButton;
    protected LinearLayout headerLayout, bannerLayout, filterLayout,
            tabLayout, searchLayout, tagLayout;
    protected Button tagButton, untagButton;
    public LinearLayout adBanner;
    public TextView emptyText, importLabel, headerText;
    protected LinearLayout bottomBar;
    /**
     * These choose which action buttons onCreateOptionsMenu adds. deleteMode is checked first, so
     * it wins if both are set. Done and enterSelectionMode clear both.
     */
    boolean deleteMode, shareMode;
    /**
     * Derived from the MIME type of the launching intent in onCreate. Because it is static, the
     * last created instance's value holds.
     */
    public static CaptureMode captureMode = CaptureMode.NONE;

    /**
     * SortableItem albums in grid order. openAlbum and updateTitle index into it with
     * selectedPosition.
     */
    List albums = new ArrayList();
    List pendingItems = new ArrayList();
    /**
     * MediaItems shown in the thumbnail grid. Their indices are the keys of selectionManager's
     * map, so replacing or clearing this list makes existing keys point at other items.
     */
    List mediaItems = new ArrayList();
    protected int thumbScrollPosition = 0;
    /**
     * Index of the open album, or -1 when no album is open, for example in a search or all-media
     * view. switchViewMode(false) resets it.
     */
    private int selectedPosition = -1;
    /**
     * Makes setupAlbumGrid read the "from" extra only on its first call, so later album reloads
     * don't reopen the tagged album.
     */
    private boolean firstLaunch = true;
    /**
     * When true, the next thumbnail view scrolls to the last item once, and then the flag is
     * cleared.
     */
    boolean openedFromExternal = false;
    /**
     * When true, onAlbumsLoaded skips the random tag suggestion.
     */
    boolean suppressRandomTag = false;
    
    /**
     * Receives the delayed and UI-update runnables posted below. attachHandler recreates it only
     * if it has been set to null.
     */
    public static Handler mainHandler = new Handler();

    public GalleryActivity() {
        super(R.string.gallery);
    }

    /**
     * Fetches the analytics instance only when none is held. onPause releases it and sets it to
     * null, so every later call here fetches it again and logs another "Gallery album" view.
     */
    private void initTracker() {
        if (tracker == null) {
            tracker = AnalyticsManager.getInstance(this);
            if (tracker != null) {
                tracker.trackView("Gallery album");
            }
        }
    }

    /**
     * Listens for the custom "sdacard_ejected" action. onDestroy unregisters this receiver, so it
     * is registered once per onCreate.
     */
    private void registerSdCardReceiver() {
        sdCardReceiver = new SDCardEjectBroadcast();
        registerReceiver(sdCardReceiver, new IntentFilter("sdacard_ejected"));
    }

    private void resetBanner() {
        // Intentionally empty.
    }

    /**
     * Both ACTION_PICK and ACTION_GET_CONTENT count as pick mode. An intent with no action gives
     * false.
     */
    private boolean isPickIntent() {
        String action = getIntent().getAction();

        if ((action != null)
                && (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action))) {
            return true;
        }
        return false;
    }

    /**
     * Casts the shared static, so it returns null before any instance has run onCreate.
     */
    public static GalleryActivity getInstance() {
        return (GalleryActivity) currentActivity;
    }

    /**
     * "media_insert_finished" is written only by onScanFinished. Until then, each launch takes the
     * first branch and starts the media scan 2000 ms after the albums load.
     */
    private void insertMediaIfNeeded() {
        dateLexicon = SpokenDateLexicon.getInstance();
        // busy makes onBackPressed, delete, share and exit do nothing while albums load.
        actionController.busy = true;
        if (!VoiceTagUtils.getBooleanPref(currentActivity, "media_insert_finished")) {
            mediaLoader.loadAlbums(false, false, false);
            // On the first-run path busy is cleared at once, so the user can act during the 2000
            // ms wait. onScanFinished clears it again after the scan.
            actionController.busy = false;
            mainHandler.postDelayed(new MediaScanStartRunnable(this), 2000);
        } else {
            mediaLoader.loadAlbums(false, false, true);
            Log.e("GalleryActivity", "All Media Already Inserted in database");
        }
    }

    private void setupSuggestions() {
        // A new adapter is built on every dictionary load, replacing earlier suggestions in the
        // search field.
        suggestionAdapter = new ArrayAdapter(this,
                android.R.layout.simple_list_item_1, searchTerms);
        searchField.setAdapter(suggestionAdapter);
    }

    private void setupAlbumGrid() {

        // On the first call only, a "from" extra set to true hides the album grid and opens the
        // VoiceTag album. This runs against the albums list that onAlbumsLoaded has just stored.
        if (firstLaunch) {
            firstLaunch = false;
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                openedFromExternal = bundle.getBoolean("from");
                if (openedFromExternal) {
                    albumGrid.setVisibility(View.GONE);
                    openVoiceTagAlbum();
                }
            }
        }

        // The adapter is rebuilt on every call, so the grid always shows the latest albums list.
        albumAdapter = new AlbumGridAdapter(currentActivity, albums, null,
                imageCache);
        albumGrid.setAdapter(albumAdapter);
        albumGrid.setOnItemClickListener(new GalleryItemClickListener(this));

    }

    private void openVoiceTagAlbum() {
        // Linear scan that opens only the first album whose file name contains "VoiceTag". Nothing
        // is opened when no name matches.
        for (int i = 0; i < albums.size(); i++) {
            if (VoiceTagUtils.fileName(((SortableItem) albums.get(i)).getName()).contains("VoiceTag")) {
                openAlbum(i);
                break;
            }
        }
    }

    /**
     * The title shows the open album's file name. With no album open, it shows a header chosen by
     * input mode: search, tagging (all) or the plain gallery title.
     */
    private void updateTitle() {

        if (getSelectedPosition() != -1) {
            actionController.setTitleText(VoiceTagUtils.fileName(((SortableItem) albums
                    .get(getSelectedPosition())).getName()));
        } else {
            switch (actionController.inputMode) {
                case R.string.searching_mode:
                    actionController.setTitleText(getResources().getString(
                            R.string.search_header));
                    break;
                case R.string.tagging_mode:
                    actionController.setTitleText(getResources().getString(
                            R.string.All_header));
                    break;
                default:
                    actionController.setTitleText(getResources().getString(
                            R.string.gallery));
                    break;
            }
        }
    }

    /**
     * Reloads albums after the show/hide albums screen, or after the full-screen view has left the
     * shared list empty.
     */
    final void refreshMedia() {
        mediaLoader.loadAlbums(false, true, true);
    }

    final void removeSelectedInBackground() {
        // Starts a new thread for each call. Nothing here waits for it or keeps a reference to it.
        final Thread removeThread = new Thread(new RemoveSelectedRunnable(this));
        removeThread.start();
    }

    /**
     * The keys of the selection map are indices into mediaItems, so they must still be valid for
     * the current list. Each selected item loses its selected flag, and any keyword tag gets
     * tag id -1 and an empty tag name. The adapter refresh is posted even when nothing was
     * selected.
     */
    private void clearSelection() {
        final HashMap map = selectionManager.getSelectedItems();
        if (!map.isEmpty()) {
            for (Object i : map.keySet()) {
                int currentPos = (Integer) i;
                // Each key is an Integer index into mediaItems, unboxed here to fetch the item.
                MediaItem currentItem = (MediaItem) mediaItems.get(currentPos);
                currentItem.setSelected(false);
                if (currentItem.getKeywordTag() != null) {
                    currentItem.getKeywordTag().setKeywordId(-1);
                    currentItem.getKeywordTag().setKeywordText("");
                }
                mediaItems.set(currentPos, currentItem);
            }
            // The map is cleared only after the loop, because the loop reads its keys.
            selectionManager.clearSelection();
        }
        mainHandler.post(new NotifyDataRunnable(this));
    }

    /**
     * The item's selected flag mirrors its membership in selectionManager, so both are changed
     * together. The view's tag must be a PhotoGridViewHolder, because its row background shows the
     * selection.
     */
    private void toggleSelection(int position, View view) {
        MediaItem currentItem = (MediaItem) mediaItems.get(position);
        // The old flag is read once. The final line flips it with currentItem.isSelected(), which
        // still returns the old value because nothing in between changes it. For example, an
        // unselected item is put in the map, gets the select color and ends with its flag set to
        // true.
        boolean isSelected = currentItem.isSelected();
        if (!isSelected) {
            selectionManager.putItem(position, currentItem);
            ((PhotoGridViewHolder) view.getTag()).rowLayout
                    .setBackgroundColor(getResources().getColor(
                            R.color.select_color));

        } else {
            selectionManager.removeItem(position);
            ((PhotoGridViewHolder) view.getTag()).rowLayout
                    .setBackgroundColor(getResources().getColor(
                            android.R.color.transparent));
        }

        ((MediaItem) mediaItems.get(position))
                .setSelected(!currentItem.isSelected());
    }

    /**
     * In pick mode the tapped file goes back to the caller. Otherwise pendingAction decides: 11 is
     * the plain viewing state, where a tap in tagging mode (with the gallery setting on) toggles
     * selection under the lock rules and any other tap opens full screen. Delete and share set
     * pendingAction to their string ids, so under those every tap toggles selection.
     */
    void handleMediaClick(View view, int position) {
        if (pickMode) {
            Uri selectedMedia = Uri.fromFile(new File(((MediaItem) mediaItems
                    .get(position)).getFilePath().toString()));
            Intent intent = new Intent();
            intent.setData(selectedMedia);
            setResult(RESULT_OK, intent);
            // finish only schedules teardown, and onPause has not yet released the tracker, so the
            // event below is still sent.
            finish();
            if (tracker != null) {
                tracker.trackEvent("Gallery", "tap",
                        "return media to called app", 0L);
            }
        } else {
            // 11 is the value that enterSelectionMode and the Done item restore.
            if (actionController.pendingAction == 11) {
                // With the gallery flag off, taps open full screen whatever the input mode.
                if (settings.isGallery()) {
                    if (actionController.inputMode == R.string.tagging_mode) {
                        switch (actionController.tagType) {
                            // For date tagging, items with getDateTagTime() == -1 are always
                            // selectable. Other items are selectable only while isGalleryLockDateTaggedPhotos() is
                            // false.
                            case R.string.date_tag_type_mode:
                                if (((MediaItem) mediaItems.get(position))
                                        .getDateTagTime() == -1) {
                                    toggleSelection(position, view);
                                } else if (!settings.isGalleryLockDateTaggedPhotos()) {
                                    toggleSelection(position, view);
                                }
                                break;
                            default:
                                // For other tag types, items with tag id 0 are always selectable.
                                // Other items are selectable only while isGalleryLockKeywordTaggedPhotos() is false.
                                if (((MediaItem) mediaItems.get(position))
                                        .getKeywordTag().getKeywordId() == 0) {
                                    toggleSelection(position, view);
                                } else if (!settings.isGalleryLockKeywordTaggedPhotos()) {
                                    toggleSelection(position, view);
                                }

                                // Only keyword tagging logs a selection event. Date tagging logs
                                // none.
                                if (tracker != null) {
                                    tracker.trackEvent(
                                            "Gallery",
                                            "tap",
                                            "select_media_to_tag",
                                            0L);
                                }
                                break;
                        }
                    } else {
                        openFullScreen(position);
                        if (tracker != null) {
                            tracker.trackEvent("Gallery", "tap",
                                    "launch_gallery_full_screen", 0L);
                        }
                    }
                } else {
                    openFullScreen(position);
                    if (tracker != null) {
                        tracker.trackEvent("Gallery", "tap",
                                "launch_gallery_full_screen", 0L);
                    }
                }
            } else {
                if (tracker != null) {
                    tracker.trackEvent("Gallery", "tap", "select_media_to_delete", 0L);
                }
                // This event name is logged for share-mode taps too, because delete and share both
                // reach this branch.
                toggleSelection(position, view);
            }

        }
    }

    private void openFullScreen(int position) {

        // An empty mediaItems leaves fullScreenMedia pointing at the previous list.
        if (mediaItems != null && mediaItems.size() > 0) {
            fullScreenMedia = mediaItems;
        }

        Intent intent = new Intent(GalleryActivity.this,
                GalleryFullScreenActivity.class);
        intent.putExtra("position", position);
        // Request 132 comes back to onActivityResult, which returns to albums and reloads if the
        // shared list is now empty.
        startActivityForResult(intent, 132);
    }


    /**
     * Portrait uses 2 album columns and 3 thumbnail columns. Landscape uses 3 and 5. Re-running
     * switchViewMode for the current view mode rebuilds the grid's adapter after the column
     * change. For users who have not upgraded, the ad banner is shown in portrait and hidden in
     * landscape. Any other orientation value changes nothing.
     */
    private void applyOrientation(int orientation) {
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                albumGrid.setNumColumns(2);
                thumbGrid.setNumColumns(3);
                if (actionController.viewMode == R.string.album_mode) {
                    switchViewMode(false);
                } else if (actionController.viewMode == R.string.thumb_mode) {
                    switchViewMode(true);
                }
                if (!AppUtils.isAppUpgraded(this)) {
                    adBanner.setVisibility(View.VISIBLE);
                    adBanner.removeAllViews();
                    resetBanner();
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                albumGrid.setNumColumns(3);
                thumbGrid.setNumColumns(5);
                if (actionController.viewMode == R.string.album_mode) {
                    switchViewMode(false);
                } else if (actionController.viewMode == R.string.thumb_mode) {
                    switchViewMode(true);
                }
                if (!AppUtils.isAppUpgraded(this)) {
                    adBanner.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScanFinished() {
        // Both preferences are set, so later launches take the already-inserted path in
        // insertMediaIfNeeded.
        actionController.busy = false;
        VoiceTagUtils.putBooleanPref(currentActivity, "import_media_data", true);
        VoiceTagUtils
                .putBooleanPref(currentActivity, "media_insert_finished", true);
        importLabel.setVisibility(View.GONE);
        // Reloads with the same arguments as the already-inserted path, so the freshly scanned
        // media appear.
        mediaLoader.loadAlbums(false, false, true);
    }

    public void applyTagToSelection(DateTagMode tagType) {

        // The selected MediaItems are passed in HashMap order, which is unspecified.
        final HashMap selectedMedia = selectionManager.getSelectedItems();
        mediaLoader.resetDateTags(tagType,
                selectedMedia.values().toArray());
    }

    public void applyTimedTag(DateTagMode tagType, long time) {
        final HashMap selectedMedia = selectionManager.getSelectedItems();
        // The chosen time and the selected items go to the loader together. Item order again
        // follows the HashMap.
        mediaLoader.updateDateTags(tagType, time,
                selectedMedia.values().toArray());
    }

    @Override
    public void onSubItemSelected(MenuMode rootLabel, String selection) {
        // Tag roots set search type 1, date roots 0 and location roots 3. Any other root keeps the
        // previous search type.
        if(rootLabel == MenuMode.TAG) {
            actionController.setSearchType(1);
        }
        else if(rootLabel == MenuMode.DATE) {
            actionController.setSearchType(0);
        }
        else if(rootLabel == MenuMode.LOCATION) {
            actionController.setSearchType(3);
        }
        searchField.setText("");
        searchField.setText(selection);
        actionController.searchByText(selection);
        // Closes the sliding menu so the results are visible.
        getSlidingMenu().showContent();
    }

    protected void applyTagName(String tagName) {
        // Stored in the static SearchState, so the search survives screen changes until
        // onBackPressed clears it. An empty value means search by tag name alone.
        SearchState.currentTag = tagName;
        mediaLoader.loadSearchResults(SearchState.currentTag, "");
    }

    protected void applyTagWithValue(String tagName, String tagValue) {
        SearchState.tagName = tagName;
        SearchState.tagValue = tagValue;
        mediaLoader.loadSearchResults(SearchState.tagName, SearchState.tagValue);
    }

    protected void applyTagWithFlag(final String tagName, boolean isMulti) {
        final HashMap selectedMedia = selectionManager.getSelectedItems();
        // isMulti is passed through to the loader with the selected items.
        mediaLoader.addKeywordToMedia(tagName, selectedMedia.values().toArray(), isMulti);
    }

    public void onMediaListLoaded(List mediaList) {
        // A null or empty list leaves the previous mediaItems and view unchanged. A non-empty list
        // replaces it and switches to the thumbnail grid.
        if (mediaList != null && mediaList.size() > 0) {
            mediaItems = mediaList;
            updateTitle();
            switchViewMode(true);
        } else if (actionController.viewMode == R.string.thumb_mode) {
        }
        // The select-photos hint is posted 500 ms later in tagging mode, whether or not the list
        // had items.
        if (actionController.inputMode == R.string.tagging_mode) {
            mainHandler.postDelayed(new SelectPhotosHintRunnable(this), 500);
        }
    }

    public void onAlbumsLoaded(List albumList, boolean suppressDialog) {

        // Albums are stored before setupAlbumGrid runs, because that method and openVoiceTagAlbum
        // read this field.
        albums = albumList;
        setupAlbumGrid();

        // A random keyword is suggested 1000 ms later only after media insertion has finished, and
        // only when neither the caller nor suppressRandomTag turns it off. Any exception from
        // picking the keyword is logged and the suggestion is skipped.
        if (VoiceTagUtils.getBooleanPref(this,
                "media_insert_finished")
                && !suppressDialog && !suppressRandomTag) {
            try {
                String phrase = mediaLoader.pickRandomKeyword();
                mainHandler.postDelayed(new TagSuggestionRunnable(this, phrase), 1000L);
            } catch (Exception e) {
                Log.e("GalleryActivity", "Displaying random Tag failed" + e.getMessage());
            }
        }

    }

    @Override
    public void onUserDictionaryLoaded(String[] termsList) {
        // The terms are cloned so later changes to the caller's array don't change the
        // suggestions. termsList must not be null.
        searchTerms = termsList.clone();
        setupSuggestions();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    protected void setCurrentSearch(String keyword) {
        SearchState.currentKeyword = keyword;
        mediaLoader.loadSearchResults(SearchState.currentKeyword, "");
    }

    protected void switchViewMode(boolean inverse) {
        // true shows the thumbnail grid over the current mediaItems, and false shows the album
        // grid.
        if (inverse) {
            actionController.setViewMode(R.string.thumb_mode);
            thumbAdapter = new PhotoGridAdapter(this,
                    mediaItems, imageCache);
            thumbGrid.setAdapter(thumbAdapter);
            // thumbScrollPosition is restored first. An external launch then overrides it once by
            // scrolling to the last item.
            thumbGrid.setSelection(thumbScrollPosition);
            actionController.updateTitle();
            if (openedFromExternal) {
                if (mediaItems != null && mediaItems.size() > 0) {
                    thumbGrid.setSelection(mediaItems.size() - 1);
                }
                openedFromExternal = false;
            }

            // New scroll, click and long-click listeners are attached each time the thumbnail grid
            // is shown.
            thumbGrid.setOnScrollListener(new GalleryScrollListener(this));

            thumbGrid.setOnItemClickListener(new GalleryViewClickListener(this));

            thumbGrid.setOnItemLongClickListener(new GalleryItemLongClickListener(
                    this));
        } else {

            actionController.setViewMode(R.string.album_mode);
            // The open album is forgotten and mediaItems is emptied in place. Any list that shares
            // this object, such as fullScreenMedia after openFullScreen or openSlideshow, is
            // emptied as well, and selection keys no longer match any item.
            selectedPosition = -1;
            if (mediaItems != null) {
                mediaItems.clear();
            }

            albumAdapter = new AlbumGridAdapter(currentActivity, albums, null,
                    imageCache);
            albumGrid.setAdapter(albumAdapter);
            albumGrid.setSelection(albumScrollPosition);
            albumGrid.setOnScrollListener(new GalleryScrollListener(this));
        }
    }

    protected void openAlbum(int position) {
        try {
            // The position is recorded before loading, so updateTitle in onMediaListLoaded can
            // show this album's name.
            setSelectedPosition(position);
            String albumName = ((SortableItem) albums.get(position))
                    .getName();
            // Any exception while loading, such as an index outside albums, is caught and ignored.
            mediaLoader.loadKeywordMedia(albumName);
        } catch (Exception e) {
        }

    }

    /**
     * Tagging mode uses the same per-item rules as a tap, but checks tagRules.isDateTagLocked() and
     * isKeywordTagLocked() instead of the settings flags. Outside tagging mode, everything is selected
     * only when pendingAction is not 11. Deselecting clears every position whatever the mode.
     */
    protected void selectAllTagged(boolean selectAll) {
        if (selectAll) {
            if (actionController.inputMode == R.string.tagging_mode) {
                switch (actionController.tagType) {
                    case R.string.date_tag_type_mode:
                        // Date tagging checks each item's getDateTagTime(), and keyword tagging
                        // checks each item's keyword id.
                        for (int p = 0; p < mediaItems.size(); p++) {
                            if (((MediaItem) mediaItems.get(p))
                                    .getDateTagTime() == -1) {
                                selectionManager.putItem(p,
                                        (MediaItem) mediaItems.get(p));
                                ((MediaItem) mediaItems.get(p))
                                        .setSelected(true);
                            } else if (!tagRules.isDateTagLocked()) {
                                selectionManager.putItem(p,
                                        (MediaItem) mediaItems.get(p));
                                ((MediaItem) mediaItems.get(p))
                                        .setSelected(true);

                            }
                        }
                        break;
                    default:
                        for (int p = 0; p < mediaItems.size(); p++) {
                            if (((MediaItem) mediaItems.get(p))
                                    .getKeywordTag().getKeywordId() == 0) {
                                selectionManager.putItem(p,
                                        (MediaItem) mediaItems.get(p));
                                ((MediaItem) mediaItems.get(p))
                                        .setSelected(true);

                            } else if (!tagRules.isKeywordTagLocked()) {
                                selectionManager.putItem(p,
                                        (MediaItem) mediaItems.get(p));
                                ((MediaItem) mediaItems.get(p))
                                        .setSelected(true);

                            }
                        }
                        break;
                }
            } else if (actionController.pendingAction != 11) {
                for (int p = 0; p < mediaItems.size(); p++) {
                    selectionManager.putItem(p,
                            (MediaItem) mediaItems.get(p));
                    ((MediaItem) mediaItems.get(p)).setSelected(true);
                }
            }
        } else {
            // removeItem runs for every index, including indices that were never selected.
            for (int p = 0; p < mediaItems.size(); p++) {
                selectionManager.removeItem(p);
                ((MediaItem) mediaItems.get(p)).setSelected(false);
            }
        }
    }

    /**
     * Unlike selectAllTagged, this checks no mode or lock and selects every position.
     */
    protected void selectAllThumbs(boolean selectAll) {
        if (selectAll) {
            for (int p = 0; p < mediaItems.size(); p++) {
                selectionManager.putItem(p, (MediaItem) mediaItems.get(p));
                ((MediaItem) mediaItems.get(p)).setSelected(true);
            }
        } else {
            for (int p = 0; p < mediaItems.size(); p++) {
                selectionManager.removeItem(p);
                ((MediaItem) mediaItems.get(p)).setSelected(false);
            }
        }
    }

    // Hides the soft keyboard when a touch lands outside the focused text field.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Focus is read before dispatch, because handling the touch can move it to another view.
        View v = this.getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);

        if (v instanceof EditText) {
            // Focus is read again after dispatch, so w may be a different view from v.
            View w = this.getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // The raw screen coordinates become coordinates in w's parent: the raw position minus
            // w's screen origin, plus w's left or top. For example, with a view left of 20 drawn
            // at screen x 120, a touch at raw x 130 gives x = 30, which is inside.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            Log.d("Activity", "Touch event " + ev.getRawX() + ","
                    + ev.getRawY() + " " + x + "," + y + " rect " + w.getLeft()
                    + "," + w.getTop() + "," + w.getRight() + ","
                    + w.getBottom() + " coords " + scrcoords[0] + ","
                    + scrcoords[1]);
            // Only ACTION_DOWN is checked, so drags and releases outside the field keep the
            // keyboard open.
            if (ev.getAction() == MotionEvent.ACTION_DOWN
                    && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w
                    .getBottom())) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                        .getWindowToken(), 0);

            }
        }

        // super's result is returned, so the touch still reaches its target view.
        return ret;
    }

    @Override
    public void onKeywordTagsUpdated() {
        // Posted so the album-mode switch runs through the handler after the keyword update.
        mainHandler.post(new AlbumModeRunnable(this));
    }

    @Override
    public void onDateTagsSaved() {
        // After date tags are saved, the controller's background task runs.
        actionController.startBackgroundTask();
    }

    public void onSearchDismissed() {
    }

    public void onDisplayCleared() {
    }

    @Override
    public void onKeywordTagsApplied() {
        // Posted so the tagging-finished UI update runs through the handler.
        mainHandler.post(new TaggingDoneRunnable(this));
    }

    @Override
    public void onKeywordTagsCleared() {
        // Clearing selection also resets each selected item's keyword tag.
        clearSelection();
    }

    public GalleryDataManager getMediaLoader() {
        return mediaLoader;
    }

    /**
     * Returns to the plain viewing state, as the Done item does, and starts pending work for any
     * selected photos before the menu is rebuilt.
     */
    public void enterSelectionMode() {
        deleteMode = false;
        shareMode = false;
        actionController.pendingAction = 11;
        if (actionController.hasSelectedPhotos()) {
            actionController.startBackgroundTask();
        }
        invalidateOptionsMenu();
    }

    protected void attachHandler() {
        if (mainHandler == null)
            mainHandler = new Handler();
        // Runs on every onResume with the current handler.
        ViewFactoryUtils.runInBackground(this, mainHandler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so cancelled screens leave everything unchanged. The tracker
        // is fetched again because onPause released it.
        if (resultCode == RESULT_OK) {
            initTracker();
            switch (requestCode) {
                // Show/hide albums: an open thumbnail view is left first, then the albums reload.
                case 111:
                    if (data != null) {
                        if (actionController.viewMode == R.string.thumb_mode) {
                            onBackPressed();
                        }
                        refreshMedia();
                    }
                    break;

                // Speech recognizer result, with the phrases converted to a CharSequence array in
                // recognizer order.
                case 11:
                    if (data != null) {

                        ArrayList<String> results = data
                                .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        CharSequence[] phrases = results
                                .toArray(new CharSequence[results.size()]);
                        // When isSpeechOptionsEnabled() is true, the user picks from the recognizer's phrases.
                        // Otherwise the first phrase is taken without asking.
                        if (tagRules.isSpeechOptionsEnabled()) {
                            selectionManager.showSpeechResults(phrases);
                        } else {
                            selectionManager.onSpeechResultSelected(phrases, 0);
                        }

                    }
                    break;
                // Date entry result, handled only in tagging mode. A time of 0 asks for
                // confirmation without a date. Any other time, including the default -1 when the
                // extra is missing, is formatted and confirmed with dialog id 102. A formatting
                // failure leaves the date text empty.
                case 122:
                    if (data != null) {
                        String selectedDate = "";
                        switch (actionController.inputMode) {
                            case R.string.tagging_mode:
                                long enteredTime = data.getLongExtra("milliseconds",
                                        -1l);
                                DateTagMode tagType = DateTagMode.valueOf(data.getStringExtra("date tag type"));
                                if (enteredTime == 0) {
                                    DialogUtils.showConfirmDateTaggingDialog(this, tagType);
                                } else {
                                    try {
                                        selectedDate = VoiceTagUtils
                                                .formatDateUs(enteredTime);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    String message = getResources().getString(
                                            R.string.confirm_date_tagging_message);

                                    DialogUtils.showTagConfirmDialog(
                                            this, message, selectedDate,
                                            false,
                                            102,
                                            tagType,
                                            enteredTime);
                                }
                                break;
                        }
                    }
                    break;
                case SETTINGS_REQUEST_CODE:
                    // Pending work for selected photos runs first. Otherwise the open thumbnail
                    // grid is redrawn.
                    if (actionController.hasSelectedPhotos()) {
                        actionController.startBackgroundTask();
                    } else if (thumbAdapter != null) {
                        // the open grid shows the marks of the new settings
                        thumbAdapter.notifyDataSetChanged();
                    }
                    break;
                // Full-screen result. If the shared list is now empty, the view returns to the
                // album grid and the albums reload.
                case 132:
                    if (data != null) {
                        if (fullScreenMedia.size() <= 0) {
                            onBackPressed();
                            refreshMedia();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!actionController.busy) {
            if (!actionController.locked) {
                if (actionController.hasActiveTag()) {
                    actionController.clearSearch();
                } else {
                    switch (actionController.viewMode) {
                        case R.string.album_mode:
                            if (!actionController.busy) {
                                if (!pickMode) {
                                    DialogUtils.showActionConfirmDialog(this,
                                            getResources().getString(R.string.exit_msg),
                                            "",
                                            false,
                                            106,
                                            "",
                                            0);
                                } else {
                                    finish();
                                }
                            }
                            break;
                        case R.string.thumb_mode:
                            // A pending action other than 11 means delete or share is active, so
                            // back leaves that action mode instead of the album.
                            if (actionController.pendingAction != 11) {
                                if (actionController.hasSelectedPhotos()) {
                                    actionController.startBackgroundTask();
                                }
                                actionController.setActionMode(false,
                                        0);
                                deleteMode = false;
                                shareMode = false;
                                invalidateOptionsMenu();
                            } else {
                                if (actionController.inputMode == R.string.tagging_mode) {
                                    actionController
                                            .updateBottomIcons(R.id.gallery_bottom_interface_button_all);
                                    actionController.toggleTaggingMode();
                                }
                                // showThumbView calls switchViewMode(false), which shows the album
                                // grid.
                                showThumbView();
                            }
                            break;
                    }
                }
            }
        }
        // Runs on every back press, including ones ignored above as busy or locked.
        SearchState.clear();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyOrientation(Configuration.ORIENTATION_LANDSCAPE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyOrientation(Configuration.ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!VoiceTagUtils.isSdCardMounted()) {
            Toast.makeText(this, getResources().getString(R.string.sd_card_message), Toast.LENGTH_SHORT).show();
            finish();
        }
        // An intent with extra "exit" set to true finishes without building the UI. The nag helper
        // and receiver below are still set up.
        boolean isFromBackPress = getIntent().getBooleanExtra("exit", false);

        pickMode = isPickIntent();
        initTracker();
        if (pickMode) {
            String type = getIntent().getType();
        }
        // The image type is checked before the video type. A type with neither, or no type at all,
        // gives NONE.
        if (getIntent().getType() != null) {
            String type = getIntent().getType();
            if (type != null) {
                if (type.contains(MediaDatabase.imageType)) {
                    captureMode = CaptureMode.IMAGE;
                } else if (type.contains(MediaDatabase.videoType)) {
                    captureMode = CaptureMode.VIDEO;
                } else {
                    captureMode = CaptureMode.NONE;
                }
            }
        }
        else {
            captureMode = CaptureMode.NONE;
        }

        if (isFromBackPress) {
            finish();
        } else {
            setContentView(R.layout.gallery_activity_view);
            // currentActivity is set before the controller and loader are built, because both are
            // given this cast instance.
            currentActivity = this;
            actionController = new GalleryController(
                    (GalleryActivity) currentActivity);
            mediaLoader = new GalleryDataManager((GalleryActivity) currentActivity);

            // The tag database reset and the English date lexicon are applied again on every
            // onResume.
            mediaLoader.resetTagDatabase();
            mediaLoader.setDateFormatter(SpokenDateLexicon
                    .getInstance(new Locale("en")));
            tagRules = new GalleryStateChecker(this);
            selectionManager = new SpeechHelper(this);

            spokenText = new StringBuilder();
            imageCache = new ThumbnailLoader(currentActivity, "");
            headerMessages = new HeaderMessageManager(this);

            if (VoiceTagUtils.isSdCardMounted()) {
                // This needs actionController and mediaLoader, both built just above.
                insertMediaIfNeeded();
            } else {
                CameraActivity.showSdCardMessage(this);
                finish();
            }
            if (pickMode) {
                actionController.setTitleText(getResources().getString(R.string.select_an_album));
            }
        }
        mediaObserver = new NagScreenHelper(this);
        // The nag screen is shown only if this launch is not already finishing.
        if (!isFinishing() && mediaObserver.shouldShowNag(NagScreenHelper.MODE_ONE)) {
            mediaObserver.showNagScreen(NagScreenHelper.MODE_ONE);
        }

        // Registered even on a finishing launch. onDestroy unregisters it.
        registerSdCardReceiver();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.main, menu);

        if (deleteMode) {
            menu.add(getResources().getString(R.string.label_delete_action))
                    .setIcon(R.drawable.btn_trash)
                    .setShowAsAction(
                            MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.add(getResources().getString(R.string.label_done))
                    .setIcon(R.drawable.btn_checkmark)
                    .setShowAsAction(
                            MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else if (shareMode) {
            menu.add(getResources().getString(R.string.label_share_action))
                    .setIcon(R.drawable.btn_share)
                    .setShowAsAction(
                            MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.add(getResources().getString(R.string.label_done))
                    .setIcon(R.drawable.btn_checkmark)
                    .setShowAsAction(
                            MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.add(getResources().getString(R.string.label_share))
                    .setIcon(R.drawable.btn_share)
                    .setShowAsAction(
                            MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.add(getResources().getString(R.string.label_delete)).setIcon(R.drawable.btn_trash)
                    .setShowAsAction(
                            MenuItem.SHOW_AS_ACTION_ALWAYS);

        }
        SubMenu sub = menu.addSubMenu(getResources().getString(R.string.label_menu));
        sub.setIcon(R.drawable.menu_icon);

        // more items
        sub.add(0, R.style.CustomTheme, 0, getResources().getString(R.string.settings));
        sub.add(0, R.style.CustomTheme, 0, getResources().getString(R.string.label_show_hide_albums));
        sub.add(0, R.style.CustomTheme, 0, getResources().getString(R.string.learn));
        sub.add(0, R.style.CustomTheme, 0, getResources().getString(R.string.label_exit));

        // Keeps the submenu's icon and text in the action bar instead of the overflow.
        sub.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

        return true;
    }

    @Override
    protected void onDestroy() {
        // Pending thumbnail loads are cancelled and the memory cache is emptied before the loader
        // is dropped.
        if (imageCache != null) {
            imageCache.cancel();
            imageCache.memoryCache.evictAll();
            imageCache = null;
        }
        // Both singletons are reset so the next creation rebuilds them.
        NaturalDateParser.reset();
        SpokenDateLexicon.reset();
        // Pairs with the registration in onCreate.
        unregisterReceiver(sdCardReceiver);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!VoiceTagUtils.isSdCardMounted()) {
            Toast.makeText(this, getResources().getString(R.string.sd_card_message), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            initTracker();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                toggle();
                break;

            default:

                if (item.getTitle().equals(getResources().getString(
                        R.string.label_delete))) {
                    // Delete mode sets pendingAction to the delete string id, so taps select items
                    // for deletion.
                    deleteMode = true;
                    actionController.pendingAction = R.string.btn_delete;
                    invalidateOptionsMenu();
                } else if (item.getTitle().equals(
                        getResources().getString(R.string.label_delete_action)))
                {
                    // Deleting needs at least one selected photo. Otherwise a notice is shown.
                    // While busy, nothing happens.
                    if (!actionController.busy) {
                        if (actionController.hasSelectedPhotos()) {
                            actionController.deleteSelected();
                        } else {
                            actionController.showNoPhotoSelected();
                        }
                    }
                }
                else if (item.getTitle().equals(getResources().getString(R.string.label_done)))
                {
                    deleteMode = false;
                    shareMode = false;
                    // Done returns to the viewing state and runs pending work for any selected
                    // photos.
                    actionController.pendingAction = 11;
                    if (actionController.hasSelectedPhotos()) {
                        actionController.startBackgroundTask();
                    }
                    invalidateOptionsMenu();
                } else if (item.getTitle().equals(
                        getResources().getString(R.string.label_share))) {
                    actionController.pendingAction = R.string.btn_share;
                    shareMode = true;
                    invalidateOptionsMenu();
                } else if (item.getTitle().equals(
                        getResources().getString(R.string.label_share_action))) {
                    if (!actionController.busy) {
                        if (actionController.hasSelectedPhotos()) {
                            // After sharing, enterSelectionMode leaves share mode, as Done does.
                            shareSelectedMedia();
                            enterSelectionMode();
                        } else {
                            actionController.showNoPhotoSelected();
                        }
                    }
                } else if (item.getTitle()
                        .equals(getResources().getString(R.string.settings))) {
                    openSettings();
                } else if (item.getTitle().equals(getResources().getString(R.string.label_show_hide_albums))) {
                    // its RESULT_OK reloads the albums (request 111)
                    startActivityForResult(new Intent(this, GalleryShowHideAct.class), 111);
                } else if (item.getTitle().equals(
                        getResources().getString(R.string.learn))) {
                    // The learn item runs MediaScanTask with a close button and reports back to this
                    // activity.
                    MediaScanTask task = new MediaScanTask(this, 0L);
                    // onScanFinished on this activity receives the scan's completion.
                    task.setCallback(this);
                    task.showCloseButton = true;
                    task.execute();
                } else if (item.getTitle().equals(
                        getResources()
                                .getString(R.string.label_exit))) {
                    // Exit behaves like back in album mode: it asks to confirm with dialog id 106,
                    // or finishes in pick mode, and does nothing while busy.
                    if (!actionController.busy) {
                        if (!pickMode) {
                            DialogUtils.showActionConfirmDialog(this,
                                    getResources().getString(R.string.exit_msg),
                                    "",
                                    false,
                                    106,
                                    "",
                                    0);
                        } else {
                            finish();
                        }
                    }
                }
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    @Override
    protected void onPause() {

        // The tracker is released on every pause, and initTracker fetches it again on resume.
        if (tracker != null) {
            tracker.release();
            tracker = null;
        }

        // Threads are interrupted only when the activity is finishing, not when it is merely
        // paused.
        if (isFinishing()) {
            if (backgroundThread != null) {
                backgroundThread.interrupt();

            }

            if (mediaLoader.loaderThread != null) {
                mediaLoader.loaderThread.interrupt();
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SD card availability is checked again on every resume, because the card may be removed
        // while the app is in the background.
        if (!VoiceTagUtils.isSdCardMounted()) {
            Toast.makeText(this, getResources().getString(R.string.sd_card_message), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            try {
                initTracker();
                dateLexicon = SpokenDateLexicon.getInstance();

                // The loader is rebuilt only if it is missing. Any exception during this setup is
                // printed and resume continues.
                if (mediaLoader == null) {
                    mediaLoader = new GalleryDataManager(
                            (GalleryActivity) currentActivity);
                }
                mediaLoader.resetTagDatabase();
                mediaLoader
                        .setDateFormatter(SpokenDateLexicon
                                .getInstance(new Locale("en")));
            } catch (Exception e) {
                e.printStackTrace();
            }

            attachHandler();

            // Without an active tag search, the search is cleared and the banner area is emptied
            // and hidden.
            if (!actionController.hasActiveTag()) {
                actionController.clearSearch();
                bannerLayout.removeAllViews();
                bannerLayout.setVisibility(View.GONE);
            }

            if (fullScreenMedia != null) {
            }

            try {
                // Settings are reread on every resume, so changes made on the settings screen
                // apply here. The database is closed right after the read.
                settingsTable = new SettingsTable(this);
                settingsTable.openReadable();
                settings = settingsTable.readSettingsRecord();
                settingsTable.closeDatabase();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The search state is refreshed only when a settings record is held.
            if (settings != null) {
                actionController.refreshSearchState();
            }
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

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Reopens the album at selectedPosition, or loads all media when no album is open.
     */
    protected void reopenSelectedAlbum() {
        if (getSelectedPosition() != -1) {
            openAlbum(getSelectedPosition());
        } else {
            mediaLoader.loadAllMedia();
        }
    }

    protected void showThumbView() {
        switchViewMode(false);
    }

    /**
     * Expects at least one selected item, and callers check hasSelectedPhotos first. With several
     * items, the tag name, date and geo tag location tokens are passed only when all items agree on
     * them. Otherwise an empty string or 0 is passed. Because the shared values are equal, it does
     * not matter which item comes first in the HashMap.
     */
    protected void shareSelectedMedia() {
        ShareHelper shareMedia = new ShareHelper(this);
        ArrayList<Uri> uriList = new ArrayList();
        Object[] selectedMedia = selectionManager.getSelectedItems()
                .values().toArray();

        // With more than one selected item, a file Uri is built for each item. With exactly one,
        // the item itself goes to shareItem.
        if (selectionManager.getSelectedItems().size() > 1) {
            for (int i = 0; i < selectedMedia.length; i++) {
                uriList.add(Uri.fromFile(new File(((MediaItem) selectedMedia[i])
                        .getFilePath())));
            }
            shareMedia.shareMultiple(
                    !VoiceTagUtils.anyTagNameDiffers(selectedMedia) ?
                            ((MediaItem) selectedMedia[0]).getKeywordTag().getKeywordText() : "",
                    !VoiceTagUtils.anyDateDiffers(selectedMedia) ?
                            ((MediaItem) selectedMedia[0]).getDateTagTime() : 0,
                    !VoiceTagUtils.anyGeoTagLocationDiffers(selectedMedia) ?
                            ContactInfo
                                    .firstTwoTokens(((MediaItem) selectedMedia[0])
                                            .getGeoTagLocation()) : "",
                    uriList);
        } else {
            shareMedia.shareItem((MediaItem) selectedMedia[0]);
        }
    }

    protected void openSlideshow() {
        // The slideshow gets the same list object, not a copy.
        fullScreenMedia = mediaItems;
        startActivity(new Intent(this, SlidesShowActivity.class));
    }

    protected void showDeleteProgress() {
        // busy stays true after this method. The non-cancelable dialog is handed to
        // DeleteMediaThread, and nothing here dismisses it or clears busy.
        actionController.busy = true;
        final Dialog dialog = new Dialog(this,
                android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.progress_dialog_with_msg);
        dialog.setCancelable(false);
        TextView tagBarTitle = (TextView) dialog
                .findViewById(R.id.textView_please_wait);
        tagBarTitle.setText(getResources()
                .getString(R.string.deleting_media));
        Thread thread = new DeleteMediaThread(this, dialog);
        thread.start();
        dialog.show();
    }

    protected void showUntagProgress() {
        // Same pattern as showDeleteProgress, with RemoveTagsThread and the untagging message.
        actionController.busy = true;
        final Dialog dialog = new Dialog(this,
                android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.progress_dialog_with_msg);
        dialog.setCancelable(false);
        TextView tagBarTitle = (TextView) dialog
                .findViewById(R.id.textView_please_wait);
        tagBarTitle.setText(getResources()
                .getString(R.string.untagging_photos));
        Thread thread = new RemoveTagsThread(this, dialog);
        thread.start();
        dialog.show();

    }

    protected void launchCamera() {
        Intent intent = new Intent(this, CameraActivity.class);
        // Records in preferences that the camera was launched from here. The "from" extra marks
        // this screen as the caller.
        VoiceTagUtils.putBooleanPref(currentActivity, "camera_lauched", true);
        intent.putExtra("from", "self");
        // CLEAR_TOP with SINGLE_TOP reuses an existing CameraActivity in the task instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

    }

    @Override
    public void openSettings() {
        // Closes the sliding menu first. The result comes back under SETTINGS_REQUEST_CODE.
        getSlidingMenu().showContent();
        startActivityForResult(new Intent(this,
                        VoicetagSettingsGallery.class),
                SETTINGS_REQUEST_CODE);
        if (tracker != null) {
            tracker.trackEvent("Gallery", "tap", "launch_voice_tag_gallery_settings", 0L);
        }
    }

    @Override
    public void openUpgrades() {
        getSlidingMenu().showContent();
        // Request 1005 has no case in onActivityResult, so its result takes the default branch.
        startActivityForResult(new Intent(this,
                        NagScreenAct.class),
                1005);
    }

    @Override
    public void openHelp() {
        getSlidingMenu().showContent();
        // Opens the help page with a plain ACTION_VIEW intent, which a browser handles.
        startActivity(new Intent("android.intent.action.VIEW", Uri
                .parse("http://www.support-site.example/help")));

    }


}
