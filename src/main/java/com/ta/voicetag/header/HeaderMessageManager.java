/*
 * Fills a header LinearLayout with a search-result or no-results message and expands it with
 * AnimationHelper's height animation when no other animation is running. It then schedules a
 * delayed hide on the manager's single Timer. The label names the kind of search, taken from the
 * activity's action controller. scheduleRepeatingAnimation instead starts a new Timer on each
 * call, whose task retries every 4 seconds until AnimateHeaderRunnable fades the view out and
 * cancels it.
 */
package com.ta.voicetag.header;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ta.voicetag.main.GalleryActivity;
import com.ta.voicetag.main.R;
import com.ta.voicetag.ui.AnimationHelper;

import java.util.Timer;

/**
 * Class responsible for managing the Header message display behavior
 */

public class HeaderMessageManager {
	private static final String TAG = "HeaderMessage";
    GalleryActivity activity;
    LayoutInflater inflater;
    AnimationHelper animator;
    private TextView headerLabel;
    /**
     * Single background thread that runs every HideHeaderTask queued by hideAfterDelay.
     */
    private final Timer timer = new Timer();

	public HeaderMessageManager(GalleryActivity activity){
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(GalleryActivity.LAYOUT_INFLATER_SERVICE);
        animator = new AnimationHelper(activity);
	}

    /**
     * After 1500 ms the header animation plays on the UI thread unless selection mode is on or the
     * view is hidden. All calls share one Timer thread.
     */
    public void hideAfterDelay(View view) {
        timer.schedule(new HideHeaderTask(this, view), 1500);  //play the header animation after 1.5 sec
    }

	public void showNoResults(LinearLayout headerLayout) {
        // Clearing first means the header never stacks messages: each call replaces whatever the
        // previous one showed.
        headerLayout.removeAllViews();
        View view = inflater.inflate(R.layout.header_no_results, null);
        final TextView headerLabel = (TextView)view.findViewById(R.id.header_no_result_search_label);

        // Search types 1, 0, 3 and 4 pick keyword, date, location and all; any other value leaves
        // the label with the text from the layout.
        switch (activity.actionController.searchType) {
            case 1 :
                headerLabel.setText(activity.getResources().getString(R.string.keyword_search));
            break;

            case 0 :
                headerLabel.setText(activity.getResources().getString(R.string.date_search));
            break;

            case 3 :
                headerLabel.setText(activity.getResources().getString(R.string.location_search));
            break;

            case 4 :
                headerLabel.setText(activity.getResources().getString(R.string.all_search));
            break;
        }

        headerLayout.addView(view);
        // If an animation is already running the header is not expanded, but the hide is still
        // scheduled.
        if (animator.isAnimationIdle())
            animator.startHeightAnimation(activity, headerLayout, true);

        hideAfterDelay(headerLayout);
	}

	public void showSearchResult(LinearLayout headerLayout, String message) {
        headerLayout.removeAllViews();
        final View headerView = inflater.inflate(R.layout.header_search_message, null);
        final TextView headerLabel = (TextView)headerView.findViewById(R.id.header_search_message_keyword_result_key);
        final TextView resultValueView = (TextView )headerView.findViewById(R.id.header_search_message_keyword_result_value);
        resultValueView.setText(message);

        switch (activity.actionController.searchType) {
            case 1 :
                headerLabel.setText(activity.getResources().getString(R.string.keyword_search));
            break;

            case 0 :
                headerLabel.setText(activity.getResources().getString(R.string.date_search));
            break;

            case 3 :
                headerLabel.setText(activity.getResources().getString(R.string.location_search));
            break;

            case 4 :
                headerLabel.setText(activity.getResources().getString(R.string.all_search));
            break;
        }
        headerLayout.addView(headerView);
        if (animator.isAnimationIdle())
            animator.startHeightAnimation(activity, headerLayout, true);

        hideAfterDelay(headerLayout);
	}

    public void setHeaderText(String text){
        activity.headerText.setText(text);
	}

    public void scheduleRepeatingAnimation(View view) {
        Timer timer = new Timer();
        // The first run comes after 4 seconds, then one every 4 seconds. A run that finds the view
        // hidden or the animator busy does nothing and waits for the next period.
        timer.schedule(new AnimateHeaderTask(this, view), 4000, 4000);
    }

    public void collapseHeader(View view) {
        // As with the expand above, collapsing is skipped rather than queued when another
        // animation is in progress.
        if (animator.isAnimationIdle())
            animator.startHeightAnimation(activity, view, false);
    }
}
