/*
 * One receiver class serves two roles, and the intent's action tells them apart. The system eject
 * intent is sent on under the app's own action, and every other action reaches the toast and
 * finish branch.
 */
package com.ta.voicetag.component.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ta.voicetag.main.R;

/**
 * Declared in the manifest for the device's ACTION_MEDIA_EJECT, which it passes on as
 * "sdacard_ejected". Registered by a screen for "sdacard_ejected": tells the user the card is gone
 * and finishes that screen, which is the context the broadcast arrives with.
 */
public class SDCardEjectBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_MEDIA_EJECT.equals(intent.getAction())) {
			context.sendBroadcast(new Intent("sdacard_ejected"));
			return;
		}
		// Every action other than ACTION_MEDIA_EJECT ends here, so an instance that can receive
		// one must be registered by an Activity.
		Toast.makeText(context, R.string.sd_card_message, Toast.LENGTH_SHORT).show();
		((Activity) context).finish();
	}
}
