/*
 * Robolectric tests of the camera screen, CustomCamera, started either from the launcher or by a
 * capture intent aimed at CameraActivity. startCamera prepares storage, cameras, a location, no
 * network and an accelerometer, then waits for a live preview. Helpers press the shutter and keys
 * and pick settings rows. Results are read from files in the shots folder, the media store and the
 * app's database, while the item count of CameraActivity, waiting beneath as the tagging screen,
 * shows how many shots were accepted. After each test, leave finishes every screen and resets the
 * static capture mode.
 */
package com.ta.voicetag;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ta.voicetag.camera.CustomCamera;
import com.ta.voicetag.main.CameraActivity;
import com.ta.voicetag.main.CaptureMode;
import com.ta.voicetag.main.GalleryFullScreenActivity;
import com.ta.voicetag.main.R;
import com.ta.voicetag.main.SplashActivityCamera;
import com.ta.voicetag.start.DeviceCamera;
import com.ta.voicetag.start.DeviceMediaRecorder;
import com.ta.voicetag.start.Host;
import com.ta.voicetag.ui.LocationTracker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The camera launcher's jobs: preview, photo, review, video, controls, settings, capture for others. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { DeviceCamera.class, DeviceMediaRecorder.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {

	final Host host = new Host();
	// Folder where the app's photos and videos land; tests list it to find new files.
	final File shots = new File(Environment.getExternalStorageDirectory(), "VoiceTag");

	/** The device's side; the camera launcher, or intent's target when given, run until the preview shows. */
	CustomCamera startCamera(Intent intent) {
		LocationTracker.instance = null;
		Host.grantPermissions();
		Host.mountStorage();
		Host.registerMediaProvider();
		Host.declareCameras();
		Host.setLocation(48.8584, 2.2945);
		Host.declareNoNetwork();
		// An accelerometer is added so orientation readings have a sensor to come from; the
		// rotation test sends it a landscape reading.
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// Without an intent the splash screen leads to the camera. With one, CameraActivity is
		// launched directly, as another app's capture request would be.
		if (intent == null)
			host.launch(SplashActivityCamera.class);
		else
			host.launch(CameraActivity.class, intent);
		assertTrue(host.runUntil(() -> host.current() instanceof CustomCamera && Host.previewingCamera() != null, 20000));
		return (CustomCamera) host.current();
	}

	/**
	 * Leaves every screen, so the camera and its statics are released as on the device; a capture
	 * for another app leaves its mode in a static that the gallery reads too.
	 */
	@After
	public void leave() {
		// At most ten rounds, each finishing the front activity and letting the next come forward,
		// so a screen that will not close cannot loop forever.
		for (int i = 0; i < 10 && host.current() != null; i++) {
			host.current().finish();
			host.step();
		}
		CameraActivity.captureMode = CaptureMode.NONE;
	}

	void click(int id) {
		assertTrue(host.current().findViewById(id).performClick());
		host.step();
	}

	void clickRow(int listId, int position) {
		ListView list = host.current().findViewById(listId);
		// The row view is built fresh and passed to performItemClick, so the list's item listener
		// runs without the row being on screen; 0 is given as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		host.step();
	}

	void key(int code) {
		// Called directly rather than dispatched, so only the activity's own onKeyDown and onKeyUp
		// run.
		host.current().onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		host.current().onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
		host.step();
	}

	/** Shutter (or camera key) until the tagging screen holds count shots and the camera is idle again. */
	void shoot(boolean cameraKey, int count) {
		if (cameraKey)
			key(KeyEvent.KEYCODE_CAMERA);
		else
			click(R.id.custom_camera_img_view_click_picture);
		// count is the expected total, not an increase; for example 2 for the second shot. The
		// wait also needs isUiReady, so the next press never lands mid-save.
		assertTrue(host.runUntil(() -> CameraActivity.getInstance().items.size() == count
				&& ((CustomCamera) host.current()).isUiReady(), 10000));
	}

	void openSetting(CustomCamera camera, int row, int value) {
		// The menu opens the panel only if its main list is hidden. row picks the setting, value
		// picks its choice, and Back then closes the sub list, leaving the panel open.
		if (!camera.findViewById(R.id.camera_settings_main_list).isShown()) {
			shadowOf(camera).clickMenuItem(R.string.camera_settings);
			host.step();
		}
		clickRow(R.id.camera_settings_main_list, row);
		clickRow(R.id.camera_settings_sub_list, value);
		key(KeyEvent.KEYCODE_BACK);
	}

	/** Back closes the settings panel once its value lists are closed. */
	void closeSettings() {
		key(KeyEvent.KEYCODE_BACK);
		// The panel counts as closed when its include is no longer shown.
		assertTrue(host.runUntil(() -> !shown(R.id.camera_settings_lyt_include), 3000));
	}

	boolean shown(int id) {
		return host.current().findViewById(id).isShown();
	}

	String[] shotNames() {
		String[] names = shots.list();
		// Sorted, so index order follows the file names.
		Arrays.sort(names);
		return names;
	}

	static List<String> rows(String sql) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				RuntimeEnvironment.getApplication().getDatabasePath("VoiceTagDB.db").getPath(), null, 0);
		List<String> out = new ArrayList<>();
		try (Cursor c = db.rawQuery(sql, null)) {
			while (c.moveToNext()) {
				StringBuilder row = new StringBuilder();
				for (int i = 0; i < c.getColumnCount(); i++)
					row.append(i == 0 ? "" : "|").append(c.getString(i));
				out.add(row.toString());
			}
		} finally {
			db.close();
		}
		return out;
	}

	// Reads a media store table ordered by path, giving "file name|mime type" for each row.
	static List<String> store(Uri table) {
		List<String> out = new ArrayList<>();
		try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(table,
				new String[] { "_data", "mime_type" }, null, null, "_data")) {
			while (c.moveToNext())
				out.add(new File(c.getString(0)).getName() + "|" + c.getString(1));
		}
		return out;
	}

	Camera.Parameters parameters() {
		// Reads whichever camera is previewing now, so after a switch it reports the other camera.
		return Host.previewingCamera().getParameters();
	}

	@Test
	public void launcherOpensThePreviewOfTheBackCamera() {
		CustomCamera camera = startCamera(null);
		// Id 0 is the back camera.
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		List<SurfaceView> surfaces = new ArrayList<>();
		Host.collect(camera.findViewById(R.id.camera_activity_preview_surfaceview), SurfaceView.class, surfaces);
		assertEquals(1, surfaces.size());
		// The preview must be drawn on the screen's only SurfaceView.
		assertSame(surfaces.get(0).getHolder(), shadowOf(Host.previewingCamera()).getPreviewDisplay());
		assertTrue(shown(R.id.custom_camera_img_view_click_picture));
		// the tagging screen waits beneath; without a network the location is reported unknown
		assertNotNull(CameraActivity.getInstance());
		assertEquals("Unable to identfy location, Make sure GPS is ON and Internet connection is available",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void photosLandRotatedWithTheirRowsAndThumbnail() throws Exception {
		CustomCamera camera = startCamera(null);
		// the device turned to landscape: the back camera's shots turn by 90 degrees
		SensorManager sensors = (SensorManager) camera.getSystemService(Context.SENSOR_SERVICE);
		// An x reading of -9.8 with y and z at 0 puts gravity along the x axis, which the app
		// takes as landscape.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { -9.8f, 0, 0 })
				.build());
		shoot(false, 1);
		// The second shot uses the camera key, covering both shutter paths.
		shoot(true, 2);
		String[] names = shotNames();
		assertEquals(2, names.length);
		for (String name : names) {
			assertTrue(name.endsWith(".jpg"));
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(new File(shots, name).getPath(), bounds);
			// Only the bounds are decoded; a 320x240 picture turned by 90 degrees reads as 240
			// wide and 320 tall.
			assertEquals("320x240 turned", "240x320", bounds.outWidth + "x" + bounds.outHeight);
		}
		assertEquals(Arrays.asList(names[0] + "|image/jpeg", names[1] + "|image/jpeg"),
				store(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
		List<String> media = rows("select media_path, media_type, date_tag_type, date_tag_integer, media_timestamp"
				+ " from Media order by media_path");
		assertEquals(2, media.size());
		for (int i = 0; i < 2; i++) {
			String[] row = media.get(i).split("\\|");
			assertEquals(new File(shots, names[i]).getPath(), row[0]);
			assertEquals("image/jpeg|DATE_DAY_MONTH_YEAR", row[1] + "|" + row[2]);
			// date_tag_integer must be the capture day as yyyyMMdd, derived from media_timestamp
			// in milliseconds.
			assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date(Long.parseLong(row[4]))), row[3]);
		}
		// the thumbnail shows the shot, not the loader's transparent placeholder
		ImageView thumb = camera.findViewById(R.id.custom_camera_img_thumb);
		assertTrue(host.runUntil(() -> {
			Bitmap shown = thumb.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) thumb.getDrawable()).getBitmap() : null;
			// A fully opaque centre pixel (alpha 255) tells the real shot from the transparent
			// placeholder.
			return shown != null && Color.alpha(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)) == 255;
		}, 5000));
		// the tag icon hands both shots to the tagging screen, the app's own, not another app's
		click(R.id.camera_tag_icon);
		assertTrue(host.runUntil(() -> host.current() instanceof CameraActivity, 5000));
		assertEquals(2, CameraActivity.getInstance().items.size());
		assertTrue(shown(R.id.camera_btn_share_lyt));
		assertFalse(shown(R.id.camera_btn_other_app_done));
	}

	@Test
	public void focusKeyShootsAndTheCameraKeyThenShootsAgain() {
		CustomCamera camera = startCamera(null);
		// The focus key alone takes a whole shot; each press waits for the previous shot to
		// finish.
		key(KeyEvent.KEYCODE_FOCUS);
		assertTrue(host.runUntil(() -> CameraActivity.getInstance().items.size() == 1 && camera.isUiReady(), 10000));
		key(KeyEvent.KEYCODE_FOCUS);
		assertTrue(host.runUntil(() -> CameraActivity.getInstance().items.size() == 2 && camera.isUiReady(), 10000));
		shoot(true, 3);
	}

	@Test
	public void selfTimerDelaysTheShotAndTheCameraIsBusyMeanwhile() {
		CustomCamera camera = startCamera(null);
		// Row 0, value 1 sets the self-timer, which the row then shows as 2 seconds.
		openSetting(camera, 0, 1);
		assertEquals("2 seconds", ((TextView) ((ListView) camera.findViewById(R.id.camera_settings_main_list))
				.getAdapter().getView(0, null, null).findViewById(R.id.camera_settings_row_value)).getText());
		closeSettings();
		click(R.id.custom_camera_img_view_click_picture);
		// A second press during the countdown is refused with the busy toast.
		click(R.id.custom_camera_img_view_click_picture);
		assertEquals(camera.getString(R.string.message_camera_busy), ShadowToast.getTextOfLatestToast());
		// After 1900 ms there is still no file; 100 ms more reaches the 2 s mark and the shot is
		// taken.
		ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
		assertFalse(shots.exists() && shots.list().length > 0);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(host.runUntil(() -> CameraActivity.getInstance().items.size() == 1, 10000));
		assertEquals(1, shotNames().length);
	}

	@Test
	public void reviewKeepsOrDiscardsTheShotAndPlaysTheVideo() {
		CustomCamera camera = startCamera(null);
		// Row 8, value 1 turns on review after each shot.
		openSetting(camera, 8, 1);
		closeSettings();
		click(R.id.custom_camera_img_view_click_picture);
		assertTrue(host.runUntil(() -> shown(R.id.camera_preview_btn_done) && camera.isUiReady(), 10000));
		// A photo under review shows no video icon.
		assertFalse(shown(R.id.camera_priview_img_vid_icon));
		String kept = shotNames()[0];
		// the shot is in the media store; the app's own row waits for Done
		assertEquals(1, store(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size());
		assertEquals(0, rows("select _id from Media").size());
		// Done adds the Media row and hands the shot to the tagging screen.
		click(R.id.camera_preview_btn_done);
		assertTrue(host.runUntil(() -> CameraActivity.getInstance().items.size() == 1 && !shown(R.id.camera_preview_btn_done), 5000));
		assertEquals(Arrays.asList(new File(shots, kept).getPath()), rows("select media_path from Media"));

		click(R.id.custom_camera_img_view_click_picture);
		assertTrue(host.runUntil(() -> shown(R.id.camera_preview_btn_delete) && camera.isUiReady(), 10000));
		assertEquals(2, shotNames().length);
		// Delete under review removes the file and its media store entry, and adds no row.
		click(R.id.camera_preview_btn_delete);
		assertTrue(host.runUntil(() -> !shown(R.id.camera_preview_btn_delete) && camera.isUiReady(), 5000));
		assertArrayEquals(new String[] { kept }, shotNames());
		assertEquals(Arrays.asList(kept + "|image/jpeg"), store(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
		assertEquals(1, rows("select _id from Media").size());

		// In video mode the first press starts recording and the second stops it; review then
		// shows the play icon.
		click(R.id.custom_camera_lnr_capture_mode);
		click(R.id.custom_camera_img_view_click_picture);
		click(R.id.custom_camera_img_view_click_picture);
		assertTrue(host.runUntil(() -> shown(R.id.camera_priview_img_vid_icon), 5000));
		click(R.id.camera_priview_img_vid_icon);
		Intent play = host.outside.get(host.outside.size() - 1);
		// Action and type are joined, so one comparison checks both.
		assertEquals(Intent.ACTION_VIEW + " video/*", play.getAction() + " " + play.getType());
		String video = play.getData().getPath();
		// Videos are written as .3gp files.
		assertTrue(video.endsWith(".3gp") && new File(video).exists());
		click(R.id.camera_preview_btn_delete);
		assertTrue(host.runUntil(() -> !new File(video).exists() && camera.isUiReady(), 5000));
		// With the video deleted, the video table is empty and the tagging screen still has only
		// the kept photo.
		assertEquals(0, store(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).size());
		assertEquals(1, CameraActivity.getInstance().items.size());
	}

	@Test
	public void videosRecordWithTheElapsedTimeAndTheirRows() {
		CustomCamera camera = startCamera(null);
		click(R.id.custom_camera_lnr_capture_mode);
		ImageView shutter = camera.findViewById(R.id.custom_camera_img_view_click_picture);
		for (int i = 1; i <= 2; i++) {
			// The idle shutter image is kept so the blinking frames can be told apart from it.
			Drawable idle = shutter.getDrawable();
			click(R.id.custom_camera_img_view_click_picture);
			TextView timer = camera.findViewById(R.id.custom_camera_timer_textview);
			// The timer reads hours:minutes:seconds and must show between 1 and 9 seconds.
			assertTrue(host.runUntil(() -> timer.getText().toString().matches("00:00:0[1-9]"), 5000));
			assertTrue(timer.isShown());
			// the blinker's two frames take turns in the shutter while recording
			List<Bitmap> frames = new ArrayList<>();
			assertTrue(host.runUntil(() -> {
				Drawable shown = shutter.getDrawable();
				// Distinct bitmaps are gathered until two have been seen, and their pixels must
				// differ.
				if (shown != idle && shown instanceof BitmapDrawable && !frames.contains(((BitmapDrawable) shown).getBitmap()))
					frames.add(((BitmapDrawable) shown).getBitmap());
				return frames.size() == 2;
			}, 5000));
			assertFalse(frames.get(0).sameAs(frames.get(1)));
			click(R.id.custom_camera_img_view_click_picture);
			// count copies i because a lambda can capture only effectively final variables.
			int count = i;
			assertTrue(host.runUntil(() -> CameraActivity.getInstance().items.size() == count && camera.isUiReady(), 5000));
		}
		String[] names = shotNames();
		assertEquals(2, names.length);
		assertTrue(names[0].endsWith(".3gp") && names[1].endsWith(".3gp"));
		// Both the media store and the Media table record the type as just video.
		assertEquals(Arrays.asList(names[0] + "|video", names[1] + "|video"),
				store(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
		assertEquals(Arrays.asList(new File(shots, names[0]).getPath() + "|video", new File(shots, names[1]).getPath() + "|video"),
				rows("select media_path, media_type from Media order by media_path"));
	}

	@Test
	public void recordingThatCannotStartSaysSoAndBackLeaves() throws Exception {
		CustomCamera camera = startCamera(null);
		// a file where the app's folder would be: the recorder cannot start writing
		assertTrue(shots.createNewFile());
		click(R.id.custom_camera_lnr_capture_mode);
		click(R.id.custom_camera_img_view_click_picture);
		assertEquals("recording failed for current resolution", ShadowToast.getTextOfLatestToast());
		assertFalse(shown(R.id.custom_camera_timer_textview));
		key(KeyEvent.KEYCODE_BACK);
		// Back then finishes the camera.
		assertTrue(camera.isFinishing());
	}

	@Test
	public void controlsSetFlashEffectZoomCameraAndOpenTheViewer() {
		CustomCamera camera = startCamera(null);
		click(R.id.custom_camera_lnr_flash);
		// Item 2 of the flash list is on.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("on", parameters().getFlashMode());
		click(R.id.custom_camera_lnr_color_effects);
		// Item 3 of the colour effect list is sepia.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals("sepia", parameters().getColorEffect());
		// Seven clicks stop at 5, the highest zoom this camera reports.
		for (int i = 0; i < 7; i++)
			click(R.id.custom_camera_img_zoom_in_lyt);
		assertEquals("in, up to the maximum", 5, parameters().getZoom());
		// One zoom-out click goes straight back to 0, not one step down. The zoom bar then sets
		// the zoom directly to its progress.
		click(R.id.custom_camera_img_zoom_out_lyt);
		assertEquals(0, parameters().getZoom());
		((SeekBar) camera.findViewById(R.id.custom_camera_skbr_zoom)).setProgress(3);
		assertEquals(3, parameters().getZoom());

		Camera back = Host.previewingCamera();
		// Switching opens camera 1, releases the back camera, and sets a picture rotation of 270
		// for the front one.
		click(R.id.custom_camera_lnr_toggle_camera);
		assertTrue(host.runUntil(() -> Host.previewingCamera() != null && camera.isUiReady(), 5000));
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertTrue(shadowOf(back).isReleased());
		assertEquals(270, Integer.parseInt(parameters().get("rotation")));
		// a flash picked on the front camera, which has none, leaves the back camera's choice
		click(R.id.custom_camera_lnr_flash);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		click(R.id.custom_camera_lnr_toggle_camera);
		assertTrue(host.runUntil(() -> Host.previewingCamera() != null && camera.isUiReady(), 5000));
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		// Switching back restores the back camera's flash choice of on.
		assertEquals("on", parameters().getFlashMode());

		shoot(false, 1);
		// The thumbnail opens the full-screen gallery, which shows the shot's file name.
		click(R.id.custom_camera_img_thumb);
		assertTrue(host.current() instanceof GalleryFullScreenActivity);
		assertEquals(shotNames()[0],
				((TextView) host.current().findViewById(R.id.gallery_full_screen_image_name_textview)).getText());
	}

	@Test
	public void settingsPanelSetsTheCameraAndIsRemembered() {
		CustomCamera camera = startCamera(null);
		// Each pair is {row, value} in the settings lists, covering rows 1 to 7.
		int[][] picks = { { 1, 2 }, { 2, 2 }, { 3, 3 }, { 4, 2 }, { 5, 1 }, { 6, 1 }, { 7, 2 } };
		for (int[] pick : picks)
			openSetting(camera, pick[0], pick[1]);
		// The parameters these picks should produce, in the key order that described uses.
		String wanted = "iso=200 antibanding=60hz exposure-compensation=1 focus-mode=macro scene-mode=night"
				+ " whitebalance=daylight picture-size=800x600";
		assertEquals(wanted, described(parameters()));
		ListView list = camera.findViewById(R.id.camera_settings_main_list);
		// Row 1's value column shows 200, matching iso.
		assertEquals("200", ((TextView) list.getAdapter().getView(1, null, list)
				.findViewById(R.id.camera_settings_row_value)).getText());
		closeSettings();
		// leaving and coming back opens the camera afresh with the same settings
		Camera before = Host.previewingCamera();
		// Pausing and stopping releases the camera; restarting opens a new one, which must carry
		// the same settings.
		host.currentController().pause().stop();
		assertTrue(shadowOf(before).isReleased());
		host.currentController().restart().start().resume();
		assertTrue(host.runUntil(() -> Host.previewingCamera() != null && camera.isUiReady(), 5000));
		assertNotSame(before, Host.previewingCamera());
		assertEquals(wanted, described(parameters()));
	}

	// Reads seven keys in fixed order and joins them as key=value separated by spaces; a key the
	// parameters lack appears as key=null.
	static String described(Camera.Parameters p) {
		StringBuilder out = new StringBuilder();
		for (String key : new String[] { "iso", "antibanding", "exposure-compensation", "focus-mode", "scene-mode",
				"whitebalance", "picture-size" })
			out.append(out.length() == 0 ? "" : " ").append(key).append('=').append(p.get(key));
		return out.toString();
	}

	@Test
	public void imageCaptureForAnotherAppRetakesThenReturnsTheFile() {
		// The output extra names another path, yet the result returned is the file in the app's
		// own folder.
		Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
				.setClass(RuntimeEnvironment.getApplication(), CameraActivity.class)
				.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File("/sdcard/other.jpg")));
		CustomCamera camera = startCamera(capture);
		Activity tagging = CameraActivity.getInstance();
		// the mode is fixed to photos
		click(R.id.custom_camera_lnr_capture_mode);
		click(R.id.custom_camera_img_view_click_picture);
		// the camera closes itself; the tagging screen shows the shot with Retake and Done
		ImageView selected = tagging.findViewById(R.id.camera_img_selected);
		assertTrue(host.runUntil(() -> host.current() == tagging && selected.getDrawable() != null, 10000));
		assertTrue(shots.list()[0].endsWith(".jpg"));
		assertTrue(shown(R.id.camera_btn_other_app_retake));
		// Share is hidden in this mode; Retake and Done take its place.
		assertFalse(shown(R.id.camera_btn_share_lyt));
		Drawable first = selected.getDrawable();
		// Retake goes back to the camera, and the new shot replaces the picture shown.
		click(R.id.camera_btn_other_app_retake);
		assertTrue(host.runUntil(() -> host.current() instanceof CustomCamera && Host.previewingCamera() != null, 10000));
		click(R.id.custom_camera_img_view_click_picture);
		assertTrue(host.runUntil(() -> host.current() == tagging && selected.getDrawable() != first, 10000));
		click(R.id.camera_btn_other_app_done);
		// Done finishes with RESULT_OK and the path of the second file by name, the retaken shot.
		assertTrue(tagging.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(tagging).getResultCode());
		assertEquals(new File(shots, shotNames()[1]).getPath(), shadowOf(tagging).getResultIntent().getData().getPath());
	}

	@Test
	public void videoCaptureForAnotherAppWithoutExtrasRecords() {
		// A video capture request with no extras at all still records and returns the file.
		Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
				.setClass(RuntimeEnvironment.getApplication(), CameraActivity.class);
		startCamera(capture);
		Activity tagging = CameraActivity.getInstance();
		click(R.id.custom_camera_img_view_click_picture);
		click(R.id.custom_camera_img_view_click_picture);
		// selected on the tagging screen, a video shows its play icon
		assertTrue(host.runUntil(() -> host.current() == tagging && shown(R.id.camera_img_video_icon), 10000));
		click(R.id.camera_btn_other_app_done);
		assertEquals(Activity.RESULT_OK, shadowOf(tagging).getResultCode());
		String[] names = shotNames();
		assertTrue(names.length == 1 && names[0].endsWith(".3gp"));
		assertEquals(new File(shots, names[0]).getPath(), shadowOf(tagging).getResultIntent().getData().getPath());
	}

	@Test
	public void backOnTheSplashLeavesWithoutOpeningTheCamera() {
		host.launch(SplashActivityCamera.class);
		// Back during the splash, then 1.5 seconds of running: no screen opens afterwards.
		host.back();
		host.run(1500);
		assertNull(host.current());
	}

	@Test
	public void shotWithTheStorageUnmountedShowsTheSdCardMessage() {
		CustomCamera camera = startCamera(null);
		Activity tagging = CameraActivity.getInstance();
		// Unmounted after the camera is up, so only the shot itself meets the missing storage.
		Host.unmountStorage();
		click(R.id.custom_camera_img_view_click_picture);
		assertTrue(host.runUntil(() -> camera.getString(R.string.sd_card_message).equals(ShadowToast.getTextOfLatestToast()), 10000));
		// The tagging screen beneath finishes, while the camera comes back to a usable state.
		assertTrue(tagging.isFinishing());
		assertTrue(host.runUntil(camera::isUiReady, 5000));
		assertEquals(0, rows("select _id from Media").size());
	}

	@Test
	public void launcherWithTheStorageUnmountedClosesWithTheSdCardMessage() {
		// Only permissions, unmounted storage and cameras are set up; the launcher closes by
		// itself with the SD card toast.
		Host.grantPermissions();
		Host.unmountStorage();
		Host.declareCameras();
		host.launch(SplashActivityCamera.class);
		assertTrue(host.runUntil(() -> host.current() == null, 10000));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sd_card_message),
				ShadowToast.getTextOfLatestToast());
	}
}
