/*
 * Click handler for the menu header's back view that returns the fragment to its root list through
 * showRootMenu.
 */
package com.ta.voicetag.main;

import android.view.View;

class HeaderBackClickListener implements View.OnClickListener {
	final MenuFragment fragment;

	HeaderBackClickListener(MenuFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.showRootMenu();
	}
}
