/*
 * Dialog button listener that asks the camera activity's action handler to delete the current
 * media and only then dismisses the dialog it was clicked in.
 */
package com.ta.voicetag.main;

import android.content.DialogInterface;

/**
 * Dialog button that deletes the current media through the presenter, then closes the dialog.
 */
class DeleteMediaClickListener implements
  DialogInterface.OnClickListener {

  final CameraActivity activity;

  DeleteMediaClickListener(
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
