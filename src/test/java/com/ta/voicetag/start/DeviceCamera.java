/*
 * Makes the Robolectric camera act enough like a device for the app's camera screen. getParameters
 * adds a parameter set chosen by the facing of the opened camera, once per camera object.
 * startPreview and stopPreview keep the static previewing field that Host reads to see which
 * preview runs, and release stops the preview first. takePicture returns at once and posts its
 * callbacks to the main looper, so they fire only when the test idles that looper.
 */
package com.ta.voicetag.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the camera device (Robolectric's ShadowCamera hands the JPEG callback an empty
 * array): takePicture hands it a real small JPEG, later on the main looper as a device does.
 * Use with @Config(shadows = DeviceCamera.class).
 */
@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {

	/** The camera whose preview runs, or null; Host clears it for each run. */
	static Camera previewing;

	/** What the back camera offers beyond Robolectric's sizes; the front one has no flash and no zoom. */
	private static final String BACK = "flash-mode-values=off,auto,on,torch;flash-mode=off;"
			+ "effect-values=none,mono,negative,sepia;effect=none;iso-values=auto,100,200,400;iso=auto;"
			+ "antibanding-values=off,50hz,60hz,auto;antibanding=auto;min-exposure-compensation=-2;"
			+ "max-exposure-compensation=2;exposure-compensation=0;focus-mode-values=auto,infinity,macro;"
			+ "focus-mode=auto;scene-mode-values=auto,night,portrait;scene-mode=auto;"
			+ "whitebalance-values=auto,daylight,cloudy-daylight;whitebalance=auto;zoom-supported=true;"
			+ "max-zoom=5;zoom=0;zoom-ratios=100,120,150,200,250,300";
	private static final String FRONT = "flash-mode-values=off;flash-mode=off;effect-values=none,mono;effect=none;"
			+ "focus-mode-values=fixed;focus-mode=fixed;whitebalance-values=auto;whitebalance=auto";

	@RealObject
	private Camera camera;

	/**
	 * Set on the first getParameters call, so later calls add nothing more.
	 */
	private boolean described;

	@Implementation
	@Override
	protected Camera.Parameters getParameters() {
		Camera.Parameters parameters = super.getParameters();
		if (!described) {
			described = true;
			Camera.CameraInfo info = new Camera.CameraInfo();
			// getLastOpenedCameraId is the id given to open. Host.declareCameras registers 0 as
			// back and 1 as front, and any camera that is not front gets BACK.
			Camera.getCameraInfo(getLastOpenedCameraId(), info);
			String more = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? FRONT : BACK;
			// Each pair is split at its first '='; "zoom-ratios=100,120,150,200,250,300" sets key
			// zoom-ratios to the whole list string.
			for (String pair : more.split(";"))
				parameters.set(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		}
		return parameters;
	}

	@Implementation
	@Override
	protected void startPreview() {
		super.startPreview();
		previewing = camera;
	}

	@Implementation
	@Override
	protected void stopPreview() {
		super.stopPreview();
		// Stopping a camera that is not the recorded one leaves the record alone.
		if (previewing == camera)
			previewing = null;
	}

	@Implementation
	@Override
	protected void release() {
		stopPreview();
		super.release();
	}

	@Implementation
	@Override
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
			Camera.PictureCallback jpeg) {
		// The callbacks run in this order: shutter, then raw with null data, then JPEG. A null
		// callback is skipped.
		new Handler(Looper.getMainLooper()).post(() -> {
			if (shutter != null)
				shutter.onShutter();
			if (raw != null)
				raw.onPictureTaken(null, camera);
			if (jpeg != null)
				jpeg.onPictureTaken(jpeg(), camera);
		});
	}

	/** A 320x240 JPEG: a sky, a ground and a sun, so a rotation shows. */
	static byte[] jpeg() {
		// The ground fills rows 160 to 240, and the sun sits top right at (250, 60) with radius
		// 30, so its place shows which way a picture was turned. The image is compressed at
		// quality 90.
		Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.rgb(110, 170, 230));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.rgb(70, 140, 60));
		canvas.drawRect(0, 160, 320, 240, paint);
		paint.setColor(Color.YELLOW);
		canvas.drawCircle(250, 60, 30, paint);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		bitmap.recycle();
		return out.toByteArray();
	}
}
