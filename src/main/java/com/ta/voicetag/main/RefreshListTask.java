package com.ta.voicetag.main;

/**
 * Posted with a 500 ms delay when several items are selected. Scrolls the menu to position 0.
 */
class RefreshListTask implements Runnable {

	final CameraActionHandler controller;
	
	RefreshListTask(CameraActionHandler controller) {
	 this.controller = controller;
	}

	@Override
	public void run() {
		controller.activity.panelController.showCheckboxDialog(false,0);
	}
}
