// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs PosterizeFilter (number of levels).
package com.d.a;

import com.jhlabs.image.PosterizeFilter;

public class be {

	private final PosterizeFilter filter = new PosterizeFilter();

	public void a(int levels) { filter.setNumLevels(levels); }

	// PosterizeFilter takes only the number of levels: nothing to set here.
	public void a(float value) { }

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
