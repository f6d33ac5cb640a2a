/*
 * Wraps every screen's content in a SlidingMenu. onCreate creates the menu, and both
 * setContentView overloads put the content into it and make the menu the activity's content view.
 * Subclasses pass their title resource to the constructor and must call super.onCreate before
 * setContentView, because the menu does not exist until then.
 */
package com.ta.voicetag.main;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Base of the screens with the side menu. The content is laid over the sliding menu; a host that
 * is a MenuCallbacks gets a MenuFragment behind it, and the action bar's home button toggles it.
 */
public class BaseSlidingActivity extends SherlockFragmentActivity {
	private final int titleRes;
	private SlidingMenu slidingMenu;

	public BaseSlidingActivity(int titleRes) {
		this.titleRes = titleRes;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(titleRes);
		slidingMenu = new SlidingMenu(this);
		if (this instanceof MenuCallbacks) {
			FrameLayout menuFrame = new FrameLayout(this);
			// A generated id gives the fragment transaction a container to target in a frame that
			// is built in code.
			menuFrame.setId(View.generateViewId());
			slidingMenu.setMenu(menuFrame);
			getSupportFragmentManager().beginTransaction()
					.replace(menuFrame.getId(), new MenuFragment()).commit();
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		slidingMenu.setContent(view);
		super.setContentView(slidingMenu);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void toggle() {
		slidingMenu.toggle();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button, which onCreate shows as up, toggles the menu instead of navigating up.
		if (item.getItemId() == android.R.id.home) {
			toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
