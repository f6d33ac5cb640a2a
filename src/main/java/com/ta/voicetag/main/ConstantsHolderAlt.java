/*
 * Another empty final class, with no fields, methods or constructors declared.
 */
package com.ta.voicetag.main;

public final class ConstantsHolderAlt {
}
