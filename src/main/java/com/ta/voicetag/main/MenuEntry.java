/*
 * One row of the menu adapter: a label plus an icon resource id, tied to its fragment.
 */
package com.ta.voicetag.main;

class MenuEntry {
	public MenuEntry(MenuFragment menuFragment, String label, int iconResId) {
		this.label = label;
		this.iconResId = iconResId;
		menu = menuFragment;
	}

	public String label;
	public int iconResId;
	final MenuFragment menu;
}
