// Stand-in for a GIF frame decoder (none is served; android-all's Movie and ImageDecoder give no
// frame-by-frame access): the stream is decoded once by BitmapFactory and served as one frame.
package com.ta.voicetag.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class GifDecoder {

	static final int FRAME_DELAY = 500;

	Bitmap frame;

	public void read(InputStream stream) {
		frame = BitmapFactory.decodeStream(stream);
	}

	public int getCount() {
		return 1;
	}

	/**
	 * 0 repeats without end.
	 */
	public int getRepeatCount() {
		return 0;
	}

	public Bitmap getFrame(int index) {
		return frame;
	}

	public int getDelay(int index) {
		return FRAME_DELAY;
	}
}
