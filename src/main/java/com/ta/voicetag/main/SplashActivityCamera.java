/*
 * Splash activity whose whole view is one ImageView with the camera launcher icon. onCreate starts
 * a SplashCameraThread that holds this activity, and onPause interrupts that thread.
 */
package com.ta.voicetag.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

/**
 * Launcher of the camera: shows the app icon while SplashCameraThread prepares the first run, then
 * its launch task opens the camera. Leaving the splash interrupts the thread.
 */
public class SplashActivityCamera extends Activity {
	Context context;
	Handler handler;
	Thread splashThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView splash = new ImageView(this);
		splash.setImageResource(R.drawable.ic_launcher_camera);
		setContentView(splash);
		context = this;
		// A no-argument Handler binds to the looper of the thread that creates it, which here is
		// the main thread.
		handler = new Handler();
		splashThread = new SplashCameraThread(this);
		splashThread.start();
	}

	@Override
	protected void onPause() {
		splashThread.interrupt();
		super.onPause();
	}
}
