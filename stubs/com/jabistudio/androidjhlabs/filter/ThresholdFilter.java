// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs ThresholdFilter (lower, upper), the melt look.
package com.jabistudio.androidjhlabs.filter;

public class ThresholdFilter {

	private final com.jhlabs.image.ThresholdFilter filter = new com.jhlabs.image.ThresholdFilter();

	public void setLowerThreshold(int lower) { filter.setLowerThreshold(lower); }

	public void setUpperThreshold(int upper) { filter.setUpperThreshold(upper); }

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
