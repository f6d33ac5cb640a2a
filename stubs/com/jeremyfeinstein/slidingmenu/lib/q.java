// Stand-in for the SlidingMenu library (not served): its open listener, under the name the app's
// build calls it; a() runs each time the menu opens.
package com.jeremyfeinstein.slidingmenu.lib;

public interface q {
	void a();
}
