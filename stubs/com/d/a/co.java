// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs GrayscaleFilter.
package com.d.a;

import com.jhlabs.image.GrayscaleFilter;

public class co {

	private final GrayscaleFilter filter = new GrayscaleFilter();

	// GrayscaleFilter takes no settings: a to d have nothing to set.
	public void a(float value) { }

	public void b(float value) { }

	public void c(float value) { }

	public void d(float value) { }

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
