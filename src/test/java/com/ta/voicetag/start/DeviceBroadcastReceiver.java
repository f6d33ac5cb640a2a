/*
 * Shadow of BroadcastReceiver that, before delivery, replaces the context argument with the
 * context stored beside this receiver in the application's registered-receiver list; Host.setup
 * stores the registering activity there.
 */
package com.ta.voicetag.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The device's broadcast delivery: a receiver gets the context that registered it (Host records
 * the activity), where Robolectric hands it the sender's. Use with @Config(shadows =
 * DeviceBroadcastReceiver.class).
 */
@Implements(BroadcastReceiver.class)
public class DeviceBroadcastReceiver extends ShadowBroadcastReceiver {

	@RealObject
	BroadcastReceiver self;

	@Override
	public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
		// If no wrapper holds this receiver, the sender's context is kept; if several do, the last
		// one wins.
		for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
			if (wrapper.broadcastReceiver == self)
				context = wrapper.context;
		super.onReceive(context, intent, abort);
	}
}
