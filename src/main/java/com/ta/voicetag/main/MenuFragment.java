/*
 * Sliding side menu with a root list of six entries and a sub list for tags, dates or locations.
 * Choosing tags, dates or locations sets mode and starts a SubListLoader, which fills subItems and
 * then posts the swap from the root list to the sub list. The back header and the menu's open
 * callback both call showRootMenu to return. mode, subItems and the list views are shared fields
 * that the listener, loader and runnable classes read and write.
 */
package com.ta.voicetag.main;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ta.voicetag.database.controller.GalleryDataManager;

import java.util.Comparator;

public class MenuFragment extends Fragment {
	/**
	 * Static and shared with SubListLoader, which sorts tag and location names with it.
	 */
	static Comparator sortComparator = new CaseInsensitiveComparator();
	GalleryDataManager tagIndex;
	Resources resources = null;
	ListView mainList = null;
	ListView subList = null;
	MenuMode mode = MenuMode.NONE;
	/**
	 * Starts as an empty array; showRootMenu later sets it to null.
	 */
	String[] subItems = new String[0];
	TextView headerBackView;
	private TextView headerView;
	private ImageView headerIconView;
	private MenuAdapter menuAdapter;
	private MenuAdapter subMenuAdapter;
	TextView noTagsView;
	// Fixed entries shown in the sub list for the date menu.
	static final String[] dateLabels = { "yesterday", "today", "last weekend",
			"last sunday", "last monday", "last tuesday", "last wednesday",
			"last thursday", "last friday", "last saturday", "last week",
			"last month", "last year", "last summer", "last winter",
			"last spring", "last fall", "January", "February", "March",
			"April", "May", "June", "July", "August", "September", "October",
			"November", "December" };

	/**
	 * Each call starts a new loader; mode must be set first, because the loader reads it.
	 */
	final void startLoading() {
		new SubListLoader(this).start();
	}

	final void showRootMenu() {
		mainList.setVisibility(View.VISIBLE);
		subList.setVisibility(View.GONE);
		headerBackView.setVisibility(View.INVISIBLE);
		noTagsView.setVisibility(View.GONE);
		subItems = null;
	}

	/**
	 * pos is not read; the whole list is redrawn.
	 */
	public void refreshMainList(int pos) {
		mainList.invalidateViews();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		menuAdapter = new MenuAdapter(this, getActivity());
		subMenuAdapter = new MenuAdapter(this, getActivity());
		resources = getActivity().getResources();
		// Entry order fixes the click positions in MenuItemClickListener: tags 0, dates 1,
		// locations 2, settings 3, upgrades 4, help 5.
		menuAdapter.add(new MenuEntry(this, resources
				.getString(R.string.label_s_tags), R.drawable.btn_tag));
		menuAdapter.add(new MenuEntry(this, resources
				.getString(R.string.label_s_dates), R.drawable.btn_calendar));
		menuAdapter.add(new MenuEntry(this, resources
				.getString(R.string.label_s_locations), R.drawable.btn_pin));
		menuAdapter.add(new MenuEntry(this,
				resources.getString(R.string.label_s_settings),
				R.drawable.btn_settings));

		menuAdapter.add(new MenuEntry(this, resources
				.getString(R.string.label_s_upgrades), R.drawable.key));

		menuAdapter.add(new MenuEntry(this,
				resources.getString(R.string.label_s_help),
				R.drawable.help_icon));

		mainList.setAdapter(menuAdapter);
		mainList.setOnItemClickListener(new MenuItemClickListener(this));
		// Both the back header and opening the sliding menu lead to showRootMenu; the host
		// activity must be a BaseSlidingActivity for the cast below.
		headerBackView.setOnClickListener(new HeaderBackClickListener(this));

		((BaseSlidingActivity) getActivity()).getSlidingMenu().setOnOpenListener(
				new SlidingMenuOpenListener(this));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Runs before onActivityCreated in the fragment lifecycle, so the list and header fields
		// used there are already set.
		View v = inflater.inflate(R.layout.fragment_home_menu_lyt, null);
		mainList = (ListView) v.findViewById(R.id.menu_list);
		subList = (ListView) v.findViewById(R.id.menu_sub_list);
		headerView = (TextView) v.findViewById(R.id.menu_header);
		headerBackView = (TextView) v.findViewById(R.id.menu_header_back);
		headerBackView.setVisibility(View.INVISIBLE);
		noTagsView = (TextView) v.findViewById(R.id.menu_no_tags_textview);

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
