// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs RGBAdjustFilter (red, green, blue factors).
package com.d.a;

import com.jhlabs.image.RGBAdjustFilter;

public class bs {

	private final RGBAdjustFilter filter = new RGBAdjustFilter();

	public void a(float red) { filter.setRFactor(red); }

	public void b(float green) { filter.setGFactor(green); }

	public void c(float blue) { filter.setBFactor(blue); }

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
