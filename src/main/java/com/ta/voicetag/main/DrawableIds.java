/*
 * Defines 365 compile-time int constants, drawableId000 through drawableId364, each equal to
 * 2130837504 plus its three-digit suffix. Every value is therefore distinct, and the values run
 * from 2130837504 to 2130837868. Nothing is computed at run time and the class holds no state:
 * callers read the fields directly. Each field is a static final primitive with a literal
 * initializer, so the Java compiler copies its value into every class that references it, and a
 * changed value reaches a caller only after that caller is recompiled. The lines are not in suffix
 * order, but no value depends on line order.
 */
package com.ta.voicetag.main;

/**
 * Drawable resource ids, each named after its entry index.
 */
public final class DrawableIds {

	/**
	 * Block of suffixes 026 to 051, each one above the last: drawableId026 is 2130837504 + 26 =
	 * 2130837530 and drawableId051 is 2130837504 + 51 = 2130837555. Suffixes are zero-padded to
	 * three digits, the width needed for the highest suffix 364, so the names compare in the same
	 * order as their values.
	 */
	public static final int drawableId026 = 2130837530;
	public static final int drawableId027 = 2130837531;
	public static final int drawableId028 = 2130837532;
	public static final int drawableId029 = 2130837533;
	public static final int drawableId030 = 2130837534;
	public static final int drawableId031 = 2130837535;
	public static final int drawableId032 = 2130837536;
	public static final int drawableId033 = 2130837537;
	public static final int drawableId034 = 2130837538;
	public static final int drawableId035 = 2130837539;
	public static final int drawableId036 = 2130837540;
	public static final int drawableId037 = 2130837541;
	public static final int drawableId038 = 2130837542;
	public static final int drawableId039 = 2130837543;
	public static final int drawableId040 = 2130837544;
	public static final int drawableId041 = 2130837545;
	public static final int drawableId042 = 2130837546;
	public static final int drawableId043 = 2130837547;
	public static final int drawableId044 = 2130837548;
	public static final int drawableId045 = 2130837549;
	public static final int drawableId046 = 2130837550;
	public static final int drawableId047 = 2130837551;
	public static final int drawableId048 = 2130837552;
	public static final int drawableId049 = 2130837553;
	public static final int drawableId050 = 2130837554;
	public static final int drawableId051 = 2130837555;
	/**
	 * drawableId000 carries the base value itself at offset zero, 0x7F020000 in hexadecimal. Every
	 * other constant here equals this value plus its suffix, so its low 16 bits hold the suffix,
	 * for example 0x7F02001A for 026. Entries 000 to 006 each sit alone between blocks, and 007 to
	 * 025 close the class.
	 */
	public static final int drawableId000 = 2130837504;
	/**
	 * Block 078 to 103 is declared before 052 to 077, yet each literal still follows the rule:
	 * drawableId078 = 2130837504 + 78 = 2130837582 and drawableId103 = 2130837607. Each
	 * initializer is a literal that refers to no other field, so moving lines changes no value and
	 * no initialization result.
	 */
	public static final int drawableId078 = 2130837582;
	public static final int drawableId079 = 2130837583;
	public static final int drawableId080 = 2130837584;
	public static final int drawableId081 = 2130837585;
	public static final int drawableId082 = 2130837586;
	public static final int drawableId083 = 2130837587;
	public static final int drawableId084 = 2130837588;
	public static final int drawableId085 = 2130837589;
	public static final int drawableId086 = 2130837590;
	public static final int drawableId087 = 2130837591;
	public static final int drawableId088 = 2130837592;
	public static final int drawableId089 = 2130837593;
	public static final int drawableId090 = 2130837594;
	public static final int drawableId091 = 2130837595;
	public static final int drawableId092 = 2130837596;
	public static final int drawableId093 = 2130837597;
	public static final int drawableId094 = 2130837598;
	public static final int drawableId095 = 2130837599;
	public static final int drawableId096 = 2130837600;
	public static final int drawableId097 = 2130837601;
	public static final int drawableId098 = 2130837602;
	public static final int drawableId099 = 2130837603;
	/**
	 * drawableId100 = 2130837504 + 100 = 2130837604 is the first suffix that uses all three digits
	 * without padding, and the name still maps one to one onto the offset.
	 */
	public static final int drawableId100 = 2130837604;
	public static final int drawableId101 = 2130837605;
	public static final int drawableId102 = 2130837606;
	public static final int drawableId103 = 2130837607;
	/**
	 * Block 052 to 077 fills the gap between 051 and 078: drawableId052 = 2130837556 is one above
	 * drawableId051, and drawableId077 = 2130837581 is one below drawableId078, so the offsets
	 * stay contiguous across the split declaration order. As constant variables these fields can
	 * serve as case labels, and two fields with equal values could not both label cases in one
	 * switch, which the distinct offsets prevent.
	 */
	public static final int drawableId052 = 2130837556;
	public static final int drawableId053 = 2130837557;
	public static final int drawableId054 = 2130837558;
	public static final int drawableId055 = 2130837559;
	public static final int drawableId056 = 2130837560;
	public static final int drawableId057 = 2130837561;
	public static final int drawableId058 = 2130837562;
	public static final int drawableId059 = 2130837563;
	public static final int drawableId060 = 2130837564;
	public static final int drawableId061 = 2130837565;
	public static final int drawableId062 = 2130837566;
	public static final int drawableId063 = 2130837567;
	public static final int drawableId064 = 2130837568;
	public static final int drawableId065 = 2130837569;
	public static final int drawableId066 = 2130837570;
	public static final int drawableId067 = 2130837571;
	public static final int drawableId068 = 2130837572;
	public static final int drawableId069 = 2130837573;
	public static final int drawableId070 = 2130837574;
	public static final int drawableId071 = 2130837575;
	public static final int drawableId072 = 2130837576;
	public static final int drawableId073 = 2130837577;
	public static final int drawableId074 = 2130837578;
	public static final int drawableId075 = 2130837579;
	public static final int drawableId076 = 2130837580;
	public static final int drawableId077 = 2130837581;
	/**
	 * drawableId001 = 2130837505, offset one; like 000, it stands alone ahead of a pair of
	 * 26-entry blocks, with the higher block of the pair declared first.
	 */
	public static final int drawableId001 = 2130837505;
	/**
	 * Block 130 to 155, declared ahead of 104 to 129: drawableId130 = 2130837504 + 130 =
	 * 2130837634 and drawableId155 = 2130837659.
	 */
	public static final int drawableId130 = 2130837634;
	public static final int drawableId131 = 2130837635;
	public static final int drawableId132 = 2130837636;
	public static final int drawableId133 = 2130837637;
	public static final int drawableId134 = 2130837638;
	public static final int drawableId135 = 2130837639;
	public static final int drawableId136 = 2130837640;
	public static final int drawableId137 = 2130837641;
	public static final int drawableId138 = 2130837642;
	public static final int drawableId139 = 2130837643;
	public static final int drawableId140 = 2130837644;
	public static final int drawableId141 = 2130837645;
	public static final int drawableId142 = 2130837646;
	public static final int drawableId143 = 2130837647;
	public static final int drawableId144 = 2130837648;
	public static final int drawableId145 = 2130837649;
	public static final int drawableId146 = 2130837650;
	public static final int drawableId147 = 2130837651;
	public static final int drawableId148 = 2130837652;
	public static final int drawableId149 = 2130837653;
	public static final int drawableId150 = 2130837654;
	public static final int drawableId151 = 2130837655;
	public static final int drawableId152 = 2130837656;
	public static final int drawableId153 = 2130837657;
	public static final int drawableId154 = 2130837658;
	public static final int drawableId155 = 2130837659;
	/**
	 * Block 104 to 129 joins 103 and 130: drawableId104 = 2130837608 and drawableId129 =
	 * 2130837633, each one step from its neighbour in the adjacent block.
	 */
	public static final int drawableId104 = 2130837608;
	public static final int drawableId105 = 2130837609;
	public static final int drawableId106 = 2130837610;
	public static final int drawableId107 = 2130837611;
	public static final int drawableId108 = 2130837612;
	public static final int drawableId109 = 2130837613;
	public static final int drawableId110 = 2130837614;
	public static final int drawableId111 = 2130837615;
	public static final int drawableId112 = 2130837616;
	public static final int drawableId113 = 2130837617;
	public static final int drawableId114 = 2130837618;
	public static final int drawableId115 = 2130837619;
	public static final int drawableId116 = 2130837620;
	public static final int drawableId117 = 2130837621;
	public static final int drawableId118 = 2130837622;
	public static final int drawableId119 = 2130837623;
	public static final int drawableId120 = 2130837624;
	public static final int drawableId121 = 2130837625;
	public static final int drawableId122 = 2130837626;
	public static final int drawableId123 = 2130837627;
	public static final int drawableId124 = 2130837628;
	public static final int drawableId125 = 2130837629;
	public static final int drawableId126 = 2130837630;
	public static final int drawableId127 = 2130837631;
	public static final int drawableId128 = 2130837632;
	public static final int drawableId129 = 2130837633;
	/**
	 * drawableId002 = 2130837506, offset two, followed by the pair of blocks 182 to 207 and 156 to
	 * 181.
	 */
	public static final int drawableId002 = 2130837506;
	/**
	 * drawableId182 = 2130837504 + 182 = 2130837686; the block runs to drawableId207 = 2130837711
	 * and is declared before the lower block 156 to 181.
	 */
	public static final int drawableId182 = 2130837686;
	public static final int drawableId183 = 2130837687;
	public static final int drawableId184 = 2130837688;
	public static final int drawableId185 = 2130837689;
	public static final int drawableId186 = 2130837690;
	public static final int drawableId187 = 2130837691;
	public static final int drawableId188 = 2130837692;
	public static final int drawableId189 = 2130837693;
	public static final int drawableId190 = 2130837694;
	public static final int drawableId191 = 2130837695;
	public static final int drawableId192 = 2130837696;
	public static final int drawableId193 = 2130837697;
	public static final int drawableId194 = 2130837698;
	public static final int drawableId195 = 2130837699;
	public static final int drawableId196 = 2130837700;
	public static final int drawableId197 = 2130837701;
	public static final int drawableId198 = 2130837702;
	public static final int drawableId199 = 2130837703;
	public static final int drawableId200 = 2130837704;
	public static final int drawableId201 = 2130837705;
	public static final int drawableId202 = 2130837706;
	public static final int drawableId203 = 2130837707;
	public static final int drawableId204 = 2130837708;
	public static final int drawableId205 = 2130837709;
	public static final int drawableId206 = 2130837710;
	public static final int drawableId207 = 2130837711;
	/**
	 * drawableId156 = 2130837660 and drawableId181 = 2130837685 close the gap up to 182, so every
	 * offset from 156 to 207 is used exactly once.
	 */
	public static final int drawableId156 = 2130837660;
	public static final int drawableId157 = 2130837661;
	public static final int drawableId158 = 2130837662;
	public static final int drawableId159 = 2130837663;
	public static final int drawableId160 = 2130837664;
	public static final int drawableId161 = 2130837665;
	public static final int drawableId162 = 2130837666;
	public static final int drawableId163 = 2130837667;
	public static final int drawableId164 = 2130837668;
	public static final int drawableId165 = 2130837669;
	public static final int drawableId166 = 2130837670;
	public static final int drawableId167 = 2130837671;
	public static final int drawableId168 = 2130837672;
	public static final int drawableId169 = 2130837673;
	public static final int drawableId170 = 2130837674;
	public static final int drawableId171 = 2130837675;
	public static final int drawableId172 = 2130837676;
	public static final int drawableId173 = 2130837677;
	public static final int drawableId174 = 2130837678;
	public static final int drawableId175 = 2130837679;
	public static final int drawableId176 = 2130837680;
	public static final int drawableId177 = 2130837681;
	public static final int drawableId178 = 2130837682;
	public static final int drawableId179 = 2130837683;
	public static final int drawableId180 = 2130837684;
	public static final int drawableId181 = 2130837685;
	/**
	 * drawableId003 = 2130837507, offset three, ahead of blocks 234 to 259 and 208 to 233.
	 */
	public static final int drawableId003 = 2130837507;
	/**
	 * drawableId234 = 2130837504 + 234 = 2130837738, which is 0x7F0200EA in hexadecimal; the block
	 * ends at drawableId259 = 2130837763.
	 */
	public static final int drawableId234 = 2130837738;
	public static final int drawableId235 = 2130837739;
	public static final int drawableId236 = 2130837740;
	public static final int drawableId237 = 2130837741;
	public static final int drawableId238 = 2130837742;
	public static final int drawableId239 = 2130837743;
	public static final int drawableId240 = 2130837744;
	public static final int drawableId241 = 2130837745;
	public static final int drawableId242 = 2130837746;
	public static final int drawableId243 = 2130837747;
	public static final int drawableId244 = 2130837748;
	public static final int drawableId245 = 2130837749;
	public static final int drawableId246 = 2130837750;
	public static final int drawableId247 = 2130837751;
	public static final int drawableId248 = 2130837752;
	public static final int drawableId249 = 2130837753;
	public static final int drawableId250 = 2130837754;
	public static final int drawableId251 = 2130837755;
	public static final int drawableId252 = 2130837756;
	public static final int drawableId253 = 2130837757;
	public static final int drawableId254 = 2130837758;
	public static final int drawableId255 = 2130837759;
	public static final int drawableId256 = 2130837760;
	public static final int drawableId257 = 2130837761;
	public static final int drawableId258 = 2130837762;
	public static final int drawableId259 = 2130837763;
	/**
	 * Block 208 to 233: drawableId208 = 2130837712 and drawableId233 = 2130837737, one below
	 * drawableId234.
	 */
	public static final int drawableId208 = 2130837712;
	public static final int drawableId209 = 2130837713;
	public static final int drawableId210 = 2130837714;
	public static final int drawableId211 = 2130837715;
	public static final int drawableId212 = 2130837716;
	public static final int drawableId213 = 2130837717;
	public static final int drawableId214 = 2130837718;
	public static final int drawableId215 = 2130837719;
	public static final int drawableId216 = 2130837720;
	public static final int drawableId217 = 2130837721;
	public static final int drawableId218 = 2130837722;
	public static final int drawableId219 = 2130837723;
	public static final int drawableId220 = 2130837724;
	public static final int drawableId221 = 2130837725;
	public static final int drawableId222 = 2130837726;
	public static final int drawableId223 = 2130837727;
	public static final int drawableId224 = 2130837728;
	public static final int drawableId225 = 2130837729;
	public static final int drawableId226 = 2130837730;
	public static final int drawableId227 = 2130837731;
	public static final int drawableId228 = 2130837732;
	public static final int drawableId229 = 2130837733;
	public static final int drawableId230 = 2130837734;
	public static final int drawableId231 = 2130837735;
	public static final int drawableId232 = 2130837736;
	public static final int drawableId233 = 2130837737;
	/**
	 * drawableId004 = 2130837508, offset four, ahead of blocks 286 to 311 and 260 to 285.
	 */
	public static final int drawableId004 = 2130837508;
	/**
	 * drawableId286 = 2130837790 begins the block that ends at drawableId311 = 2130837815; inside
	 * it, drawableId300 = 2130837804 is 0x7F02012C, and the suffix still sits in the low 16 bits.
	 */
	public static final int drawableId286 = 2130837790;
	public static final int drawableId287 = 2130837791;
	public static final int drawableId288 = 2130837792;
	public static final int drawableId289 = 2130837793;
	public static final int drawableId290 = 2130837794;
	public static final int drawableId291 = 2130837795;
	public static final int drawableId292 = 2130837796;
	public static final int drawableId293 = 2130837797;
	public static final int drawableId294 = 2130837798;
	public static final int drawableId295 = 2130837799;
	public static final int drawableId296 = 2130837800;
	public static final int drawableId297 = 2130837801;
	public static final int drawableId298 = 2130837802;
	public static final int drawableId299 = 2130837803;
	public static final int drawableId300 = 2130837804;
	public static final int drawableId301 = 2130837805;
	public static final int drawableId302 = 2130837806;
	public static final int drawableId303 = 2130837807;
	public static final int drawableId304 = 2130837808;
	public static final int drawableId305 = 2130837809;
	public static final int drawableId306 = 2130837810;
	public static final int drawableId307 = 2130837811;
	public static final int drawableId308 = 2130837812;
	public static final int drawableId309 = 2130837813;
	public static final int drawableId310 = 2130837814;
	public static final int drawableId311 = 2130837815;
	/**
	 * Block 260 to 285: drawableId260 = 2130837764 and drawableId285 = 2130837789, one below
	 * drawableId286.
	 */
	public static final int drawableId260 = 2130837764;
	public static final int drawableId261 = 2130837765;
	public static final int drawableId262 = 2130837766;
	public static final int drawableId263 = 2130837767;
	public static final int drawableId264 = 2130837768;
	public static final int drawableId265 = 2130837769;
	public static final int drawableId266 = 2130837770;
	public static final int drawableId267 = 2130837771;
	public static final int drawableId268 = 2130837772;
	public static final int drawableId269 = 2130837773;
	public static final int drawableId270 = 2130837774;
	public static final int drawableId271 = 2130837775;
	public static final int drawableId272 = 2130837776;
	public static final int drawableId273 = 2130837777;
	public static final int drawableId274 = 2130837778;
	public static final int drawableId275 = 2130837779;
	public static final int drawableId276 = 2130837780;
	public static final int drawableId277 = 2130837781;
	public static final int drawableId278 = 2130837782;
	public static final int drawableId279 = 2130837783;
	public static final int drawableId280 = 2130837784;
	public static final int drawableId281 = 2130837785;
	public static final int drawableId282 = 2130837786;
	public static final int drawableId283 = 2130837787;
	public static final int drawableId284 = 2130837788;
	public static final int drawableId285 = 2130837789;
	/**
	 * drawableId005 = 2130837509, offset five, ahead of blocks 338 to 363 and 312 to 337.
	 */
	public static final int drawableId005 = 2130837509;
	/**
	 * drawableId338 = 2130837842 through drawableId363 = 2130837867 are the highest offsets inside
	 * the paired blocks.
	 */
	public static final int drawableId338 = 2130837842;
	public static final int drawableId339 = 2130837843;
	public static final int drawableId340 = 2130837844;
	public static final int drawableId341 = 2130837845;
	public static final int drawableId342 = 2130837846;
	public static final int drawableId343 = 2130837847;
	public static final int drawableId344 = 2130837848;
	public static final int drawableId345 = 2130837849;
	public static final int drawableId346 = 2130837850;
	public static final int drawableId347 = 2130837851;
	public static final int drawableId348 = 2130837852;
	public static final int drawableId349 = 2130837853;
	public static final int drawableId350 = 2130837854;
	public static final int drawableId351 = 2130837855;
	public static final int drawableId352 = 2130837856;
	public static final int drawableId353 = 2130837857;
	public static final int drawableId354 = 2130837858;
	public static final int drawableId355 = 2130837859;
	public static final int drawableId356 = 2130837860;
	public static final int drawableId357 = 2130837861;
	public static final int drawableId358 = 2130837862;
	public static final int drawableId359 = 2130837863;
	public static final int drawableId360 = 2130837864;
	public static final int drawableId361 = 2130837865;
	public static final int drawableId362 = 2130837866;
	public static final int drawableId363 = 2130837867;
	/**
	 * Block 312 to 337: drawableId312 = 2130837816 and drawableId337 = 2130837841, one below
	 * drawableId338.
	 */
	public static final int drawableId312 = 2130837816;
	public static final int drawableId313 = 2130837817;
	public static final int drawableId314 = 2130837818;
	public static final int drawableId315 = 2130837819;
	public static final int drawableId316 = 2130837820;
	public static final int drawableId317 = 2130837821;
	public static final int drawableId318 = 2130837822;
	public static final int drawableId319 = 2130837823;
	public static final int drawableId320 = 2130837824;
	public static final int drawableId321 = 2130837825;
	public static final int drawableId322 = 2130837826;
	public static final int drawableId323 = 2130837827;
	public static final int drawableId324 = 2130837828;
	public static final int drawableId325 = 2130837829;
	public static final int drawableId326 = 2130837830;
	public static final int drawableId327 = 2130837831;
	public static final int drawableId328 = 2130837832;
	public static final int drawableId329 = 2130837833;
	public static final int drawableId330 = 2130837834;
	public static final int drawableId331 = 2130837835;
	public static final int drawableId332 = 2130837836;
	public static final int drawableId333 = 2130837837;
	public static final int drawableId334 = 2130837838;
	public static final int drawableId335 = 2130837839;
	public static final int drawableId336 = 2130837840;
	public static final int drawableId337 = 2130837841;
	/**
	 * drawableId006 = 2130837510, offset six, is the last of the single entries that sit between
	 * blocks.
	 */
	public static final int drawableId006 = 2130837510;
	/**
	 * drawableId364 = 2130837504 + 364 = 2130837868, which is 0x7F02016C in hexadecimal, is the
	 * largest value in the class and stays below Integer.MAX_VALUE (2147483647), so no constant
	 * overflows int. A further entry that kept the same rule would be drawableId365 = 2130837869.
	 */
	public static final int drawableId364 = 2130837868;
	/**
	 * The run 007 to 025 ends the class: drawableId007 = 2130837511 and drawableId025 =
	 * 2130837529, one below drawableId026 at the top. This completes offsets 0 to 364, with none
	 * used twice.
	 */
	public static final int drawableId007 = 2130837511;
	public static final int drawableId008 = 2130837512;
	public static final int drawableId009 = 2130837513;
	public static final int drawableId010 = 2130837514;
	public static final int drawableId011 = 2130837515;
	public static final int drawableId012 = 2130837516;
	public static final int drawableId013 = 2130837517;
	public static final int drawableId014 = 2130837518;
	public static final int drawableId015 = 2130837519;
	public static final int drawableId016 = 2130837520;
	public static final int drawableId017 = 2130837521;
	public static final int drawableId018 = 2130837522;
	public static final int drawableId019 = 2130837523;
	public static final int drawableId020 = 2130837524;
	public static final int drawableId021 = 2130837525;
	public static final int drawableId022 = 2130837526;
	public static final int drawableId023 = 2130837527;
	public static final int drawableId024 = 2130837528;
	public static final int drawableId025 = 2130837529;

}
