/*
 * Runs the app once under Robolectric from the command line. main hands its arguments to the test
 * through a system property, since the Robolectric runner is reached only through JUnit, then
 * prints failure traces and exits with the result. The test sets up permissions, storage and
 * providers. It then either launches the camera splash and waits for a running preview, or copies
 * an optional folder, launches the gallery splash, waits for the import to finish and opens each
 * album. Both paths end by showing the screen.
 */
package com.ta.voicetag.start;

import android.app.Dialog;
import android.widget.GridView;

import com.google.maps.api.geocode.GeocodeServer;
import com.ta.voicetag.camera.CustomCamera;
import com.ta.voicetag.main.GalleryActivity;
import com.ta.voicetag.main.R;
import com.ta.voicetag.main.SplashActivityCamera;
import com.ta.voicetag.main.SplashActivityGallery;
import com.ta.voicetag.ui.VoiceTagUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Starts the app under Robolectric, the host:
 * {@code mvn -q test-compile exec:java -Dexec.args="gallery <folder>"} copies the photos and
 * videos of folder (one album per sub-folder) onto external storage and runs the gallery launcher;
 * {@code -Dexec.args=camera} runs the camera launcher with two cameras and a location fix. Either
 * prints the screen it reaches and writes its PNG under the build folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { DeviceCamera.class, DeviceMediaRecorder.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	public static void main(String[] args) {
		// Arguments are joined by newlines and split again in start. With no arguments the
		// property is empty, args[0] is "" and the gallery path runs without copying.
		System.setProperty("start.args", String.join("\n", args));
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		// Robolectric leaves a non-daemon thread running
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		// The default applies only when main did not run, as under a plain test runner.
		String[] args = System.getProperty("start.args", "gallery").split("\n");
		// Created first, so its constructor clears a leftover previewing camera.
		Host host = new Host();
		Host.grantPermissions();
		Host.mountStorage();
		Host.registerMediaProvider();
		Host.registerUserDictionary();
		if (args[0].equals("camera")) {
			Host.declareCameras();
			Host.setLocation(48.8584, 2.2945);
			// the geocoding stand-in on 127.0.0.1 answers the place of the fix
			System.setProperty("voicetag.geocode.url", new GeocodeServer().url());
			host.launch(SplashActivityCamera.class);
			boolean shown = host.runUntil(() -> host.current() instanceof CustomCamera && Host.previewingCamera() != null,
					30000);
			System.out.println(shown ? "preview shows" : "no preview after 30 s");
			host.show("camera");
		} else {
			if (args.length > 1)
				System.out.println(Host.copyFolder(new File(args[1])) + " files copied from " + args[1]);
			host.launch(SplashActivityGallery.class);
			// the first import may go on in the gallery (slides and progress) until media_insert_finished
			boolean shown = host.runUntil(() -> host.current() instanceof GalleryActivity
					&& VoiceTagUtils.getBooleanPref(host.current(), "media_insert_finished")
					&& !((GalleryActivity) host.current()).actionController.busy && !dialogShowing(), 60000);
			// thumbnails load on worker threads
			host.run(2000);
			System.out.println(shown ? "gallery shows" : "no gallery after 60 s");
			if (shown)
				printAlbums(host, (GalleryActivity) host.current());
			host.show("gallery");
		}
	}

	/** Opens each album as a tap does and prints its title, which holds the item count; then Back. */
	private static void printAlbums(Host host, GalleryActivity gallery) {
		// The adapter count is read on each pass. A wait that times out is not checked, so the
		// title printed may be the one from before the album opened.
		GridView albums = (GridView) gallery.findViewById(R.id.gallery_album_grid);
		for (int i = 0; i < albums.getAdapter().getCount(); i++) {
			albums.performItemClick(null, i, 0);
			host.runUntil(() -> !gallery.actionController.busy
					&& gallery.findViewById(R.id.gallery_album_pics_grid).isShown(), 10000);
			System.out.println("album " + gallery.getTitle());
			host.back();
		}
	}

	private static boolean dialogShowing() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing();
	}
}
