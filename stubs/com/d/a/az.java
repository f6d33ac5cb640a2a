// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs DissolveFilter.
package com.d.a;

import com.jhlabs.image.DissolveFilter;

public class az {

	private final DissolveFilter filter = new DissolveFilter();

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
