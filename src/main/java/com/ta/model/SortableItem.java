/*
 * Orders items by name with String.compareTo, which is case-sensitive, so "Zed" sorts before
 * "apple". Index, enabled and children play no part in the order.
 */
package com.ta.model;

import java.util.ArrayList;
import java.util.List;

public class SortableItem implements Comparable {
	
	private String name = "";
	private int index = -1;
	private boolean enabled = true;
	@SuppressWarnings("rawtypes")
	private List children = new ArrayList();
	
	public int compareByName( SortableItem item ) {
		return this.name.compareTo(item.getName());
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setName(String name) {
		this.name = name;
	}

	@SuppressWarnings("rawtypes")
	public void setChildren(List children) {
		this.children = children;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getName() {
		return name;
	}

	public int getIndex() {
		return index;
	}
	
	/**
	 * Casts without a check, so comparing with anything other than a SortableItem throws
	 * ClassCastException, and a null name on either side throws NullPointerException.
	 */
	public int compareTo( Object obj ) {
		return this.compareByName((SortableItem)obj);
	}

	@SuppressWarnings("rawtypes")
	public List getChildren() {
		return children;
	}
}
