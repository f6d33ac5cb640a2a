/*
 * Drives the camera screen's actions for CameraActivity, reading and changing its item list,
 * selected index, voice text buffer and views. Opening the camera starts a LocationWaitThread,
 * which may call resolveGeoAddress to store an address and coordinates in preferences before a
 * launch task runs on the activity's handler. Speech results go from showSpeechResults to
 * appendSpeechResult into the shared voice text buffer, then through applyTagsIfReady and
 * tagSelectedItems to saveKeyword, which inserts or updates keyword rows. The delete helpers
 * remove files and database rows, and deleteCurrentMedia keeps the selected index within the
 * shrunken list or reopens the camera when it empties.
 */
package com.ta.voicetag.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ta.model.ContactInfo;
import com.ta.model.MediaItem;
import com.ta.model.KeywordTag;
import com.ta.voicetag.adapter.HorizontalListAdapter;
import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.database.KeywordTable;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.ui.AppUtils;
import com.ta.voicetag.ui.DialogUtils;
import com.ta.voicetag.ui.ShareHelper;
import com.ta.voicetag.ui.ViewFactoryUtils;
import com.ta.voicetag.ui.VoiceTagUtils;

public class CameraActionHandler {
	/**
	 * The owning activity. Every method here reads or changes its fields, and the Runnables and
	 * listeners in this package reach it through this field.
	 */
	CameraActivity activity;
	public CameraActionHandler(CameraActivity activity) {
		this.activity = activity;
		
	}
	
	/**
	 * Copies one geocoder address component into the ContactInfo field chosen by the component's
	 * type and ignores unknown types. A type seen twice overwrites the earlier value. Locality and
	 * administrative_area_level_1 join the long and short names, e.g. long "California" and short
	 * "CA" give "California , CA".
	 */
	private void applyAddressComponent(ContactInfo uInfo,String vLongValue,String vShortValue,String pType) {
		if (pType.equalsIgnoreCase("administrative_area_level_2")) {
			uInfo.setTitle(vLongValue);
		}
		if (pType.equalsIgnoreCase("locality")) {
			uInfo.setOrganization(vLongValue + " " +vShortValue);
		}
		if (pType.equalsIgnoreCase("sublocality")) {
			uInfo.setDepartment(vLongValue);
		}
		if (pType.equalsIgnoreCase("administrative_area_level_1")) {
			uInfo.setMiddleName(vLongValue  + " , " + vShortValue);
		}
		if (pType.equalsIgnoreCase("route")) {
			uInfo.setNickname(vLongValue);
		}
		if (pType.equalsIgnoreCase("country")) {
			uInfo.setNotes(vShortValue);
			uInfo.setFirstName(vLongValue);
		}
		if (pType.equalsIgnoreCase("postal_code")) {
			uInfo.setLastName(vLongValue);
		}
	}
	
	/**
	 * Reverse-geocodes locationTracker's coordinates and stores the display name and the coordinates
	 * in preferences. Toasts are posted through activity.handler because this runs off the UI
	 * thread. Any exception skips the preference writes and always posts a failure toast.
	 */
	void resolveGeoAddress() {
		try {
			// A coordinate of exactly 0 counts as no fix, so a fix on the equator or prime
			// meridian also takes the else branch.
			if (CameraActivity.locationTracker != null && CameraActivity.locationTracker.latitude != 0 && CameraActivity.locationTracker.longitude != 0) {
				if (activity.analytics != null) {
					activity.analytics.trackEvent("Camera", "geo_tag", "geo_tag", System.currentTimeMillis());
				}
				// A system property can replace the base URL. Latitude and longitude are appended
				// as the latlng query parameter.
				final String url = System.getProperty("voicetag.geocode.url", "http://maps.googleapis.com/maps/api/geocode/json") + "?latlng=" + CameraActivity.locationTracker.latitude + "," + CameraActivity.locationTracker.longitude + "&sensor=true";
				String response = ViewFactoryUtils.httpGetResponse(url);
				Log.e("###GEO RESPONSE###", "#####" + response + "#####");
				JSONObject json = new JSONObject(response);
				ContactInfo uInfo = new ContactInfo();
				if (json.getString("status").equals("OK")) {
					
					// Only the first result is read. A missing or empty results array, or a
					// missing component list, makes this chain throw, and the catch block handles
					// it.
					JSONArray details = json.optJSONArray("results").optJSONObject(0).optJSONArray("address_components"); 
					
					for (int i=0;i<details.length();i++) {
					    String vLongValue = details.getJSONObject(i).optString("long_name");
					    String vShortValue = details.getJSONObject(i).optString("short_name");
					    JSONArray typesArr = details.getJSONObject(i).optJSONArray("types");
					    
					    // A component with no types gets an empty type, which matches none of the
					    // cases in applyAddressComponent.
					    String pType = "";
					    if (typesArr != null && typesArr.length() > 0) {
					    	pType = typesArr.getString(0);
					    }
					    
					    applyAddressComponent(uInfo,vLongValue,vShortValue,pType);
					}
				} else {
					if(VoiceTagUtils.getBooleanPref(activity, "geo_tag_value"))
						activity.handler.post(new LocationErrorToast(this));
				}
				
				// On a non-OK status uInfo has had no fields set, yet its display name is still
				// stored with the coordinates.
				Log.e("Address",uInfo.formatDisplayName());
				VoiceTagUtils.putStringPref(this.activity, "user_img_location", uInfo.formatDisplayName());
				// Coordinates are narrowed to float for storage in preferences.
				VoiceTagUtils.putFloatPref(this.activity, "user_lat_location", (float)CameraActivity.locationTracker.latitude);
				VoiceTagUtils.putFloatPref(this.activity, "user_lng_location", (float)CameraActivity.locationTracker.longitude);
			} else {
				if(VoiceTagUtils.getBooleanPref(activity, "geo_tag_value"))
					activity.handler.post(new GpsErrorToast(this));
				ContactInfo uInfo = new ContactInfo();
				if (CameraActivity.getInstance() != null) {
					CameraActivity.getInstance().copyRecord(uInfo);
				}
			}
		} catch (Exception e) {
			ContactInfo uInfo = new ContactInfo();
			if (CameraActivity.getInstance() != null) {
				CameraActivity.getInstance().copyRecord(uInfo);
			}
			Log.e("###GEO ADDRESS PARSING###","parsing failed - " + e.getMessage());
			activity.handler.post(new LocationFailureToast(this));
		}
	}
	//////////////////////////////////////////////////
	// Open Camera
	/////////////////////////////////////////////////
	ProgressDialog progressDialog = null;
		/**
		 * Ignores taps while a launch is in progress. LaunchCustomCameraTask sets the launching flag,
		 * after LocationWaitThread has finished its location work.
		 */
		protected void openCamera() {
			if (CameraActivity.launching) // prevents multiple camera launches
			   return;
			if (activity.analytics != null) {
				activity.analytics.trackEvent("Camera", "tap", "open_camera", System.currentTimeMillis());
			}
			
			// The location wait and the geocoding HTTP request run on this thread, so the UI
			// thread is not blocked by the sleeps or the network call.
			Thread th = new LocationWaitThread(this);
			th.setPriority(Thread.MAX_PRIORITY);
			th.start();
		}
		
		/**
		 * Removes a media file, its thumbnail and its rows in both the media and keyword tables.
		 * If the file delete throws IOException, the thumbnail delete is skipped but the database
		 * rows are still removed.
		 */
		public static void deleteMediaFiles(String uri, final int id,Context context) {
			File mFile = new File(uri);
			try {
				org.apache.commons.io.FileUtils.forceDelete(mFile);
				VoiceTagUtils.deleteThumb(id);
			} catch (IOException e) {
				e.printStackTrace();
			}
			MediaDatabase m = new MediaDatabase(context);
			m.openWritable();
			m.deleteById(id);
			m.closeDatabase();
			KeywordTable k = new KeywordTable(context);
			k.openWritable();
			k.deleteByMediaId(id);
			k.closeDatabase();
		}
		
		/**
		 * Inserts the buffered speech text as a new keyword row. The largest keyword_id is then
		 * read back as this keyword tag's id, so later saves update the row instead of
		 * inserting another. This relies on the new row having the highest id.
		 */
		private void insertKeyword(KeywordTag position,int id) {
			if (activity.analytics != null) {
				activity.analytics.trackEvent("Camera", "db_media_keyword_insert",
						"db_media_keyword_insert " + activity.voiceTextBuffer.toString(), System.currentTimeMillis());
			}
			position.setKeywordText(activity.voiceTextBuffer.toString());
			position.setTimestamp(System.currentTimeMillis());
			
			KeywordTable k = new KeywordTable(activity);
			k.openWritable();
			k.insertKeyword(position.getKeywordText(), position.getTimestamp(),id,0);
			// If the cursor comes back empty, the keyword id stays as it was, so an id of -1 makes
			// the next save insert again.
			Cursor mCur = k.queryMaxKeywordId();
			if (mCur.moveToFirst()) {
				position.setKeywordId(mCur.getInt(mCur.getColumnIndexOrThrow("keyword_id")));
			}
			mCur.close();
			k.closeDatabase();
		}
		
		/**
		 * Builds an Intent that carries only a file Uri for the given path, with no action or type
		 * set.
		 */
		public Intent createFileIntent(String filePath) {
			Uri uri = Uri.fromFile( new File(filePath) );
			Intent i = new Intent();
			i.setData( uri );
			return i;
		}
		
		/**
		 * Exactly one of the actions row and the done/retake panel is visible: the actions row
		 * when the activity was launched internally, the panel otherwise.
		 */
		public void updateViewVisibility() {
			if (!activity.launchedInternally) {
				activity.actionsRow.setVisibility(View.GONE);
				activity.doneRetakePanel.setVisibility(View.VISIBLE);
			} else {
				activity.actionsRow.setVisibility(View.VISIBLE);
				activity.doneRetakePanel.setVisibility(View.GONE);
			}
		}
		
		public void shareMedia(MediaItem item) {
			if (activity.analytics != null) {
				activity.analytics.trackEvent("Camera", "tap", "share", System.currentTimeMillis());
			}
			ShareHelper sh = new ShareHelper(activity);
			sh.shareItem(item);
		}
		
		/**
		 * Overwrites the row identified by the keyword tag's id with the current speech
		 * text and a fresh timestamp.
		 */
		private void updateKeyword(KeywordTag position,int id) {
			if (activity.analytics != null) {
				activity.analytics.trackEvent("Camera", "db_media_keyword_update",
						"db_media_keyword_update " + activity.voiceTextBuffer.toString(), System.currentTimeMillis());
			}
			position.setKeywordText(activity.voiceTextBuffer.toString());
			position.setTimestamp(System.currentTimeMillis());
			
			KeywordTable k = new KeywordTable(activity);
			k.openWritable();
			k.updateKeyword(position.getKeywordText(), position.getTimestamp(), id, position.getKeywordId(), 0);
			k.closeDatabase();
		}
		
		/**
		 * Blank speech text saves nothing. A keyword id of -1 means no keyword row exists yet.
		 */
		void saveKeyword(KeywordTag position, int id) {
			if (activity.voiceTextBuffer.toString().trim().length() > 0) {
				if (position.getKeywordId() != -1)
					updateKeyword(position,id);
				else
					insertKeyword(position,id);
			}
		}
		
		/**
		 * Does nothing unless auto-tagging is on. With two or more checked items and the
		 * multiple-tag alert not enabled, CheckboxDialogTask is posted after 500 ms. Otherwise the
		 * checked items are tagged at once.
		 */
		private void applyTagsIfReady() {
			if (activity.speechOptions.isAutoTagEnabled()) {
				if (activity.panelController.getCheckedItems().size() > 1) { 
					if(! activity.panelController.isMultipleTagAlertEnabled()) {	
						activity.handler.postDelayed(new CheckboxDialogTask(this),500);
					} else {
						tagSelectedItems(true);
					}
				} else {
					tagSelectedItems(true);
				}
			}
		}
		
		/**
		 * Apply tags to selected checkbox items
		 */
		public void tagSelectedItems(boolean setflag) {
			// An empty list does nothing. The word limit is checked only against the first item's
			// keyword text. Then each selected item is saved and unchecked, except the item at
			// selectedIndex, which stays selected.
			if (activity.items.size() > 0) {
				if (AppUtils.isWithinWordLimitAll(activity, null, activity.items.get(0).getKeywordTag().getKeywordText())) {
					for (int i=0;i < activity.items.size();i++) {
						if (activity.items.get(i).isSelected()) {
							saveKeyword(activity.items.get(i).getKeywordTag(),activity.items.get(i).getMediaId());
							if (i  != activity.selectedIndex)
								activity.items.get(i).setSelected(false);
						}
					}
					
					if (activity.thumbStrip.getAdapter() != null)
						((HorizontalListAdapter)activity.thumbStrip.getAdapter()).notifyDataSetChanged();
					activity.panelController.updateTagButtons();
					activity.attachHandler();
				} else {
					// Over the limit, nothing is saved and only a message dialog is shown.
					DialogUtils.showMessageDialog(activity, activity.getString(R.string.two_words_overlimit_message));
				}
			}
		}
		
		/**
		 * Lists the recognizer's candidate phrases. Choosing one passes the same array to
		 * SpeechAppendItemListener, and the positive button starts a new recognition through
		 * SpeakAgainListener.
		 */
		public void showSpeechResults(final CharSequence[] items) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			
			builder.setTitle(R.string.dialog_speech_result_title)
				   .setIcon(R.drawable.bg_selector_voice)
			       .setItems(items, new SpeechAppendItemListener(this,items))
			       .setPositiveButton(activity.getResources().getString(R.string.label_speak_again), new SpeakAgainListener(this));
			builder.show();
		}
		
		public void appendSpeechResult(CharSequence[] items,int which) {
			
			// Empty choices are ignored. A space goes only between phrases: buffer "red" plus
			// choice "car" becomes "red car", while an empty buffer just takes "car".
			if (((String)items[which]).length() > 0) {
					 if (activity.voiceTextBuffer.length() > 0)
						 activity.voiceTextBuffer.append(" " + (String)items[which]);
					 else
						 activity.voiceTextBuffer.append((String)items[which]);
					 
					 activity.keywordInput.setText(activity.voiceTextBuffer.toString().trim());
					 
					// An app that is not upgraded must pass the short-text check first. Long text
					// shows the over-limit dialog and tags nothing. Upgraded apps go straight to
					// applyTagsIfReady.
					if (! AppUtils.isAppUpgraded(activity)) {
						
						boolean isShort = AppUtils.isShortText(activity, activity.keywordInput.getText().toString().trim());
						if (! isShort) {
							final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setMessage(activity.getResources().getString(R.string.two_words_overlimit_message));	  
							builder.setPositiveButton(activity.getResources().getString(R.string.label_ok), new DismissListener(this));
							builder.show();
						} else {
							applyTagsIfReady();
						}
						
					} else {
						applyTagsIfReady();
					}
			}
		}
		
		/**
		 * Inserts a media row only when external storage is mounted. Otherwise it shows the SD
		 * card message and finishes the activity. Both paths return item.getMediaId(). With
		 * geo-tagging off, -1 and "" take the place of date tag day and text, and the day
		 * moves to the next slot.
		 */
		int saveMedia(MediaItem item) {
			MediaDatabase m = new MediaDatabase(activity);
			m.openWritable();
			
			if (activity.analytics != null) {
				activity.analytics.trackEvent("Camera", "db_insert_media", "db_media_insert", System.currentTimeMillis());
			}
			if (VoiceTagUtils.isSdCardMounted()) {
				if (activity.speechOptions.isGeoTagEnabled())
					m.insertMedia(m.buildMediaValues(DateTagMode.DATE_DAY_MONTH_YEAR, item.getDateTagDay(), item.getDateTagTime(), item.getDateTagText(),
							   -1, item.getMediaId(), item.getFilePath(), 0, item.getMediaTimestamp(), item.getMediaType(), VoiceTagUtils.parentPath(item.getFilePath()), 
							   new File(VoiceTagUtils.getThumbDir(), String.valueOf(item.getMediaId())).getAbsolutePath(), VoiceTagUtils.readSdCardKey(activity),
							   item.getMediaTimestamp(),item.getLatitude(),item.getLongitude(),item.getGeoTagLocation()));
				else
					m.insertMedia(m.buildMediaValues(DateTagMode.DATE_DAY_MONTH_YEAR, -1L, item.getDateTagDay(), "" ,
							   -1, item.getMediaId(), item.getFilePath(), 0, item.getMediaTimestamp(), item.getMediaType(), VoiceTagUtils.parentPath(item.getFilePath()), 
							   new File(VoiceTagUtils.getThumbDir(), String.valueOf(item.getMediaId())).getAbsolutePath(), VoiceTagUtils.readSdCardKey(activity),
							   item.getMediaTimestamp(),item.getLatitude(),item.getLongitude(),item.getGeoTagLocation()));
							  
			} else {
				// The toast is posted to the handler and the activity is finished. No row is
				// inserted, and the database is still closed below.
				activity.handler.post(new SdCardMessageToast(this));
				activity.finish();
			}
			m.closeDatabase();
			// The returned id is the item's own media id, not a value produced by the insert.
			int insertId = item.getMediaId();
			return insertId;
		}
		
		protected void deleteCurrentMedia() {
			try {
				// The files and rows are removed first, then the item leaves the list. An
				// exception is only printed, leaving the list and views as they were at that
				// point.
				deleteMediaFiles(activity.items.get(activity.selectedIndex).getFilePath(),activity.items.get(activity.selectedIndex).getMediaId(),activity.appContext);
				activity.items.remove(activity.selectedIndex);
				((HorizontalListAdapter)activity.thumbStrip.getAdapter()).notifyDataSetChanged();
				
				if (activity.items.size() >= 1) {
					
					 // Clamps the index to the new last item. With 3 items and index 2 deleted, 2
					 // remain and the index becomes 1. Deleting index 0 keeps 0, which now points
					 // at the item that moved up.
					 activity.selectedIndex = (activity.selectedIndex < activity.items.size() - 1) ? activity.selectedIndex : activity.items.size() - 1;
					 activity.startThumbnailThread(activity.items.get(activity.selectedIndex).getOrientation(), activity.items.get(activity.selectedIndex).getFilePath(), activity.items.get(activity.selectedIndex).getMediaType(), activity.selectedIndex);
					 activity.items.get(activity.selectedIndex).setSelected(true);
					 
				} else {
					
					// With the list empty, the screen and speech buffer are cleared and the launch
					// state is reset before the camera reopens.
					activity.selectedIndex = -1;
					activity.thumbnail = null;
					activity.photoView.setImageBitmap(null);
					Toast.makeText(activity, activity.getResources().getString(R.string.message_no_image_to_tag), Toast.LENGTH_LONG).show();
					activity.videoIcon.setVisibility(View.GONE);
					activity.panelController.setKeywordEditable(false);
					activity.keywordInput.setText("");
					activity.voiceTextBuffer.setLength(0);
					activity.resetLaunchState();
					openCamera();
					
				}
				if (activity.analytics != null) {
					activity.analytics.trackEvent("Camera", "delete_media", "tap", System.currentTimeMillis());
					activity.analytics.trackEvent("Camera", "db_delete_media", "db_media_delete", System.currentTimeMillis());
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Offers the image file to apps that accept attached data, granting read permission.
		 * Request code 12 identifies the result.
		 */
		public void setAsImage(String vUri) {
			
			if (activity.analytics != null) {
				activity.analytics.trackEvent("Camera", "tap", "set_as", System.currentTimeMillis());
			}
			Uri uri = Uri.fromFile( new File(vUri) );
			Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
			intent.setDataAndType(uri , "image/*");
			intent.putExtra("mimeType", "image/*");   
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.set_as)),12);
		}
		
		/**
		 * Deletes the keyword row of each checked item and resets its keyword tag to keyword id -1
		 * with an empty label, so the next save inserts a new row. The menu is reset even when the
		 * list is empty.
		 */
		public void deleteKeywordMedia() {
			if (activity.items.size() > 0) {
				if (activity.analytics != null) {
					activity.analytics.trackEvent("Camera", "db_delete_keyword_media", "db_media_keyword_delete", System.currentTimeMillis());
				}
				KeywordTable k = new KeywordTable(activity);
				k.openWritable();
				for (int i=0;i < activity.items.size();i++) {
					if (activity.items.get(i).isSelected()) {
						KeywordTag p = activity.items.get(i).getKeywordTag();
						if (p.getKeywordId() != -1) {
							k.deleteByKeywordId(p.getKeywordId());
							p.setKeywordId(-1);
							p.setKeywordText("");
						}
						// The item at selectedIndex stays checked, so the current item remains
						// selected.
						if (activity.selectedIndex != i)
							activity.items.get(i).setSelected(false);
					}
				}
				
				if (activity.thumbStrip.getAdapter() != null)
					((HorizontalListAdapter)activity.thumbStrip.getAdapter()).notifyDataSetChanged();
				k.closeDatabase();
			}
			activity.panelController.updateTagButtons();
		}
		
		/**
		 * Drops each item whose keyword tag has a row (keyword id other than -1) and sets
		 * selectedIndex to -1 if any item is dropped. Returns whether any items remain.
		 */
		public boolean removeTaggedItems() {
			for (Iterator<MediaItem> it = activity.items.iterator();it.hasNext();) {
				MediaItem item = it.next();
				if (item.getKeywordTag().getKeywordId() != -1) {
					it.remove();
					activity.items.remove(item);
					activity.selectedIndex = -1;
				}
			}
			if (activity.items.size() > 0) {
				return true;
			} else {
				return false;
			}
		}
		
		/**
		 * Leaves tagging for the next shot: tagged items leave the list and the camera opens again,
		 * as when the last item is deleted.
		 */
		public void cancel() {
			removeTaggedItems();
			activity.resetLaunchState();
			openCamera();
		}
		
		/**
		 * True while the camera's shots are being handed over for tagging.
		 */
		boolean isBusy() {
			return activity.processing;
		}
		
		/**
		 * Asks a speech recognizer for up to ten free-form results under request code 11. The
		 * "Voice" preference records whether a recognizer could be started. Without one, a short
		 * toast is shown.
		 */
		void startSpeechRecognition() {
			if (activity.analytics != null) {
				activity.analytics.trackEvent("Camera", "tap", "speech_to_text", System.currentTimeMillis());
			}
			
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 10);
			try {
				activity.startActivityForResult(intent, 11);
				VoiceTagUtils.putBooleanPref(activity.appContext, "Voice", true);
			} catch (ActivityNotFoundException e) {
				Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.message_voice_not_avail), Toast.LENGTH_SHORT);
				VoiceTagUtils.putBooleanPref(activity.appContext, "Voice", false);
				toast.show();
			}
		}
}
