/*
 * Enumerates three filter values: ALL, CAMERA and GALLERY.
 */
package com.ta.voicetag.ui;

public enum MediaFilter {
	ALL, CAMERA, GALLERY
}
