// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs PointillizeFilter, a cellular filter, for the bump look.
package com.jabistudio.androidjhlabs.filter;

public class PointillizeFilter {

	private final com.jhlabs.image.PointillizeFilter filter = new com.jhlabs.image.PointillizeFilter();

	public void setScale(float scale) { filter.setScale(scale); }

	public void setGridType(int gridType) { filter.setGridType(gridType); }

	public void setEdgeColor(int edgeColor) { filter.setEdgeColor(edgeColor); }

	public void setRandomness(float randomness) { filter.setRandomness(randomness); }

	public void setAmount(float amount) { filter.setAmount(amount); }

	public void setFuzziness(float fuzziness) { filter.setFuzziness(fuzziness); }

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
