/*
 * Package-private class with no fields or methods.
 */
package com.ta.voicetag.ui;

class EmptyHolder {

}
