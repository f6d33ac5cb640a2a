// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs StampFilter (radius, threshold, softness, white, black).
package com.jabistudio.androidjhlabs.filter;

public class StampFilter {

	private final com.jhlabs.image.StampFilter filter = new com.jhlabs.image.StampFilter();

	public void setRadius(float radius) { filter.setRadius(radius); }

	public void setThreshold(float threshold) { filter.setThreshold(threshold); }

	public void setSoftness(float softness) { filter.setSoftness(softness); }

	public void setWhite(int white) { filter.setWhite(white); }

	public void setBlack(int black) { filter.setBlack(black); }

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
