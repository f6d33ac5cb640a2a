/*
 * Dismisses the results dialog and passes the tapped index with the phrase list to
 * onSpeechResultSelected, skipping it when the list is empty.
 */
package com.ta.voicetag.main;

import android.content.DialogInterface;

class SpeechItemListener implements DialogInterface.OnClickListener {
    final SpeechHelper helper;
    final CharSequence[] items;

    SpeechItemListener(SpeechHelper helper, CharSequence[] items) {

        this.helper = helper;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (items.length > 0) {
            helper.onSpeechResultSelected(items, which);
        }

    }
}
