/*
 * Four compile-time int constants, consecutive from 0x7f0c0000 to 0x7f0c0003 and declared in value
 * order.
 */
package com.ta.voicetag.main;

public final class LayoutIds3
{
    public static final int layoutIdA = 0x7f0c0000;
    public static final int layoutIdB = 0x7f0c0001;
    public static final int layoutIdC = 0x7f0c0002;
    public static final int layoutIdD = 0x7f0c0003;
}
