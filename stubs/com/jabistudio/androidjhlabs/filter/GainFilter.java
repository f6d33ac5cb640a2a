// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs GainFilter (gain, bias), the vignette look.
package com.jabistudio.androidjhlabs.filter;

public class GainFilter {

	private final com.jhlabs.image.GainFilter filter = new com.jhlabs.image.GainFilter();

	public void setGain(float gain) { filter.setGain(gain); }

	public void setBias(float bias) { filter.setBias(bias); }

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
