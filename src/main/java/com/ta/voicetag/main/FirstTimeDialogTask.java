/*
 * Shows the camera screen's first-time help message in a translucent dialog with no title bar.
 * CameraInitTask posts it about a second after setup while the intro_camera preference is false.
 */
package com.ta.voicetag.main;

import android.app.Dialog;

import com.ta.voicetag.ui.VoiceTagUtils;

class FirstTimeDialogTask implements Runnable {

  final CameraInitTask task;

  FirstTimeDialogTask(final CameraInitTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    final Dialog firstTimeDialog = new Dialog(
      task.owner.activity,
      android.R.style.Theme_Translucent_NoTitleBar);
    VoiceTagUtils
      .updateProgressDialog(task.owner.activity,
        firstTimeDialog,
        task.owner.activity
          .getString(R.string.first_time_camera_message),
        "", false, true, true);
  }
}
