// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs EmbossFilter (azimuth, elevation), the stone look.
package com.d.a;

import com.jhlabs.image.EmbossFilter;

public class x {

	private final EmbossFilter filter = new EmbossFilter();

	public void a(float azimuth) { filter.setAzimuth(azimuth); }

	public void b(float elevation) { filter.setElevation(elevation); }

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
