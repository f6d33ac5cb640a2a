/*
 * MediaScanTask calls onScanFinished after a real scan, never after the simulated one.
 */
package com.ta.voicetag.main;

public interface ScanCallback {
    void onScanFinished();
}
