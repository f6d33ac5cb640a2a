/*
 * Declares 86 compile-time int constants whose values fill 0x7f030000 to 0x7f030055, with each
 * number used exactly once. They are declared in ASCII name order, which differs from value order.
 * By value, the lowercase single letters a to z come first, then A to Z, then aa to az, then aA to
 * aH. Javac copies these literals into every class that reads them, so such a class keeps an old
 * value until it is recompiled.
 */
package com.ta.voicetag.main;

public final class DrawableIds2
{
    /**
     * A to Z continue where drawableIdz ends and rise by one per letter, from 0x7f03001a to
     * 0x7f030033; for example, drawableIdM is 0x7f03001a plus 12, which is 0x7f030026.
     */
    public static final int drawableIdA = 0x7f03001a;
    public static final int drawableIdB = 0x7f03001b;
    public static final int drawableIdC = 0x7f03001c;
    public static final int drawableIdD = 0x7f03001d;
    public static final int drawableIdE = 0x7f03001e;
    public static final int drawableIdF = 0x7f03001f;
    public static final int drawableIdG = 0x7f030020;
    public static final int drawableIdH = 0x7f030021;
    public static final int drawableIdI = 0x7f030022;
    public static final int drawableIdJ = 0x7f030023;
    public static final int drawableIdK = 0x7f030024;
    public static final int drawableIdL = 0x7f030025;
    public static final int drawableIdM = 0x7f030026;
    public static final int drawableIdN = 0x7f030027;
    public static final int drawableIdO = 0x7f030028;
    public static final int drawableIdP = 0x7f030029;
    public static final int drawableIdQ = 0x7f03002a;
    public static final int drawableIdR = 0x7f03002b;
    public static final int drawableIdS = 0x7f03002c;
    public static final int drawableIdT = 0x7f03002d;
    public static final int drawableIdU = 0x7f03002e;
    public static final int drawableIdV = 0x7f03002f;
    public static final int drawableIdW = 0x7f030030;
    public static final int drawableIdX = 0x7f030031;
    public static final int drawableIdY = 0x7f030032;
    /**
     * drawableIdZ, 0x7f030033, closes the uppercase run, and the next value, 0x7f030034, belongs
     * to drawableIdaa.
     */
    public static final int drawableIdZ = 0x7f030033;
    /**
     * drawableIda holds the lowest value, 0x7f030000, although 26 names are declared before it.
     */
    public static final int drawableIda = 0x7f030000;
    /**
     * aA to aH hold the eight highest values, 0x7f03004e to 0x7f030055, and are declared before aa
     * to az because uppercase sorts first in ASCII.
     */
    public static final int drawableIdaA = 0x7f03004e;
    public static final int drawableIdaB = 0x7f03004f;
    public static final int drawableIdaC = 0x7f030050;
    public static final int drawableIdaD = 0x7f030051;
    public static final int drawableIdaE = 0x7f030052;
    public static final int drawableIdaF = 0x7f030053;
    public static final int drawableIdaG = 0x7f030054;
    public static final int drawableIdaH = 0x7f030055;
    /**
     * aa to az start right after drawableIdZ at 0x7f030034 and end at 0x7f03004d, one below
     * drawableIdaA.
     */
    public static final int drawableIdaa = 0x7f030034;
    public static final int drawableIdab = 0x7f030035;
    public static final int drawableIdac = 0x7f030036;
    public static final int drawableIdad = 0x7f030037;
    public static final int drawableIdae = 0x7f030038;
    public static final int drawableIdaf = 0x7f030039;
    public static final int drawableIdag = 0x7f03003a;
    public static final int drawableIdah = 0x7f03003b;
    public static final int drawableIdai = 0x7f03003c;
    public static final int drawableIdaj = 0x7f03003d;
    public static final int drawableIdak = 0x7f03003e;
    public static final int drawableIdal = 0x7f03003f;
    public static final int drawableIdam = 0x7f030040;
    public static final int drawableIdan = 0x7f030041;
    public static final int drawableIdao = 0x7f030042;
    public static final int drawableIdap = 0x7f030043;
    public static final int drawableIdaq = 0x7f030044;
    public static final int drawableIdar = 0x7f030045;
    public static final int drawableIdas = 0x7f030046;
    public static final int drawableIdat = 0x7f030047;
    public static final int drawableIdau = 0x7f030048;
    public static final int drawableIdav = 0x7f030049;
    public static final int drawableIdaw = 0x7f03004a;
    public static final int drawableIdax = 0x7f03004b;
    public static final int drawableIday = 0x7f03004c;
    public static final int drawableIdaz = 0x7f03004d;
    /**
     * b to z continue from drawableIda, so drawableIdb is 0x7f030001 and each later letter adds
     * one.
     */
    public static final int drawableIdb = 0x7f030001;
    public static final int drawableIdc = 0x7f030002;
    public static final int drawableIdd = 0x7f030003;
    public static final int drawableIde = 0x7f030004;
    public static final int drawableIdf = 0x7f030005;
    public static final int drawableIdg = 0x7f030006;
    public static final int drawableIdh = 0x7f030007;
    public static final int drawableIdi = 0x7f030008;
    public static final int drawableIdj = 0x7f030009;
    public static final int drawableIdk = 0x7f03000a;
    public static final int drawableIdl = 0x7f03000b;
    public static final int drawableIdm = 0x7f03000c;
    public static final int drawableIdn = 0x7f03000d;
    public static final int drawableIdo = 0x7f03000e;
    public static final int drawableIdp = 0x7f03000f;
    public static final int drawableIdq = 0x7f030010;
    public static final int drawableIdr = 0x7f030011;
    public static final int drawableIds = 0x7f030012;
    public static final int drawableIdt = 0x7f030013;
    public static final int drawableIdu = 0x7f030014;
    public static final int drawableIdv = 0x7f030015;
    public static final int drawableIdw = 0x7f030016;
    public static final int drawableIdx = 0x7f030017;
    public static final int drawableIdy = 0x7f030018;
    /**
     * drawableIdz ends the lowercase run at 0x7f030019; the next value, 0x7f03001a, is
     * drawableIdA's.
     */
    public static final int drawableIdz = 0x7f030019;
}
