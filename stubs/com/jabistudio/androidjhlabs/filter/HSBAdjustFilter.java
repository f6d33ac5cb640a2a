// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs HSBAdjustFilter (hue, saturation, brightness) for the cartoon look.
package com.jabistudio.androidjhlabs.filter;

public class HSBAdjustFilter {

	private final com.jhlabs.image.HSBAdjustFilter filter = new com.jhlabs.image.HSBAdjustFilter();

	public void setHFactor(float hue) { filter.setHFactor(hue); }

	public void setSFactor(float saturation) { filter.setSFactor(saturation); }

	public void setBFactor(float brightness) { filter.setBFactor(brightness); }

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
