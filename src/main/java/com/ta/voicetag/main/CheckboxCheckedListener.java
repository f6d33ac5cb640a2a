/*
 * Passes each change of the dialog checkbox straight to the panel controller, so the stored choice
 * follows the box as soon as it is toggled.
 */
package com.ta.voicetag.main;

import android.widget.CompoundButton;

/**
 * The checkbox of the multiple-tag dialog stores whether several checked items are tagged without
 * asking again.
 */
class CheckboxCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final CameraPanelController parent;

	CheckboxCheckedListener(CameraPanelController presenter) {
		parent = presenter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		parent.setMultipleTagAlert(isChecked);
	}
}
