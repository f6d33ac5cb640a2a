// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs GlowFilter (radius, amount), the soft glow.
package com.d.a;

import com.jhlabs.image.GlowFilter;

public class m {

	private final GlowFilter filter = new GlowFilter();

	public void a(float radius) { filter.setRadius(radius); }

	// GlowFilter takes only a radius and an amount: nothing to set here.
	public void b(float value) { }

	public void c(float amount) { filter.setAmount(amount); }

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
