// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs GaussianFilter (radius), the blend.
package com.d.a;

import com.jhlabs.image.GaussianFilter;

public class u {

	private final GaussianFilter filter = new GaussianFilter();

	public void a(float radius) { filter.setRadius(radius); }

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
