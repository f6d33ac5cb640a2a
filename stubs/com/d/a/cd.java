// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs DeinterlaceFilter, the stripe look.
package com.d.a;

import com.jhlabs.image.DeinterlaceFilter;

public class cd {

	private final DeinterlaceFilter filter = new DeinterlaceFilter();

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
