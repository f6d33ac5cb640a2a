package com.ta.voicetag.main;

class AlbumModeRunnable implements Runnable {

	final GalleryActivity activity;
	
	AlbumModeRunnable(GalleryActivity parent) {
		activity = parent;
	}
	
	@Override
	public void run() {
		// Fewer selections than media items removes those; a full selection switches the title to
		// album mode and reloads media.
		if(activity.selectionManager.getSelectedItems().size() < activity.mediaItems.size()) {
	        activity.removeSelectedInBackground();
	    } else {
	        activity.actionController.setViewMode(R.string.album_mode);
	        activity.refreshMedia();
	    }
	}

}
