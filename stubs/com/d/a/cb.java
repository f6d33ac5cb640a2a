// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs ColorHalftoneFilter (screen angles), a dot mosaic.
package com.d.a;

import com.jhlabs.image.ColorHalftoneFilter;

public class cb {

	private final ColorHalftoneFilter filter = new ColorHalftoneFilter();

	public void c(float magentaAngle) { filter.setMagentaScreenAngle(magentaAngle); }

	public void d(float yellowAngle) { filter.setYellowScreenAngle(yellowAngle); }

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
