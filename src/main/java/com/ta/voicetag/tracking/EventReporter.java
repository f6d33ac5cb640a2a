package com.ta.voicetag.tracking;

import com.ta.voicetag.database.SettingsTable;

/**
 * Turns a type and position into a setting name and writes the keyword into that setting in every
 * row of the table. Names are passed exactly as written, so renaming one changes which setting is
 * written.
 */
public class EventReporter {

	private SettingsTable tracker;

	public EventReporter(SettingsTable dt){
		tracker = dt;
	}
	/**
	 * Only types 2 and 3 are handled. Type 2 accepts positions 0 and 1, and type 3 accepts 0 to 2.
	 * Any other combination writes nothing.
	 */
	public void trackCameraKeyword(int type, int pos, String keyword) {
		if(type==2) {
			if(pos==0) {
				tracker.updateSettingInAllRows("cam_listen_for_key_mic", keyword);
			}else if(pos==1) {
				tracker.updateSettingInAllRows("cam_listen_for_key_after_snap", keyword);
			}
		}else if(type ==3){
			if(pos==0) {
				tracker.updateSettingInAllRows("cam_confrm_keyword_tag_ok_btn", keyword);
			}else if(pos==1) {
				tracker.updateSettingInAllRows("cam_confrm_keyword_tag_text_nput_change", keyword);
			}
			else if(pos==2) {
				tracker.updateSettingInAllRows("cam_confrm_tag_camera_button", keyword);
			}
		}
	}
	/**
	 * Positions 2 and 3, and anything outside 0 to 8, have no name and are ignored.
	 */
	public void trackGalleryAction(int pos, String keyword) {
		switch (pos) {
		case 0: // gallery
			tracker.updateSettingInAllRows("gallery", keyword);
			break;
		case 1 : //gallery_lock_keyword_tagged_photos
			tracker.updateSettingInAllRows("gallery_lock_keyword_tagged_photos", keyword);
			break ;
		case 4 : // confirm_gallery_keyword_tag_on_exit
			tracker.updateSettingInAllRows("confirm_gallery_keyword_tag_on_exit", keyword);
			break ;
		case 5 : //gallery_mark_keyword_tagged_photos
			tracker.updateSettingInAllRows("gallery_mark_keyword_tagged_photos", keyword);
			break ;
		case 6 : //gallery_mark_photos_without_keyword_tag
			tracker.updateSettingInAllRows("gallery_mark_photos_without_keyword_tag", keyword);
			break ;
		case 7 : //gallery_speech_options_enabled
			tracker.updateSettingInAllRows("gallery_speech_options_enabled", keyword);
			break ;
		case 8 : //gallery_delete_old_tag_when_editing_tag
			tracker.updateSettingInAllRows("gallery_delete_old_tag_when_editing_tag", keyword);
			break ;
		}
	}
	
	/**
	 * Uses the same type and position ranges as trackCameraKeyword.
	 */
	public void trackGalleryKeyword(int type, int pos, String keyword) {
		if(type==2) {
			if(pos==0) {
				tracker.updateSettingInAllRows("gal_listen_for_keyword_tag_mic_btn", keyword);
			}else if(pos==1) {
				tracker.updateSettingInAllRows("gal_listen_for_fullscreen_view_unlocked", keyword);
			}
		}else if (type ==3){
			if(pos==0) {
				tracker.updateSettingInAllRows("gal_confrm_keyword_tag_ok_button", keyword);
			}else if(pos==1) {
				tracker.updateSettingInAllRows("gal_confrm_keyword_tag_text_input_change", keyword);
			}
			else if(pos==2) {
				tracker.updateSettingInAllRows("gal_confrm_keyword_tag_fullscreen_view_swipe", keyword);
			}
		}
	}
	/**
	 * Only positions 0, 1, 4 and 5 have names. Any other position writes nothing.
	 */
	public void trackCameraAction(int pos, String keyword) {
		switch (pos) {
		case 0:
			tracker.updateSettingInAllRows("camera", keyword);
			break;
		case 1 : //camera_lock_keyword_tagged_photos
			tracker.updateSettingInAllRows("camera_lock_keyword_tagged_photos", keyword);
			break ;
		case 4 : // confirm_cam_keyword_tag_on_exit
			tracker.updateSettingInAllRows("confirm_cam_keyword_tag_on_exit", keyword);
			break ;
		case 5 : //camera_speech_options_enabled
			tracker.updateSettingInAllRows("camera_speech_options_enabled", keyword);
			break ;
		}
		
	}
	
	
}
