/*
 * Selects which sub list the menu loads; NONE loads none.
 */
package com.ta.voicetag.main;

public enum MenuMode {
	TAG, DATE, LOCATION,NONE;
}
