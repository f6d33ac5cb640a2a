/*
 * On dialog cancel, asks the adapter's activity to reload its settings when that activity is a
 * VoicetagSettingsGallery or a VoicetagSettingsCamera; any other activity gets no call.
 */
package com.ta.voicetag.adapter;

import android.content.DialogInterface;

import com.ta.voicetag.main.VoicetagSettingsCamera;
import com.ta.voicetag.main.VoicetagSettingsGallery;

class DialogCancelListener implements DialogInterface.OnCancelListener {

	final SettingsScreenAdapter adapter;

	DialogCancelListener(SettingsScreenAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (adapter.activity instanceof VoicetagSettingsGallery) {

			((VoicetagSettingsGallery) adapter.activity).refreshSettings();

		} else if (adapter.activity instanceof VoicetagSettingsCamera) {

			((VoicetagSettingsCamera) adapter.activity).refreshSettings();

		}
	}
}
