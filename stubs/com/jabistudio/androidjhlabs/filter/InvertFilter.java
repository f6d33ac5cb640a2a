// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs InvertFilter, the negative.
package com.jabistudio.androidjhlabs.filter;

public class InvertFilter {

	private final com.jhlabs.image.InvertFilter filter = new com.jhlabs.image.InvertFilter();

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
