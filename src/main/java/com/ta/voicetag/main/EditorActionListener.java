/*
 * Calls submitQuery(false) when the keyboard's Done action fires and ignores other editor actions.
 */
package com.ta.voicetag.main;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final GalleryController controller;

    EditorActionListener(GalleryController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            this.controller.submitQuery(false);
        }

        // Returning true marks every action as consumed, even when no query was submitted.
        return true;
    }
}
