/*
 * Answers the gallery's tag, lock and speech questions from the activity's settings, reading them
 * fresh on each call so that a change shows up at once.
 */
package com.ta.voicetag.database.controller;

import com.ta.voicetag.main.GalleryActivity;

/**
 * Forwards each query to activity.settings. isKeywordTagUnlocked is the negation of
 * isKeywordTagLocked. The Settings columns read: isDateTagEnabled gallery_date_tag_photos,
 * isKeywordTagEnabled gallery_keyword_tag_photos, isVoiceTagEnabled
 * gal_listen_for_keyword_tag_mic_btn, isKeywordTagLocked gallery_lock_keyword_tagged_photos,
 * isDateTagLocked gallery_lock_date_tagged_photos, isFilterBarEnabled gallery,
 * isSpeechOptionsEnabled gallery_speech_options_enabled.
 */
public class GalleryStateChecker {

    /**
     * Its settings field must be set before any query, because every method here reads
     * activity.settings.
     */
    GalleryActivity activity;

    public GalleryStateChecker(GalleryActivity activity) {
        this.activity = activity;
    }

    public boolean isKeywordTagUnlocked() {
        return !activity.settings.isGalleryLockKeywordTaggedPhotos();
    }

    public boolean isDateTagEnabled() {
        return activity.settings.isGalleryDateTagPhotos();
    }

    public boolean isKeywordTagEnabled() {
        return activity.settings.isGalleryKeywordTagPhotos();
    }

    public boolean isVoiceTagEnabled() {
        return activity.settings.isGalListenForKeywordTagMicBtn();
    }

    public boolean isKeywordTagLocked() {
        return activity.settings.isGalleryLockKeywordTaggedPhotos();
    }

    public boolean isDateTagLocked() {
        return activity.settings.isGalleryLockDateTaggedPhotos();
    }

    public boolean isFilterBarEnabled() {
        return activity.settings.isGallery();
    }

    public boolean isSpeechOptionsEnabled() {
        return activity.settings.isGallerySpeechOptionsEnabled();
    }
}
