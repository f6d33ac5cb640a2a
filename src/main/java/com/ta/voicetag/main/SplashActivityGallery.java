/*
 * Splash activity showing only the gallery launcher icon. It hands itself to a SplashGalleryThread
 * started in onCreate and signals that thread through interrupt() when paused.
 */
package com.ta.voicetag.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

/**
 * Launcher of the gallery: shows the app icon while SplashGalleryThread prepares the first run, then
 * its launch task opens the gallery. Leaving the splash interrupts the thread.
 */
public class SplashActivityGallery extends Activity {
	Context context;
	Handler handler;
	Thread splashThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView splash = new ImageView(this);
		splash.setImageResource(R.drawable.ic_launcher_gallery_nav);
		setContentView(splash);
		context = this;
		handler = new Handler();
		splashThread = new SplashGalleryThread(this);
		splashThread.start();
	}

	@Override
	protected void onPause() {
		// interrupt() only sets the flag or breaks a blocking wait. The thread stops only if its
		// code reacts to that.
		splashThread.interrupt();
		super.onPause();
	}
}
