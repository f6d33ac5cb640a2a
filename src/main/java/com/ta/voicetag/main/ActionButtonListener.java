/*
 * Handles clicks on the OK and Cancel buttons through the shared GalleryController. The
 * controller's pendingAction, a string resource id, decides what OK does: share or delete the
 * selected photos, then leave action mode. Cancel leaves action mode without acting on the photos.
 */
package com.ta.voicetag.main;

import android.view.View;

class ActionButtonListener implements View.OnClickListener {
    final GalleryController controller;

    ActionButtonListener(GalleryController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_button:
                // Only the share and delete resource ids do anything here. For any other
                // pendingAction, OK does nothing and action mode stays on.
                switch (this.controller.pendingAction) {
                    case R.string.btn_share:
                        if (this.controller.hasSelectedPhotos()) {
                            this.controller.galleryActivity.shareSelectedMedia();
                            this.controller.setActionMode(false, 0);
                            this.controller.startBackgroundTask();
                            if (this.controller.galleryActivity.tracker != null)
                                this.controller.galleryActivity.tracker.trackEvent("Gallery", "tap", "share", Long.valueOf(0L));
                        } else {
                            // With nothing selected, only a notice is shown and action mode stays
                            // on.
                            this.controller.showNoPhotoSelected();
                        }
                        break;
                    case R.string.btn_delete:
                        if (this.controller.hasSelectedPhotos()) {
                            // Unlike share, the delete branch does not call startBackgroundTask;
                            // the deletion itself goes through confirmDeleteMedia.
                            this.controller.confirmDeleteMedia();
                            this.controller.setActionMode(false, 0);
                            if (this.controller.galleryActivity.tracker != null)
                                this.controller.galleryActivity.tracker.trackEvent("Gallery", "tap", "delete_media", Long.valueOf(0L));
                        } else {
                            this.controller.showNoPhotoSelected();
                        }
                        break;
                }
                break;
            case R.id.cancel_button:
                // startBackgroundTask runs only when something is selected, but action mode is
                // switched off either way.
                if (this.controller.hasSelectedPhotos()) {
                    this.controller.startBackgroundTask();
                }
                this.controller.setActionMode(false, 0);
                break;
        }
    }
    }
