// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs SphereFilter, the fish-eye (refraction, radius, centre).
package com.jabistudio.androidjhlabs.filter;

public class SphereFilter {

	private final com.jhlabs.image.SphereFilter filter = new com.jhlabs.image.SphereFilter();

	public void setRefractionIndex(float refraction) { filter.setRefractionIndex(refraction); }

	public void setRadius(float radius) { filter.setRadius(radius); }

	public void setCentreX(float centreX) { filter.setCentreX(centreX); }

	public void setCentreY(float centreY) { filter.setCentreY(centreY); }

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
