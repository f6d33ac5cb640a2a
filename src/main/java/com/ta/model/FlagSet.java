package com.ta.model;

/**
 * Holds options A–E and flags A–Z, all false until set. Every setter takes a decimal string
 * instead of a boolean. Any value of 1 or more gives true, and 0 or a negative gives false, so "2"
 * sets true and "-1" sets false. No setter reads another field, so the order of calls does not
 * matter. The setters are named after the Settings columns, which readSettingsRecord reads in
 * table order.
 */
public class FlagSet {
	
	private boolean optionA;
	private boolean optionB;
	private boolean optionC;
	private boolean optionD;
	private boolean optionE;

	private boolean flagA;
	private boolean flagB;
	private boolean flagC;
	private boolean flagD;
	private boolean flagE;
	private boolean flagF;
	private boolean flagG;
	private boolean flagH;
	private boolean flagI;
	private boolean flagJ;
	private boolean flagK;
	private boolean flagL;
	private boolean flagM;
	private boolean flagN;
	private boolean flagO;
	private boolean flagP;
	private boolean flagQ;
	private boolean flagR;
	private boolean flagS;
	private boolean flagT;
	private boolean flagU;
	private boolean flagV;
	private boolean flagW;
	private boolean flagX;
	private boolean flagY;
	private boolean flagZ;

	public void setGallerySpeechOptionsEnabled(String boolString) {
		// Integer.parseInt does not trim. So " 1", "true", an empty string, null or a value
		// outside the int range all throw NumberFormatException, and the field keeps its old
		// value.
		int bool = Integer.parseInt(boolString);
		this.flagY = ( bool >= 1) ? true : false;
	}

	public boolean isFlagY() {
		return flagY;
	}

	public void setGalleryDeleteOldTagWhenEditingTag(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagZ = ( bool >= 1) ? true : false;
	}

	public boolean isFlagZ() {
		return flagZ;
	}

	/**
	 * Uses the same rule as the flag setters: 1 or more means true.
	 */
	public void setCamera(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.optionA = ( bool >= 1) ? true : false;
	}

	public boolean isOptionA() {
		return optionA;
	}

	public void setCamConfirmTagCameraButton(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.optionB = ( bool >= 1) ? true : false;
	}

	public boolean isOptionB() {
		return optionB;
	}

	public void setGalleryKeywordTagPhotos(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagS = ( bool >= 1) ? true : false;
	}

	public boolean isFlagS() {
		return flagS;
	}

	public void setGallery(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagA = ( bool >= 1) ? true : false;
	}

	public boolean isFlagA() {
		return flagA;
	}

	public void setCameraKeywordTagPhotos(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagB = ( bool >= 1) ? true : false;
		
	}

	public boolean isFlagB() {
		return flagB;
	}

	public void setCamConfirmKeywordTagTextInputChange(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.optionE = ( bool >= 1) ? true : false;
	}

	public boolean isOptionE() {
		return optionE;
	}

	public void setCameraSpeechOptionsEnabled(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.optionC = ( bool >= 1) ? true : false;
	}

	public boolean isOptionC() {
		return optionC;
	}

	public void setCamConfirmKeywordTagOkBtn(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.optionD = ( bool >= 1) ? true : false;
	}

	public boolean isOptionD() {
		return optionD;
	}

	public void setCamListenForKeyAfterSnap(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagC = ( bool >= 1) ? true : false;
	}

	public boolean isFlagC() {
		return flagC;
	}

	public void setCamListenForKeyMic(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagD = ( bool >= 1) ? true : false;
	}

	public boolean isFlagD() {
		return flagD;
	}

	public void setCameraDateTagPhotos(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagE = ( bool >= 1) ? true : false;
	}

	public boolean isFlagE() {
		return flagE;
	}

	public void setFormerKeywordTags(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagF = ( bool >= 1) ? true : false;
	}

	public boolean isFlagF() {
		return flagF;
	}

	public void setCameraLockDateTaggedPhotos(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagG = ( bool >= 1) ? true : false;
	}

	public boolean isFlagG() {
		return flagG;
	}

	public void setCameraLockKeywordTaggedPhotos(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagH = ( bool >= 1) ? true : false;
	}

	public boolean isFlagH() {
		return flagH;
	}

	public void setGalleryLockDateTaggedPhotos(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagI = ( bool >= 1) ? true : false;
	}

	public boolean isFlagI() {
		return flagI;
	}

	public void setGalleryLockKeywordTaggedPhotos(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagJ = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagJ() {
		return flagJ;
	}

	public void setMarkKeywordTaggedPhotos(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagK = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagK() {
		return flagK;
	}

	public void setMarkPhotosWithoutKeywordTag(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagL = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagL() {
		return flagL;
	}

	public void setGalleryFormerKeywordTags(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagM = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagM() {
		return flagM;
	}

	public void setGalConfirmKeywordTagFullscreenViewSwipe(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagN = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagN() {
		return flagN;
	}

	public void setGalConfirmKeywordTagOkButton(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagO = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagO() {
		return flagO;
	}

	public void setConfirmGalleryKeywordTagOnExit(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagP = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagP() {
		return flagP;
	}

	public void setGalConfirmKeywordTagTextInputChange(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagQ = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagQ() {
		return flagQ;
	}

	public void setGalleryDateTagPhotos(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagR = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagR() {
		return flagR;
	}

	public void setGalListenForFullscreenViewUnlocked(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagT = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagT() {
		return flagT;
	}

	public void setConfirmCamKeywordTagOnExit(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagU = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagU() {
		return flagU;
	}

	public void setGalListenForKeywordTagMicBtn(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagV = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagV() {
		return flagV;
	}

	public void setGalleryMarkKeywordTaggedPhotos(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagW = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagW() {
		return flagW;
	}

	public void setGalleryMarkPhotosWithoutKeywordTag(String boolString) {
		int bool = Integer.parseInt(boolString);
		this.flagX = ( bool >= 1) ? true : false;	
	}

	public boolean isFlagX() {
		return flagX;
	}

	// Named reads used by the camera, gallery and full screen, grouped under their Settings column.

	// camera
	public boolean isTagEnabled() {
		return optionA;
	}

	public boolean isTagOverlayEnabled() {
		return optionA;
	}

	// cam_confrm_tag_camera_button
	public boolean isTextRequired() {
		return optionB;
	}

	// cam_confrm_keyword_tag_ok_btn
	public boolean isAutoSubmit() {
		return optionD;
	}

	// cam_confrm_keyword_tag_text_nput_change
	public boolean isKeywordOnly() {
		return optionE;
	}

	public boolean isAutoTagEnabled() {
		return optionE;
	}

	// camera_date_tag_photos
	public boolean isGeoTagEnabled() {
		return flagE;
	}

	// camera_keyword_tag_photos
	public boolean hasTagOptions() {
		return flagB;
	}

	// cam_listen_for_key_after_snap
	public boolean isAutoTag() {
		return flagC;
	}

	// camera_lock_keyword_tagged_photos
	public boolean isLocked() {
		return flagH;
	}

	public boolean isEnabled() {
		return flagH;
	}

	public boolean isLockShown() {
		return flagH;
	}

	// mark_keyword_tagged_photos
	public boolean isTagLabelShown() {
		return flagK;
	}

	// gallery
	public boolean isTaggingEnabled() {
		return flagA;
	}

	public boolean isMapBarVisible() {
		return flagA;
	}

	// gal_confrm_keyword_tag_fullscreen_view_swipe
	public boolean isEditable() {
		return flagN;
	}

	// gal_confrm_keyword_tag_ok_button
	public boolean canApplyKeywords() {
		return flagO;
	}

	// confirm_gallery_keyword_tag_on_exit
	public boolean isApplyOnBack() {
		return flagP;
	}

	// gal_confrm_keyword_tag_text_input_change
	public boolean isAutoApplyKeyword() {
		return flagQ;
	}

	// gallery_date_tag_photos
	public boolean canEditDateTag() {
		return flagR;
	}

	// gallery_keyword_tag_photos
	public boolean canEditKeywordTag() {
		return flagS;
	}

	// gal_listen_for_fullscreen_view_unlocked
	public boolean isAutoVoiceInputEnabled() {
		return flagT;
	}

	// gal_listen_for_keyword_tag_mic_btn
	public boolean isVoiceInputEnabled() {
		return flagV;
	}

	// gallery_lock_date_tagged_photos
	public boolean isShowDate() {
		return flagI;
	}

	public boolean isDateTagCycleEnabled() {
		return flagI;
	}

	// gallery_lock_keyword_tagged_photos
	public boolean isShowKeyword() {
		return flagJ;
	}

	public boolean isKeywordTagCycleEnabled() {
		return flagJ;
	}

	public boolean showsLockIcon() {
		return flagJ;
	}

	// gallery_mark_keyword_tagged_photos
	public boolean showsTagLabels() {
		return flagW;
	}

	public boolean isTagLabelFormatted() {
		return flagW;
	}

	// gallery_mark_photos_without_keyword_tag
	public boolean showsTaggingIcon() {
		return flagX;
	}

	// gallery_speech_options_enabled
	public boolean isShowSpeechChoices() {
		return flagY;
	}

	public boolean isSelectionMode() {
		return flagY;
	}

	// gallery_delete_old_tag_when_editing_tag
	public boolean isAppendMode() {
		return flagZ;
	}

	public boolean isReplaceMode() {
		return flagZ;
	}

	public boolean isClearKeywordOnEdit() {
		return flagZ;
	}

	public boolean isReplaceKeyword() {
		return flagZ;
	}

}
