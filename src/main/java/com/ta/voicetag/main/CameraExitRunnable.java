/*
 * Runnable that, when run, closes any progress dialog on the owner's activity and then passes the
 * camera exit string to the panel controller's showConfirmDialog.
 */
package com.ta.voicetag.main;

/**
 * Dismisses the open dialog and shows the camera exit message.
 */
class CameraExitRunnable implements Runnable
{
    final CameraWatchThread owner;

    CameraExitRunnable( final CameraWatchThread t )
    {
        owner = t;
    }

    @Override
    public void run()
    {
        // The null check lets run() proceed when no progress dialog was ever assigned.
        if ( owner.activity.progressDialog != null )
        {
            owner.activity.progressDialog.dismiss();
        }
        owner.activity.panelController.showConfirmDialog( owner.activity.getResources().getString( R.string.tag_exit_msg_camera ), "", false, 107, null, 0L, false );
    }
}
