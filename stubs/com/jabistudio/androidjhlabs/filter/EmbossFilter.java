// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs EmbossFilter (azimuth, elevation), the stone look.
package com.jabistudio.androidjhlabs.filter;

public class EmbossFilter {

	private final com.jhlabs.image.EmbossFilter filter = new com.jhlabs.image.EmbossFilter();

	public void setAzimuth(float azimuth) { filter.setAzimuth(azimuth); }

	public void setElevation(float elevation) { filter.setElevation(elevation); }

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
