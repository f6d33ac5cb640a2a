/*
 * Robolectric tests that drive the camera launcher and the tagging screen the way a user would.
 * startCamera prepares the device and, optionally, a geocoding server. shoot and record add items,
 * toTagging returns to the tagging screen, and then clicks, keys, menu picks and spoken results
 * act on it. Outcomes are read from the activity's items, the latest toast and dialog, and rows
 * queried straight from the app's SQLite file. The geocoding server and the geocode URL system
 * property are shared between calls and cleared after every test; LocationTracker.instance is
 * reset before each start.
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
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.google.maps.api.geocode.GeocodeServer;
import com.ta.model.MediaItem;
import com.ta.voicetag.camera.CustomCamera;
import com.ta.voicetag.custom.view.HorizontalListView;
import com.ta.voicetag.main.CameraActivity;
import com.ta.voicetag.main.R;
import com.ta.voicetag.main.SplashActivityCamera;
import com.ta.voicetag.main.VoicetagSettingsCamera;
import com.ta.voicetag.start.DeviceCamera;
import com.ta.voicetag.start.DeviceMediaRecorder;
import com.ta.voicetag.start.Host;
import com.ta.voicetag.ui.LocationTracker;
import com.ta.voicetag.ui.VoiceTagUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The camera's tagging screen (CameraActivity), reached from the camera launcher: shots taken with
 * CustomCamera come back to it, are checked, tagged by voice or typing, deleted, shared; the
 * place names come from the geocoding stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { DeviceCamera.class, DeviceMediaRecorder.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTaggingTest {

	// Coordinates given to the device location. The expected place text in the geocoding test
	// repeats these same two numbers.
	static final double LAT = 48.8584, LNG = 2.2945;
	// Compared character for character with the latest toast when no network is declared.
	static final String NO_NETWORK = "Unable to identfy location, Make sure GPS is ON and Internet connection is available";

	// JUnit builds a new test instance for every test method, so each test gets its own Host.
	final Host host = new Host();
	// Set only by tests that want a geocoding server, whether running or deliberately stopped;
	// otherwise it stays null.
	GeocodeServer geocoder;

	@After
	public void stopGeocoder() {
		if (geocoder != null)
			geocoder.stop();
		// Clearing the property means a later test without a server never inherits a URL from this
		// one.
		System.clearProperty("voicetag.geocode.url");
	}

	// ---- the way there

	/** The camera launcher, run until CustomCamera's preview shows; network means the geocoder answers. */
	void startCamera(boolean network) throws Exception {
		// The tracker instance is static, so without this reset the previous test's tracker would
		// still be in place.
		LocationTracker.instance = null;
		Host.grantPermissions();
		Host.mountStorage();
		Host.registerMediaProvider();
		Host.registerUserDictionary();
		Host.declareCameras();
		// Set before launch, so whatever the app reads at start-up already has these coordinates.
		Host.setLocation(LAT, LNG);
		if (network) {
			geocoder = new GeocodeServer();
			// The server's address is only known once it has started, so the property is set after
			// construction and before launch.
			System.setProperty("voicetag.geocode.url", geocoder.url());
		} else
			Host.declareNoNetwork();
		host.launch(SplashActivityCamera.class);
		waitForCamera();
	}

	void waitForCamera() {
		// Both conditions must hold within 20000 ms: CustomCamera in front and a camera
		// previewing. The splash screen reaches the camera only after a delay.
		assertTrue(host.runUntil(() -> host.current() instanceof CustomCamera && Host.previewingCamera() != null, 20000));
	}

	/** Takes photos with the shutter, one after the other. */
	void shoot(int photos) {
		for (int i = 0; i < photos; i++) {
			// Taking the count before each press lets the wait detect exactly one new item, so the
			// next press never lands while a shot is still being saved.
			int before = CameraActivity.getInstance().items.size();
			click(R.id.custom_camera_img_view_click_picture);
			assertTrue(host.runUntil(() -> CameraActivity.getInstance().items.size() > before, 5000));
			// A short pause after the item arrives, before the next press.
			host.run(300);
		}
	}

	/** Switches the camera to video, records a moment and stops. */
	void record() {
		int before = CameraActivity.getInstance().items.size();
		// Toggles capture to video. The first shutter press then starts recording and the second,
		// 300 ms later, stops it. The item appears only after the stop.
		click(R.id.custom_camera_lnr_capture_mode);
		click(R.id.custom_camera_img_view_click_picture);
		host.run(300);
		click(R.id.custom_camera_img_view_click_picture);
		assertTrue(host.runUntil(() -> CameraActivity.getInstance().items.size() > before, 5000));
		host.run(500);
	}

	/** The camera's tag icon: back on the tagging screen, whose first-time message a touch closes. */
	CameraActivity toTagging() {
		click(R.id.camera_tag_icon);
		// "Preparing for tagging", then the first-time message, which a touch closes
		assertTrue(host.runUntil(() -> host.current() instanceof CameraActivity && !dialogShowing(), 10000));
		// The first-time message can follow after the progress dialog has closed, so the first
		// wait alone cannot show it is absent.
		host.run(1200);
		if (dialogShowing()) {
			View intro = ShadowDialog.getLatestDialog().findViewById(R.id.progress_dialog_parent_lyt);
			// The touch is aimed at the message's parent layout and dispatched to that same view,
			// so its coordinates end up relative to that layout.
			tap(intro, intro);
			host.step();
		}
		assertFalse(dialogShowing());
		return (CameraActivity) host.current();
	}

	// The path most tests take: device set-up, the given number of photos, then the tagging screen
	// with its message closed.
	CameraActivity tagging(boolean network, int photos) throws Exception {
		startCamera(network);
		shoot(photos);
		return toTagging();
	}

	// ---- a person's hands

	void click(int id) {
		// performClick returns false when the view has no click listener, so the assert also
		// catches a control that has lost its handler.
		assertTrue(host.current().findViewById(id).performClick());
		host.step();
	}

	/** A tap on view's middle, as the window hands it to receiver (view or one of its parents). */
	static void tap(View view, View receiver) {
		// at is where view sits on screen and origin is where receiver sits. For a 100x80 view at
		// (40,200) inside a receiver at (0,150), the tap is at (90,240) on screen and at (90,90)
		// for the receiver after the offset.
		int[] at = new int[2], origin = new int[2];
		view.getLocationOnScreen(at);
		receiver.getLocationOnScreen(origin);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// ACTION_DOWN is 0 and ACTION_UP is 1, so the down event is stamped at now and the up
			// 50 ms later; both share now as their down time.
			MotionEvent event = MotionEvent.obtain(now, now + 50 * action, action, x, y, 0);
			event.offsetLocation(-origin[0], -origin[1]);
			receiver.dispatchTouchEvent(event);
		}
	}

	/** A tap on the strip's picture at position, then the wait that tells a tap from a double tap. */
	void tapStrip(int position) {
		View strip = host.current().findViewById(R.id.camera_gallery);
		List<View> pictures = new ArrayList<>();
		Host.collect(strip, View.class, pictures);
		// Every view under the strip is collected and only the row pictures are kept. position
		// therefore counts the picture rows currently laid out, from the left.
		pictures.removeIf(v -> v.getId() != R.id.row_imageview);
		tap(pictures.get(position), strip);
		host.run(500);
	}

	/** A finger drawn dx pixels along the strip. */
	void dragStrip(int dx) {
		View strip = host.current().findViewById(R.id.camera_gallery);
		long now = SystemClock.uptimeMillis();
		// A leftward drag (negative dx) starts 10 pixels from the right edge and a rightward one
		// 10 from the left, so the finger stays inside the strip. The drag runs along the vertical
		// middle.
		int x = dx < 0 ? strip.getWidth() - 10 : 10, y = strip.getHeight() / 2;
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// Five moves 100 ms apart cover dx in equal fifths, and the up lands at x + dx 600 ms
		// after the down. For dx = -250 on a strip 400 wide, the finger goes 390, 340, 290, 240,
		// 190, 140.
		for (int step = 1; step <= 5; step++)
			strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 100 * step, MotionEvent.ACTION_MOVE, x + dx * step / 5f, y, 0));
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_UP, x + dx, y, 0));
		host.step();
	}

	void key(int code) {
		Activity activity = host.current();
		// Sent through dispatchKeyEvent, so the activity's full key path runs, including onKeyUp,
		// which for Back leads to onBackPressed.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		host.step();
	}

	// Depth-first search by title text: an item is checked before its submenu. Returns null when
	// nothing matches at any depth.
	static MenuItem find(Menu menu, String title) {
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (title.equals(String.valueOf(item.getTitle())))
				return item;
			if (item.hasSubMenu() && find(item.getSubMenu(), title) != null)
				return find(item.getSubMenu(), title);
		}
		return null;
	}

	void menu(int title) {
		Activity activity = host.current();
		// The menu is never shown. The activity fills a fresh MenuBuilder as the framework would,
		// and the item whose title equals the string resource is then selected on it.
		Menu menu = new MenuBuilder(activity);
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, find(menu, activity.getString(title)));
		host.step();
	}

	// Only sets the keyword field's text; nothing is saved until the OK button or the editor
	// action.
	void type(String text) {
		((TextView) host.current().findViewById(R.id.camera_edt_keyword)).setText(text);
	}

	/** The recognizer (another app) the voice button started answers with these results. */
	void speak(String... results) {
		// The recognizer request must be the last intent sent outside the app, which confirms the
		// voice button was the last thing to start something.
		Intent asked = host.outside.get(host.outside.size() - 1);
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
		// Pausing before the result and resuming after it matches coming back from another app, so
		// onActivityResult runs while the activity is paused, as on a device.
		host.currentController().pause();
		shadowOf(host.current()).receiveResult(asked, Activity.RESULT_OK, new Intent()
				.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(results))));
		host.currentController().resume();
		host.step();
	}

	/** The button of the latest alert dialog. */
	void answer(int which) {
		// Takes the most recent alert dialog, so it must follow the action that opened it. which
		// is one of the DialogInterface BUTTON_ constants.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(which).performClick();
		host.step();
	}

	/** The multiple-tag question, which shows half a second after the tag; OK, maybe with "Don't ask again". */
	void confirmSeveral(boolean dontAskAgain) {
		// 700 ms covers the half-second delay with some margin.
		host.run(700);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Ticking this makes later tags on several shots skip the question, which the typed-tag
		// test relies on.
		if (dontAskAgain)
			((CheckBox) dialog.findViewById(R.id.custom_dialog_show_checkbox)).setChecked(true);
		dialog.findViewById(R.id.dialog_ok_button).performClick();
		host.step();
	}

	/** Ticks or unticks the check row at position of the camera settings screen. */
	void checkSetting(int position) {
		// position indexes the list's laid-out children, not the adapter. The first CheckBox found
		// in that row is the one clicked.
		ListView list = (ListView) host.current().findViewById(R.id.setings_mian__listView);
		List<CheckBox> boxes = new ArrayList<>();
		Host.collect(list.getChildAt(position), CheckBox.class, boxes);
		boxes.get(0).performClick();
		host.step();
	}

	/** Opens the camera settings from the menu, ticks the rows, and comes back to the tagging screen. */
	CameraActivity changeSettings(int... rows) {
		menu(R.string.settings);
		assertTrue(host.current() instanceof VoicetagSettingsCamera);
		for (int row : rows)
			checkSetting(row);
		host.back();
		// The wait also requires that no dialog is showing, so the next step never lands on a
		// dialog.
		assertTrue(host.runUntil(() -> host.current() instanceof CameraActivity && !dialogShowing(), 5000));
		return (CameraActivity) host.current();
	}

	static boolean dialogShowing() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Looks only at the latest dialog ShadowDialog knows of; false when none has been created.
		return dialog != null && dialog.isShowing();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	// One mark per item in list order, x for selected and - for not, so a whole selection compares
	// as an array such as {"-","x","x"}.
	static String[] checked(CameraActivity activity) {
		List<String> names = new ArrayList<>();
		for (MediaItem item : activity.items)
			names.add(item.isSelected() ? "x" : "-");
		return names.toArray(new String[0]);
	}

	// ---- what is kept

	static List<String> rows(String sql) {
		// Opens the app's database file directly; flags 0 is OPEN_READWRITE. Each row's columns
		// are joined with |, and a NULL column appears as the text null.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				RuntimeEnvironment.getApplication().getDatabasePath("VoiceTagDB.db").getPath(), null, 0);
		List<String> rows = new ArrayList<>();
		try (Cursor cursor = db.rawQuery(sql, null)) {
			while (cursor.moveToNext()) {
				StringBuilder row = new StringBuilder();
				for (int i = 0; i < cursor.getColumnCount(); i++)
					row.append(i == 0 ? "" : "|").append(cursor.getString(i));
				rows.add(row.toString());
			}
		} finally {
			// Closed in finally, so the connection never stays open for the next query or for the
			// app.
			db.close();
		}
		return rows;
	}

	/** "media _id:tag" for every current keyword row. */
	static List<String> tags() {
		// Rows with a non-zero keyword_former_flag are left out. The id and the text are joined in
		// SQL, giving strings like "7:tree".
		return rows("select _id || ':' || keyword_text from keywords where keyword_former_flag = 0 order by _id");
	}

	// ---- the jobs

	@Test
	public void shotsComeBackCheckedWithTheirDateTag() throws Exception {
		startCamera(false);
		// the harmless mistake: the tag icon before any shot
		click(R.id.camera_tag_icon);
		// The refusal is only a toast; the camera stays in front.
		assertEquals("There is no picture to tag.", toast());
		assertTrue(host.current() instanceof CustomCamera);

		shoot(2);
		CameraActivity tagging = toTagging();
		// Both new shots start out checked.
		assertArrayEquals(new String[] { "x", "x" }, checked(tagging));
		// the strip holds the earlier shot, the newest is the one shown large
		assertEquals(1, ((HorizontalListView) tagging.findViewById(R.id.camera_gallery)).getAdapter().getCount());
		assertNotNull(((ImageView) tagging.findViewById(R.id.camera_img_selected)).getDrawable());
		// date_tag_ms holds the capture time in milliseconds. Formatted as yyyyMMdd, it must equal
		// date_tag_integer, and date_tag_text must contain its first four characters, the year.
		List<String> media = rows("select media_path, date_tag_integer, date_tag_ms, date_tag_text from Media order by _id");
		assertEquals(2, media.size());
		for (int i = 0; i < 2; i++) {
			String[] row = media.get(i).split("\\|");
			assertEquals(tagging.items.get(i).getFilePath(), row[0]);
			assertTrue(new File(row[0]).isFile());
			String day = new SimpleDateFormat("yyyyMMdd").format(new Date(Long.parseLong(row[2])));
			assertEquals(day, row[1]);
			assertTrue(row[3], row[3].contains(day.substring(0, 4)));
		}
	}

	@Test
	public void shownShotIsLaidOutAtItsPixelSize() throws Exception {
		ImageView shown = (ImageView) tagging(false, 1).findViewById(R.id.camera_img_selected);
		Bitmap shot = ((BitmapDrawable) shown.getDrawable()).getBitmap();
		// The laid-out view size must equal the bitmap's pixel size, so the shown shot is not
		// scaled.
		assertEquals(shot.getWidth(), shown.getWidth());
		assertEquals(shot.getHeight(), shown.getHeight());
	}

	@Test
	public void backOnTheCameraAsksAboutUntaggedShotsOrLeavesWithoutOne() throws Exception {
		startCamera(false);
		shoot(1);
		// With an untagged shot, Back on the camera leads to the tagging screen and its exit
		// question rather than straight out.
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(host.runUntil(() -> host.current() instanceof CameraActivity && ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
		CameraActivity tagging = (CameraActivity) host.current();
		assertEquals(tagging.getString(R.string.tag_exit_msg_camera),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Cancel stays on the tagging screen and keeps the shot.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, tagging.items.size());

		// the only shot deleted, the camera opens again; Back there leaves the tagging screen too
		menu(R.string.label_delete);
		answer(DialogInterface.BUTTON_POSITIVE);
		waitForCamera();
		key(KeyEvent.KEYCODE_BACK);
		// current() becomes null once every activity has finished.
		assertTrue(host.runUntil(() -> host.current() == null, 5000));
	}

	@Test
	public void placeOfTheFixIsStoredWithEachShot() throws Exception {
		CameraActivity tagging = tagging(true, 2);
		String place = "District 48.8584 2.2945 , Testland , Town 48.8584 2.2945 TWN , TL";
		// Both shots get the same place text from the server's answer, and the item in memory
		// matches the database.
		assertEquals(Arrays.asList(place, place), rows("select media_geo_tag_loc from Media order by _id"));
		assertEquals(place, tagging.items.get(1).getGeoTagLocation());
	}

	@Test
	public void withoutAPlaceTheMessageShowsAndShootingGoesOn() throws Exception {
		// no network: the app's own message, and the shot is kept without a place
		tagging(false, 1);
		assertEquals(NO_NETWORK, toast());
		// An empty place column with a count of 1: the shot was saved even though no place was
		// found.
		assertEquals(Arrays.asList("|1"), rows("select media_geo_tag_loc, count(*) from Media"));
		// Exit ends the first launch, so the same test can start again under other network
		// conditions.
		menu(R.string.label_exit);

		// a network, but the geocoding server does not answer
		geocoder = new GeocodeServer();
		System.setProperty("voicetag.geocode.url", geocoder.url());
		// Started only to obtain a URL and then stopped, so geocoding requests find nothing
		// listening while Wi-Fi reports connected.
		geocoder.stop();
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		host.launch(SplashActivityCamera.class);
		waitForCamera();
		// With a network but no answer, the toast is the shorter message, without the GPS and
		// Internet advice.
		assertEquals("Unable to identfy location", toast());
		shoot(1);
		toTagging();
		// A count of 2: the second launch's shot joins the first in the same database, also
		// without a place.
		assertEquals(Arrays.asList("|2"), rows("select media_geo_tag_loc, count(*) from Media"));
	}

	/** A Wi-Fi-only device with Wi-Fi off has no mobile network at all: the same message, and the camera opens. */
	@Test
	public void wifiOnlyDeviceWithWifiOffShowsTheMessage() throws Exception {
		// startCamera(true) starts a server but declares no network itself, so the state set here
		// is what the app sees, with the mobile entry removed entirely.
		Host.declareNoNetwork();
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		startCamera(true);
		// The camera opened, since startCamera waited for it, and the toast is the usual one, so a
		// null mobile NetworkInfo is handled.
		assertEquals(NO_NETWORK, toast());
	}

	@Test
	public void stripTapsCheckAndUncheckShotsButLockedTaggedOnesRefuse() throws Exception {
		CameraActivity tagging = tagging(false, 3);
		// Strip position i toggles items[i]. All start checked, so the first tap unchecks item 0.
		tapStrip(0);
		assertArrayEquals(new String[] { "-", "x", "x" }, checked(tagging));
		tapStrip(1);
		tapStrip(0);
		assertArrayEquals(new String[] { "x", "-", "x" }, checked(tagging));

		// tagged, the first shot leaves the checked ones; with tagged shots locked it cannot come back
		type("river");
		click(R.id.camera_btn_tag_ok);
		confirmSeveral(false);
		assertArrayEquals(new String[] { "-", "-", "x" }, checked(tagging));
		// Ticking settings row 1 turns on the lock. Tapping tagged item 0 then gives the message
		// and changes nothing, while untagged item 1 still toggles.
		tagging = changeSettings(1);
		tapStrip(0);
		assertEquals(tagging.getString(R.string.message_keyword_tag_setting), toast());
		assertArrayEquals(new String[] { "-", "-", "x" }, checked(tagging));
		tapStrip(1);
		assertArrayEquals(new String[] { "-", "x", "x" }, checked(tagging));
	}

	@Test
	public void dictatedTagIsSavedForEveryCheckedShot() throws Exception {
		CameraActivity tagging = tagging(false, 2);
		click(R.id.camera_btn_voice_tag);
		Intent asked = host.outside.get(host.outside.size() - 1);
		// The voice button asks the recognizer for up to 10 results.
		assertEquals(10, asked.getIntExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 0));
		speak("red car", "bed car");
		// Without the choices setting, only the first result fills the field.
		assertEquals("red car", ((TextView) tagging.findViewById(R.id.camera_edt_keyword)).getText().toString());
		// Two checked shots, so the spoken tag still passes the multiple-tag question before
		// anything is saved.
		confirmSeveral(false);
		int first = tagging.items.get(0).getMediaId(), second = tagging.items.get(1).getMediaId();
		assertEquals(Arrays.asList(first + ":red car", second + ":red car"), tags());

		// the harmless mistake: a third word is appended, over the limit of the unpaid app
		click(R.id.camera_btn_voice_tag);
		speak("fast");
		// The new word is appended after a space, making three words.
		assertEquals("red car fast", ((TextView) tagging.findViewById(R.id.camera_edt_keyword)).getText().toString());
		assertEquals(tagging.getString(R.string.two_words_overlimit_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		// Confirming the over-limit alert saves nothing; the tags are still the two from before.
		assertEquals(Arrays.asList(first + ":red car", second + ":red car"), tags());
	}

	@Test
	public void spokenChoicesAreOfferedWhenTheSettingSaysSo() throws Exception {
		CameraActivity tagging = tagging(false, 1);
		// Row 5 of the settings offers the recognizer's results as a list.
		tagging = changeSettings(5);
		click(R.id.camera_btn_voice_tag);
		speak("red car", "bed car");
		AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, choices.getListView().getCount());
		shadowOf(choices).clickOnItem(1);
		host.step();
		// Picking index 1 saves "bed car". With one shot there is no multiple-tag question.
		assertEquals(Arrays.asList(tagging.items.get(0).getMediaId() + ":bed car"), tags());
	}

	@Test
	public void typedTagAsksFirstForSeveralShots() throws Exception {
		CameraActivity tagging = tagging(false, 2);
		// the harmless mistake: OK with an empty field does nothing
		click(R.id.camera_btn_tag_ok);
		// No question and no save for an empty field.
		assertFalse(dialogShowing());
		assertEquals(0, tags().size());

		type("beach");
		click(R.id.camera_btn_tag_ok);
		confirmSeveral(true);
		int first = tagging.items.get(0).getMediaId(), second = tagging.items.get(1).getMediaId();
		// Only beach rows count as current, one per checked shot.
		assertEquals(Arrays.asList(first + ":beach", second + ":beach"), tags());

		// the keyboard's action; "Don't ask again" was ticked, so two checked shots are tagged at once
		tapStrip(0);
		// Tagging had unchecked the first shot; the tap above checks it again, so both are
		// checked. tags() below then holds only sand, so the beach rows no longer count as
		// current.
		type("sand");
		((TextView) tagging.findViewById(R.id.camera_edt_keyword)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		// 700 ms is long enough for the question to have appeared, so its absence means it was
		// skipped.
		host.run(700);
		assertFalse(dialogShowing());
		assertEquals(Arrays.asList(first + ":sand", second + ":sand"), tags());
	}

	/** Scrolled along, the strip shows the tag on the pictures of tagged shots, in reused rows too. */
	@Test
	public void stripScrolledToTaggedShotsShowsTheirTag() throws Exception {
		CameraActivity tagging = tagging(false, 6);
		// All six start checked, so tapping the first three unchecks them and the tag goes to
		// items 3, 4 and 5.
		for (int i = 0; i < 3; i++)
			tapStrip(i);
		type("tree");
		click(R.id.camera_btn_tag_ok);
		confirmSeveral(false);
		// Dragging left brings later pictures into view. Rows that held untagged pictures can be
		// reused, so each label must follow its own picture's tag.
		dragStrip(-250);
		List<TextView> labels = new ArrayList<>();
		Host.collect(tagging.findViewById(R.id.camera_gallery), TextView.class, labels);
		// Only tag labels actually shown count. Two are visible after the scroll, and the second
		// reads tree.
		labels.removeIf(v -> v.getId() != R.id.horizontal_list_row_tag_label || !v.isShown());
		assertEquals(2, labels.size());
		assertEquals("tree", labels.get(1).getText().toString());
	}

	@Test
	public void tagAndShootNext() throws Exception {
		CameraActivity tagging = tagging(false, 1);
		type("tree");
		// A single checked shot is tagged at once, with no multiple-tag question.
		click(R.id.camera_btn_tag_ok);
		int tree = tagging.items.get(0).getMediaId();
		// The camera button leaves for the camera; the tag is already stored by then.
		click(R.id.camera_btn_camera);
		waitForCamera();
		assertEquals(Arrays.asList(tree + ":tree"), tags());

		// the next shot alone comes back to the screen
		shoot(1);
		tagging = toTagging();
		// Only the new shot is on the tagging screen; the tagged one is no longer among its items.
		assertEquals(1, tagging.items.size());
		click(R.id.camera_btn_voice_tag);
		speak("dog");
		int dog = tagging.items.get(0).getMediaId();
		// A single result on one shot is saved straight away, next to the earlier tag.
		assertEquals(Arrays.asList(tree + ":tree", dog + ":dog"), tags());
		// The hardware camera key also goes back to the camera.
		key(KeyEvent.KEYCODE_CAMERA);
		waitForCamera();
	}

	@Test
	public void menuCameraWithoutATagOrOverTheLimitShootsNextWithoutSaving() throws Exception {
		tagging(false, 1);
		// Menu Camera with an empty field saves nothing, and the untagged shot stays, so two items
		// come back after the next shot.
		menu(R.string.label_camera);
		waitForCamera();
		shoot(1);
		CameraActivity tagging = toTagging();
		assertEquals(2, tagging.items.size());

		click(R.id.camera_btn_voice_tag);
		speak("big red car");
		answer(DialogInterface.BUTTON_POSITIVE);
		// The three words are still in the field after the first alert, so the camera button warns
		// again, and after OK it leaves without saving.
		click(R.id.camera_btn_camera);
		assertEquals(tagging.getString(R.string.two_words_overlimit_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		waitForCamera();
		assertEquals(0, tags().size());
	}

	@Test
	public void clearTheTagAndDeleteShotsUntilTheCameraReopens() throws Exception {
		CameraActivity tagging = tagging(false, 2);
		type("tree");
		click(R.id.camera_btn_tag_ok);
		confirmSeveral(false);
		MediaItem first = tagging.items.get(0), second = tagging.items.get(1);
		// Clearing removes the tag only from the shot shown large, item 1; item 0 keeps its tag
		// and the field empties.
		click(R.id.camera_delete_keyword);
		assertEquals(Arrays.asList(first.getMediaId() + ":tree"), tags());
		assertEquals("", ((TextView) tagging.findViewById(R.id.camera_edt_keyword)).getText().toString());

		// A shot's thumbnail file is named by its media id in the thumbnail folder.
		File thumbnail = new File(VoiceTagUtils.getThumbDir(), String.valueOf(second.getMediaId()));
		assertTrue(thumbnail.isFile());
		// the harmless mistake: Cancel keeps the shot
		menu(R.string.label_delete);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, tagging.items.size());
		menu(R.string.label_delete);
		// Delete acts on the shot shown large: its file, thumbnail and Media row go, and the first
		// shot is untouched.
		answer(DialogInterface.BUTTON_POSITIVE);
		host.run(300);
		assertEquals(Arrays.asList(first), tagging.items);
		assertFalse(new File(second.getFilePath()).exists());
		assertFalse(thumbnail.exists());
		assertEquals(Arrays.asList(first.getMediaId() + "|" + first.getFilePath()), rows("select _id, media_path from Media"));

		// Deleting the last shot leaves nothing to tag: the no-image toast shows, the camera
		// opens, and no Media or keyword rows remain.
		click(R.id.camera_btn_delete_lyt);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowToast.showedToast(tagging.getString(R.string.message_no_image_to_tag)));
		waitForCamera();
		assertEquals(0, rows("select _id from Media").size());
		assertEquals(0, tags().size());
	}

	@Test
	public void playTheVideoThenShareAndSetThePhoto() throws Exception {
		startCamera(false);
		shoot(1);
		record();
		CameraActivity tagging = toTagging();
		String photo = tagging.items.get(0).getFilePath(), video = tagging.items.get(1).getFilePath();
		click(R.id.camera_img_video_icon);
		Intent play = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("video/*", play.getType());
		assertEquals(video, play.getData().toString());

		menu(R.string.label_delete);
		answer(DialogInterface.BUTTON_POSITIVE);
		host.run(300);
		// With the video deleted, the photo is shown and the play icon is gone.
		assertEquals(View.GONE, tagging.findViewById(R.id.camera_img_video_icon).getVisibility());
		// the harmless mistake: no app on the device shares pictures
		click(R.id.camera_btn_share_lyt);
		assertEquals("Unable to share current photo", toast());

		ResolveInfo sharer = new ResolveInfo();
		sharer.activityInfo = new ActivityInfo();
		sharer.activityInfo.packageName = "com.example.share";
		sharer.activityInfo.name = "com.example.share.Send";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), sharer);
		int before = host.outside.size();
		menu(R.string.label_share);
		click(R.id.camera_btn_setAs_lyt);
		// Share and Set as each send one intent outside: a chooser with the real intent in
		// EXTRA_INTENT, each carrying the photo as a file URI.
		assertEquals(before + 2, host.outside.size());
		Intent share = host.outside.get(before).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.fromFile(new File(photo)), share.getParcelableExtra(Intent.EXTRA_STREAM));
		Intent setAs = host.outside.get(before + 1).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
		assertEquals(Uri.fromFile(new File(photo)), setAs.getData());
	}

	@Test
	public void leaveByBackOrExitAndOpenSettingsAndHelp() throws Exception {
		CameraActivity tagging = tagging(false, 1);
		menu(R.string.settings);
		assertTrue(host.current() instanceof VoicetagSettingsCamera);
		host.back();
		assertTrue(host.runUntil(() -> host.current() instanceof CameraActivity && !dialogShowing(), 5000));
		menu(R.string.help);
		Intent help = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		// Help opens a web page through a view intent.
		assertEquals("http://www.tagging-app.example/help", help.getDataString());

		// Back asks first; Cancel stays
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(tagging.getString(R.string.exit_msg_camera),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_NEGATIVE);
		// Cancel keeps the same activity in front.
		assertSame(tagging, host.current());
		menu(R.string.label_exit);
		// Exit from the menu leaves at once, without a question.
		assertNull(host.current());
	}

	@Test
	public void backWithATypedTagAndSaveOnExitOffAsksToExitWithoutSaving() throws Exception {
		tagging(false, 1);
		// Row 4 turns saving on exit off, so Back with typed text only asks about leaving and the
		// tag is dropped.
		CameraActivity tagging = changeSettings(4);
		type("tree");
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(tagging.getString(R.string.exit_msg_camera),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertNull(host.current());
		assertEquals(0, tags().size());
	}

	@Test
	public void backSavesTheSpokenTagOnExitUnlessOverTheLimit() throws Exception {
		CameraActivity tagging = tagging(false, 2);
		int first = tagging.items.get(0).getMediaId(), second = tagging.items.get(1).getMediaId();
		// over the limit: Back says so, clears the field and asks to exit without saving
		click(R.id.camera_btn_voice_tag);
		speak("big red car");
		answer(DialogInterface.BUTTON_POSITIVE);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(tagging.getString(R.string.two_words_overlimit_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("", ((TextView) tagging.findViewById(R.id.camera_edt_keyword)).getText().toString());
		// The exit question follows the over-limit alert; Cancel stays on the screen.
		answer(DialogInterface.BUTTON_NEGATIVE);

		// a spoken tag held back at the multiple-tag question is saved when Back is confirmed
		click(R.id.camera_btn_voice_tag);
		speak("red car");
		host.run(700);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_button).performClick();
		// Cancel at the question saves nothing yet.
		assertEquals(0, tags().size());
		key(KeyEvent.KEYCODE_BACK);
		// The multiple-tag question comes first and the exit alert second, so they must be
		// answered in this order.
		confirmSeveral(false);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertNull(host.current());
		assertEquals(Arrays.asList(first + ":red car", second + ":red car"), tags());
	}
}
