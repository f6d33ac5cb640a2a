/*
 * Thread that marks the activity as saving, writes its editable bitmap with saveBitmap, then posts
 * ImageEffectFinishRunnable to the activity's handler, which closes the dialog and the activity.
 */
package com.ta.voicetag.main;

import android.app.Dialog;

class ImageEffectSaveThread extends Thread {
    final ImageEffectActivity activity;
    final Dialog dialog;

    ImageEffectSaveThread(ImageEffectActivity imageEffectActivity, Dialog dialog) {
        super();

        activity = imageEffectActivity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        activity.saving = true;
        activity.saveBitmap(activity.editableBitmap);
        activity.handler.post(new ImageEffectFinishRunnable(this));
    }
}
