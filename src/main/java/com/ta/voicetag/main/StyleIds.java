/*
 * Holds one compile-time int constant, 0x7f0e0000, which javac inlines into the classes that read
 * it.
 */
package com.ta.voicetag.main;

public final class StyleIds
{
    public static final int styleIdA = 0x7f0e0000;
}
