/*
 * Delivers a SearchThread's results on the handler's thread, then clears the busy flags on both
 * the action controller and the owner, whether or not the results were shown.
 */
package com.ta.voicetag.database.controller;

import com.ta.voicetag.ui.VoiceTagUtils;

import java.util.List;

class SearchResultPoster implements Runnable {

    final SearchThread searchThread;
    final List results;
    SearchResultPoster(SearchThread thread, List results) {
        super();
        this.searchThread = thread;
        this.results = results;
    }

    @Override
    public void run() {
        // If owner.busy is true when this runs, the results are dropped and the list and header
        // are left untouched.
        if (!searchThread.owner.busy) {
            // An empty result keeps the previous albumCache. The list shown stays as it was while
            // showHeader is called.
            if (!results.isEmpty()) {
                searchThread.owner.albumCache.clear();
                searchThread.owner.albumCache = results;
            }
            searchThread.owner.activity.onMediaListLoaded(searchThread.owner.albumCache);

            if (results.size() > 0) {
                VoiceTagUtils.putBooleanPref(searchThread.owner.activity, "search_performed", true);
                searchThread.owner.activity.actionController.showHeaderWithQuery();
            } else {
                searchThread.owner.activity.actionController.showHeader();
            }
        }

        searchThread.owner.activity.actionController.busy = false;
        searchThread.owner.busy = false;
    }
}
