/*
 * Dismisses the dialog held by its FinishDelayThread, sets RESULT_OK with an empty intent on that
 * activity and finishes it.
 */
package com.ta.voicetag.main;

import android.app.Activity;
import android.content.Intent;

class FinishRunnable implements Runnable {
    final FinishDelayThread thread;

    FinishRunnable(FinishDelayThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        this.thread.dialog.dismiss();
        Intent intent = new Intent();
        this.thread.activity.setResult(Activity.RESULT_OK, intent);
        this.thread.activity.finish();

    }
}
