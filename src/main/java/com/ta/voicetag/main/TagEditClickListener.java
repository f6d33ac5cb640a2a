/*
 * Handles taps on the keyword input. When the activity reports that the keyword can be edited, it
 * opens a nag screen for installs that are not upgraded and makes the input unfocusable. Otherwise
 * it makes the input focusable, and for an existing keyword it either clears the input or refills
 * it with the current keyword, depending on the clear-on-edit setting.
 */
package com.ta.voicetag.main;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.view.View;

import com.ta.voicetag.ui.VoiceTagUtils;

class TagEditClickListener implements View.OnClickListener
{

	final GalleryFullScreenController controller;
	
	TagEditClickListener(GalleryFullScreenController ct) 
	{
		controller = ct;
	}

	@Override
	public void onClick(View v) {
		if (controller.activity.canEditKeyword()) 
		{

			// The nag screen's result returns to the activity under request code 1005. The focus
			// changes below apply whether or not that screen opens.
			if(!VoiceTagUtils.getBooleanPref(controller.activity, "app_upgrade_status"))
			{
				Intent calIntent = new Intent(controller.activity, NagScreenAct.class);
				controller.activity.startActivityForResult(calIntent, 1005);
			}
			controller.activity.tagInput.setFocusable(false);
			controller.activity.tagInput.setFocusableInTouchMode(false);
			controller.activity.tagInput.setLongClickable(false);
		} else {
		controller.activity.tagInput.setFocusable(true);
		controller.activity.tagInput.setFocusableInTouchMode(true);
		controller.activity.tagInput.setLongClickable(true);
		if (controller.activity.hasKeyword()) {
			if (controller.activity.settings.isClearKeywordOnEdit()) {

				controller.activity.tagInput.setText("");
			} else {
				// Refilling puts the cursor after the last character; for example, a 4-letter
				// keyword leaves the cursor at index 4.
				controller.activity.tagInput.setText(controller.activity.currentKeyword());
				int keywordLength = controller.activity.tagInput.length();
				Editable etext = controller.activity.tagInput.getText(); 
				Selection.setSelection(etext, keywordLength);
			}

		}
		}
	}


}
