package com.ta.voicetag.main;

/**
 * Every a() callback from the sliding menu resets the fragment to its root list.
 */
class SlidingMenuOpenListener implements com.jeremyfeinstein.slidingmenu.lib.q {
	final MenuFragment fragment;

	SlidingMenuOpenListener(MenuFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void a() {
		fragment.showRootMenu();
	}
}
