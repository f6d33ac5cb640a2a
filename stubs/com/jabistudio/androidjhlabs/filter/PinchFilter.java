// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs PinchFilter (angle, centre), the fish-eye distortion.
package com.jabistudio.androidjhlabs.filter;

public class PinchFilter {

	private final com.jhlabs.image.PinchFilter filter = new com.jhlabs.image.PinchFilter();

	public void setAngle(float angle) { filter.setAngle(angle); }

	public void setCentreY(float centreY) { filter.setCentreY(centreY); }

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
