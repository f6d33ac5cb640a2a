/*
 * Runs the camera screen's keyword tagging and settings panel for a CameraActivity. It works
 * directly on that activity's views, keyword buffer, item list and speech options, and keeps only
 * adapters and animations of its own. initViews must run before anything else: it binds every
 * view, makes this controller the click listener and loads the slide animations. Clicks go to
 * onClick, which sends keyword submission through submitKeyword and applyTagInput, and the camera
 * button through confirmTagging and finishTagging. Both paths apply a short-text limit on
 * non-upgraded installs and a stored preference that decides whether a checkbox dialog appears
 * when several items are checked.
 */
package com.ta.voicetag.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ta.model.MediaItem;
import com.ta.voicetag.adapter.CameraSettingsAdapter;
import com.ta.voicetag.adapter.CameraSublistAdapter;
import com.ta.voicetag.custom.view.HorizontalListView;
import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.ui.AnimationHelper;
import com.ta.voicetag.ui.AppUtils;
import com.ta.voicetag.ui.IntentUtils;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.util.ArrayList;
import java.util.List;

public class CameraPanelController implements View.OnClickListener  {
	
  /**
   * Checkbox dialog modes, forwarded to its OK and Cancel listeners. Within this class only
   * MODE_RETAKE is passed, from finishTagging.
   */
  public static final int MODE_SINGLE = 0;
  public static final int MODE_MULTIPLE = 1;
  public static final int MODE_RETAKE = 2;
  
  /**
   * Set on settingsList every time the panel slides in, and passed along when onClick closes the
   * sub-list.
   */
  CameraSettingsAdapter mainListAdapter;
  /**
   * Rebuilt from the chosen group's items each time showSubList opens a visible group.
   */
  CameraSublistAdapter subListAdapter;
  
  
  /**
   * Created in initViews, so it is null until that runs.
   */
  protected AnimationHelper cameraHelper;
  
  /**
   * Loaded once in initViews and reused on every slide. Sliding out only starts slideOutAnimation
   * here; the listener attached in initViews receives its callbacks.
   */
  Animation slideInAnimation;
  Animation slideOutAnimation;
	
  private boolean active = true;

  CameraActivity activity;
	
	/**
	 * Only stores the activity. No view is touched until initViews.
	 */
	public CameraPanelController(CameraActivity context) {
		activity = context;
	}

	/**
	 * Delegates entirely to the activity's cameraSettings; view is the text field that the
	 * selection is applied to.
	 */
	public void selectTagItem(CameraSettingsAdapter tagItem, int mode, int position, TextView view) {
		activity.cameraSettings.applyItem(tagItem, mode, position, view);
	}
	
	/**
	 * Copies the trimmed input into voiceTextBuffer before any submit, so the action handler sees the
	 * text that was on screen. With neither auto-submit nor keyword-only set, only the buffer is
	 * updated. When value is false, the auto-submit branch is skipped and the keyword-only check
	 * decides instead.
	 */
	private void applyTagInput(boolean value) {
		// Clearing before appending stops earlier text from piling up. For example, a buffer
		// holding "old" and a field holding " beach " leaves "beach".
		activity.voiceTextBuffer.setLength(0);
		activity.voiceTextBuffer.append(activity.keywordInput.getText().toString().trim());
		
		if(activity.speechOptions.isAutoSubmit() && value) {
			// More than one checked item with the preference off posts the checkbox dialog after
			// 500 ms instead of tagging. With 3 checked items and the preference off, nothing is
			// tagged until the dialog is answered; with 1 item, tagSelectedItems(true) runs at
			// once.
			if(getCheckedItems().size() > 1) {
				if(!isMultipleTagAlertEnabled()) {
					activity.handler.postDelayed(new CheckboxDialogRunnable(CameraPanelController.this), 500);
				} else {
					activity.actionHandler.tagSelectedItems(true);
				}
			} else {
				activity.actionHandler.tagSelectedItems(true);
			}
		} else if(activity.speechOptions.isKeywordOnly()) {
			// Same item-count rule as the auto-submit branch, reached when auto-submit is off or
			// value is false.
			if(getCheckedItems().size() > 1) {
				if(!isMultipleTagAlertEnabled()) {
					activity.handler.postDelayed(new CheckboxDialogRunnable(this), 500);
				} else {
					activity.actionHandler.tagSelectedItems(true);
				}
			} else {
				activity.actionHandler.tagSelectedItems(true);
			}
		}
	}
	
	/**
	 * Whitespace-only input does nothing. Otherwise the keyboard is hidden first, then the length
	 * rule and applyTagInput follow.
	 */
	void submitKeyword(final boolean value) {
    if(activity.keywordInput.getText().toString().trim().length() > 0) {
      InputMethodManager imm = (InputMethodManager)activity.getSystemService(
          Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(activity.keywordInput.getWindowToken(), 0);
      // Only non-upgraded installs are limited. Text that fails isShortText shows an alert whose
      // OK goes to ClearTextDialogListener, and applyTagInput is not called on that path.
      if(!AppUtils.isAppUpgraded(activity)) {
        if(!AppUtils.isShortText(activity, activity.keywordInput.getText().toString().trim())) {
          AlertDialog.Builder builder = new AlertDialog.Builder(activity);
          builder.setMessage(activity.getResources().getString(R.string.two_words_overlimit_message));
          builder.setPositiveButton(activity.getResources().getString(R.string.label_ok),
                                  new ClearTextDialogListener(
                                          CameraPanelController.this));
          builder.show();              
        } else {
        	applyTagInput(value);
        }
      } else {
      	applyTagInput(value);
      }
    }
  }
	
	/**
	 * Writes the same "multiple_tag_alert" key that isMultipleTagAlertEnabled reads; true skips
	 * the checkbox dialog when several items are checked.
	 */
	protected void setMultipleTagAlert(boolean checked) {
	  VoiceTagUtils.putBooleanPref(activity, "multiple_tag_alert",  checked);
	}
	
	void startVoiceRecognition() {
    // Free-form recognition returning up to 10 candidates. The result comes back to the activity
    // with request code 11.
    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
    intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 10);

    // Devices with no speech recognizer throw ActivityNotFoundException; it is caught and a toast
    // is shown.
    try {
            activity.startActivityForResult(intent, 11);
    } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, activity.getResources().getString(R.string.message_voice_not_avail),
                            Toast.LENGTH_SHORT).show();
    }
   }
	
	protected boolean isMultipleTagAlertEnabled() {
	  return VoiceTagUtils.getBooleanPref(activity, "multiple_tag_alert");
	}
  
	protected void confirmTagging() {
    
    // Tagging goes ahead only if text is required and the buffer holds something. Anything else
    // cancels. The length check below reads the input field, not the buffer, so the two can differ
    // if the field was edited after the buffer was filled.
    if(activity.speechOptions.isTextRequired() && activity.voiceTextBuffer.length() > 0) {
      if(!AppUtils.isAppUpgraded(activity)) {
        if(!AppUtils.isShortText(activity, activity.keywordInput.getText().toString().trim())) {
          AlertDialog.Builder builder = new AlertDialog.Builder(activity);
          builder.setMessage(activity.getResources().getString(R.string.two_words_overlimit_message));
          builder.setPositiveButton(activity.getResources().getString(R.string.label_ok),
                                  new ClearDialogOkListener(
                                          CameraPanelController.this));
          // On the blocked path the alert's OK goes to ClearDialogOkListener, and finishTagging is
          // not called.
          builder.show();              
        } else {
        	finishTagging();
        }
      } else {
      	finishTagging();
      }
    } else {
      activity.actionHandler.cancel();
    }
  }
	
	/**
	 * With several checked items and the preference off, the checkbox dialog opens in MODE_RETAKE and
	 * nothing is submitted yet. In every other case the tag is submitted before cancel is called.
	 */
	private void finishTagging() {
		if(getCheckedItems().size() > 1) {
			if(!isMultipleTagAlertEnabled()) {                 
				showCheckboxDialog(false, MODE_RETAKE);
			} else {
				// Passes false here, where applyTagInput passes true. Each submit here is followed
				// by cancel.
				activity.actionHandler.tagSelectedItems(false);
				activity.actionHandler.cancel();
			}
			
		} else {
			activity.actionHandler.tagSelectedItems(false);
			activity.actionHandler.cancel();
		}
	}
	
	/**
	 * Initializes views
	 */
	public void initViews() {
		activity.taggedIcon = (ImageView)activity.findViewById(R.id.camera_btn_lock_unlock_key_tag);
		activity.lockedIcon = (ImageView)activity.findViewById(R.id.camera_btn_lock_unlock_key_lock);
		activity.cameraIcon = (ImageView)activity.findViewById(R.id.camera_btn_camera);
		activity.deleteIcon = (ImageView)activity.findViewById(R.id.camera_btn_delete);
		activity.tagOkButton = (Button)activity.findViewById(R.id.camera_btn_tag_ok);
		activity.setAsIcon = (ImageView)activity.findViewById(R.id.camera_btn_setAs);
		activity.shareIcon = (ImageView)activity.findViewById(R.id.camera_btn_share);
		activity.voiceTagIcon = (ImageView)activity.findViewById(R.id.camera_btn_voice_tag);
		activity.keywordInput = (AutoCompleteTextView)activity.findViewById(R.id.camera_edt_keyword);
		activity.photoView = (ImageView)activity.findViewById(R.id.camera_img_selected);
		activity.clearKeywordIcon = (ImageView)activity.findViewById(R.id.camera_delete_keyword); 
		activity.thumbContainer = (LinearLayout)activity.findViewById(R.id.camera_image_horizontal_list_container);
		activity.thumbStrip = (HorizontalListView)activity.findViewById(R.id.camera_gallery);
		activity.settingsToggleIcon = (ImageView)activity.findViewById(R.id.camera_settings_showhide_button);
		activity.settingsPanel = (LinearLayout)activity.findViewById(R.id.camera_settings_lyt_include);
		activity.settingsList = (ListView)activity.findViewById(R.id.camera_settings_main_list);
		activity.subSettingsList = (ListView)activity.findViewById(R.id.camera_settings_sub_list);
		activity.shareLayout = (LinearLayout)activity.findViewById(R.id.camera_btn_share_lyt);
		activity.setAsLayout = (LinearLayout)activity.findViewById(R.id.camera_btn_setAs_lyt);
		activity.deleteLayout = (LinearLayout)activity.findViewById(R.id.camera_btn_delete_lyt);
		activity.doneButton= (Button)activity.findViewById(R.id.camera_btn_other_app_done);
		activity.retakeButton= (Button)activity.findViewById(R.id.camera_btn_other_app_retake);
		activity.doneRetakePanel = (LinearLayout)activity.findViewById(R.id.camera_done_retake_panel);
		activity.actionsRow = (LinearLayout)activity.findViewById(R.id.camera_actions_row);
		activity.tagPanel = (LinearLayout)activity.findViewById(R.id.camera_tag_panel);
		activity.videoIcon = (ImageView)activity.findViewById(R.id.camera_img_video_icon);

		// All of these views report to onClick, which picks a branch by view id.
		activity.taggedIcon.setOnClickListener(this);
		activity.cameraIcon.setOnClickListener(this);
		activity.tagOkButton.setOnClickListener(this);
		activity.shareLayout.setOnClickListener(this); 
		activity.setAsLayout.setOnClickListener(this);
		activity.deleteLayout.setOnClickListener(this);
		activity.voiceTagIcon.setOnClickListener(this);
		activity.keywordInput.setOnClickListener(this);
		activity.settingsToggleIcon.setOnClickListener(this);
		activity.clearKeywordIcon.setOnClickListener(this);
		activity.retakeButton.setOnClickListener(this);
		activity.doneButton.setOnClickListener(this);
		activity.photoView.setOnClickListener(this);
		activity.videoIcon.setOnClickListener(this);

		cameraHelper = new AnimationHelper(activity);
	 
	  slideInAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_from_bottom);
	  slideOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_to_bottom);
		
	  // The listeners hold this controller, so the animation callbacks can reach its state.
	  slideInAnimation.setAnimationListener(new SlideInListener(this));
	  slideOutAnimation.setAnimationListener(new SlideOutListener(this));
	  // A thumbnail tap goes to KeywordToggleClickListener; the keyboard's editor action goes to
	  // KeywordEditorActionListener.
	  activity.thumbStrip.setOnItemClickListener(new KeywordToggleClickListener(CameraPanelController.this));
	  activity.keywordInput.setOnEditorActionListener(new KeywordEditorActionListener(CameraPanelController.this));
		
		// Runs last, once every view field above has been bound.
		activity.actionHandler.updateViewVisibility();	
	}

	public void showSubList(final CameraSettingsAdapter multipleAdapter, final boolean flag, 
			final int position, final TextView editView, boolean from) {
		
		// flag true opens the sub-list only when the group at position is visible. position must
		// be a valid index into the setting groups.
		if(flag) {
			if(activity.cameraSettings.getSettingItems().get(position).isVisible()) {
				activity.settingsList.setVisibility(View.GONE);
				subListAdapter = new CameraSublistAdapter(activity, 
						activity.cameraSettings.getSettingItems().get(position).getItems(), 0);
				activity.subSettingsList.setAdapter(subListAdapter);
				activity.subSettingsList.setVisibility(View.VISIBLE);
				activity.subSettingsList.setOnItemClickListener(
						new TagSelectClickListener(CameraPanelController.this, multipleAdapter, 
								position, editView));
			}
		} else {
			// flag false always hides the sub-list. from true goes back to the main list inside
			// the open panel; from false also hides the main list and the whole panel at once,
			// without the slide animation.
			activity.subSettingsList.setVisibility(View.GONE);
			if(!from) {
				activity.settingsList.setVisibility(View.GONE);
				activity.settingsPanel.setVisibility(View.GONE);
			} else {
				activity.settingsList.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public void showConfirmDialog(String message, String title, boolean flag,
    int itemCountPerLine, final DateTagMode tagList, long fileLength, boolean autoApply) {
    // Only message is shown. OK hands itemCountPerLine and autoApply to ConfirmOkListener; Cancel
    // hands itemCountPerLine to ConfirmCancelListener.
    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setMessage(message);
    builder.setPositiveButton(activity.getResources().getString(R.string.label_ok),
        new ConfirmOkListener(CameraPanelController.this, itemCountPerLine, autoApply));
    builder.setNegativeButton(activity.getResources().getString(R.string.label_cancel),
        new ConfirmCancelListener(CameraPanelController.this, itemCountPerLine));
    builder.show();
  }
	
	protected void slideSettingsPanel(boolean show) {
	  if(show) {
      // The adapter and click listener are set again on every show, because showSubList may have
      // hidden the main list in favour of the sub-list.
      activity.settingsList.setAdapter(mainListAdapter);
      activity.settingsList.setOnItemClickListener(new CameraItemClickListener(CameraPanelController.this));
      activity.settingsPanel.setVisibility(View.VISIBLE);
      activity.settingsList.setVisibility(View.VISIBLE);
      activity.settingsPanel.startAnimation(slideInAnimation);
    } else {
      activity.settingsPanel.startAnimation(slideOutAnimation);
    }
	}
	
	protected void showCheckboxDialog(final boolean auto, int mode) {
	  // The translucent theme with no title bar lets the custom layout draw the whole dialog.
	  final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
	  dialog.setContentView(R.layout.custom_dialog_checkbox);
	  CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.custom_dialog_show_checkbox);
	  Button okButton = (Button) dialog.findViewById(R.id.dialog_ok_button);
	  Button cancelButton = (Button) dialog.findViewById(R.id.dialog_cancel_button);
	  
	  dialog.setOnDismissListener(new CheckboxDismissListener(CameraPanelController.this));
	  // The mode is handed to both buttons, so each one can act by the path that opened the
	  // dialog.
	  okButton.setOnClickListener(new DialogOkClickListener(CameraPanelController.this, mode, dialog));
	  cancelButton.setOnClickListener(new DialogCancelClickListener(CameraPanelController.this, mode, dialog));
	  // The checkbox's changes go to CheckboxCheckedListener, which is given this controller.
	  checkBox.setOnCheckedChangeListener(new CheckboxCheckedListener(CameraPanelController.this));
	  dialog.show();
	}
	
	/**
	 * Never returns null. A null or empty item list gives an empty list. Only items whose
	 * isSelected is true are counted.
	 */
	public List getCheckedItems() { 
    // A raw List holding MediaItem objects, in the same order as activity.items.
    List tagItems = new ArrayList();
    if(activity.items != null && !activity.items.isEmpty()) {
      for (int index = 0; index < activity.items.size(); index++) {
        MediaItem item = activity.items.get(index);
        if(item.isSelected()) {
          tagItems.add(item);
        }
      }
    }
    return tagItems;
  }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.camera_btn_other_app_done:
			// Requires selectedIndex to be a valid index into items. The selected file's path goes
			// back as the result intent before the activity finishes.
			activity.setResult(Activity.RESULT_OK, 
					activity.actionHandler.createFileIntent(activity.items.get(activity.selectedIndex).getFilePath()));
			activity.finish();
			break;

		case R.id.camera_btn_other_app_retake:
			activity.actionHandler.cancel();
			break;
			
		case R.id.camera_btn_share_lyt:
			// selectedIndex of -1 means no image is selected. Share and set-as act only when the
			// selected item's media type contains the image type.
			if(activity.selectedIndex != -1) {
				// Non-image items do nothing, and no toast is shown for them.
				if(activity.items.get(activity.selectedIndex).getMediaType()
						.contains(MediaDatabase.imageType)) {
					activity.actionHandler.shareMedia(activity.items.get(activity.selectedIndex));
				}
			} else {
				Toast.makeText(activity, activity.getResources().getString(R.string.message_click_image), 
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.camera_btn_setAs_lyt:
			if(activity.selectedIndex != -1) {
				if(activity.items.get(activity.selectedIndex).getMediaType()
						.contains(MediaDatabase.imageType)) {
					activity.actionHandler.setAsImage(activity.items.get(activity.selectedIndex).getFilePath());
				}
			} else {
				Toast.makeText(activity, activity.getResources().getString(R.string.message_click_image), 
						Toast.LENGTH_SHORT).show();
			}

			break;

		case R.id.camera_btn_camera:
			confirmTagging();
			break;

		case R.id.camera_btn_delete_lyt:
			if(activity.selectedIndex != -1) {
				// Only asks for confirmation here. The activity is passed as the third argument to
				// its own showConfirmDialog.
				activity.showConfirmDialog(activity.getResources().getString(R.string.app_label_camera),
						activity.getResources().getString(R.string.message_confirm_delete), activity);
				
			} else {
				Toast.makeText(activity, activity.getResources().getString(R.string.message_click_image), 
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.camera_settings_showhide_button:
			// Both branches slide the panel out and never in; toggleSettings handles showing it.
			// An open sub-list is closed first with from false, which also hides the main list and
			// the panel.
			if(isSubListShown()) {
				showSubList(mainListAdapter, false, 0, null, false);
				slideSettingsPanel(false);
			} else {
				slideSettingsPanel(false);
			}
			break;

		case R.id.camera_edt_keyword:
			VoiceTagUtils.toggleKeyboard(activity);
			break;

		case R.id.camera_img_video_icon:
			// Assumes selectedIndex points at a valid item. The analytics event is sent only when
			// a tracker exists.
			IntentUtils.playVideo(activity, activity.items.get(activity.selectedIndex).getFilePath());
			if(activity.analytics != null) activity.analytics.trackEvent("Camera", "tap", "play_video", System.currentTimeMillis());
			break;
			
		case R.id.camera_delete_keyword:
			// Clears the buffer, the field and the keyword media kept by the action handler
			// together, so none of them keeps a stale keyword.
			activity.voiceTextBuffer.delete(0, activity.voiceTextBuffer.length());
			activity.keywordInput.setText("");
			activity.actionHandler.deleteKeywordMedia();
			break;

		case R.id.camera_btn_voice_tag:
			// When the last item is tagged and the keyword is locked, break skips the voice capture,
			// so voice input cannot replace a locked keyword.
			if(isLastItemTagged()) {
				if(!activity.speechOptions.isLocked()) {
					// An empty field also clears the buffer and the action handler's keyword before a
					// new voice capture.
					if(activity.keywordInput.getText().length() == 0) {
						activity.voiceTextBuffer.delete(0, activity.voiceTextBuffer.length());
						activity.keywordInput.setText("");
						activity.actionHandler.deleteKeywordMedia();
					}
				} else {
					break;
				}
			} else {
				// With no tagged last item, an empty field clears only the buffer and the field;
				// deleteKeywordMedia is not called.
				if(activity.keywordInput.getText().length() == 0) {
					activity.voiceTextBuffer.delete(0, activity.voiceTextBuffer.length());
					activity.keywordInput.setText("");
					
				}
				
			}
			
			// Speech is started through the action handler, not startVoiceRecognition.
			activity.actionHandler.startSpeechRecognition();
			break;

		case R.id.camera_btn_tag_ok:
			// Blank input is ignored. true turns on the auto-submit branch in applyTagInput.
			if(activity.keywordInput.getText().toString().trim().length() > 0) {
				submitKeyword(true);
			}
			break;

		default:
			break;
		}
	}
	
	public boolean isSettingsShown() {
	  // isShown is true only when the panel and all its ancestors are visible and attached, so a
	  // hidden parent also gives false.
	  return activity.settingsPanel.isShown();
	}
	
	// True when the last item in the list has a valid (non -1) id
	boolean isLastItemTagged() {
	  // An empty list gives false instead of reading index -1. The last item's keyword tag must
	  // not be null.
	  return activity.items.size() > 0 ?
	    (activity.speechOptions.isLocked()
	    ? (activity.items.get(activity.items.size() - 1).getKeywordTag().getKeywordId() != -1)
	    : (activity.items.get(activity.items.size() - 1).getKeywordTag().getKeywordId() != -1))
	    : false;
	}
	
	void setKeywordEditable(boolean enabled) {
	  // TYPE_NULL together with disabling stops the soft keyboard from opening for the field;
	  // enabling restores plain text input and touch focus.
	  if(enabled) {
      activity.keywordInput.setFocusableInTouchMode(true);
      activity.keywordInput.setEnabled(true);
      activity.keywordInput.setInputType(InputType.TYPE_CLASS_TEXT);      
      activity.keywordInput.setFocusable(true);      
	  } else {
      activity.keywordInput.setEnabled(false);
      activity.keywordInput.setInputType(InputType.TYPE_NULL);
      activity.keywordInput.setFocusable(false);
    }
	}
	
	public boolean isSubListShown() {
	  return activity.subSettingsList.isShown();
	}
	
	protected void toggleSettings() {
	  if(activity.settingsPanel.isShown()) {
      slideSettingsPanel(false);
    } else {
      slideSettingsPanel(true);
    }
	}
	
	void updateTagButtons() {
    // Both icons start hidden, so an empty item list leaves them hidden and changes nothing else.
    activity.taggedIcon.setVisibility(View.GONE);
    activity.lockedIcon.setVisibility(View.GONE);
    
    if(activity.items.size() > 0) {
      boolean tagged = isLastItemTagged();
      if(tagged) {
        activity.taggedIcon.setVisibility(View.VISIBLE);
      } else {
        activity.taggedIcon.setVisibility(View.GONE);
        
      }        
      // Three states follow. Locked and tagged shows the locked and tagged icons and makes the
      // field read-only. Unlocked and tagged shows the tagged and clear icons and keeps the field
      // editable. Untagged hides all three icons.
      if(activity.speechOptions.isLocked() && tagged) {
        activity.lockedIcon.setVisibility(View.VISIBLE);
        activity.taggedIcon.setVisibility(View.VISIBLE);
        activity.clearKeywordIcon.setVisibility(View.GONE);
        setKeywordEditable(false);
      } else if(!activity.speechOptions.isLocked() && tagged) {
        activity.lockedIcon.setVisibility(View.GONE);
        activity.taggedIcon.setVisibility(View.VISIBLE);
        activity.clearKeywordIcon.setVisibility(View.VISIBLE);
        setKeywordEditable(true);
      } else {
        activity.clearKeywordIcon.setVisibility(View.GONE);
        activity.lockedIcon.setVisibility(View.GONE);
        activity.taggedIcon.setVisibility(View.GONE);
        
        if(activity.items.size() > 0) {
          setKeywordEditable(true);
        } else {
          // Clearing the field and the buffer together keeps them matching before the field is
          // made read-only.
          activity.keywordInput.setText("");
          activity.voiceTextBuffer.setLength(0);
          setKeywordEditable(false);
        }
      }
    }
	}
	
	void updateTagPanel() {
	  // The panel needs both tagging turned on and at least one tag option. Otherwise the
	  // thumbnails are INVISIBLE, keeping their layout space, while the tag panel is GONE.
	  if(activity.speechOptions.isTagEnabled()  && activity.speechOptions.hasTagOptions()) {
      activity.tagPanel.setVisibility(View.VISIBLE);
      if(activity.launchedInternally) {
        // The thumbnail strip is shown only when the screen was opened by the app's own launcher.
        activity.thumbContainer.setVisibility(View.VISIBLE);
      }
    } else {
      activity.tagPanel.setVisibility(View.GONE);
      activity.thumbContainer.setVisibility(View.INVISIBLE);
    }
	}
	
	void refreshTagState() {
	  // Same conditions as updateTagPanel. With auto-tag on as well, speech capture starts with no
	  // tap.
	  if(activity.speechOptions.isTagEnabled() && activity.speechOptions.hasTagOptions()) {
      if(activity.speechOptions.isAutoTag()) {
        activity.actionHandler.startSpeechRecognition();        
      }
    }
	}
}
