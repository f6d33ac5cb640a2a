// Stand-in for the JH Labs filter port (not served): runs a served com.jhlabs filter over an ARGB
// pixel array (a BufferedImage, which needs no display).
package com.jabistudio.androidjhlabs.filter;

import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;

final class Filters {

	static int[] run(BufferedImageOp filter, int[] src, int w, int h) {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, w, h, src, 0, w);
		return filter.filter(image, null).getRGB(0, 0, w, h, null, 0, w);
	}
}
