/*
 * Gallery splash counterpart of SplashCameraThread with no wait. On a first run it sets
 * geo_tag_value true and deletes the app folder, then posts LaunchGalleryTask to the splash
 * handler unless the splash's thread was interrupted.
 */
package com.ta.voicetag.main;

import java.io.IOException;

import com.ta.voicetag.ui.VoiceTagUtils;

class SplashGalleryThread extends Thread {

  final SplashActivityGallery gallery;

  SplashGalleryThread(final SplashActivityGallery gallery) {
    this.gallery = gallery;
  }

  @Override
  public final void run() {
    try {
      if (!VoiceTagUtils.getBooleanPref(
        gallery.context, "app_installed")) {
        VoiceTagUtils.putBooleanPref(gallery, "geo_tag_value", true);
        try {
          org.apache.commons.io.FileUtils.forceDelete(VoiceTagUtils
              .getAppFolder());
        } catch (final IOException e1) {
          e1.printStackTrace();
        }
      }
    } catch (final Exception e) {
      e.printStackTrace();
    }
    // With no sleep here, the post happens as soon as the first-run cleanup ends.
    if (!gallery.splashThread.isInterrupted()) gallery.handler
      .post(new LaunchGalleryTask(this));
  }
}
