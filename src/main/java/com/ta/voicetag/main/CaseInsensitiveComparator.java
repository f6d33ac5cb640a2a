package com.ta.voicetag.main;

import java.util.Comparator;

final class CaseInsensitiveComparator implements Comparator {
	// Case-insensitive order; equal strings are then ordered case-sensitively.
	public int compareIgnoreCase(String obj, String obj1) {
		int ret = String.CASE_INSENSITIVE_ORDER.compare(obj, obj1);
		// For example, "apple" and "Apple" tie ignoring case, and compareTo then puts "Apple"
		// first.
		if (ret == 0) {
			return obj.compareTo(obj1);
		} else {
			return ret;
		}
	}

	@Override
	public int compare(Object obj, Object obj1) {
		// A non-String element throws ClassCastException, and a null element throws as well.
		return compareIgnoreCase((String) obj, (String) obj1);
	}
}
