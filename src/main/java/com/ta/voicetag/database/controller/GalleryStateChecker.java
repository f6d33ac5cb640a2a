package com.ta.voicetag.database.controller;

import com.ta.voicetag.main.GalleryActivity;

/**
 * Forwards each query to activity.mediaFilter. isNotLocked is the negation of isLocked. The
 * Settings columns read: isDateTagEnabled gallery_date_tag_photos, isKeywordTagEnabled
 * gallery_keyword_tag_photos, isVoiceTagEnabled gal_listen_for_keyword_tag_mic_btn, isLocked
 * gallery_lock_keyword_tagged_photos, isOpenable gallery_lock_date_tagged_photos,
 * isFilterBarEnabled gallery, isHidden gallery_speech_options_enabled.
 */
public class GalleryStateChecker {

    GalleryActivity activity;

    public GalleryStateChecker(GalleryActivity activity) {
        this.activity = activity;
    }

    public boolean isNotLocked() {
        return !activity.mediaFilter.isFlagJ();
    }

    public boolean isDateTagEnabled() {
        return activity.mediaFilter.isFlagR();
    }

    public boolean isKeywordTagEnabled() {
        return activity.mediaFilter.isFlagS();
    }

    public boolean isVoiceTagEnabled() {
        return activity.mediaFilter.isFlagV();
    }

    public boolean isLocked() {
        return activity.mediaFilter.isFlagJ();
    }

    public boolean isOpenable() {
        return activity.mediaFilter.isFlagI();
    }

    public boolean isFilterBarEnabled() {
        return activity.mediaFilter.isFlagA();
    }

    public boolean isHidden() {
        return activity.mediaFilter.isFlagY();
    }
}
