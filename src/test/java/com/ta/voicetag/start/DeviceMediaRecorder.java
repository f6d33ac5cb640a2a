/*
 * Shadow of MediaRecorder whose start, after the shadow's own start, writes a fixed 20-byte header
 * to the output path, replacing any file already there.
 */
package com.ta.voicetag.start;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the media recorder (Robolectric's records nothing): start leaves a small file at
 * the output path it was given, a 3GP header only. Use with @Config(shadows = DeviceMediaRecorder.class).
 */
@Implements(MediaRecorder.class)
public class DeviceMediaRecorder extends ShadowMediaRecorder {

	/** An ISO base media "ftyp" box, brand 3gp4. */
	private static final byte[] HEADER = { 0, 0, 0, 20, 'f', 't', 'y', 'p', '3', 'g', 'p', '4', 0, 0, 2, 0,
			'3', 'g', 'p', '4' };

	@Implementation
	@Override
	protected void start() {
		super.start();
		// A path that cannot be opened surfaces as IllegalStateException, since start declares no
		// checked exception.
		try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
			out.write(HEADER);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
