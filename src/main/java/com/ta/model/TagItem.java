/*
 * Adds nothing to SortableItem, so tag items sort by name alike.
 */
package com.ta.model;

public class TagItem extends SortableItem {

}
