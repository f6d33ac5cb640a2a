/*
 * Turns numeric setting strings into boolean switches and offers each switch under two kinds of
 * names: an is-getter per field, and feature-named reads below that return those same fields.
 * Several feature reads return one shared field, so they can never disagree, and a few fields have
 * no feature read at all. Each setter writes only its own field, and each getter only reads.
 */
package com.ta.model;

/**
 * Holds one flag per Settings column, all false until set. Every setter takes a decimal string
 * instead of a boolean. Any value of 1 or more gives true, and 0 or a negative gives false, so "2"
 * sets true and "-1" sets false. No setter reads another field, so the order of calls does not
 * matter. The setters are named after the Settings columns, which readSettingsRecord reads in
 * table order.
 */
public class FlagSet {
	
	/**
	 * The fields are private and read only through their own is-getter and the feature reads
	 * further down; grouping them under camera and gallery has no effect on behaviour.
	 */
	private boolean camera;
	private boolean camConfirmTagCameraButton;
	private boolean cameraSpeechOptionsEnabled;
	private boolean camConfirmKeywordTagOkBtn;
	private boolean camConfirmKeywordTagTextInputChange;

	private boolean gallery;
	private boolean cameraKeywordTagPhotos;
	private boolean camListenForKeyAfterSnap;
	private boolean camListenForKeyMic;
	private boolean cameraDateTagPhotos;
	private boolean formerKeywordTags;
	private boolean cameraLockDateTaggedPhotos;
	private boolean cameraLockKeywordTaggedPhotos;
	private boolean galleryLockDateTaggedPhotos;
	private boolean galleryLockKeywordTaggedPhotos;
	private boolean markKeywordTaggedPhotos;
	private boolean markPhotosWithoutKeywordTag;
	private boolean galleryFormerKeywordTags;
	private boolean galConfirmKeywordTagFullscreenViewSwipe;
	private boolean galConfirmKeywordTagOkButton;
	private boolean confirmGalleryKeywordTagOnExit;
	private boolean galConfirmKeywordTagTextInputChange;
	private boolean galleryDateTagPhotos;
	private boolean galleryKeywordTagPhotos;
	private boolean galListenForFullscreenViewUnlocked;
	private boolean confirmCamKeywordTagOnExit;
	private boolean galListenForKeywordTagMicBtn;
	private boolean galleryMarkKeywordTaggedPhotos;
	private boolean galleryMarkPhotosWithoutKeywordTag;
	private boolean gallerySpeechOptionsEnabled;
	private boolean galleryDeleteOldTagWhenEditingTag;

	/**
	 * Integer.parseInt takes an optional sign and decimal digits only. So null, an empty string,
	 * surrounding spaces, "1.0" or a number outside the int range such as "9999999999" throw
	 * NumberFormatException before the assignment, and the flag keeps its old value. Every setter
	 * in this class parses the same way.
	 */
	public void setGallerySpeechOptionsEnabled(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.gallerySpeechOptionsEnabled = ( bool >= 1) ? true : false;
	}

	public boolean isGallerySpeechOptionsEnabled() {
		return gallerySpeechOptionsEnabled;
	}

	public void setGalleryDeleteOldTagWhenEditingTag(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.galleryDeleteOldTagWhenEditingTag = ( bool >= 1) ? true : false;
	}

	public boolean isGalleryDeleteOldTagWhenEditingTag() {
		return galleryDeleteOldTagWhenEditingTag;
	}

	public void setCamera(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.camera = ( bool >= 1) ? true : false;
	}

	public boolean isCamera() {
		return camera;
	}

	public void setCamConfirmTagCameraButton(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.camConfirmTagCameraButton = ( bool >= 1) ? true : false;
	}

	public boolean isCamConfirmTagCameraButton() {
		return camConfirmTagCameraButton;
	}

	public void setGalleryKeywordTagPhotos(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.galleryKeywordTagPhotos = ( bool >= 1) ? true : false;
	}

	public boolean isGalleryKeywordTagPhotos() {
		return galleryKeywordTagPhotos;
	}

	public void setGallery(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.gallery = ( bool >= 1) ? true : false;
	}

	public boolean isGallery() {
		return gallery;
	}

	public void setCameraKeywordTagPhotos(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.cameraKeywordTagPhotos = ( bool >= 1) ? true : false;
		
	}

	public boolean isCameraKeywordTagPhotos() {
		return cameraKeywordTagPhotos;
	}

	public void setCamConfirmKeywordTagTextInputChange(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.camConfirmKeywordTagTextInputChange = ( bool >= 1) ? true : false;
	}

	public boolean isCamConfirmKeywordTagTextInputChange() {
		return camConfirmKeywordTagTextInputChange;
	}

	public void setCameraSpeechOptionsEnabled(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.cameraSpeechOptionsEnabled = ( bool >= 1) ? true : false;
	}

	public boolean isCameraSpeechOptionsEnabled() {
		return cameraSpeechOptionsEnabled;
	}

	public void setCamConfirmKeywordTagOkBtn(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.camConfirmKeywordTagOkBtn = ( bool >= 1) ? true : false;
	}

	public boolean isCamConfirmKeywordTagOkBtn() {
		return camConfirmKeywordTagOkBtn;
	}

	public void setCamListenForKeyAfterSnap(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.camListenForKeyAfterSnap = ( bool >= 1) ? true : false;
	}

	public boolean isCamListenForKeyAfterSnap() {
		return camListenForKeyAfterSnap;
	}

	public void setCamListenForKeyMic(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.camListenForKeyMic = ( bool >= 1) ? true : false;
	}

	public boolean isCamListenForKeyMic() {
		return camListenForKeyMic;
	}

	public void setCameraDateTagPhotos(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.cameraDateTagPhotos = ( bool >= 1) ? true : false;
	}

	public boolean isCameraDateTagPhotos() {
		return cameraDateTagPhotos;
	}

	public void setFormerKeywordTags(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.formerKeywordTags = ( bool >= 1) ? true : false;
	}

	public boolean isFormerKeywordTags() {
		return formerKeywordTags;
	}

	public void setCameraLockDateTaggedPhotos(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.cameraLockDateTaggedPhotos = ( bool >= 1) ? true : false;
	}

	public boolean isCameraLockDateTaggedPhotos() {
		return cameraLockDateTaggedPhotos;
	}

	public void setCameraLockKeywordTaggedPhotos(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.cameraLockKeywordTaggedPhotos = ( bool >= 1) ? true : false;
	}

	public boolean isCameraLockKeywordTaggedPhotos() {
		return cameraLockKeywordTaggedPhotos;
	}

	public void setGalleryLockDateTaggedPhotos(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.galleryLockDateTaggedPhotos = ( bool >= 1) ? true : false;
	}

	public boolean isGalleryLockDateTaggedPhotos() {
		return galleryLockDateTaggedPhotos;
	}

	public void setGalleryLockKeywordTaggedPhotos(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.galleryLockKeywordTaggedPhotos = ( bool >= 1) ? true : false;	
	}

	public boolean isGalleryLockKeywordTaggedPhotos() {
		return galleryLockKeywordTaggedPhotos;
	}

	public void setMarkKeywordTaggedPhotos(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.markKeywordTaggedPhotos = ( bool >= 1) ? true : false;	
	}

	public boolean isMarkKeywordTaggedPhotos() {
		return markKeywordTaggedPhotos;
	}

	public void setMarkPhotosWithoutKeywordTag(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.markPhotosWithoutKeywordTag = ( bool >= 1) ? true : false;	
	}

	public boolean isMarkPhotosWithoutKeywordTag() {
		return markPhotosWithoutKeywordTag;
	}

	public void setGalleryFormerKeywordTags(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.galleryFormerKeywordTags = ( bool >= 1) ? true : false;	
	}

	public boolean isGalleryFormerKeywordTags() {
		return galleryFormerKeywordTags;
	}

	public void setGalConfirmKeywordTagFullscreenViewSwipe(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.galConfirmKeywordTagFullscreenViewSwipe = ( bool >= 1) ? true : false;	
	}

	public boolean isGalConfirmKeywordTagFullscreenViewSwipe() {
		return galConfirmKeywordTagFullscreenViewSwipe;
	}

	public void setGalConfirmKeywordTagOkButton(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.galConfirmKeywordTagOkButton = ( bool >= 1) ? true : false;	
	}

	public boolean isGalConfirmKeywordTagOkButton() {
		return galConfirmKeywordTagOkButton;
	}

	public void setConfirmGalleryKeywordTagOnExit(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.confirmGalleryKeywordTagOnExit = ( bool >= 1) ? true : false;	
	}

	public boolean isConfirmGalleryKeywordTagOnExit() {
		return confirmGalleryKeywordTagOnExit;
	}

	public void setGalConfirmKeywordTagTextInputChange(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.galConfirmKeywordTagTextInputChange = ( bool >= 1) ? true : false;	
	}

	public boolean isGalConfirmKeywordTagTextInputChange() {
		return galConfirmKeywordTagTextInputChange;
	}

	public void setGalleryDateTagPhotos(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.galleryDateTagPhotos = ( bool >= 1) ? true : false;	
	}

	public boolean isGalleryDateTagPhotos() {
		return galleryDateTagPhotos;
	}

	public void setGalListenForFullscreenViewUnlocked(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.galListenForFullscreenViewUnlocked = ( bool >= 1) ? true : false;	
	}

	public boolean isGalListenForFullscreenViewUnlocked() {
		return galListenForFullscreenViewUnlocked;
	}

	public void setConfirmCamKeywordTagOnExit(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.confirmCamKeywordTagOnExit = ( bool >= 1) ? true : false;	
	}

	public boolean isConfirmCamKeywordTagOnExit() {
		return confirmCamKeywordTagOnExit;
	}

	public void setGalListenForKeywordTagMicBtn(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.galListenForKeywordTagMicBtn = ( bool >= 1) ? true : false;	
	}

	public boolean isGalListenForKeywordTagMicBtn() {
		return galListenForKeywordTagMicBtn;
	}

	public void setGalleryMarkKeywordTaggedPhotos(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.galleryMarkKeywordTaggedPhotos = ( bool >= 1) ? true : false;	
	}

	public boolean isGalleryMarkKeywordTaggedPhotos() {
		return galleryMarkKeywordTaggedPhotos;
	}

	public void setGalleryMarkPhotosWithoutKeywordTag(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.galleryMarkPhotosWithoutKeywordTag = ( bool >= 1) ? true : false;	
	}

	public boolean isGalleryMarkPhotosWithoutKeywordTag() {
		return galleryMarkPhotosWithoutKeywordTag;
	}

	// Named reads used by the camera, gallery and full screen, grouped under their Settings column.

	// camera
	public boolean isTagEnabled() {
		// isTagEnabled and isTagOverlayEnabled both return camera, so they are always equal;
		// giving either its own value would take a separate field and setter.
		return camera;
	}

	public boolean isTagOverlayEnabled() {
		return camera;
	}

	// cam_confrm_tag_camera_button
	public boolean isTextRequired() {
		// Returns the same field as isCamConfirmTagCameraButton.
		return camConfirmTagCameraButton;
	}

	// cam_confrm_keyword_tag_ok_btn
	public boolean isAutoSubmit() {
		// Returns the same field as isCamConfirmKeywordTagOkBtn.
		return camConfirmKeywordTagOkBtn;
	}

	// cam_confrm_keyword_tag_text_nput_change
	public boolean isKeywordOnly() {
		// isKeywordOnly and isAutoTagEnabled both return camConfirmKeywordTagTextInputChange, so a
		// single "1" in that column turns both on.
		return camConfirmKeywordTagTextInputChange;
	}

	public boolean isAutoTagEnabled() {
		return camConfirmKeywordTagTextInputChange;
	}

	// camera_date_tag_photos
	public boolean isGeoTagEnabled() {
		// Reads the date-tag field cameraDateTagPhotos; this class holds no separate field for geo
		// tagging.
		return cameraDateTagPhotos;
	}

	// camera_keyword_tag_photos
	public boolean hasTagOptions() {
		// Returns the same field as isCameraKeywordTagPhotos.
		return cameraKeywordTagPhotos;
	}

	// cam_listen_for_key_after_snap
	public boolean isAutoTag() {
		// Follows camListenForKeyAfterSnap only; camListenForKeyMic has no feature read and is
		// reached only through isCamListenForKeyMic.
		return camListenForKeyAfterSnap;
	}

	// camera_lock_keyword_tagged_photos
	public boolean isLocked() {
		// isLocked, isEnabled and isLockShown all return cameraLockKeywordTaggedPhotos, so they
		// switch together. cameraLockDateTaggedPhotos has no feature read.
		return cameraLockKeywordTaggedPhotos;
	}

	public boolean isEnabled() {
		return cameraLockKeywordTaggedPhotos;
	}

	public boolean isLockShown() {
		return cameraLockKeywordTaggedPhotos;
	}

	// mark_keyword_tagged_photos
	public boolean isTagLabelShown() {
		// Reads the camera-side markKeywordTaggedPhotos; the gallery-side field is read by
		// showsTagLabels and isTagLabelFormatted.
		return markKeywordTaggedPhotos;
	}

	// gallery
	public boolean isTaggingEnabled() {
		// isTaggingEnabled and isMapBarVisible both follow gallery, so one stored value sets both.
		return gallery;
	}

	public boolean isMapBarVisible() {
		return gallery;
	}

	// gal_confrm_keyword_tag_fullscreen_view_swipe
	public boolean isEditable() {
		// Returns the same field as isGalConfirmKeywordTagFullscreenViewSwipe.
		return galConfirmKeywordTagFullscreenViewSwipe;
	}

	// gal_confrm_keyword_tag_ok_button
	public boolean canApplyKeywords() {
		// Returns the same field as isGalConfirmKeywordTagOkButton.
		return galConfirmKeywordTagOkButton;
	}

	// confirm_gallery_keyword_tag_on_exit
	public boolean isApplyOnBack() {
		// Returns the same field as isConfirmGalleryKeywordTagOnExit; the camera counterpart
		// confirmCamKeywordTagOnExit has no feature read.
		return confirmGalleryKeywordTagOnExit;
	}

	// gal_confrm_keyword_tag_text_input_change
	public boolean isAutoApplyKeyword() {
		// Returns the same field as isGalConfirmKeywordTagTextInputChange.
		return galConfirmKeywordTagTextInputChange;
	}

	// gallery_date_tag_photos
	public boolean canEditDateTag() {
		// Returns the same field as isGalleryDateTagPhotos.
		return galleryDateTagPhotos;
	}

	// gallery_keyword_tag_photos
	public boolean canEditKeywordTag() {
		// Returns the same field as isGalleryKeywordTagPhotos.
		return galleryKeywordTagPhotos;
	}

	// gal_listen_for_fullscreen_view_unlocked
	public boolean isAutoVoiceInputEnabled() {
		// Returns the same field as isGalListenForFullscreenViewUnlocked.
		return galListenForFullscreenViewUnlocked;
	}

	// gal_listen_for_keyword_tag_mic_btn
	public boolean isVoiceInputEnabled() {
		// Returns the same field as isGalListenForKeywordTagMicBtn.
		return galListenForKeywordTagMicBtn;
	}

	// gallery_lock_date_tagged_photos
	public boolean isShowDate() {
		// isShowDate and isDateTagCycleEnabled both return galleryLockDateTaggedPhotos.
		return galleryLockDateTaggedPhotos;
	}

	public boolean isDateTagCycleEnabled() {
		return galleryLockDateTaggedPhotos;
	}

	// gallery_lock_keyword_tagged_photos
	public boolean isShowKeyword() {
		// isShowKeyword, isKeywordTagCycleEnabled and showsLockIcon all return
		// galleryLockKeywordTaggedPhotos, so the three change together.
		return galleryLockKeywordTaggedPhotos;
	}

	public boolean isKeywordTagCycleEnabled() {
		return galleryLockKeywordTaggedPhotos;
	}

	public boolean showsLockIcon() {
		return galleryLockKeywordTaggedPhotos;
	}

	// gallery_mark_keyword_tagged_photos
	public boolean showsTagLabels() {
		// showsTagLabels and isTagLabelFormatted both return galleryMarkKeywordTaggedPhotos.
		return galleryMarkKeywordTaggedPhotos;
	}

	public boolean isTagLabelFormatted() {
		return galleryMarkKeywordTaggedPhotos;
	}

	// gallery_mark_photos_without_keyword_tag
	public boolean showsTaggingIcon() {
		// Follows the gallery-side field; the camera-side markPhotosWithoutKeywordTag has no
		// feature read.
		return galleryMarkPhotosWithoutKeywordTag;
	}

	// gallery_speech_options_enabled
	public boolean isShowSpeechChoices() {
		// isShowSpeechChoices and isSelectionMode both return gallerySpeechOptionsEnabled;
		// cameraSpeechOptionsEnabled has no feature read.
		return gallerySpeechOptionsEnabled;
	}

	public boolean isSelectionMode() {
		return gallerySpeechOptionsEnabled;
	}

	// gallery_delete_old_tag_when_editing_tag
	public boolean isAppendMode() {
		// isAppendMode, isReplaceMode, isClearKeywordOnEdit and isReplaceKeyword all return
		// galleryDeleteOldTagWhenEditingTag, so all four are true or false together.
		return galleryDeleteOldTagWhenEditingTag;
	}

	public boolean isReplaceMode() {
		return galleryDeleteOldTagWhenEditingTag;
	}

	public boolean isClearKeywordOnEdit() {
		return galleryDeleteOldTagWhenEditingTag;
	}

	public boolean isReplaceKeyword() {
		return galleryDeleteOldTagWhenEditingTag;
	}

}
