// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs HSBAdjustFilter (hue, saturation, brightness) for the cartoon look.
package com.d.a;

import com.jhlabs.image.HSBAdjustFilter;

public class an {

	private final HSBAdjustFilter filter = new HSBAdjustFilter();

	public void a(float hue) { filter.setHFactor(hue); }

	public void b(float saturation) { filter.setSFactor(saturation); }

	public void c(float brightness) { filter.setBFactor(brightness); }

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
