/*
 * Forwards any click on the attached view to the controller's performTagging, whichever view it
 * was.
 */
package com.ta.voicetag.main;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final GalleryController controller;

    ActionClickListener(GalleryController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.performTagging();
    }
}
