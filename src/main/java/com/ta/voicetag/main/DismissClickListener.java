/*
 * Dialog button handler whose click just dismisses the dialog it belongs to, whichever button was
 * pressed.
 */
package com.ta.voicetag.main;

import android.content.DialogInterface;

class DismissClickListener implements
  DialogInterface.OnClickListener {

  final CameraActivity activity;

  DismissClickListener(
    final CameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(
    final DialogInterface dialog,
    final int which) {
    dialog.dismiss();
  }
}
