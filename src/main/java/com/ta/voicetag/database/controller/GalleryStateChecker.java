package com.ta.voicetag.database.controller;

import com.ta.voicetag.main.GalleryActivity;

/**
 * Forwards each query to activity.mediaFilter. isNotLocked is the negation of isLocked.
 */
public class GalleryStateChecker {

    GalleryActivity activity;

    public GalleryStateChecker(GalleryActivity activity) {
        this.activity = activity;
    }

    public boolean isNotLocked() {
        return !activity.mediaFilter.isLocked();
    }

    public boolean isReady() {
        return activity.mediaFilter.isReady();
    }

    public boolean isSelecting() {
        return activity.mediaFilter.isSelecting();
    }

    public boolean isSearching() {
        return activity.mediaFilter.isSearching();
    }

    public boolean isLocked() {
        return activity.mediaFilter.isLocked();
    }

    public boolean isOpenable() {
        return activity.mediaFilter.isOpenable();
    }

    public boolean isAvailable() {
        return activity.mediaFilter.isAvailable();
    }

    public boolean isHidden() {
        return activity.mediaFilter.isHidden();
    }
}
