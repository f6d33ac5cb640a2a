// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs ThresholdFilter (lower, upper), the melt look.
package com.d.a;

import com.jhlabs.image.ThresholdFilter;

public class ch {

	private final ThresholdFilter filter = new ThresholdFilter();

	public void a(int lower) { filter.setLowerThreshold(lower); }

	public void b(int upper) { filter.setUpperThreshold(upper); }

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
