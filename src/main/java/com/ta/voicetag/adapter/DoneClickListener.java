/*
 * Cancels the dialog on a button press, which also runs any cancel listener set on that dialog.
 */
package com.ta.voicetag.adapter;

import android.content.DialogInterface;

class DoneClickListener implements DialogInterface.OnClickListener {

	final SettingsScreenAdapter adapter;

	DoneClickListener(SettingsScreenAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.cancel();
	}

}
