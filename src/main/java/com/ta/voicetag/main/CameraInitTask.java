/*
 * Sets up the camera screen once its watch thread hands off, working on the activity's shared
 * fields. It loads the spoken-date lexicon for the default locale, previews the newest item, reads
 * speech options from the settings table, and refreshes the tag panel and adapter. Then it may
 * schedule the intro dialog, ends the processing state, and opens the camera and its helpers.
 * Last, it clears the launch flag that the splash screen set.
 */
package com.ta.voicetag.main;

import android.hardware.Camera;
import android.os.Handler;

import com.ta.voicetag.camera.CameraController;
import com.ta.voicetag.camera.CameraSettings;
import com.ta.voicetag.database.SettingsTable;
import com.ta.voicetag.cache.SpokenDateLexicon;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.util.Locale;

class CameraInitTask implements Runnable {

  final CameraWatchThread owner;

  CameraInitTask(final CameraWatchThread owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    try {
      owner.activity.localeFormatter = SpokenDateLexicon
        .getInstance(Locale
          .getDefault());
      // Previews the last item, if any.
      if (owner.activity.items.size() > 0) owner.activity
        .startThumbnailThread(0,
          owner.activity.items
            .get(
              owner.activity.items
                .size() - 1)
            .getFilePath(),
          owner.activity.items
            .get(
              owner.activity.items
                .size() - 1)
            .getMediaType(),
          owner.activity.items
            .size() - 1);
      if (owner.activity.settingsTable == null) owner.activity.settingsTable = new SettingsTable(
        owner.activity);
      if (owner.activity.settingsTable != null) {
        // The database is opened for this one read and closed straight after, before the panel and
        // adapter are refreshed with the new options.
        owner.activity.settingsTable
          .openWritable();
        owner.activity.speechOptions = owner.activity.settingsTable
          .readSettingsRecord();
        owner.activity.settingsTable
          .closeDatabase();
        owner.activity.panelController
          .updateTagPanel();
        owner.activity.refreshAdapter(false);
      }
    } catch (final Exception exce) {
      // A failure anywhere in this block is only printed, and the intro dialog, camera opening and
      // flag reset below still run.
      exce.printStackTrace();
    }
    if (!VoiceTagUtils
      .getBooleanPref(
        owner.activity,
        "intro_camera")) {
      if (owner.activity.handler == null) {
        owner.activity.handler = new Handler();
      }
      // The intro shows about one second later, and only while the intro_camera preference is
      // false; the handler is created above if it was missing.
      owner.activity.handler
        .postDelayed(
          new FirstTimeDialogTask(
            this),
          1000);
    }
    owner.activity.setProcessing(false);
    if (owner.activity.progressDialog != null) owner.activity.progressDialog
      .dismiss();
    // LaunchCameraTask sets this flag when the splash screen starts the activity, so the tag
    // state, keyword text and voice buffer are reset only on that start; the last step clears it.
    if (VoiceTagUtils
      .getBooleanPref(
        owner.activity.appContext,
        "camera_lauched")) {
      owner.activity.panelController
        .refreshTagState();
      owner.activity.keywordInput
        .setText("");
      owner.activity.voiceTextBuffer
        .setLength(0);
    }
    owner.activity.panelController.updateTagButtons();
    if (CameraActivity.captureMode == CaptureMode.NONE) {
    }
    owner.activity.pauseReady = true;
    // Camera.open takes the first back-facing camera, and if it throws, the controller, settings
    // and adapter binding after it are skipped.
    try {
      owner.activity.camera = Camera
        .open();
      owner.activity.cameraParams = CameraController
        .getInstance(owner.activity);
      owner.activity.cameraSettings = CameraSettings
        .getInstance(owner.activity);
      owner.activity.bindAdapter();
    } catch (final Exception e) {
      e.printStackTrace();
    }
    VoiceTagUtils.putBooleanPref(
      owner.activity.appContext,
      "camera_lauched", false);
  }
}
