/*
 * Keeps a map of selected items keyed by integer id and runs the voice flow.
 * startSpeechRecognition asks for up to ten English free-form results. showSpeechResults lists the
 * given phrases in a dialog. onSpeechResultSelected puts the chosen phrase in the search field and
 * tags or searches with it by the controller's input mode. It also builds a share chooser for one
 * image URI.
 */
package com.ta.voicetag.main;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ta.model.MediaItem;
import com.ta.voicetag.ui.DialogUtils;

import java.util.HashMap;

public class SpeechHelper {
    /**
     * Raw map from Integer id to MediaItem. getSelectedItems hands out this same map, so callers
     * see and cause live changes.
     */
    private HashMap selectedItems = new HashMap();
    private GalleryActivity activity;

    public SpeechHelper(GalleryActivity activity) {
        this.activity = activity;
    }

    public HashMap getSelectedItems() {
        return this.selectedItems;
    }

    public void clearSelection() {
        this.selectedItems.clear();
    }

    /**
     * Ids are boxed to Integer so they match keys stored by putItem; removing an absent id leaves
     * the map unchanged.
     */
    public void removeItem(int id) {
        this.selectedItems.remove(Integer.valueOf(id));
    }

    public void putItem(int id, MediaItem item) {
        this.selectedItems.put(Integer.valueOf(id), item);
    }

    public void shareImage(String imgUrl) {
        Uri uri = Uri.parse(imgUrl);
        Intent share = new Intent("android.intent.action.SEND");
        share.setType("text/plain");
        share.setType("image/*");
        share.putExtra("android.intent.extra.SUBJECT", "Subject Here");
        share.putExtra("android.intent.extra.TEXT", "Here is the share content body");
        share.putExtra("android.intent.extra.STREAM", uri);
        share.putExtra("picture", uri);
        share.putExtra("android.intent.extra.TITLE", "Here is the share content body");
        this.activity.startActivity(Intent.createChooser(share, "Share via"));
    }

    public void showSpeechResults(CharSequence[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        // Tapping a phrase goes to SpeechItemListener. The "speak again" button goes to
        // SpeechRetryListener, which starts recognition anew.
        builder.setTitle(R.string.dialog_speech_result_title).
                setIcon(R.drawable.bg_selector_voice).
                setItems(items, new SpeechItemListener(this, items)).
                        setPositiveButton(this.activity.getResources().getString
                                (R.string.label_speak_again), new SpeechRetryListener(this));
        builder.show();
    }

    public void onSpeechResultSelected(CharSequence[] items, int which) {
        this.activity.spokenText = new StringBuilder(items[which]);
        this.activity.searchField.setText(this.activity.spokenText.toString());

        // In tagging mode, the last confirmTagging argument is true only when append mode is off
        // and some selected item already has tag text. Searching mode sets search type 4 and
        // searches the phrase. Any other mode only updates the search field.
        switch (this.activity.actionController.inputMode) {
            case R.string.tagging_mode:
                if (this.activity.settings.isAppendMode()) {
                    this.activity.actionController.confirmTagging(new String(this.activity.spokenText),
                            R.string.keyword_tag_type_mode, false);
                } else if (DialogUtils.hasAnyTagText(this.activity.selectionManager.getSelectedItems(),
                        this.activity.mediaItems)) {
                    this.activity.actionController.confirmTagging(new String(this.activity.spokenText),
                            R.string.keyword_tag_type_mode, true);
                } else {
                    this.activity.actionController.confirmTagging(new String(this.activity.spokenText),
                            R.string.keyword_tag_type_mode, false);
                }
                break;
            case R.string.searching_mode:
                this.activity.actionController.setSearchType(4);
                this.activity.actionController.searchByText(this.activity.spokenText.toString());
                break;
        }
        if (this.activity.settings.isSelectionMode()) {
        }
    }

    public void refresh() {
    }

    void startSpeechRecognition() {
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.LANGUAGE", "en-US");
        intent.putExtra("android.speech.extra.MAX_RESULTS", 10);
        try {
            // Request code 11 marks this request when the activity receives results. Without a
            // speech recognizer, a short toast is shown instead.
            this.activity.startActivityForResult(intent, 11);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.activity, this.activity.getResources().
                    getString(R.string.message_voice_not_avail), 0).show();
        }
    }
}
