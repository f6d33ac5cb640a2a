/*
 * Holds 67 int constants, viewId00 through viewId66, each equal to 2131296256 plus its two-digit
 * suffix, so the values run from 2131296256 to 2131296322 and no two match. The fields are static
 * final primitives with literal values, so the compiler inlines them into any class that reads
 * them, and a change needs those classes rebuilt. Declaration order differs from suffix order and
 * has no effect on the values.
 */
package com.ta.voicetag.main;

/**
 * View resource ids, each named after its entry index.
 */
public final class ViewIds {

	/**
	 * The class opens with suffix 22: viewId22 = 2131296256 + 22 = 2131296278, which is 0x7F090016
	 * in hexadecimal.
	 */
	public static final int viewId22 = 2131296278;
	public static final int viewId23 = 2131296279;
	public static final int viewId24 = 2131296280;
	/**
	 * viewId63 = 2131296319 and viewId64 = 2131296320 sit among the low twenties but still follow
	 * the base-plus-suffix rule.
	 */
	public static final int viewId63 = 2131296319;
	public static final int viewId64 = 2131296320;
	public static final int viewId25 = 2131296281;
	public static final int viewId26 = 2131296282;
	public static final int viewId27 = 2131296283;
	public static final int viewId28 = 2131296284;
	public static final int viewId29 = 2131296285;
	public static final int viewId30 = 2131296286;
	public static final int viewId31 = 2131296287;
	public static final int viewId32 = 2131296288;
	public static final int viewId33 = 2131296289;
	public static final int viewId34 = 2131296290;
	public static final int viewId35 = 2131296291;
	public static final int viewId36 = 2131296292;
	public static final int viewId37 = 2131296293;
	public static final int viewId38 = 2131296294;
	public static final int viewId39 = 2131296295;
	public static final int viewId40 = 2131296296;
	public static final int viewId41 = 2131296297;
	public static final int viewId42 = 2131296298;
	public static final int viewId43 = 2131296299;
	public static final int viewId44 = 2131296300;
	public static final int viewId45 = 2131296301;
	/**
	 * viewId00 holds the base value 2131296256, which is 0x7F090000 in hexadecimal.
	 */
	public static final int viewId00 = 2131296256;
	public static final int viewId46 = 2131296302;
	public static final int viewId47 = 2131296303;
	public static final int viewId48 = 2131296304;
	public static final int viewId49 = 2131296305;
	public static final int viewId50 = 2131296306;
	public static final int viewId51 = 2131296307;
	public static final int viewId52 = 2131296308;
	public static final int viewId53 = 2131296309;
	public static final int viewId54 = 2131296310;
	public static final int viewId55 = 2131296311;
	public static final int viewId56 = 2131296312;
	public static final int viewId57 = 2131296313;
	/**
	 * viewId65 = 2131296321 and viewId66 = 2131296322 are the two highest values, placed before
	 * viewId58.
	 */
	public static final int viewId65 = 2131296321;
	public static final int viewId66 = 2131296322;
	public static final int viewId58 = 2131296314;
	/**
	 * viewId01 to viewId05 give 2131296257 to 2131296261, one step each above the base.
	 */
	public static final int viewId01 = 2131296257;
	public static final int viewId02 = 2131296258;
	public static final int viewId03 = 2131296259;
	public static final int viewId04 = 2131296260;
	public static final int viewId05 = 2131296261;
	public static final int viewId59 = 2131296315;
	public static final int viewId60 = 2131296316;
	public static final int viewId61 = 2131296317;
	public static final int viewId62 = 2131296318;
	/**
	 * The run viewId06 to viewId21 ends the class at 2131296277, one below viewId22 at the top,
	 * which completes suffixes 0 to 66.
	 */
	public static final int viewId06 = 2131296262;
	public static final int viewId07 = 2131296263;
	public static final int viewId08 = 2131296264;
	public static final int viewId09 = 2131296265;
	public static final int viewId10 = 2131296266;
	public static final int viewId11 = 2131296267;
	public static final int viewId12 = 2131296268;
	public static final int viewId13 = 2131296269;
	public static final int viewId14 = 2131296270;
	public static final int viewId15 = 2131296271;
	public static final int viewId16 = 2131296272;
	public static final int viewId17 = 2131296273;
	public static final int viewId18 = 2131296274;
	public static final int viewId19 = 2131296275;
	public static final int viewId20 = 2131296276;
	public static final int viewId21 = 2131296277;

}
