package com.ta.voicetag.adapter;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel handler: closes the dialog without changing settings, and the activity stays open.
 */
class DismissClickListener implements View.OnClickListener {

	final SettingsAdapter2 adapter;
	
	final Dialog dialog;
	
	DismissClickListener(SettingsAdapter2 adapter,Dialog dialog){
		
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		dialog.dismiss();
		
	}

}
