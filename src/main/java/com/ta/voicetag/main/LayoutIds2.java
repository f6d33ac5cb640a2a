/*
 * Holds 20 int constants, layoutId00 through layoutId19, each equal to 2131361792 plus its
 * two-digit suffix, so the values run from 2131361792 to 2131361811 with none repeated. Like any
 * static final primitive with a literal value, each is inlined into the classes that use it.
 */
package com.ta.voicetag.main;

/**
 * Layout resource ids, each named after its entry index.
 */
public final class LayoutIds2 {

	public static final int layoutId00 = 2131361792;
	public static final int layoutId01 = 2131361793;
	public static final int layoutId02 = 2131361794;
	public static final int layoutId03 = 2131361795;
	public static final int layoutId04 = 2131361796;
	public static final int layoutId05 = 2131361797;
	public static final int layoutId06 = 2131361798;
	public static final int layoutId07 = 2131361799;
	public static final int layoutId08 = 2131361800;
	/**
	 * layoutId18 = 2131361810 and layoutId19 = 2131361811 are declared before 09 to 17, which
	 * changes no value.
	 */
	public static final int layoutId18 = 2131361810;
	public static final int layoutId19 = 2131361811;
	public static final int layoutId09 = 2131361801;
	public static final int layoutId10 = 2131361802;
	public static final int layoutId11 = 2131361803;
	public static final int layoutId12 = 2131361804;
	public static final int layoutId13 = 2131361805;
	public static final int layoutId14 = 2131361806;
	public static final int layoutId15 = 2131361807;
	public static final int layoutId16 = 2131361808;
	public static final int layoutId17 = 2131361809;

}
