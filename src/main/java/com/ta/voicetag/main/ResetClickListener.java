package com.ta.voicetag.main;

import android.content.DialogInterface;

/**
 * Dialog button that resets the presenter and then closes the dialog.
 */
class ResetClickListener implements
  DialogInterface.OnClickListener {

  final CameraActivity activity;

  ResetClickListener(
    final CameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(
    final DialogInterface dialog,
    final int which) {
    activity.actionHandler.deleteCurrentMedia();
    dialog.dismiss();
  }
}
