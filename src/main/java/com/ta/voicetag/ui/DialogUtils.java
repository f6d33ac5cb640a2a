/*
 * Static builders for the gallery's dialogs, plus one selection check. Plain messages and yes/no
 * or OK/cancel choices use stock AlertDialog builders. Confirmations and overlays use full-screen
 * translucent Dialogs inflated from custom layouts. Each builder wires listener classes from this
 * package that carry the activity and any tag data, so a button press or touch calls back into
 * GalleryActivity or its action controller. hasAnyTagText answers whether any selected item
 * already carries keyword text.
 */
package com.ta.voicetag.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ta.model.MediaItem;
import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.main.GalleryActivity;
import com.ta.voicetag.main.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DialogUtils {

	/**
	 * Shows a box titled with the app name and launcher icon; its single OK button only dismisses
	 * it.
	 */
	public static void showMessageDialog(Activity activity, String message) {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setMessage(message);
		alert.setTitle(activity.getString(R.string.app_name));
		alert.setIcon(R.drawable.ic_launcher_gallery_nav);
		alert.setPositiveButton(activity.getResources().getString(R.string.label_ok), new DismissOnClickListener());
		alert.show();
	}

	/**
	 * Yes refreshes through the controller if idle and then dismisses; No dismisses first and then
	 * starts the background task.
	 */
	public static void showDoneTaggingDialog(final GalleryActivity activity) {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		alert.setMessage(activity.getString(R.string.done_tagging));
		alert.setPositiveButton(activity.getResources().getString(R.string.lbl_yes), new ConfirmYesClickListener(activity));
		alert.setNegativeButton(activity.getResources().getString(R.string.lbl_no), new ConfirmNoClickListener(activity));
		alert.show();
	}

	public static void showConfirmDateTaggingDialog(final GalleryActivity activity, final DateTagMode dateMode) {
		final Dialog confirmDateTaggingDlg = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);

		// The custom_dialog layout must supply dialog_message, dialog_submessage and both buttons,
		// because each looked-up view is used without a null check.
		confirmDateTaggingDlg.setContentView(R.layout.custom_dialog);

		TextView message = (TextView) confirmDateTaggingDlg.findViewById(R.id.dialog_message);
		TextView subMessage = (TextView) confirmDateTaggingDlg.findViewById(R.id.dialog_submessage);

		Button okButton = (Button) confirmDateTaggingDlg.findViewById(R.id.dialog_ok_button);
		Button cancelButton = (Button) confirmDateTaggingDlg.findViewById(R.id.dialog_cancel_button);

		message.setText(activity.getResources().getString(R.string.confirm_file_date_tagging_message));
		subMessage.setText(activity.getResources().getString(R.string.continue_question));

		// OK applies dateMode to the selection; cancel instead dismisses and starts the background
		// task.
		okButton.setOnClickListener(new ConfirmDateTagClickListener(activity, dateMode, confirmDateTaggingDlg));

		cancelButton.setOnClickListener(new DismissAndResetClickListener(confirmDateTaggingDlg, activity));

		confirmDateTaggingDlg.show();
	}

	public static void showSimpleAlertDialog(final GalleryActivity activity, final String message) {
		final Dialog alertDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		alertDialog.setContentView(R.layout.simple_alert_dialog);

		TextView textMessge = (TextView) alertDialog.findViewById(R.id.alert_dialog_message);
		textMessge.setText(message);

		LinearLayout parent = (LinearLayout) alertDialog.findViewById(R.id.simple_alert_dialog_parent);
		// The overlay has no buttons, so a press or release on its parent layout is what closes
		// it.
		parent.setOnTouchListener(new AlertTouchDismissListener(alertDialog));

		alertDialog.show();

	}

	public static void showTaggingSuggestionDialog(final GalleryActivity activity, final String title, final String message) {
		final Dialog overlayDlg = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		overlayDlg.setContentView(R.layout.custom_overlay_tagging_suggestion_dialog);
		TextView titleText = (TextView) overlayDlg.findViewById(R.id.custom_overlay_message);
		TextView messageText = (TextView) overlayDlg.findViewById(R.id.custom_overlay_message2);

		titleText.setText(title);
		messageText.setText(message);

		// Cancelable, so the back key can close it as well as a touch on the container.
		overlayDlg.setCancelable(true);
		LinearLayout container = (LinearLayout) overlayDlg.findViewById(R.id.progress_dialog_parent_lyt);
		container.setOnTouchListener(new OverlayTouchDismissListener(overlayDlg));
		overlayDlg.show();

	}

	public static void showTagConfirmDialog(final GalleryActivity activity, String message, String subMessage, boolean hideCancel, int actionConstant,
			final DateTagMode dateMode, final long timestamp) {
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);

		dialog.setContentView(R.layout.custom_dialog);

		TextView messageText = (TextView) dialog.findViewById(R.id.dialog_message);
		TextView statusText = (TextView) dialog.findViewById(R.id.dialog_submessage);
		Button cancelButton = (Button) dialog.findViewById(R.id.dialog_cancel_button);
		final Button okButton = (Button) dialog.findViewById(R.id.dialog_ok_button);
		// GONE removes the cancel button from the layout entirely, leaving OK as the only button.
		if (hideCancel) {
			cancelButton.setVisibility(View.GONE);
		}
		messageText.setText(message);
		statusText.setText(subMessage);

		// OK applies a timed tag with dateMode and timestamp; cancel dismisses and starts the
		// background task.
		okButton.setOnClickListener(new ConfirmTagClickListener(activity, dateMode, timestamp, dialog));

		cancelButton.setOnClickListener(new DismissAndResetAltClickListener(dialog, activity));
		dialog.show();
	}

	public static void showActionConfirmDialog(final GalleryActivity activity, String message, String subMessage, boolean hideCancel, int actionConstant,
			final String tagText, final int mode) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// The two texts become one body joined by a single space, e.g. "Delete?" and "Cannot undo"
		// give "Delete? Cannot undo".
		builder.setMessage(message + " " + subMessage);
		// OK runs the action chosen by actionConstant on tagText through TagActionClickListener,
		// which also dismisses the alert.
		builder.setPositiveButton(activity.getResources().getString(R.string.label_ok), new TagActionClickListener(actionConstant, activity, tagText));
		// When the cancel button is shown, it dismisses the alert and returns the activity to
		// selection mode.
		if (!hideCancel) {
			builder.setNegativeButton(activity.getResources().getString(R.string.label_cancel), new DismissAndRefreshClickListener(activity));
		}
		builder.show();

	}

	/**
	 * Returns true at the first selected position whose item has a keyword tag with text that is
	 * non-empty after trimming; "  " trims to "" and is skipped. An empty map, a null tag or null
	 * text all count as no text.
	 */
	public static boolean hasAnyTagText(HashMap<Integer, View> selectedMediaViews, List<MediaItem> galleryItems) {

		if (!selectedMediaViews.isEmpty()) {
			Set<Integer> keys = selectedMediaViews.keySet();
			Iterator<Integer> it = keys.iterator();

			while (it.hasNext()) {

				Integer position = it.next();
				// Keys are used as indexes into galleryItems, so each must be a valid position or
				// get throws.
				MediaItem mediaItem = galleryItems.get(position);
				if (mediaItem.getKeywordTag() != null) {
					if (mediaItem.getKeywordTag().getKeywordText() != null) {
						String tagtxt = mediaItem.getKeywordTag().getKeywordText().trim();
						if (tagtxt.length() > 0) {
							return true;
						}

					}
				}

			}

		}
		return false;
	}

}
