// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs GrayscaleFilter.
package com.d.a;

import com.jhlabs.image.GrayscaleFilter;

public class am {

	private final GrayscaleFilter filter = new GrayscaleFilter();

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
