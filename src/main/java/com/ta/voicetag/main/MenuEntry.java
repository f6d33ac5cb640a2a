package com.ta.voicetag.main;

/**
 * One root menu row holding its label text and drawable id.
 */
class MenuEntry {
	public MenuEntry(MenuFragment pmenu, String label, int iconResId) {
		this.label = label;
		this.iconResId = iconResId;
		menu = pmenu;
	}

	public String label;
	public int iconResId;
	final MenuFragment menu;
}
