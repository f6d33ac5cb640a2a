/*
 * A full-screen, portrait-locked Android activity that drives the device camera for photo and
 * video capture. onResume sets the state to LOADING and opens the camera through cameraController.
 * onPause releases the recorder, the surface callback, the controller and the camera, so each
 * resume starts fresh. An orientation listener feeds applyOrientation, which turns a rotation
 * index into an angle (0, 90, -90 or 180) and re-skins every rotating icon, the thumbnail and the
 * timer text for it. Video runs from prepareRecorder, which creates the output file, to
 * insertMediaRecord, which registers it in MediaStore. The static OUTPUT_FILE and
 * CameraActivity.lastPath, lastTitle and pendingUri carry that capture between methods until
 * deleteOutputFile clears them.
 */
package com.ta.voicetag.camera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ta.analytics.AnalyticsManager;
import com.ta.model.FlagSet;
import com.ta.model.MediaItem;
import com.ta.voicetag.adapter.CameraThumbAdapter;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.database.SettingsTable;
import com.ta.voicetag.main.BaseActivity;
import com.ta.voicetag.main.CameraActivity;
import com.ta.voicetag.main.R;
import com.ta.voicetag.main.VoicetagSettingsCamera;
import com.ta.voicetag.ui.ThumbnailLoader;
import com.ta.voicetag.ui.VoiceTagUtils;
import com.ta.voicetag.ui.ViewFactoryUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Uses the deprecated android.hardware.Camera API throughout, hence the suppression. As a
 * CameraProvider it exposes the camera, the CameraController held in cameraParams, the
 * front-camera flag, the activity as context and cameraStatus.
 */
@SuppressWarnings("deprecation")
public class CustomCamera extends BaseActivity implements CameraProvider{

	 static final int DEFAULT_QUALITY = 23;
	 /**
	  * Rotation indices read by applyOrientation: NORMAL gives angle 0, REVERSE 180, LEFT 90 and
	  * RIGHT -90.
	  */
	 static final int ROTATION_NORMAL = 1;
	 static final int ROTATION_REVERSE = 2;
	 static final int ROTATION_LEFT = 3;
	 static final int ROTATION_RIGHT = 4;
	
	 /**
	  * Menu item ids reuse string resource ids, so one constant serves as both the item id in
	  * onOptionsItemSelected and the title lookup in onCreateOptionsMenu.
	  */
	 private static final int MENU_CAMERA_SETTINGS = R.string.camera_settings;
	 private static final int MENU_VOICETAG_SETTINGS = R.string.voicetag_settings;
	 private static final int MENU_HELP = R.string.help;
	
	 /**
	  * Read from the "cameraID" intent extra, defaulting to 0; setupPreview rewrites -5 to the
	  * back camera, and selectCameraItem queries CameraInfo with it.
	  */
	 static int CAMERA_ID;
	 /**
	  * Static, so it is shared by every instance and by the static deleteOutputFile;
	  * prepareRecorder sets it and deleteOutputFile nulls it.
	  */
	 static File OUTPUT_FILE;
	 static final String ANALYTICS_CATEGORY = "Camera";
	 static final int RECORD_REQUEST = 0x15;
	 static final int CAPTURE_REQUEST = 0x16;
	
	 public static boolean isRunning = false;
	 /**
	  * Current icon angle, one of 0, 90, -90 or 180, set by applyOrientation and reset to 0 in
	  * onCreate.
	  */
	 static int rotation = 0;
	
	 /**
	  * Cleared when a camera or focus key starts a capture and set again in onKeyUp, so holding
	  * the key down fires only one capture.
	  */
	 boolean keyReady = true;
	 boolean isVisible = false;
	 /**
	  * Recorder orientation hint paired with rotation in applyOrientation: angle 0 gives 90, 180
	  * gives 270, 90 gives 0 and -90 gives 180.
	  */
	 int displayRotation = 0;
	 int zoomLevel = 0;
	 /**
	  * Set by configureParameters; it becomes false only for the one device model string it
	  * checks, and true otherwise.
	  */
	 public boolean rotationFlip = true;
	 boolean isCapturing = false;
	 String pendingAction = null;
	
	 SurfaceHolder previewHolder;
	 SurfaceView previewSurface;
	 Camera camera;
	 CameraPreview cameraPreview;
	 MediaRecorder mediaRecorder;
	 Camera.Size pictureSize;
	 /**
	  * Camera controller returned by getCameraController; releaseCamera releases it and nulls it.
	  */
	 CameraController cameraParams;
	 SeekBar zoomSeekBar;
	
	 RelativeLayout mainLayout;
	 RelativeLayout overlayLayout;
	
	 Activity activity;
	 Handler handler;
	
	 PreviewSurfaceCallback surfaceCallback;
	 SettingsTable settingsTable;
	 AnalyticsManager tracker;
	
	 boolean frontCamera;
	 boolean flashEnabled;
	 boolean isPaused;
	 boolean isLandscape;
	 boolean isVideoMode;
	 boolean isTimerRunning;
	
	 /**
	  * LOADING in onCreate and onResume, NOT_AVAIL after releaseCamera, releaseRecorder or
	  * onDestroy; only IDLE lets the menu open and makes isUiReady true.
	  */
	 CameraState cameraStatus = CameraState.LOADING;
	 FlagSet tagSettings;
	 protected CameraActivity cameraActivity;
	 String sdkVersion;
	
	 Uri savedUri;
	 Uri pendingUri;
	
	 LinearLayout timerPanel;
	 LinearLayout zoomPanel;
	 LinearLayout flashPanel;
	 Bitmap lastBitmap = null;
	 ThumbnailLoader thumbnailLoader;
	
	 /**
	  * Chooses photo or video icons; onCreate may replace it with the CaptureMode named by the
	  * "cameraMode" extra.
	  */
	 CaptureMode captureState = CaptureMode.READY_TO_CAPTURE;
	 /**
	  * Owns the views, the thumbnail bitmaps and the settingsManager that this activity reads and
	  * clears.
	  */
	 public CustomCameraController cameraController;
	 OrientationEventListener orientationListener;
	
	 ImageView filterButton;
	 ImageView flashButton;
	 ImageView modeButton;
	 ImageView zoomButton;
	 ImageView shutterButton;
	 ImageView thumbnailView;
	 ImageView sceneButton;
	 ImageView effectButton;
	 ImageView timerButton;
	 ImageView gridButton;
	 ImageView flipButton;
	 ImageView modeToggle;
	 ImageView settingsButton;

	 LinearLayout bottomRow;
	 LinearLayout sideRow;
	 LinearLayout buttonRow;
	 LinearLayout modeRow;
	 LinearLayout topPanel;
	 LinearLayout leftPanel;
	 LinearLayout rightPanel;
	 LinearLayout bottomPanel;
	 LinearLayout controlsPanel;
	 LinearLayout settingsPanel;
	
	 Button deleteButton;
	 Button doneButton;
	
	 ListView thumbnailList;
	 ListView settingsList;
	 ListView subSettingsList;
	
	 TextView statusText;
	 TextView timerText;
	
	 CameraThumbAdapter itemAdapter;
	
	 protected ArrayList<MediaItem> itemList = new ArrayList<MediaItem>();

	 ImageView zoomInIcon;
	 ImageView zoomOutIcon;
	 ImageView tagIcon;
	 ImageView previewImage;
	 ImageView videoIcon;
	 LinearLayout zoomInLayout;
	 LinearLayout zoomOutLayout;
	 LinearLayout listContainer;
	 LinearLayout listShowLayout;
	 LinearLayout thumbContainerParent;
	 LinearLayout clickPictureLayout;
	 LinearLayout colorEffectsLayout;
	 LinearLayout toggleCameraLayout;
	 LinearLayout captureModeLayout;
	 TextView listShowIcon;
	 View quickCapture;

	 boolean surfaceAvailable;
	 Camera.Size previewSize;
	 ArrayList<MediaItem> pendingCaptures = new ArrayList<MediaItem>();
	 boolean syncCapturePending;
	 boolean pendingResume;
	 static boolean resumeRequested;
	 /**
	  * Set once the newest saved media is listed as a thumbnail; that entry is not a new capture.
	  */
	 boolean hasLatestMedia;
	
	 Bitmap bitmap;

	
	 /**
	  * Picks the flash icon for the given angle and sets flashEnabled. A front camera always shows
	  * the off icon with flash disabled. For the back camera, the "flash_value" preference is
	  * compared case-insensitively against off, auto and on. Any other value is handled like on.
	  * An angle other than 0, 180, -90 or 90 leaves the auto icon unchanged, and setFlashOffIcon
	  * and setFlashOnIcon ignore it in the same way.
	  */
	 private void updateFlashIcon(int type, int rotation) {
	  // If frontCamera, or the flash is OFF, update the button with the 'Flash Off' icon.
	  if (frontCamera) {
	   flashEnabled = false;
	   setFlashOffIcon(rotation);
	  } 
	  else {
	   if (VoiceTagUtils.getStringPref(activity, "flash_value").equalsIgnoreCase("off")) {
	    flashEnabled = false;
	    setFlashOffIcon(rotation);
	   }
	   
	   // If auto, display the 'Flash Auto' icon and enable flash.
	   else if (VoiceTagUtils.getStringPref(activity, "flash_value").equalsIgnoreCase("auto")) {
	    flashEnabled = true;
	    switch (rotation) {
	    case 0:
	     flashButton.setImageResource(R.drawable.bg_sel_flash_auto);
	     break;
	    case 180:
	     flashButton.setImageResource(R.drawable.bg_sel_flash_auto_180);
	     break;
	    case -90:
	     flashButton.setImageResource(R.drawable.bg_sel_flash_auto_270);
	     break;
	    case 90:
	     flashButton.setImageResource(R.drawable.bg_sel_flash_auto_90);
	     break;
	    }
	   }
	   
	   // If on, display the 'Flash On' icon and enable flash.
	   else if (VoiceTagUtils.getStringPref(activity, "flash_value").equalsIgnoreCase("on")) {
	    flashEnabled = true;
	    setFlashOnIcon(rotation);
	   } 
	   else {
	    flashEnabled = true;
	    setFlashOnIcon(rotation);
	   }
	  }
	 }

	 /**
	  * Undoes the last capture. The MediaStore row whose _data equals the file path is deleted
	  * from the video table when lastTitle contains the video type, otherwise from the images
	  * table. The file is then deleted from disk. OUTPUT_FILE must be non-null, since its path is
	  * read first.
	  */
	 static void deleteOutputFile(Context context) {
	  if (CameraActivity.lastTitle.contains(MediaDatabase.videoType)) {
	   context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data= ?",
	     new String[] { OUTPUT_FILE.getAbsolutePath() });
	  } 
	  else {
	   context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data= ?",
	     new String[] { OUTPUT_FILE.getAbsolutePath() });
	  }
	  // A failed delete is only printed; the shared state below is still cleared.
	  try {
	   org.apache.commons.io.FileUtils.forceDelete(OUTPUT_FILE);
	  } catch (IOException e) {
	   e.printStackTrace();
	  }
	
	  // Clearing these fields tells CameraActivity that no capture is pending any more.
	  OUTPUT_FILE = null;
	  CameraActivity.lastPath = "";
	  CameraActivity.lastTitle = "";
	  CameraActivity.pendingUri = null;
	 }

	 /**
	  * An index outside 1 to 4, such as the initial -1, matches no case and changes nothing.
	  * ROTATION_RIGHT gives the icons -90 but the list 270, because animateListRotation only has a
	  * 270 case.
	  */
	 final void applyOrientation(int orientationIndex, int lastOrientationIndex) {
	  switch (orientationIndex) {
	  case ROTATION_NORMAL:
	   isLandscape = true;
	   rotation = 0;
	   displayRotation = 90;
	   applyRotation(0);
	   animateListRotation(0);
	   break;
	  case ROTATION_REVERSE:
	   isLandscape = true;
	   rotation = 180;
	   displayRotation = 270;
	   applyRotation(180);
	   animateListRotation(180);
	   break;
	  case ROTATION_LEFT:
	   isLandscape = false;
	   rotation = 90;
	   displayRotation = 0;
	   applyRotation(90);
	   animateListRotation(90);
	   break;
	  case ROTATION_RIGHT:
	   isLandscape = false;
	   rotation = -90;
	   displayRotation = 180;
	   applyRotation(-90);
	   animateListRotation(270);
	   break;
	  }
	 }
	
	 private void setFlashOffIcon(int rotation) {
	  switch (rotation) {
	  case 0:
	   flashButton.setImageResource(R.drawable.bg_sel_flash_off);
	   break;
	  case 180:
	   flashButton.setImageResource(R.drawable.bg_sel_flash_off_180);
	   break;
	  case -90:
	   flashButton.setImageResource(R.drawable.bg_sel_flash_off_270);
	   break;
	  case 90:
	   flashButton.setImageResource(R.drawable.bg_sel_flash_off_90);
	   break;
	  }
	 }
	
	 private void setFlashOnIcon(int rotation) {
	  switch (rotation) {
	  case 0:
	   flashButton.setImageResource(R.drawable.bg_sel_flash);
	   break;
	  case 180:
	   flashButton.setImageResource(R.drawable.bg_sel_flash_180);
	   break;
	  case -90:
	   flashButton.setImageResource(R.drawable.bg_sel_flash_270);
	   break;
	  case 90:
	   flashButton.setImageResource(R.drawable.bg_sel_flash_90);
	   break;
	  }
	 }
	
	 /**
	  * Creates the tracker and records the screen view only when none exists. onPause releases and
	  * nulls it, so each resume records one new view.
	  */
	 private void initTracker() {
	  if (tracker == null) {
	   tracker = AnalyticsManager.getInstance(this);
	   tracker.trackView("Custom Camera");
	  }
	 }

	 @Override
	 public Camera getCamera() {
	  return camera;
	 }

	 @Override
	 public boolean isUiReady() {
	  return cameraStatus == CameraState.IDLE;
	 }

	 void stopPreview() {
	  if (camera != null) {
	   camera.stopPreview();
	  }
	 }

	 /**
	  * Hands the captures to the tagging screen, which then skips its exit prompt.
	  */
	 void commitTags() {
	  cameraActivity.setProcessing(true);
	 }

	 /**
	  * Builds a file in a VoiceTag folder at the external storage root and creates the folder if
	  * needed, ignoring the result of mkdirs. The name is the current millisecond clock: a clock
	  * of 1234 gives 1234.jpg for the image type and 1234.3gp for anything else. Two calls in the
	  * same millisecond get the same name.
	  */
	 File createOutputFile(String type) {
	  String folderPath = Environment.getExternalStorageDirectory().toString();
	  File outputFolder = new File(folderPath + "/VoiceTag/");
	  
	  if (!outputFolder.exists()) {
	   outputFolder.mkdirs();
	  }
	  String filename = null;
	  if (type.equals(MediaDatabase.imageType)) {
	   filename = System.currentTimeMillis() + ".jpg";
	  }
	  else {
	   filename = System.currentTimeMillis() + ".3gp";
	  }
	  return new File(outputFolder, filename);
	 }
	
	 /**
	  * Sets the shutter icon for the angle and captureState. The photo case first drops any image
	  * bitmap and background. Only at 180 does RECORDING_STARTED map to the video icon; at other
	  * angles a recording state other than READY_TO_RECORD leaves the icon as it is.
	  */
	 void setCaptureIcon(int rotation) {
	  switch (rotation) {
	  case 0:
	   if (shutterButton != null) {
	    if (captureState == CaptureMode.READY_TO_CAPTURE) {
	     shutterButton.setImageBitmap(null);
	     shutterButton.setBackgroundResource(0);
	     shutterButton.setImageResource(R.drawable.bg_selector_camera);
	    } 
	    else if (captureState == CaptureMode.READY_TO_RECORD) {
	     shutterButton.setImageResource(R.drawable.bg_sel_vid);
	    }
	   }
	   break;
	  case 180:
	   if (shutterButton != null) {
	    if (captureState == CaptureMode.READY_TO_CAPTURE) {
	     shutterButton.setImageBitmap(null);
	     shutterButton.setBackgroundResource(0);
	     shutterButton.setImageResource(R.drawable.bg_selector_camera_180);
	    } 
	    else if (captureState == CaptureMode.READY_TO_RECORD
	      || captureState == CaptureMode.RECORDING_STARTED) {
	     shutterButton.setImageResource(R.drawable.bg_sel_vid_180);
	    }
	   }
	   break;
	  case -90:
	   if (shutterButton != null) {
	    if (captureState == CaptureMode.READY_TO_CAPTURE) {
	     shutterButton.setImageBitmap(null);
	     shutterButton.setBackgroundResource(0);
	     shutterButton.setImageResource(R.drawable.bg_selector_camera_270);
	    } 
	    else if (captureState == CaptureMode.READY_TO_RECORD) {
	     shutterButton.setImageResource(R.drawable.bg_sel_vid_270);
	    }
	   }
	   break;
	  case 90:
	   if (shutterButton != null) {
	    if (captureState == CaptureMode.READY_TO_CAPTURE) {
	     shutterButton.setImageBitmap(null);
	     shutterButton.setBackgroundResource(0);
	     shutterButton.setImageResource(R.drawable.bg_selector_camera_90);
	    } 
	    else if (captureState == CaptureMode.READY_TO_RECORD) {
	     shutterButton.setImageResource(R.drawable.bg_sel_vid_90);
	    }
	   }
	   break;
	  }
	 }

	 /**
	  * With a picture-size list, applies the saved index for the current camera, front or back,
	  * only when it is within the list: with 5 sizes, index 4 is applied and index 5 is skipped.
	  * Without a list, re-applies the camera's current size, and a rejected setParameters is only
	  * printed.
	  */
	 void configurePictureSize(SurfaceHolder holder) {
	  // Apply the saved picture resolution, or re-apply the current one
	  if (camera != null) {
	   Camera.Parameters params = camera.getParameters();
	   if (cameraParams.pictureSizes != null) {
	    if (frontCamera) {
	     int resPos = VoiceTagUtils.getIntPref(activity, "resolution_front_pos");
	     if (resPos <= cameraParams.pictureSizes.size() - 1) {
	      cameraParams.setPictureSize(cameraParams.pictureSizes.get(resPos));
	     }
	    } 
	    else {
	     int resPos = VoiceTagUtils.getIntPref(activity, "resolution_pos");
	     if (resPos <= cameraParams.pictureSizes.size() - 1) {
	      cameraParams.setPictureSize(cameraParams.pictureSizes.get(resPos));
	     }
	    }
	   } 
	   else {
	    Camera.Size size = params.getPictureSize();
	    params.setPictureSize(size.width, size.height);
	    try {
	     camera.setParameters(params);
	    } catch (Exception e) {
	     e.printStackTrace();
	    }
	   }
	  }
	 }
	
	 void setPreviewSurface(SurfaceView preview) {
	  previewSurface = preview;
	 }
	
	 /**
	  * Appends the item and refreshes the adapter, then shows its thumbnail only while the loader
	  * exists, since onDestroy nulls it.
	  */
	 void addItem(MediaItem mItem) {
	  itemList.add(mItem);
	  if (itemAdapter != null) {
	   itemAdapter.notifyDataSetChanged();
	  }
	  // The loader shows a thumbnail only on a view tagged with its item; it is gone once destroyed.
	  if (thumbnailLoader != null) {
	   thumbnailView.setTag(mItem);
	   thumbnailLoader.display(mItem, this, thumbnailView);
	  }
	  // Re-running the current orientation rotates the new thumbnail and icons to the present
	  // angle and re-arms the list animation.
	  applyOrientation(orientationIndex, lastOrientationIndex);
	  // Scrolls to the newest entry, at index size - 1.
	  thumbnailList.setSelection(itemList.size() - 1);
	 }
	
	 /**
	  * Both READY_TO_RECORD and RECORDING_STARTED show the video toggle at every angle; any other
	  * state keeps the current icon.
	  */
	 void setModeToggleIcon(int rotation) {
	  switch (rotation) {
	  case 0:
	   if (modeToggle != null) {
	    if (captureState == CaptureMode.READY_TO_CAPTURE) {
	     modeToggle.setImageResource(R.drawable.bg_sel_camera_toggle);
	    } 
	    else if (captureState == CaptureMode.READY_TO_RECORD || captureState == CaptureMode.RECORDING_STARTED) {
	     modeToggle.setImageResource(R.drawable.bg_sel_video_toggle);
	    }
	   }
	   break;
	  case 90:
	   if (modeToggle != null) {
	    if (captureState == CaptureMode.READY_TO_CAPTURE) {
	     modeToggle.setImageResource(R.drawable.bg_sel_camera_toggle_90);
	    } 
	    else if (captureState == CaptureMode.READY_TO_RECORD || captureState == CaptureMode.RECORDING_STARTED) {
	     modeToggle.setImageResource(R.drawable.bg_sel_video_toggle_90);
	    }
	   }
	   break;
	  case -90:
	   if (modeToggle != null) {
	    if (captureState == CaptureMode.READY_TO_CAPTURE) {
	     modeToggle.setImageResource(R.drawable.bg_sel_camera_toggle_270);
	    } 
	    else if (captureState == CaptureMode.READY_TO_RECORD || captureState == CaptureMode.RECORDING_STARTED) {
	     modeToggle.setImageResource(R.drawable.bg_sel_video_toggle_270);
	    }
	   }
	   break;
	  case 180:
	   if (modeToggle != null) {
	    if (captureState == CaptureMode.READY_TO_CAPTURE) {
	     modeToggle.setImageResource(R.drawable.bg_sel_camera_toggle_180);
	    } 
	    else if (captureState == CaptureMode.READY_TO_RECORD || captureState == CaptureMode.RECORDING_STARTED) {
	     modeToggle.setImageResource(R.drawable.bg_sel_video_toggle_180);
	    }
	   }
	   break;
	  }
	 }

	 /**
	  * Shows a modal wait dialog and hands it, with the holder, to CameraSetupThread. The thread
	  * is a daemon, so it does not keep the process alive.
	  */
	 void startPreviewThread(SurfaceHolder holder) {
	  ProgressDialog pd = ProgressDialog.show(activity, "",
	    getResources().getString(R.string.dialog_wait_message));
	  Thread initCameraThread = new CameraSetupThread(this, pd, holder);
	  initCameraThread.setDaemon(true);
	  initCameraThread.start();
	 }

	 @Override
	 public boolean isFrontCamera() {
	  return frontCamera;
	 }
	
	 @Override
	 public Context getContext() {
	  return activity;
	 }
	
	 void setModeIcon(int rotation) {
	  switch (rotation) {
	  case 0:
	   if (modeButton != null) {
	    if (captureState == CaptureMode.READY_TO_CAPTURE) {
	     modeButton.setImageResource(R.drawable.bg_sel_cam_mode);
	    } 
	    else if (captureState == CaptureMode.READY_TO_RECORD || captureState == CaptureMode.RECORDING_STARTED) {
	     modeButton.setImageResource(R.drawable.bg_sel_cam_vid_mode);
	    }
	   }
	   break;
	  case 180:
	   if (modeButton != null) {
	    if (captureState == CaptureMode.READY_TO_CAPTURE) {
	     modeButton.setImageResource(R.drawable.bg_sel_cam_mode_180);
	    } 
	    else if (captureState == CaptureMode.READY_TO_RECORD || captureState == CaptureMode.RECORDING_STARTED) {
	     modeButton.setImageResource(R.drawable.bg_sel_cam_vid_mode_180);
	    }
	   }
	   break;
	  case -90:
	   if (modeButton != null) {
	    if (captureState == CaptureMode.READY_TO_CAPTURE) {
	     modeButton.setImageResource(R.drawable.bg_sel_cam_mode_270);
	    } 
	    else if (captureState == CaptureMode.READY_TO_RECORD || captureState == CaptureMode.RECORDING_STARTED) {
	     modeButton.setImageResource(R.drawable.bg_sel_cam_vid_mode_270);
	    }
	   }
	   break;
	  case 90:
	   if (modeButton != null) {
	    if (captureState == CaptureMode.READY_TO_CAPTURE) {
	     modeButton.setImageResource(R.drawable.bg_sel_cam_mode_90);
	    } 
	    else if (captureState == CaptureMode.READY_TO_RECORD || captureState == CaptureMode.RECORDING_STARTED) {
	     modeButton.setImageResource(R.drawable.bg_sel_cam_vid_mode_90);
	    }
	   }
	   break;
	  }
	 }
	
	 @Override
	 public CameraState getCameraState() {
	  return cameraStatus;
	 }

	 /**
	  * Padding is 5 at 0 and 180 and 38 at 90 and -90. fillAfter keeps the view at the animation's
	  * end rotation once it finishes.
	  */
	 void setTimerRotation(int rotation) {
	  switch (rotation) {
	  case 0:
	   if (timerText != null) {
	    timerText.setPadding(5, 5, 5, 5);
	    RotateAnimation mAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this,
	      R.anim.timertext);
	    mAnimation.setFillAfter(true);
	    timerText.setAnimation(mAnimation);
	   }
	   break;
	  case 180:
	   if (timerText != null) {
	    timerText.setPadding(5, 5, 5, 5);
	    RotateAnimation mAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this,
	      R.anim.timertext_180);
	    mAnimation.setFillAfter(true);
	    timerText.setAnimation(mAnimation);
	   }
	   break;
	  case -90:
	   if (timerText != null) {
	    timerText.setPadding(38, 38, 38, 38);
	    RotateAnimation mAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this,
	      R.anim.timertext_270);
	    mAnimation.setFillAfter(true);
	    timerText.setAnimation(mAnimation);
	   }
	   break;
	  case 90:
	   if (timerText != null) {
	    timerText.setPadding(38, 38, 38, 38);
	    RotateAnimation mAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this,
	      R.anim.timertext_90);
	    mAnimation.setFillAfter(true);
	    timerText.setAnimation(mAnimation);
	   }
	   break;
	  }
	 }
	
	 @Override
	 public CameraController getCameraController() {
	  return cameraParams;
	 }
	
	 /**
	  * Rotates the stored thumbnail into a new bitmap with filtering. A 90 angle swaps the sides,
	  * so a 160x120 thumbnail becomes 120x160. Nothing happens when there is no thumbnail.
	  */
	 void rotatePreview(int angle) {
	  if (cameraController.thumbBitmap != null) {
	   Matrix matrix = new Matrix();
	   matrix.postRotate(angle);
	   cameraController.rotatedThumbBitmap = Bitmap.createBitmap(cameraController.thumbBitmap, 0, 0, cameraController.thumbBitmap
	     .getWidth(), cameraController.thumbBitmap.getHeight(), matrix, true);
	   thumbnailView.setImageBitmap(cameraController.rotatedThumbBitmap);
	  }
	 }
	
	 /**
	  * Creates the recorder and the surface callback, then registers the callback on the preview
	  * holder with push buffers and keep-screen-on. previewSurface must already be set, as
	  * onCreate does.
	  */
	 void setupPreview() {
	  mediaRecorder = new MediaRecorder();
	  surfaceCallback = new PreviewSurfaceCallback(this);
	  // A camera id of -5 falls back to the back camera
	  if (CAMERA_ID == -5) {
	   frontCamera = false;
	   CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_BACK;
	   previewHolder = previewSurface.getHolder();
	   previewHolder.addCallback(surfaceCallback);
	   previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	   previewHolder.setKeepScreenOn(true);
	  } 
	  else {
	   previewHolder = previewSurface.getHolder();
	   previewHolder.addCallback(surfaceCallback);
	   previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	   previewHolder.setKeepScreenOn(true);
	  }
	 }
	
	 /**
	  * Fans one angle out to the thumbnail, the shutter, the mode toggle, the mode button and the
	  * timer text, then to the filter and flash icons. The null checks let it run before those
	  * views exist.
	  */
	 void applyRotation(int rotation) {
	  rotatePreview(rotation);
	  setCaptureIcon(rotation);
	  setModeToggleIcon(rotation);
	  setModeIcon(rotation);
	  setTimerRotation(rotation);
	  switch (rotation) {
	  case 0:
	   if (filterButton != null) {
	    filterButton.setImageResource(R.drawable.bg_sel_filter);
	   }
	   if (flashButton != null) {
	    // -1 is passed as the type; updateFlashIcon re-reads the preference for the icon.
	    updateFlashIcon(-1, rotation);
	   }
	   break;
	  case 180:
	   if (filterButton != null)
	    filterButton.setImageResource(R.drawable.bg_sel_filter_180);
	   if (flashButton != null) {
	    updateFlashIcon(-1, rotation);
	   }
	   break;
	  case -90:
	   if (filterButton != null) {
	    filterButton.setImageResource(R.drawable.bg_sel_filter_270);
	   }
	   if (flashButton != null) {
	    updateFlashIcon(-1, rotation);
	   }
	   break;
	  case 90:
	   if (filterButton != null) {
	    filterButton.setImageResource(R.drawable.bg_sel_filter_90);
	   }
	   if (flashButton != null) {
	    updateFlashIcon(-1, rotation);
	   }
	   break;
	  }
	 }

	 public int getDisplayRotation() {
	  return displayRotation;
	 }
	
	 /**
	  * -1 matches no ROTATION_ constant, so applyOrientation does nothing until orientationIndex
	  * holds 1 to 4.
	  */
	 int orientationIndex = -1;
	 int lastOrientationIndex = -2;
	
	 /**
	  * Handles 0, 90, 180 and 270; -90 matches no case. A delay of 0 makes all rows animate
	  * together, and ClearViewAnimationListener is attached to each animation.
	  */
	 void animateListRotation(int orientation) {
	  Animation animation;
	  LayoutAnimationController controller;
	  switch (orientation) {
	  case 0:
	   animation = AnimationUtils.loadAnimation(this, R.anim.list);
	   animation.setAnimationListener(new ClearViewAnimationListener(this, thumbnailList));
	   controller = new LayoutAnimationController(animation, 0);
	   thumbnailList.setLayoutAnimation(controller);
	   break;
	  case 180:
	   animation = AnimationUtils.loadAnimation(this, R.anim.list_180);
	   animation.setAnimationListener(new ClearViewAnimationListener(this, thumbnailList));
	   controller = new LayoutAnimationController(animation, 0);
	   thumbnailList.setLayoutAnimation(controller);
	   break;
	  case 90:
	   animation = AnimationUtils.loadAnimation(this, R.anim.list_90);
	   animation.setAnimationListener(new ClearViewAnimationListener(this, thumbnailList));
	   controller = new LayoutAnimationController(animation, 0);
	   thumbnailList.setLayoutAnimation(controller);
	   break;
	  case 270:
	   animation = AnimationUtils.loadAnimation(this, R.anim.list_270);
	   animation.setAnimationListener(new ClearViewAnimationListener(this, thumbnailList));
	   controller = new LayoutAnimationController(animation, 0);
	   thumbnailList.setLayoutAnimation(controller);
	   break;
	  }
	 }
	
	 /**
	  * Teardown order matters. The recorder goes first. Detaching the callback stops surface
	  * events from reaching this activity. The status drops to NOT_AVAIL, the controller is
	  * released and the settings manager is reset. Finally preview and preview callback are
	  * cleared before the camera is released. cameraController must be non-null, as it is
	  * dereferenced without a check.
	  */
	 void releaseCamera() {
	  if (mediaRecorder != null) {
	   mediaRecorder.release();
	   mediaRecorder = null;
	  }
	  if (previewHolder != null && surfaceCallback != null) {
	   previewHolder.removeCallback(surfaceCallback);
	  }
	
	  cameraStatus = CameraState.NOT_AVAIL;
	  if (cameraParams != null) {
	   cameraParams.release();
	  }
	  if (cameraController.settingsManager != null) {
	   cameraController.settingsManager.reset();
	  }
	  cameraParams = null;
	  cameraController.settingsManager = null;
	  cameraParams = null;
	  cameraController.settingsManager = null;
	  previewHolder = null;
	  surfaceCallback = null;
	  if (camera != null) {
	   camera.stopPreview();
	   camera.setPreviewCallback(null);
	   camera.release();
	   camera = null;
	  }
	  System.out.println("pause Camera method");
	 }
	
	 /**
	  * Only 0 and 90 are handled; one controller is shared by all five panels.
	  */
	 void animatePanels(int rotation) {
	  Animation animation;
	  LayoutAnimationController controller;
	  switch (rotation) {
	  case 0:
	   animation = AnimationUtils.loadAnimation(this, R.anim.list);
	   controller = new LayoutAnimationController(animation, 0);
	   controlsPanel.setLayoutAnimation(controller);
	   buttonRow.setLayoutAnimation(controller);
	   sideRow.setLayoutAnimation(controller);
	   bottomRow.setLayoutAnimation(controller);
	   modeRow.setLayoutAnimation(controller);
	   break;
	  case 90:
	   animation = AnimationUtils.loadAnimation(this, R.anim.list_90);
	   controller = new LayoutAnimationController(animation, 0);
	   controlsPanel.setLayoutAnimation(controller);
	   buttonRow.setLayoutAnimation(controller);
	   sideRow.setLayoutAnimation(controller);
	   bottomRow.setLayoutAnimation(controller);
	   modeRow.setLayoutAnimation(controller);
	   break;
	  }
	 }
	
	 void recycleBitmap() {
	  if (lastBitmap != null) {
	   lastBitmap.recycle();
	   lastBitmap = null;
	  }
	 }
	
	 /**
	  * Runs only above API level 8, where Camera.CameraInfo exists. position indexes
	  * cameraParams.flashModes. Any exception, such as an out-of-range position or an
	  * unparsable SDK string, is logged and ignored.
	  */
	 void selectCameraItem(int position) {
	  try {
	   // Integer.parseInt throws on a non-numeric SDK string, which the catch below logs.
	   if (Integer.parseInt(sdkVersion) > 8) {
	    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
	    Camera.getCameraInfo(CAMERA_ID, cameraInfo);
	    // A front camera has no flash mode to set, so only the icon is refreshed, always as off.
	    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
	     updateFlashIcon(-1, rotation);
	    } 
	    else {
	     if (camera != null && cameraParams != null) {
	      // Applies the chosen mode to the camera and records the same position and mode in the
	      // settings manager.
	      cameraParams.setFlashMode(cameraParams.flashModes.get(position));
	      cameraController.settingsManager.setFlash(position, cameraParams.flashModes.get(position));
	     }
	     updateFlashIcon(position, rotation);
	    }
	   }
	  } catch (Exception e) {
	   e.printStackTrace();
	  }
	 }
	
	 /**
	  * Sets JPEG output, the "portrait" orientation key and the JPEG rotation. The back camera
	  * always uses 90. The front camera uses 270, except the one matched model string, which uses
	  * 90 and clears rotationFlip. camera and surfaceCallback must be non-null. setParameters
	  * throws a RuntimeException if the camera rejects a value.
	  */
	 void configureParameters() {
	  Camera.Parameters params = camera.getParameters();
	  params.setPictureFormat(ImageFormat.JPEG);
	  params.set("orientation", "portrait");
	  if (frontCamera) {
	   String deviceModel = surfaceCallback.getDeviceName();
	   if (deviceModel.equalsIgnoreCase("HTC PG86100")) {
	    params.setRotation(90);
	    rotationFlip = false;
	   } 
	   else {
	    rotationFlip = true;
	    params.setRotation(270);
	   }
	  } 
	  else {
	   String deviceModelName = surfaceCallback.getDeviceName();
	   if (deviceModelName.equalsIgnoreCase("HTC PG86100")) {
	    rotationFlip = false;
	    params.setRotation(90);
	   } 
	   else {
	    rotationFlip = true;
	    params.setRotation(90);
	   }
	  }
	  camera.setParameters(params);
	 }
	
	 /**
	  * Readies the recorder for video and returns false on any failure. The order follows
	  * MediaRecorder's rules. The camera is stopped and unlocked before setCamera. The sources are
	  * set before setProfile, and the output file and preview surface are set before prepare.
	  */
	 boolean prepareRecorder() {
	  try {
	   int rotation = getDisplayRotation();
	   camera.stopPreview();
	   camera.unlock();
	   try {

		cameraPreview.setCamera(camera);
	   } catch (Exception e) {
	    e.printStackTrace();
	   }
	   cameraPreview.requestLayout();
	   if (mediaRecorder == null) {
	    mediaRecorder = new MediaRecorder();
	   }
	   mediaRecorder.setCamera(camera);
	   mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
	   mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
	   // Uses displayRotation; for example ROTATION_NORMAL has set it to 90.
	   mediaRecorder.setOrientationHint(rotation);
	   // The back camera records with the high-quality profile, the front camera with the low one.
	   if (!frontCamera) {
	    mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
	   } 
	   else {
	    mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
	   }
	   int mediaHeight = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH).videoFrameHeight;
	   int mediaWidth = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH).videoFrameWidth;
	   OUTPUT_FILE = createOutputFile(MediaDatabase.videoType);
	   String videoFilePath = OUTPUT_FILE.getAbsolutePath();
	   mediaRecorder.setOutputFile(videoFilePath);
	   // lastTitle marks the capture as video, so deleteOutputFile later picks the video table.
	   CameraActivity.lastPath = videoFilePath;
	   CameraActivity.lastTitle = MediaDatabase.videoType;
	   mediaRecorder.setPreviewDisplay(previewSurface.getHolder().getSurface());
	   try {
	    mediaRecorder.prepare();
	   } catch (IllegalStateException e) {
	    // On a failed prepare the recorder is reset, released and the camera relocked before
	    // returning false.
	    releaseRecorder();
	    return false;
	   } catch (IOException e) {
	    releaseRecorder();
	    return false;
	   }
	   return true;
	  } catch (RuntimeException e) {
	   e.printStackTrace();
	   return false;
	  } catch (Exception e) {
	   e.printStackTrace();
	   return false;
	  }
	 }
	
	 /**
	  * reset returns the recorder to its idle state before release. The status drops to NOT_AVAIL
	  * and the camera, unlocked for the recorder, is locked again only when a recorder existed.
	  */
	 void releaseRecorder() {
	  if (mediaRecorder != null) {
	   mediaRecorder.reset();
	   mediaRecorder.release();
	   mediaRecorder = null;
	   cameraStatus = CameraState.NOT_AVAIL;
	   if (camera != null) {
	    camera.lock();
	   }
	  }
	 }
	
	 /**
	  * Registers the recorded file in the MediaStore video table and stores the returned Uri in
	  * CameraActivity.pendingUri. The display name prefixes the file name, so 1234.3gp becomes
	  * Tag1234.3gp. Both timestamps are milliseconds. Latitude and longitude are added only when
	  * the geo-tag preference is on. Capacity 7 covers the five fixed values plus those two.
	  * OUTPUT_FILE must be set.
	  */
	 void insertMediaRecord() {
	  ContentValues values = new ContentValues(7);
	  values.put(Images.Media.DISPLAY_NAME, "Tag" + OUTPUT_FILE.getName());
	  values.put(Images.Media.DATE_TAKEN, System.currentTimeMillis());
	  values.put(Images.Media.MIME_TYPE, MediaDatabase.videoType);
	  values.put("_data", OUTPUT_FILE.getAbsolutePath());
	  values.put(Images.ImageColumns.DATE_ADDED, System.currentTimeMillis());

	  if (VoiceTagUtils.getBooleanPref(activity, "geo_tag_value")) {
	   values.put(Images.Media.LATITUDE, VoiceTagUtils.getFloatPref(activity, "user_lat_location"));
	   values.put(Images.Media.LONGITUDE, VoiceTagUtils.getFloatPref(activity, "user_lng_location"));
	  }
	
	  CameraActivity.pendingUri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
	 }
	
	 /**
	  * Finishes only when CameraActivity reports a capture mode other than NONE.
	  */
	 void finishIfNeeded() {
	  if (CameraActivity.captureMode != com.ta.voicetag.main.CaptureMode.NONE) {
	   finish();
	  }
	 }

	 @Override
	 public void onConfigurationChanged(Configuration newConfig) {
	  super.onConfigurationChanged(newConfig);
	 }

	 /**
	  * Window features are requested before setContentView, as Android requires. The screen is
	  * locked to portrait, so rotation is shown by turning icons rather than by recreating the
	  * activity.
	  */
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  requestWindowFeature(Window.FEATURE_NO_TITLE);
	  getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	  cameraStatus = CameraState.LOADING;
	  setContentView(R.layout.custom_camera);
	  ViewFactoryUtils.installViewFactory(this);
	  cameraActivity = CameraActivity.getInstance();
	  activity = this;
	  isRunning = false;
	  initTracker();
	  rotation = 0;
	  sdkVersion = Build.VERSION.SDK;
	  handler = new Handler();
	  CameraActivity.lastPath = "";
	  Intent intent = getIntent();
	  CAMERA_ID = intent.getIntExtra("cameraID", 0);

	  // Read the requested capture mode, if any.
	  Bundle cameraExtras = getIntent().getExtras();
	  if (cameraExtras != null) {
	   if (cameraExtras.containsKey("cameraMode")) {
	    // valueOf throws if the extra is not a CaptureMode name. With no extras bundle at all,
	    // captureState keeps its READY_TO_CAPTURE default.
	    captureState = CaptureMode.valueOf(cameraExtras.getString("cameraMode"));        
	   }
	   else {
	    captureState = CaptureMode.READY_TO_CAPTURE;
	   }
	  }
	
	  // This layout has no quick-capture control, so the review follows its preference alone.
	  quickCapture = new View(this);
	  quickCapture.setEnabled(false);
	  cameraController = new CustomCameraController(this);
	  setPreviewSurface(new SurfaceView(this));
	  cameraController.initViews();
	 }

	 /**
	  * When IDLE with the settings panel open, the menu key closes the panel and no menu appears.
	  * When IDLE otherwise, it adds three items. In any other state it shows a busy toast and
	  * returns false, so no menu opens.
	  */
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	  if (cameraStatus == CameraState.IDLE) {
	   if (settingsPanel.isShown()) {
	    cameraController.animateSettings(false);
	   } 
	   else {
	    MenuItem settingsItem = menu.add(Menu.FIRST, MENU_CAMERA_SETTINGS, 0,
	      getResources().getString(MENU_CAMERA_SETTINGS));
	    settingsItem.setIcon(getResources().getDrawable(R.drawable.menu_btn_settings));
	    settingsItem = menu.add(Menu.FIRST, MENU_VOICETAG_SETTINGS, 1, getResources()
	      .getString(MENU_VOICETAG_SETTINGS));
	    settingsItem.setIcon(getResources().getDrawable(R.drawable.menu_btn_settings));
	    settingsItem = menu.add(Menu.FIRST, MENU_HELP, 2,
	      getResources().getString(MENU_HELP));
	    settingsItem.setIcon(getResources().getDrawable(R.drawable.menu_btn_help));
	    return super.onCreateOptionsMenu(menu);
	   }
	   return false;
	  } 
	  else {
	   Toast.makeText(activity,
	     getResources().getString(R.string.message_camera_busy),
	     Toast.LENGTH_SHORT).show();

	  }
	  return false;
	 }
	
	 /**
	  * Recycles both thumbnail bitmaps and drops the loader and its cache. Nulling the loader
	  * makes addItem skip thumbnail display afterwards.
	  */
	 @Override
	 protected void onDestroy() {
	  super.onDestroy();
	  cameraStatus = CameraState.NOT_AVAIL;

	  if (cameraController.thumbBitmap != null) {
	   cameraController.thumbBitmap.recycle();
	   cameraController.thumbBitmap = null;
	
	  }
	  if (cameraController.rotatedThumbBitmap != null) {
	   cameraController.rotatedThumbBitmap.recycle();
	   cameraController.rotatedThumbBitmap = null;
	  }
	
	  if (thumbnailLoader != null) {
	   thumbnailLoader.cancel();
	   thumbnailLoader.memoryCache.evictAll();
	   thumbnailLoader = null;
	  }
	 }
	
	 /**
	  * Keys pass when the camera is neither capturing nor recording, or when keyReady is set.
	  * Inside, the chained checks reduce to LOADING, the only state that shows the busy toast.
	  * Camera and focus keys close an open overlay or start one capture per press. Volume keys
	  * zoom. Back closes the sub-settings, then the main settings, and otherwise finishes only
	  * when IDLE or NOT_AVAIL. Unlisted keys return false for default handling.
	  */
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	  boolean isHandled = true;
	  if ((cameraStatus != CameraState.CAPTURING
	    && cameraStatus != CameraState.RECORDING) || keyReady) {
	   if (cameraStatus != CameraState.IDLE
	     && cameraStatus != CameraState.NOT_AVAIL
	     && cameraStatus != CameraState.RECORDING
	     && cameraStatus == CameraState.LOADING) {
	    Toast.makeText(activity,
	      getResources().getString(R.string.message_camera_busy),
	      Toast.LENGTH_SHORT).show();
	   }
	   else {
	    switch (keyCode) {
	    case KeyEvent.KEYCODE_CAMERA:
	     if (overlayLayout.isShown()) {
	      cameraController.finishPreview();
	     } 
	     else {
	      if (camera != null && keyReady) {
	       keyReady = false;
	       cameraController.startCapture();
	      }
	     }
	     break;
	    case KeyEvent.KEYCODE_FOCUS:
	     if (overlayLayout.isShown()) {
	      cameraController.finishPreview();
	     } 
	     else {
	      if (camera != null && keyReady) {
	       keyReady = false;
	       cameraController.startCapture();
	      }
	     }
	     break;
	    case KeyEvent.KEYCODE_VOLUME_UP:
	     cameraController.zoomIn();
	     break;
	    case KeyEvent.KEYCODE_VOLUME_DOWN:
	     cameraController.zoomOut();
	     break;
	    case KeyEvent.KEYCODE_BACK:
	     if (cameraController.isMainSettingsShown()) {
	      if (cameraController.isSubSettingsShown()) {
	       cameraController.showSubSettings(
	         cameraController.settingsAdapter, false, 0, null, true);
	       break;
	      }
	      cameraController.animateSettings(false);
	      break;
	     }
	     if (cameraStatus == CameraState.IDLE
	       || cameraStatus == CameraState.NOT_AVAIL) {
	      recycleBitmap();
	      finish();
	     }
	     break;
	    default:
	     isHandled = false;
	     break;
	    }
	   }
	  }
	  else if (keyReady) {
	   Toast.makeText(activity,
	     getResources().getString(R.string.message_camera_busy),
	     Toast.LENGTH_SHORT).show();
	  }
	  return isHandled;
	 }
	
	 /**
	  * Consuming the long-pressed camera key keeps the system's default camera-key action from
	  * running.
	  */
	 @Override
	 public boolean onKeyLongPress(int keyCode, KeyEvent event) {
	  boolean handled = false;
	  switch (keyCode) {
	  case KeyEvent.KEYCODE_CAMERA:
	   handled = true;
	   break;
	  }
	  return handled;
	 }
	
	 /**
	  * Repeated camera-key events are consumed for the same reason.
	  */
	 @Override
	 public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
	  boolean handled = false;
	  switch (keyCode) {
	  case KeyEvent.KEYCODE_CAMERA:
	   handled = true;
	   break;
	  }
	  return handled;
	 }
	
	 /**
	  * Re-arms keyReady for the next press but returns false, so the release still reaches default
	  * handling.
	  */
	 @Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
	  boolean handled = false;
	  switch (keyCode) {
	  case KeyEvent.KEYCODE_CAMERA:
	  case KeyEvent.KEYCODE_FOCUS:
	   keyReady = true;
	   handled = false;
	   break;
	  }
	  return handled;
	 }

	 /**
	  * Camera settings toggles the in-screen panel. Voice tag settings closes that panel and opens
	  * the settings activity. Help opens a web page through ACTION_VIEW. Analytics events are sent
	  * only while a tracker exists, and super is always called.
	  */
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	  switch (item.getItemId()) {
	  case MENU_CAMERA_SETTINGS:
	   cameraController.toggleSettings();

	   if (tracker != null) {
	    tracker.trackEvent(ANALYTICS_CATEGORY, "tap", "launch_camera_settings",
	      java.lang.System.currentTimeMillis());
	    tracker.trackView(getResources().getString(R.string.camera_settings));
	   }
	   break;
	  case MENU_VOICETAG_SETTINGS:
	   if (settingsPanel.isShown()) {
	    cameraController.animateSettings(false);
	   }
	   Intent intent = new Intent(this, VoicetagSettingsCamera.class);
	   startActivity(intent);

	   if (tracker != null) {
	    tracker.trackEvent(ANALYTICS_CATEGORY, "tap",
	      "launch_voice_tag_camera_settings",
	      java.lang.System.currentTimeMillis());
	    tracker.trackView(getResources().getString(R.string.voicetag_settings));
	   }
	   break;
	  
	  case MENU_HELP:
	   Intent helpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.helpdesk.example/help"));
	   startActivity(helpIntent);
	   break;
	  }
	  return super.onOptionsItemSelected(item);
	 }
	
	 /**
	  * Stops orientation updates before the camera and controller are released, then frees the
	  * tracker.
	  */
	 @Override
	 protected void onPause() {
	  super.onPause();
	  orientationListener.disable();
	  releaseCamera();
	  if (tracker != null) {
	   tracker.release();
	   tracker = null;
	  }
	 }
	
	 /**
	  * Resets the state to LOADING and opens the camera. The listener is created once and enabled
	  * only when the device can detect orientation. The tag settings are re-read on every resume,
	  * with the database opened and closed around the read.
	  */
	 @Override
	 protected void onResume() {
	  super.onResume();
	  cameraStatus = CameraState.LOADING;
	  cameraController.openCamera();
	  initTracker();
	  if (orientationListener == null) {
	   orientationListener = new CameraOrientationListener(this, this, 0);
	  }
	
	  if (orientationListener.canDetectOrientation()) {
	   orientationListener.enable();
	  }
	
	  settingsTable = new SettingsTable(getApplicationContext());
	
	  if (settingsTable != null) {
	   settingsTable.openReadable();
	   tagSettings = settingsTable.readSettingsRecord();
	   settingsTable.closeDatabase();
	  }
	 }

	 @Override
	 protected void onStart() {
	  super.onStart();
	 }
	
	 /**
	  * Marks the screen as no longer visible before the system stops it.
	  */
	 @Override
	 protected void onStop() {
	  isVisible = false;
	  super.onStop();
	 }
	}
