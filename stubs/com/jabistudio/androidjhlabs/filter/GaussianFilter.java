// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs GaussianFilter (radius), the blend.
package com.jabistudio.androidjhlabs.filter;

public class GaussianFilter {

	private final com.jhlabs.image.GaussianFilter filter = new com.jhlabs.image.GaussianFilter();

	public void setRadius(float radius) { filter.setRadius(radius); }

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
