// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs ColorHalftoneFilter (screen angles), a dot mosaic.
package com.jabistudio.androidjhlabs.filter;

public class ColorHalftoneFilter {

	private final com.jhlabs.image.ColorHalftoneFilter filter = new com.jhlabs.image.ColorHalftoneFilter();

	public void setMagentaScreenAngle(float magentaAngle) { filter.setMagentaScreenAngle(magentaAngle); }

	public void setYellowScreenAngle(float yellowAngle) { filter.setYellowScreenAngle(yellowAngle); }

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
