package com.ta.voicetag.database.controller;

import com.ta.voicetag.main.GalleryActivity;

/**
 * Forwards each query to activity.settings. isNotLocked is the negation of isLocked. The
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
        return !activity.settings.isFlagJ();
    }

    public boolean isDateTagEnabled() {
        return activity.settings.isFlagR();
    }

    public boolean isKeywordTagEnabled() {
        return activity.settings.isFlagS();
    }

    public boolean isVoiceTagEnabled() {
        return activity.settings.isFlagV();
    }

    public boolean isLocked() {
        return activity.settings.isFlagJ();
    }

    public boolean isOpenable() {
        return activity.settings.isFlagI();
    }

    public boolean isFilterBarEnabled() {
        return activity.settings.isFlagA();
    }

    public boolean isHidden() {
        return activity.settings.isFlagY();
    }
}
