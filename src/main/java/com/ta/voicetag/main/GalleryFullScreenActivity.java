/*
 * Shows the gallery's media one item at a time in a swipeable full-screen pager, and lets the user
 * edit each item's keyword tag and date tag, delete it, share it, filter it, map it or set it as
 * something. The static list GalleryActivity.fullScreenMedia is the shared state: the pager
 * adapter, every menu action and every tag write index it by currentPosition, and tag changes go
 * both to KeywordTable or MediaDatabase and to the matching in-memory MediaItem so the screen
 * stays in step without a reload. onCreate must run initImageLoader before setupPager, because the
 * adapter is built with the loader and its display options. Settings are re-read in each onResume,
 * and results from the speech, date, filter and set-as screens return through onActivityResult,
 * keyed by request code.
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ta.analytics.AnalyticsManager;
import com.ta.model.FlagSet;
import com.ta.model.MediaItem;
import com.ta.model.KeywordTag;
import com.ta.voicetag.component.service.SDCardEjectBroadcast;
import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.database.KeywordTable;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.database.SettingsTable;
import com.ta.voicetag.database.controller.TagDataListener;
import com.ta.voicetag.database.controller.GalleryDataManager;
import com.ta.voicetag.cache.SpokenDateLexicon;
import com.ta.voicetag.ui.AnimationHelper;
import com.ta.voicetag.ui.AppUtils;
import com.ta.voicetag.ui.IntentUtils;
import com.ta.voicetag.ui.ShareHelper;
import com.ta.voicetag.ui.ViewFactoryUtils;
import com.ta.voicetag.ui.VoiceTagUtils;
import com.voicetag.GalleryWidget.GalleryViewPager;
import com.voicetag.GalleryWidget.MediaPagerAdapter;

import java.io.File;
import java.util.ArrayList;

public class GalleryFullScreenActivity extends BaseSlidingActivity implements
		TagDataListener {
	/**
	 * Created lazily by initAnalytics and released and set to null in onPause, so every tracking
	 * call first checks it for null.
	 */
	public AnalyticsManager analytics;
	private Context activityContext;
	/**
	 * When false, onResume skips refreshDisplay. onActivityResult clears it after a speech result
	 * or a cancelled speech request, and sets it after other cancelled requests. Opening settings
	 * also sets it.
	 */
	private boolean resumeRefresh = true;
	/**
	 * Read from the launch intent. When true, media is always reloaded from the voice tag
	 * directory, and a back press finishes without setting a result.
	 */
	public boolean fromCamera = false;
	/**
	 * Set once in onCreate from the latitude of the starting item, and only when the shared list
	 * already exists. It decides whether the show-on-map entry is added to the overflow menu.
	 */
	public boolean hasLocation = false;
	public ImageLoader imageLoader;
	public DisplayImageOptions displayOptions;
	protected TextView titleText;
	protected TextView locationText;
	protected TextView dateText;
	protected TextView countText;
	public GalleryFullScreenController fullScreenController;
	/**
	 * Filled by onUserDictionaryLoaded; it is the suggestion source for the keyword autocomplete.
	 */
	String[] keywords;
	ArrayAdapter keywordAdapter;
	/**
	 * Null until the first onResume reads the settings record. Several methods check it before
	 * use.
	 */
	protected FlagSet settings;
	private GalleryDataManager dataManager;
	private SettingsTable settingsTable;
	MediaPagerAdapter pagerAdapter;
	GalleryViewPager viewPager;
	private Handler handler = new Handler();
	AnimationHelper screenHelper;
	public ImageView leftArrow, rightArrow, placeholderImage;
	public LinearLayout controlBar, mapBar;
	public AutoCompleteTextView tagInput;

	/**
	 * Index into GalleryActivity.fullScreenMedia that every per-item action uses. It starts from
	 * the "position" extra in onCreate.
	 */
	int currentPosition = 0;

	public GalleryFullScreenActivity() {
		super(R.string.app_name);
	}

	private SDCardEjectBroadcast ejectReceiver;

	/**
	 * Replaces the shared list with an empty one before the thread starts, so nothing reads stale
	 * items meanwhile. The Handler and the progress dialog are both created here on the main
	 * thread and handed to LoadMediaThread.
	 */
	private void loadMedia(final String mediaDir) {
		final Handler handle = new Handler();
		GalleryActivity.fullScreenMedia = new ArrayList<MediaItem>();
		final ProgressDialog progressDlg = ProgressDialog.show(this, "",
				getResources().getString(R.string.dialog_wait_message));
		LoadMediaThread loadThread = new LoadMediaThread(GalleryFullScreenActivity.this,
				mediaDir, handle, progressDlg);
		loadThread.start();
	}

	/**
	 * Builds a file-scheme URI from a plain path; the set-as intent attaches it as its data.
	 */
	private Uri toFileUri(final String mediaPath) {
		return Uri.fromFile(new java.io.File(mediaPath));
	}

	/**
	 * A "milliseconds" value of -1 (also the default when the extra is missing) changes nothing. A
	 * value of 0 resets the tag to the item's own media timestamp, and any other value is saved as
	 * the new date. For example, 0 leads to saveDateTag(mode, item.getMediaTimestamp()). The "date
	 * tag type" extra must name a DateTagMode constant, or valueOf throws.
	 */
	private void applyDateTag(final Intent intent) {
		final long dateTag = intent.getLongExtra("milliseconds", -1);
		final DateTagMode dateTagMode = DateTagMode.valueOf(intent
				.getStringExtra("date tag type"));
		if (dateTag == 0) {
			// analytics tracking
			if (analytics != null) {
				analytics.trackEvent("Gallery", "db_media_date_tag_reset",
						"db_media_date_tag_reset", 0l);
			}
			saveDateTag(dateTagMode,
					GalleryActivity.fullScreenMedia.get(getCurrentPosition())
							.getMediaTimestamp());
			fullScreenController.updateDateStamp(dateTagMode, settings.isShowDate(),
					GalleryActivity.fullScreenMedia
							.get(getCurrentPosition()).getMediaTimestamp());
		} else if (dateTag != -1) {
			// analytics tracking
			if (analytics != null) {
				analytics.trackEvent("Gallery", "db_media_date_tag_update",
						"db_media_date_tag_update", 0l);
			}
			saveDateTag(dateTagMode, dateTag);
			fullScreenController.updateDateStamp(dateTagMode, settings.isShowDate(),
					dateTag);
		}
	}

	void setCurrentPosition(final int position) {
		currentPosition = position;
	}

	/**
	 * Inserts a new keyword row with former flag 0. It then reads the largest keyword id back into
	 * the tag, which assumes the row just inserted holds the highest id.
	 */
	private void insertKeyword(final KeywordTag keyword,
			final int mediaId) {
		// analytics tracking
		if (analytics != null) {
			analytics.trackEvent("Gallery", "db_add_keyword_media",
					"db_media_keyword_insert " + keyword.getKeywordText(), 0l);
		}
		keyword.setKeywordText(keyword.getKeywordText());
		keyword.setTimestamp(System.currentTimeMillis());
		final KeywordTable kwd = new KeywordTable(activityContext);
		kwd.openWritable();
		kwd.insertKeyword(keyword.getKeywordText(), keyword.getTimestamp(),
				mediaId, 0);
		final Cursor cursor = kwd.queryMaxKeywordId();
		if (cursor.moveToFirst()) {
			keyword.setKeywordId(cursor.getInt(cursor
					.getColumnIndexOrThrow("keyword_id")));
		}
		cursor.close();
		kwd.closeDatabase();
	}

	/**
	 * Rewrites the row matching the tag's keyword id with the current text and a fresh timestamp,
	 * with former flag 0.
	 */
	private void updateKeyword(final KeywordTag keyword,
			final int mediaId) {
		keyword.setKeywordText(keyword.getKeywordText());
		keyword.setTimestamp(System.currentTimeMillis());
		final KeywordTable kwd = new KeywordTable(activityContext);
		kwd.openWritable();
		kwd.updateKeyword(keyword.getKeywordText(), keyword.getTimestamp(),
				mediaId, keyword.getKeywordId(), 0);
		kwd.closeDatabase();
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy, so each activity instance owns exactly
	 * one receiver.
	 */
	private void registerSdCardReceiver() {
		ejectReceiver = new SDCardEjectBroadcast();
		final IntentFilter filter = new IntentFilter("sdacard_ejected");
		this.registerReceiver(ejectReceiver, filter);
	}

	/**
	 * The adapter is given the shared list itself, so removals from that list reach the pager once
	 * the adapter is re-attached. The page-change listener keeps currentPosition following swipes.
	 */
	final void setupPager() {
		pagerAdapter = new MediaPagerAdapter(GalleryFullScreenActivity.this,
				GalleryActivity.fullScreenMedia, imageLoader,
				displayOptions);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(getCurrentPosition());
		viewPager.setOnPageChangeListener(new FullScreenPageChangeListener(this));
	}

	/**
	 * Creates the manager only when it is null. Because onPause nulls it, the screen view is
	 * tracked again on each resume.
	 */
	private void initAnalytics() {
		if (analytics == null) {
			analytics = AnalyticsManager.getInstance(this);
			if (analytics != null) {
				analytics.trackView("Gallery full screen");
			}
		}
	}

	/**
	 * The input is made non-focusable here, and its suggestions come from the keywords array
	 * loaded from the user dictionary.
	 */
	private void setupKeywordInput() {
		tagInput.setFocusable(false);
		tagInput.setFocusableInTouchMode(false);

		keywordAdapter = new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, keywords);
		tagInput.setAdapter(keywordAdapter);
	}

	/**
	 * Returns false once more than 25 keyword rows exist for the current SD card key; for example,
	 * 26 rows gives false and 25 gives true. The cursor and database are closed on both paths.
	 */
	private boolean hasKeywordRoom() {
		final MediaDatabase mdb = new MediaDatabase(this);
		mdb.openWritable();
		final String sdCardKey = VoiceTagUtils.readSdCardKey(this);
		final Cursor cursor = mdb.queryKeywordsBySdcard(sdCardKey);
		if (cursor.getCount() > 25) {
			cursor.close();
			mdb.closeDatabase();
			return false;
		}
		cursor.close();
		mdb.closeDatabase();
		return true;
	}

	private void resetState() {

	}

	/**
	 * Disk cache lives under voicetag/Cache in the app's own cache directory. Decoded images are
	 * capped at 480x800, with one size per image kept in memory. RGB_565 uses 2 bytes per pixel
	 * instead of the 4 bytes of ARGB_8888, at the cost of alpha.
	 */
	private void initImageLoader() {
		final File cacheDir = StorageUtils.getOwnCacheDirectory(
				GalleryFullScreenActivity.this, "voicetag/Cache");
		imageLoader = ImageLoader.getInstance();
		final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.memoryCacheExtraOptions(480, 800)
				.diskCacheExtraOptions(480, 800, null)
				.threadPoolSize(5).threadPriority(1).denyCacheImageMultipleSizesInMemory()
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator()).memoryCache(new WeakMemoryCache()).build();
		imageLoader.init(config);

		displayOptions = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Hands the current MediaItem to the details screen as the "media" extra.
	 */
	private void openMediaDetails() {
		final MediaItem item = GalleryActivity.fullScreenMedia.get(getCurrentPosition());
		final Intent intent = new Intent(GalleryFullScreenActivity.this,
				MediaDetailsActivity.class);
		intent.putExtra("media", item);
		startActivity(intent);
	}

	/**
	 * Every keyword row of this media gets its former flag set to 1 before the current one is
	 * written. A keyword id of 0 or -1 (a deleted keyword) means the keyword has no row yet, so
	 * one is inserted.
	 */
	void saveKeyword(KeywordTag keyword, final int mediaId) {
		Log.e("mediaID", mediaId + "");
		final KeywordTable kwd = new KeywordTable(this);
		kwd.openWritable();
		// Runs before the update or insert, so the row written next is the only one for this media
		// with former flag 0.
		kwd.updateFormerFlagByMediaId(mediaId, 1);
		kwd.closeDatabase();
		if (keyword.getKeywordId() > 0) {
			keyword.setTimestamp(System.currentTimeMillis());
			final KeywordTable table = new KeywordTable(this);
			table.openWritable();
			table.updateKeyword(keyword.getKeywordText(), keyword.getTimestamp(),
					mediaId, keyword.getKeywordId(), 0);
			table.closeDatabase();
		} else {
			keyword.setTimestamp(System.currentTimeMillis());
			final KeywordTable table = new KeywordTable(this);
			table.openWritable();
			table.insertKeyword(keyword.getKeywordText(), keyword.getTimestamp(),
					mediaId, 0);
			// The new row's id is read back as the table's largest keyword id and stored on the
			// tag, so later saves take the update branch.
			final Cursor cursor = table.queryMaxKeywordId();
			if (cursor.moveToFirst()) {
				keyword.setKeywordId(cursor.getInt(cursor
						.getColumnIndexOrThrow("keyword_id")));
			}
			cursor.close();
			table.closeDatabase();
		}
	}

	/**
	 * Always writes to the item at currentPosition, whatever timestamp is passed. If the
	 * day-number conversion throws, the day number stays 0 but the label and timestamp are still
	 * saved. The database row is updated first, then the same four values are copied into the
	 * in-memory item so the display matches without a reload.
	 */
	public void saveDateTag(final DateTagMode dateTagMode,
			final long timestamp) {
		long dateNumber = 0;
		try {
			dateNumber = VoiceTagUtils.toDayNumber(timestamp);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		final String dateLabel = SpokenDateLexicon.getInstance()
				.formatSpokenDate(timestamp);
		final String id = String
				.valueOf(GalleryActivity.fullScreenMedia.get(getCurrentPosition())
						.getMediaId());
		final MediaDatabase mdb = new MediaDatabase(this);
		mdb.openWritable();
		mdb.updateById(
				mdb.buildDateValues(dateTagMode, dateNumber, timestamp, dateLabel),
				id);
		mdb.closeDatabase();
		GalleryActivity.fullScreenMedia.get(getCurrentPosition()).setDateTagDay(
				dateNumber);
		GalleryActivity.fullScreenMedia.get(getCurrentPosition())
				.setDateTagMode(dateTagMode);
		GalleryActivity.fullScreenMedia.get(getCurrentPosition()).setDateTagText(
				dateLabel);
		GalleryActivity.fullScreenMedia.get(getCurrentPosition()).setDateTagTime(timestamp);
	}

	/**
	 * Puts the text in the input. With auto-apply enabled it is saved at once through
	 * applyKeywords, with found false, so it is appended to the saved keyword unless the replace
	 * setting is on.
	 */
	public void setKeyword(final CharSequence keyword) {
		tagInput.setText(keyword);
		if (settings != null) {
			if (settings.isAutoApplyKeyword()) {
				applyKeywords(keyword, true, false);
			}
		}
	}

	/**
	 * When found is false and replace is off, the new text is appended to the saved keyword, and
	 * both are checked together. For example, saved "red car" plus new "blue" makes 3 words and is
	 * rejected in the non-upgraded app. When found is true, the new text replaces the saved
	 * keyword and is checked alone. An accepted keyword is written to the tag, saved to the
	 * database and redrawn; a rejected one shows the over-limit dialog.
	 */
	public void applyKeywords(final CharSequence keyword, final boolean showText,
			final boolean found) {

		if (settings != null) {
			final int pos = getCurrentPosition();
			String savedKeyword = "";
			final KeywordTag p = GalleryActivity.fullScreenMedia.get(pos)
					.getKeywordTag();
			if (p != null) {
				savedKeyword = p.getKeywordText() == null ? ""
						: p.getKeywordText();
			}
			boolean canUpdate = false;
			if (found) {
				canUpdate = isWithinWordLimit("", keyword.toString());
			} else {
				canUpdate = isWithinWordLimit(settings.isReplaceKeyword() ? ""
						: savedKeyword, keyword.toString());
			}
			if (canUpdate) {
				CharSequence newKeyword = keyword;
				if (!settings.isReplaceKeyword() && !found) {
					newKeyword = savedKeyword + " " + keyword;
				}
				newKeyword = newKeyword.toString().trim();
				tagInput.setText(newKeyword);
				p.setKeywordText(newKeyword.toString());
				GalleryActivity.fullScreenMedia.get(pos).getKeywordTag()
						.setKeywordText(newKeyword.toString());
				saveKeyword(p, GalleryActivity.fullScreenMedia.get(pos)
						.getMediaId());
				fullScreenController.refreshDisplay(settings.isShowDate(),
						settings.isShowKeyword());
				hideKeyboard();
			} else {
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						GalleryFullScreenActivity.this);
				builder.setMessage(getString(R.string.two_words_overlimit_message));
				builder.setTitle(getString(R.string.app_name));
				builder.setIcon(R.drawable.ic_launcher_gallery_nav);
				builder.setPositiveButton(getResources().getString(
						R.string.label_ok), new DismissDialogListener(this));
				builder.show();
			}
			// Cleared whether the keyword was saved or rejected.
			tagInput.setText("");
		}
	}

	@Override
	public void onUserDictionaryLoaded(final String[] checkedKeywords) {
		keywords = checkedKeywords.clone();
		setupKeywordInput();
	}

	/**
	 * The upgraded app has no limit. Otherwise the words of both strings are counted by trimming
	 * and splitting on single spaces, and at most 2 pass. For example, "" with "a b" gives 0+2 and
	 * passes, but "a  b" splits into 3 tokens because of the empty one between the two spaces. An
	 * empty new keyword always passes.
	 */
	public boolean isWithinWordLimit(final String savedKeyword, final String newKeyword) {
		boolean canUpdate = true;

		if (!AppUtils.isAppUpgraded(this)) {
			if (newKeyword == null || !newKeyword.equals("")) {
				final String[] kword = newKeyword.trim().split(" ");
				final String[] split = savedKeyword == null
						|| savedKeyword.equals("") ? new String[] {} : savedKeyword
						.trim().split(" ");
				final int words = split.length + kword.length;
				canUpdate = words <= 2;
			}
		}

		return canUpdate;
	}

	/**
	 * This and the following listener callbacks have empty bodies, so those events change nothing
	 * on this screen.
	 */
	public void onSpeechStateChanged(final boolean active) {
	}

	@Override
	public void onKeywordTagsUpdated() {
	}

	@Override
	public void onDateTagsSaved() {
	}

	public void onInputStopped() {
	}

	public void onInputDone() {
	}

	@Override
	public void onKeywordTagsApplied() {
	}

	@Override
	public void onKeywordTagsCleared() {
	}

	/**
	 * The keyboard is hidden from a Runnable posted to the main-thread handler, so it runs after
	 * the current message finishes.
	 */
	protected void hideKeyboard() {
		ViewFactoryUtils.runInBackground(this, handler);
		handler.post(new Runnable() {
			public void run() {
				VoiceTagUtils.hideKeyboard(GalleryFullScreenActivity.this, tagInput);
			}
		});
	}

	/**
	 * True only when the current item has non-empty keyword text and the show-keyword setting is
	 * on; settings must already be loaded.
	 */
	protected boolean canEditKeyword() {
		if (GalleryActivity.fullScreenMedia.get(getCurrentPosition()) != null) {
			return GalleryActivity.fullScreenMedia
					.get(getCurrentPosition()).getKeywordTag().getKeywordText() != null
					&& !GalleryActivity.fullScreenMedia
							.get(getCurrentPosition()).getKeywordTag().getKeywordText()
							.equalsIgnoreCase("") && settings.isShowKeyword();
		}
		return false;
	}

	/**
	 * Same test as canEditKeyword, but without the show-keyword setting.
	 */
	protected boolean hasKeyword() {
		if (GalleryActivity.fullScreenMedia.get(getCurrentPosition()) != null) {
			return GalleryActivity.fullScreenMedia
					.get(getCurrentPosition()).getKeywordTag().getKeywordText() != null
					&& !GalleryActivity.fullScreenMedia
							.get(getCurrentPosition()).getKeywordTag().getKeywordText()
							.equalsIgnoreCase("");
		}
		return false;
	}

	/**
	 * Can return null when the tag has no text.
	 */
	protected String currentKeyword() {
		return GalleryActivity.fullScreenMedia.get(getCurrentPosition())
				.getKeywordTag().getKeywordText();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {

			initAnalytics();
			// Code 12 returns from the set-as chooser. If the shared list was lost while away, the
			// screen cannot show anything and closes.
			if (requestCode == 12) {
				if (GalleryActivity.fullScreenMedia == null) {
					Toast.makeText(this, R.string.unable_resume,
						Toast.LENGTH_LONG).show();
					finish();
				}
			} else if (requestCode == 11) {
				// Code 11 carries speech recognizer results. Either all choices are offered, or
				// the first one is applied directly. Clearing resumeRefresh stops onResume from
				// redrawing over the text just applied.
				if (data != null) {
					final ArrayList<String> keywords = data
							.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

					final CharSequence[] items = new CharSequence[keywords.size()];
					keywords.toArray(items);
					if (settings.isShowSpeechChoices()) {
						IntentUtils.showSpeechResults(items, this);
					} else {
						if (items.length > 0) {
							setKeyword(items[0]);
						}
					}
					resumeRefresh = false;
				}
				return;
			} else if (requestCode == 122) {
				applyDateTag(data);
				return;
			} else if (requestCode != 13) {
				return;
			}
			// refresh the image loader and reattach the pager adapter
			imageLoader.clearDiskCache();
			imageLoader.clearMemoryCache();
			viewPager.setAdapter((PagerAdapter) null);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(getCurrentPosition());
		} else if (resultCode == RESULT_CANCELED) {
			// A cancelled speech request keeps the display as it is; any other cancelled request
			// redraws it on resume.
			if (requestCode == 11) {
				resumeRefresh = false;
			} else {
				resumeRefresh = true;
			}

		}
	}

	@Override
	public void onBackPressed() {

		// With apply-on-back enabled, text still in the input is saved as a keyword before
		// leaving. As with the Done key and a swipe, it replaces the keyword it was edited from.
		if (settings != null && settings.isApplyOnBack()) {
			if (tagInput.getText() != null
					&& !tagInput.getText().toString().equals("")) {
				final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(tagInput.getWindowToken(), 0);
				applyKeywords(tagInput.getText(), false, true);
				fullScreenController.refreshDisplay(settings.isShowDate(),
						settings.isShowKeyword());
			}
		}
		// Only a launch from the gallery reports RESULT_OK back; a camera launch sets no result.
		if (!fromCamera) {
			setResult(RESULT_OK, new Intent());
		}
		finish();
		overridePendingTransition(R.anim.activity_open_scale,
				R.anim.activity_close_translate);
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// In landscape, the control bar is hidden only in the non-upgraded app; portrait changes
		// nothing.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

			if (!AppUtils.isAppUpgraded(this)) {
				controlBar.setVisibility(View.GONE);
			}
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_full_screen_activity);
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_scale);
		activityContext = this;

		// The sliding menu is turned off so horizontal swipes go to the pager.
		getSlidingMenu().setSlidingEnabled(false);
		initAnalytics();
		fromCamera = getIntent().getBooleanExtra("fromCamera", false);
		fullScreenController = new GalleryFullScreenController(
				(GalleryFullScreenActivity) activityContext);
		int pos = 0;
		final Intent intnt = getIntent();
		pos = intnt.getIntExtra("position", 0);

		// init image loader
		initImageLoader();
		screenHelper = new AnimationHelper(activityContext);
		// The existing shared list is reused only when not opened from the camera; otherwise media
		// is reloaded from disk.
		if (!fromCamera) {
			if (GalleryActivity.fullScreenMedia != null) {
				currentPosition = pos;
				setCurrentPosition(currentPosition);
				setupPager();
				final Double latitude = GalleryActivity.fullScreenMedia
						.get(getCurrentPosition()).getLatitude();
				// A latitude of exactly 0.0 is treated the same as no location.
				if (latitude != null && latitude != 0.0d) {
					hasLocation = true;
				} else {
					hasLocation = false;
				}
			} else {
				loadMedia(VoiceTagUtils.getVoiceTagDir());
			}
		} else {
			loadMedia(VoiceTagUtils.getVoiceTagDir());
		}
		registerSdCardReceiver();
	}

	/**
	 * Every overflow entry shares the same item id, so onOptionsItemSelected tells the entries
	 * apart only by their titles.
	 */
	@Override
	  public boolean onCreateOptionsMenu(Menu menu) {
		
	    MenuItem delete = menu.add(getResources().getString(R.string.label_delete))
	        .setIcon(R.drawable.btn_trash);
	    delete.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	    
	    MenuItem share = menu.add(getResources().getString(R.string.label_share))
	        .setIcon(R.drawable.btn_share);
	    share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	    
	    MenuItem play = menu.add(getResources().getString(R.string.label_slideshow))
	        .setIcon(R.drawable.btn_play);
	    play.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	    
	    SubMenu subMenu = menu.addSubMenu(getResources().getString(R.string.label_menu));
	    subMenu.setIcon(R.drawable.menu_icon); // setting icon for overflow menu
	    subMenu.add(0, R.style.CustomTheme, 0,
	      		getResources().getString(R.string.label_filter));
	    // Added only when hasLocation was set in onCreate.
	    if (hasLocation) {
			subMenu.add(
					0,
					R.style.CustomTheme,
					0,
					getResources().getString(
							R.string.label_show_on_map));
		}
	    subMenu.add(0, R.style.CustomTheme, 0,
	      		getResources().getString(R.string.label_set_as));
	    subMenu.add(0, R.style.CustomTheme, 0,
	        getResources().getString(R.string.settings));
	    subMenu.add(0, R.style.CustomTheme, 0,
	            getResources().getString(R.string.details));
	    subMenu.add(0, R.style.CustomTheme, 0,
	            getResources().getString(R.string.label_exit));
	    	
	    MenuItem subMenuItem = subMenu.getItem();
	    subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

	    return true;
	  }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerSdCardReceiver in onCreate.
		unregisterReceiver(ejectReceiver);
	}

	/**
	 * Apart from the home button, each branch matches the item's title against a string resource.
	 * Every path, including home, still ends in the superclass call.
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// app icon in action bar clicked; go home
			finish();
			overridePendingTransition(R.anim.activity_open_scale,
					R.anim.activity_close_translate);
			return true;
	    default:
	    	
		if (item.getTitle().equals(
				getResources().getString(R.string.label_slideshow))) {
			final Intent intent = new Intent(
					GalleryFullScreenActivity.this,
					SlidesShowActivity.class);
			// The slideshow starts from the item currently shown.
			intent.putExtra("position", getCurrentPosition());
			startActivity(intent);
			// analytics tracking
			if (analytics != null) {
				analytics.trackEvent("Gallery", "tap", "album_slide_show",
						0l);
			}
			} else if (item.getTitle().equals(
					getResources()
							.getString(R.string.label_share))) {
			final ShareHelper shareHelper = new ShareHelper(this);
			shareHelper.shareItem(
					GalleryActivity.fullScreenMedia.get(getCurrentPosition()
						));
			// analytics tracking
			if (analytics != null) {
				analytics.trackEvent("Gallery", "tap", "share", 0l);
			}
		} else if (item.getTitle().equals(
				getResources().getString(R.string.label_filter))) {
			// Filtering opens only for image media. Its result, code 13, reloads the pager in
			// onActivityResult.
			if (GalleryActivity.fullScreenMedia
					.get(getCurrentPosition()).getMediaType()
					.contains(MediaDatabase.imageType)) {
				final Intent intent = new Intent(
						GalleryFullScreenActivity.this,
						ImageEffectActivity.class);
				intent.putExtra(
						"path",
						GalleryActivity.fullScreenMedia
								.get(getCurrentPosition())
								.getFilePath());
				intent.putExtra(
						"mediaID",
						GalleryActivity.fullScreenMedia
								.get(getCurrentPosition())
								.getMediaId());
				startActivityForResult(intent, 13);
			}
			// analytics tracking
			if (analytics != null) {
				analytics.trackEvent("Gallery", "tap", "filter", 0l);
			}
		} else if (item.getTitle().equals(
				getResources()
						.getString(R.string.label_show_on_map))) {
			final double lat = GalleryActivity.fullScreenMedia
					.get(getCurrentPosition()).getLatitude();
			final double lng = GalleryActivity.fullScreenMedia
					.get(getCurrentPosition()).getLongitude();
			// Coordinates of exactly 0,0 are treated as no location.
			if (lat == 0 && lng == 0) {
				Toast.makeText(
						this,
						getResources().getString(
								R.string.no_loc_found), Toast.LENGTH_SHORT)
						.show();
			} else {
				// show in map
				final Intent intent = new Intent(
						GalleryFullScreenActivity.this,
						ShowInMapActivity.class);
				intent.putExtra("lat", lat);
				intent.putExtra("lon", lng);
				startActivity(intent);
			}
			// analytics tracking
			if (analytics != null) {
				analytics.trackEvent("Gallery", "tap", "show_on_map", 0l);
			}
		} else if (item.getTitle().equals(
				getResources().getString(R.string.label_delete))) {
			fullScreenController.showConfirmDialog(
					getResources().getString(
							R.string.confirm_delete_message1), "", false,
					102);
		}

		else if (item.getTitle().equals(
				getResources().getString(R.string.label_set_as))) {
			final Uri uri = toFileUri(GalleryActivity.fullScreenMedia
					.get(getCurrentPosition()).getFilePath());
			final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("mimeType", "image/*");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// Launched with code 12, so onActivityResult can check that the shared list survived.
			startActivityForResult(
					Intent.createChooser(intent,
							getResources().getString(R.string.set_as)), 12);
			// analytics tracking
			if (analytics != null) {
				analytics.trackEvent("Gallery", "tap", "set_as", 0l);
			}
		} else if (item.getTitle().equals(
				getResources().getString(R.string.settings))) {
			// Ensures the display is redrawn with any changed settings when this screen resumes.
			resumeRefresh = true;
			startActivity(new Intent(this,
					VoicetagSettingsGallery.class));
			// analytics tracking
			if (analytics != null) {
				analytics.trackEvent("Gallery", "tap",
						"launch_voice_tag_gallery_settings", 0l);
			}
		}

		else if (item.getTitle().equals(
				getResources().getString(R.string.details))) {
			openMediaDetails();
			// analytics tracking
			if (analytics != null) {
				analytics.trackEvent("Gallery", "tap", "media_detail", 0l);
			}
		}

		else if (item.getTitle().equals(
				getResources().getString(R.string.label_exit))) {
			IntentUtils.returnToGallery(this);
			// analytics tracking
			if (analytics != null) {
				analytics.trackEvent("Gallery", "tap", "exit_gallery", 0l);
			}

		}

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with initAnalytics, which creates a new manager on the next resume.
		if (analytics != null) {
			analytics.release();
			analytics = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Without a mounted SD card the app exits instead of showing media.
		if (!VoiceTagUtils.isSdCardMounted()) {
			Toast.makeText(GalleryFullScreenActivity.this,
					getResources().getString(R.string.sd_card_message),
					Toast.LENGTH_SHORT).show();
			ViewFactoryUtils.exitApp(GalleryFullScreenActivity.this);

		} else {
			initAnalytics();
			hideKeyboard();
			// Settings are re-read on every resume, so changes made on the settings screen take
			// effect here.
			settingsTable = new SettingsTable(
					getApplicationContext());
			settingsTable.openReadable();
			settings = settingsTable.readSettingsRecord();
			settingsTable.closeDatabase();
			if (settings != null) {
				if (settings.isMapBarVisible()) {
					mapBar.setVisibility(View.VISIBLE);
				} else {
					mapBar.setVisibility(View.GONE);
				}
			}
			if (resumeRefresh && settings != null) {
				fullScreenController.refreshDisplay(settings.isShowDate(),
						settings.isShowKeyword());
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

	/**
	 * A keyword id of -1 means no row is stored, so nothing is deleted. After a deletion, the
	 * in-memory tag gets id -1 and empty text, and the next save takes the insert path in
	 * saveKeyword. The display is refreshed in every case.
	 */
	public void deleteKeyword() {
		final KeywordTable keyword = new KeywordTable(activityContext);
		keyword.openWritable();
		final KeywordTag position = GalleryActivity.fullScreenMedia
				.get(getCurrentPosition()).getKeywordTag();
		if (position.getKeywordId() != -1) {
			keyword.deleteByKeywordId(position.getKeywordId());
			GalleryActivity.fullScreenMedia.get(getCurrentPosition()).getKeywordTag()
					.setKeywordId(-1);
			GalleryActivity.fullScreenMedia.get(getCurrentPosition()).getKeywordTag()
					.setKeywordText("");
		}
		keyword.closeDatabase();
		fullScreenController.refreshDisplay(settings.isShowDate(), settings.isShowKeyword());
	}

	int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * Deletes the current media and its cached image file, then refreshes the
	 * pager or closes the screen when no media is left.
	 */
	public void deleteCurrentMedia() {
		if (GalleryActivity.fullScreenMedia.get(getCurrentPosition()) == null) {
			return;
		}
		tagInput.setText("");
		final MediaItem media = GalleryActivity.fullScreenMedia
				.get(getCurrentPosition());
		CameraActionHandler.deleteMediaFiles(media.getFilePath(), media.getMediaId(), activityContext);

		// The cached copy is looked up under the file-scheme URI string of the media path.
		final File file = imageLoader.getDiskCache().get(
				Uri.fromFile(new File(media.getFilePath())).toString());
		if (file.exists()) {
			file.delete();
		}
		// Removing shifts later items down, so currentPosition now points at the item that
		// followed the deleted one.
		GalleryActivity.fullScreenMedia.remove(getCurrentPosition());
		if (GalleryActivity.fullScreenMedia != null
				&& GalleryActivity.fullScreenMedia.size() > 0) {
			// With one item left, the position is reset to 0; for example, deleting index 1 from
			// two items leaves position 0.
			if (GalleryActivity.fullScreenMedia.size() == 1) {
				setCurrentPosition(0);
			}
			// reset view pager
			viewPager.setAdapter((PagerAdapter) null);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(getCurrentPosition());
			fullScreenController.refreshDisplay(settings.isShowDate(),
					settings.isShowKeyword());

		} else {

			// With no media left, the screen closes and reports RESULT_OK to the caller.
			setResult(RESULT_OK, new Intent());
			finish();
		}
	}

}
