/*
 * Actions the hosting activity must implement; MenuItemClickListener casts the fragment's activity
 * to this type.
 */
package com.ta.voicetag.main;

public interface MenuCallbacks {
    public abstract void onSubItemSelected(MenuMode mode, String label);

    public abstract void openSettings();

    public abstract void openUpgrades();

    public abstract void openHelp();
}
