package com.ta.voicetag.main;

/**
 * Wraps the checkbox dialog call so it can be posted as a Runnable.
 */
class RefreshRunnable implements Runnable {

	final CameraPanelController presenter;
	
	RefreshRunnable(CameraPanelController controller) {
		presenter = controller;
	}
	
	@Override
	public void run() {
		presenter.showCheckboxDialog(false, 0);
	}

}
