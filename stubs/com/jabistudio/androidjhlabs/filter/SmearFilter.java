// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs SmearFilter (density, scatter, angle), the painting look.
package com.jabistudio.androidjhlabs.filter;

public class SmearFilter {

	private final com.jhlabs.image.SmearFilter filter = new com.jhlabs.image.SmearFilter();

	public void setDensity(float density) { filter.setDensity(density); }

	public void setScatter(float scatter) { filter.setScatter(scatter); }

	public void setAngle(float angle) { filter.setAngle(angle); }

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
