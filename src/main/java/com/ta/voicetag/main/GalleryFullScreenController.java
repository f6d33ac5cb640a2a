/*
 * Drives the tag bar of the full-screen gallery screen. It looks up that screen's views, stores
 * them in fields of the GalleryFullScreenActivity, and redraws the keyword and date tag views for
 * the item at the activity's current position in the shared static list
 * GalleryActivity.fullScreenMedia. refreshDisplay sets the titles, then calls refreshKeywordViews,
 * which picks the edit and lock state for updateKeywordView, and updateDateStamp, which formats
 * the date for updateDateTagView. Taps on the date label, the voice icon and the keyword lock icon
 * come to onClick. Deletions go through a confirm dialog whose Ok listener calls back into the
 * activity.
 */
package com.ta.voicetag.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cam.ta.voicetag.calender.CalendarViewFragmentActivity;

import com.ta.model.MediaItem;
import com.ta.model.KeywordTag;
import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.ui.AppUtils;
import com.ta.voicetag.ui.IntentUtils;
import com.ta.voicetag.ui.VoiceTagUtils;
import com.voicetag.GalleryWidget.GalleryViewPager;

public class GalleryFullScreenController implements View.OnClickListener {
	
	/**
	 * Request codes passed to showConfirmDialog; ConfirmDialogClickListener switches on them to
	 * choose between deleting the media and deleting the tag.
	 */
	public static final int deleteMediaRequestCode = 102;
	public static final int deleteTagRequestCode = 103;
	
	/**
	 * Sent as the "from" extra when the calendar screen is opened from the date label.
	 */
	public static String sourceName = "gallery full screen";
	/**
	 * Activity whose view fields this controller fills and reads; the dialog and tag listeners
	 * reach it through this field.
	 */
	GalleryFullScreenActivity activity;
	public GalleryFullScreenController(GalleryFullScreenActivity activity)
	{
		this.activity=activity;
		// The view fields are filled here, so they exist before any refresh or click handler reads
		// them. The activity's layout must already be set, or findViewById finds nothing.
		initViews();
	}
	
	/**
	 * Refresh keyword views.
	 * 
	 * @param playbackPosition
	 *            the position holding the keyword
	 * @param lockStatus
	 *            the lock status
	 */
	private void refreshKeywordViews(KeywordTag playbackPosition, boolean lockStatus) {

		
		// A keyword counts as present only if its text is non-null and not blank after trimming;
		// for example "  " is treated as no keyword.
		if (playbackPosition.getKeywordText() != null
				&& !playbackPosition.getKeywordText().trim().equals(""))
		{
			// A locked keyword is always shown read-only, whatever the edit setting; an unlocked
			// one is editable only if settings allow keyword edits.
			if (lockStatus) {
				updateKeywordView(false, R.drawable.checkmark_bg,
						lockStatus, true);
			} else if (activity.settings != null
					&& activity.settings.canEditKeywordTag()) {
				updateKeywordView(true,R.drawable.checkmark_bg,lockStatus,true);
			}
			else
			{
			updateKeywordView(false ,R.drawable.checkmark_bg, lockStatus, true);
			}
		}
		else
		{
			if(activity.settings != null
					&& activity.settings.canEditKeywordTag())
			{
				updateKeywordView(true, 0, lockStatus, false);
				
			}
			else 
			{
				updateKeywordView(false, 0, lockStatus, false);
			}
			// Each refresh of an item without a keyword can launch voice recognition again while
			// these settings hold.
			if(activity.settings != null
					&& activity.settings.isTaggingEnabled()
					&& activity.settings.isAutoVoiceInputEnabled() 
					&& !activity.settings.isKeywordTagCycleEnabled())
			{		
			IntentUtils.startVoiceRecognition(activity);
			}
		}

	}
	
	
	/**
	 * Update date tag view.
	 * 
	 * @param tappable
	 *            whether the date tag can be tapped
	 * @param iconRes
	 *            the lock icon drawable, or 0
	 * @param text
	 *            the text
	 */
	private void updateDateTagView(boolean tappable, int iconRes, String text) {

		// The lock icon follows tappable alone, not iconRes: a tappable label clears rightArrow's
		// background, and a non-tappable one shows the black lock.
		if (text != null) {
			if(activity.settings!=null && activity.settings.isTagLabelFormatted())
			{
			}
			activity.locationText.setText(text);
		} else {

			// A null text clears the label, so the previous item's date is not left behind.
			activity.locationText.setText("");
		}

		if (tappable) {

			// Only a tappable date label gets this controller as its listener, so the date case in
			// onClick runs only then.
			activity.locationText.setOnClickListener(this);
			activity.rightArrow.setBackgroundResource(0);

		}
		else
		{
			activity.locationText
					.setOnClickListener(null);
			activity.rightArrow
			.setBackgroundResource(R.drawable.btn_lock_black);
		}

	}

	/**
	 * Update keyword view.
	 * 
	 * @param editable
	 *            whether the keyword input can be edited
	 * @param iconRes
	 *            the checkmark background drawable, or 0
	 * @param lockStatus
	 *            the lock status
	 * @param isKeyword
	 *            whether the media already has a keyword
	 */
	private void updateKeywordView(boolean editable , int iconRes,
			boolean lockStatus, boolean isKeyword) 
	{ 	
		// The label text is read from the current media item again, not from the tag given to
		// refreshKeywordViews. getKeywordTag() must be non-null. An empty keyword shows "-".
		if (GalleryActivity.fullScreenMedia.get(activity.getCurrentPosition()).getKeywordTag().getKeywordText() != null
				&& !GalleryActivity.fullScreenMedia.get(activity.getCurrentPosition()).getKeywordTag().getKeywordText().equalsIgnoreCase("")) {
			activity.dateText.setText(GalleryActivity.fullScreenMedia.get(activity.getCurrentPosition()).getKeywordTag().getKeywordText());
			//Position cursor at end of keyword in textview
			Editable etext = activity.tagInput.getText(); 
			Selection.setSelection(etext, etext.length());
		} else {
			activity.dateText.setText("-");
		}
		// The lock icon and the "Edit" hint appear only when a keyword exists and is locked; a tap on
		// the icon then asks to delete the keyword tag.
		activity.leftArrow.setOnClickListener(isKeyword && lockStatus ? this : null);
		if(isKeyword) {	
			if (lockStatus) {
				activity.leftArrow
						.setBackgroundResource(R.drawable.btn_lock_black);
				activity.tagInput.setHint("Edit tag..");
			} else {
				activity.leftArrow.setBackgroundResource(0);
				activity.tagInput.setHint("Add tag..");
			}
		} else {
			activity.leftArrow.setBackgroundResource(0);
			activity.tagInput.setHint("Add tag..");
		}
		// editable also governs the voice icon: only an editable view gives it this controller as
		// listener, so voice input can be started from it only then.
		if (editable) {
			activity.tagInput.setFocusable(editable);
			activity.tagInput.setFocusableInTouchMode(editable);
			activity.placeholderImage.setClickable(editable);
			activity.tagInput.setLongClickable(editable);
			activity.placeholderImage.setOnClickListener(this);
			
		} else {
			activity.tagInput.setFocusable(editable);
			activity.tagInput.setFocusableInTouchMode(editable);
			activity.tagInput.setLongClickable(editable);
			activity.placeholderImage.setClickable(editable);
			activity.placeholderImage.setOnClickListener(null);
		}
		if (activity.settings != null
				&& activity.settings.isTagLabelFormatted()) {
		}
	}

	/**
	 * Asks for confirmation before deleting the keyword tag.
	 */
	private void confirmDeleteTag() {
		// The message has no extra text and the dialog has both Ok and Cancel buttons; Ok reaches
		// ConfirmDialogClickListener with deleteTagRequestCode.
		showConfirmDialog(activity.getResources().getString(R.string.confirm_delete_tag_message), "", false, deleteTagRequestCode);
	}

	/**
	 * Refresh all the main views and show the keyword view as not editable.
	 */
	protected void refreshWithKeywordLocked() {
		// settings must be non-null here. The keyword lock status is the user's keyword cycle
		// setting.
		refreshDisplay(activity.settings.isDateTagCycleEnabled(), activity.settings.isKeywordTagCycleEnabled());
		// Runs after refreshDisplay, so it overrides the keyword view that refreshKeywordViews
		// just set. With isKeyword false the input is read-only, the lock icon is cleared and has
		// no listener, and the hint reads "Add tag..".
		updateKeywordView(false, 0, activity.settings.isKeywordTagCycleEnabled(), false);
	}

	/**
	 * Update the date tag text according to the date tag type.
	 * 
	 * @param dateTagType
	 *            the date tag type
	 * @param lockStatus
	 *            the lock status
	 * @param milliSecondsTime
	 *            the tagged time
	 */
	public void updateDateStamp(DateTagMode dateTagType, boolean lockStatus, Long milliSecondsTime) {
		// Stays null if formatting fails, and updateDateTagView then clears the label.
		String dateTagText = null;
		switch (dateTagType) {
		case DATE_DAY_MONTH_YEAR:
			try {
				// A null time makes longValue() throw; the catch turns that, like any formatting
				// error, into an empty label.
				dateTagText = VoiceTagUtils.formatShortDate(milliSecondsTime.longValue());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A locked date is never tappable; an unlocked one is tappable only if settings allow
			// date edits.
			if (lockStatus) {
				updateDateTagView(false, R.drawable.btn_lock_white, dateTagText);
			} else if (activity.settings != null && activity.settings.canEditDateTag()) {
				updateDateTagView(true, 0, dateTagText);
			} else {
				updateDateTagView(false, 0, dateTagText);
			}
			break;
		case DATE_MONTH_YEAR:
			try {
				dateTagText = VoiceTagUtils.formatMonthYear(milliSecondsTime.longValue());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (lockStatus) {
				updateDateTagView(false, R.drawable.btn_lock_white, dateTagText);
			} else if (activity.settings != null && activity.settings.canEditDateTag()) {
				updateDateTagView(true, 0, dateTagText);
			} else {
				updateDateTagView(false, 0, dateTagText);
			}
			break;
		// With no date tag the label is empty, and the lock does not affect tappability: only
		// canEditDateTag() decides it.
		case NONE:
			if (activity.settings != null && activity.settings.canEditDateTag()) {
				if (lockStatus) {
					updateDateTagView(true, R.drawable.btn_lock_white, null);
				} else {
					updateDateTagView(true, 0, null);
				}
			} else if (lockStatus) {
				updateDateTagView(false, R.drawable.btn_lock_white, null);
			} else {
				updateDateTagView(false, 0, null);
			}
			break;
		// Any other mode leaves the date views unchanged.
		default:
			break;
		}
	}


	/**
	 * Show a dialog with a message, an "Ok" button and, unless okOnly is set, a "Cancel" button.
	 * 
	 * @param msg
	 *            the msg
	 * @param extra
	 *            text appended to the message
	 * @param okOnly
	 *            the ok only
	 * @param requestCode
	 *            the request code
	 */
	public void showConfirmDialog(String msg, String extra, boolean okOnly,
			int requestCode) 
	{
		AlertDialog.Builder dialog;
		dialog = new AlertDialog.Builder(activity);
		// extra is appended directly to msg with no separator.
		dialog.setMessage(msg+ extra);
		// The Ok listener carries requestCode, so this one builder serves both delete
		// confirmations.
		dialog.setPositiveButton(activity.getResources().getString(R.string.label_ok), new ConfirmDialogClickListener(this,requestCode));
		if (!okOnly) 
		{
			dialog.setNegativeButton(activity.getResources().getString(R.string.label_cancel), new CancelDialogClickListener(this));
		}
		dialog.show();
	}
	
	
	/**
	 * Refresh all the main views.
	 * @param dateTagCycleStatus
	 *            the date tag cycle status
	 * @param keywordTagCycleStatus
	 *            the keyword tag cycle status
	 */
	public void refreshDisplay(boolean dateTagCycleStatus,
			boolean keywordTagCycleStatus) {
		// Does nothing if the shared list is null, is empty, or holds null at the current
		// position. getCurrentPosition() must be within the list's bounds, or get throws.
		if(GalleryActivity.fullScreenMedia!=null && GalleryActivity.fullScreenMedia.size()>0 && GalleryActivity.fullScreenMedia.get(activity.getCurrentPosition())!=null)
		{
			// The title is the item's path when it is non-null, otherwise the name of the parent
			// folder of its file path.
			activity.getSupportActionBar().setTitle((GalleryActivity.fullScreenMedia.get(activity.getCurrentPosition()).getPath() != null)?GalleryActivity.fullScreenMedia.get(activity.getCurrentPosition()).getPath():VoiceTagUtils.parentFolderName(GalleryActivity.fullScreenMedia.get(activity.getCurrentPosition()).getFilePath()));
		
		GalleryActivity.fullScreenMedia.get(activity.getCurrentPosition()).getKeywordTag().getKeywordId();
		
		
		// keywordTagCycleStatus serves as the keyword lock status.
		refreshKeywordViews(GalleryActivity.fullScreenMedia.get(activity.getCurrentPosition())
				.getKeywordTag(),keywordTagCycleStatus);
		DateTagMode dateTagType = GalleryActivity.fullScreenMedia.get(activity.getCurrentPosition()).getDateTagMode();
		Long milliSecondsTime = GalleryActivity.fullScreenMedia.get(activity.getCurrentPosition())
				.getDateTagTime();
		
		MediaItem item = GalleryActivity.fullScreenMedia.get(activity.getCurrentPosition());
		
		
		// A failing date format is only logged, and titleText keeps its previous text.
		try
		{
			activity.titleText.setText(VoiceTagUtils.formatDateTime(item.getDateTagTime()));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		activity.countText.setText(VoiceTagUtils.fileName(item.getFilePath()));
		// dateTagCycleStatus serves as the date lock status.
		updateDateStamp(dateTagType, dateTagCycleStatus, milliSecondsTime);
		}
	}
	
	// Return to the gallery
	protected void openGalleryActivity() {
		Intent galleryActivityIntent = new Intent(activity, GalleryActivity.class);
		// Passes the activity's fromCamera value back under "from".
		galleryActivityIntent.putExtra("from",activity.fromCamera);
		// If a GalleryActivity is already in the task, CLEAR_TOP closes the activities above it,
		// this screen included, instead of stacking a new copy on top.
		galleryActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(galleryActivityIntent);
	}
	
	/**
	 * Toggles the visibility of action bar
	 */
	public void toggleActionBar(){
		// Hiding closes the soft keyboard opened from tagInput's window and plays
		// screenHelper.slideInToBottom on mapBar before hiding the action bar.
		if (activity.getSupportActionBar().isShowing()) {
			 InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			 imm.hideSoftInputFromWindow(activity.tagInput.getWindowToken(), 0);
			 Animation anim = activity.screenHelper.slideInToBottom(activity.mapBar);
			 activity.mapBar.startAnimation(anim);
			 activity.getSupportActionBar().hide();
		} else {
			// Showing plays the slide-out-bottom animation on mapBar.
			activity.getSupportActionBar().show();
			Animation anim = activity.screenHelper.getSlideOutBottomAnim();
			activity.mapBar.startAnimation(anim);
			// settings must be non-null here. Without tagging, the bottom bar keeps its
			// previous visibility.
			if(activity.settings.isTaggingEnabled()){
				activity.mapBar.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Initialise All Views...
	 */
	private void initViews(){

		// TextViews
		activity.titleText = (TextView) activity.findViewById(R.id.gallery_full_screen_date_stamp_textview);
		// The field names differ from what the views show: locationText holds the date tag label,
		// dateText the keyword label, countText the file name and titleText the date stamp.
		activity.locationText = (TextView) activity.findViewById(R.id.gallery_full_screen_date_tag_textview);
		activity.countText = (TextView) activity.findViewById(R.id.gallery_full_screen_image_name_textview);
		activity.dateText = (TextView) activity.findViewById(R.id.gallery_full_screen_keyword_tag_textview);

		// ImageViews
		activity.placeholderImage = (ImageView) activity.findViewById(R.id.image_view_voice); 
		// leftArrow is the keyword lock icon and rightArrow the date lock icon; placeholderImage
		// is the voice input icon.
		activity.leftArrow = (ImageView) activity.findViewById(R.id.image_view_keyword_lock);
		activity.rightArrow = (ImageView) activity.findViewById(R.id.image_view_date_lock);
		activity.tagInput = (AutoCompleteTextView)activity. findViewById(R.id.editText_search);

		activity.viewPager = (GalleryViewPager) activity.findViewById(R.id.view_pager_gallery);

		// footer bars
		activity.mapBar = (LinearLayout) activity.findViewById(R.id.include_bottom_bar);
		activity.controlBar = (LinearLayout) activity.findViewById(R.id.gallery_full_screen_ad_container);
		 
		// The voice icon gets its listener here; updateKeywordView later removes or restores it on
		// each refresh.
		activity.placeholderImage.setOnClickListener(this);
		activity.mapBar.setOnClickListener(this);
		// Keyboard actions go to TagInputEditorActionListener and taps go to TagEditClickListener;
		// both hold this controller.
		activity.tagInput.setOnEditorActionListener(new TagInputEditorActionListener(this));
		activity.tagInput.setOnClickListener(new TagEditClickListener(this));


		updateAdVisibility();
	}
	

	/**
	 * For installs that are not upgraded, the ad container shows only in portrait and is hidden in
	 * landscape or any other orientation. For upgraded installs its visibility is left as it is.
	 */
	private void updateAdVisibility() {
		switch (activity.getResources().getConfiguration().orientation)
		{
		case Configuration.ORIENTATION_LANDSCAPE:
			if(!AppUtils.isAppUpgraded(activity))
			{
				activity.controlBar.setVisibility(View.GONE);
			}
			
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			if(!AppUtils.isAppUpgraded(activity))
			{
				activity.controlBar.setVisibility(View.VISIBLE);
			}
			
			break;
		default:
			
			if(!AppUtils.isAppUpgraded(activity))
			{
				activity.controlBar.setVisibility(View.GONE);
			}
			break;
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		// The date and voice cases both read settings without a null check, so settings must be
		// non-null here.
		switch (v.getId()) 
		{
		
			case R.id.gallery_full_screen_date_tag_textview:

				// Opens the calendar with the current item's date tag mode name and time. The
				// result comes back to the activity under request code 122.
				if (activity.settings.isTaggingEnabled()) {
					DateTagMode dateTagType = GalleryActivity.fullScreenMedia.get(activity.getCurrentPosition()).getDateTagMode();
					Long milliSecondsTime = GalleryActivity.fullScreenMedia.get(activity.getCurrentPosition())
							.getDateTagTime();
					Intent calIntent = new Intent(activity, CalendarViewFragmentActivity.class);
					calIntent.putExtra("from", sourceName);
					// Throws if the current item has no date tag mode.
					calIntent.putExtra("date tag type", dateTagType.toString());
					calIntent.putExtra("milliseconds", milliSecondsTime);
					activity.startActivityForResult(calIntent, 122);
					if(activity.analytics!=null){
					activity.analytics.trackEvent("Gallery", "tap", "show_calender_to_date_tag", 0L);
					}
				}
				break;
			case R.id.image_view_voice:
					// Makes tagInput focusable before recognition starts, undoing a read-only
					// state left by updateKeywordView.
					if (activity.settings.isVoiceInputEnabled()) {
						activity.tagInput.setFocusable(true);
						activity.tagInput.setFocusableInTouchMode(true);
						IntentUtils.startVoiceRecognition(activity);
						if(activity.analytics!=null){
						activity.analytics.trackEvent("Gallery", "tap", "speech_to_text_for_tag", 
								0L);
						}
					}
					break;
			case R.id.image_view_keyword_lock:
				// Reached only while leftArrow has this listener, which updateKeywordView sets
				// only for a locked keyword.
				confirmDeleteTag();
				break;
				
			default:
			break;
		}
	}
}
