/*
 * Worker loop: it waits on the pending stack until a request arrives and then pops the newest one.
 * It decodes the bitmap through loadBitmap and caches it under its path. It posts the result to
 * the UI thread only if the view's tag still names that path.
 */
package com.ta.voicetag.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import com.ta.model.MediaItem;

/**
 * Load worker - dequeues bitmap loading requests and decodes them
 * 
 */
class LoadWorker implements Runnable {

	final ThumbnailLoader loader; 

	LoadWorker(ThumbnailLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {

		LoadRequest request;

		try {

			do {

				synchronized (loader.queue.pending) {

					if (loader.queue.pending.size() == 0) {
						// ThumbnailLoader pushes a request and then calls notifyAll, which wakes
						// this wait. An interrupt here throws and ends the thread.
						loader.queue.pending.wait();
					}
				}

				// The stack is checked again because the wait can return while the stack is still
				// empty.
				if (loader.queue.pending.size() != 0) {

					synchronized (loader.queue.pending) {
						request = (LoadRequest) loader.queue.pending.pop();
					}

					Bitmap bitmap = loader.loadBitmap(request.path, request.id, request.caption);

					loader.memoryCache.put(request.path, bitmap);

					Object tag = request.view.getTag();

					// Views can be reused for other items while a decode runs, so a bitmap meant
					// for an old item is cached but not shown.
					if (tag != null
							&& ((MediaItem) tag).getFilePath().equals(request.path)) {
						BitmapDisplayRunnable displayRunnable = new BitmapDisplayRunnable(
								loader, bitmap, request.view);

						Activity activity = (Activity) request.view.getContext();

						activity.runOnUiThread(displayRunnable);
					}
				}

			} while (!Thread.interrupted());

		} catch (InterruptedException e) {

			e.printStackTrace();
		}

	}
}
