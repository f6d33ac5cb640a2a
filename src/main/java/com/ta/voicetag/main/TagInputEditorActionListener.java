/*
 * Done-key handler on the full-screen gallery's tag input. It hides the keyboard, then applies the
 * trimmed text as keywords and refreshes the controller's display when the settings allow it, or
 * shows a toast when the text is blank.
 */
package com.ta.voicetag.main;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

class TagInputEditorActionListener implements TextView.OnEditorActionListener {

	final GalleryFullScreenController controller;
	
	TagInputEditorActionListener(GalleryFullScreenController ct) {
		controller = ct;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the Done action is handled. Returning false for other actions leaves them to the
		// default handling.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// The keyboard is hidden first, so it closes on every Done, including blank input and
			// when applying keywords is not allowed.
			InputMethodManager imm = (InputMethodManager) controller.activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(controller.activity.tagInput.getWindowToken(), 0);
			// Blank means empty after trim. For example, "  " shows the toast, while " cat "
			// applies "cat".
			if (controller.activity.tagInput.getText().toString().trim().length() > 0) {
				// The query is trimmed; an empty one shows the empty_input message instead.
				String query = controller.activity.tagInput.getText().toString().trim();

				// Null settings act like a refusal: nothing is applied, the text stays, and no
				// toast is shown.
				if (controller.activity.settings != null
						&& controller.activity.settings.canApplyKeywords()) {
					// The input is cleared only after applying and refreshing. Without permission,
					// the typed text stays in place.
					controller.activity.applyKeywords(query, true, true);
					// Refresh the views
					controller.refreshDisplay(controller.activity.settings.isDateTagCycleEnabled(), controller.activity.settings.isKeywordTagCycleEnabled());
					controller.activity.tagInput.setText("");
				}
			} else {
				Toast.makeText(
						controller.activity,
						controller.activity.getResources().getString(
								R.string.empty_input), Toast.LENGTH_SHORT)
						.show();
			}
			return true;
		}
		return false;
	}

}
