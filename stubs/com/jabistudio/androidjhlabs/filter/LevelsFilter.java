// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs LevelsFilter (low, high, low output, high output), the marker look.
package com.jabistudio.androidjhlabs.filter;

public class LevelsFilter {

	private final com.jhlabs.image.LevelsFilter filter = new com.jhlabs.image.LevelsFilter();

	public void setLowLevel(float low) { filter.setLowLevel(low); }

	public void setHighLevel(float high) { filter.setHighLevel(high); }

	public void setLowOutputLevel(float lowOutput) { filter.setLowOutputLevel(lowOutput); }

	public void setHighOutputLevel(float highOutput) { filter.setHighOutputLevel(highOutput); }

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
