// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs DissolveFilter.
package com.jabistudio.androidjhlabs.filter;

public class DissolveFilter {

	private final com.jhlabs.image.DissolveFilter filter = new com.jhlabs.image.DissolveFilter();

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
