/*
 * Robolectric tests that drive the full-screen viewer the way a user would, reaching it through
 * the gallery's album grid and a thumbnail. Setup writes four solid-colour JPEGs and a dummy clip
 * into two external-storage folders, seeds the user dictionary, launches the splash screen and
 * waits for the gallery to list both albums. Every test then calls open(), which sets the viewer
 * field that the tag, menu and swipe helpers all use. Outcomes are checked on screen, in toasts
 * and dialogs, in started intents and directly in the app's SQLite database. The static
 * GalleryActivity.fullScreenMedia list gives the pager order that names() and swipeTo() work from.
 */
package com.ta.voicetag;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.UserDictionary;
import android.speech.RecognizerIntent;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.google.android.gms.maps.SupportMapFragment;
import com.ta.model.MediaItem;
import com.ta.voicetag.main.GalleryActivity;
import com.ta.voicetag.main.GalleryFullScreenActivity;
import com.ta.voicetag.main.ImageEffectActivity;
import com.ta.voicetag.main.MediaDetailsActivity;
import com.ta.voicetag.main.NagScreenAct;
import com.ta.voicetag.main.R;
import com.ta.voicetag.main.ShowInMapActivity;
import com.ta.voicetag.main.SlidesShowActivity;
import com.ta.voicetag.main.SplashActivityGallery;
import com.ta.voicetag.main.VoicetagSettingsGallery;
import com.ta.voicetag.start.DeviceBroadcastReceiver;
import com.ta.voicetag.start.Host;
import com.ta.voicetag.ui.ViewFactoryUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The full-screen viewer, opened from the gallery on photos of two albums: Beach (sea.jpg, placed
 * by its EXIF GPS, sand.jpg, sun.jpg) and Park (tree.jpg, clip.mp4).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullScreenViewerTest {

	/**
	 * Application context, used for string resources, the database path and the package manager.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private Host host;
	private GalleryActivity gallery;
	/**
	 * Set only by open(); tagInput, shown, swipeTo, speak and menu dereference it, so each test
	 * must call open before using them.
	 */
	private GalleryFullScreenActivity viewer;

	@Before
	public void startGallery() throws Exception {
		host = new Host();
		Host.grantPermissions();
		Host.mountStorage();
		Host.registerMediaProvider();
		Host.registerUserDictionary();
		// The tag field's suggestion adapter is expected to offer this dictionary word as its
		// first item.
		UserDictionary.Words.addWord(app, "seashell", 1, UserDictionary.Words.LOCALE_TYPE_ALL);
		// GPS is written as degree/minute/second rationals: 48 + 51/60 + 30/3600 = 48.8583 N and 2
		// + 17/60 + 40/3600 ≈ 2.2944 E, the values the map test checks. Only sea.jpg is placed, so
		// the other photos get no map item.
		ExifInterface exif = new ExifInterface(photo("Beach", "sea.jpg", Color.BLUE).getPath());
		exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "48/1,51/1,30/1");
		exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
		exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "2/1,17/1,40/1");
		exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
		// Without saveAttributes the GPS tags would stay in the ExifInterface object and never
		// reach the file.
		exif.saveAttributes();
		photo("Beach", "sand.jpg", Color.YELLOW);
		photo("Beach", "sun.jpg", Color.RED);
		photo("Park", "tree.jpg", Color.GREEN);
		// The clip is 256 zero bytes: the tests only need a file with a video name to list, show,
		// open as a video intent and delete, not one that plays.
		try (FileOutputStream out = new FileOutputStream(new File(storage("Park"), "clip.mp4"))) {
			out.write(new byte[256]);
		}
		host.launch(SplashActivityGallery.class);
		// The album grid fills asynchronously, so the condition waits up to 30000 ms for exactly
		// two albums (Beach and Park) rather than checking once right after launch.
		assertTrue(host.runUntil(() -> host.current() instanceof GalleryActivity
				&& ((GridView) host.current().findViewById(R.id.gallery_album_grid)).getCount() == 2, 30000));
		gallery = (GalleryActivity) host.current();
		// A dialog the gallery may show at start is dismissed so it does not sit over the screens
		// the tests drive.
		Dialog overlay = ShadowDialog.getLatestDialog();
		if (overlay != null)
			overlay.dismiss();
	}

	// ---- the jobs

	@Test
	public void typedKeywordIsSavedByDoneBySwipeAndByBack() throws Exception {
		open("Beach", "sea.jpg");
		// A single space counts as empty input: Done gives the empty_input toast and stores no
		// keyword row.
		type(" ");
		tagInput().onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(app.getString(R.string.empty_input), ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(), keywords("sea.jpg"));
		type("sunset");
		tagInput().onEditorAction(EditorInfo.IME_ACTION_DONE);
		// The label is only checked after a step, which lets queued UI work run first.
		host.step();
		assertEquals("sunset", shown(R.id.gallery_full_screen_keyword_tag_textview));
		assertEquals(Arrays.asList("sunset"), keywords("sea.jpg"));

		// The text is typed but never confirmed; swiping away saves it on the photo being left,
		// replacing "sunset", while the newly shown sand.jpg has no tag and shows "-".
		type("dunes");
		swipeTo("sand.jpg");
		assertEquals(Arrays.asList("dunes"), keywords("sea.jpg"));
		assertEquals("-", shown(R.id.gallery_full_screen_keyword_tag_textview));

		type("shells");
		// Back with unconfirmed text also saves it, this time on sand.jpg, and returns to the same
		// gallery instance.
		host.back();
		assertSame(gallery, host.current());
		assertEquals(Arrays.asList("shells"), keywords("sand.jpg"));
	}

	@Test
	public void spokenKeywordIsSetAndTheFieldOffersDictionaryWords() throws Exception {
		open("Beach", "sea.jpg");
		// The suggestion adapter is attached asynchronously, so the test waits up to 5000 ms
		// before reading item 0.
		assertTrue(host.runUntil(() -> tagInput().getAdapter() != null, 5000));
		assertEquals("seashell", tagInput().getAdapter().getItem(0));

		// With default settings the first recognizer result is taken and "caves" is ignored.
		speak("waves", "caves");
		assertEquals("waves", shown(R.id.gallery_full_screen_keyword_tag_textview));
		assertEquals(Arrays.asList("waves"), keywords("sea.jpg"));

		// "Choose among spoken tags" on: the results come as a choice
		menu(R.string.settings);
		check(7);
		host.back();
		speak("surf", "turf");
		AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
		// Both spoken results are offered; picking item 1 ("turf") appends it to the existing tag,
		// giving "waves turf".
		assertEquals(2, choices.getListView().getCount());
		shadowOf(choices).clickOnItem(1);
		host.step();
		assertEquals("waves turf", shown(R.id.gallery_full_screen_keyword_tag_textview));
		assertEquals(Arrays.asList("waves turf"), keywords("sea.jpg"));
	}

	@Test
	public void dateTagIsSetFromTheCalendarAndResetToTheFileDate() throws Exception {
		open("Beach", "sea.jpg");
		// The label before any change is kept so the file-date button can later be shown to
		// restore exactly this text.
		String fileDate = shown(R.id.gallery_full_screen_date_tag_textview);

		viewer.findViewById(R.id.gallery_full_screen_date_tag_textview).performClick();
		host.step();
		GridView days = (GridView) host.current().findViewById(R.id.calendar_grid);
		// Each cell is built fresh from the adapter and the one reading "3" is clicked, choosing
		// day 3 of the month on show.
		for (int i = 0; i < days.getCount(); i++) {
			View cell = days.getAdapter().getView(i, null, days);
			if (((TextView) cell.findViewById(R.id.date)).getText().toString().equals("3"))
				days.performItemClick(cell, i, i);
		}
		host.step();
		assertSame(viewer, host.current());
		String day = shown(R.id.gallery_full_screen_date_tag_textview);
		// The label reads month/day/year with two digits each, so day 3 sits in the middle field.
		assertTrue(day, day.matches("\\d\\d/03/\\d\\d"));
		Calendar tagged = Calendar.getInstance();
		// The stored date_tag_ms is parsed in the default time zone; day 3 must come back, so
		// saving and display agree.
		tagged.setTimeInMillis(Long.parseLong(media("sea.jpg", "date_tag_ms")));
		assertEquals(3, tagged.get(Calendar.DAY_OF_MONTH));
		assertEquals("DATE_DAY_MONTH_YEAR", media("sea.jpg", "date_tag_type"));

		viewer.findViewById(R.id.gallery_full_screen_date_tag_textview).performClick();
		host.step();
		// Clicking the month title tags the whole month: "MM/03/YY" becomes "MM/" plus "YY", i.e.
		// "MM/YY", and the type becomes DATE_MONTH_YEAR.
		host.current().findViewById(R.id.current_month).performClick();
		host.step();
		assertEquals(day.substring(0, 3) + day.substring(6), shown(R.id.gallery_full_screen_date_tag_textview));
		assertEquals("DATE_MONTH_YEAR", media("sea.jpg", "date_tag_type"));

		viewer.findViewById(R.id.gallery_full_screen_date_tag_textview).performClick();
		host.step();
		// The file-date button restores the label captured at the start and switches the type back
		// to a full day.
		host.current().findViewById(R.id.calender_btn_fileDate).performClick();
		host.step();
		assertEquals(fileDate, shown(R.id.gallery_full_screen_date_tag_textview));
		assertEquals("DATE_DAY_MONTH_YEAR", media("sea.jpg", "date_tag_type"));
	}

	@Test
	public void calendarTurnedShowsOneMonthOfTheTaggedDate() throws Exception {
		open("Beach", "sea.jpg");
		viewer.findViewById(R.id.gallery_full_screen_date_tag_textview).performClick();
		host.step();
		String month = ((TextView) host.current().findViewById(R.id.current_month)).getText().toString();
		Configuration config = new Configuration(host.current().getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The calendar screen is rotated through its controller; afterwards exactly one month
		// header must exist, and it must still show the same month.
		host.currentController().configurationChange(config);
		host.step();
		List<TextView> months = new ArrayList<>();
		// Collects every TextView in the decor tree, then keeps only those with the month-header
		// id.
		Host.collect(host.current().getWindow().getDecorView(), TextView.class, months);
		months.removeIf(view -> view.getId() != R.id.current_month);
		assertEquals(1, months.size());
		assertEquals(month, months.get(0).getText().toString());
	}

	@Test
	public void deletedPhotosGoAndAnEmptiedAlbumReturnsToTheGallery() throws Exception {
		open("Beach", "sea.jpg");
		// Index 2 is the last of the three Beach photos in pager order.
		String last = names().get(2);
		swipeTo(last);
		deleteCurrent();
		assertFalse(new File(storage("Beach"), last).exists());
		// A null result means the Media row for the file was removed as well as the file itself.
		assertNull(media(last, "media_path"));
		assertEquals(2, GalleryActivity.fullScreenMedia.size());
		// After deleting the last page the viewer shows the one before it, index 1 of the
		// shortened list.
		assertEquals(names().get(1), shown(R.id.gallery_full_screen_image_name_textview));

		host.back();
		open("Park", "tree.jpg");
		deleteCurrent();
		// Deleting tree.jpg moves on to the album's only other item.
		assertEquals("clip.mp4", shown(R.id.gallery_full_screen_image_name_textview));
		// Deleting the album's last item closes the viewer, leaves the folder empty and shows the
		// album grid again.
		deleteCurrent();
		assertSame(gallery, host.current());
		assertEquals(0, storage("Park").list().length);
		assertTrue(gallery.findViewById(R.id.gallery_album_grid).isShown());
	}

	@Test
	public void keywordTagIsDeletedFromTheLockIcon() throws Exception {
		open("Beach", "sea.jpg");
		type("sunset");
		tagInput().onEditorAction(EditorInfo.IME_ACTION_DONE);
		menu(R.string.settings);
		// With settings row 1 toggled the lock icon applies, and tapping it asks for confirmation
		// before removing the tag.
		check(1);
		host.back();

		viewer.findViewById(R.id.image_view_keyword_lock).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.step();
		assertEquals("-", shown(R.id.gallery_full_screen_keyword_tag_textview));
		// keywords() counts only rows whose keyword_former_flag is 0, so this checks that no
		// current keyword is left.
		assertEquals(Arrays.asList(), keywords("sea.jpg"));

		// tagged again, the keyword has a row again
		type("dawn");
		tagInput().onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(Arrays.asList("dawn"), keywords("sea.jpg"));
	}

	@Test
	public void shareAndSetAsOpenOneChooserEach() throws Exception {
		open("Beach", "sea.jpg");
		Uri sea = Uri.fromFile(new File(storage("Beach"), "sea.jpg"));
		menu(R.string.label_share);
		assertEquals(0, started().size());
		assertEquals("Unable to share current photo", ShadowToast.getTextOfLatestToast());

		ResolveInfo mailApp = new ResolveInfo();
		mailApp.activityInfo = new android.content.pm.ActivityInfo();
		mailApp.activityInfo.packageName = "com.example.mail";
		mailApp.activityInfo.name = "Send";
		// Registering one resolver for the image share intent is enough for the share action to go
		// ahead.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), mailApp);
		menu(R.string.label_share);
		List<Intent> started = started();
		assertEquals(1, started.size());
		// The started intent carries the actual request in EXTRA_INTENT, as a chooser does, and
		// that request must point at the file URI of sea.jpg.
		Intent share = started.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(sea, share.getParcelableExtra(Intent.EXTRA_STREAM));

		// started() drained the queue above, so exactly one new intent means set-as opened a
		// single chooser.
		menu(R.string.label_set_as);
		started = started();
		assertEquals(1, started.size());
		Intent setAs = started.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
		assertEquals(sea, setAs.getData());
	}

	@Test
	public void detailsShowTheWholePlace() throws Exception {
		// sea.jpg was shot by the app's camera, which wrote the place it was taken at
		String place = "Champ de Mars, 5 Av. Anatole France, Paris";
		// Flags 0 is SQLiteDatabase.OPEN_READWRITE; the place is written straight into the Media
		// row before the viewer opens, as the camera would have stored it.
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("VoiceTagDB.db").getPath(), null, 0)) {
			db.execSQL("UPDATE Media SET media_geo_tag_loc = ? WHERE media_path LIKE ?", new Object[] { place, "%/sea.jpg" });
		}
		open("Beach", "sea.jpg");
		type("sunset");
		tagInput().onEditorAction(EditorInfo.IME_ACTION_DONE);

		menu(R.string.details);
		host.step();
		MediaDetailsActivity details = (MediaDetailsActivity) host.current();
		String shown = Host.dump(details.getWindow().getDecorView());
		// Each value and label must appear right after ": " and before a line end in the dumped
		// screen text, so a value cut short or run into the next one fails the check.
		for (String line : new String[] { new File(storage("Beach"), "sea.jpg").getPath(), "sunset",
				shown(R.id.gallery_full_screen_date_tag_textview), "jpg", place, app.getString(R.string.keyword_tag),
				app.getString(R.string.date_tag), app.getString(R.string.type), app.getString(R.string.geo_tag_label) })
			assertTrue(line + " in\n" + shown, shown.contains(": " + line + "\n"));
		details.findViewById(R.id.button_cancel).performClick();
		host.step();
		// Cancel must return to the same viewer instance, not a new one.
		assertSame(viewer, host.current());
	}

	@Test
	public void placedPhotoIsShownOnTheMap() throws Exception {
		open("Beach", "sea.jpg");
		swipeTo(names().get(1));
		// menuItem returns null when the viewer does not add the item at all, which it must not do
		// for a photo without GPS.
		assertNull(menuItem(R.string.label_show_on_map));
		swipeTo("sea.jpg");

		menu(R.string.label_show_on_map);
		host.step();
		ShowInMapActivity map = (ShowInMapActivity) host.current();
		SupportMapFragment fragment = (SupportMapFragment) map.getSupportFragmentManager()
				.findFragmentById(R.id.map);
		// The map camera must centre on the EXIF position within a thousandth of a degree.
		assertEquals(48.8583, fragment.getMap().getCameraPosition().target.latitude, 1e-3);
		assertEquals(2.2944, fragment.getMap().getCameraPosition().target.longitude, 1e-3);
		assertTrue(Host.dump(map.getWindow().getDecorView()).contains(": 48.858"));
	}

	@Test
	public void slideshowAdvancesPlaysVideosStopsOnBackAndRunsAgain() throws Exception {
		open("Park", "tree.jpg");
		menu(R.string.label_slideshow);
		host.step();
		SlidesShowActivity show = (SlidesShowActivity) host.current();
		ViewPager pager = (ViewPager) show.findViewById(R.id.view_pager_gallery);
		// Park's pager holds tree.jpg then clip.mp4; the slideshow must move on to index 1 within
		// 6000 ms without any input.
		assertTrue(host.runUntil(() -> pager.getCurrentItem() == 1, 6000));

		View video = null;
		// Only the page showing the video has its play icon visible, and that is the one clicked.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).findViewById(R.id.imageview_video).getVisibility() == View.VISIBLE)
				video = pager.getChildAt(i).findViewById(R.id.imageview_video);
		video.performClick();
		Intent play = shadowOf(show).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("video/*", play.getType());
		assertTrue(play.getData().getPath().endsWith("Park/clip.mp4"));

		host.back();
		assertSame(viewer, host.current());
		// 3500 ms after back, the closed slideshow's pager must still be at index 1, which shows
		// its timer stopped.
		host.run(3500);
		assertEquals(1, pager.getCurrentItem());

		menu(R.string.label_slideshow);
		host.step();
		ViewPager again = (ViewPager) host.current().findViewById(R.id.view_pager_gallery);
		// A second slideshow from the same viewer must advance again.
		assertTrue(host.runUntil(() -> again.getCurrentItem() == 1, 6000));
	}

	@Test
	public void filterIsAppliedSavedAndShown() throws Exception {
		open("Beach", "sea.jpg");
		File sea = new File(storage("Beach"), "sea.jpg");
		menu(R.string.label_filter);
		host.step();
		ImageEffectActivity effects = (ImageEffectActivity) host.current();
		AdapterView<ListAdapter> previews = adapterView(effects);
		// More than three laid-out children are needed because child 3 is read below.
		assertTrue(host.runUntil(() -> previews.getAdapter() != null && previews.getChildCount() > 3, 10000));
		assertEquals(8, previews.getAdapter().getCount());

		// Save before any filter is chosen: nothing happens
		byte[] original = Files.readAllBytes(sea.toPath());
		// Saving with no filter chosen must leave the screen open and the file's bytes untouched.
		tap(effects.findViewById(R.id.button_save));
		host.step();
		assertSame(effects, host.current());
		assertArrayEquals(original, Files.readAllBytes(sea.toPath()));

		View blackAndWhite = previews.getChildAt(3);
		assertEquals("Black and white", ((TextView) blackAndWhite.findViewById(R.id.filterNameText)).getText());
		tap(blackAndWhite);
		// The filter is applied off the UI thread; the test waits for the edited bitmap's sample
		// pixel to turn gray.
		assertTrue(host.runUntil(() -> effects.editableBitmap != null && gray(effects.editableBitmap.getPixel(1, 1)), 10000));
		tap(effects.findViewById(R.id.button_save));
		assertTrue(host.runUntil(() -> host.current() == viewer, 10000));
		// The saved file itself must now decode as gray, not just the preview.
		assertTrue(gray(pixel(sea)));
		// The viewer must reload the edited file into one of its pager images, not keep the old
		// blue bitmap.
		assertTrue(host.runUntil(() -> {
			for (ImageView image : images(viewer))
				if (image.getDrawable() instanceof BitmapDrawable
						&& gray(((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1)))
					return true;
			return false;
		}, 10000));
	}

	@Test
	@Config(shadows = { FullScreenViewerTest.ProcessEnd.class, DeviceBroadcastReceiver.class }, instrumentedPackages = "com.ta.voicetag.ui.ViewFactoryUtils")
	public void lostSdCardClosesTheViewer() throws Exception {
		open("Beach", "sea.jpg");
		menu(R.string.details);
		host.step();
		// Storage is unmounted while the details screen is open; returning to the viewer then ends
		// the process with the SD card toast.
		Host.unmountStorage();
		host.current().findViewById(R.id.button_cancel).performClick();
		host.step();
		assertTrue(ProcessEnd.ended);
		assertEquals(app.getString(R.string.sd_card_message), ShadowToast.getTextOfLatestToast());

		Host.mountStorage();
		host.back();
		open("Beach", "sea.jpg");
		ShadowToast.reset();
		// Ejecting the card while the viewer is in front finishes it directly, with the same
		// toast.
		Host.ejectCard();
		host.step();
		assertTrue(viewer.isFinishing());
		assertEquals(app.getString(R.string.sd_card_message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rotationKeepsThePhotoShown() throws Exception {
		open("Beach", "sun.jpg");
		type("noon");
		// The qualifier change makes landscape resources apply, and the config change is sent to
		// the same instance.
		RuntimeEnvironment.setQualifiers("+land");
		Configuration config = new Configuration(viewer.getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		host.currentController().configurationChange(config);
		host.step();
		// The same viewer instance must survive rotation with its photo, typed text and a hidden
		// control bar.
		assertSame(viewer, host.current());
		assertEquals("sun.jpg", shown(R.id.gallery_full_screen_image_name_textview));
		assertEquals("noon", tagInput().getText().toString());
		assertEquals(View.GONE, viewer.controlBar.getVisibility());
	}

	// ---- the rules they rest on

	@Test
	public void twoWordLimitHoldsAndALockedTagOpensTheUpgradeScreen() throws Exception {
		open("Beach", "sea.jpg");
		speak("blue");
		// A further spoken result after "blue" goes over the two-word limit, which brings a dialog
		// rather than a change of tag.
		speak("deep sea");
		AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.two_words_overlimit_message), shadowOf(limit).getMessage().toString());
		limit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		type("deep blue sea");
		// A typed three-word tag is refused too, so the only stored keyword stays "blue".
		tagInput().onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(Arrays.asList("blue"), keywords("sea.jpg"));

		menu(R.string.settings);
		check(1);
		host.back();
		// With settings row 1 toggled, clicking the tag field opens the upgrade screen instead of
		// editing.
		tagInput().performClick();
		host.step();
		assertTrue(host.current() instanceof NagScreenAct);
		host.current().findViewById(R.id.nag_screen_cancel_button).performClick();
		host.step();
		assertSame(viewer, host.current());
		// After cancelling, the field is left unfocusable so it cannot be typed into.
		assertFalse(tagInput().isFocusable());
	}

	@Test
	public void backKeepsAnUnchangedTagAndSavesOnlyAsTheSettingsSay() throws Exception {
		open("Beach", "sea.jpg");
		type("sunset");
		tagInput().onEditorAction(EditorInfo.IME_ACTION_DONE);
		// Clicking the field again shows the saved tag as its text; backing out unchanged must not
		// add or alter a row.
		tagInput().performClick();
		assertEquals("sunset", tagInput().getText().toString());
		host.back();
		assertEquals(Arrays.asList("sunset"), keywords("sea.jpg"));

		open("Beach", "sea.jpg");
		menu(R.string.settings);
		// With settings row 4 toggled, back no longer saves typed text, so "dusk" is dropped and
		// "sunset" remains.
		check(4);
		host.back();
		type("dusk");
		host.back();
		assertSame(gallery, host.current());
		assertEquals(Arrays.asList("sunset"), keywords("sea.jpg"));
	}

	@Test
	public void untaggedPhotoStartsTheRecognizerWhenTheSettingsSaySo() throws Exception {
		open("Beach", "sea.jpg");
		type("sunset");
		tagInput().onEditorAction(EditorInfo.IME_ACTION_DONE);
		menu(R.string.settings);
		ListView rows = (ListView) host.current().findViewById(R.id.setings_mian__listView);
		// Settings row 2 opens a dialog listing choices; checking its item 1 and confirming stores
		// the choice.
		rows.getAdapter().getView(2, null, rows).performClick();
		ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.setings_mian__listView);
		choices.getAdapter().getView(1, null, choices).findViewById(R.id.list_row_settings_checkbox).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.back();
		// sea.jpg is already tagged, so no speech recognizer may start at the application level.
		assertNull(started().stream().filter(i -> RecognizerIntent.ACTION_RECOGNIZE_SPEECH.equals(i.getAction())).findAny().orElse(null));

		((ViewPager) viewer.findViewById(R.id.view_pager_gallery)).setCurrentItem(1);
		ShadowActivity.IntentForResult listen = shadowOf(viewer).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.intent.getAction());
		assertEquals(11, listen.requestCode);
	}

	// ---- the host and the screens

	/** The process ends where the app calls exitApp; the test records it instead. */
	@Implements(ViewFactoryUtils.class)
	public static class ProcessEnd {
		static boolean ended;

		@Implementation
		protected static void exitApp(Context context) {
			ended = true;
		}
	}

	private static File storage(String album) {
		return new File(Environment.getExternalStorageDirectory(), album);
	}

	/**
	 * Writes a 64x48 bitmap of one colour as a JPEG at quality 90; mkdirs is repeated for each
	 * photo and simply returns false when the folder already exists.
	 */
	private static File photo(String album, String name, int color) throws Exception {
		storage(album).mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = new File(storage(album), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** Opens the album from the album grid and taps the photo's thumbnail. */
	private void open(String album, String name) {
		GridView albums = (GridView) gallery.findViewById(R.id.gallery_album_grid);
		// Assumes Beach is at grid position 0 and Park at 1; the assertion below fails if the grid
		// order differs.
		int index = album.equals("Beach") ? 0 : 1;
		assertEquals(album, ((TextView) albums.getChildAt(index).findViewById(R.id.album_row_straight_name_txt)).getText());
		// back from the viewer, the gallery reloads the open album on a worker thread first
		assertTrue(host.runUntil(() -> !gallery.actionController.busy, 10000));
		albums.performItemClick(albums.getChildAt(index), index, index);
		GridView thumbs = (GridView) gallery.findViewById(R.id.gallery_album_pics_grid);
		assertTrue(host.runUntil(() -> !gallery.actionController.busy && thumbs.isShown() && thumbs.getChildCount() > 0, 10000));
		// The viewer always opens on the first thumbnail, so swipeTo then moves to the wanted
		// photo.
		thumbs.performItemClick(thumbs.getChildAt(0), 0, 0);
		host.step();
		viewer = (GalleryFullScreenActivity) host.current();
		swipeTo(name);
	}

	/**
	 * File names in pager order, read from the shared static list, which shrinks as items are
	 * deleted.
	 */
	private List<String> names() {
		List<String> names = new ArrayList<>();
		for (MediaItem item : GalleryActivity.fullScreenMedia)
			names.add(new File(item.getFilePath()).getName());
		return names;
	}

	private void swipeTo(String name) {
		((ViewPager) viewer.findViewById(R.id.view_pager_gallery)).setCurrentItem(names().indexOf(name));
		host.step();
		assertEquals(name, shown(R.id.gallery_full_screen_image_name_textview));
	}

	private AutoCompleteTextView tagInput() {
		return (AutoCompleteTextView) viewer.findViewById(R.id.editText_search);
	}

	private void type(String text) {
		// Clicks the field first, as a user would, so click handling such as the upgrade screen
		// for a locked tag runs before the text is set.
		tagInput().performClick();
		tagInput().setText(text);
	}

	/** The mic, then the recognizer's results. */
	private void speak(String... results) {
		viewer.findViewById(R.id.image_view_voice).performClick();
		// Takes the recognizer intent started for a result and hands back the given strings as
		// EXTRA_RESULTS with RESULT_OK.
		ShadowActivity.IntentForResult listen = shadowOf(viewer).getNextStartedActivityForResult();
		assertEquals(11, listen.requestCode);
		shadowOf(viewer).receiveResult(listen.intent, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(results))));
		host.step();
	}

	private String shown(int id) {
		return ((TextView) viewer.findViewById(id)).getText().toString();
	}

	private MenuItem menuItem(int title) {
		// A fresh menu is built and filled by the viewer each time, so items follow the current
		// photo's state.
		Menu menu = new MenuBuilder(viewer);
		viewer.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		return find(menu, viewer.getString(title));
	}

	/**
	 * Depth-first search by title through items and their submenus; null when no item has that
	 * title.
	 */
	private static MenuItem find(Menu menu, String title) {
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (title.equals(String.valueOf(item.getTitle())))
				return item;
			MenuItem inner = item.hasSubMenu() ? find(item.getSubMenu(), title) : null;
			if (inner != null)
				return inner;
		}
		return null;
	}

	/** Picks an action bar or overflow item; activities it starts are left for the test to follow. */
	private void menu(int title) {
		viewer.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem(title));
		// Only settings is stepped here, so the settings screen is in front before check() runs.
		if (title == R.string.settings)
			host.step();
	}

	/** Toggles a check row of the gallery settings screen. */
	private void check(int row) {
		assertTrue(host.current() instanceof VoicetagSettingsGallery);
		ListView rows = (ListView) host.current().findViewById(R.id.setings_mian__listView);
		// Builds a new row view from the adapter and clicks its checkbox; the click handler on
		// that fresh view has to store the setting.
		rows.getAdapter().getView(row, null, rows).findViewById(R.id.list_row_settings_checkbox).performClick();
	}

	private void deleteCurrent() {
		menu(R.string.label_delete);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.step();
	}

	/** Intents started since the last look. */
	private List<Intent> started() {
		List<Intent> intents = new ArrayList<>();
		// Drains the application's queue of started activities, so each call returns only intents
		// started since the previous one.
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
			intents.add(intent);
		return intents;
	}

	private List<String> keywords(String name) {
		List<String> out = new ArrayList<>();
		// Joins keywords to Media on _id and matches by file name in any folder; the names in this
		// data set are unique. Only rows with keyword_former_flag 0 count as current.
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("VoiceTagDB.db").getPath(), null, 0);
				Cursor c = db.rawQuery("SELECT keyword_text FROM keywords JOIN Media ON keywords._id = Media._id"
						+ " WHERE media_path LIKE ? AND keyword_former_flag = 0", new String[] { "%/" + name })) {
			while (c.moveToNext())
				out.add(c.getString(0));
		}
		return out;
	}

	private String media(String name, String column) {
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("VoiceTagDB.db").getPath(), null, 0);
				Cursor c = db.rawQuery("SELECT " + column + " FROM Media WHERE media_path LIKE ?", new String[] { "%/" + name })) {
			// Returns the first matching row's value as text, or null when the file has no Media
			// row.
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	@SuppressWarnings("unchecked")
	private static AdapterView<ListAdapter> adapterView(Activity activity) {
		List<AdapterView> views = new ArrayList<>();
		Host.collect(activity.getWindow().getDecorView(), AdapterView.class, views);
		// The first AdapterView in the decor tree; on the effects screen this is the filter
		// preview list.
		return views.get(0);
	}

	private static List<ImageView> images(Activity activity) {
		List<ImageView> views = new ArrayList<>();
		// Only ImageViews inside the pager, i.e. the pages' photos.
		Host.collect(activity.findViewById(R.id.view_pager_gallery), ImageView.class, views);
		return views;
	}

	/** A finger's tap on the view: down and up at its centre, then past the double-tap wait. */
	private static void tap(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Centre in window coordinates: a view at (10, 20) sized 100x40 is tapped at (60, 40).
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Idling 400 ms lets handlers that wait out a possible double tap fire their single-tap
		// action.
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
	}

	private static int pixel(File file) throws Exception {
		try (FileInputStream in = new FileInputStream(file)) {
			return BitmapFactory.decodeStream(in).getPixel(1, 1);
		}
	}

	private static boolean gray(int color) {
		// Gray when red and green each lie within 12 of blue; the margin allows for lossy JPEG
		// rounding: 128,128,130 passes, pure blue does not.
		return Math.abs(Color.red(color) - Color.blue(color)) < 12 && Math.abs(Color.green(color) - Color.blue(color)) < 12;
	}
}
