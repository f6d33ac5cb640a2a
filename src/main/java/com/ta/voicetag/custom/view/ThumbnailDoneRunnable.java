/*
 * Posted through the previewer's handler when ThumbnailTask ends. It dismisses the progress
 * dialog, catching any exception so the adapter over the finished previews and labels is still
 * attached.
 */
package com.ta.voicetag.custom.view;

import com.ta.voicetag.adapter.FilterListAdapter;

class ThumbnailDoneRunnable implements Runnable {
	final ThumbnailTask task;
	ThumbnailDoneRunnable(ThumbnailTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		try{
			task.filterView.progressDialog.dismiss();
		}catch(Exception e){
			e.printStackTrace();
		}
		task.filterView.listView.setAdapter(new FilterListAdapter(task.filterView.context, 
					task.filterView.previews, task.filterView.labels, task.filterView));
	}
}
