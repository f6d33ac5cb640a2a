/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ta.voicetag.settings;

class SettingsMarker {
}
