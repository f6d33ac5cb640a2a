/*
 * Exercises tagging in GalleryActivity under Robolectric with native graphics, starting from the
 * splash launcher. openBeach writes five dated JPEGs in two album folders, launches the app,
 * dismisses the tag reminder and opens Beach. Every test therefore starts on three thumbnails:
 * sand, sea and sun at positions 0, 1 and 2. Small helpers tap thumbnails, type into the keyword
 * box, press buttons or menu items and answer dialogs; each calls host.step or polls with waitFor
 * so background workers can finish. Results are checked on screen through row backgrounds, labels
 * and dialog text, and in storage by reading VoiceTagDB.db with read-only SQL.
 */
package com.ta.voicetag;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cam.ta.voicetag.calender.CalendarViewFragmentActivity;

import com.android.internal.view.menu.MenuBuilder;
import com.ta.voicetag.main.GalleryActivity;
import com.ta.voicetag.main.GalleryFullScreenActivity;
import com.ta.voicetag.main.R;
import com.ta.voicetag.main.SplashActivityGallery;
import com.ta.voicetag.start.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

/**
 * Tagging, date-tagging, untagging, deleting and sharing the selected photos of an album, from
 * the gallery launcher on, as a person does it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTaggingTest {

	private final Host host = new Host();
	/**
	 * Set by openBeach. thumbs, type, click, menu and the other helpers all act on it, so they can
	 * only be used after openBeach.
	 */
	private GalleryActivity gallery;

	// ---- the way there

	/** A small JPEG taken daysAgo days ago; an album lists its oldest first. */
	private static void photo(String album, String name, int color, int daysAgo) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), album + "/" + name);
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Moves the modified time back by whole days. The long literal keeps daysAgo times a day's
		// milliseconds from overflowing int. With sand 3 days old, sea 2 and sun 1, Beach lists
		// sand, sea and sun at positions 0, 1 and 2.
		file.setLastModified(System.currentTimeMillis() - daysAgo * 86400000L);
	}

	/** Beach (sand, sea, sun) and Party (cake, balloons); the launcher; the Beach album open. */
	private void openBeach() throws Exception {
		// The same static setup as in GalleryStartTest, done here because this class has no
		// @Before method.
		Host.grantPermissions();
		Host.mountStorage();
		Host.registerMediaProvider();
		Host.registerUserDictionary();
		photo("Beach", "sand.jpg", Color.YELLOW, 3);
		photo("Beach", "sea.jpg", Color.BLUE, 2);
		photo("Beach", "sun.jpg", Color.RED, 1);
		photo("Party", "cake.jpg", Color.MAGENTA, 2);
		photo("Party", "balloons.jpg", Color.GREEN, 1);
		host.launch(SplashActivityGallery.class);
		// the gallery, once its tag reminder shows
		assertTrue(host.runUntil(() -> host.current() instanceof GalleryActivity && idle()
				&& ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.custom_overlay_message) != null, 20000));
		gallery = (GalleryActivity) host.current();
		// The reminder must be closed before the album grid can take the tap. Beach sits at
		// position 0 because it lists before Party.
		dismissDialog();
		GridView albums = (GridView) gallery.findViewById(R.id.gallery_album_grid);
		albums.performItemClick(albums.getChildAt(0), 0, 0);
		// Waits until the adapter holds Beach's three photos and no worker is busy; only then is
		// the title checked.
		assertTrue(host.runUntil(() -> thumbs().getCount() == 3 && idle(), 5000));
		assertEquals("Beach (3)", gallery.getTitle().toString());
	}

	/** The unlock icon: into tagging mode, whose hint is closed. */
	private void taggingMode() {
		// The same icon toggles between searching and tagging. Tagging reloads the list and shows
		// a hint that must be dismissed before the grid takes taps.
		gallery.findViewById(R.id.gallery_bottom_unlock_key_tag).performClick();
		waitFor(() -> idle() && thumbs().getCount() == 3 && hintShows());
		dismissDialog();
		// inputMode holds a string resource id, so it is compared with R.string constants.
		assertEquals(R.string.tagging_mode, gallery.actionController.inputMode);
	}

	/** The hint a list loaded for tagging shows. */
	private static boolean hintShows() {
		// isShowing is called on the latest dialog without a null check, so this may only be
		// polled once some dialog has already appeared.
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog.isShowing() && dialog.findViewById(R.id.alert_dialog_message) != null;
	}

	private boolean idle() {
		// Casts whatever activity is on top, so it only works while the gallery is current.
		return !((GalleryActivity) host.current()).actionController.busy;
	}

	private GridView thumbs() {
		return (GridView) gallery.findViewById(R.id.gallery_album_pics_grid);
	}

	private void tap(int... positions) {
		// Each position is clicked in order with its child view, then one step follows. Tapping a
		// position again toggles it, so tap(0, 2, 1, 1) leaves 0 and 2 selected and 1 unselected.
		for (int position : positions)
			thumbs().performItemClick(thumbs().getChildAt(position), position, 0);
		host.step();
	}

	private boolean selected(int position) {
		Object background = thumbs().getChildAt(position).findViewById(R.id.photo_grid_row_lyt).getBackground();
		// A row counts as selected when its layout's background colour equals select_color; the
		// cast assumes the background is a ColorDrawable.
		return ((ColorDrawable) background).getColor() == gallery.getResources()
				.getColor(R.color.select_color);
	}

	private String label(int position) {
		View row = thumbs().getChildAt(position);
		// An empty string stands for a hidden label, so untagged rows compare as "".
		return row.findViewById(R.id.photo_grid_row_label_lyt).getVisibility() == View.VISIBLE
				? ((TextView) row.findViewById(R.id.photo_grid_row_tag_label)).getText().toString() : "";
	}

	private void type(String text) {
		((TextView) gallery.findViewById(R.id.gallery_editbox_keyword)).setText(text);
	}

	private void click(int id) {
		gallery.findViewById(id).performClick();
		host.step();
	}

	/** The message of the dialog on top (an AlertDialog's, or a custom one's first text). */
	private static String shown() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Fails at once if no dialog is showing. AlertDialog messages come from the shadow, and
		// custom dialogs from their dialog_message view.
		assertTrue("a dialog shows", dialog != null && dialog.isShowing());
		if (dialog instanceof AlertDialog)
			return shadowOf((AlertDialog) dialog).getMessage().toString();
		return ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
	}

	/** OK (or Yes) on the dialog on top. */
	private void ok() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// AlertDialogs use their positive button, and custom dialogs use dialog_ok_button.
		if (dialog instanceof AlertDialog)
			((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		else
			dialog.findViewById(R.id.dialog_ok_button).performClick();
		host.step();
	}

	private void dismissDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		// Steps even when no dialog was showing, so callers can use it unconditionally.
		host.step();
	}

	private void waitFor(BooleanSupplier done) {
		// Every wait in this class shares this 5000 ms budget and fails the test if the condition
		// never holds.
		assertTrue(host.runUntil(done, 5000));
	}

	/** Waits for the list a worker reloads. */
	private void finishWork() {
		// Done when no worker is busy and the grid has a laid-out child for each adapter item. For
		// Beach that means three rows, so label and selected can read any position.
		waitFor(() -> idle() && thumbs().getChildCount() == thumbs().getCount());
	}

	private boolean noneSelected() {
		// Only laid-out children are checked, which covers the whole album here because it fits on
		// screen.
		for (int i = 0; i < thumbs().getChildCount(); i++)
			if (selected(i))
				return false;
		return true;
	}

	/** OK on the tag's confirmation, then waits for the tagged list to show again, with its hint. */
	private void confirmTag() {
		// OK starts the tagging. The hint shows once the list has reloaded, and dismissing it
		// uncovers the Tagging done question, which is then checked.
		ok();
		waitFor(GalleryTaggingTest::hintShows);
		dismissDialog();
		assertEquals("Tagging done.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** Yes or No on "Tagging done."; waits till the grid shows the selection cleared. */
	private void doneTagging(boolean yes) {
		// A one-element array lets the anonymous observer set a flag the lambda can read. It is
		// registered before the click so that no change notification is missed.
		boolean[] changed = { false };
		thumbs().getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changed[0] = true;
			}
		});
		ShadowAlertDialog.getLatestAlertDialog().getButton(yes ? DialogInterface.BUTTON_POSITIVE
				: DialogInterface.BUTTON_NEGATIVE).performClick();
		// Yes leaves tagging mode and only needs the worker to finish. No stays in tagging mode,
		// and the adapter's change notification marks the grid redrawn with the selection cleared.
		waitFor(() -> idle() && (yes || changed[0]));
	}

	/** The action bar's item of that title, on the menu as it is now. */
	private void menu(int titleRes) {
		// The options menu is rebuilt from onCreatePanelMenu on every call, so items that depend
		// on the current mode appear. One level of submenus is flattened, the first item whose
		// title matches is sent through onMenuItemSelected, and an unmatched title fails the test.
		MenuBuilder menu = new MenuBuilder(gallery);
		gallery.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		ArrayList<MenuItem> items = new ArrayList<>();
		for (int i = 0; i < menu.size(); i++) {
			items.add(menu.getItem(i));
			for (int j = 0; menu.getItem(i).hasSubMenu() && j < menu.getItem(i).getSubMenu().size(); j++)
				items.add(menu.getItem(i).getSubMenu().getItem(j));
		}
		for (MenuItem item : items)
			if (item.getTitle().toString().equals(gallery.getString(titleRes))) {
				gallery.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
				return;
			}
		fail("no menu item " + gallery.getString(titleRes));
	}

	private static String[] column(String sql, String... args) {
		// Opens the app's database read-only on every call. It returns the first column of each
		// row as a string, in cursor order, or an empty array when no row matches. The cursor
		// closes first and the database closes in finally, even if the query throws.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				RuntimeEnvironment.getApplication().getDatabasePath("VoiceTagDB.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		try (Cursor cursor = db.rawQuery(sql, args)) {
			String[] values = new String[cursor.getCount()];
			for (int i = 0; cursor.moveToNext(); i++)
				values[i] = cursor.getString(0);
			return values;
		} finally {
			db.close();
		}
	}

	private static String[] tagsOf(String name) {
		// Joins keywords to Media on _id and matches the path by suffix, so a name like sand.jpg
		// is found in any folder. Only rows whose keyword_former_flag is 0 are returned.
		return column("SELECT keyword_text FROM keywords JOIN Media ON keywords._id = Media._id"
				+ " WHERE media_path LIKE ? AND keyword_former_flag = 0", "%/" + name);
	}

	// ---- jobs

	@Test
	public void unlockIconSwitchesToTaggingWhereTapsSelectAndUnselect() throws Exception {
		openBeach();
		gallery.findViewById(R.id.gallery_bottom_unlock_key_tag).performClick();
		waitFor(() -> idle() && thumbs().getCount() == 3 && hintShows());
		assertEquals("Select the photos you want to tag.", ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.alert_dialog_message)).getText().toString());
		dismissDialog();
		assertEquals("Type a tag", ((TextView) gallery.findViewById(R.id.gallery_editbox_keyword)).getHint().toString());
		// Selecting 1 twice toggles it back off, which checks both selecting and unselecting.
		tap(0, 2, 1, 1);
		assertTrue(selected(0) && selected(2) && !selected(1));
		// the unlock icon again: back to searching, where a tap opens the photo
		click(R.id.gallery_bottom_unlock_key_tag);
		// Leaving tagging mode reloads the list and clears every selection.
		finishWork();
		assertEquals(R.string.searching_mode, gallery.actionController.inputMode);
		assertTrue(noneSelected());
		// In searching mode a tap opens the photo full screen, which shows up as the next started
		// activity.
		thumbs().performItemClick(thumbs().getChildAt(0), 0, 0);
		assertEquals(GalleryFullScreenActivity.class.getName(),
				shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void typedTagGoesToTheSelectionAndShowsOnItsThumbnails() throws Exception {
		openBeach();
		taggingMode();
		tap(0, 2);
		type("sunny day");
		click(R.id.gallery_bottom_interface_btnTag);
		// The confirmation puts the typed tag after the question.
		assertEquals("Replace the tags of the selected photos with this tag? sunny day", shown());
		confirmTag();
		assertArrayEquals(new String[] { "sunny day" }, tagsOf("sand.jpg"));
		assertArrayEquals(new String[0], tagsOf("sea.jpg"));
		assertArrayEquals(new String[] { "sunny day" }, tagsOf("sun.jpg"));
		// Only the two selected rows, 0 and 2, show the new label; sea stays blank.
		assertEquals(Arrays.asList("sunny day", "", "sunny day"), Arrays.asList(label(0), label(1), label(2)));
		doneTagging(true);
		assertEquals(R.string.searching_mode, gallery.actionController.inputMode);
	}

	@Test
	public void spokenTagGoesToTheSelection() throws Exception {
		openBeach();
		taggingMode();
		tap(1);
		// The mic starts speech recognition for a result; the test answers with request code 11 as
		// if the recognizer had replied.
		gallery.findViewById(R.id.gallery_bottom_interface_btnMic).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(gallery).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
		assertEquals(11, asked.requestCode);
		// Two candidates come back; only the first, blue sea, is expected in the confirmation.
		shadowOf(gallery).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
				RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("blue sea", "blue tea"))));
		host.step();
		assertEquals("Replace the tags of the selected photos with this tag? blue sea", shown());
		confirmTag();
		assertArrayEquals(new String[] { "blue sea" }, tagsOf("sea.jpg"));
		assertEquals("blue sea", label(1));
	}

	@Test
	public void tagOfMoreThanTwoWordsIsRefusedWithoutTheUpgrade() throws Exception {
		openBeach();
		taggingMode();
		tap(0);
		type("hot sunny day");
		click(R.id.gallery_bottom_interface_btnTag);
		// OK on the replace question; the three-word tag is then refused instead of stored.
		ok();
		assertEquals("A tag can have at most two words.", shown());
		// The refusal empties the keyword box, writes no keyword row and stores no upgrade
		// preference.
		assertEquals("", ((TextView) gallery.findViewById(R.id.gallery_editbox_keyword)).getText().toString());
		assertEquals(0, tagsOf("sand.jpg").length);
		assertFalse(gallery.getSharedPreferences("voice_tag_app_data", 0).contains("app_upgrade_status"));
	}

	@Test
	public void calendarDayDateTagsTheSelection() throws Exception {
		openBeach();
		taggingMode();
		// The calendar button switches the keyword box to open the calendar. Clicking the box
		// after selecting starts CalendarViewFragmentActivity.
		click(R.id.gallery_bottom_interface_btnCalendar);
		tap(0, 1);
		click(R.id.gallery_editbox_keyword);
		Activity calendar = host.current();
		assertTrue(calendar instanceof CalendarViewFragmentActivity);
		Calendar day = Calendar.getInstance();
		// Next once and Previous twice: starting from month m this ends on m-1, which the expected
		// Calendar copies with add(MONTH, -1). %tB prints the month's full name in the default
		// locale, followed by the year.
		calendar.findViewById(R.id.next_month).performClick();
		calendar.findViewById(R.id.previous_month).performClick();
		calendar.findViewById(R.id.previous_month).performClick();
		day.add(Calendar.MONTH, -1);
		assertEquals(String.format("%tB %d", day, day.get(Calendar.YEAR)),
				((TextView) calendar.findViewById(R.id.current_month)).getText().toString());
		day.set(Calendar.DAY_OF_MONTH, 10);
		// Day 10 of the month shown; day() taps the first cell whose text is 10.
		day(calendar, "10");
		assertEquals("Tag the selected photos with this date?", shown());
		ok();
		waitFor(this::noneSelected);
		for (String name : new String[] { "sand.jpg", "sea.jpg" }) {
			// Both selected photos get the day-month-year type, and their stored milliseconds fall
			// on the chosen day of the year.
			assertEquals("DATE_DAY_MONTH_YEAR", column("SELECT date_tag_type FROM Media WHERE media_path LIKE ?", "%/" + name)[0]);
			assertEquals(day.get(Calendar.DAY_OF_YEAR), dateOf(name).get(Calendar.DAY_OF_YEAR));
		}
		// sun was not selected, so its date tag does not move to the chosen day.
		assertNotEquals(day.get(Calendar.DAY_OF_YEAR), dateOf("sun.jpg").get(Calendar.DAY_OF_YEAR));
	}

	@Test
	public void emptyFieldRemovesTheTagsOfTheSelection() throws Exception {
		openBeach();
		taggingMode();
		tap(0, 1);
		type("shell");
		click(R.id.gallery_bottom_interface_btnTag);
		confirmTag();
		// No on Tagging done keeps tagging mode, so the same photos can be selected again right
		// away.
		doneTagging(false);
		tap(0, 1);
		// An empty box turns the tag button into removal, and the question reads as for a single
		// photo.
		type("");
		click(R.id.gallery_bottom_interface_btnTag);
		assertEquals("Remove the tags of this photo? ", shown());
		ok();
		// Removal runs behind a please-wait dialog with the untagging text.
		assertEquals(gallery.getString(R.string.untagging_photos), ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.textView_please_wait)).getText().toString());
		waitFor(() -> idle() && noneSelected());
		assertEquals(0, tagsOf("sand.jpg").length + tagsOf("sea.jpg").length);
		assertEquals("", label(0) + label(1));
		// a photo whose tags were just removed takes a new one
		tap(0);
		type("rock");
		click(R.id.gallery_bottom_interface_btnTag);
		confirmTag();
		assertArrayEquals(new String[] { "rock" }, tagsOf("sand.jpg"));
	}

	@Test
	public void deleteRemovesTheSelectedFilesRowsAndThumbnails() throws Exception {
		openBeach();
		// Thumbnails are cached in this folder under the photo's Media _id.
		File thumbs = new File(Environment.getExternalStorageDirectory(), ".VoiceTag/voiceTagThumb");
		String[] sand = column("SELECT _id FROM Media WHERE media_path LIKE '%/sand.jpg'");
		// The wait makes sure the thumbnail exists before deleting, so its removal can be checked
		// afterwards.
		waitFor(() -> new File(thumbs, sand[0]).exists());
		// label_delete enters delete mode, where taps select. label_delete_action then asks before
		// deleting the two selected photos.
		menu(R.string.label_delete);
		tap(0, 2);
		menu(R.string.label_delete_action);
		host.step();
		assertEquals("Delete the selected photos? ", shown());
		ok();
		assertEquals(gallery.getString(R.string.deleting_media), ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.textView_please_wait)).getText().toString());
		waitFor(() -> idle() && thumbs().getCount() == 1);
		// Only sea.jpg is left in the folder, so the files themselves were removed, not just
		// hidden.
		assertEquals(Arrays.asList("sea.jpg"), Arrays.asList(new File(Environment.getExternalStorageDirectory(), "Beach").list()));
		assertEquals(0, column("SELECT _id FROM Media WHERE media_path LIKE '%/sand.jpg' OR media_path LIKE '%/sun.jpg'").length);
		assertFalse(new File(thumbs, sand[0]).exists());
		assertEquals("Beach (1)", gallery.getTitle().toString());
		// the album's last photo: back to the albums, reloaded
		menu(R.string.label_done);
		// Deleting the last photo of an album goes back to the album list, reloaded without Beach.
		menu(R.string.label_delete);
		tap(0);
		menu(R.string.label_delete_action);
		host.step();
		ok();
		GridView albums = (GridView) gallery.findViewById(R.id.gallery_album_grid);
		waitFor(() -> idle() && albums.isShown() && albums.getCount() == 1);
		assertEquals("Party", ((TextView) albums.getChildAt(0).findViewById(R.id.album_row_straight_name_txt)).getText().toString());
	}

	@Test
	public void shareHandsTheSelectedFilesToTheChooser() throws Exception {
		openBeach();
		// another app takes shared images
		for (String action : new String[] { Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE }) {
			// Registers a receiver for both send actions on image types, so the chooser has a
			// target to offer.
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = "com.example.mail";
			info.activityInfo.name = "Send";
			shadowOf(gallery.getPackageManager()).addResolveInfoForIntent(new Intent(action).setType("image/*"), info);
		}
		File beach = new File(Environment.getExternalStorageDirectory(), "Beach");
		menu(R.string.label_share);
		tap(0, 1);
		menu(R.string.label_share_action);
		// The chooser intent carries the actual share intent in EXTRA_INTENT.
		Intent share = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
		// Two files use SEND_MULTIPLE with a list of streams. The comparison uses sets because the
		// order is not part of the rule.
		assertEquals(new HashSet<>(Arrays.asList(Uri.fromFile(new File(beach, "sand.jpg")), Uri.fromFile(new File(beach, "sea.jpg")))),
				new HashSet<>(share.getParcelableArrayListExtra(Intent.EXTRA_STREAM)));
		// Sharing clears the selection once the chooser has started.
		waitFor(this::noneSelected);
		menu(R.string.label_share);
		tap(2);
		menu(R.string.label_share_action);
		share = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// A single file uses ACTION_SEND with one stream extra instead of a list.
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.fromFile(new File(beach, "sun.jpg")), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	// ---- rules, branches and mistakes

	@Test
	public void lockedTaggedPhotosCannotBeSelected() throws Exception {
		openBeach();
		taggingMode();
		tap(0);
		type("shell");
		click(R.id.gallery_bottom_interface_btnTag);
		confirmTag();
		doneTagging(true);
		// Settings: lock keyword-tagged photos
		menu(R.string.settings);
		host.step();
		// The second row of the settings list holds the lock option; its first checkbox is
		// toggled.
		ListView rows = (ListView) host.current().findViewById(R.id.setings_mian__listView);
		ArrayList<CheckBox> boxes = new ArrayList<>();
		Host.collect(rows.getChildAt(1), CheckBox.class, boxes);
		boxes.get(0).performClick();
		host.back();
		assertSame(gallery, host.current());
		finishWork(); // the album reloads on return
		// The tagged photo now shows the lock icon.
		assertEquals(View.VISIBLE, thumbs().getChildAt(0).findViewById(R.id.photo_grid_row_img_lock).getVisibility());
		taggingMode();
		tap(0, 1);
		// A locked photo ignores the tap, while the untagged one beside it still selects.
		assertFalse(selected(0));
		assertTrue(selected(1));
	}

	@Test
	public void appendingKeepsOldTagsWithinTheTwoWordLimit() throws Exception {
		openBeach();
		taggingMode();
		tap(0);
		type("shell");
		click(R.id.gallery_bottom_interface_btnTag);
		confirmTag();
		doneTagging(false);
		// a tagged and an untagged photo: the keyboard's action asks to add the tag
		tap(0, 1);
		type("white");
		((TextView) gallery.findViewById(R.id.gallery_editbox_keyword)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		host.step();
		assertEquals("Add the tag white to the selected photos? ", shown());
		confirmTag();
		doneTagging(false);
		// Both words are stored as one keyword_text for sand, and sea gets white alone.
		assertArrayEquals(new String[] { "shell white" }, tagsOf("sand.jpg"));
		assertArrayEquals(new String[] { "white" }, tagsOf("sea.jpg"));
		// a further word fits only the photo with one: the other keeps its two
		tap(0, 1);
		type("sand");
		click(R.id.gallery_bottom_interface_btnTag);
		// OK on the add question; because sand already has two words, the app asks again before
		// tagging only the photos that can take it.
		ok();
		assertEquals("Not every selected photo can take the tag sand. Tag only the photos that can? ", shown());
		confirmTag();
		assertArrayEquals(new String[] { "shell white" }, tagsOf("sand.jpg"));
		assertArrayEquals(new String[] { "white sand" }, tagsOf("sea.jpg"));
	}

	@Test
	public void calendarMonthTitleFileDateCancelAndSwipes() throws Exception {
		openBeach();
		taggingMode();
		click(R.id.gallery_bottom_interface_btnCalendar);
		tap(2);
		// Cancel: back, nothing asked
		click(R.id.gallery_editbox_keyword);
		// Cancel returns to the gallery with no dialog, so nothing was tagged.
		host.current().findViewById(R.id.calender_btn_cancelDate).performClick();
		host.step();
		assertSame(gallery, host.current());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// swipes change the month; its title tags the month
		click(R.id.gallery_editbox_keyword);
		Activity calendar = host.current();
		Calendar month = Calendar.getInstance();
		// The test expects -200 to move one month forward and +200 one month back, so three swipes
		// end one month before now.
		swipe(calendar, -200);
		swipe(calendar, 200);
		swipe(calendar, 200);
		month.add(Calendar.MONTH, -1);
		TextView title = (TextView) calendar.findViewById(R.id.current_month);
		assertEquals(String.format("%tB %d", month, month.get(Calendar.YEAR)), title.getText().toString());
		// Tapping the month title tags the selection with the whole month instead of a day.
		title.performClick();
		host.step();
		assertEquals("Tag the selected photos with this date?", shown());
		ok();
		waitFor(this::noneSelected);
		// The month tag uses the DATE_MONTH_YEAR type, and the stored milliseconds fall in the
		// chosen month.
		assertEquals("DATE_MONTH_YEAR", column("SELECT date_tag_type FROM Media WHERE media_path LIKE '%/sun.jpg'")[0]);
		assertEquals(month.get(Calendar.MONTH), dateOf("sun.jpg").get(Calendar.MONTH));
		// file date: back to the file's own date
		tap(2);
		click(R.id.gallery_editbox_keyword);
		// The file date button asks to tag each photo with its own file date.
		host.current().findViewById(R.id.calender_btn_fileDate).performClick();
		host.step();
		assertEquals("Tag the selected photos with the date of each file?", shown());
		ok();
		waitFor(this::noneSelected);
		// Builds the expected type and file timestamp in SQL and compares it with the stored type
		// and milliseconds joined the same way, so the tag must equal the file's timestamp
		// exactly.
		assertArrayEquals(column("SELECT 'DATE_DAY_MONTH_YEAR ' || media_timestamp FROM Media WHERE media_path LIKE '%/sun.jpg'"),
				column("SELECT date_tag_type || ' ' || date_tag_ms FROM Media WHERE media_path LIKE '%/sun.jpg'"));
	}

	private static Calendar dateOf(String name) {
		Calendar date = Calendar.getInstance();
		// Reads date_tag_ms as epoch milliseconds into a Calendar in the default time zone. A
		// missing row makes the array empty, and index 0 then throws.
		date.setTimeInMillis(Long.parseLong(column("SELECT date_tag_ms FROM Media WHERE media_path LIKE ?", "%/" + name)[0]));
		return date;
	}

	private void day(Activity calendar, String number) {
		GridView days = (GridView) calendar.findViewById(R.id.calendar_grid);
		// Only laid-out cells are searched, and the first cell with matching text is clicked; no
		// match fails the test.
		for (int i = 0; i < days.getChildCount(); i++)
			if (((TextView) days.getChildAt(i).findViewById(R.id.date)).getText().toString().equals(number)) {
				days.performItemClick(days.getChildAt(i), i, 0);
				host.step();
				return;
			}
		fail("no day " + number);
	}

	/** A fling across the calendar's days, by dx pixels. */
	private void swipe(Activity calendar, int dx) {
		View days = calendar.findViewById(R.id.calendar_grid);
		long down = SystemClock.uptimeMillis();
		// Down at (160, 150), a move halfway and an up at 160 plus dx, 10 ms apart with one shared
		// down time, so the gesture is a short, fast horizontal fling.
		days.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 160, 150, 0));
		days.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 160 + dx / 2, 150, 0));
		days.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, 160 + dx, 150, 0));
		host.step();
	}

	@Test
	public void actionsWithNothingSelectedSayNoPhotoIsSelected() throws Exception {
		openBeach();
		taggingMode();
		type("sunny");
		click(R.id.gallery_bottom_interface_btnTag);
		// Each tagging action refuses with the same message when nothing is selected: typing a
		// tag, the mic, and the calendar.
		assertEquals("No photo is selected.", shown());
		dismissDialog();
		click(R.id.gallery_bottom_interface_btnMic);
		assertEquals("No photo is selected.", shown());
		dismissDialog();
		click(R.id.gallery_bottom_interface_btnCalendar);
		click(R.id.gallery_editbox_keyword);
		assertEquals("No photo is selected.", shown());
		dismissDialog();
		assertSame(gallery, host.current());
		// Back to searching mode, where the delete and share menus can then be checked without a
		// selection.
		click(R.id.gallery_bottom_unlock_key_tag);
		finishWork();
		menu(R.string.label_delete);
		menu(R.string.label_delete_action);
		assertEquals("No photo is selected.", shown());
		dismissDialog();
		menu(R.string.label_done);
		menu(R.string.label_share);
		menu(R.string.label_share_action);
		assertEquals("No photo is selected.", shown());
		// Share with nothing selected starts no chooser, and the Beach folder still holds all
		// three files.
		assertNull(shadowOf(gallery).getNextStartedActivity());
		assertEquals(3, new File(Environment.getExternalStorageDirectory(), "Beach").list().length);
	}
}
