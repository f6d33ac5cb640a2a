/*
 * Created by showColorEffectsDialog with the same names it shows as dialog items. So which is both
 * a position in effects and, through saveColorEffect, a position in the camera's colorEffects
 * list.
 */
package com.ta.voicetag.camera;

import android.content.DialogInterface;

/**
 * Applies the colour effect picked in the effect dialog and stores it, as the settings list does,
 * only when the camera accepts it.
 */
class ColorEffectListener implements DialogInterface.OnClickListener {

	final CustomCameraController owner;
	final CharSequence[] effects;

	ColorEffectListener(CustomCameraController owner, CharSequence[] effects) {
		this.owner = owner;
		this.effects = effects;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (owner.customCamera.cameraParams.setColorEffect(effects[which].toString())) {
			CameraSettings.saveColorEffect(which, owner.customCamera.cameraParams.colorEffects,
					owner.customCamera);
		}
	}
}
