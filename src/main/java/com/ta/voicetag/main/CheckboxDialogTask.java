/*
 * Reaches the panel controller through the handler's activity and shows the checkbox dialog with
 * the same arguments as CheckboxDialogRunnable, false and 0.
 */
package com.ta.voicetag.main;

/**
 * Posted with a 500 ms delay when several items are selected. Shows the checkbox dialog.
 */
class CheckboxDialogTask implements Runnable {

	final CameraActionHandler controller;
	
	CheckboxDialogTask(CameraActionHandler controller) {
	 this.controller = controller;
	}

	@Override
	public void run() {
		controller.activity.panelController.showCheckboxDialog(false,0);
	}
}
