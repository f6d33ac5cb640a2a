package com.ta.voicetag.main;

import android.content.Intent;

import com.ta.voicetag.ui.VoiceTagUtils;

class LaunchCameraTask implements Runnable {

  final SplashCameraThread thread;

  LaunchCameraTask(final SplashCameraThread thread) {
    this.thread = thread;
  }

  @Override
  public final void run() {
    CameraActivity.launching = false;
    // CameraInitTask reads camera_lauched to reset menu and search state, then clears it.
    VoiceTagUtils.putBooleanPref(
      thread.camera.context,
      "camera_lauched", true);
    VoiceTagUtils.putBooleanPref(
      thread.camera.context,
      "app_installed", true);
    final Intent intent = new Intent(
      thread.camera,
      CameraActivity.class);
    intent.putExtra("from",
      "self");
    thread.camera
      .startActivity(intent);
    // Finishing drops the splash from the back stack.
    thread.camera.finish();
  }
}
