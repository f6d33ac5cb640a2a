// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs InvertFilter, the negative.
package com.d.a;

import com.jhlabs.image.InvertFilter;

public class f {

	private final InvertFilter filter = new InvertFilter();

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
