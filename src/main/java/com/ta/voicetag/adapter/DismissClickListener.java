/*
 * Dismisses the dialog it was built with whenever the view it listens to is clicked.
 */
package com.ta.voicetag.adapter;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final SettingsScreenAdapter adapter;
	
	final Dialog dialog;
	
	DismissClickListener(SettingsScreenAdapter adapter,Dialog dialog){
		
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		dialog.dismiss();
		
	}

}
