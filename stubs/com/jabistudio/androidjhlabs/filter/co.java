// Stand-in for a class of the JH Labs filter port (not served): FilterPreviewer's calls only, done
// by the served com.jhlabs GrayscaleFilter.
package com.jabistudio.androidjhlabs.filter;

public class co {

	private final com.jhlabs.image.GrayscaleFilter filter = new com.jhlabs.image.GrayscaleFilter();

	// GrayscaleFilter takes no settings: a to d have nothing to set.
	public void a(float value) { }

	public void b(float value) { }

	public void c(float value) { }

	public void d(float value) { }

	public int[] filter(int[] src, int w, int h) {
		return Filters.run(filter, src, w, h);
	}
}
