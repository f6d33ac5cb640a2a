package com.ta.voicetag.main;

/**
 * Every onOpen() callback from the sliding menu resets the fragment to its root list.
 */
class SlidingMenuOpenListener implements com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenListener {
	final MenuFragment fragment;

	SlidingMenuOpenListener(MenuFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onOpen() {
		fragment.showRootMenu();
	}
}
