/*
 * Nine int constants, idSlotA through idSlotI, with consecutive values, each one above the
 * previous.
 */
package com.ta.voicetag.main;

public final class IdIds {

    /**
     * Start of the run; idSlotI equals this value plus 8.
     */
    public static final int idSlotA = 2131230720;
    public static final int idSlotB = 2131230721;
    public static final int idSlotC = 2131230722;
    public static final int idSlotD = 2131230723;
    public static final int idSlotE = 2131230724;
    public static final int idSlotF = 2131230725;
    public static final int idSlotG = 2131230726;
    public static final int idSlotH = 2131230727;
    public static final int idSlotI = 2131230728;

}
