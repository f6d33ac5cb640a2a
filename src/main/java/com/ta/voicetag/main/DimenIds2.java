/*
 * Holds one compile-time int constant, 0x7f050000, which javac inlines into referencing classes.
 */
package com.ta.voicetag.main;

public final class DimenIds2
{
    public static final int dimenIdA = 0x7f050000;
}
