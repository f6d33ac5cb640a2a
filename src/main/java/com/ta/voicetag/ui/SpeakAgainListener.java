/*
 * Handles the speech dialog's speak-again button. It closes the dialog and starts a new
 * recognition, whose results return to this activity's onActivityResult.
 */
package com.ta.voicetag.ui;

import android.app.Activity;
import android.content.DialogInterface;

final class SpeakAgainListener implements android.content.DialogInterface.OnClickListener
{

	final Activity activity;
	
	SpeakAgainListener(Activity activity){
		this.activity = activity;
	}

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        IntentUtils.startVoiceRecognition(activity);
    }

}
