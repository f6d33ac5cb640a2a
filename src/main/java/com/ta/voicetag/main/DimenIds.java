/*
 * Thirteen int constants, dimenSlotA through dimenSlotM, whose values run consecutively: each is
 * exactly one more than the one before it.
 */
package com.ta.voicetag.main;

public final class DimenIds {

	/**
	 * Start of the run; dimenSlotM equals this value plus 12.
	 */
	public static final int dimenSlotA = 2131165184;
	public static final int dimenSlotB = 2131165185;
	public static final int dimenSlotC = 2131165186;
	public static final int dimenSlotD = 2131165187;
	public static final int dimenSlotE = 2131165188;
	public static final int dimenSlotF = 2131165189;
	public static final int dimenSlotG = 2131165190;
	public static final int dimenSlotH = 2131165191;
	public static final int dimenSlotI = 2131165192;
	public static final int dimenSlotJ = 2131165193;
	public static final int dimenSlotK = 2131165194;
	public static final int dimenSlotL = 2131165195;
	public static final int dimenSlotM = 2131165196;
}
