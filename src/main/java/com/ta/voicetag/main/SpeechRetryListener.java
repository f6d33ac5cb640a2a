/*
 * Dismisses the results dialog and starts a new speech recognition request through the helper.
 */
package com.ta.voicetag.main;

import android.content.DialogInterface;

class SpeechRetryListener implements DialogInterface.OnClickListener {
    final SpeechHelper helper;

    SpeechRetryListener(SpeechHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.helper.startSpeechRecognition();
    }
}
