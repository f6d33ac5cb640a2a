/*
 * Bundles text fields and a boxed duration that starts null; package-private, with no methods.
 */
package com.ta.model;

public class RawRecord {
	String title;
	String artist;
	String album;
	String genre;
	String comment;
	String path;
	String uuid;
	String fingerprint;
	Long duration;
	
}
