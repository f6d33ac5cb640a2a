/*
 * The constructor decodes the whole stream with GifDecoder before the player thread starts, so the
 * frames and counts are ready when FrameLoopRunnable reads them. stop() clears running and
 * recycles every decoded frame.
 */
package com.ta.voicetag.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Plays the frames of an animated image on an ImageView while a video is recorded. A daemon thread
 * steps through the frames (FrameLoopRunnable) and posts each one to the view's thread
 * (BitmapSetRunnable) until stop().
 */
public class BlinkerAnimator {

	Bitmap currentBitmap;
	final ImageView view;
	final Handler handler;
	/**
	 * A single runnable is posted for every frame; the loop sets currentBitmap just before each
	 * post.
	 */
	final Runnable frameUpdater = new BitmapSetRunnable(this);
	boolean running = true;
	final GifDecoder frames = new GifDecoder();

	public BlinkerAnimator(Context context, ImageView view, InputStream stream) {
		this.view = view;
		// The handler uses the context's main looper, so posted frames are applied on the UI
		// thread whichever thread builds this object.
		handler = new Handler(context.getMainLooper());
		frames.read(stream);
		Thread player = new Thread(new FrameLoopRunnable(this));
		player.setDaemon(true);
		player.start();
	}

	/**
	 * Ends playback after the current pass. The frames are recycled, so a frame still queued or
	 * still to come in this pass is skipped rather than drawn over the icon that replaces the
	 * blinker.
	 */
	public void stop() {
		running = false;
		for (int i = 0; i < frames.getCount(); i++) {
			frames.getFrame(i).recycle();
		}
	}
}
