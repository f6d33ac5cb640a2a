/*
 * Calls showCheckboxDialog with false and 0 on the presenter each time it runs.
 */
package com.ta.voicetag.main;

/**
 * Wraps the checkbox dialog call so it can be posted as a Runnable.
 */
class CheckboxDialogRunnable implements Runnable {

	final CameraPanelController presenter;
	
	CheckboxDialogRunnable(CameraPanelController controller) {
		presenter = controller;
	}
	
	@Override
	public void run() {
		presenter.showCheckboxDialog(false, 0);
	}

}
