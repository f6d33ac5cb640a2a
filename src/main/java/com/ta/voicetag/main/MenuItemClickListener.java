/*
 * Dispatches clicks on the root menu by position. Positions 0 to 2 set mode to TAG, DATE or
 * LOCATION and start loading the sub list. Positions 3 to 5 reset mode to NONE and hand off to the
 * activity's settings, upgrades or help action.
 */
package com.ta.voicetag.main;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final MenuFragment fragment;

    MenuItemClickListener(MenuFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView listView, View view, int i, long l) {
        // Positions match the add order in MenuFragment.onActivityCreated; reordering the entries
        // there needs matching cases here.
        switch (i) {
            case 0:
            {
                fragment.mode = MenuMode.TAG;
                fragment.startLoading();
                break;
            }
            case 1:
            {
                fragment.mode = MenuMode.DATE;
                fragment.startLoading();
                break;
            }
            case 2:
            {
                fragment.mode = MenuMode.LOCATION;
                fragment.startLoading();
                break;
            }
            case 3:
            {
                // The activity must implement MenuCallbacks, or the cast below fails.
                fragment.mode = MenuMode.NONE;
                ((MenuCallbacks) fragment.getActivity()).openSettings();
                break;
            }
            case 4:
            {
                fragment.mode = MenuMode.NONE;
                ((MenuCallbacks) fragment.getActivity()).openUpgrades();
                break;
            }
            case 5:
            {
                fragment.mode = MenuMode.NONE;
                ((MenuCallbacks) fragment.getActivity()).openHelp();
                break;
            }
            // Any other position is ignored.
            default:
            {
                break;
            }
        }
    }
}
