// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs GainFilter (gain, bias), the vignette look.
package com.d.a;

import com.jhlabs.image.GainFilter;

public class ag {

	private final GainFilter filter = new GainFilter();

	public void b(float gain) { filter.setGain(gain); }

	public void c(float bias) { filter.setBias(bias); }

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
