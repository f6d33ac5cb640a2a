// Stand-in for a class of the JH Labs filter port (not served; its package keeps the obfuscated
// name): FilterPreviewer's calls only, done by the served com.jhlabs NoiseFilter (amount).
package com.d.a;

public class NoiseFilter {

	private final com.jhlabs.image.NoiseFilter filter = new com.jhlabs.image.NoiseFilter();

	public void setAmount(int amount) { filter.setAmount(amount); }

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
