/*
 * One entry in a setting's option list: its display text, which is empty until set, and whether it
 * is the selected value. buildOptionItems creates one entry for each supported value.
 */
package com.ta.voicetag.camera;

public class SettingOption {
	String text;
	boolean selected;
	
	final CameraSettings settings;

	public SettingOption(CameraSettings settings) {
		this.settings = settings;
		text = "";
		selected = false;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

}
