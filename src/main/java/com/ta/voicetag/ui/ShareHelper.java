package com.ta.voicetag.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import com.ta.model.ContactInfo;
import com.ta.model.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Share media items.
 * 
 */
public class ShareHelper {

	Activity activity;

	public ShareHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Share single item
	 * 
	 * @param mediaItem
	 *            single item to share
	 */
	public void shareItem(MediaItem mediaItem) {

		// The title is the file path, and an item with a blank title cannot be shared.
		if (mediaItem == null || mediaItem.getFilePath().toString().trim().length() <= 0) {
			showToast("Unable to share current photo");
			return;
		}

		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.setType("image/*");

		// The text is built in order: playback text, date, info line, each earlier block followed
		// by a blank line. For example "Beach\n\n<date>\n\nA B". getKeywordTag must not
		// return null.
		String infoLine = ContactInfo.firstTwoTokens(mediaItem.getGeoTagLocation());
		String metadataLine = null;

		if (mediaItem.getKeywordTag().getKeywordText() != null
				&& mediaItem.getKeywordTag().getKeywordText().trim().length() > 0) {
			
			metadataLine = new String(mediaItem.getKeywordTag().getKeywordText()
					+ "\n" + "\n");
			metadataLine.trim();
		}

		// A time of 0 means none recorded, and the date block is skipped.
		if (mediaItem.getDateTagTime() != 0) {

			if (metadataLine == null) {

				metadataLine = new String(VoiceTagUtils.formatDateUs(mediaItem
						.getDateTagTime()));

			} else {

				metadataLine += VoiceTagUtils.formatDateUs(mediaItem
						.getDateTagTime());

			}
			metadataLine += "\n" + "\n";
		}

		if (infoLine != null && !infoLine.equals("")) {
			if (metadataLine == null) {

				metadataLine = new String(infoLine);

			} else {

				metadataLine += infoLine;

			}

		}
		// Used when no block produced text.
		if (metadataLine == null)
			metadataLine = "vPhoto File(s)";

		// Sent as a file URI built from the title path.
		share.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(new File(mediaItem.getFilePath())));

		share.putExtra(Intent.EXTRA_TEXT, metadataLine);
		share.putExtra(Intent.EXTRA_SUBJECT, "vPhoto File(s)");
		share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try {

			// Queried first, so no matching app gives a toast instead of an empty chooser.
			List<ResolveInfo> pkgAppsList = activity.getPackageManager()
					.queryIntentActivities(share, 0);

			if (pkgAppsList != null) {

				if (pkgAppsList.size() > 0) {

					activity.startActivity(Intent.createChooser(share,
							"Share via"));

				} else
					showToast("Unable to share current photo");

			} else
				showToast("Unable to share current photo");

		} catch (ActivityNotFoundException ex) {

			showToast("Unable to share current photo");
		}

	}

	/**
	 * For displaying information as toast
	 * 
	 * @param s
	 *            Message to display
	 */
	protected void showToast(CharSequence s) {
		Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
	}

	/**
	 * Share multiple items - multiple items are wrapped within a single Intent.
	 * 
	 * @param infoLine
	 *            first text line
	 * @param timestamp
	 *            Date information
	 * @param geoTagLocation
	 *            trailing text
	 * @param imageUris
	 *            Collection of URIs
	 */
	public void shareMultiple(String infoLine, long timestamp,
			String geoTagLocation, ArrayList imageUris) {

		// infoLine and geoTagLocation must be non-null, and "" skips that block. Order is infoLine,
		// date, geoTagLocation. imageUris must hold Parcelable items such as Uri for the stream
		// extra.
		if (imageUris == null || imageUris.size() <= 0) {
			showToast("Unable to share current photo");
			return;
		}

		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND_MULTIPLE);
		share.setType("image/*");

		String metadataLine = null;

		if (!infoLine.equals("")) {
			metadataLine = new String(infoLine + "\n" + "\n");
			metadataLine.trim();
		}

		if (timestamp != 0) {

			if (metadataLine == null)
				metadataLine = new String(VoiceTagUtils.formatDateUs(timestamp));
			else
				metadataLine += VoiceTagUtils.formatDateUs(timestamp);

			metadataLine += "\n" + "\n";
		}

		if (!geoTagLocation.equals("")) {
			if (metadataLine == null) {

				metadataLine = new String(geoTagLocation);

			} else {

				metadataLine += geoTagLocation;

			}
		}
		if (metadataLine == null)
			metadataLine = "vPhoto File(s)";

		share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
		share.putExtra(Intent.EXTRA_TEXT, metadataLine);
		share.putExtra(Intent.EXTRA_SUBJECT, "vPhoto File(s)");
		share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try {

			List<ResolveInfo> pkgAppsList = activity.getPackageManager()
					.queryIntentActivities(share, 0);

			if (pkgAppsList != null) {

				if (pkgAppsList.size() > 0) {

					activity.startActivity(Intent.createChooser(share,
							"Share via"));

				} else
					showToast("Unable to share current photo");

			} else
				showToast("Unable to share current photo");

		} catch (ActivityNotFoundException ex) {

			showToast("Unable to share current photo");
		}

	}
}
