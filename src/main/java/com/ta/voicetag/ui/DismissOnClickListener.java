/*
 * Dialog button handler that only dismisses; plain message boxes use it for their OK button.
 */
package com.ta.voicetag.ui;

import android.content.DialogInterface;

final class DismissOnClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
