// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs NoiseFilter (amount).
package com.d.a;

import com.jhlabs.image.NoiseFilter;

public class bp {

	private final NoiseFilter filter = new NoiseFilter();

	public void a(int amount) { filter.setAmount(amount); }

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
