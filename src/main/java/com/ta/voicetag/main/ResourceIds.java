/*
 * Declares 305 public static final int constants whose values together cover every number from
 * 0x7f0b0000 to 0x7f0b0130 exactly once, so each value maps back to a single name. The constants
 * are listed in ASCII name order: uppercase suffixes come before lowercase ones, and single
 * letters are interleaved with the two-letter groups. This order is unrelated to value order.
 * Because they are compile-time constants, javac copies the literals into any class that reads
 * them, so a changed value takes effect there only after that class is recompiled.
 */
package com.ta.voicetag.main;

public final class ResourceIds
{
    /**
     * The single uppercase names A to Z spread from 0x7f0b0005 (resourceIdM) to 0x7f0b0058
     * (resourceIdU) and are not in letter order; for example, A is 0x7f0b0048 while B, the next
     * name, is 0x7f0b0044.
     */
    public static final int resourceIdA = 0x7f0b0048;
    public static final int resourceIdB = 0x7f0b0044;
    public static final int resourceIdC = 0x7f0b004a;
    /**
     * resourceIdD, resourceIdE and resourceIdF run consecutively from 0x7f0b0045 to 0x7f0b0047,
     * and resourceIdA at 0x7f0b0048 follows them in value even though it is declared first.
     */
    public static final int resourceIdD = 0x7f0b0045;
    public static final int resourceIdE = 0x7f0b0046;
    public static final int resourceIdF = 0x7f0b0047;
    public static final int resourceIdG = 0x7f0b004b;
    public static final int resourceIdH = 0x7f0b0038;
    public static final int resourceIdI = 0x7f0b003d;
    public static final int resourceIdJ = 0x7f0b0049;
    public static final int resourceIdK = 0x7f0b002d;
    public static final int resourceIdL = 0x7f0b0035;
    /**
     * resourceIdM, resourceIdN and resourceIdO take 0x7f0b0005, 0x7f0b0007 and 0x7f0b0008; the
     * 0x7f0b0006 between them belongs to resourceIdei, far below in the file.
     */
    public static final int resourceIdM = 0x7f0b0005;
    public static final int resourceIdN = 0x7f0b0007;
    public static final int resourceIdO = 0x7f0b0008;
    public static final int resourceIdP = 0x7f0b004c;
    public static final int resourceIdQ = 0x7f0b004e;
    public static final int resourceIdR = 0x7f0b004d;
    public static final int resourceIdS = 0x7f0b0052;
    public static final int resourceIdT = 0x7f0b0057;
    public static final int resourceIdU = 0x7f0b0058;
    public static final int resourceIdV = 0x7f0b0053;
    public static final int resourceIdW = 0x7f0b004f;
    public static final int resourceIdX = 0x7f0b0050;
    public static final int resourceIdY = 0x7f0b0051;
    public static final int resourceIdZ = 0x7f0b0056;
    /**
     * resourceIda sits alone between the Z and aA names; its value, 0x7f0b003a, is one above
     * resourceIdb's 0x7f0b0039, so the single letters a and b are reversed in value.
     */
    public static final int resourceIda = 0x7f0b003a;
    /**
     * The aA to aZ names span 0x7f0b0067 (resourceIdaL) to 0x7f0b00af (resourceIdaS); aA to aD
     * count downward from 0x7f0b0077 to 0x7f0b0074, so a later name can carry a smaller value.
     */
    public static final int resourceIdaA = 0x7f0b0077;
    public static final int resourceIdaB = 0x7f0b0076;
    public static final int resourceIdaC = 0x7f0b0075;
    public static final int resourceIdaD = 0x7f0b0074;
    public static final int resourceIdaE = 0x7f0b008e;
    public static final int resourceIdaF = 0x7f0b008d;
    public static final int resourceIdaG = 0x7f0b008c;
    public static final int resourceIdaH = 0x7f0b006d;
    public static final int resourceIdaI = 0x7f0b008b;
    public static final int resourceIdaJ = 0x7f0b006b;
    public static final int resourceIdaK = 0x7f0b0069;
    public static final int resourceIdaL = 0x7f0b0067;
    public static final int resourceIdaM = 0x7f0b0068;
    public static final int resourceIdaN = 0x7f0b0093;
    public static final int resourceIdaO = 0x7f0b0096;
    public static final int resourceIdaP = 0x7f0b0095;
    public static final int resourceIdaQ = 0x7f0b006c;
    /**
     * resourceIdaR through resourceIdaV fill 0x7f0b00ab to 0x7f0b00af, with aT, aU and aV taking
     * the lower three values (0x7f0b00ab to 0x7f0b00ad) and aR and aS the top two.
     */
    public static final int resourceIdaR = 0x7f0b00ae;
    public static final int resourceIdaS = 0x7f0b00af;
    public static final int resourceIdaT = 0x7f0b00ab;
    public static final int resourceIdaU = 0x7f0b00ac;
    public static final int resourceIdaV = 0x7f0b00ad;
    public static final int resourceIdaW = 0x7f0b0071;
    public static final int resourceIdaX = 0x7f0b007f;
    public static final int resourceIdaY = 0x7f0b0082;
    public static final int resourceIdaZ = 0x7f0b007b;
    /**
     * The aa to az names mix widely separated values: aa and ab are adjacent at 0x7f0b0054 and
     * 0x7f0b0055, while ac jumps to 0x7f0b0120 and ad drops to 0x7f0b0023.
     */
    public static final int resourceIdaa = 0x7f0b0054;
    public static final int resourceIdab = 0x7f0b0055;
    public static final int resourceIdac = 0x7f0b0120;
    public static final int resourceIdad = 0x7f0b0023;
    public static final int resourceIdae = 0x7f0b00fd;
    public static final int resourceIdaf = 0x7f0b00e8;
    public static final int resourceIdag = 0x7f0b00ff;
    public static final int resourceIdah = 0x7f0b00fe;
    public static final int resourceIdai = 0x7f0b0020;
    public static final int resourceIdaj = 0x7f0b0024;
    public static final int resourceIdak = 0x7f0b0025;
    public static final int resourceIdal = 0x7f0b0062;
    public static final int resourceIdam = 0x7f0b0064;
    public static final int resourceIdan = 0x7f0b0059;
    public static final int resourceIdao = 0x7f0b0063;
    public static final int resourceIdap = 0x7f0b005b;
    public static final int resourceIdaq = 0x7f0b005a;
    public static final int resourceIdar = 0x7f0b008f;
    public static final int resourceIdas = 0x7f0b0098;
    public static final int resourceIdat = 0x7f0b0078;
    public static final int resourceIdau = 0x7f0b007a;
    public static final int resourceIdav = 0x7f0b0079;
    public static final int resourceIdaw = 0x7f0b0089;
    public static final int resourceIdax = 0x7f0b008a;
    public static final int resourceIday = 0x7f0b0072;
    public static final int resourceIdaz = 0x7f0b0073;
    /**
     * resourceIdb, 0x7f0b0039, follows the same single-letter pattern as resourceIda and separates
     * the a-prefixed names from the b-prefixed ones.
     */
    public static final int resourceIdb = 0x7f0b0039;
    /**
     * bA to bZ span 0x7f0b0010 (resourceIdbO) to 0x7f0b00e9 (resourceIdbR); within them, bK to bN
     * occupy 0x7f0b00b0 to 0x7f0b00b3 in the value order bL, bN, bM, bK.
     */
    public static final int resourceIdbA = 0x7f0b0099;
    public static final int resourceIdbB = 0x7f0b00a0;
    public static final int resourceIdbC = 0x7f0b00a4;
    public static final int resourceIdbD = 0x7f0b00a7;
    public static final int resourceIdbE = 0x7f0b0097;
    public static final int resourceIdbF = 0x7f0b0092;
    public static final int resourceIdbG = 0x7f0b00b4;
    public static final int resourceIdbH = 0x7f0b00b7;
    public static final int resourceIdbI = 0x7f0b00b8;
    public static final int resourceIdbJ = 0x7f0b0065;
    public static final int resourceIdbK = 0x7f0b00b3;
    public static final int resourceIdbL = 0x7f0b00b0;
    public static final int resourceIdbM = 0x7f0b00b2;
    public static final int resourceIdbN = 0x7f0b00b1;
    public static final int resourceIdbO = 0x7f0b0010;
    public static final int resourceIdbP = 0x7f0b0026;
    public static final int resourceIdbQ = 0x7f0b0070;
    public static final int resourceIdbR = 0x7f0b00e9;
    public static final int resourceIdbS = 0x7f0b0040;
    public static final int resourceIdbT = 0x7f0b00bc;
    public static final int resourceIdbU = 0x7f0b00bb;
    public static final int resourceIdbV = 0x7f0b00bd;
    public static final int resourceIdbW = 0x7f0b00be;
    public static final int resourceIdbX = 0x7f0b0019;
    public static final int resourceIdbY = 0x7f0b00d1;
    public static final int resourceIdbZ = 0x7f0b00c8;
    /**
     * ba to bd hold 0x7f0b007c, 0x7f0b007e, 0x7f0b0080 and 0x7f0b0081; the skipped 0x7f0b007d and
     * 0x7f0b007f belong to resourceIdel and resourceIdaX.
     */
    public static final int resourceIdba = 0x7f0b007c;
    public static final int resourceIdbb = 0x7f0b007e;
    public static final int resourceIdbc = 0x7f0b0080;
    public static final int resourceIdbd = 0x7f0b0081;
    public static final int resourceIdbe = 0x7f0b0091;
    public static final int resourceIdbf = 0x7f0b006e;
    public static final int resourceIdbg = 0x7f0b0090;
    public static final int resourceIdbh = 0x7f0b0094;
    public static final int resourceIdbi = 0x7f0b006a;
    /**
     * resourceIdbj, 0x7f0b010d, is the only ba to bz value above 0x7f0b00ff and sits between
     * resourceIddM (0x7f0b010c) and resourceIdda (0x7f0b010e).
     */
    public static final int resourceIdbj = 0x7f0b010d;
    public static final int resourceIdbk = 0x7f0b0027;
    public static final int resourceIdbl = 0x7f0b0061;
    /**
     * bm to bz share the band 0x7f0b009a to 0x7f0b00aa with bB, bC and bD, which take the gaps at
     * 0x7f0b00a0, 0x7f0b00a4 and 0x7f0b00a7.
     */
    public static final int resourceIdbm = 0x7f0b00a1;
    public static final int resourceIdbn = 0x7f0b00aa;
    public static final int resourceIdbo = 0x7f0b00a3;
    public static final int resourceIdbp = 0x7f0b009f;
    public static final int resourceIdbq = 0x7f0b009b;
    public static final int resourceIdbr = 0x7f0b009d;
    public static final int resourceIdbs = 0x7f0b00a9;
    public static final int resourceIdbt = 0x7f0b00a8;
    public static final int resourceIdbu = 0x7f0b00a6;
    public static final int resourceIdbv = 0x7f0b00a5;
    public static final int resourceIdbw = 0x7f0b00a2;
    public static final int resourceIdbx = 0x7f0b009e;
    public static final int resourceIdby = 0x7f0b009a;
    public static final int resourceIdbz = 0x7f0b009c;
    /**
     * resourceIdc (0x7f0b002b) is one above resourceIdd (0x7f0b002a), the same reversal seen in
     * the a and b pair.
     */
    public static final int resourceIdc = 0x7f0b002b;
    /**
     * cA to cZ span 0x7f0b000a (resourceIdcV) to 0x7f0b00fb (resourceIdcZ); cA to cD take
     * 0x7f0b00eb to 0x7f0b00ee in the value order cB, cD, cC, cA.
     */
    public static final int resourceIdcA = 0x7f0b00ee;
    public static final int resourceIdcB = 0x7f0b00eb;
    public static final int resourceIdcC = 0x7f0b00ed;
    public static final int resourceIdcD = 0x7f0b00ec;
    public static final int resourceIdcE = 0x7f0b00d0;
    public static final int resourceIdcF = 0x7f0b00df;
    public static final int resourceIdcG = 0x7f0b00c5;
    public static final int resourceIdcH = 0x7f0b00ce;
    public static final int resourceIdcI = 0x7f0b0028;
    /**
     * cJ to cM are consecutive from 0x7f0b00f1 to 0x7f0b00f4, and cN just below them at 0x7f0b00f0
     * starts that run in value terms.
     */
    public static final int resourceIdcJ = 0x7f0b00f1;
    public static final int resourceIdcK = 0x7f0b00f2;
    public static final int resourceIdcL = 0x7f0b00f3;
    public static final int resourceIdcM = 0x7f0b00f4;
    public static final int resourceIdcN = 0x7f0b00f0;
    /**
     * cO and cP are adjacent at 0x7f0b001b and 0x7f0b001c, among the lowest values in the
     * c-prefixed names.
     */
    public static final int resourceIdcO = 0x7f0b001b;
    public static final int resourceIdcP = 0x7f0b001c;
    public static final int resourceIdcQ = 0x7f0b0011;
    public static final int resourceIdcR = 0x7f0b00f9;
    public static final int resourceIdcS = 0x7f0b00f8;
    public static final int resourceIdcT = 0x7f0b00fa;
    public static final int resourceIdcU = 0x7f0b00f5;
    public static final int resourceIdcV = 0x7f0b000a;
    public static final int resourceIdcW = 0x7f0b00e5;
    public static final int resourceIdcX = 0x7f0b00e2;
    public static final int resourceIdcY = 0x7f0b00ea;
    public static final int resourceIdcZ = 0x7f0b00fb;
    /**
     * ca to cz lie between 0x7f0b00c6 (resourceIdci) and 0x7f0b00ef (resourceIdcz), except
     * resourceIdcv, which is 0x7f0b0127.
     */
    public static final int resourceIdca = 0x7f0b00c9;
    public static final int resourceIdcb = 0x7f0b00d9;
    public static final int resourceIdcc = 0x7f0b00da;
    public static final int resourceIdcd = 0x7f0b00d5;
    public static final int resourceIdce = 0x7f0b00d8;
    public static final int resourceIdcf = 0x7f0b00db;
    public static final int resourceIdcg = 0x7f0b00dc;
    public static final int resourceIdch = 0x7f0b00d2;
    public static final int resourceIdci = 0x7f0b00c6;
    public static final int resourceIdcj = 0x7f0b00cd;
    public static final int resourceIdck = 0x7f0b00cc;
    public static final int resourceIdcl = 0x7f0b00d3;
    public static final int resourceIdcm = 0x7f0b00d6;
    public static final int resourceIdcn = 0x7f0b00d4;
    public static final int resourceIdco = 0x7f0b00c7;
    public static final int resourceIdcp = 0x7f0b00de;
    public static final int resourceIdcq = 0x7f0b00e7;
    public static final int resourceIdcr = 0x7f0b00e6;
    public static final int resourceIdcs = 0x7f0b00e4;
    public static final int resourceIdct = 0x7f0b00e3;
    public static final int resourceIdcu = 0x7f0b00ca;
    public static final int resourceIdcv = 0x7f0b0127;
    public static final int resourceIdcw = 0x7f0b00d7;
    public static final int resourceIdcx = 0x7f0b00cf;
    public static final int resourceIdcy = 0x7f0b00cb;
    public static final int resourceIdcz = 0x7f0b00ef;
    /**
     * resourceIdd is 0x7f0b002a; together with resourceIddE (0x7f0b0029) and resourceIdc
     * (0x7f0b002b), it forms a run of three values across distant declarations.
     */
    public static final int resourceIdd = 0x7f0b002a;
    /**
     * dA to dZ reach from 0x7f0b0009 (resourceIddK) to 0x7f0b0125 (resourceIddN); dF to dI fill
     * 0x7f0b0108 to 0x7f0b010b, with dG taking the first value.
     */
    public static final int resourceIddA = 0x7f0b00c0;
    public static final int resourceIddB = 0x7f0b00c1;
    public static final int resourceIddC = 0x7f0b00c4;
    public static final int resourceIddD = 0x7f0b00c3;
    public static final int resourceIddE = 0x7f0b0029;
    public static final int resourceIddF = 0x7f0b0109;
    public static final int resourceIddG = 0x7f0b0108;
    public static final int resourceIddH = 0x7f0b010a;
    public static final int resourceIddI = 0x7f0b010b;
    public static final int resourceIddJ = 0x7f0b0060;
    public static final int resourceIddK = 0x7f0b0009;
    public static final int resourceIddL = 0x7f0b000b;
    public static final int resourceIddM = 0x7f0b010c;
    public static final int resourceIddN = 0x7f0b0125;
    /**
     * dO to dU cover 0x7f0b0111 to 0x7f0b0117 exactly, seven names for seven values, in the value
     * order dR, dO, dT, dU, dQ, dP, dS; dX continues at 0x7f0b0118.
     */
    public static final int resourceIddO = 0x7f0b0112;
    public static final int resourceIddP = 0x7f0b0116;
    public static final int resourceIddQ = 0x7f0b0115;
    public static final int resourceIddR = 0x7f0b0111;
    public static final int resourceIddS = 0x7f0b0117;
    public static final int resourceIddT = 0x7f0b0113;
    public static final int resourceIddU = 0x7f0b0114;
    public static final int resourceIddV = 0x7f0b005e;
    public static final int resourceIddW = 0x7f0b001d;
    public static final int resourceIddX = 0x7f0b0118;
    public static final int resourceIddY = 0x7f0b00b5;
    public static final int resourceIddZ = 0x7f0b005c;
    /**
     * Eight d-prefixed names, dr, dp, dq, dh, dk, ds, di and dy, take 0x7f0b0100 to 0x7f0b0107 in
     * that value order, although their declarations are scattered through this group.
     */
    public static final int resourceIdda = 0x7f0b010e;
    public static final int resourceIddb = 0x7f0b010f;
    public static final int resourceIddc = 0x7f0b00e1;
    public static final int resourceIddd = 0x7f0b00e0;
    public static final int resourceIdde = 0x7f0b0017;
    public static final int resourceIddf = 0x7f0b0088;
    public static final int resourceIddg = 0x7f0b0087;
    public static final int resourceIddh = 0x7f0b0103;
    public static final int resourceIddi = 0x7f0b0106;
    public static final int resourceIddj = 0x7f0b00fc;
    public static final int resourceIddk = 0x7f0b0104;
    public static final int resourceIddl = 0x7f0b0066;
    public static final int resourceIddm = 0x7f0b005f;
    public static final int resourceIddn = 0x7f0b005d;
    public static final int resourceIddo = 0x7f0b000e;
    public static final int resourceIddp = 0x7f0b0101;
    public static final int resourceIddq = 0x7f0b0102;
    public static final int resourceIddr = 0x7f0b0100;
    public static final int resourceIdds = 0x7f0b0105;
    public static final int resourceIddt = 0x7f0b0110;
    public static final int resourceIddu = 0x7f0b011e;
    public static final int resourceIddv = 0x7f0b001a;
    public static final int resourceIddw = 0x7f0b0022;
    public static final int resourceIddx = 0x7f0b00c2;
    public static final int resourceIddy = 0x7f0b0107;
    public static final int resourceIddz = 0x7f0b00bf;
    /**
     * resourceIde (0x7f0b003b) is one above resourceIda (0x7f0b003a), so the single letters b, a
     * and e hold 0x7f0b0039 to 0x7f0b003b in that value order.
     */
    public static final int resourceIde = 0x7f0b003b;
    /**
     * eA to eS are only 19 names, stopping at S; among them, eC to eF take 0x7f0b0083 to
     * 0x7f0b0086 in the value order eF, eD, eC, eE.
     */
    public static final int resourceIdeA = 0x7f0b00ba;
    public static final int resourceIdeB = 0x7f0b00b9;
    public static final int resourceIdeC = 0x7f0b0085;
    public static final int resourceIdeD = 0x7f0b0084;
    public static final int resourceIdeE = 0x7f0b0086;
    public static final int resourceIdeF = 0x7f0b0083;
    public static final int resourceIdeG = 0x7f0b0015;
    /**
     * resourceIdeH holds the largest value, 0x7f0b0130; eH, eI and eK to eQ together fill
     * 0x7f0b0128 to 0x7f0b0130, while eJ, declared in their midst, is 0x7f0b006f.
     */
    public static final int resourceIdeH = 0x7f0b0130;
    public static final int resourceIdeI = 0x7f0b012f;
    public static final int resourceIdeJ = 0x7f0b006f;
    public static final int resourceIdeK = 0x7f0b012d;
    public static final int resourceIdeL = 0x7f0b012e;
    public static final int resourceIdeM = 0x7f0b012a;
    public static final int resourceIdeN = 0x7f0b0129;
    public static final int resourceIdeO = 0x7f0b012b;
    public static final int resourceIdeP = 0x7f0b0128;
    public static final int resourceIdeQ = 0x7f0b012c;
    public static final int resourceIdeR = 0x7f0b00dd;
    public static final int resourceIdeS = 0x7f0b0016;
    /**
     * ea to ez range from 0x7f0b0006 (resourceIdei) to 0x7f0b0126 (resourceIdeu).
     */
    public static final int resourceIdea = 0x7f0b0018;
    public static final int resourceIdeb = 0x7f0b011a;
    public static final int resourceIdec = 0x7f0b00f6;
    public static final int resourceIded = 0x7f0b00f7;
    public static final int resourceIdee = 0x7f0b011c;
    public static final int resourceIdef = 0x7f0b011b;
    public static final int resourceIdeg = 0x7f0b001e;
    public static final int resourceIdeh = 0x7f0b000c;
    public static final int resourceIdei = 0x7f0b0006;
    public static final int resourceIdej = 0x7f0b0021;
    public static final int resourceIdek = 0x7f0b011d;
    public static final int resourceIdel = 0x7f0b007d;
    /**
     * em, en and eo run from 0x7f0b0012 to 0x7f0b0014, directly below eG at 0x7f0b0015 and eS at
     * 0x7f0b0016.
     */
    public static final int resourceIdem = 0x7f0b0012;
    public static final int resourceIden = 0x7f0b0013;
    public static final int resourceIdeo = 0x7f0b0014;
    public static final int resourceIdep = 0x7f0b011f;
    /**
     * eq to et are consecutive, 0x7f0b0121 to 0x7f0b0124; eu skips to 0x7f0b0126 because
     * 0x7f0b0125 belongs to resourceIddN.
     */
    public static final int resourceIdeq = 0x7f0b0121;
    public static final int resourceIder = 0x7f0b0122;
    public static final int resourceIdes = 0x7f0b0123;
    public static final int resourceIdet = 0x7f0b0124;
    public static final int resourceIdeu = 0x7f0b0126;
    public static final int resourceIdev = 0x7f0b001f;
    public static final int resourceIdew = 0x7f0b000f;
    public static final int resourceIdex = 0x7f0b000d;
    public static final int resourceIdey = 0x7f0b0119;
    public static final int resourceIdez = 0x7f0b00b6;
    /**
     * resourceIdf and resourceIdg hold the two lowest values, 0x7f0b0000 and 0x7f0b0001; the
     * single letters h to z all stay below 0x7f0b0044, with p, u and v at 0x7f0b0002 to
     * 0x7f0b0004.
     */
    public static final int resourceIdf = 0x7f0b0000;
    public static final int resourceIdg = 0x7f0b0001;
    public static final int resourceIdh = 0x7f0b003f;
    public static final int resourceIdi = 0x7f0b003e;
    public static final int resourceIdj = 0x7f0b002e;
    public static final int resourceIdk = 0x7f0b002f;
    public static final int resourceIdl = 0x7f0b0036;
    public static final int resourceIdm = 0x7f0b003c;
    public static final int resourceIdn = 0x7f0b0032;
    public static final int resourceIdo = 0x7f0b0030;
    public static final int resourceIdp = 0x7f0b0002;
    public static final int resourceIdq = 0x7f0b0034;
    public static final int resourceIdr = 0x7f0b0031;
    public static final int resourceIds = 0x7f0b002c;
    public static final int resourceIdt = 0x7f0b0033;
    public static final int resourceIdu = 0x7f0b0003;
    public static final int resourceIdv = 0x7f0b0004;
    public static final int resourceIdw = 0x7f0b0037;
    /**
     * x, y and z take 0x7f0b0042, 0x7f0b0041 and 0x7f0b0043, and the next value, 0x7f0b0044,
     * belongs to resourceIdB near the top of the file.
     */
    public static final int resourceIdx = 0x7f0b0042;
    public static final int resourceIdy = 0x7f0b0041;
    public static final int resourceIdz = 0x7f0b0043;
}
