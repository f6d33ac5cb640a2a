package com.ta.voicetag.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.c.a.b.d_2;
import com.ta.analytics.AnalyticsManager;
import com.ta.voicetag.adapter.SlidesPagerAdapter;
import com.ta.voicetag.adapter.SlidesPagerAdapter2;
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
	public static Timer slideTimer;
	public static TimerTask slideTask;
	
	private SlidesPagerAdapter adapter;
	private AnimationHelper preferences;
	
	private com.c.a.b.g imageLoader;
	private d_2 displayOptions;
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
		File cacheDir = com.c.a.c.e.a(this, "voicetag/Cache");

		imageLoader = com.c.a.b.g.a();

		com.c.a.b.h config = new com.c.a.b.j(
				getApplicationContext()).a(480, 800)

				.a(480, 800, Bitmap.CompressFormat.PNG, 0, null)

				.a(5)
				.b(10).a()

				.a(new com.c.a.a.a.a.d(cacheDir))
				.a(new com.c.a.a.a.b.b()).a(new com.c.a.a.b.a.h())
				.c();
		imageLoader.a(config);

		displayOptions = new com.c.a.b.f().a(com.c.a.b.a.f.IN_SAMPLE_INT).a(Bitmap.Config.RGB_565)
				.d();
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	
	public void startSlideTimer(){
		
		Handler mHandler = new Handler();
		
		slideTimer = new Timer();
		slideTask = new SlideshowTimerTask(this, mHandler);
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
		preferences = new AnimationHelper(this);
		if(GalleryActivity.fullScreenMedia!=null&&GalleryActivity.fullScreenMedia.size()>0){
			adapter = new SlidesPagerAdapter(GalleryActivity.fullScreenMedia, this, imageLoader, displayOptions);
			SlidesPagerAdapter2 adapter2 = new SlidesPagerAdapter2(adapter);
			pager.setOnTouchListener(new SlidesTouchListener(this));
			
			pager.a(adapter2);
			pager.a(getPosition(), true);
			pager.a(new SlidesPageListener(this));
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {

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
		initTracker();
	}
}
