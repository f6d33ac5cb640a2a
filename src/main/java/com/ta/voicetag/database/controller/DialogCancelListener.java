/*
 * A cancel handler that only dismisses the dialog it was built with; canceling does not stop the
 * album loading thread.
 */
package com.ta.voicetag.database.controller;

import android.app.Dialog;
import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnCancelListener {

    final GalleryMediaManager controller;
    final Dialog dialog;

    DialogCancelListener(GalleryMediaManager controller, Dialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.dismiss();
    }
}
