/*
 * Dialog button handler that dismisses the dialog and clears the activity's voice text buffer and
 * keyword field. When no capture is active, it has the panel controller show the exit confirmation
 * message, passing 106.
 */
package com.ta.voicetag.main;

import android.content.DialogInterface;

class ExitDialogClickListener implements
  DialogInterface.OnClickListener {

  final CameraActivity activity;

  ExitDialogClickListener(
    final CameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(
    final DialogInterface dialog,
    final int which) {
    dialog.dismiss();
    activity.voiceTextBuffer
      .setLength(0);
    activity.keywordInput.setText("");
    // captureMode is static, so this reads state shared by the activity class, not by this
    // instance.
    if (CameraActivity.captureMode == CaptureMode.NONE) activity.panelController
      .showConfirmDialog(
        activity.getResources()
          .getString(
            R.string.exit_msg_camera),
        "", false, 106, null, 0L,
        false);
  }
}
