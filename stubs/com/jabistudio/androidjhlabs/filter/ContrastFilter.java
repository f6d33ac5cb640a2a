// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs ContrastFilter (brightness, contrast).
package com.jabistudio.androidjhlabs.filter;

public class ContrastFilter {

	private final com.jhlabs.image.ContrastFilter filter = new com.jhlabs.image.ContrastFilter();

	public void setBrightness(float brightness) { filter.setBrightness(brightness); }

	public void setContrast(float contrast) { filter.setContrast(contrast); }

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
