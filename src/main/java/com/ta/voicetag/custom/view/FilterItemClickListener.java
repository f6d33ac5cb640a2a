/*
 * Handles a tap on a thumbnail row: it shows a translucent progress dialog, logs the choice when
 * the activity has a tracker, then starts a daemon FilterApplyThread that runs filter number
 * position on the full image.
 */
package com.ta.voicetag.custom.view;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ta.voicetag.adapter.FilterRowHolder;
import com.ta.voicetag.main.ImageEffectActivity;
import com.ta.voicetag.main.R;

class FilterItemClickListener implements AdapterView.OnItemClickListener {

	final FilterPreviewer filterViewer;
	FilterItemClickListener(FilterPreviewer filterViewer) {
		this.filterViewer = filterViewer;
	}
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Position 27 alone gets an extra long toast before the filter starts.
		if(position == 27){
            Toast.makeText(filterViewer.context, filterViewer.context.getResources().getString(R.string.message_fisheye), Toast.LENGTH_LONG).show();
        }
		filterViewer.progressDialog = new Dialog(filterViewer.context, android.R.style.Theme_Translucent_NoTitleBar);
     	filterViewer.progressDialog.setContentView(R.layout.progress_dialog);
     	filterViewer.progressDialog.setCancelable(true);
     	filterViewer.progressDialog.show();
     	// The logged label is read from the row's FilterRowHolder tag, so when a tracker is
     	// present each tapped row view must carry that tag.
     	if(((ImageEffectActivity)filterViewer.context).tracker != null)
        	((ImageEffectActivity)filterViewer.context).tracker.trackEvent("Gallery", "filter", "filter_selected " +((FilterRowHolder)view.getTag()).label.getText(), 0L);
     	Thread thread = new FilterApplyThread(this, position, view);
     	thread.setDaemon(true);
     	thread.start();
	}
}
