// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs SmearFilter (density, scatter, angle), the painting look.
package com.d.a;

import com.jhlabs.image.SmearFilter;

public class aa {

	private final SmearFilter filter = new SmearFilter();

	public void a(float density) { filter.setDensity(density); }

	public void b(float scatter) { filter.setScatter(scatter); }

	public void c(float angle) { filter.setAngle(angle); }

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
