/*
 * ArrayAdapter for the side menu's row_simple rows. The superclass inflates or reuses each row,
 * and getView then overwrites the title with the entry's label and its left icon.
 */
package com.ta.voicetag.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Rows of the side menu: each MenuEntry's label with its icon before it.
 */
class MenuAdapter extends ArrayAdapter<MenuEntry> {

	MenuAdapter(MenuFragment menu, Context context) {
		super(context, R.layout.row_simple, R.id.row_sublist_title);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		TextView label = (TextView) row.findViewById(R.id.row_sublist_title);
		label.setText(getItem(position).label);
		// An iconResId of 0 shows no icon. The top, right and bottom sides are always 0, so they
		// never show a drawable.
		label.setCompoundDrawablesWithIntrinsicBounds(getItem(position).iconResId, 0, 0, 0);
		return row;
	}
}
