// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs SphereFilter, the fish-eye (refraction, radius, centre).
package com.d.a;

import com.jhlabs.image.SphereFilter;

public class ce {

	private final SphereFilter filter = new SphereFilter();

	public void a(float refraction) { filter.setRefractionIndex(refraction); }

	public void b(float radius) { filter.setRadius(radius); }

	public void c(float centreX) { filter.setCentreX(centreX); }

	public void d(float centreY) { filter.setCentreY(centreY); }

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
