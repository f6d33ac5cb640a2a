/*
 * Comparator for String values that orders them ignoring case and breaks ties case-sensitively, so
 * "a" and "A" sort as "A" before "a", because 'A' is below 'a'.
 */
package com.ta.voicetag.main;

import java.util.Comparator;

final class CaseInsensitiveComparator implements Comparator {
	// Case-insensitive order; equal strings are then ordered case-sensitively.
	public int compareIgnoreCase(String first, String second) {
		int ret = String.CASE_INSENSITIVE_ORDER.compare(first, second);
		if (ret == 0) {
			return first.compareTo(second);
		} else {
			return ret;
		}
	}

	@Override
	public int compare(Object first, Object second) {
		// Raw Comparator: a non-String argument fails this cast with ClassCastException.
		return compareIgnoreCase((String) first, (String) second);
	}
}
