/*
 * Background work the camera splash does before launching the camera. On a first run, judged by
 * the app_installed preference, it sets geo_tag_value true and deletes the app folder. Then it
 * waits 1.2 seconds and posts LaunchCameraTask, unless the splash's thread was interrupted.
 */
package com.ta.voicetag.main;

import java.io.IOException;

import com.ta.voicetag.ui.VoiceTagUtils;

class SplashCameraThread extends Thread {

  final SplashActivityCamera splash;

  SplashCameraThread(final SplashActivityCamera splash) {
    this.splash = splash;
  }

  @Override
  public final void run() {
    try {
      if (!VoiceTagUtils.getBooleanPref(
        splash.context,
        "app_installed")) {
        VoiceTagUtils.putBooleanPref(splash,
          "geo_tag_value", true);
        try {
          // forceDelete throws if the folder is missing or cannot be removed, and that is printed
          // while startup carries on.
          org.apache.commons.io.FileUtils
            .forceDelete(VoiceTagUtils
              .getAppFolder());
        } catch (final IOException e1) {
          e1.printStackTrace();
        }
      }
      Thread.sleep(1200);
    } catch (final Exception e) {
      // An interrupted sleep clears the flag: set it again for the check below.
      if (e instanceof InterruptedException) interrupt();
      e.printStackTrace();
    }
    if (!splash.splashThread.isInterrupted()) splash.handler
      .post(new LaunchCameraTask(
        this));
  }
}
