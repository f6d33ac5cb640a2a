package com.ta.voicetag.main;

import com.ta.voicetag.ui.VoiceTagUtils;

class CameraWatchThread extends Thread {
    final CameraActivity activity;

    CameraWatchThread(CameraActivity cameraactivity) {
        super();
        activity = cameraactivity;
    }

    @Override
    public void run() {
        // The exit runnable is posted only if "camera_lauched" is set, items is non-empty and the
        // action handler is idle. The init task is posted every time, after any exit.
        if (VoiceTagUtils.getBooleanPref(activity.appContext, "camera_lauched") && activity.items.size() > 0 && !activity.actionHandler.isBusy())
            activity.handler.post(new CameraExitRunnable(this));
        activity.handler.post(new CameraInitTask(this));
    }
}
