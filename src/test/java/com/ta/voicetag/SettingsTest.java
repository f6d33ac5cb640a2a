/*
 * Drives the gallery and camera settings screens, the show/hide albums screen and their analytics
 * under Robolectric, then checks what ends up in the app's SQLite database. Each test first sets
 * up Host: permissions, mounted storage, media and dictionary providers, and for the gallery three
 * JPEGs written before the splash launcher runs. Screens are reached through side-menu or
 * options-menu helpers. Every tap is followed by host.step or host.runUntil, so posted and
 * background work finishes before any assertion. The database helpers open VoiceTagDB.db once per
 * query, close it afterwards, and read Settings rows by settings_id.
 */
package com.ta.voicetag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.ta.voicetag.adapter.PhotoGridViewHolder;
import com.ta.voicetag.camera.CustomCamera;
import com.ta.voicetag.main.CameraActivity;
import com.ta.voicetag.main.GalleryActivity;
import com.ta.voicetag.main.GalleryShowHideAct;
import com.ta.voicetag.main.R;
import com.ta.voicetag.main.SplashActivityCamera;
import com.ta.voicetag.main.SplashActivityGallery;
import com.ta.voicetag.main.VoicetagSettingsCamera;
import com.ta.voicetag.main.VoicetagSettingsGallery;
import com.ta.voicetag.start.DeviceCamera;
import com.ta.voicetag.start.DeviceMediaRecorder;
import com.ta.voicetag.start.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings screens (gallery and camera), the show/hide albums screen and the analytics their
 * screens send, run from the launchers. A tall screen keeps every settings row in view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp", shadows = { DeviceCamera.class, DeviceMediaRecorder.class })
public class SettingsTest {

	// One Host per test instance, used by every helper, so that current(), back(), step() and
	// runUntil() all act on the activities this test launched.
	private final Host host = new Host();

	/** Gallery settings: locking keyword-tagged photos stops their selection in tagging mode. */
	@Test
	public void galleryLockSettingStopsSelectingTaggedPhotos() throws Exception {
		GalleryActivity gallery = startGallery();
		// Tags beach.jpg as "sea" directly in the keywords table; keyword_former_flag 0 makes it a
		// current tag, which the photo grid later shows as its label.
		sql("insert into keywords (keyword_text, keyword_timestamp, keyword_former_flag, _id)"
				+ " select 'sea', 1, 0, _id from Media where media_path like '%beach.jpg'");
		ListView list = openGallerySettings(gallery);
		// Row 1 is the lock checkbox, and checking it must write 1 to row 0 (live values) and to
		// row 2, the snapshot that reset to custom restores.
		check(list, 1);
		assertEquals("1", setting(0, "gallery_lock_keyword_tagged_photos"));
		assertEquals("1", setting(2, "gallery_lock_keyword_tagged_photos"));
		// Back leaves settings and must land on the same gallery instance, not a new one.
		host.back();
		assertTrue(host.current() == gallery);

		GridView albums = (GridView) gallery.findViewById(R.id.gallery_album_grid);
		// Position 1 is Holiday, the album with two photos, which is why the wait below expects
		// two children.
		albums.performItemClick(albums.getChildAt(1), 1, 1);
		GridView photos = (GridView) gallery.findViewById(R.id.gallery_album_pics_grid);
		// The album loads asynchronously, so this waits for both thumbnails and for
		// actionController to be idle, with up to 10 s.
		assertTrue(host.runUntil(() -> photos.getChildCount() == 2 && !gallery.actionController.busy, 10000));
		// Enters tagging mode; the step lets the mode change apply before the photos are tapped.
		gallery.findViewById(R.id.gallery_bottom_unlock_key_tag).performClick();
		host.step();
		for (int i = 0; i < 2; i++)
			photos.performItemClick(photos.getChildAt(i), i, i);
		// Taps both photos; with the lock on, the tagged one must refuse selection while the
		// untagged one is selected.
		host.step();
		// beach.jpg (tagged "sea") stays unselected, sunset.jpg is selected
		assertEquals("sea", ((TextView) photos.getChildAt(0).findViewById(R.id.photo_grid_row_tag_label)).getText());
		// Selection is read as the row layout's ColorDrawable colour and compared with the
		// select_color resource.
		int selected = gallery.getResources().getColor(R.color.select_color);
		assertNotEquals(selected, background(photos, 0));
		assertEquals(selected, background(photos, 1));
	}

	/**
	 * A choice list writes its column; reset to default keeps a snapshot (row 2) that reset to
	 * custom brings back; each reset closes the screen. Resetting when nothing was changed leaves
	 * the settings as they were.
	 */
	@Test
	public void galleryChoiceListAndResets() throws Exception {
		GalleryActivity gallery = startGallery();
		// Row 0 flattened to a string before the reset, so that a reset with nothing changed can
		// be compared value for value.
		String defaults = settingsRow(0);
		// Row 9 is reset to default; confirm also checks the dialog message, so a moved row fails
		// here rather than later.
		confirm(openGallerySettings(gallery), 9, R.string.reset_to_default);
		assertTrue(host.current() == gallery);
		assertEquals(defaults, settingsRow(0));

		ListView list = openGallerySettings(gallery);
		// Row 2 opens a choice dialog whose list reuses the settings list id; checking its row 1
		// and pressing OK must set gal_listen_for_fullscreen_view_unlocked to 1.
		list.getChildAt(2).performClick();
		host.step();
		AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
		check((ListView) choices.findViewById(R.id.setings_mian__listView), 1);
		choices.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.step();
		assertEquals("1", setting(0, "gal_listen_for_fullscreen_view_unlocked"));
		// Fetched again from the current activity instead of reused, then stepped so the row value
		// shows the new choice.
		list = (ListView) host.current().findViewById(R.id.setings_mian__listView);
		host.step();
		// The row value joins the chosen labels with ", ": the microphone label, then the untagged
		// label.
		assertEquals(gallery.getString(R.string.settings_listen_mic) + ", "
				+ gallery.getString(R.string.settings_listen_untagged), rowValue(list, 2));

		// Reset to default puts row 0 back to 0 while the row 2 snapshot keeps 1; reset to custom
		// (row 10) copies that 1 back into row 0.
		confirm(list, 9, R.string.reset_to_default);
		assertTrue(host.current() == gallery);
		assertEquals("0", setting(0, "gal_listen_for_fullscreen_view_unlocked"));
		assertEquals("1", setting(2, "gal_listen_for_fullscreen_view_unlocked"));
		confirm(openGallerySettings(gallery), 10, R.string.reset_to_custom);
		assertEquals("1", setting(0, "gal_listen_for_fullscreen_view_unlocked"));
	}

	/** Remove former keyword tags (code 14): Cancel keeps them, OK removes them and only them. */
	@Test
	public void removeFormerKeywordTags() throws Exception {
		GalleryActivity gallery = startGallery();
		// Three tags: "sea" current on beach, "ocean" former on beach, "kitten" former on cat,
		// where former means keyword_former_flag 1.
		sql("insert into keywords (keyword_text, keyword_timestamp, keyword_former_flag, _id)"
				+ " select 'sea', 2, 0, _id from Media where media_path like '%beach.jpg'");
		sql("insert into keywords (keyword_text, keyword_timestamp, keyword_former_flag, _id)"
				+ " select 'ocean', 1, 1, _id from Media where media_path like '%beach.jpg'");
		sql("insert into keywords (keyword_text, keyword_timestamp, keyword_former_flag, _id)"
				+ " select 'kitten', 1, 1, _id from Media where media_path like '%cat.jpg'");
		ListView list = openGallerySettings(gallery);
		// Row 11 opens the confirmation; Cancel must leave all three keyword rows in place.
		list.getChildAt(11).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_button).performClick();
		assertEquals(3, keywords().size());
		// OK deletes only the former tags, so the sorted list shrinks to just "sea", and the
		// screen returns to the gallery.
		confirm(list, 11, R.string.remove_all_former_keyword_tags);
		assertEquals(List.of("sea"), keywords());
		assertTrue(host.current() == gallery);
	}

	/**
	 * Show/hide albums from the gallery's menu: an unchecked album leaves the album grid after
	 * Done, Back does not leave the screen; Select all checks every album, unchecking one clears
	 * Select all, and an album checked again comes back.
	 */
	@Test
	public void showHideAlbums() throws Exception {
		GalleryActivity gallery = startGallery();
		GridView albums = (GridView) gallery.findViewById(R.id.gallery_album_grid);
		ListView list = openShowHide(gallery);
		assertEquals("Holiday", ((TextView) list.getChildAt(1).findViewById(R.id.album_showhide_row_name)).getText());
		// Unchecks Holiday, row 1 of the show/hide list.
		albumBox(list, 1).performClick();
		// Back on the show/hide screen is consumed and the screen stays; only Done saves and
		// returns.
		host.back();
		assertTrue(host.current() instanceof GalleryShowHideAct);
		host.current().findViewById(R.id.album_show_hide_save_button).performClick();
		// Done returns to the same gallery, whose album grid must shrink to one album within 10 s.
		assertTrue(host.runUntil(() -> host.current() == gallery && albums.getCount() == 1, 10000));
		assertEquals("1", column("select dir_is_visible from Directory where dir_path like '%Holiday'"));
		host.step();
		// The step lays out the grid before its first cell is read; the album left is Family.
		assertEquals("Family", ((TextView) albums.getChildAt(0).findViewById(R.id.album_row_straight_name_txt)).getText());

		list = openShowHide(gallery);
		CheckBox selectAll = (CheckBox) host.current().findViewById(R.id.album_showhide_selectAll_row_checkbox);
		// Select all checks every row, including Holiday, which was unchecked.
		selectAll.performClick();
		host.step();
		assertTrue(albumBox(list, 1).isChecked());
		// Unchecking row 0 must clear Select all; checking it again restores the full set.
		albumBox(list, 0).performClick();
		assertFalse(selectAll.isChecked());
		albumBox(list, 0).performClick();
		host.current().findViewById(R.id.album_show_hide_save_button).performClick();
		// Done with both albums checked brings Holiday back, so the grid shows two albums again.
		assertTrue(host.runUntil(() -> host.current() == gallery && albums.getCount() == 2, 10000));
	}

	// Looks up the checkbox by child index, so only rows currently laid out can be reached.
	private static CheckBox albumBox(ListView list, int row) {
		return (CheckBox) list.getChildAt(row).findViewById(R.id.album_showhide_row_checkbox);
	}

	/**
	 * Camera voice-tag settings from the camera's menu: the rows write the camera columns; reset to
	 * default keeps a snapshot (row 1) that reset to custom brings back; with tagging turned off the
	 * tagging screen after a shot shows no tag panel.
	 */
	@Test
	public void cameraSettingsWriteTheCameraColumns() throws Exception {
		// Same setup as the gallery plus declared cameras, a fixed location and no network; no
		// photos are written because the test takes its own shot.
		Host.grantPermissions();
		Host.mountStorage();
		Host.registerMediaProvider();
		Host.registerUserDictionary();
		Host.declareCameras();
		Host.setLocation(48.8584, 2.2945);
		Host.declareNoNetwork();
		host.launch(SplashActivityCamera.class);
		// Waits up to 20 s for the splash to hand over to CustomCamera and for its cameraStatus to
		// read IDLE.
		assertTrue(host.runUntil(() -> host.current() instanceof CustomCamera && idle(host.current()), 20000));
		Activity camera = host.current();
		ListView list = openCameraSettings(camera);
		// Row 0's checkbox turns camera tagging off, which shows up as 0 in both row 0 and the
		// snapshot row 1.
		check(list, 0);
		// Row 3's choice dialog: picking its row 0 sets cam_confrm_keyword_tag_ok_btn to 0 and
		// cam_confrm_tag_camera_button to 1.
		list.getChildAt(3).performClick();
		host.step();
		AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
		check((ListView) choices.findViewById(R.id.setings_mian__listView), 0);
		choices.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.step();
		assertEquals("0", setting(1, "camera"));
		assertEquals("0", setting(0, "cam_confrm_keyword_tag_ok_btn"));
		assertEquals("1", setting(0, "cam_confrm_tag_camera_button"));

		// Row 6, reset to default, puts row 0 back to 1 for both columns while row 1 keeps camera
		// 0; the camera must be idle again before the menu is reused.
		confirm(list, 6, R.string.reset_to_default);
		assertEquals("1", setting(0, "camera"));
		assertEquals("1", setting(0, "cam_confrm_keyword_tag_ok_btn"));
		assertEquals("0", setting(1, "camera"));
		assertTrue(host.runUntil(() -> host.current() == camera && idle(camera), 10000));
		// Row 7, reset to custom, copies the snapshot back, so row 0 reads 0 again for both
		// columns.
		confirm(openCameraSettings(camera), 7, R.string.reset_to_custom);
		assertEquals("0", setting(0, "camera"));
		assertEquals("0", setting(0, "cam_confrm_keyword_tag_ok_btn"));
		assertTrue(host.runUntil(() -> host.current() == camera && idle(camera), 10000));

		// Takes one shot and waits for CameraActivity's items to hold exactly one entry.
		camera.findViewById(R.id.custom_camera_img_view_click_picture).performClick();
		assertTrue(host.runUntil(() -> CameraActivity.getInstance().items.size() == 1 && idle(camera), 5000));
		camera.findViewById(R.id.camera_tag_icon).performClick();
		// With camera at 0, the tagging screen opened by the tag icon must not show its tag panel
		// once no dialog is up.
		assertTrue(host.runUntil(() -> host.current() instanceof CameraActivity && !dialogShowing(), 10000));
		assertFalse(host.current().findViewById(R.id.camera_tag_panel).isShown());
	}

	/** The screens' views and taps reach the analytics stand-in through AnalyticsManager. */
	@Test
	public void screensReportViewsAndTapsToAnalytics() throws Exception {
		// The tracker list only grows as the app creates trackers, so its size taken first marks
		// where this test's trackers begin.
		List<Tracker> trackers = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).trackers;
		int before = trackers.size();
		GalleryActivity gallery = startGallery();
		// Row 6 is the "Mark photos without a keyword tag" checkbox; this tap produces the Off
		// event checked below.
		check(openGallerySettings(gallery), 6);
		host.back();
		openShowHide(gallery);
		host.current().findViewById(R.id.album_showhide_selectAll_row_checkbox).performClick();
		host.current().findViewById(R.id.album_show_hide_save_button).performClick();
		assertTrue(host.runUntil(() -> host.current() == gallery, 10000));
		// Side-menu row 4 opens the upgrade screen, which reports "view:Nag".
		sideMenu(host, gallery, 4);
		host.back();
		List<String> sent = new ArrayList<>();
		for (Tracker tracker : trackers.subList(before, trackers.size()))
			sent.addAll(tracker.sent);
		// Each hit is "view:<screen>" or "event:<category>/<action>/<label>/<value>"; only
		// presence is checked, not order or count.
		for (String hit : new String[] { "view:Gallery album", "event:Gallery/tap/launch_voice_tag_gallery_settings/1",
				"view:Gallery settings", "event:Gallery settings/tap/Mark photos without a keyword tag Off/1",
				"event:Gallery/tap/show_hide_select_all_albums/1", "event:Gallery/tap/show_hide_done/1", "view:Nag" })
			assertTrue(hit + " in " + sent, sent.contains(hit));
	}

	// ---- the host's side and the input

	static void photo(String album, String name, int color) throws Exception {
		// Writes a 40x30 single-colour JPEG at quality 90 into the album folder under external
		// storage; mkdirs creates the folder and leaves an existing one alone.
		File dir = new File(Environment.getExternalStorageDirectory(), album);
		dir.mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	private GalleryActivity startGallery() throws Exception {
		return startGallery(host);
	}

	/** Holiday (beach, sunset) and Family (cat), then the gallery launcher. */
	static GalleryActivity startGallery(Host host) throws Exception {
		// Storage is mounted before the photos are written, because the files go under the
		// external storage directory.
		Host.grantPermissions();
		Host.mountStorage();
		photo("Holiday", "beach.jpg", 0xff2080ff);
		photo("Holiday", "sunset.jpg", 0xffff8000);
		photo("Family", "cat.jpg", 0xff80c040);
		Host.registerMediaProvider();
		Host.registerUserDictionary();
		host.launch(SplashActivityGallery.class);
		// Ready means GalleryActivity is current, its actionController is not busy and no dialog
		// is showing, with up to 30 s.
		assertTrue(host.runUntil(() -> host.current() instanceof GalleryActivity
				&& !((GalleryActivity) host.current()).actionController.busy && !dialogShowing(), 30000));
		return (GalleryActivity) host.current();
	}

	private static boolean idle(Activity camera) {
		// Reads CustomCamera's private cameraStatus by reflection and compares its text with IDLE;
		// if the field is missing, the reflection call fails the test.
		return ReflectionHelpers.getField(camera, "cameraStatus").toString().equals("IDLE");
	}

	private static boolean dialogShowing() {
		// Only the most recent dialog is checked, so an older one still showing goes unnoticed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing();
	}

	/** The side menu's Settings row; returns the settings list. */
	private ListView openGallerySettings(GalleryActivity gallery) {
		// Side-menu row 3 is Settings.
		sideMenu(host, gallery, 3);
		assertTrue(host.current() instanceof VoicetagSettingsGallery);
		return (ListView) host.current().findViewById(R.id.setings_mian__listView);
	}

	/** Opens the gallery's side menu and taps its row. */
	static void sideMenu(Host host, GalleryActivity gallery, int row) {
		// Opens the menu before the click; performItemClick passes the row as both position and
		// id.
		gallery.toggle();
		ListView menu = (ListView) gallery.findViewById(R.id.menu_list);
		menu.performItemClick(menu.getChildAt(row), row, row);
		host.step();
	}

	/** Taps the row and OK in its confirmation, which must show message. */
	private void confirm(ListView list, int row, int message) {
		list.getChildAt(row).performClick();
		// The latest dialog after the click is taken; if the click opened none, an older dialog
		// would be read and the message check would catch it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(list.getContext().getString(message),
				((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		dialog.findViewById(R.id.dialog_ok_button).performClick();
		host.step();
	}

	private ListView openCameraSettings(Activity camera) {
		// host.menu is given the item title, and the assertion fails when it reports that no item
		// was chosen.
		assertTrue(host.menu(camera.getString(R.string.voicetag_settings)));
		assertTrue(host.current() instanceof VoicetagSettingsCamera);
		return (ListView) host.current().findViewById(R.id.setings_mian__listView);
	}

	private ListView openShowHide(GalleryActivity gallery) {
		assertTrue(host.menu(gallery.getString(R.string.label_show_hide_albums)));
		ListView list = (ListView) host.current().findViewById(R.id.album_show_hide_list);
		// The list fills asynchronously, so this waits until both albums have rows.
		assertTrue(host.runUntil(() -> list.getChildCount() == 2, 10000));
		return list;
	}

	private static String rowValue(ListView list, int row) {
		return ((TextView) list.getChildAt(row).findViewById(R.id.list_row_settings_rowValueTView)).getText()
				.toString();
	}

	private static void check(ListView list, int row) {
		// Clicks the checkbox inside the row rather than the row itself.
		list.getChildAt(row).findViewById(R.id.list_row_settings_checkbox).performClick();
	}

	private static int background(GridView grid, int position) {
		// A grid cell's tag is its PhotoGridViewHolder; the cast fails unless rowLayout's
		// background is a ColorDrawable.
		return ((ColorDrawable) ((PhotoGridViewHolder) grid.getChildAt(position).getTag()).rowLayout
				.getBackground()).getColor();
	}

	private static SQLiteDatabase database() {
		// Opens the app's database file by path in read-write mode so sql() can insert; every
		// caller closes it after a single statement.
		return SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("VoiceTagDB.db")
				.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	private static void sql(String sql) {
		SQLiteDatabase db = database();
		db.execSQL(sql);
		db.close();
	}

	private static String setting(int row, String column) {
		// The query is built by concatenation from test-chosen names; row 0 holds live values,
		// rows 1 and 2 the snapshots used above.
		return column("select " + column + " from Settings where settings_id = " + row);
	}

	/** The values of row row, settings_id left out. */
	private static String settingsRow(int row) {
		StringBuilder values = new StringBuilder();
		SQLiteDatabase db = database();
		try (Cursor cursor = db.rawQuery("select * from Settings where settings_id = " + row, null)) {
			cursor.moveToFirst();
			// Starts at index 1 to skip settings_id and appends values without separators; if the
			// row is missing, moveToFirst is false and getString fails.
			for (int i = 1; i < cursor.getColumnCount(); i++)
				values.append(cursor.getString(i));
		} finally {
			db.close();
		}
		return values.toString();
	}

	private static String column(String sql) {
		List<String> values = columnValues(sql);
		// Returns null when the query has no rows; otherwise only the first row's first column is
		// used.
		return values.isEmpty() ? null : values.get(0);
	}

	private static List<String> keywords() {
		// Sorted by text, so list comparisons do not depend on insert order.
		return columnValues("select keyword_text from keywords order by keyword_text");
	}

	private static List<String> columnValues(String sql) {
		List<String> values = new ArrayList<>();
		SQLiteDatabase db = database();
		try (Cursor cursor = db.rawQuery(sql, null)) {
			// Collects column 0 of every row as a string; the finally closes the database after
			// the cursor has been closed.
			while (cursor.moveToNext())
				values.add(cursor.getString(0));
		} finally {
			db.close();
		}
		return values;
	}
}
