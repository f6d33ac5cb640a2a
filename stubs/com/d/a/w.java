// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs PinchFilter (angle, centre), the fish-eye distortion.
package com.d.a;

import com.jhlabs.image.PinchFilter;

public class w {

	private final PinchFilter filter = new PinchFilter();

	public void a(float angle) { filter.setAngle(angle); }

	public void c(float centreY) { filter.setCentreY(centreY); }

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
