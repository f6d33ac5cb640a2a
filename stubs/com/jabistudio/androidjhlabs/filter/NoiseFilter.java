// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs NoiseFilter (amount).
package com.jabistudio.androidjhlabs.filter;

public class NoiseFilter {

	private final com.jhlabs.image.NoiseFilter filter = new com.jhlabs.image.NoiseFilter();

	public void setAmount(int amount) { filter.setAmount(amount); }

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
