/*
 * Twenty-eight int constants, layoutSlotA through layoutSlotZ followed by layoutSlotCapA and
 * layoutSlotCapB, whose values increase by exactly one from each constant to the next.
 */
package com.ta.voicetag.main;

public final class LayoutIds {

	/**
	 * Start of the run; layoutSlotZ equals this value plus 25.
	 */
	public static final int layoutSlotA = 2130968576;
	public static final int layoutSlotB = 2130968577;
	public static final int layoutSlotC = 2130968578;
	public static final int layoutSlotD = 2130968579;
	public static final int layoutSlotE = 2130968580;
	public static final int layoutSlotF = 2130968581;
	public static final int layoutSlotG = 2130968582;
	public static final int layoutSlotH = 2130968583;
	public static final int layoutSlotI = 2130968584;
	public static final int layoutSlotJ = 2130968585;
	public static final int layoutSlotK = 2130968586;
	public static final int layoutSlotL = 2130968587;
	public static final int layoutSlotM = 2130968588;
	public static final int layoutSlotN = 2130968589;
	public static final int layoutSlotO = 2130968590;
	public static final int layoutSlotP = 2130968591;
	public static final int layoutSlotQ = 2130968592;
	public static final int layoutSlotR = 2130968593;
	public static final int layoutSlotS = 2130968594;
	public static final int layoutSlotT = 2130968595;
	public static final int layoutSlotU = 2130968596;
	public static final int layoutSlotV = 2130968597;
	public static final int layoutSlotW = 2130968598;
	public static final int layoutSlotX = 2130968599;
	public static final int layoutSlotY = 2130968600;
	public static final int layoutSlotZ = 2130968601;
	/**
	 * The sequence continues past layoutSlotZ: CapA is layoutSlotZ plus one and CapB is
	 * layoutSlotZ plus two, so the whole run covers 28 consecutive values.
	 */
	public static final int layoutSlotCapA = 2130968602;
	public static final int layoutSlotCapB = 2130968603;
}
