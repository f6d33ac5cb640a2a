/*
 * Reads the open camera's capabilities once into public lists and flags, then offers one setter
 * per setting. Each setter checks the cached capability, changes a single value on the camera's
 * current parameters and writes them back through apply. The single instance is shared through
 * getInstance until release clears it, so its lists describe whichever camera was open when it was
 * first built.
 */
package com.ta.voicetag.camera;

import android.hardware.Camera;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Wraps the parameters of the provider's camera: the values the hardware supports, read once when
 * the wrapper is built, and setters that apply one value. A null list means the hardware reports
 * no values for that setting. Each setter returns false when the value is not supported or the
 * camera refuses it.
 */
public class CameraController {

	/**
	 * Static, so it outlives the activity that built it. After a camera switch, release must be
	 * called for getInstance to read the new camera's capabilities.
	 */
	static CameraController instance;

	CameraProvider provider;

	public List<Camera.Size> pictureSizes;
	/**
	 * "width x height" for each entry of pictureSizes, in the same order.
	 */
	public List<String> pictureSizeNames;
	public List<String> flashModes;
	/**
	 * Arrays.asList gives a fixed-size list, so adding to it or removing from it throws
	 * UnsupportedOperationException.
	 */
	public List<String> isoValues;
	public List<String> antibandingModes;
	public List<String> exposureValues;
	public List<String> focusModes;
	public List<String> sceneModes;
	public List<String> whiteBalanceModes;
	public List<String> colorEffects;

	public boolean isoSupported;
	public boolean zoomSupported;
	public int maxZoom;
	public int zoomLevel;

	private CameraController(CameraProvider provider) {
		this.provider = provider;
		// All capabilities come from this one snapshot, so the provider must already hold an open
		// camera.
		Camera.Parameters params = provider.getCamera().getParameters();
		pictureSizes = params.getSupportedPictureSizes();
		if (pictureSizes != null) {
			pictureSizeNames = new ArrayList<String>();
			for (Camera.Size size : pictureSizes) {
				pictureSizeNames.add(size.width + " x " + size.height);
			}
		}
		flashModes = params.getSupportedFlashModes();
		// ISO has no typed accessor; devices that support it list the values in "iso-values".
		String isoList = params.get("iso-values");
		isoSupported = isoList != null;
		if (isoSupported) {
			// For example, "100,200" gives two entries. Any spaces around the commas stay in the
			// values, so setIso must match them exactly.
			isoValues = Arrays.asList(isoList.split(","));
		}
		antibandingModes = params.getSupportedAntibanding();
		// Exposure steps run from the minimum to the maximum compensation index; both 0 means
		// unsupported.
		int minExposure = params.getMinExposureCompensation();
		int maxExposure = params.getMaxExposureCompensation();
		if (minExposure != 0 || maxExposure != 0) {
			exposureValues = new ArrayList<String>();
			// With a minimum of -2 and a maximum of 2, this lists "-2" through "2", five entries.
			for (int i = minExposure; i <= maxExposure; i++) {
				exposureValues.add(String.valueOf(i));
			}
		}
		focusModes = params.getSupportedFocusModes();
		sceneModes = params.getSupportedSceneModes();
		whiteBalanceModes = params.getSupportedWhiteBalance();
		colorEffects = params.getSupportedColorEffects();
		zoomSupported = params.isZoomSupported();
		if (zoomSupported) {
			maxZoom = params.getMaxZoom();
			zoomLevel = params.getZoom();
		}
	}

	/**
	 * Lazy single instance, built from the provider's open camera. Once it exists, the provider
	 * argument is ignored until release() clears it.
	 */
	public static CameraController getInstance(CameraProvider provider) {
		if (CameraController.instance != null) {
			return CameraController.instance;
		}
		CameraController.instance = new CameraController(provider);
		return CameraController.instance;
	}

	public void release() {
		// Only the static reference is cleared. Callers still holding this object keep its lists
		// and provider, and the next getInstance builds a new instance from its argument.
		instance = null;
	}

	/**
	 * Writes the parameters back; a camera that refuses them throws, which reads as unsupported.
	 */
	private boolean apply(Camera.Parameters params) {
		try {
			provider.getCamera().setParameters(params);
			return true;
		} catch (RuntimeException e) {
			Log.w("CameraController", "camera refused the parameters", e);
			return false;
		}
	}

	/**
	 * Sets the raw parameter key to value when values lists it.
	 */
	private boolean setValue(List<String> values, String key, String value) {
		if (values == null || !values.contains(value)) {
			return false;
		}
		// Current parameters are fetched for each change rather than reusing the constructor's
		// snapshot, so values applied earlier are carried along.
		Camera.Parameters params = provider.getCamera().getParameters();
		params.set(key, value);
		return apply(params);
	}

	public boolean setPictureSize(Camera.Size size) {
		if (pictureSizes == null) {
			return false;
		}
		Camera.Parameters params = provider.getCamera().getParameters();
		// Checks only that sizes were reported. The given size is applied as is, and a refusal by
		// the camera comes back as false through apply.
		params.setPictureSize(size.width, size.height);
		return apply(params);
	}

	public boolean setFlashMode(String mode) {
		return setValue(flashModes, "flash-mode", mode);
	}

	public boolean setIso(String value) {
		return setValue(isoValues, "iso", value);
	}

	public boolean setFocusMode(String mode) {
		return setValue(focusModes, "focus-mode", mode);
	}

	public boolean setSceneMode(String mode) {
		return setValue(sceneModes, "scene-mode", mode);
	}

	public boolean setWhiteBalance(String mode) {
		return setValue(whiteBalanceModes, "whitebalance", mode);
	}

	public boolean setAntibanding(String mode) {
		return setValue(antibandingModes, "antibanding", mode);
	}

	public boolean setExposure(int value) {
		// The int is compared as text with the constructor's list, so only whole steps between the
		// minimum and maximum pass; with a maximum of 2, a value of 3 returns false.
		return setValue(exposureValues, "exposure-compensation", String.valueOf(value));
	}

	public boolean setColorEffect(String effect) {
		return setValue(colorEffects, "effect", effect);
	}

	public boolean setZoom(int level) {
		// With maxZoom 30, a level of 31 or -1 returns false without touching the camera.
		if (!zoomSupported || level < 0 || level > maxZoom) {
			return false;
		}
		Camera.Parameters params = provider.getCamera().getParameters();
		params.setZoom(level);
		if (apply(params)) {
			// zoomLevel changes only after the camera accepts, so a refused level keeps the
			// previous value.
			zoomLevel = level;
			return true;
		}
		return false;
	}

	/**
	 * Starts the flash in auto mode; false when the camera has no auto flash.
	 */
	public boolean initFlash() {
		return setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
	}

	/**
	 * Starts without a colour effect; false when the camera offers no effects.
	 */
	public boolean initColorEffects() {
		return setColorEffect(Camera.Parameters.EFFECT_NONE);
	}

	/**
	 * Position of the camera's current colour effect in effects, or 0 when it is not listed.
	 */
	public int getColorEffectIndex(List<String> effects) {
		// Reads the camera's current parameters rather than the cached lists. An effect not found
		// in effects gives 0, the first position.
		int index = effects.indexOf(provider.getCamera().getParameters().getColorEffect());
		return index < 0 ? 0 : index;
	}
}
