/*
 * Mutable state of one settings row: title and subtitle text, two flags and an optional list of
 * choices, all set and read through plain accessors. SettingsScreenAdapter reads these on each
 * bind and shows a checkbox only for expanded items.
 */
package com.ta.model;

import java.util.List;

public class SettingItem {
	private String title = "";
	private String subtitle = "";
	/**
	 * Both flags start false.
	 */
	private boolean selected;
	private boolean expanded;
	/**
	 * Starts null, unlike title and subtitle. getChoices returns the same list given to
	 * setChoices, so edits on either side are shared.
	 */
	@SuppressWarnings("rawtypes")
	private List choices;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	@SuppressWarnings("rawtypes")
	public void setChoices(List choices) {
		this.choices = choices;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
	public boolean isSelected() {
		return selected;
	}
	public boolean isExpanded() {
		return expanded;
	}
	@SuppressWarnings("rawtypes")
	public List getChoices() {
		return choices;
	}
}
