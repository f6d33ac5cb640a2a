/*
 * Runs on the camera splash's handler after SplashCameraThread's wait and opens the camera screen.
 * It clears the static launching flag and sets camera_lauched, so CameraInitTask resets tag state.
 * It then marks the app installed, starts CameraActivity with from set to self, and finishes the
 * splash.
 */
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
    VoiceTagUtils.putBooleanPref(
      thread.splash.context,
      "camera_lauched", true);
    VoiceTagUtils.putBooleanPref(
      thread.splash.context,
      "app_installed", true);
    final Intent intent = new Intent(
      thread.splash,
      CameraActivity.class);
    intent.putExtra("from",
      "self");
    thread.splash
      .startActivity(intent);
    thread.splash.finish();
  }
}
