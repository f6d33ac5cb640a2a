// Stand-in for the obfuscated JH Labs filter port (not served): FilterPreviewer's calls only,
// done by the served com.jhlabs PointillizeFilter, a cellular filter, for the bump look.
package com.d.a;

import com.jhlabs.image.PointillizeFilter;

public class bn {

	private final PointillizeFilter filter = new PointillizeFilter();

	public void a(float scale) { filter.setScale(scale); }

	public void b(int gridType) { filter.setGridType(gridType); }

	public void c(int edgeColor) { filter.setEdgeColor(edgeColor); }

	public void j(float randomness) { filter.setRandomness(randomness); }

	public void m(float amount) { filter.setAmount(amount); }

	public void o(float fuzziness) { filter.setFuzziness(fuzziness); }

	public int[] a(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
