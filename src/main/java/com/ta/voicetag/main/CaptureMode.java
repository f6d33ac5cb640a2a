/*
 * Names the three capture states, none, image and video, that the camera screen compares against.
 */
package com.ta.voicetag.main;

public enum CaptureMode {

  NONE(),
  IMAGE(),
  VIDEO();
}
