// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs LevelsFilter (low, high, low output, high output), the marker look.
package com.d.a;

import com.jhlabs.image.LevelsFilter;

public class aw {

	private final LevelsFilter filter = new LevelsFilter();

	public void a(float low) { filter.setLowLevel(low); }

	public void b(float high) { filter.setHighLevel(high); }

	public void c(float lowOutput) { filter.setLowOutputLevel(lowOutput); }

	public void d(float highOutput) { filter.setHighOutputLevel(highOutput); }

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
