/*
 * Drives the photo gallery end to end under Robolectric. Each test writes JPEG files to the
 * emulated external storage, starts the app through the splash launcher or a pick intent, and then
 * polls with Host.runUntil until the gallery settles before checking grids, titles, dialogs and
 * activity results. setUp must run before any launch, because permissions, mounted storage and the
 * media and user-dictionary providers have to be in place when the first activity starts.
 * awaitGallery is the shared gate that every test passes through. The helpers openAlbum, grid and
 * text read views by resource id on whatever activity they are given.
 */
package com.ta.voicetag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.android.providers.media.MediaProvider;
import com.ta.voicetag.main.GalleryActivity;
import com.ta.voicetag.main.GalleryFullScreenActivity;
import com.ta.voicetag.main.R;
import com.ta.voicetag.main.SplashActivityGallery;
import com.ta.voicetag.start.Host;
import com.ta.voicetag.ui.VoiceTagUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The gallery launcher, first import, albums, full screen, pick, menu and rotation. */
@RunWith(RobolectricTestRunner.class)
public class GalleryStartTest {

	/**
	 * A fresh Host for each test, created in setUp. Every launch, Back press and wait in the tests
	 * goes through it.
	 */
	private Host host;

	@Before
	public void setUp() {
		host = new Host();
		// All four static setup calls happen before any activity exists.
		// unmountedStorageAndPickModeBack later undoes the mount on purpose and restores it
		// afterwards.
		Host.grantPermissions();
		Host.mountStorage();
		Host.registerMediaProvider();
		Host.registerUserDictionary();
	}

	/**
	 * Writes an 8x6 solid blue JPEG into the named folder under external storage, creating the
	 * folder if needed. It returns the file so a caller can adjust it afterwards, as the second
	 * launch does with setLastModified. The folder name is what the gallery shows as the album
	 * name.
	 */
	private static File photo(String album, String name) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), album);
		dir.mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Quality 90 JPEG. The try-with-resources closes the stream, so the file is complete
			// on disk before the app's import reads it.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** Holiday a, b, c and Family d on the storage. */
	private static void photos() throws Exception {
		// Three photos here and one in Family make two albums. The tests rely on Family listing
		// first, so position 0 is Family and position 1 is Holiday with three photos.
		for (String name : new String[] { "a.jpg", "b.jpg", "c.jpg" })
			photo("Holiday", name);
		photo("Family", "d.jpg");
	}

	private static Dialog shownDialog() {
		// A dismissed dialog still counts as the latest one, so only a showing dialog is returned;
		// otherwise the result is null.
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Runs until the gallery is on top with its import done and its albums loaded. */
	private GalleryActivity awaitGallery() {
		// Polls for up to 20000 ms. Together the three conditions mean the splash has handed over,
		// the import has set its media_insert_finished flag, and no load is running.
		// host.current() is read again on every poll because the activity on top changes during
		// the hand-off.
		assertTrue(host.runUntil(() -> host.current() instanceof GalleryActivity
				&& VoiceTagUtils.getBooleanPref(host.current(), "media_insert_finished")
				&& !((GalleryActivity) host.current()).actionController.busy, 20000));
		return (GalleryActivity) host.current();
	}

	private GalleryActivity launchGallery() {
		// The same entry point a user taps; the splash is expected to give way to GalleryActivity
		// on its own.
		host.launch(SplashActivityGallery.class);
		return awaitGallery();
	}

	private static GridView grid(Activity activity, int id) {
		return (GridView) activity.findViewById(id);
	}

	/** Taps the album at position and waits for its thumbnails. */
	private void openAlbum(GalleryActivity gallery, int position) {
		// Clicks by position with no child view and id 0. The wait needs both the worker to be
		// idle and the thumbnail grid to be visible, because either alone can hold while the album
		// is still loading.
		grid(gallery, R.id.gallery_album_grid).performItemClick(null, position, 0);
		assertTrue(host.runUntil(() -> !gallery.actionController.busy
				&& gallery.findViewById(R.id.gallery_album_pics_grid).isShown(), 10000));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The media provider stand-in, counting reads of the whole images table (a full import). */
	public static class CountingMediaProvider extends MediaProvider {
		/**
		 * Counts only query calls with no projection and no selection on an images Uri; the test
		 * reads this as one full import.
		 */
		int fullImageReads;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// A query with a projection or a where clause does not count. Every query, counted or
			// not, still goes to the real MediaProvider, so the app gets normal results.
			if (projection == null && selection == null && uri.getPath().contains("images"))
				fullImageReads++;
			return super.query(uri, projection, selection, args, sortOrder);
		}
	}

	/** Job 1: the splash imports, then hands over to the gallery; a second launch imports only what is new. */
	@Test
	public void launcherImportsThenOpensTheGalleryAndASecondLaunchImportsOnlyNewPhotos() throws Exception {
		// Registered under the media authority before any photo exists or any activity starts, so
		// the queries of both launches reach this counting instance.
		CountingMediaProvider provider = Robolectric.setupContentProvider(CountingMediaProvider.class, "media");
		photos();
		SplashActivityGallery splash = host.launch(SplashActivityGallery.class);
		GalleryActivity gallery = awaitGallery();
		// The splash must be destroyed, not just stopped. Otherwise Back from the gallery would
		// not leave the stack empty.
		assertTrue(splash.isDestroyed());
		GridView albums = grid(gallery, R.id.gallery_album_grid);
		assertEquals(2, albums.getAdapter().getCount());
		// getChildAt works here only because the grid has already laid out its rows; Family must
		// come before Holiday.
		assertEquals("Family", ((TextView) albums.getChildAt(0).findViewById(R.id.album_row_straight_name_txt)).getText());
		assertEquals("Holiday", ((TextView) albums.getChildAt(1).findViewById(R.id.album_row_straight_name_txt)).getText());

		// Back in album-list mode asks before exiting. Yes finishes the gallery, and the null
		// current activity confirms that the first session has ended.
		host.back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.step();
		assertNull(host.current());
		// This Family photo is dated a minute in the future, so it is newer than anything the
		// first import saw.
		photo("Family", "e.jpg").setLastModified(System.currentTimeMillis() + 60000);

		gallery = launchGallery();
		openAlbum(gallery, 0);
		// Family (2) shows that the new photo arrived. A count of 1 shows that only the first
		// launch read the whole images table, so the second launch imported incrementally.
		assertEquals("Family (2)", gallery.getTitle().toString());
		assertEquals(1, provider.fullImageReads);
	}

	/** Job 2: an album's thumbnails with the count in the title; Back returns to the albums. */
	@Test
	public void albumShowsItsThumbnailsAndBackReturnsToTheAlbums() throws Exception {
		photos();
		GalleryActivity gallery = launchGallery();
		openAlbum(gallery, 1);
		assertEquals("Holiday (3)", gallery.getTitle().toString());
		assertEquals(3, grid(gallery, R.id.gallery_album_pics_grid).getAdapter().getCount());
		// Opening an album swaps the visible grid: the thumbnails show and the album list is
		// hidden.
		assertFalse(gallery.findViewById(R.id.gallery_album_grid).isShown());

		// Back from an album's thumbnails goes back to the album list without an exit dialog; the
		// final null check on shownDialog confirms this.
		host.back();
		assertTrue(gallery.findViewById(R.id.gallery_album_grid).isShown());
		assertFalse(gallery.findViewById(R.id.gallery_album_pics_grid).isShown());
		assertEquals(gallery.getString(R.string.gallery), gallery.getTitle().toString());
		assertNull(shownDialog());
	}

	/** Job 3: a thumbnail opens full screen on it; swipe, a tap hides and shows the bars, Back. */
	@Test
	public void fullScreenOpensOnTheTappedItemSwipesTogglesBarsAndReturns() throws Exception {
		photos();
		GalleryActivity gallery = launchGallery();
		openAlbum(gallery, 1);
		GridView thumbs = grid(gallery, R.id.gallery_album_pics_grid);
		// Position 1 of Holiday is b.jpg. The wait needs both the full-screen activity on top and
		// its name label showing that file.
		thumbs.performItemClick(thumbs.getChildAt(1), 1, 0);
		assertTrue(host.runUntil(() -> host.current() instanceof GalleryFullScreenActivity
				&& text(host.current(), R.id.gallery_full_screen_image_name_textview).equals("b.jpg"), 3000));
		GalleryFullScreenActivity viewer = (GalleryFullScreenActivity) host.current();

		ViewPager pager = (ViewPager) viewer.findViewById(R.id.view_pager_gallery);
		// Jumps to the third page, c.jpg. The step lets the page-change handling update the name
		// label.
		pager.setCurrentItem(2);
		host.step();
		assertEquals("c.jpg", text(viewer, R.id.gallery_full_screen_image_name_textview));
		View page = null;
		// A ViewPager keeps neighbouring pages as children, so the child index alone cannot
		// identify the page on screen. The visible page is the child whose left edge equals the
		// pager's scroll offset, and its imageview_pager is the tap target.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				page = pager.getChildAt(i).findViewById(R.id.imageview_pager);
		ActionBar bar = viewer.getSupportActionBar();
		// Each tap on the image toggles the action bar, so two taps must hide it and then show it
		// again.
		page.performClick();
		assertTrue(host.runUntil(() -> !bar.isShowing(), 3000));
		page.performClick();
		assertTrue(host.runUntil(() -> bar.isShowing(), 3000));

		host.back();
		// Back must return to the same gallery instance, with the thumbnail grid and its title
		// unchanged.
		assertSame(gallery, host.current());
		assertTrue(thumbs.isShown());
		assertEquals("Holiday (3)", gallery.getTitle().toString());
	}

	/**
	 * Job 4, and job 1's import with slides and progress: another app asks for an image before the
	 * gallery ever ran; the gallery imports showing its slides, and a tap returns the file's Uri.
	 */
	@Test
	public void pickImportsWithSlidesThenReturnsTheTappedFile() throws Exception {
		photos();
		// The intent targets GalleryActivity directly instead of the splash, so the import has to
		// run inside the gallery itself.
		Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
				.setClass(RuntimeEnvironment.getApplication(), GalleryActivity.class);
		host.launch(GalleryActivity.class, pick);
		GalleryActivity gallery = awaitGallery();
		// In pick mode the title asks the user to choose an album instead of showing the gallery
		// name.
		assertEquals(gallery.getString(R.string.select_an_album), gallery.getTitle().toString());
		Dialog slides = null;
		// The slides dialog is found among every dialog shown so far by its slide_iv view; if
		// several match, the last one wins.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.findViewById(R.id.slide_iv) != null)
				slides = dialog;
		// Once the import is done the slides are closed. Their progress text still keeps the
		// Scanning prefix it showed during the import.
		assertFalse(slides.isShowing());
		assertTrue(((TextView) slides.findViewById(R.id.slide_progress_tv)).getText().toString().startsWith("(Scanning : "));
		assertEquals(2, grid(gallery, R.id.gallery_album_grid).getAdapter().getCount());

		openAlbum(gallery, 1);
		GridView thumbs = grid(gallery, R.id.gallery_album_pics_grid);
		// In pick mode, tapping position 2 (c.jpg) finishes the gallery with RESULT_OK and the
		// file's Uri instead of opening full screen.
		thumbs.performItemClick(thumbs.getChildAt(2), 2, 0);
		assertTrue(gallery.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
		assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "Holiday/c.jpg")),
				shadowOf(gallery).getResultIntent().getData());
	}

	/** Job 5: Learn plays the slides until Close; Exit and Back in album mode ask, then finish. */
	@Test
	public void learnPlaysTheSlidesAndExitAsksBeforeFinishing() throws Exception {
		photos();
		GalleryActivity gallery = launchGallery();
		// played twice: a closed tutorial must not hold up the next one
		for (int run = 0; run < 2; run++) {
			// The assertion requires host.menu to report the Learn item as chosen.
			assertTrue(host.menu(gallery.getString(R.string.learn)));
			Dialog slides = shownDialog();
			ImageView slide = (ImageView) slides.findViewById(R.id.slide_iv);
			// Waits for the slideshow to advance to slide2. The slide is identified by the
			// resource id that the Robolectric drawable shadow records.
			assertTrue(host.runUntil(() -> shadowOf(slide.getDrawable()).getCreatedFromResId() == R.drawable.slide2, 3000));
			TextView close = (TextView) slides.findViewById(R.id.slide_progress_tv);
			// Once the slides have played through, the progress text reads Close and acts as the
			// close button.
			assertEquals("Close", close.getText().toString());
			close.performClick();
			host.step();
			assertFalse(slides.isShowing());
		}

		assertTrue(host.menu(gallery.getString(R.string.label_exit)));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		// No on the exit question keeps the same gallery on top.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.step();
		assertSame(gallery, host.current());

		host.back();
		ask = ShadowAlertDialog.getLatestAlertDialog();
		// The app appends a single space to the exit message.
		assertEquals(gallery.getString(R.string.exit_msg) + " ", shadowOf(ask).getMessage().toString());
		// Yes finishes the gallery, so nothing is left on top.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.step();
		assertNull(host.current());
	}

	/** Job 6: landscape gives 3 album and 5 thumbnail columns (ad space hidden), portrait 2 and 3. */
	@Test
	public void rotationChangesTheGridColumns() throws Exception {
		photos();
		GalleryActivity gallery = launchGallery();
		openAlbum(gallery, 1);
		// assertSame shows that the gallery takes the rotation without being recreated.
		rotate(Configuration.ORIENTATION_LANDSCAPE, "+land");
		assertSame(gallery, host.current());
		// Landscape gives five thumbnail columns, and the ad banner is gone.
		assertEquals(5, grid(gallery, R.id.gallery_album_pics_grid).getNumColumns());
		assertEquals(View.GONE, gallery.adBanner.getVisibility());
		assertEquals("Holiday (3)", gallery.getTitle().toString());
		// Back in landscape returns to the album list, which then shows three columns.
		host.back();
		host.step();
		assertEquals(3, grid(gallery, R.id.gallery_album_grid).getNumColumns());

		rotate(Configuration.ORIENTATION_PORTRAIT, "+port");
		// Portrait gives two album columns, and the ad banner shows again.
		assertEquals(2, grid(gallery, R.id.gallery_album_grid).getNumColumns());
		assertEquals(View.VISIBLE, gallery.adBanner.getVisibility());
	}

	/**
	 * Sets Robolectric's resource qualifier first, so resources resolve for the new orientation.
	 * It then passes a copy of the current configuration, with the orientation changed, through
	 * the activity controller. Setting the qualifier after the change would leave the activity
	 * laying out with the old orientation's resources.
	 */
	private void rotate(int orientation, String qualifier) {
		RuntimeEnvironment.setQualifiers(qualifier);
		Configuration config = new Configuration(host.current().getResources().getConfiguration());
		config.orientation = orientation;
		host.currentController().configurationChange(config);
		host.step();
	}

	/** No photos at all: the gallery opens on an empty album grid. */
	@Test
	public void noPhotosShowsAnEmptyGallery() {
		GalleryActivity gallery = launchGallery();
		// With no photos the adapter is empty, but the album grid is still the visible view and
		// the title is the gallery name.
		assertEquals(0, grid(gallery, R.id.gallery_album_grid).getAdapter().getCount());
		assertTrue(gallery.findViewById(R.id.gallery_album_grid).isShown());
		assertEquals(gallery.getString(R.string.gallery), gallery.getTitle().toString());
	}

	/** Unmounted storage closes the gallery with a message; in pick mode Back finishes without asking. */
	@Test
	public void unmountedStorageAndPickModeBack() throws Exception {
		photos();
		// With storage unmounted, the launch must end with no activity on top and a toast carrying
		// sd_card_message.
		Host.unmountStorage();
		host.launch(SplashActivityGallery.class);
		assertTrue(host.runUntil(() -> host.current() == null, 10000));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sd_card_message),
				ShadowToast.getTextOfLatestToast());

		Host.mountStorage();
		// A pick intent sent straight to the gallery. In pick mode Back finishes at once, with no
		// exit dialog.
		GalleryActivity gallery = host.launch(GalleryActivity.class, new Intent(Intent.ACTION_PICK).setType("image/*")
				.setClass(RuntimeEnvironment.getApplication(), GalleryActivity.class));
		awaitGallery();
		host.back();
		assertTrue(gallery.isFinishing());
	}
}
