/*
 * Stores camera settings as preferences through VoiceTagUtils, each one as a position in its
 * option list plus the chosen value. One shared instance is built from a CameraProvider, taking
 * its context and its CameraController. The controller supplies the lists of supported values and
 * applies a value to the camera, returning whether it was accepted. getSettingItems builds the
 * rows of the settings list from the stored positions. applyItem sends a picked position to the
 * matching apply method, which pushes the value, saves it on success and updates the TextView and
 * adapter row when they are given. The getters read stored values back.
 */
package com.ta.voicetag.camera;

import android.content.Context;
import android.hardware.Camera;
import android.widget.TextView;
import android.widget.Toast;

import com.ta.model.ResultGroup;
import com.ta.voicetag.adapter.CameraSettingsAdapter;
import com.ta.voicetag.main.R;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraSettings {
	
	public static final String GEO_TAG_VALUE_KEY = "geo_tag_value";
	
	/**
	 * These indices are the row order built by getSettingItems and the selector used by applyItem.
	 * getSettingItems loops from 0 to ITEM_COLOR_EFFECT, so the indices must stay contiguous.
	 */
	final static int ITEM_SELF_TIMER = 0;
	final static int ITEM_ISO = 1;
	final static int ITEM_ANTIBANDING = 2;
	final static int ITEM_EXPOSURE = 3;
	final static int ITEM_FOCUS_MODE = 4;
	final static int ITEM_SCENE_MODE = 5;
	final static int ITEM_WHITE_BALANCE = 6;
	final static int ITEM_RESOLUTION = 7;
	final static int ITEM_REVIEW_DURATION = 8;
	final static int ITEM_GEO_TAG = 9;
	final static int ITEM_COLOR_EFFECT = 10;
	
	/**
	 * Cached single instance. Once it exists, later getInstance calls ignore their provider until
	 * reset clears it.
	 */
	static CameraSettings instance;
	
	final static String PREFS_NAME = "camera_setting_shared_pref";
	/**
	 * Most settings use a pair of keys: a POS key for the index in the option list and a VALUE key
	 * for what that index means.
	 */
	final static String SELF_TIMER_VALUE_KEY = "self_timer_value";
	final static String SELF_TIMER_POS_KEY = "self_timer_pos";
	final static String ISO_VALUE_KEY = "ISO_value";
	final static String ISO_POS_KEY = "ISO_pos";
	final static String ANTIBANDING_VALUE_KEY = "antibanding_value";
	final static String ANTIBANDING_POS_KEY = "antibanding_pos";
	final static String EXPOSURE_VALUE_KEY = "exposure_value";
	final static String EXPOSURE_POS_KEY = "exposure_pos";
	final static String FOCUS_MODE_VALUE_KEY = "focus_mode_value";
	final static String FOCUS_MODE_POS_KEY = "focus_mode_pos";
	final static String SCENE_MODE_VALUE_KEY = "scene_mode_value";
	final static String SCENE_MODE_POS_KEY = "scene_mode_pos";
	final static String WHITE_BAL_VALUE_KEY = "white_bal_value";
	final static String WHITE_BAL_POS_KEY = "white_bal_pos";
	final static String RESOLUTION_VALUE_KEY = "resolution_value";
	final static String RESOLUTION_POS_KEY = "resolution_pos";
	/**
	 * The front camera keeps its own resolution keys, so switching cameras does not overwrite the
	 * back camera's choice.
	 */
	final static String RESOLUTION_FRONT_VALUE_KEY = "resolution_front_value";
	final static String RESOLUTION_FRONT_POS_KEY = "resolution_front_pos";
	final static String REVIEW_DURATION_VALUE_KEY = "review_duration_value";
	final static String REVIEW_DURATION_POS_KEY = "review_duration_pos";
	final static String GEO_TAG_POS_KEY = "geo_tag_pos";
	final static String COLOR_EFFECT_VALUE_KEY = "color_effect_value";
	final static String COLOR_EFFECT_POS_KEY = "color_effect_pos";
	final static String FLASH_VALUE_KEY = "flash_value";
	final static String FLASH_POS_KEY = "flash_pos";
	final static String ZOOM_EFFECT_VALUE_KEY = "zoom_effect_value";
	final static String ZOOM_EFFECT_POS_KEY = "zoom_effect_pos";
	
	CameraProvider provider;
	CameraController options;
	Context context;
	
	private CameraSettings(CameraProvider provider) {
		this.provider = provider;
		context = provider.getContext();
		options = provider.getCameraController();
	}
	
	public static CameraSettings getInstance(CameraProvider provider) {
		
		if (CameraSettings.instance != null) {
			return CameraSettings.instance;
		}
		CameraSettings.instance = new CameraSettings(provider);
		return CameraSettings.instance;
	}
	
	static String getColorEffectValue(Context c) {
		return VoiceTagUtils.getStringPref(c, COLOR_EFFECT_VALUE_KEY);
	}
	
	/**
	 * Creates one SettingOption per value and flags only the one at the selected index. For
	 * example, values [a, b, c] with selected 1 mark just b. A selected index out of range leaves
	 * every option unflagged.
	 */
	private List buildOptionItems(List<String> valuesList, int selected) {
		List items = new ArrayList();
		for (int i = 0; i < valuesList.size(); i++) {
			SettingOption option = new SettingOption(this);
			if (selected == i) {
				option.setSelected(true);
			}
			option.setText(valuesList.get(i));
			items.add(option);
		}
		return items;
	}
	
	/**
	 * position must be a valid index into modes, or get throws IndexOutOfBoundsException before
	 * the value is stored. The position itself is written first.
	 */
	static void saveColorEffect(int position, List<String> modes, Context c) {
		VoiceTagUtils.putIntPref(c, COLOR_EFFECT_POS_KEY, position);
		VoiceTagUtils.putStringPref(c, COLOR_EFFECT_VALUE_KEY, modes.get(position));
	}
	
	private void showNotSupportedToast() {
		Toast.makeText(context, context.getResources().getString(R.string.message_cam_setting_not_supp), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Clears the shared instance so the next getInstance builds a fresh one from the provider it
	 * is given.
	 */
	public void reset() {
		instance = null;
	}
	
	/**
	 * Saves the mode found at position in the controller's flash list. Nothing is stored while
	 * that list is null.
	 */
	void setFlash(int position, String value) {
		if (options.flashModes != null) {
			VoiceTagUtils.putIntPref(context, FLASH_POS_KEY, position);
			VoiceTagUtils.putStringPref(context, FLASH_VALUE_KEY, options.flashModes.get(position));
		}
	}
	
	/**
	 * Applies position 0 to every item except color effect, with no TextView, so each setting
	 * becomes its first option. The controller-backed settings (ISO, antibanding, exposure, focus,
	 * scene and white balance) show a not-supported toast when they are missing or rejected.
	 */
	public void applyDefaults(CameraSettingsAdapter adapter) {
		applySelfTimer(adapter, 0, null, ITEM_SELF_TIMER);
		applyIso(adapter, 0, null, ITEM_ISO);
		applyAntibanding(adapter, 0, null, ITEM_ANTIBANDING);
		applyExposure(adapter, 0, null, ITEM_EXPOSURE);
		applyFocusMode(adapter, 0, null, ITEM_FOCUS_MODE);
		applySceneMode(adapter, 0, null, ITEM_SCENE_MODE);
		applyWhiteBalance(adapter, 0, null, ITEM_WHITE_BALANCE);
		applyResolution(adapter, 0, null, ITEM_RESOLUTION);
		applyReviewDuration(adapter, 0, null, ITEM_REVIEW_DURATION);
		applyGeoTag(adapter, 0, null, ITEM_GEO_TAG);
	}
	
	/**
	 * A value of which that matches none of these cases, including ITEM_COLOR_EFFECT, does
	 * nothing.
	 */
	public void applyItem(CameraSettingsAdapter adapter, int which, int position, TextView textView) {
		switch (which) {
		case ITEM_SELF_TIMER:
			applySelfTimer(adapter, position, textView, which);
			break;
		case ITEM_ISO:
			applyIso(adapter, position, textView, which);
			break;
		case ITEM_ANTIBANDING:
			applyAntibanding(adapter, position, textView, which);
			break;
		case ITEM_EXPOSURE:
			applyExposure(adapter, position, textView, which);
			break;
		case ITEM_FOCUS_MODE:
			applyFocusMode(adapter, position, textView, which);
			break;
		case ITEM_SCENE_MODE:
			applySceneMode(adapter, position, textView, which);
			break;
		case ITEM_WHITE_BALANCE:
			applyWhiteBalance(adapter, position, textView, which);
			break;
		case ITEM_RESOLUTION:
			applyResolution(adapter, position, textView, which);
			break;
		case ITEM_REVIEW_DURATION:
			applyReviewDuration(adapter, position, textView, which);
			break;
		case ITEM_GEO_TAG:
			applyGeoTag(adapter, position, textView, which);
			break;
		}
	}
	
	/**
	 * Maps the position to a delay in milliseconds: 0 gives 0, 1 gives 2000 and 2 gives 10000. Any
	 * other position stores nothing, but the label is still read from self_timer_array at that
	 * position.
	 */
	void applySelfTimer(CameraSettingsAdapter adapter, int position, TextView textView, int which) {
		switch (position) {
		case 0:
			VoiceTagUtils.putIntPref(context, SELF_TIMER_POS_KEY, position);
			VoiceTagUtils.putLongPref(context, SELF_TIMER_VALUE_KEY, 0);
			break;
		case 1:
			VoiceTagUtils.putIntPref(context, SELF_TIMER_POS_KEY, position);
			VoiceTagUtils.putLongPref(context, SELF_TIMER_VALUE_KEY, 2000);
			break;
		case 2:
			VoiceTagUtils.putIntPref(context, SELF_TIMER_POS_KEY, position);
			VoiceTagUtils.putLongPref(context, SELF_TIMER_VALUE_KEY, 10000);
			break;
		}
		if (textView != null) {
			textView.setText(context.getResources().getStringArray(R.array.self_timer_array)[position]);
		}
		if (adapter != null) {
			adapter.setItemValue(which, context.getResources().getStringArray(R.array.self_timer_array)[position]);
		}
	}
	
	/**
	 * Builds one ResultGroup per ITEM_ index, with the stored position selected. A
	 * controller-backed item whose list is null is hidden. A stored position past the end of the
	 * list gives an empty name: for example, 3 ISO values with a saved position of 5 give the name
	 * "" and no selected option.
	 */
	public List<ResultGroup> getSettingItems() {
		List<ResultGroup> items = new ArrayList<ResultGroup>();
		for (int i = 0; i <= ITEM_COLOR_EFFECT; i++) {
			ResultGroup item = new ResultGroup();
			switch (i) {
			case ITEM_SELF_TIMER:
				item.setItems(buildOptionItems(Arrays.asList(context.getResources().getStringArray(R.array.self_timer_array)), VoiceTagUtils.getIntPref(context, SELF_TIMER_POS_KEY)));
				item.setName(context.getResources().getStringArray(R.array.self_timer_array)[VoiceTagUtils.getIntPref(context, SELF_TIMER_POS_KEY)]);
				item.setKey(context.getResources().getStringArray(R.array.camera_setting_array)[i]);
				break;
			case ITEM_ISO:
				if (options.isoValues != null) {
					item.setItems(buildOptionItems(options.isoValues, VoiceTagUtils.getIntPref(context, ISO_POS_KEY)));
					if (options.isoValues == null || VoiceTagUtils.getIntPref(context, ISO_POS_KEY) >= options.isoValues.size()) {
						item.setName("");
					} else {
						item.setName(options.isoValues.get(VoiceTagUtils.getIntPref(context, ISO_POS_KEY)));
					}
				} else {
					item.setVisible(false);
				}
				item.setKey(context.getResources().getStringArray(R.array.camera_setting_array)[i]);
				break;
			case ITEM_ANTIBANDING:
				if (options.antibandingModes != null) {
					item.setItems(buildOptionItems(options.antibandingModes, VoiceTagUtils.getIntPref(context, ANTIBANDING_POS_KEY)));
					if (options.antibandingModes == null || VoiceTagUtils.getIntPref(context, ANTIBANDING_POS_KEY) >= options.antibandingModes.size()) {
						item.setName("");
					} else {
						item.setName(options.antibandingModes.get(VoiceTagUtils.getIntPref(context, ANTIBANDING_POS_KEY)));
					}
				} else {
					item.setVisible(false);
				}
				item.setKey(context.getResources().getStringArray(R.array.camera_setting_array)[i]);
				break;
			case ITEM_EXPOSURE:
				if (options.exposureValues != null) {
					item.setItems(buildOptionItems(options.exposureValues, VoiceTagUtils.getIntPref(context, EXPOSURE_POS_KEY)));
					if (options.exposureValues == null || VoiceTagUtils.getIntPref(context, EXPOSURE_POS_KEY) >= options.exposureValues.size()) {
						item.setName("");
					} else {
						item.setName(options.exposureValues.get(VoiceTagUtils.getIntPref(context, EXPOSURE_POS_KEY)));
					}
				} else {
					item.setVisible(false);
				}
				item.setKey(context.getResources().getStringArray(R.array.camera_setting_array)[i]);
				break;
			case ITEM_FOCUS_MODE:
				if (options.focusModes != null) {
					item.setItems(buildOptionItems(options.focusModes, VoiceTagUtils.getIntPref(context, FOCUS_MODE_POS_KEY)));
					if (options.focusModes == null || VoiceTagUtils.getIntPref(context, FOCUS_MODE_POS_KEY) >= options.focusModes.size()) {
						item.setName("");
					} else {
						item.setName(options.focusModes.get(VoiceTagUtils.getIntPref(context, FOCUS_MODE_POS_KEY)));
					}
				} else {
					item.setVisible(false);
				}
				item.setKey(context.getResources().getStringArray(R.array.camera_setting_array)[i]);
				break;
			case ITEM_SCENE_MODE:
				if (options.sceneModes != null) {
					item.setItems(buildOptionItems(options.sceneModes, VoiceTagUtils.getIntPref(context, SCENE_MODE_POS_KEY)));
					if (options.sceneModes == null || VoiceTagUtils.getIntPref(context, SCENE_MODE_POS_KEY) >= options.sceneModes.size()) {
						item.setName("");
					} else {
						item.setName(options.sceneModes.get(VoiceTagUtils.getIntPref(context, SCENE_MODE_POS_KEY)));
					}
				} else {
					item.setVisible(false);
				}
				item.setKey(context.getResources().getStringArray(R.array.camera_setting_array)[i]);
				break;
			case ITEM_WHITE_BALANCE:
				if (options.whiteBalanceModes != null) {
					item.setItems(buildOptionItems(options.whiteBalanceModes, VoiceTagUtils.getIntPref(context, WHITE_BAL_POS_KEY)));
					if (options.whiteBalanceModes == null || VoiceTagUtils.getIntPref(context, WHITE_BAL_POS_KEY) >= options.whiteBalanceModes.size()) {
						item.setName("");
					} else {
						item.setName(options.whiteBalanceModes.get(VoiceTagUtils.getIntPref(context, WHITE_BAL_POS_KEY)));
					}
				} else {
					item.setVisible(false);
				}
				item.setKey(context.getResources().getStringArray(R.array.camera_setting_array)[i]);
				break;
			case ITEM_RESOLUTION:
				if (options.pictureSizeNames != null) {
					// The resolution row reads the front or back position key, depending on which
					// camera the provider reports.
					if (provider.isFrontCamera()) {
						item.setItems(buildOptionItems(options.pictureSizeNames, VoiceTagUtils.getIntPref(context, RESOLUTION_FRONT_POS_KEY)));
						if (options.pictureSizeNames != null) {
							item.setName(options.pictureSizeNames.get(VoiceTagUtils.getIntPref(context, RESOLUTION_FRONT_POS_KEY)));
						}
					} else {
						item.setItems(buildOptionItems(options.pictureSizeNames, VoiceTagUtils.getIntPref(context, RESOLUTION_POS_KEY)));
						if (options.pictureSizeNames != null) {
							item.setName(options.pictureSizeNames.get(VoiceTagUtils.getIntPref(context, RESOLUTION_POS_KEY)));
						}
					}
				} else {
					item.setVisible(false);
				}
				item.setKey(context.getResources().getStringArray(R.array.camera_setting_array)[i]);
				break;
			case ITEM_REVIEW_DURATION:
				item.setItems(buildOptionItems(Arrays.asList(context.getResources().getStringArray(R.array.review_duration_array)), VoiceTagUtils.getIntPref(context, REVIEW_DURATION_POS_KEY)));
				item.setName(context.getResources().getStringArray(R.array.review_duration_array)[VoiceTagUtils.getIntPref(context, REVIEW_DURATION_POS_KEY)]);
				item.setKey(context.getResources().getStringArray(R.array.camera_setting_array)[i]);
				break;
			case ITEM_GEO_TAG:
				item.setItems(buildOptionItems(Arrays.asList(context.getResources().getStringArray(R.array.geo_tag_array)), VoiceTagUtils.getIntPref(context, GEO_TAG_POS_KEY)));
				item.setName(context.getResources().getStringArray(R.array.geo_tag_array)[VoiceTagUtils.getIntPref(context, GEO_TAG_POS_KEY)]);
				item.setKey(context.getResources().getStringArray(R.array.camera_setting_array)[i]);
				// When geo tagging is at position 0, the enabled flag is written as true so the
				// flag matches the displayed choice.
				if (VoiceTagUtils.getIntPref(context, GEO_TAG_POS_KEY) == 0) {
					VoiceTagUtils.putBooleanPref(context, GEO_TAG_VALUE_KEY, true);
				}
				break;
			case ITEM_COLOR_EFFECT:
				// The color effect row gets a key but no options and no name.
				item.setItems(null);
				item.setName(null);
				item.setKey(context.getResources().getStringArray(R.array.camera_setting_array)[i]);
				break;
			}
			items.add(item);
		}
		return items;
	}
	
	/**
	 * Exposure values are numeric strings parsed with Integer.valueOf; for example, "-2" is
	 * applied and stored as the int -2. Nothing is saved when the controller rejects the value,
	 * and a toast is shown instead.
	 */
	void applyExposure(CameraSettingsAdapter adapter, int position, TextView textView, int which) {
		if (options.exposureValues != null) {
			if (options.setExposure(Integer.valueOf(options.exposureValues.get(position)).intValue())) {
				VoiceTagUtils.putIntPref(context, EXPOSURE_POS_KEY, position);
				VoiceTagUtils.putIntPref(context, EXPOSURE_VALUE_KEY, Integer.valueOf(options.exposureValues.get(position)).intValue());
				if (textView != null) {
					textView.setText(options.exposureValues.get(position));
				}
				if (adapter != null) {
					adapter.setItemValue(which, options.exposureValues.get(position));
				}
			} else {
				showNotSupportedToast();
			}
		} else {
			showNotSupportedToast();
		}
	}
	
	/**
	 * Returns the self-timer delay in milliseconds, as stored by applySelfTimer.
	 */
	long getSelfTimerValue() {
		return VoiceTagUtils.getLongPref(context, SELF_TIMER_VALUE_KEY);
	}
	
	/**
	 * The position and value are saved only after the controller accepts the ISO value. A rejected
	 * value or a missing list shows a toast.
	 */
	void applyIso(CameraSettingsAdapter adapter, int position, TextView textView, int which) {
		if (options.isoValues != null) {
			if (options.setIso(options.isoValues.get(position))) {
				VoiceTagUtils.putIntPref(context, ISO_POS_KEY, position);
				VoiceTagUtils.putStringPref(context, ISO_VALUE_KEY, options.isoValues.get(position));
				if (textView != null) {
					textView.setText(options.isoValues.get(position));
				}
				if (adapter != null) {
					adapter.setItemValue(which, options.isoValues.get(position));
				}
				return;
			} else {
				showNotSupportedToast();
			}
		} else {
			showNotSupportedToast();
		}
	}
	
	/**
	 * Finds the auto flash mode with a case-insensitive match and stores its position and value.
	 * If no mode matches, nothing is stored. If several match, the last one found is kept.
	 */
	void setAutoFlash() {
		if (options.flashModes != null) {
			for (int position = 0; position < options.flashModes.size(); ++position) {
				if (options.flashModes.get(position).equalsIgnoreCase(Camera.Parameters.FLASH_MODE_AUTO)) {
					VoiceTagUtils.putIntPref(context, FLASH_POS_KEY, position);
					VoiceTagUtils.putStringPref(context, FLASH_VALUE_KEY, options.flashModes.get(position));
				}
			}
		}
	}
	
	/**
	 * Like the other controller-backed setters, the choice is persisted only when setFocusMode
	 * reports success.
	 */
	void applyFocusMode(CameraSettingsAdapter adapter, int position, TextView textView, int which) {
		if (options.focusModes != null) {
			if (options.setFocusMode(options.focusModes.get(position))) {
				VoiceTagUtils.putIntPref(context, FOCUS_MODE_POS_KEY, position);
				VoiceTagUtils.putStringPref(context, FOCUS_MODE_VALUE_KEY, options.focusModes.get(position));
				if (textView != null) {
					textView.setText(options.focusModes.get(position));
				}
				if (adapter != null) {
					adapter.setItemValue(which, options.focusModes.get(position));
				}
			} else {
				showNotSupportedToast();
			}
		} else {
			showNotSupportedToast();
		}
	}
	
	int getExposureValue() {
		return VoiceTagUtils.getIntPref(context, EXPOSURE_VALUE_KEY);
	}
	
	/**
	 * The scene mode is persisted only when the controller accepts it; otherwise the user gets the
	 * not-supported toast.
	 */
	void applySceneMode(CameraSettingsAdapter adapter, int position, TextView textView, int which) {
		if (options.sceneModes != null) {
			if (options.setSceneMode(options.sceneModes.get(position))) {
				VoiceTagUtils.putIntPref(context, SCENE_MODE_POS_KEY, position);
				VoiceTagUtils.putStringPref(context, SCENE_MODE_VALUE_KEY, options.sceneModes.get(position));
				if (textView != null) {
					textView.setText(options.sceneModes.get(position));
				}
				if (adapter != null) {
					adapter.setItemValue(which, options.sceneModes.get(position));
				}
			} else {
				showNotSupportedToast();
			}
		} else {
			showNotSupportedToast();
		}
	}
	
	String getIsoValue() {
		return VoiceTagUtils.getStringPref(context, ISO_VALUE_KEY);
	}
	
	/**
	 * The white balance is persisted only when the controller accepts it; otherwise the user gets
	 * the not-supported toast.
	 */
	void applyWhiteBalance(CameraSettingsAdapter adapter, int position, TextView textView, int which) {
		if (options.whiteBalanceModes != null) {
			if (options.setWhiteBalance(options.whiteBalanceModes.get(position))) {
				VoiceTagUtils.putIntPref(context, WHITE_BAL_POS_KEY, position);
				VoiceTagUtils.putStringPref(context, WHITE_BAL_VALUE_KEY, options.whiteBalanceModes.get(position));
				if (textView != null) {
					textView.setText(options.whiteBalanceModes.get(position));
				}
				if (adapter != null) {
					adapter.setItemValue(which, options.whiteBalanceModes.get(position));
				}
			} else {
				showNotSupportedToast();
			}
		} else {
			showNotSupportedToast();
		}
	}
	
	String getFocusModeValue() {
		return VoiceTagUtils.getStringPref(context, FOCUS_MODE_VALUE_KEY);
	}
	
	/**
	 * The antibanding mode is persisted only when the controller accepts it; otherwise the user
	 * gets the not-supported toast.
	 */
	void applyAntibanding(CameraSettingsAdapter adapter, int position, TextView textView, int which) {
		if (options.antibandingModes != null) {
			if (options.setAntibanding(options.antibandingModes.get(position))) {
				VoiceTagUtils.putIntPref(context, ANTIBANDING_POS_KEY, position);
				VoiceTagUtils.putStringPref(context, ANTIBANDING_VALUE_KEY, options.antibandingModes.get(position));
				if (textView != null) {
					textView.setText(options.antibandingModes.get(position));
				}
				if (adapter != null) {
					adapter.setItemValue(which, options.antibandingModes.get(position));
				}
			} else {
				showNotSupportedToast();
			}
		} else {
			showNotSupportedToast();
		}
	}
	
	String getSceneModeValue() {
		return VoiceTagUtils.getStringPref(context, SCENE_MODE_VALUE_KEY);
	}
	
	/**
	 * The camera gets the size from pictureSizes, while the label comes from pictureSizeNames at
	 * the same index, so the two lists are read as aligned. The value is stored as width " x "
	 * height; for example, 1920 by 1080 becomes "1920 x 1080". When the size is refused or the
	 * list is null, nothing is saved and no toast is shown.
	 */
	void applyResolution(CameraSettingsAdapter adapter, int position, TextView textView, int which) {
		if (options.pictureSizes != null) {
			if (options.setPictureSize(options.pictureSizes.get(position))) {
				if (provider.isFrontCamera()) {
					VoiceTagUtils.putIntPref(context, RESOLUTION_FRONT_POS_KEY, position);
					VoiceTagUtils.putStringPref(context, RESOLUTION_FRONT_VALUE_KEY, options.pictureSizes.get(position).width + " x " + options.pictureSizes.get(position).height);
				} else {
					VoiceTagUtils.putIntPref(context, RESOLUTION_POS_KEY, position);
					VoiceTagUtils.putStringPref(context, RESOLUTION_VALUE_KEY, options.pictureSizes.get(position).width + " x " + options.pictureSizes.get(position).height);
				}
				if (textView != null) {
					textView.setText(options.pictureSizeNames.get(position));
				}
				if (adapter != null) {
					adapter.setItemValue(which, options.pictureSizeNames.get(position));
				}
				return;
			}
		}
	}
	
	String getWhiteBalanceValue() {
		return VoiceTagUtils.getStringPref(context, WHITE_BAL_VALUE_KEY);
	}
	
	/**
	 * Position 0 stores the review flag as false and position 1 stores it as true. Other positions
	 * store nothing but are still used to read the label.
	 */
	void applyReviewDuration(CameraSettingsAdapter adapter, int position, TextView textView, int which) {
		switch (position) {
		case 0:
			VoiceTagUtils.putIntPref(context, REVIEW_DURATION_POS_KEY, position);
			VoiceTagUtils.putBooleanPref(context, REVIEW_DURATION_VALUE_KEY, false);
			break;
		case 1:
			VoiceTagUtils.putIntPref(context, REVIEW_DURATION_POS_KEY, position);
			VoiceTagUtils.putBooleanPref(context, REVIEW_DURATION_VALUE_KEY, true);
			break;
		}
		if (textView != null) {
			textView.setText(context.getResources().getStringArray(R.array.review_duration_array)[position]);
		}
		if (adapter != null) {
			adapter.setItemValue(which, context.getResources().getStringArray(R.array.review_duration_array)[position]);
		}
	}
	
	String getAntibandingValue() {
		return VoiceTagUtils.getStringPref(context, ANTIBANDING_VALUE_KEY);
	}
	
	/**
	 * Position 0 means geo tagging is on; every other position turns it off. The position is
	 * always saved first.
	 */
	void applyGeoTag(CameraSettingsAdapter adapter, int position, TextView textView, int which) {
		VoiceTagUtils.putIntPref(context, GEO_TAG_POS_KEY, position);
		if (position == 0) {
			VoiceTagUtils.putBooleanPref(context, GEO_TAG_VALUE_KEY, true);
		} else {
			VoiceTagUtils.putBooleanPref(context, GEO_TAG_VALUE_KEY, false);
		}
		if (textView != null) {
			textView.setText(context.getResources().getStringArray(R.array.geo_tag_array)[position]);
		}
		if (adapter != null) {
			adapter.setItemValue(which, context.getResources().getStringArray(R.array.geo_tag_array)[position]);
		}
	}
	
	/**
	 * Checks only the back camera's resolution value. It is true once a non-empty size string has
	 * been saved.
	 */
	boolean hasResolutionValue() {
		return VoiceTagUtils.getStringPref(context, RESOLUTION_VALUE_KEY).length() > 0;
	}
	
	/**
	 * Reads the flag with a default of true, so geo tagging counts as enabled until a choice is
	 * saved.
	 */
	boolean isGeoTagEnabled() {
		return VoiceTagUtils.getBooleanPrefDefaultTrue(context, GEO_TAG_VALUE_KEY);
	}
}
