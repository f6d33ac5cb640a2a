/*
 * Shows the tagging suggestion dialog, naming the trimmed tag when one is given, and sets the flag
 * that suppresses random tags.
 */
package com.ta.voicetag.main;

import com.ta.voicetag.ui.DialogUtils;

class TagSuggestionRunnable implements Runnable {

	final GalleryActivity activity;
	final String tag;
	
	TagSuggestionRunnable(GalleryActivity parent, String tag) {
		activity = parent;
		this.tag = tag;
	}
	
	@Override
	public void run() {DialogUtils.showTaggingSuggestionDialog(activity,
                activity.getString(R.string.tagging_suggestion_overlay_message),
                    tag == null ? "" :
                    "Remember '" + tag.trim() + "' ?"
            );
            // Set after showing the dialog, even when the tag was null.
            activity.suppressRandomTag = true;
    }
}
