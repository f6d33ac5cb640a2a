/*
 * Runs the gallery screen for GalleryActivity. It binds the activity's views into its fields,
 * handles clicks on the bottom bar, and switches between two input modes (searching and tagging)
 * and two view modes (album and thumb grid). Search text is stored in the static SearchState
 * fields, one slot per search type, so restoreSavedSearch can rerun the last search after a mode
 * switch. Most methods read the shared inputMode, tagType, searchType, viewMode and busy fields to
 * pick a branch. The constructor binds views, so the activity's layout must already be set when
 * the controller is created.
 */
package com.ta.voicetag.main;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cam.ta.voicetag.calender.CalendarViewFragmentActivity;

import com.ta.model.SortableItem;
import com.ta.voicetag.database.controller.SearchState;
import com.ta.voicetag.ui.AnimationHelper;
import com.ta.voicetag.ui.AppUtils;
import com.ta.voicetag.ui.DialogUtils;
import com.ta.voicetag.ui.VoiceTagUtils;

public class GalleryController implements
		android.view.View.OnClickListener {

	/**
	 * Search type codes kept in searchType and SearchState.searchType; restoreSavedSearch,
	 * setSearchType and clearSearch also use the literal 2 for a search that needs both a date
	 * value and a keyword value.
	 */
	private static final int			SEARCH_DATE_TYPE							= 0;
	private static final int			SEARCH_KEYWORD_TYPE							= 1;
	private static final int			SEARCH_LOCATION_TYPE						= 3;
	private static final int			SEARCH_ALL_TAG_TYPE							= 4;

	public String							pendingTag									= "";
	/**
	 * the current viewing mode gallery - one of thumb or album
	 */
	public int								viewMode									= R.string.album_mode;
	/**
	 * the current search type
	 */
	public int								searchType									= SEARCH_ALL_TAG_TYPE;

	/**
	 * the current input mode - either searching or tagging
	 */
	public int							inputMode									= R.string.searching_mode;
	/**
	 * The current tagging mode in tagging view - either tag or calendar
	 */
	public int								tagType 									= 10;

	/**
	 * in some cases, different operations on action are required - this number should
	 * indicate to the gallery what the coming action should be
	 */
	public int								pendingAction								= 11;

	final Handler							handler											= new Handler();

	String												query												= "";
	public boolean								searchEnabled								= true;
	public boolean								bottomVisible								= false;
	public boolean								locked											= false;
	public boolean initialized = true;
	public boolean								filtering										= false;
	protected AnimationHelper	animationHelper;
	/**
	 * Set to true by runTaggingTask; while it is true, onClick ignores most bottom-bar buttons and
	 * refreshIfIdle does nothing.
	 */
	public boolean busy 														= false;
	public boolean longPressReady = true, scrolling, selectionMode;

	/**
	 * Owning activity; this controller reads and writes its view fields, lists and helpers
	 * directly instead of keeping copies of its own.
	 */
	GalleryActivity galleryActivity;

	/**
	 * bindViews runs here, so the activity must already have its content view; before that,
	 * findViewById returns null and the listener setup that follows would fail.
	 */
	public GalleryController(GalleryActivity galleryActivity){
		this.galleryActivity = galleryActivity;
		bindViews();
	}

	/**
	 * clears out the current search state
	 */
	private void clearSearchState() {
		// Empties all four stored search values, so hasActiveTag returns false afterwards; the
		// loaded albums are cleared and the filter bar is hidden as well.
		SearchState.dateTag = new String("");
		SearchState.keywordTag = new String("");
		SearchState.locationTag = new String("");
		SearchState.allTag = new String("");
		galleryActivity.mediaLoader.clearAlbums();
		galleryActivity.tagLayout.setVisibility(View.GONE);
	}

	 private void resetPhotoView() {
		// With an album selected, reopening it reloads that album's photos. With none selected
		// (-1), the photo list is emptied and the album grid is shown instead.
		if (galleryActivity.getSelectedPosition() != -1) {
			galleryActivity.openAlbum(galleryActivity.getSelectedPosition());
		} else {
			if (galleryActivity.mediaItems != null)
				galleryActivity.mediaItems.clear();
			setViewMode(R.string.album_mode);
			
		}
	}
	 
	private void setTagTypeMode(int mode){
		// Changes the tagging sub-mode only when the tag rules allow it; if the rule is off,
		// tagType, the icons and the input type stay as they were. Date mode turns typing off
		// because date tags are picked through openCalendar; keyword mode turns typing on.
		switch (mode) {
			case R.string.date_tag_type_mode:
				if (galleryActivity.tagRules.isDateTagEnabled()) {
					updateBottomIcons(R.id.gallery_bottom_interface_btnCalendar);
					tagType = R.string.date_tag_type_mode;
					setKeywordInputEnabled(false);
				}
				break;
			case R.string.keyword_tag_type_mode:
				if (galleryActivity.tagRules.isKeywordTagEnabled()) {
					updateBottomIcons(R.id.gallery_bottom_interface_btnTag);
					tagType = R.string.keyword_tag_type_mode;
					setKeywordInputEnabled(true);
				}
				break;
		}
	}
	
	private void setKeywordInputEnabled(boolean enable){
		// TYPE_NULL makes the field non-editable, so no soft keyboard comes up for it; the enabled
		// setting is plain text with suggestions turned off.
		if (enable)
			galleryActivity.searchField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		else
			galleryActivity.searchField.setInputType(InputType.TYPE_NULL);
	}
  
	/**
	 * Only album mode resets the title, to "Select an album" when another app picks a file. Thumb
	 * mode leaves the title to updateTitle. Any other value changes nothing.
	 */
	private void applyViewMode(int tag) {
		switch (tag) {
			case R.string.album_mode:
				// Only one of the two grids is visible at a time, and the delete/plus icon shows
				// only with the thumb grid.
				galleryActivity.thumbGrid.setVisibility(View.GONE);
				galleryActivity.albumGrid.setVisibility(View.VISIBLE);
				// The banner is hidden only if it is currently on screen.
				if (galleryActivity.bannerLayout.isShown())
					galleryActivity.bannerLayout.setVisibility(View.GONE);

				galleryActivity.deleteIcon.setVisibility(View.GONE);

				setTitleText(galleryActivity.getResources().getString(
						galleryActivity.pickMode ? R.string.select_an_album : R.string.gallery));
				break;
			case R.string.thumb_mode:
				galleryActivity.albumGrid.setVisibility(View.GONE);
				galleryActivity.thumbGrid.setVisibility(View.VISIBLE);
				galleryActivity.deleteIcon.setVisibility(View.VISIBLE);
				break;
		}
	}	
	
	/**
	 * Looks up every view into the activity's fields, sets the grid columns for the current
	 * orientation, then attaches the listeners. The lookups must come first because the listener
	 * setup uses those fields.
	 */
	private void bindViews() {
		galleryActivity.albumGrid = (GridView) galleryActivity.findViewById(R.id.gallery_album_grid);
		galleryActivity.thumbGrid = (GridView) galleryActivity.findViewById(R.id.gallery_album_pics_grid);


		galleryActivity.cancelButton = (Button) galleryActivity.findViewById(R.id.gallery_bottom_interface_button_all);
		galleryActivity.confirmButton = (Button) galleryActivity.findViewById(R.id.gallery_bottom_interface_button_clear);


		// The field names differ from the layout ids. onClick dispatches by view id, so a button's
		// behaviour follows its id, not the field it is stored in.
		galleryActivity.selectAllIcon = (ImageView) galleryActivity.findViewById(R.id.gallery_bottom_interface_btnMic);
		galleryActivity.backIcon = (ImageView) galleryActivity.findViewById(R.id.gallery_bottom_interface_btnCalendar);
		galleryActivity.doneIcon = (ImageView) galleryActivity.findViewById(R.id.gallery_bottom_interface_btnTag);

		galleryActivity.settingsIcon = (ImageView) galleryActivity.findViewById(R.id.gallery_bottom_interface_btnLocation);

		galleryActivity.deleteIcon = (ImageView) galleryActivity.findViewById(R.id.gallery_bottom_unlock_key_tag);


		galleryActivity.filterLayout = (LinearLayout) galleryActivity.findViewById(R.id.gallery_options_include);

		galleryActivity.tagButton = (Button) galleryActivity.findViewById(R.id.ok_button);
		galleryActivity.untagButton = (Button) galleryActivity.findViewById(R.id.cancel_button);

		galleryActivity.importLabel = (TextView) galleryActivity.findViewById(R.id.gallery_scan_update_tv);
		galleryActivity.tabLayout = (LinearLayout) galleryActivity.findViewById(R.id.gallery_bottom_menu_lyt);

		galleryActivity.adBanner = (LinearLayout) galleryActivity.findViewById(R.id.gallery_ad_container);
		
		galleryActivity.emptyText = (TextView) galleryActivity.findViewById(R.id.gallery_date_textview);
		
		galleryActivity.bottomBar = (LinearLayout) galleryActivity.findViewById(R.id.galley_bottom_interface_include);
		galleryActivity.bannerLayout = (LinearLayout) galleryActivity.findViewById(R.id.gallery_header_lyt);
		galleryActivity.searchLayout = (LinearLayout) galleryActivity.findViewById(R.id.gallery_voice_tag_view_container);

		galleryActivity.tagLayout = (LinearLayout) galleryActivity.findViewById(R.id.gallery_filter_bar_lyt_include);

		galleryActivity.searchField = (AutoCompleteTextView) galleryActivity.findViewById(R.id.gallery_editbox_keyword);

		updateGridColumns();

		// All of these buttons go to this controller's onClick, which tells them apart by id.
		galleryActivity.cancelButton.setOnClickListener(this);
		galleryActivity.confirmButton.setOnClickListener(this);

		galleryActivity.settingsIcon.setOnClickListener(this);

		galleryActivity.selectAllIcon.setOnClickListener(this);
		galleryActivity.backIcon.setOnClickListener(this);
		galleryActivity.doneIcon.setOnClickListener(this);

		galleryActivity.deleteIcon.setOnClickListener(this);

		// selecting photos
		galleryActivity.tagButton.setOnClickListener(new ActionButtonListener(this));
		galleryActivity.untagButton.setOnClickListener(new ActionButtonListener(this));

		// Starts in the all-tags search type, which also writes SearchState.searchType and sets
		// the matching bottom icons.
		setSearchType(SEARCH_ALL_TAG_TYPE);
		galleryActivity.searchField.setOnEditorActionListener(
				new TextView.OnEditorActionListener() {			
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						   // Search or Done from the keyboard, or a hardware Enter key-down,
						   // submits the query with clearFocus true. Any other action returns
						   // false, so the field handles it in the default way.
						   if (actionId == EditorInfo.IME_ACTION_SEARCH ||
				                    actionId == EditorInfo.IME_ACTION_DONE ||
				                    event != null &&
				                    event.getAction() == KeyEvent.ACTION_DOWN &&
				                    event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
				                // Without Shift, or with no key event (an IME action), the event
				                // is consumed. Shift+Enter also submits but returns false.
				                if (event == null || !event.isShiftPressed()) {
				                    submitQuery(true);
				                    return true; // consume.
				                }
				                submitQuery(true);
				            }
				            return false;
					}
		});
		galleryActivity.searchField.setOnClickListener(new ActionClickListener(this));
		galleryActivity.searchField.addTextChangedListener(new TextWatcher(){


			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The clear button (confirmButton, bound to the button_clear id) is shown only
				// while the field holds text, so an empty field has nothing to clear.
				if(s.length() > 0){
					if (galleryActivity.confirmButton.getVisibility() == View.GONE)
						galleryActivity.confirmButton.setVisibility(View.VISIBLE);
				}
				else{
					if (galleryActivity.confirmButton.getVisibility() == View.VISIBLE)
						galleryActivity.confirmButton.setVisibility(View.GONE);
				}

			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});

	}
	
	/**
	 * Update the grid view to recalculate its layout
	 */
	private void updateGridColumns() {
		// Landscape gets 3 album and 5 thumbnail columns, portrait gets 2 and 3, and any other
		// orientation value uses the landscape counts. The ad banner changes only when
		// isAppUpgraded is false: hidden in landscape, shown in portrait.
		int orientation = galleryActivity.getResources().getConfiguration().orientation;
		/*landscape */
		if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
			galleryActivity.albumGrid.setNumColumns(3);
			galleryActivity.thumbGrid.setNumColumns(5);
			if (!AppUtils.isAppUpgraded(galleryActivity))
				galleryActivity.adBanner.setVisibility(View.GONE);
		} else if (Configuration.ORIENTATION_PORTRAIT == orientation) {
			galleryActivity.albumGrid.setNumColumns(2);
			galleryActivity.thumbGrid.setNumColumns(3);
			if (!AppUtils.isAppUpgraded(galleryActivity))
				galleryActivity.adBanner.setVisibility(View.VISIBLE);
		} else {
			galleryActivity.albumGrid.setNumColumns(3);
			galleryActivity.thumbGrid.setNumColumns(5);
			if (!AppUtils.isAppUpgraded(galleryActivity))
				galleryActivity.adBanner.setVisibility(View.GONE);
		}
	}

	
	/**
	 * private class for listening to actions for de/tag button
	 * 
	 * 
	 */
	private class TagActionListener implements View.OnClickListener {
		public void onClick(View v){
			// ok_button goes to the tag handler; any other view id goes to the delete handler.
			if (v.getId() ==
					(R.id.ok_button)) {
						this.onTagClicked();
					} else {
						this.onDeleteClicked();
					}
		}
		/**
		 * Both methods pass straight through to the outer controller's methods of the same name.
		 */
		public void onTagClicked(){
			GalleryController.this.onTagClicked();
		}
		public void onDeleteClicked(){
			GalleryController.this.onDeleteClicked();
		}
	};

	/**
	 * confirm media deletion
	 */
	final void confirmDeleteMedia() {
		// No deletion happens here; only the confirmation dialog, carrying the
		// DIALOG_BTN_CONFIRM_DELETE_MED id, is shown.
		DialogUtils.showActionConfirmDialog(galleryActivity, galleryActivity.getResources().getString(R.string.confirm_delete_message),"",false, DIALOG_BTN_CONFIRM_DELETE_MED, "",0);
	}

	/**
	 * The main tagging action - transitions UI between calendar and tag
	 */
	final void performTagging(){
		// In searching mode this only re-enables typing. In tagging mode tagType picks the branch.
		// Date tagging opens the calendar if photos are selected. Keyword tagging focuses the
		// field and raises the keyboard. The starting value switches to keyword mode once photos
		// are selected. When a branch's rule is off, it shows the settings-off dialog.
		switch (inputMode){
		case (R.string.searching_mode):
			setKeywordInputEnabled(true);
			break;
		case (R.string.tagging_mode):
			switch (tagType){
			case (R.string.date_tag_type_mode):
				if (galleryActivity.tagRules.isDateTagEnabled()) {
					if (hasSelectedPhotos())
						openCalendar();
					else
						showNoPhotoSelected();
				} else
					DialogUtils.showActionConfirmDialog(galleryActivity,
							galleryActivity.getResources().getString(R.string.gallery_date_tag_photos_settings_off),
							"",
							true,
							DIALOG_MESSAGE_NO_PERMISSION,
							"",0);
				break;
			case (R.string.keyword_tag_type_mode):
				if (galleryActivity.tagRules.isKeywordTagEnabled()) {
					setKeywordInputEnabled(true);
					// Focus is requested first because showSoftInput raises the keyboard for the
					// view it is given, and that view must have focus.
					galleryActivity.searchField.requestFocus();
					((InputMethodManager) galleryActivity.getSystemService(
									Context.INPUT_METHOD_SERVICE))
							.showSoftInput(galleryActivity.searchField,
									InputMethodManager.SHOW_IMPLICIT);
				} else
					DialogUtils.showActionConfirmDialog(galleryActivity,
							galleryActivity.getResources().getString(R.string.gallery_keyword_tag_photos_settings_off),
							"",
							true,
							DIALOG_MESSAGE_NO_PERMISSION,
							"",0);
				break;
			default:
				if (galleryActivity.tagRules.isKeywordTagEnabled()) {
					if (hasSelectedPhotos()) {
						// setTagTypeMode checks the keyword rule again, and it updates the icons
						// as well as tagType.
						setTagTypeMode(R.string.keyword_tag_type_mode);	
					}else
						showNoPhotoSelected();
				} else
					DialogUtils.showActionConfirmDialog(galleryActivity,
							galleryActivity.getResources().getString(R.string.gallery_keyword_tag_photos_settings_off),
							"",
							true,
							DIALOG_MESSAGE_NO_PERMISSION,
							"",0);
				break;
			}
			break;
		}
	}

	/**
	 * returns the current text of the search field
	 * @return
	 */
	private String getQueryText() {
		// Returns the text untrimmed; showHeaderWithQuery shows it exactly as typed.
		return galleryActivity.searchField.getText().toString();
	}

	/**
	 * checks to see wether the search query is empty
	 * @return
	 */
	private boolean isQueryEmpty() {
		// Whitespace-only text counts as empty; for example "   " trims to length 0 and returns
		// true.
		if (galleryActivity.searchField.getText() == null
				|| galleryActivity.searchField.getText().toString().trim().length() == 0)
			return true;
		else
			return false;
	}

	/**
	 * open the calendar view
	 */
	private void openCalendar(){
		// Started for a result with request code 122, so the reply arrives in the activity's
		// onActivityResult under that code.
		final Intent intent = new Intent(galleryActivity,
				CalendarViewFragmentActivity.class);
		galleryActivity.startActivityForResult(intent, 122);
		galleryActivity.tracker.trackView("calender interface");
	}

	/**
	 * Restore the default search state
	 */
	private void restoreSavedSearch() {
		// For each search type, a stored value is written back into the field and the same query
		// is rerun. An empty stored value resets the photo view instead. Type 2 needs both the
		// date and the keyword values; if either is empty, it falls back to the all-tags type.
		switch (searchType){
			case SEARCH_DATE_TYPE:
				if (!SearchState.dateTag.equals(""))	{
					updateBottomIcons(R.id.gallery_bottom_interface_btnCalendar);
					galleryActivity.searchField.setText(SearchState.dateTag);
					galleryActivity.applyTagWithValue("",SearchState.dateTag);
				} else {
					setSearchType(SEARCH_DATE_TYPE);
					resetPhotoView();
				}
				break;
			case SEARCH_KEYWORD_TYPE:
				if (!SearchState.keywordTag.equals(""))	{
					updateBottomIcons(R.id.gallery_bottom_interface_btnTag);
					galleryActivity.searchField.setText(SearchState.keywordTag);
					galleryActivity.applyTagWithValue(SearchState.keywordTag,"");
				} else {
					setSearchType(SEARCH_KEYWORD_TYPE);
					resetPhotoView();
				}
				break;
			case SEARCH_ALL_TAG_TYPE:
				if (!SearchState.allTag.equals(""))	{
					updateBottomIcons(R.id.gallery_bottom_interface_button_all);
					galleryActivity.searchField.setText(SearchState.allTag);
					galleryActivity.setCurrentSearch(SearchState.allTag);
				} else {
					setSearchType(SEARCH_ALL_TAG_TYPE);
					resetPhotoView();
				}
				break;
			case SEARCH_LOCATION_TYPE:
				if (!SearchState.locationTag.equals(""))	{
					updateBottomIcons(R.id.gallery_bottom_interface_btnLocation);
					galleryActivity.searchField.setText(SearchState.locationTag);
					galleryActivity.applyTagName(SearchState.locationTag);
				} else {
					setSearchType(SEARCH_LOCATION_TYPE);
					resetPhotoView();
				}
				break;
			case 2:
				// Both values are reapplied together, but the field shows only the keyword part.
				if (!SearchState.dateTag.equals("") && !SearchState.keywordTag.equals(""))
				{
					updateBottomIcons(R.id.gallery_bottom_interface_btnCalendar);            
					galleryActivity.searchField.setText(SearchState.keywordTag);
					galleryActivity.applyTagWithValue(SearchState.keywordTag ,SearchState.dateTag);
				} else {
					setSearchType(SEARCH_ALL_TAG_TYPE);
					resetPhotoView();
				}
				break;
		}
	}

	/**
	 * replaces '%' in the message with the given value
	 */
	protected String formatWithValue(String message, 
			String k) {
		// String.replace is literal, not a regex, and replaces every '%'; for example "Add % to
		// photos?" with "beach" becomes "Add beach to photos?".
		message = message.replace("%", k);
		return message;
	}

	/**
	 * Call this when a controlled action has occured - it refreshes search to
	 * reflect current search state
	 */
	public void refreshSearchState() {

		// Reapplies the current viewMode, which redoes the grid visibility and the title; in album
		// mode it also resets albumScrollPosition to 0.
		setViewMode(viewMode);
		
		if (galleryActivity.tagRules.isKeywordTagEnabled())
			setKeywordInputEnabled(true);
		else
			setKeywordInputEnabled(false);

	}
		
	/**
	 * sets the search type and updates the bottom icons
	 * @param type
	 */
	public void setSearchType(int type){

		// SearchState.searchType is written for any value. The local searchType and the icons
		// change only for the five handled codes; any other value leaves them as they were.
		SearchState.searchType = type;
		
		switch (type){

		case (SEARCH_DATE_TYPE):
			searchType = SEARCH_DATE_TYPE;
			updateBottomIcons(R.id.gallery_bottom_interface_btnCalendar);
			break;
		case (SEARCH_KEYWORD_TYPE):
			searchType = SEARCH_KEYWORD_TYPE;
			updateBottomIcons(R.id.gallery_bottom_interface_btnTag);
			break;
		case (2):
			searchType = 2;
			updateBottomIcons(R.id.gallery_bottom_interface_btnCalendar);
			break;
		case (SEARCH_LOCATION_TYPE):
			searchType = SEARCH_LOCATION_TYPE;
			updateBottomIcons(R.id.gallery_bottom_interface_btnLocation);
			break;
		case (SEARCH_ALL_TAG_TYPE):
			searchType = SEARCH_ALL_TAG_TYPE;
			updateBottomIcons(R.id.gallery_bottom_interface_button_all);
			break;
		}
	}

	/**
	 * Show a dialog to the user with the given arguments
	 * 
	 * @param confirmAction
	 * @param heading
	 * @param addString
	 * @param cancelable
	 * @param addToList
	 * @param addToLastSearched
	 */
	public void showDialog(Dialog confirmAction, String heading,
			String addString, boolean cancelable, boolean addToList,
			boolean addToLastSearched) {
		// Passes every argument unchanged to VoiceTagUtils.updateProgressDialog.
		VoiceTagUtils.updateProgressDialog(galleryActivity, confirmAction ,heading, addString, cancelable, addToList, addToLastSearched);
	}

	/** 
	 * search gallery by text
	 * @param text
	 */
	public void searchByText(String text){
		// Stores the text in the SearchState slot for the current searchType and runs the matching
		// query on the activity. Every type not listed, including 2 and the all-tags type, stores
		// into allTag and uses setCurrentSearch. Only the date event includes the searched text in
		// its label.
		switch (searchType){
		case (SEARCH_DATE_TYPE):
			SearchState.dateTag = new String(text);
			galleryActivity.applyTagWithValue("", SearchState.dateTag);
			if (galleryActivity.tracker != null)
				galleryActivity.tracker.trackEvent("Gallery", "tap", "search_date_tag '" + text + "'", 0l);
			break;
		case (SEARCH_KEYWORD_TYPE):
			SearchState.keywordTag = new String(text);
			galleryActivity.applyTagWithValue(SearchState.keywordTag, "");

			if (galleryActivity.tracker != null)
				galleryActivity.tracker.trackEvent("Gallery", "tap", "search_keyword_tag", 0l);
			break;            
		case (SEARCH_LOCATION_TYPE):
			SearchState.locationTag = new String(text);
			galleryActivity.applyTagName(SearchState.locationTag);

			if (galleryActivity.tracker != null)
				galleryActivity.tracker.trackEvent("Gallery", "tap", "search_geo_tag", 0l);
			break;    
		default:
			SearchState.allTag = new String(text);
			galleryActivity.setCurrentSearch(SearchState.allTag); 

			if (galleryActivity.tracker != null)
				galleryActivity.tracker.trackEvent("Gallery", "tap", "search_all", 0l);

			break;
		}
	}

	/**
	 * confirm a tag for the selected pictures, either appending to or replacing existing tags
	 */
	protected void confirmTagging(final String tag, final int type, final boolean isMulti){	
		// Appending uses a message with the tag placed at '%' and an empty detail; replacing uses
		// the fixed message and passes the tag as the detail. Both forms hand the tag and type on
		// with the dialog.
		if (isMulti)
			DialogUtils.showActionConfirmDialog(galleryActivity, 
					formatWithValue(galleryActivity.getResources().getString(R.string.confirm_append_tag_message), tag), 
					"", 
					false, 
					DIALOG_BTN_CONFIRM_TAG_APPEND,
					tag,type);
		else
			DialogUtils.showActionConfirmDialog(galleryActivity,
					galleryActivity.getResources().getString(R.string.confirm_tagging_message),
					tag,
					false,
					DIALOG_BTN_CONFIRM_TAG,
					tag,type);
	}
	
	
	public void applyTag(final String tag, boolean isMulti){
		// The selection map's values become a plain array for the word-limit check below.
		Object[] selectedPhotos = galleryActivity.selectionManager.getSelectedItems().values().toArray();
		// Checks word limits before any tagging. With isMulti, the tag must fit against every
		// selected photo via isWithinWordLimitAll; otherwise the tag alone must pass isShortText.
		// A fitting tag goes to runTaggingTask. A multi tag that does not fit asks to tag only
		// some photos.
		if (isMulti){
			boolean fits = AppUtils.isWithinWordLimitAll(galleryActivity, selectedPhotos, tag);
			if (fits)
				runTaggingTask(tag, isMulti);
			else{
				if (isMulti)				
					DialogUtils.showActionConfirmDialog(galleryActivity,
							galleryActivity.getResources().getString(R.string.confirm_some_photos_tagging_message).replace("%", tag),
							"",
							false,
							DIALOG_BTN_CONFIRM_TAG_SOME,
							tag,0);
				else{
					galleryActivity.actionController.startBackgroundTask();
					galleryActivity.searchField.setText("");
					DialogUtils.showMessageDialog(galleryActivity, galleryActivity.getString(R.string.two_words_overlimit_message));
				}
			}
		}else{
			boolean fits = AppUtils.isShortText(galleryActivity, tag);
			if (fits)
				runTaggingTask(tag, isMulti);
			else{
				// A single tag that is too long is dropped from the field before the over-limit
				// message is shown.
				galleryActivity.searchField.setText("");
				DialogUtils.showMessageDialog(galleryActivity, galleryActivity.getString(R.string.two_words_overlimit_message));
			}
		}
	}

	/**
	 * Called upon submission of a query - mainly used for tagging
	 * 
	 */
	protected void submitQuery(boolean clearFocus) {
		((InputMethodManager) galleryActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(
						galleryActivity.searchField.getWindowToken(), 0);

		// The text is trimmed here, so a query of only spaces becomes empty and searching does
		// nothing.
		String query = galleryActivity.searchField.getText().toString().trim();

		switch (inputMode){
		case (R.string.searching_mode):
			// Searching mode switches to the all-tags type and runs the search.
			if (query.length() > 0) {
				setSearchType(SEARCH_ALL_TAG_TYPE);
				searchByText(query);
			}
			break;
		case (R.string.tagging_mode):
			// Typing is turned off as soon as a tag is submitted, whatever happens next.
			setKeywordInputEnabled(false);
			// Only keyword tagging acts on the text; in date tagging nothing more happens here.
			if (tagType == R.string.keyword_tag_type_mode) {
				// With photos selected and an empty field, the only action is an offer to delete
				// tags, and only if some selected item already has tag text. Otherwise replace
				// mode always replaces, and append mode appends only when the selection already
				// has tags to append to.
				if (hasSelectedPhotos())
					if (isQueryEmpty()) {
						if (DialogUtils.hasAnyTagText(
								galleryActivity.selectionManager.getSelectedItems(),
								galleryActivity.mediaItems))
							this.showConfirmDeleteTag();
					} else {
						if (galleryActivity.settings.isReplaceMode())
							confirmTagging(query, R.string.keyword_tag_type_mode, false);
						else {
							if (DialogUtils.hasAnyTagText(
									galleryActivity.selectionManager.getSelectedItems(),
									galleryActivity.mediaItems))
								confirmTagging(query, R.string.keyword_tag_type_mode, true);
							else
								confirmTagging(query, R.string.keyword_tag_type_mode, false);
						}
					}
				else
					this.showNoPhotoSelected();
			}
			break;
		}
	}


	/**
	 * shows or hides the action bar for the given action
	 */
	protected void setActionMode(boolean show, int sender) {
		// While shown, the tab bar is swapped for the filter layout and sender is kept in
		// pendingAction; only the delete and share senders change the button label.
		if (show) {
			switch(sender){
			case R.string.btn_delete:
				galleryActivity.tagButton.setText(galleryActivity.getResources().getString(R.string.btn_delete));
				break;
			case R.string.btn_share:
				galleryActivity.tagButton.setText(galleryActivity.getResources().getString(R.string.btn_share));
				break;
			}
			galleryActivity.tabLayout.setVisibility(View.GONE);
			galleryActivity.filterLayout.setVisibility(View.VISIBLE);
			this.pendingAction = sender;
		} else {
			// Hiding puts pendingAction back to its starting value and brings the tabs back.
			pendingAction = 11; // disengage!
			galleryActivity.tabLayout.setVisibility(View.VISIBLE);
			galleryActivity.filterLayout.setVisibility(View.GONE);
			
		}
	}

	/*
	 * Controller methods
	 */

	/**
	 * delete selected photos, if possible - throw a dialog if not
	 */
	protected void deleteSelected() {
		// The action bar is hidden right after the dialog is shown, before the user answers it.
		if (hasSelectedPhotos()) {
			confirmDeleteMedia();
			this.setActionMode(false, 0);

			if (galleryActivity.tracker != null)
				galleryActivity.tracker.trackEvent("Gallery", "tap",
						"delete_media", 0l);
		} else
			this.showNoPhotoSelected();
	}

	/**
	 * updates the bottom icons in tag mode to reflect the current request
	 */
	public void updateBottomIcons(int sender) {
		// In searching mode, the icon for sender gets its _sel drawable and the others get their
		// plain ones. In tagging mode the tag icon turns blue and only some icons change; location
		// changes nothing there. The all-tags case resets all three icons in either mode.
		switch (sender){
		case (R.id.gallery_bottom_interface_btnTag):
			switch (inputMode){
			case (R.string.searching_mode):
				galleryActivity.doneIcon.setImageResource(R.drawable.btn_tag_sel);
				galleryActivity.backIcon.setImageResource(R.drawable.btn_calendar);
				galleryActivity.settingsIcon.setImageResource(R.drawable.btn_pin);
				break;
			case (R.string.tagging_mode):
				galleryActivity.doneIcon.setImageResource(R.drawable.btn_tag_blue);
				galleryActivity.backIcon.setImageResource(R.drawable.btn_calendar);
				break;
			}
			break;
		case (R.id.gallery_bottom_interface_btnCalendar):
			switch (inputMode){
			case (R.string.searching_mode):
				galleryActivity.backIcon.setImageResource(R.drawable.btn_calendar_sel);
				galleryActivity.doneIcon.setImageResource(R.drawable.btn_tag);
				galleryActivity.settingsIcon.setImageResource(R.drawable.btn_pin);
				break;
			case (R.string.tagging_mode):
				galleryActivity.doneIcon.setImageResource(R.drawable.btn_tag);
				break;
			}
			break;
		case (R.id.gallery_bottom_interface_btnLocation):
			switch (inputMode){
			case (R.string.searching_mode):
				galleryActivity.settingsIcon.setImageResource(R.drawable.btn_pin_sel);
				galleryActivity.backIcon.setImageResource(R.drawable.btn_calendar);
				galleryActivity.doneIcon.setImageResource(R.drawable.btn_tag);
				break;
			}
			break;
		case (R.id.gallery_bottom_interface_button_all):
			galleryActivity.backIcon.setImageResource(R.drawable.btn_calendar);
			galleryActivity.doneIcon.setImageResource(R.drawable.btn_tag);
			galleryActivity.settingsIcon.setImageResource(R.drawable.btn_pin);
			break;

		}
	}

	/**
	 * sets the title of the gallery screen
	 * @param title
	 */
	public void setTitleText(String title){
		galleryActivity.setTitle(title);
	}

	/**
	 * tags the selected photos in the background while showing a progress dialog
	 */
	public void runTaggingTask(String tag, boolean isMulti){
		// busy is set first so click handlers ignore input while tagging runs. ProgressDialog.show
		// creates and displays the dialog, which is handed to the WorkerThread along with this
		// controller, the tag and the mode.
		busy = true;		
		ProgressDialog barProgressDialog = ProgressDialog.show(galleryActivity, "",
				galleryActivity.getString(R.string.tagging_photos));  
		new WorkerThread(GalleryController.this, tag, isMulti, barProgressDialog).start(); 
		barProgressDialog.show();
	}

	/**
	 * stores the flag and passes it on to the gallery
	 */
	protected void setBottomVisible(boolean visible) {
		bottomVisible = visible;
		// The flag goes to the activity's selectAllTagged as well as being stored.
		galleryActivity.selectAllTagged(visible);
	}

	/**
	 * refresh the current view - ie search input
	 */
	protected void refreshView() {
		// Album mode, from searching: loads all media if a search is active or the list is empty,
		// then enters tagging with keyword type. Album mode, from tagging: goes back to searching
		// and reruns the saved search. Each path returns, so the thumb branch below does not also
		// run.
		if (viewMode == R.string.album_mode) {
			if (inputMode==R.string.searching_mode) { 
				if ((hasActiveTag() || galleryActivity.mediaItems == null 
						|| galleryActivity.mediaItems.isEmpty()))
					galleryActivity.mediaLoader.loadAllMedia();
				toggleTaggingMode();
				setTagTypeMode(R.string.keyword_tag_type_mode);	
			}
			else {
				toggleTaggingMode();
				restoreSavedSearch(); 
			}
			return;
		}


		if (viewMode == R.string.thumb_mode) {
			if (inputMode==R.string.searching_mode) {
				// The sub-mode is set while inputMode is still searching, so setTagTypeMode picks
				// the searching-mode icons. The starting tagType value falls to keyword mode with
				// typing then turned off.
				switch(tagType){
				case R.string.date_tag_type_mode:
					setTagTypeMode(R.string.date_tag_type_mode);	
					break;
				case R.string.keyword_tag_type_mode:
					setTagTypeMode(R.string.keyword_tag_type_mode);	
					break;
				default:
					setTagTypeMode(R.string.keyword_tag_type_mode);	
					setKeywordInputEnabled(false);
					break;
				}

				// An active search prompts the user to select photos; with none, the view resets
				// before tagging begins.
				if (hasActiveTag())
					showSelectPhotosPrompt();
				else
					resetPhotoView();

				// toggleTaggingMode runs last here, so its icon and input settings are the ones
				// left in place.
				toggleTaggingMode();
			} else if (inputMode==R.string.tagging_mode) {
				setKeywordInputEnabled(true);
				toggleTaggingMode();
				// Leaving tagging drops the selection before the saved search reloads the photos.
				galleryActivity.selectionManager.clearSelection();	
				/* auto rerun the last search */
				restoreSavedSearch(); 
			}
		}
	}

	/**
	 * update the view mode of the gallery view - either album or thumb
	 */
	public void setViewMode(int mode){
		// viewMode is stored even for values not handled, but only the album and thumb codes
		// change the screen.
		this.viewMode = mode; 
		switch (viewMode) {		
		case(R.string.album_mode): 
			galleryActivity.albumScrollPosition = 0;
			applyViewMode(R.string.album_mode);
			break;
		case(R.string.thumb_mode):
			applyViewMode(R.string.thumb_mode);
			break;
		}
	}

	/**
	 * Set the bottom bar visible -> using a more complex set of if 
	 * criteria to decide what show / hide
	 * @param visible
	 */
	public void setBottomPanelVisible(boolean visible) {
		// The filter bar shows only with an active search in searching mode. Hiding the panel in
		// tagging mode, outside pick mode, calls refreshView, which returns to searching and
		// reruns the saved search.
		if (visible) {
			if (hasActiveTag() && inputMode==R.string.searching_mode)
				galleryActivity.tagLayout.setVisibility(View.VISIBLE);
			else
				galleryActivity.tagLayout.setVisibility(View.GONE);
			galleryActivity.bottomBar.setVisibility(View.VISIBLE);
		} else {
			if (galleryActivity.bannerLayout.isShown())
				galleryActivity.bannerLayout.setVisibility(View.GONE);
			galleryActivity.tagLayout.setVisibility(View.GONE);

			if (!galleryActivity.pickMode && (inputMode==R.string.tagging_mode))
				refreshView();	

			galleryActivity.bottomBar.setVisibility(View.GONE);
		}
	}

	public void onDeleteClicked() {
		galleryActivity.showDeleteProgress();
	}

	public void onTagClicked() {
		galleryActivity.showUntagProgress();
	}

	/**
	 * Each confirmation or message dialog shown by this controller is passed one of these ids; the
	 * values must stay distinct from one another.
	 */
	private static final int	DIALOG_BTN_CONFIRM_TAG					= 101;
	private static final int	DIALOG_BTN_CONFIRM_DELETE_MED				= 103;
	private static final int	DIALOG_MESSAGE_NO_PERMISSION				= 104;
	private static final int	DIALOG_BTN_CONFIRM_DELETE_TAG				= 105;
	private static final int	DIALOG_BTN_CONFIRM_TAG_APPEND				= 108;
	private static final int	DIALOG_BTN_CONFIRM_TAG_SOME				= 109;

	protected void showNoPhotoSelected(){
		DialogUtils.showMessageDialog(galleryActivity, galleryActivity.getString(R.string.no_photo_selected_message));

	}
	protected void showConfirmDeleteTag(){
		DialogUtils.showActionConfirmDialog(galleryActivity,
				galleryActivity.getResources().getString(R.string.confirm_delete_tag_message),
				"",
				false,
				DIALOG_BTN_CONFIRM_DELETE_TAG,
				"",0);
	}

	public void showSelectPhotosPrompt(){
		DialogUtils.showMessageDialog(galleryActivity, galleryActivity.getString(R.string.select_photos_to_tag));
	}

	public void refreshIfIdle(){
		// Uses the same guard as the plus icon in onClick: nothing happens while tagging runs or
		// while the gallery is picking for another app.
		if (!busy && !galleryActivity.pickMode)
			refreshView();
	}

	protected void clearQuery(){
		galleryActivity.searchField.setText("");
	}

	public void startBackgroundTask(){
		// Used when switching tag type with photos selected; the thread gets this controller.
		ClearSelectionThread clearSelectionThread = new ClearSelectionThread(GalleryController.this);	
		clearSelectionThread.start();	
	}

	public void toggleTaggingMode(){
		// Switches between the two input modes; any mode other than searching switches to
		// searching. Entering tagging clears the field, removes the search icon and hides the
		// filter bar. Leaving tagging sets tagType back to 10 and restores the search hint and
		// icon. Stored SearchState values are kept either way, so restoreSavedSearch can rerun the
		// last search.
		switch (inputMode){
		case (R.string.searching_mode):
			inputMode = R.string.tagging_mode;
			updateBottomIcons(R.id.gallery_bottom_interface_button_all);
			galleryActivity.deleteIcon.setImageResource(R.drawable.btn_plus_pressed);
			galleryActivity.searchField.setText("");
			galleryActivity.searchField.setHint(galleryActivity.getResources().getString(R.string.hint_add_tag));
			galleryActivity.tagLayout.setVisibility(View.GONE);
			galleryActivity.searchField.setCompoundDrawablesWithIntrinsicBounds(0,0,0, 0);

			setKeywordInputEnabled(true);
			galleryActivity.searchField.requestFocus();
			break;
		default: 
			galleryActivity.deleteIcon.setImageResource(R.drawable.btn_plus);			
			inputMode = R.string.searching_mode;
			tagType = 10;
			galleryActivity.searchField.setHint(galleryActivity.getResources().getString(R.string.hint_search_date_tag));
			galleryActivity.searchField.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_inverse, 0, 0, 0);
			galleryActivity.searchField.setCompoundDrawablePadding(5);

			setKeywordInputEnabled(true);
		}	
	}

	/**
	 * checks whether any search value is stored
	 */
	public boolean hasActiveTag(){
		// True when any of the four stored values is non-empty; the field's current text is not
		// checked.
		return !SearchState.keywordTag.equals("") ||
				!SearchState.dateTag.equals("") ||
				!SearchState.locationTag.equals("") ||
				!SearchState.allTag.equals("");
	}

	/**
	 * Beyond emptying the field, this acts only in searching mode. For type 2 it drops the keyword
	 * part by rerunning just the date search, though SearchState.keywordTag stays stored. Any
	 * other type wipes all stored values and resets the view. Both paths end in the all-tags type.
	 */
	public void clearSearch(){
		galleryActivity.searchField.setText("");
		galleryActivity.searchField.clearFocus();
		switch (inputMode) {
		case R.string.searching_mode :		
			if (searchType == 2){
				setSearchType(SEARCH_DATE_TYPE);
				galleryActivity.applyTagWithValue("", SearchState.dateTag);
			}else{
				clearSearchState();
				resetPhotoView();
			}
			setSearchType(SEARCH_ALL_TAG_TYPE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Update the title text with the current photo count
	 */
	public void updateTitle(){
		// With an album open, the title is its name passed through VoiceTagUtils.fileName,
		// followed by the item count, such as " (12)" for 12 items. Otherwise the header text
		// depends on inputMode. mediaItems must be non-null here, because every branch reads its
		// size.
		if (galleryActivity.getSelectedPosition() != -1){
			this.setTitleText(VoiceTagUtils.fileName(((SortableItem)galleryActivity.albums.get(galleryActivity.getSelectedPosition())).getName()) + " (" + galleryActivity.mediaItems.size() + ")");			
		}else{
			switch (inputMode){
				case (R.string.searching_mode):
					this.setTitleText(galleryActivity.getResources().getString(R.string.search_header) + " (" + galleryActivity.mediaItems.size() + ")");
					break;
				case (R.string.tagging_mode):
					this.setTitleText(galleryActivity.getResources().getString(R.string.All_header) + " (" + galleryActivity.mediaItems.size() + ")");
					break;
				default:
					this.setTitleText(galleryActivity.getResources().getString(R.string.gallery) + " (" + galleryActivity.mediaItems.size() + ")");
					break;
			}
		}
	}	

	@Override
	public void onClick(View v) {
		// Dispatches by view id. The plus, mic, calendar, tag, all-tags and clear buttons are
		// ignored while busy; location is not checked against busy.
		switch (v.getId()){
		case (R.id.gallery_bottom_unlock_key_tag):
			if (!this.busy && !galleryActivity.pickMode)
				this.refreshView();
			break;
		// In searching mode the mic starts speech recognition. In tagging mode it needs the voice
		// rule, then opens the calendar for date tagging, or starts speech for keyword tagging
		// once photos are selected.
		case (R.id.gallery_bottom_interface_btnMic):
			if (!this.busy){
				switch (inputMode){
				case (R.string.searching_mode):	
					galleryActivity.selectionManager.startSpeechRecognition();

					if( galleryActivity.tracker != null)
						galleryActivity.tracker.trackEvent("Gallery", "tap", "speech_to_text_for_search", 0l);
					break;
				case (R.string.tagging_mode):
					if (galleryActivity.tagRules.isVoiceTagEnabled()){
						switch (tagType){
						case (R.string.date_tag_type_mode):	
							if (galleryActivity.tagRules.isDateTagEnabled()){
								openCalendar();
							}
							else
								DialogUtils.showActionConfirmDialog(galleryActivity,
										galleryActivity.getResources().getString(R.string.gallery_date_tag_photos_settings_off),
										"",
										true,
										DIALOG_MESSAGE_NO_PERMISSION,
										"",0);
							break;
						default:
							if (galleryActivity.tagRules.isKeywordTagEnabled()){
								if (hasSelectedPhotos()) {	
									if( galleryActivity.tracker != null)
										galleryActivity.tracker.trackEvent("Gallery", "tap", "speech_to_text_for_tag", 0l);
									galleryActivity.selectionManager.startSpeechRecognition();
								}
								else
									this.showNoPhotoSelected();
							}
							else
								DialogUtils.showActionConfirmDialog(galleryActivity,
										galleryActivity.getResources().getString(R.string.gallery_keyword_tag_photos_settings_off),
										"",
										true,
										DIALOG_MESSAGE_NO_PERMISSION,
										"",0);
							break;

						}
					}else
						DialogUtils.showActionConfirmDialog(galleryActivity,
								galleryActivity.getResources().getString(R.string.gallery_listen_keyword_tag_mic),
								"",
								true,
								DIALOG_MESSAGE_NO_PERMISSION,
								"",0);
					break;
				}	
			}
			break;
		case (R.id.gallery_bottom_interface_btnCalendar):
			if (!this.busy){
				switch (inputMode){
				case (R.string.searching_mode):	
					setSearchType(SEARCH_DATE_TYPE);
					// Switching the type reruns the current text as a date search. With an empty
					// field, it reuses the stored all-tags value by writing it back into the field
					// first.
					if (galleryActivity.searchField.getText() != null && galleryActivity.searchField.getText().toString().trim().length() > 0)
						searchByText(galleryActivity.searchField.getText().toString());
					else if (!SearchState.allTag.equals("")){
						galleryActivity.searchField.setText(SearchState.allTag);
						searchByText(galleryActivity.searchField.getText().toString());						
					}
					break;
				case (R.string.tagging_mode):
					if(galleryActivity.tagRules.isDateTagEnabled()){
						// Choosing date tagging while already in it does nothing. Switching to it
						// with photos selected starts the ClearSelectionThread before the sub-mode
						// changes.
						if (tagType != R.string.date_tag_type_mode){
							if (hasSelectedPhotos()) {
								this.startBackgroundTask();
							}
							setTagTypeMode(R.string.date_tag_type_mode);
						}					
					}else
						DialogUtils.showActionConfirmDialog(galleryActivity,
								galleryActivity.getResources().getString(R.string.gallery_date_tag_photos_settings_off),
								"",
								true,
								DIALOG_MESSAGE_NO_PERMISSION,
								"",0);
					break;
				}
			}
			break;
		case (R.id.gallery_bottom_interface_btnTag):
			if (!this.busy){		

				switch (inputMode){
				case (R.string.searching_mode):

					if( galleryActivity.tracker != null)
						galleryActivity.tracker.trackEvent("Gallery", "tap", "toggle_to_search", 0l);

					setSearchType(SEARCH_KEYWORD_TYPE);
					if (galleryActivity.searchField.getText() != null && galleryActivity.searchField.getText().toString().trim().length() > 0)
						searchByText(galleryActivity.searchField.getText().toString());
					else if (!SearchState.allTag.equals("")){
						galleryActivity.searchField.setText(SearchState.allTag);
						searchByText(galleryActivity.searchField.getText().toString());						
					}
					break;
				case (R.string.tagging_mode):

					// The first press switches to keyword tagging; a press while already in
					// keyword tagging submits the typed tag without clearing focus.
					if (tagType != R.string.keyword_tag_type_mode) {
						if (hasSelectedPhotos()) {
							this.startBackgroundTask();
						}
						setTagTypeMode(R.string.keyword_tag_type_mode);
						if (galleryActivity.tracker != null)
							galleryActivity.tracker.trackEvent("Gallery", "tap", "toggle_to_add_tag", 0l);
					} else {
						this.submitQuery(false);
					}
					break;
				}

			}
			break;                     
		case (R.id.gallery_bottom_interface_btnLocation):
			switch (inputMode){
			case (R.string.searching_mode):	
				setSearchType(SEARCH_LOCATION_TYPE);
				if (galleryActivity.searchField.getText() != null && galleryActivity.searchField.getText().toString().trim().length() > 0)
					searchByText(galleryActivity.searchField.getText().toString());
				else if (!SearchState.allTag.equals("")){
					galleryActivity.searchField.setText(SearchState.allTag);
					searchByText(galleryActivity.searchField.getText().toString());						
				}
				break;
			}
			break;       
		// Unlike the other type buttons, an empty field here fills in the stored all-tags text and
		// goes through submitQuery, which reruns it as an all-tags search in searching mode.
		case (R.id.gallery_bottom_interface_button_all):
			if (!this.busy){
				if (inputMode==R.string.searching_mode){
					setSearchType(SEARCH_ALL_TAG_TYPE);
					if (galleryActivity.searchField.getText() != null && galleryActivity.searchField.getText().toString().trim().length() > 0)
						searchByText(galleryActivity.searchField.getText().toString());
					else if (!SearchState.allTag.equals("")){
						galleryActivity.searchField.setText(SearchState.allTag);
						this.submitQuery(false);
					}			
				}	
			}
			break;       
		case (R.id.gallery_bottom_interface_button_clear): 
			if (!this.busy)
				clearSearch();
			break;
		}
	}

	public void showHeader(){
		// The filter bar shows only when its rule is on; the no-results header is set either way.
		if (galleryActivity.tagRules.isFilterBarEnabled())
			galleryActivity.tagLayout.setVisibility(View.VISIBLE);
		galleryActivity.headerMessages.showNoResults(galleryActivity.bannerLayout);
	}

	public void showHeaderWithQuery(){
		if (galleryActivity.tagRules.isFilterBarEnabled())
			galleryActivity.tagLayout.setVisibility(View.VISIBLE);
		// The header gets the field text untrimmed, through getQueryText.
		galleryActivity.headerMessages.showSearchResult(galleryActivity.bannerLayout, getQueryText());
	}

	public boolean hasSelectedPhotos(){
		// Any non-empty selection in the activity's selectionManager counts as having photos
		// selected.
		return galleryActivity.selectionManager.getSelectedItems().size() > 0;
	}

}
