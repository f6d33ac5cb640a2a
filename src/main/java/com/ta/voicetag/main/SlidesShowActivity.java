/*
 * Full-screen slideshow of GalleryActivity.fullScreenMedia in a ViewPager with a custom scroll
 * duration. onCreate reads the start position and configures the Universal Image Loader singleton.
 * When the shared list is non-empty, it wraps a SlidesPagerAdapter in a LoopingSlidesPagerAdapter
 * and adds touch and page-change listeners that hold this activity. startSlideTimer runs a
 * SlideshowTimerTask every 3 seconds. Timer and task are static, so the back key and onDestroy can
 * cancel them.
 */
package com.ta.voicetag.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ta.analytics.AnalyticsManager;
import com.ta.voicetag.adapter.SlidesPagerAdapter;
import com.ta.voicetag.adapter.LoopingSlidesPagerAdapter;
import com.ta.voicetag.custom.view.ViewPagerCustomDuration;
import com.ta.voicetag.ui.AnimationHelper;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class SlidesShowActivity extends Activity implements View.OnClickListener {

	ImageView slideView1;
	ImageView slideView2;
	ImageView slideView3;
	ViewPagerCustomDuration pager;
	int position;
	/**
	 * Static, so the timer and task are shared across instances until they are cancelled and
	 * cleared.
	 */
	public static Timer slideTimer;
	public static TimerTask slideTask;
	
	private SlidesPagerAdapter adapter;
	private AnimationHelper animationHelper;
	
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private void initTracker(){
		if(tracker==null){
			tracker  = AnalyticsManager.getInstance(this);
			tracker.trackView("Slide Show");
		}
	}
	private void initPager(){
		pager = (ViewPagerCustomDuration) findViewById(R.id.view_pager_gallery);
		pager.setDurationFactor(10.0);
	}
	private void initImageLoader(){
		// Disk cache files go in "voicetag/Cache" under the app's own cache directory.
		File cacheDir = StorageUtils.getOwnCacheDirectory(this, "voicetag/Cache");

		imageLoader = ImageLoader.getInstance();

		// Caps decoded images in memory at 480 by 800 and keeps one size per image in memory. It
		// uses 5 loader threads at priority 10, the highest Java thread priority. If the singleton
		// is already initialized, the library keeps its first configuration and ignores this one.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).memoryCacheExtraOptions(480, 800)

				.diskCacheExtraOptions(480, 800, null)

				.threadPoolSize(5)
				.threadPriority(10).denyCacheImageMultipleSizesInMemory()

				.diskCache(new UnlimitedDiskCache(cacheDir))
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator()).memoryCache(new WeakMemoryCache())
				.build();
		imageLoader.init(config);

		// IN_SAMPLE_INT downsamples by a whole-number factor while decoding. RGB_565 uses 2 bytes
		// per pixel instead of 4.
		displayOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	
	/**
	 * new Handler() binds to the calling thread's looper, so call this on the UI thread if the
	 * task posts view changes through it.
	 */
	public void startSlideTimer(){
		
		Handler handler = new Handler();
		
		slideTimer = new Timer();
		slideTask = new SlideshowTimerTask(this, handler);
		// The first tick comes 3000 ms after scheduling, then every 3000 ms.
		slideTimer.schedule(slideTask, 3000,
				3000);
	}
	public AnalyticsManager tracker;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		default:
			break;
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slide_show_activity);
		initPager();
		position = getIntent().getIntExtra("position", 0);
		setPosition(position);
		initImageLoader();
		initTracker();
		animationHelper = new AnimationHelper(this);
		// With a null or empty list, the pager gets no adapter and no listeners.
		if(GalleryActivity.fullScreenMedia!=null&&GalleryActivity.fullScreenMedia.size()>0){
			adapter = new SlidesPagerAdapter(GalleryActivity.fullScreenMedia, this, imageLoader, displayOptions);
			LoopingSlidesPagerAdapter adapter2 = new LoopingSlidesPagerAdapter(adapter);
			pager.setOnTouchListener(new SlidesTouchListener(this));
			
			pager.setAdapter(adapter2);
			pager.setCurrentItem(getPosition(), true);
			pager.setOnPageChangeListener(new SlidesPageListener(this));
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed. Other keys return false without calling the superclass,
		// so they are reported as unhandled.
		boolean ret = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// The task and timer are cancelled before finish, so no tick fires while the activity
			// is closing.
			if (slideTimer != null) {
				if(slideTask!=null){
					slideTask.cancel();
					slideTask = null;
				}
				slideTimer.cancel();
				slideTimer.purge();
				slideTimer = null;
			}
			finish();
			ret = true;
		}

		return ret;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// However the show ends, its timer stops, so the next show starts its own.
		if (slideTimer != null) {
			slideTimer.cancel();
			slideTimer = null;
		}
		slideTask = null;
	}
	@Override
	protected void onPause() {

		super.onPause();

		if (tracker != null) {
			tracker.release();
			tracker = null;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		initTracker();
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Called in both onStart and onResume. The null check makes the second call do nothing
		// unless onPause has released the tracker.
		initTracker();
	}
}
