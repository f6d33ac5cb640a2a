/*
 * Runs on the handler's thread once AlbumLoader finishes: clears the busy flag, dismisses its
 * progress dialog and passes the loaded albums and keep-position flag to the activity.
 */
package com.ta.voicetag.database.controller;

class AlbumLoadFinisher implements Runnable
{

    /**
     * parent
     */
    private final AlbumLoader loader;

    AlbumLoadFinisher(AlbumLoader callback)
    {
        this.loader = callback;
    }

    public void run()
    {
        loader.owner.activity.actionController.busy = false;
        loader.progressDialog.dismiss();
        loader.owner.activity.onAlbumsLoaded(loader.owner.albums, loader.keepPosition);
    }
}
