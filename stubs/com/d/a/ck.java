// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs TritoneFilter (shadow, mid, high colours).
package com.d.a;

import com.jhlabs.image.TritoneFilter;

public class ck {

	private final TritoneFilter filter = new TritoneFilter();

	public void a(int shadow) { filter.setShadowColor(shadow); }

	public void b(int mid) { filter.setMidColor(mid); }

	public void c(int high) { filter.setHighColor(high); }

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
