/*
 * Dismisses the scan task's progress dialog when its progress text is tapped.
 */
package com.ta.voicetag.main;

import android.view.View;

class ScanCloseListener implements View.OnClickListener {
    final MediaScanTask task;

    ScanCloseListener(MediaScanTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        this.task.progressDialog.dismiss();
    }
}
