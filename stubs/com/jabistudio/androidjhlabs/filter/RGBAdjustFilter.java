// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs RGBAdjustFilter (red, green, blue factors).
package com.jabistudio.androidjhlabs.filter;

public class RGBAdjustFilter {

	private final com.jhlabs.image.RGBAdjustFilter filter = new com.jhlabs.image.RGBAdjustFilter();

	public void setRFactor(float red) { filter.setRFactor(red); }

	public void setGFactor(float green) { filter.setGFactor(green); }

	public void setBFactor(float blue) { filter.setBFactor(blue); }

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
