// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs TritoneFilter (shadow, mid, high colours).
package com.jabistudio.androidjhlabs.filter;

public class TritoneFilter {

	private final com.jhlabs.image.TritoneFilter filter = new com.jhlabs.image.TritoneFilter();

	public void setShadowColor(int shadow) { filter.setShadowColor(shadow); }

	public void setMidColor(int mid) { filter.setMidColor(mid); }

	public void setHighColor(int high) { filter.setHighColor(high); }

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
