// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs PosterizeFilter (number of levels).
package com.jabistudio.androidjhlabs.filter;

public class PosterizeFilter {

	private final com.jhlabs.image.PosterizeFilter filter = new com.jhlabs.image.PosterizeFilter();

	public void setNumLevels(int levels) { filter.setNumLevels(levels); }

	// PosterizeFilter takes only the number of levels: nothing to set here.
	public void a(float value) { }

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
