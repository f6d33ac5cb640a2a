/*
 * Holds a keyed, named group of items with a visibility switch that starts on. setItems stores the
 * given list itself, so later changes to that list show through getItems; items stays null until
 * set.
 */
package com.ta.model;

import java.util.List;

public class ResultGroup {

	String key;
	String name;
	@SuppressWarnings("rawtypes")
	List items;
	boolean visible;

	public ResultGroup() {
		this.visible = true;
	}
	public void setKey(String key) {
		this.key = key;
	}

	@SuppressWarnings("rawtypes")
	public void setItems(List items) {
		this.items = items;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public String getKey() {
		return key;
	}
	public void setName(String name) {
		this.name = name;
	}

	@SuppressWarnings("rawtypes")
	public List getItems() {
		return items;
	}

	public String getName() {
		return name;
	}
}
