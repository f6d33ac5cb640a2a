// Stand-in for the app's GIF frame decoder, whose source is missing: the served decoder
// (com.bumptech.glide:gifdecoder, StandardGifDecoder) reads the stream; its frames are drawn once,
// in order, and kept for getFrame, with the GIF's own delays and loop count.
package com.ta.voicetag.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GifDecoder {

	final StandardGifDecoder decoder = new StandardGifDecoder(new FrameProvider());
	final List<Bitmap> frames = new ArrayList<>();

	public void read(InputStream stream) {
		decoder.read(stream, 0);
		for (int i = 0; i < decoder.getFrameCount(); i++) {
			decoder.advance();
			frames.add(decoder.getNextFrame());
		}
	}

	public int getCount() {
		return frames.size();
	}

	/**
	 * The GIF's loop count: 0 repeats without end, -1 when the GIF gives none.
	 */
	public int getRepeatCount() {
		return decoder.getNetscapeLoopCount();
	}

	public Bitmap getFrame(int index) {
		return frames.get(index);
	}

	/** In milliseconds. */
	public int getDelay(int index) {
		return decoder.getDelay(index);
	}

	/** New bitmaps and arrays for the decoder; each frame keeps its own bitmap. */
	static class FrameProvider implements com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider {

		@Override
		public Bitmap obtain(int width, int height, Bitmap.Config config) {
			return Bitmap.createBitmap(width, height, config);
		}

		@Override
		public void release(Bitmap bitmap) {
		}

		@Override
		public byte[] obtainByteArray(int size) {
			return new byte[size];
		}

		@Override
		public void release(byte[] bytes) {
		}

		@Override
		public int[] obtainIntArray(int size) {
			return new int[size];
		}

		@Override
		public void release(int[] array) {
		}
	}
}
