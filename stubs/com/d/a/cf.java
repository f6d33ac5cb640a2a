// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs StampFilter (radius, threshold, softness, white, black).
package com.d.a;

import com.jhlabs.image.StampFilter;

public class cf {

	private final StampFilter filter = new StampFilter();

	public void a(float radius) { filter.setRadius(radius); }

	public void b(float threshold) { filter.setThreshold(threshold); }

	public void c(float softness) { filter.setSoftness(softness); }

	public void a(int white) { filter.setWhite(white); }

	public void b(int black) { filter.setBlack(black); }

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
