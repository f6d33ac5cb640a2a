/*
 * Robolectric tests that drive the gallery from its launcher. Each test writes five JPEGs into
 * three albums on emulated external storage, then tags them by writing keyword, date and place
 * rows straight into the app's databases. It then searches by typed text, the keyboard's Search
 * key, spoken phrases and the side menu, and checks the shown thumbnails, the header banner and
 * the title. start() must run before tag(), because tag() needs the launched gallery to open the
 * databases and to map each file to its media id. Every read of the views comes after waitIdle(),
 * which polls actionController.busy until the search finishes.
 */
package com.ta.voicetag;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.UserDictionary;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ta.voicetag.cache.NaturalDateParser;
import com.ta.voicetag.cache.SpokenDateLexicon;
import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.database.KeywordTable;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.database.controller.SearchState;
import com.ta.voicetag.main.CaptureMode;
import com.ta.voicetag.main.GalleryActivity;
import com.ta.voicetag.main.NagScreenAct;
import com.ta.voicetag.main.R;
import com.ta.voicetag.main.SplashActivityGallery;
import com.ta.voicetag.main.VoicetagSettingsGallery;
import com.ta.voicetag.start.Host;
import com.ta.voicetag.ui.VoiceTagUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Search by tag, date and place, typed, spoken and from the side menu, on photos tagged
 * as the app's tagging code writes them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GallerySearchTest {

	/**
	 * One day in milliseconds, used to step back from now for "yesterday" and "N days ago"; the
	 * long literal keeps the product in long arithmetic.
	 */
	static final long DAY = 24 * 3600 * 1000L;

	/**
	 * Drives the activities and the looper for the test; JUnit makes a new instance per test, so
	 * each test gets its own.
	 */
	Host host = new Host();
	/** The party photos' month: not summer, nor a month the date tags made now fall in. */
	int partyMonth = partyMonth();
	/**
	 * Both this field and the next are set by launch() and point at the current gallery and its
	 * keyword box.
	 */
	GalleryActivity gallery;
	AutoCompleteTextView field;

	/**
	 * Writes a 64x48 JPEG of one solid color into the named album folder under external storage;
	 * mkdirs' result is ignored, so an existing folder is fine.
	 */
	static void photo(String album, String name, int color, long time) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), album);
		dir.mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Dates the file to the given moment, so each album's photos carry the day chosen in
		// start().
		file.setLastModified(time);
	}

	/**
	 * Starts three months after the current month and steps past June to August, wrapping with %
	 * 12. For example, April (3) gives 6, June, then 7 and 8, ending at 9, October; December (11)
	 * gives 14, which is 2, March. This keeps the party month out of "Summer 2012" and away from
	 * this month and last month.
	 */
	static int partyMonth() {
		int month = Calendar.getInstance().get(Calendar.MONTH) + 3;
		while (month % 12 >= Calendar.JUNE && month % 12 <= Calendar.AUGUST)
			month++;
		return month % 12;
	}

	/**
	 * Noon keeps the moment well inside that calendar day; the milliseconds field keeps whatever
	 * value the fresh Calendar had.
	 */
	static long day(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, day, 12, 0, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * A null view or a missing adapter count as zero, so the runUntil polling in launch() does not
	 * throw before the grid is built.
	 */
	static int count(View grid) {
		ListAdapter adapter = grid == null ? null : ((GridView) grid).getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	/** A new process with five photos in three albums, then the gallery from its launcher. */
	void start() throws Exception {
		// a new process: the search state is static
		SearchState.clear();
		// Permissions, storage, the media provider and the user dictionary are set up before any
		// photo is written and before launch.
		Host.grantPermissions();
		Host.mountStorage();
		Host.registerMediaProvider();
		Host.registerUserDictionary();
		// Two photos dated July 2012, two in the party month of 2013 and one in March 2014, giving
		// the three albums launch() waits for.
		photo("Beach", "sand.jpg", Color.YELLOW, day(2012, Calendar.JULY, 15));
		photo("Beach", "sea.jpg", Color.BLUE, day(2012, Calendar.JULY, 15));
		photo("Party", "cake.jpg", Color.RED, day(2013, partyMonth, 3));
		photo("Party", "balloons.jpg", Color.MAGENTA, day(2013, partyMonth, 3));
		photo("City", "street.jpg", Color.GRAY, day(2014, Calendar.MARCH, 9));
		launch();
	}

	void launch() {
		// The splash screen hands over to the gallery; the wait lasts up to 30 seconds, until the
		// gallery is current and its album grid holds all three albums.
		host.launch(SplashActivityGallery.class);
		assertTrue(host.runUntil(() -> host.current() instanceof GalleryActivity
				&& count(host.current().findViewById(R.id.gallery_album_grid)) == 3, 30000));
		gallery = (GalleryActivity) host.current();
		field = (AutoCompleteTextView) gallery.findViewById(R.id.gallery_editbox_keyword);
	}

	/**
	 * Tags the photos as the tagging code writes its rows: a keyword each (KeywordTable, which also
	 * adds the words to the user dictionary), date tags (MediaDatabase's date columns) and places
	 * (media_geo_tag_loc, as the camera stores them).
	 */
	void tag() {
		// Maps each file name to its alias_media_id from the visible-media query, so the tags
		// below can be written by id.
		Map<String, String> ids = new HashMap<>();
		MediaDatabase media = new MediaDatabase(gallery);
		media.openWritable();
		Cursor cursor = media.queryVisibleMedia(VoiceTagUtils.readSdCardKey(gallery), CaptureMode.NONE);
		while (cursor.moveToNext())
			ids.put(new File(cursor.getString(cursor.getColumnIndex("media_path"))).getName(),
					cursor.getString(cursor.getColumnIndex("alias_media_id")));
		cursor.close();
		KeywordTable keywords = new KeywordTable(gallery);
		keywords.openWritable();
		String[][] tags = { { "sand.jpg", "sunny beach" }, { "sea.jpg", "beach" }, { "cake.jpg", "birthday" },
				{ "balloons.jpg", "party" }, { "street.jpg", "street" } };
		for (int i = 0; i < tags.length; i++)
			keywords.insertKeyword(tags[i][1], 1000 + i, Integer.parseInt(ids.get(tags[i][0])), 0);
		keywords.closeDatabase();
		// Date tags: street.jpg yesterday, balloons.jpg now and sea.jpg on the 15th of last month.
		// The 15th sits inside the range that "last month" parses to in datePhraseRules. The other
		// photos keep only their file dates.
		long now = System.currentTimeMillis();
		Calendar lastMonth = Calendar.getInstance();
		lastMonth.add(Calendar.MONTH, -1);
		lastMonth.set(Calendar.DATE, 15);
		dateTag(media, ids.get("street.jpg"), now - DAY);
		dateTag(media, ids.get("balloons.jpg"), now);
		dateTag(media, ids.get("sea.jpg"), lastMonth.getTimeInMillis());
		// The same place goes on street.jpg and cake.jpg, so a place search shows "birthday" and
		// "street".
		ContentValues place = new ContentValues();
		place.put("media_geo_tag_loc", "Paris, France");
		media.updateById(place, ids.get("street.jpg"));
		media.updateById(place, ids.get("cake.jpg"));
		media.closeDatabase();
	}

	/**
	 * Fills the date columns in day-month-year mode, with the day number, the moment and its
	 * spoken form. The parser returns this same lexicon's formatSpokenDate output for relative
	 * phrases, so a spoken search can match the stored text.
	 */
	static void dateTag(MediaDatabase media, String id, long time) {
		media.updateById(media.buildDateValues(DateTagMode.DATE_DAY_MONTH_YEAR, VoiceTagUtils.toDayNumber(time), time,
				SpokenDateLexicon.getInstance().formatSpokenDate(time)), id);
	}

	/** Types text and taps a bottom button, then waits for the search to be shown. */
	void search(String text, int button) {
		field.setText(text);
		// click() waits for the search to finish, so callers can read the views right after.
		click(button);
	}

	void click(int id) {
		gallery.findViewById(id).performClick();
		waitIdle();
	}

	void waitIdle() {
		// Fails the test when the search is still running after 10 seconds.
		assertTrue(host.runUntil(() -> !gallery.actionController.busy, 10000));
	}

	/** The tag labels of the shown thumbnails, sorted; every test photo has one. */
	List<String> shown() {
		GridView grid = (GridView) gallery.findViewById(R.id.gallery_album_pics_grid);
		List<String> labels = new ArrayList<>();
		// With the photo grid hidden, as on the album screen, no labels are reported.
		if (!grid.isShown())
			return labels;
		List<TextView> views = new ArrayList<>();
		Host.collect(grid, TextView.class, views);
		for (TextView view : views)
			if (view.getId() == R.id.photo_grid_row_tag_label)
				labels.add(view.getText().toString());
		// Every test photo is tagged, so one label per adapter item is expected; a row without its
		// label fails here.
		assertEquals(count(grid), labels.size());
		// Sorted so the grid's order does not matter to the assertions.
		Collections.sort(labels);
		return labels;
	}

	/** The header banner's texts, e.g. "Keyword beach" or "No results: Date". */
	String banner() {
		List<TextView> views = new ArrayList<>();
		Host.collect(gallery.findViewById(R.id.gallery_header_lyt), TextView.class, views);
		StringBuilder text = new StringBuilder();
		for (TextView view : views)
			text.append(text.length() > 0 ? " " : "").append(view.getText());
		return text.toString();
	}

	/** The number of albums shown, or -1 when the album grid is not shown. */
	int albums() {
		View grid = gallery.findViewById(R.id.gallery_album_grid);
		// -1 tells a hidden album grid apart from a shown but empty one.
		return grid.isShown() ? count(grid) : -1;
	}

	void openMenu() {
		// Selecting the home item opens the sliding menu; one looper step lets it open before the
		// check.
		gallery.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
		host.step();
		assertTrue(gallery.getSlidingMenu().isMenuShowing());
	}

	/** Opens the side menu's list at position (0 tags, 1 dates, 2 locations) and returns its entries. */
	List<String> menuList(int position) {
		openMenu();
		ListView main = (ListView) gallery.findViewById(R.id.menu_list);
		// The position is passed as the row id too.
		main.performItemClick(main, position, position);
		ListView sub = (ListView) gallery.findViewById(R.id.menu_sub_list);
		// The result is not asserted: when neither the sub-list nor the no-tags text appears in 5
		// seconds, an empty list comes back.
		host.runUntil(() -> sub.isShown() || gallery.findViewById(R.id.menu_no_tags_textview).isShown(), 5000);
		List<String> entries = new ArrayList<>();
		// The sub-list is read only while it is shown, so the no-tags case yields an empty list.
		for (int i = 0; sub.isShown() && i < sub.getAdapter().getCount(); i++)
			entries.add(sub.getAdapter().getItem(i).toString());
		return entries;
	}

	void pickMenuEntry(int i) {
		ListView sub = (ListView) gallery.findViewById(R.id.menu_sub_list);
		sub.performItemClick(sub, i, i);
		waitIdle();
	}

	/** Taps the mic: the recognizer is asked for request 11; returns its answer with phrases. */
	Intent speak(String... phrases) {
		// Only the request is checked here; the returned Intent is delivered later through
		// answer(), and with no phrases its result list is empty.
		gallery.findViewById(R.id.gallery_bottom_interface_btnMic).performClick();
		ShadowActivity.IntentForResult request = shadowOf(gallery).peekNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
		assertEquals(11, request.requestCode);
		host.step();
		return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(phrases)));
	}

	void answer(int resultCode, Intent result) {
		// Robolectric matches the pending request by this intent, so the result arrives under
		// request code 11.
		shadowOf(gallery).receiveResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), resultCode, result);
		waitIdle();
	}

	@Test
	public void typedSearchByKeywordPlaceDateAndAll() throws Exception {
		start();
		tag();
		// harmless mistake: an empty field searches nothing and the albums stay
		search("  ", R.id.gallery_bottom_interface_btnTag);
		assertEquals(3, albums());

		// Both "beach" and "sunny beach" contain the term, so two photos show and the title counts
		// them.
		search("beach", R.id.gallery_bottom_interface_btnTag);
		assertEquals(Arrays.asList("beach", "sunny beach"), shown());
		assertEquals("Keyword beach", banner());
		assertEquals("Search results (2)", gallery.getTitle().toString());

		// Lowercase "paris" finds the stored "Paris, France".
		search("paris", R.id.gallery_bottom_interface_btnLocation);
		assertEquals(Arrays.asList("birthday", "street"), shown());
		assertEquals("Location paris", banner());
		// into tagging mode and out: the place search runs again under its own button
		click(R.id.gallery_bottom_unlock_key_tag);
		click(R.id.gallery_bottom_unlock_key_tag);
		assertEquals(Arrays.asList("birthday", "street"), shown());
		assertEquals(R.drawable.btn_pin_sel, shadowOf(((ImageView) gallery
				.findViewById(R.id.gallery_bottom_interface_btnLocation)).getDrawable()).getCreatedFromResId());

		search("yesterday", R.id.gallery_bottom_interface_btnCalendar);
		assertEquals(Arrays.asList("street"), shown());
		assertEquals("Date yesterday", banner());

		// All finds keywords and places; the keyboard's Search key runs it too
		search("birthday", R.id.gallery_bottom_interface_button_all);
		assertEquals(Arrays.asList("birthday"), shown());
		field.setText("Paris");
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitIdle();
		assertEquals(Arrays.asList("birthday", "street"), shown());
		assertEquals("All tags Paris", banner());

		// harmless mistake: with an empty field a button runs the last All search again
		search("beach", R.id.gallery_bottom_interface_btnTag);
		// The empty field is refilled with "Paris" and the All search runs again, not the keyword
		// search just before it.
		search("", R.id.gallery_bottom_interface_button_all);
		assertEquals("Paris", field.getText().toString());
		assertEquals(Arrays.asList("birthday", "street"), shown());

		// harmless mistake: no match keeps the last results under a no-results banner
		search("volcano", R.id.gallery_bottom_interface_btnTag);
		assertEquals("No results: Keyword", banner());
		assertEquals(Arrays.asList("birthday", "street"), shown());
	}

	/** The result banner grows in over its animation, then shrinks out and hides. */
	@Test
	public void resultBannerGrowsInAndShrinksOut() throws Exception {
		start();
		tag();
		View banner = gallery.findViewById(R.id.gallery_header_lyt);
		List<Integer> heights = new ArrayList<>();
		// Records the banner's height at every layout pass while it animates.
		banner.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> heights.add(b - t));
		search("beach", R.id.gallery_bottom_interface_btnTag);
		assertTrue(host.runUntil(() -> !banner.isShown(), 5000));
		// For example, heights 0, 20, 48, 48, 30, 0 give a full height of 48, first reached at
		// index 2. A partial height (20) must come before the first full one, and another (30)
		// after the last full one.
		int full = Collections.max(heights), grown = heights.indexOf(full);
		assertTrue(full > 0);
		assertTrue(heights.subList(0, grown).stream().anyMatch(h -> h > 0 && h < full));
		assertTrue(heights.subList(heights.lastIndexOf(full), heights.size()).stream().anyMatch(h -> h > 0 && h < full));
	}

	@Test
	public void datePhrasesFindThePhotosDatedSo() throws Exception {
		start();
		tag();
		// The party month's full English name, e.g. "October", used as a spoken date.
		String month = new SimpleDateFormat("MMMM", Locale.US).format(day(2013, partyMonth, 3));
		String[][] phrases = { { "today", "party" }, { "yesterday", "street" }, { "last month", "beach" },
				{ "Summer 2012", "sunny beach" }, { month, "birthday" } };
		for (String[] phrase : phrases) {
			search(phrase[0], R.id.gallery_bottom_interface_btnCalendar);
			// The phrase is the assertion message, so a failure names the phrase that did not
			// match.
			assertEquals(phrase[0], Arrays.asList(phrase[1]), shown());
		}
		// harmless mistake: a phrase that is no date finds nothing
		search("someday", R.id.gallery_bottom_interface_btnCalendar);
		assertEquals("No results: Date", banner());

		// Clearing first so the menu's date entry runs a fresh search.
		click(R.id.gallery_bottom_interface_button_clear);
		List<String> dates = menuList(1);
		// The date list holds 29 fixed entries, starting with yesterday, today and last weekend.
		assertEquals(29, dates.size());
		assertEquals(Arrays.asList("yesterday", "today", "last weekend"), dates.subList(0, 3));
		// Picking an entry closes the menu and runs that date search, as typing "yesterday" did.
		pickMenuEntry(0);
		assertFalse(gallery.getSlidingMenu().isMenuShowing());
		assertEquals(Arrays.asList("street"), shown());
		assertEquals("Date yesterday", banner());
	}

	@Test
	public void ordinalDayWordsFindThePhotosDatedThatDay() throws Exception {
		start();
		tag();
		// dated anew: street on the 12th, cake on the 25th, the others on the 9th
		MediaDatabase media = new MediaDatabase(gallery);
		media.openWritable();
		Cursor cursor = media.queryVisibleMedia(VoiceTagUtils.readSdCardKey(gallery), CaptureMode.NONE);
		Map<String, Integer> days = new HashMap<>();
		while (cursor.moveToNext()) {
			String name = new File(cursor.getString(cursor.getColumnIndex("media_path"))).getName();
			days.put(cursor.getString(cursor.getColumnIndex("alias_media_id")),
					name.equals("street.jpg") ? 12 : name.equals("cake.jpg") ? 25 : 9);
		}
		cursor.close();
		for (Map.Entry<String, Integer> day : days.entrySet())
			dateTag(media, day.getKey(), day(2014, Calendar.MARCH, day.getValue()));
		media.closeDatabase();
		// A day word finds the photo dated that day of the month, in any case and with a hyphen.
		search("twelfth", R.id.gallery_bottom_interface_btnCalendar);
		assertEquals(Arrays.asList("street"), shown());
		search("Twenty-Fifth", R.id.gallery_bottom_interface_btnCalendar);
		assertEquals(Arrays.asList("birthday"), shown());
	}

	@Test
	public void voiceSearchTakesTheFirstPhraseOrAChoice() throws Exception {
		start();
		tag();
		// With choice off, the first phrase goes into the field and is searched; the second is
		// dropped.
		answer(Activity.RESULT_OK, speak("birthday", "beach"));
		assertEquals("birthday", field.getText().toString());
		assertEquals(Arrays.asList("birthday"), shown());

		// harmless mistake: a cancelled recognizer changes nothing
		speak();
		answer(Activity.RESULT_CANCELED, null);
		assertEquals(Arrays.asList("birthday"), shown());

		// settings: choose among spoken phrases
		openMenu();
		ListView main = (ListView) gallery.findViewById(R.id.menu_list);
		main.performItemClick(main, 3, 3);
		host.step();
		VoicetagSettingsGallery settings = (VoicetagSettingsGallery) host.current();
		ListView rows = (ListView) settings.findViewById(R.id.setings_mian__listView);
		View row = rows.getAdapter().getView(7, null, rows);
		row.findViewById(R.id.list_row_settings_checkbox).performClick();
		host.back();
		assertSame(gallery, host.current());

		answer(Activity.RESULT_OK, speak("birthday", "beach"));
		// With choice on, a dialog lists both phrases; picking the second, "beach", runs that
		// search.
		AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(choices.isShowing());
		assertEquals(2, choices.getListView().getAdapter().getCount());
		shadowOf(choices).clickOnItem(1);
		waitIdle();
		assertEquals(Arrays.asList("beach", "sunny beach"), shown());

		// harmless mistake: no recognizer on the device
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(R.id.gallery_bottom_interface_btnMic);
		assertEquals("Voice recognition is not available on this device.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sideMenuListsRunTheirSearchAndOpenTheirScreens() throws Exception {
		start();
		// harmless mistake: no tags or places yet
		assertEquals(Collections.emptyList(), menuList(0));
		assertEquals("No tags yet.", ((TextView) gallery.findViewById(R.id.menu_no_tags_textview)).getText().toString());
		gallery.findViewById(R.id.menu_header_back).performClick();
		gallery.toggle();
		tag();

		// The tags come sorted; entry 1 is "birthday", which fills the field and runs a keyword
		// search.
		assertEquals(Arrays.asList("beach", "birthday", "party", "street", "sunny beach"), menuList(0));
		pickMenuEntry(1);
		assertEquals("birthday", field.getText().toString());
		assertEquals(Arrays.asList("birthday"), shown());
		assertEquals("Keyword birthday", banner());

		// The place list holds the stored place once, though two photos carry it.
		assertEquals(Arrays.asList("Paris, France"), menuList(2));
		pickMenuEntry(0);
		assertEquals(Arrays.asList("birthday", "street"), shown());
		assertEquals("Location Paris, France", banner());

		ListView main = (ListView) gallery.findViewById(R.id.menu_list);
		String[] screens = { VoicetagSettingsGallery.class.getName(), NagScreenAct.class.getName() };
		// Menu rows 3 and 4 open settings and the NagScreenAct screen for result, with request
		// codes 116 and 1005; Back returns to the gallery each time.
		for (int i = 0; i < 2; i++) {
			openMenu();
			main.performItemClick(main, 3 + i, 3 + i);
			ShadowActivity.IntentForResult started = shadowOf(gallery).peekNextStartedActivityForResult();
			assertEquals(screens[i], started.intent.getComponent().getClassName());
			assertEquals(i == 0 ? 116 : 1005, started.requestCode);
			host.step();
			assertEquals(screens[i], host.current().getClass().getName());
			host.back();
			assertSame(gallery, host.current());
		}
		openMenu();
		// Row 5 starts a plain view intent instead of a screen for result, and closes the menu.
		main.performItemClick(main, 5, 5);
		Intent help = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		assertEquals("http://www.support-site.example/help", help.getDataString());
		assertFalse(gallery.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void clearAndBackReturnToTheAlbums() throws Exception {
		start();
		tag();
		// harmless mistake: clearing typed text that was never searched leaves the albums
		field.setText("bea");
		click(R.id.gallery_bottom_interface_button_clear);
		assertEquals("", field.getText().toString());
		assertEquals(3, albums());

		search("beach", R.id.gallery_bottom_interface_btnTag);
		// Clearing after a search returns to the albums, resets the title and empties the stored
		// keyword term.
		click(R.id.gallery_bottom_interface_button_clear);
		assertEquals(3, albums());
		assertEquals("Gallery", gallery.getTitle().toString());
		assertEquals("", SearchState.keywordTag);

		search("paris", R.id.gallery_bottom_interface_btnLocation);
		// Back after a search acts like clearing: albums, an empty field and an empty place term.
		host.back();
		assertEquals(3, albums());
		assertEquals("", field.getText().toString());
		assertEquals("", SearchState.locationTag);
		// only the next Back asks to leave
		Dialog before = ShadowDialog.getLatestDialog();
		host.back();
		assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void searchFieldSuggestsTheUserDictionaryWords() throws Exception {
		start();
		// harmless mistake: an empty dictionary gives no suggestions
		assertEquals(0, field.getAdapter().getCount());
		// the keyboard's own words, and the words tagging adds
		UserDictionary.Words.addWord(gallery, "sunset", 100, UserDictionary.Words.LOCALE_TYPE_ALL);
		tag();
		// the words are read again when the gallery comes back
		openMenu();
		ListView main = (ListView) gallery.findViewById(R.id.menu_list);
		main.performItemClick(main, 3, 3);
		host.step();
		host.back();
		assertTrue(host.runUntil(() -> field.getAdapter().getCount() > 0, 5000));
		assertEquals(Arrays.asList("beach", "birthday", "party", "street", "sunny", "sunny beach", "sunset"), suggestions());
		// typing filters them
		field.setText("sun");
		assertTrue(host.runUntil(() -> field.getAdapter().getCount() == 3, 5000));
		assertEquals(Arrays.asList("sunny", "sunny beach", "sunset"), suggestions());
	}

	List<String> suggestions() {
		List<String> words = new ArrayList<>();
		for (int i = 0; i < field.getAdapter().getCount(); i++)
			words.add(field.getAdapter().getItem(i).toString());
		Collections.sort(words);
		return words;
	}

	@Test
	public void aKeywordIsRecalledAfterTheAlbumsLoad() throws Exception {
		start();
		// harmless mistake: with no tags the hint has no keyword
		assertTrue(host.runUntil(GallerySearchTest::reminderShowing, 5000));
		assertEquals("", reminder());
		ShadowDialog.getLatestDialog().dismiss();
		tag();
		// leave, and start again from the launcher
		host.back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.step();
		assertNull(host.current());
		launch();
		assertTrue(host.runUntil(GallerySearchTest::reminderShowing, 5000));
		String keyword = VoiceTagUtils.getStringPref(gallery, "keyword_last");
		// The recalled keyword is read from the "keyword_last" preference and must be one of the
		// five tags.
		assertTrue(keyword, Arrays.asList("sunny beach", "beach", "birthday", "party", "street").contains(keyword));
		assertEquals("Remember '" + keyword + "' ?", reminder());
	}

	static boolean reminderShowing() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only the hint dialog has the custom_overlay_message2 view, which tells it apart from
		// other dialogs.
		return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.custom_overlay_message2) != null;
	}

	static String reminder() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_overlay_message2)).getText().toString();
	}

	@Test
	public void aSearchNeedsTwoLetters() throws Exception {
		start();
		tag();
		search("b", R.id.gallery_bottom_interface_button_all);
		assertEquals("No results: All tags", banner());
		assertEquals(3, albums());
		search("bi", R.id.gallery_bottom_interface_button_all);
		assertEquals(Arrays.asList("birthday"), shown());
	}

	@Test
	public void datePhraseRules() {
		// Resets the shared parser so this test starts from a fresh instance.
		NaturalDateParser.reset();
		NaturalDateParser parser = NaturalDateParser.getInstance();
		SpokenDateLexicon lexicon = SpokenDateLexicon.getInstance();
		long now = System.currentTimeMillis();
		// Relative phrases, in digits or words and in any case, give the lexicon's spoken form of
		// that moment.
		assertEquals(lexicon.formatSpokenDate(now - DAY), parser.parse("Yesterday"));
		assertEquals(lexicon.formatSpokenDate(now - 3 * DAY), parser.parse("3 days ago"));
		assertEquals(lexicon.formatSpokenDate(now - 3 * DAY), parser.parse("three days ago"));
		// A season gives its month names and the year; winter starts with December.
		assertEquals("june july august 2012", parser.parse("summer 2012"));
		assertEquals("december january february 2010", parser.parse("2010 winter"));
		// "last month" gives a start and end in milliseconds, joined by a comma, which must
		// surround the 15th of last month.
		String[] range = parser.parse("last month").split(",");
		Calendar mid = Calendar.getInstance();
		mid.add(Calendar.MONTH, -1);
		mid.set(Calendar.DATE, 15);
		assertTrue(Long.parseLong(range[0]) < mid.getTimeInMillis() && mid.getTimeInMillis() < Long.parseLong(range[1]));
		// no date: the search takes the words as they are
		assertNull(parser.parse("January"));
		assertNull(parser.parse("last birthday"));
		assertNull(parser.parse("many days ago"));
	}
}
