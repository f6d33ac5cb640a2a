/*
 * Maps a settings screen's row position, or a choice row's type and choice index, to a fixed
 * setting name and hands the name and value to SettingsTable.updateSettingInAllRows. The four
 * methods keep no state besides the table passed to the constructor, and each call makes at most
 * one write.
 */
package com.ta.voicetag.tracking;

import com.ta.voicetag.database.SettingsTable;

/**
 * Turns a type and position into a setting name and writes the value into that setting in every
 * row of the table. Names are passed exactly as written, so renaming one changes which setting is
 * written.
 */
public class SettingsWriter {

	/**
	 * Opening and closing the table stay with the code that owns it; this class only calls
	 * updateSettingInAllRows on it.
	 */
	private SettingsTable settingsTable;

	public SettingsWriter(SettingsTable settingsTable){
		this.settingsTable = settingsTable;
	}
	/**
	 * Only types 2 and 3 are handled. Type 2 accepts positions 0 and 1, and type 3 accepts 0 to 2.
	 * Any other combination writes nothing.
	 */
	public void writeCameraOption(int type, int pos, String value) {
		// type is the list row index of the choice row (2 for listen, 3 for save) and pos is the
		// choice index within it. For example, type 3 with pos 2 writes
		// cam_confrm_tag_camera_button, while type 2 with pos 2 writes nothing.
		if(type==2) {
			if(pos==0) {
				// value goes to the table as given; no boolean or other conversion happens here.
				settingsTable.updateSettingInAllRows("cam_listen_for_key_mic", value);
			}else if(pos==1) {
				settingsTable.updateSettingInAllRows("cam_listen_for_key_after_snap", value);
			}
		}else if(type ==3){
			if(pos==0) {
				settingsTable.updateSettingInAllRows("cam_confrm_keyword_tag_ok_btn", value);
			}else if(pos==1) {
				settingsTable.updateSettingInAllRows("cam_confrm_keyword_tag_text_nput_change", value);
			}
			else if(pos==2) {
				settingsTable.updateSettingInAllRows("cam_confrm_tag_camera_button", value);
			}
		}
	}
	/**
	 * Positions 2 and 3, and anything outside 0 to 8, have no name and are ignored.
	 */
	public void writeGallerySetting(int pos, String value) {
		// pos is the gallery row index. Rows 2 and 3 are the choice lists, and their choices are
		// written by writeGalleryOption instead.
		switch (pos) {
		case 0: // gallery
			settingsTable.updateSettingInAllRows("gallery", value);
			break;
		case 1 : //gallery_lock_keyword_tagged_photos
			settingsTable.updateSettingInAllRows("gallery_lock_keyword_tagged_photos", value);
			break ;
		case 4 : // confirm_gallery_keyword_tag_on_exit
			settingsTable.updateSettingInAllRows("confirm_gallery_keyword_tag_on_exit", value);
			break ;
		case 5 : //gallery_mark_keyword_tagged_photos
			settingsTable.updateSettingInAllRows("gallery_mark_keyword_tagged_photos", value);
			break ;
		case 6 : //gallery_mark_photos_without_keyword_tag
			settingsTable.updateSettingInAllRows("gallery_mark_photos_without_keyword_tag", value);
			break ;
		case 7 : //gallery_speech_options_enabled
			settingsTable.updateSettingInAllRows("gallery_speech_options_enabled", value);
			break ;
		case 8 : //gallery_delete_old_tag_when_editing_tag
			settingsTable.updateSettingInAllRows("gallery_delete_old_tag_when_editing_tag", value);
			break ;
		}
	}
	
	/**
	 * Uses the same type and position ranges as writeCameraOption.
	 */
	public void writeGalleryOption(int type, int pos, String value) {
		// For example, type 2 with pos 1 writes gal_listen_for_fullscreen_view_unlocked with the
		// value unchanged.
		if(type==2) {
			if(pos==0) {
				settingsTable.updateSettingInAllRows("gal_listen_for_keyword_tag_mic_btn", value);
			}else if(pos==1) {
				settingsTable.updateSettingInAllRows("gal_listen_for_fullscreen_view_unlocked", value);
			}
		}else if (type ==3){
			if(pos==0) {
				settingsTable.updateSettingInAllRows("gal_confrm_keyword_tag_ok_button", value);
			}else if(pos==1) {
				settingsTable.updateSettingInAllRows("gal_confrm_keyword_tag_text_input_change", value);
			}
			else if(pos==2) {
				settingsTable.updateSettingInAllRows("gal_confrm_keyword_tag_fullscreen_view_swipe", value);
			}
		}
	}
	/**
	 * Only positions 0, 1, 4 and 5 have names. Any other position writes nothing.
	 */
	public void writeCameraSetting(int pos, String value) {
		// Rows 2 and 3 are choice lists and rows 6 and 7 are the resets, so none of them has a
		// name here.
		switch (pos) {
		case 0:
			settingsTable.updateSettingInAllRows("camera", value);
			break;
		case 1 : //camera_lock_keyword_tagged_photos
			settingsTable.updateSettingInAllRows("camera_lock_keyword_tagged_photos", value);
			break ;
		case 4 : // confirm_cam_keyword_tag_on_exit
			settingsTable.updateSettingInAllRows("confirm_cam_keyword_tag_on_exit", value);
			break ;
		case 5 : //camera_speech_options_enabled
			settingsTable.updateSettingInAllRows("camera_speech_options_enabled", value);
			break ;
		}
		
	}
	
	
}
