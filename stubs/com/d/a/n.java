// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs ContrastFilter (brightness, contrast).
package com.d.a;

import com.jhlabs.image.ContrastFilter;

public class n {

	private final ContrastFilter filter = new ContrastFilter();

	public void b(float brightness) { filter.setBrightness(brightness); }

	public void c(float contrast) { filter.setContrast(contrast); }

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
