// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs DeinterlaceFilter, the stripe look.
package com.jabistudio.androidjhlabs.filter;

public class DeinterlaceFilter {

	private final com.jhlabs.image.DeinterlaceFilter filter = new com.jhlabs.image.DeinterlaceFilter();

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
