/*
 * Drives the upgrade screen opened from the gallery's side menu and checks the upgrade flag kept
 * in shared preferences. Each test reuses SettingsTest.startGallery for the same photos and
 * launch, then reaches NagScreenAct through side-menu row 4. Unless a purchase result is first
 * placed into the screen's private BillingHelper by reflection, Buy ends in a canceled-purchase
 * error. The keywords and Media tables are read directly to confirm that tags were saved.
 */
package com.ta.voicetag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.GridView;
import android.widget.TextView;

import com.ta.billing.BillingHelper;
import com.ta.billing.PurchaseResult;
import com.ta.voicetag.database.controller.SearchState;
import com.ta.voicetag.main.GalleryActivity;
import com.ta.voicetag.main.NagScreenAct;
import com.ta.voicetag.main.R;
import com.ta.voicetag.start.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The upgrade screen, from the gallery's side menu: the billing stand-in answers unpaid, so the
 * upgrade stays off; only the test's own purchase turns it on, and the two-word tag limit lifts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpgradeTest {

	private final Host host = new Host();

	/** Each test as a new process, and the tests after it: the search state is static. */
	@Before
	@After
	public void clearSearch() {
		SearchState.clear();
	}

	/**
	 * Without a purchase result set beforehand, Buy shows an error and returns to the gallery,
	 * Back from a second visit gives RESULT_CANCELED, and the preference stays false both times.
	 */
	@Test
	public void unpaidPurchaseLeavesTheAppUnupgradedAndBackLeaves() throws Exception {
		GalleryActivity gallery = SettingsTest.startGallery(host);
		NagScreenAct nag = openUpgrades(gallery);
		assertTrue(nag.findViewById(R.id.nag_screen_buy_button).isShown());
		// A closed latest dialog shows that the store query finished before Buy is pressed.
		assertFalse("the store was asked and answered", ShadowDialog.getLatestDialog().isShowing());

		nag.findViewById(R.id.nag_screen_buy_button).performClick();
		host.step();
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		// The whole message, including response -1005, is matched exactly, so any change in
		// wording fails the test.
		assertEquals("Error: Error purchasing: BillingResult: User canceled. (response -1005)",
				shadowOf(error).getMessage().toString());
		assertTrue(host.current() == gallery);
		assertFalse(upgraded(gallery));

		nag = openUpgrades(gallery);
		host.back();
		assertTrue(host.current() == gallery);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(nag).getResultCode());
		assertFalse(upgraded(gallery));
	}

	@Test
	public void purchaseLiftsTheTwoWordTagLimit() throws Exception {
		GalleryActivity gallery = SettingsTest.startGallery(host);
		NagScreenAct nag = openUpgrades(gallery);
		((BillingHelper) ReflectionHelpers.getField(nag, "billingHelper"))
				.setPurchase(new PurchaseResult("voice_tag_pro_upgrade", "payload"));
		nag.findViewById(R.id.nag_screen_buy_button).performClick();
		host.step();
		assertTrue(host.current() == gallery);
		assertEquals(Activity.RESULT_OK, shadowOf(nag).getResultCode());
		assertTrue(upgraded(gallery));

		// A three-word tag goes past the two-word limit; tagBeach waits until it is stored.
		tagBeach(gallery, "hot sunny day");
	}

	/** Not upgraded: after a search with results and a saved tag, the next start shows the reminder, once a day. */
	@Test
	public void reminderOpensOnTheNextStartAfterSearchAndTagging() throws Exception {
		GalleryActivity gallery = SettingsTest.startGallery(host);
		// The first start: one word on beach.jpg.
		tagBeach(gallery, "sunny");
		// the next start, after tagging alone, shows no reminder; a search with results there
		GalleryActivity searched = restart(gallery);
		((TextView) searched.findViewById(R.id.gallery_editbox_keyword)).setText("sunny");
		// The search for "sunny" must find exactly one photo before the gallery is finished.
		searched.findViewById(R.id.gallery_bottom_interface_btnTag).performClick();
		assertTrue(host.runUntil(() -> !searched.actionController.busy
				&& ((GridView) searched.findViewById(R.id.gallery_album_pics_grid)).getCount() == 1, 10000));
		searched.finish();
		host.step();
		// Launching GalleryActivity directly after finish counts as the next start and must open
		// NagScreenAct instead of the gallery.
		host.launch(GalleryActivity.class);
		assertTrue(host.current() instanceof NagScreenAct);
		host.back();
		// Back returns to the gallery; a further start the same day shows no reminder
		restart((GalleryActivity) host.current());
	}

	/** Leaves the gallery and starts it again, idle on its albums. */
	private GalleryActivity restart(GalleryActivity gallery) {
		// Waits for pending work before finish; the new instance counts as ready once it is idle
		// and both albums are shown.
		assertTrue(host.runUntil(() -> !gallery.actionController.busy, 10000));
		gallery.finish();
		host.step();
		GalleryActivity next = (GalleryActivity) host.launch(GalleryActivity.class);
		assertTrue(host.runUntil(() -> !next.actionController.busy
				&& ((GridView) next.findViewById(R.id.gallery_album_grid)).getCount() == 2, 10000));
		assertTrue(host.current() == next);
		return next;
	}

	/** A tag on beach.jpg of Holiday, in tagging mode. */
	private void tagBeach(GalleryActivity gallery, String tag) {
		GridView albums = (GridView) gallery.findViewById(R.id.gallery_album_grid);
		// Opens Holiday at position 1 and waits for its two photos.
		albums.performItemClick(albums.getChildAt(1), 1, 1);
		GridView photos = (GridView) gallery.findViewById(R.id.gallery_album_pics_grid);
		assertTrue(host.runUntil(() -> photos.getChildCount() == 2 && !gallery.actionController.busy, 10000));
		gallery.findViewById(R.id.gallery_bottom_unlock_key_tag).performClick();
		// tagging mode reloads the album: the hint shows when it is done
		assertTrue(host.runUntil(() -> !gallery.actionController.busy && photos.getChildCount() == 2
				&& ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_message) != null, 10000));
		// Selects beach at position 0, types the tag and taps Tag; the positive button of the
		// resulting alert confirms the save.
		photos.performItemClick(photos.getChildAt(0), 0, 0);
		((TextView) gallery.findViewById(R.id.gallery_editbox_keyword)).setText(tag);
		gallery.findViewById(R.id.gallery_bottom_interface_btnTag).performClick();
		host.step();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Polls the database until beach.jpg's current keyword equals the tag.
		assertTrue(host.runUntil(() -> tag.equals(keywordOf("beach.jpg")), 10000));
	}

	private NagScreenAct openUpgrades(GalleryActivity gallery) {
		SettingsTest.sideMenu(host, gallery, 4);
		assertTrue(host.current() instanceof NagScreenAct);
		return (NagScreenAct) host.current();
	}

	private static boolean upgraded(Activity activity) {
		// Mode 0 is Context.MODE_PRIVATE; a missing key reads as false.
		return activity.getSharedPreferences("voice_tag_app_data", 0).getBoolean("app_upgrade_status", false);
	}

	private static String keywordOf(String file) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
				.getDatabasePath("VoiceTagDB.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// Read-only; the LIKE pattern matches any path that ends in the file name, and only
		// current tags (former flag 0) count.
		try (Cursor cursor = db.rawQuery("select keyword_text from keywords join Media using (_id)"
				+ " where media_path like ? and keyword_former_flag = 0", new String[] { "%" + file })) {
			// Null when there is no current tag; if there are several, the first row returned is
			// used.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			db.close();
		}
	}
}
