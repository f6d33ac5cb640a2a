// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs GlowFilter (radius, amount), the soft glow.
package com.jabistudio.androidjhlabs.filter;

public class GlowFilter {

	private final com.jhlabs.image.GlowFilter filter = new com.jhlabs.image.GlowFilter();

	public void setRadius(float radius) { filter.setRadius(radius); }

	// GlowFilter takes only a radius and an amount: nothing to set here.
	public void b(float value) { }

	public void setAmount(float amount) { filter.setAmount(amount); }

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
