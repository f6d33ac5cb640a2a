// Stand-in for a class of the JH Labs filter port (not served; its package keeps the obfuscated
// name): FilterPreviewer's calls only, done by the served com.jhlabs DissolveFilter.
package com.d.a;

public class DissolveFilter {

	private final com.jhlabs.image.DissolveFilter filter = new com.jhlabs.image.DissolveFilter();

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
