/*
 * Drives an app under Robolectric the way a device would. The static methods set up the
 * environment (storage state, content providers, permissions, cameras, location, network, files)
 * and belong before the first launch; the instance keeps the activity stack. Every action ends in
 * step, which idles the main looper and reconciles the stack: started intents become new entries
 * or land in outside, and finished activities are torn down with their results passed down. It
 * also tells SurfaceView callbacks of their surfaces. runUntil repeats step while moving the
 * looper clock forward, and show prints the screen and saves it as a PNG.
 */
package com.ta.voicetag.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.android.providers.userdictionary.UserDictionaryProvider;

import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * The host's side of a run under Robolectric: mounted storage, the media provider stand-in,
 * cameras, a location fix, and an activity stack driven like the device's (started activities are
 * built from their intents, finished ones destroyed and their results delivered, surfaces shown),
 * plus a dump of the screen and a PNG of it. One Host per test.
 */
public class Host {

	/**
	 * One activity on the stack. intent is the one it was built from and is handed to the activity
	 * below when a result is delivered. forResult says whether its starter asked for a result.
	 * stopped records that onStop already ran, so finishDone does not stop it a second time.
	 */
	private static class Entry {
		final ActivityController<? extends Activity> controller;
		final Intent intent;
		final boolean forResult;
		boolean stopped;

		Entry(ActivityController<? extends Activity> controller, Intent intent, boolean forResult) {
			this.controller = controller;
			this.intent = intent;
			this.forResult = forResult;
		}
	}

	/**
	 * Ordered bottom to top; the last entry is the current activity.
	 */
	private final List<Entry> stack = new ArrayList<>();
	/** Intents the app started that none of its own activities answers (another app's), in order. */
	public final List<Intent> outside = new ArrayList<>();
	/**
	 * Holder-and-callback pairs already told of their surface, so each callback gets
	 * surfaceCreated once per holder however often step runs. Arrays.asList gives a key compared
	 * by its elements. The set is never emptied.
	 */
	private final Set<List<Object>> shownSurfaces = new HashSet<>();
	/**
	 * Text of the newest toast seen by the previous step. A toast is printed only when this
	 * changes, so the same text shown twice in a row prints once.
	 */
	private String lastToast;

	public Host() {
		// previewing is static and would otherwise keep a camera from an earlier run in the same
		// JVM, making previewingCamera non-null before any preview starts.
		DeviceCamera.previewing = null;
	}

	// ---- device setup

	public static void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	public static void unmountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
	}

	/**
	 * The card taken out: storage unmounted, then the device's ACTION_MEDIA_EJECT with the card's
	 * file Uri sent through the application context. Robolectric registers the manifest's receivers
	 * by action alone, which an intent with data misses; those whose filters take data are
	 * registered here with their whole filters, as the device's package manager holds them.
	 */
	public static void ejectCard() throws Exception {
		// Storage is unmounted before the broadcast, so receivers that check the state already see
		// it gone.
		unmountStorage();
		Context app = RuntimeEnvironment.getApplication();
		// Each manifest receiver's class is built through its no-argument constructor and
		// registered on the application context, once per filter that names a data scheme. Nothing
		// unregisters them, so calling ejectCard again adds further instances that also receive
		// the broadcast.
		for (ActivityInfo receiver : app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_RECEIVERS).receivers)
			for (IntentFilter filter : shadowOf(app.getPackageManager())
					.getIntentFiltersForReceiver(new ComponentName(app, receiver.name)))
				if (filter.countDataSchemes() > 0)
					app.registerReceiver((BroadcastReceiver) Class.forName(receiver.name).getDeclaredConstructor()
							.newInstance(), filter);
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_EJECT, Uri.fromFile(Environment.getExternalStorageDirectory())));
	}

	public static MediaProvider registerMediaProvider() {
		// Registers a MediaProvider under authority media for the application's content resolver
		// and returns that instance.
		return Robolectric.setupContentProvider(MediaProvider.class, "media");
	}

	/** The device's user dictionary (authority user_dictionary), empty at first. */
	public static UserDictionaryProvider registerUserDictionary() {
		return Robolectric.setupContentProvider(UserDictionaryProvider.class, "user_dictionary");
	}

	public static void grantPermissions() {
		// Granted for the whole application, so runtime checks pass for camera, audio, storage and
		// both kinds of location.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	/**
	 * A back camera (id 0, mounted at 90 degrees) and a front one (id 1, at 270), with their
	 * recording profiles.
	 */
	public static void declareCameras() {
		// Ids 0 and 1 are the ids DeviceCamera reads back through getLastOpenedCameraId to choose
		// its parameter set.
		ShadowCamera.addCameraInfo(0, cameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, 90));
		ShadowCamera.addCameraInfo(1, cameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
		// Declares the front-camera feature, so a check for it finds one.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
		// Four identical profiles, one per id at low and at high quality. Each is 3GP with H.264
		// video at 2,000,000 bit/s, 30 fps and 640x480, and AMR-NB audio at 12,200 bit/s, one
		// channel, 8000 Hz.
		for (int id = 0; id < 2; id++)
			for (int quality : new int[] { CamcorderProfile.QUALITY_LOW, CamcorderProfile.QUALITY_HIGH })
				ShadowCamcorderProfile.addProfile(id, quality, ShadowCamcorderProfile.createProfile(10, quality,
						MediaRecorder.OutputFormat.THREE_GPP, MediaRecorder.VideoEncoder.H264, 2000000, 30, 640, 480,
						MediaRecorder.AudioEncoder.AMR_NB, 12200, 1, 8000));
	}

	private static Camera.CameraInfo cameraInfo(int facing, int orientation) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		info.orientation = orientation;
		return info;
	}

	/** The camera whose preview runs (with @Config(shadows = DeviceCamera.class)), or null. */
	public static Camera previewingCamera() {
		return DeviceCamera.previewing;
	}

	/** GPS and network both know this position, and listeners already registered receive it. */
	public static void setLocation(double latitude, double longitude) {
		ShadowLocationManager shadow = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE));
		// Each provider is enabled, given the fix as its last known location and then made to
		// report it. Code that polls and listeners already registered both see the same point,
		// stamped with the current wall-clock time.
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			Location location = new Location(provider);
			location.setLatitude(latitude);
			location.setLongitude(longitude);
			location.setTime(System.currentTimeMillis());
			shadow.setProviderEnabled(provider, true);
			shadow.setLastKnownLocation(provider, location);
			shadow.simulateLocation(location);
		}
	}

	/** Wi-Fi and mobile both disconnected, so the app takes its own no-network path. */
	public static void declareNoNetwork() {
		ShadowConnectivityManager shadow = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		// Only Wi-Fi and mobile are changed; each gets a disconnected NetworkInfo with subtype 0.
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE })
			shadow.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0,
					false, NetworkInfo.State.DISCONNECTED));
	}

	/**
	 * Copies each sub-folder of folder onto external storage as a folder of the same name (an album),
	 * and the files directly in folder into a folder named like it. Returns the number of files.
	 */
	public static int copyFolder(File folder) throws IOException {
		// folder must be an existing directory, since listFiles gives null otherwise and the loop
		// then throws. For folder trip holding sub-folder beach with 3 files at any depth and 2
		// loose files, storage gets beach with 3 files and trip with 2, and 5 is returned. Folders
		// themselves are not counted.
		File storage = Environment.getExternalStorageDirectory();
		int count = 0;
		for (File file : folder.listFiles()) {
			if (file.isDirectory()) {
				FileUtils.copyDirectory(file, new File(storage, file.getName()));
				count += FileUtils.listFiles(file, null, true).size();
			} else {
				FileUtils.copyFileToDirectory(file, new File(storage, folder.getName()));
				count++;
			}
		}
		return count;
	}

	// ---- activities

	/** Starts activityClass as the launcher does. */
	public <T extends Activity> T launch(Class<T> activityClass) {
		// An explicit MAIN and LAUNCHER intent aimed at activityClass, so no intent resolution is
		// involved.
		return launch(activityClass, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), activityClass));
	}

	/** Starts activityClass with intent (as another app or the launcher would) and runs the looper once. */
	public <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
		// The entry is not for a result, so finishing this activity delivers nothing below it. The
		// step afterwards follows whatever the activity started or finished while being created.
		// The returned activity is the one built here, even if another is on top by then.
		ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
		stack.add(new Entry(controller, intent, false));
		setup(controller);
		step();
		return controller.get();
	}

	/**
	 * Creates, starts and resumes the activity. The receivers it registers get it as their context,
	 * as on the device; Robolectric hands them the application's ContextImpl.
	 */
	private static void setup(ActivityController<? extends Activity> controller) {
		// Receivers already registered are noted first, so only those the activity registers
		// during create, start and resume get it as their context. DeviceBroadcastReceiver then
		// passes that context to onReceive.
		List<ShadowApplication.Wrapper> before = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers();
		controller.setup();
		for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
			if (!before.contains(wrapper))
				wrapper.context = controller.get();
	}

	/** The activity on top, or null when all have finished. */
	public Activity current() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	public ActivityController<? extends Activity> currentController() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller;
	}

	/** The Back key on the current activity, then one step. */
	public void back() {
		// Needs an activity on the stack; with none, current() gives null and this throws.
		current().onBackPressed();
		step();
	}

	/**
	 * Opens the current activity's options menu (ActionBarSherlock's too) and selects the item, in
	 * a sub-menu or not, titled title; then one step. Returns false when there is no such item.
	 */
	public boolean menu(String title) {
		Activity activity = current();
		// A fresh menu is built on each call and only onCreatePanelMenu runs, not the prepare
		// step. Items hidden or disabled there are still found and selected.
		android.view.Menu menu = new com.android.internal.view.menu.MenuBuilder(activity);
		activity.onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, menu);
		android.view.MenuItem item = find(menu, title);
		if (item == null)
			return false;
		activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, item);
		step();
		return true;
	}

	/**
	 * Searches depth-first in menu order: an item is compared before its sub-menu is searched, and
	 * the first exact title match wins. Items with no title are not matched, but their sub-menus
	 * are still searched.
	 */
	private static android.view.MenuItem find(android.view.Menu menu, String title) {
		for (int i = 0; i < menu.size(); i++) {
			android.view.MenuItem item = menu.getItem(i);
			if (item.getTitle() != null && item.getTitle().toString().equals(title))
				return item;
			android.view.MenuItem inner = item.hasSubMenu() ? find(item.getSubMenu(), title) : null;
			if (inner != null)
				return inner;
		}
		return null;
	}

	/**
	 * Runs the main looper (its delayed messages too) while worker threads run in real time, and
	 * follows the activities, until done is true or maxMillis real milliseconds have passed.
	 */
	public boolean runUntil(BooleanSupplier done, long maxMillis) {
		// Each round steps, checks done, then checks the deadline. It then moves the looper clock
		// 100 ms forward, running what falls due, and sleeps 20 ms of real time for worker
		// threads. done is checked before the deadline, so a condition already true returns true
		// even with maxMillis 0. With maxMillis 30000 there are at most about 1500 rounds, so
		// looper time can run well ahead of real time.
		long end = System.currentTimeMillis() + maxMillis;
		while (true) {
			step();
			if (done.getAsBoolean())
				return true;
			if (System.currentTimeMillis() > end)
				return false;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Runs as runUntil for millis real milliseconds. */
	public void run(long millis) {
		// done never holds, so this always returns only after the deadline has passed.
		runUntil(() -> false, millis);
	}

	/** Idles the main looper once, then follows started and finished activities and new surfaces. */
	public void step() {
		// Each round idles the looper and takes the next started intent. A start is followed and
		// the round repeats; otherwise finished activities are torn down, and the loop ends once a
		// round changes nothing. The for-result queue is drained alongside, one record per round,
		// and a request code below zero counts as a plain start. Twenty rounds cap a chain of
		// starts and finishes that never settles.
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		for (int round = 0; round < 20; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = app.getNextStartedActivity();
			ShadowActivity.IntentForResult forResult = app.getNextStartedActivityForResult();
			if (next != null) {
				follow(next, forResult != null && forResult.requestCode >= 0);
				continue;
			}
			if (!finishDone())
				break;
		}
		// Surfaces and the toast are checked once, after the stack has settled.
		showSurfaces();
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && !toast.equals(lastToast))
			System.out.println("toast: " + toast);
		lastToast = toast;
	}

	@SuppressWarnings("unchecked")
	private void follow(Intent intent, boolean forResult) {
		// An intent with no component is taken as aimed at another app and is only recorded, even
		// if the app itself could answer it.
		if (intent.getComponent() == null) {
			outside.add(intent);
			System.out.println("started outside the app: " + intent);
			return;
		}
		Class<? extends Activity> activityClass;
		try {
			// The class must be on the test classpath; otherwise the ClassNotFoundException is
			// rethrown unchecked.
			activityClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		Entry previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		// Follows the device's order: the old activity pauses, the new one is created, started and
		// resumed, and only then does the old one stop. A previous activity that is already
		// finishing is not stopped here, since finishDone will stop and destroy it.
		if (previous != null)
			previous.controller.pause();
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent);
		stack.add(new Entry(controller, intent, forResult));
		setup(controller);
		if (previous != null && !previous.controller.get().isFinishing()) {
			previous.controller.stop();
			previous.stopped = true;
		}
	}

	/** Destroys finished activities; the one below a finished top gets its result and resumes. */
	private boolean finishDone() {
		// Scans from the top down. A finishing top is paused, stopped unless already stopped, and
		// destroyed; the activity below is restarted, gets the result, and is resumed. A finishing
		// activity lower down is stopped if needed and destroyed without pausing, since being
		// covered already paused it. Returns whether anything was destroyed, so step keeps
		// looping.
		boolean any = false;
		for (int i = stack.size() - 1; i >= 0; i--) {
			Entry entry = stack.get(i);
			Activity activity = entry.controller.get();
			if (!activity.isFinishing())
				continue;
			any = true;
			boolean top = i == stack.size() - 1;
			if (top)
				entry.controller.pause();
			if (!entry.stopped)
				entry.controller.stop();
			entry.controller.destroy();
			stack.remove(i);
			if (top && i > 0) {
				Entry below = stack.get(i - 1);
				below.controller.restart();
				below.stopped = false;
				// receiveResult gets the finished activity's own starting intent, which
				// Robolectric matches to the request code of the starting call, together with that
				// activity's result code and data.
				if (entry.forResult)
					shadowOf(below.controller.get()).receiveResult(entry.intent, shadowOf(activity).getResultCode(),
							shadowOf(activity).getResultIntent());
				below.controller.resume();
			}
		}
		return any;
	}

	/** Tells the surface callbacks of shown SurfaceViews that their surface exists, as the window would. */
	private void showSurfaces() {
		// Only the current activity's window is searched. SurfaceViews that are not shown, or
		// whose shadow is not a ShadowSurfaceView, are skipped. The callbacks are copied first, so
		// a callback that changes the holder's list while running does not disturb the loop. Each
		// one gets surfaceCreated, then surfaceChanged with PixelFormat.OPAQUE and the view's
		// current size, which is 0x0 before layout.
		Activity activity = current();
		if (activity == null)
			return;
		List<SurfaceView> views = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), SurfaceView.class, views);
		for (SurfaceView view : views) {
			if (!view.isShown() || !(Shadow.extract(view) instanceof ShadowSurfaceView))
				continue;
			ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
			for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
				if (shownSurfaces.add(Arrays.asList(holder, callback))) {
					callback.surfaceCreated(holder);
					callback.surfaceChanged(holder, PixelFormat.OPAQUE, view.getWidth(), view.getHeight());
				}
			}
		}
	}

	/**
	 * Walks pre-order with the root included: a matching view is added before its children are
	 * walked.
	 */
	public static <V extends View> void collect(View view, Class<V> type, List<V> out) {
		if (type.isInstance(view))
			out.add(type.cast(view));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), type, out);
	}

	// ---- the screen

	/** Prints the screen and writes its PNG; returns the PNG. */
	public File show(String name) throws IOException {
		// Only the latest dialog is printed, and only while it shows. The PNG holds the activity's
		// window alone, without the dialog. Returns null when no activity is left.
		Activity activity = current();
		System.out.println("== " + name + ": " + (activity == null ? "no activity" : activity.getClass().getName()));
		if (activity == null)
			return null;
		System.out.print(dump(activity.getWindow().getDecorView()));
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			System.out.print("dialog:\n" + dump(dialog.getWindow().getDecorView()));
		File png = writePng(activity.getWindow().getDecorView(), name);
		System.out.println("png: " + png);
		return png;
	}

	/** The shown TextViews with their text and the AdapterViews with their item counts, indented by depth. */
	public static String dump(View root) {
		StringBuilder out = new StringBuilder();
		dump(root, "", out);
		return out.toString();
	}

	/**
	 * A view that is not VISIBLE is skipped with its whole subtree. TextViews with empty text
	 * print nothing but are still walked. Each depth adds one space, so a line reads like "
	 * TextView #title: Albums".
	 */
	private static void dump(View view, String indent, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Only positive ids on a view with resources are looked up. idName gives an empty string
		// for an id with no resource entry.
		String id = view.getId() > 0 && view.getResources() != null ? idName(view) : "";
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append(indent).append(view.getClass().getSimpleName()).append(id).append(": ")
					.append(((TextView) view).getText()).append('\n');
		else if (view instanceof AdapterView) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			out.append(indent).append(view.getClass().getSimpleName()).append(id).append(": ")
					.append(adapter == null ? 0 : adapter.getCount()).append(" items\n");
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				dump(((ViewGroup) view).getChildAt(i), indent + " ", out);
	}

	private static String idName(View view) {
		try {
			return " #" + view.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			return "";
		}
	}

	/**
	 * Draws view into a PNG in the build folder (-Dbuild.dir, else target/) as screen-NAME.png.
	 * Pixels need @GraphicsMode(GraphicsMode.Mode.NATIVE).
	 */
	public static File writePng(View view, String name) throws IOException {
		// A view never laid out has size 0, so it is first measured and laid out at the display's
		// full size. A view already laid out is drawn at its own size.
		int width = view.getWidth();
		int height = view.getHeight();
		if (width == 0 || height == 0) {
			width = view.getResources().getDisplayMetrics().widthPixels;
			height = view.getResources().getDisplayMetrics().heightPixels;
			view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
			view.layout(0, 0, width, height);
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The name is used as given, so a name with a slash lands in a sub-folder, which mkdirs
		// creates. An existing file of the same name is overwritten.
		File file = new File(System.getProperty("build.dir", "target"), "screen-" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		bitmap.recycle();
		return file;
	}
}
