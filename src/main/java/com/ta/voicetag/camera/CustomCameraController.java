/*
 * Runs the camera screen of a CustomCamera activity: it wires the views, opens or switches
 * cameras, takes pictures, records video, and shows settings panels, previews and dialogs. Almost
 * all state lives in customCamera's fields, chiefly cameraStatus and captureState. onClick lets
 * each control act only in certain states: preview buttons in IDLE or NOT_AVAIL, most controls in
 * IDLE with an open camera, and the shutter in IDLE or RECORDING. Deleting, finishing a preview
 * and stopping a recording hand their slow part to daemon threads. The camera returns to IDLE in
 * animatePreview(true) and in CaptureDoneRunnable.
 */
package com.ta.voicetag.camera;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ta.model.MediaItem;
import com.ta.model.ResultGroup;
import com.ta.voicetag.adapter.CameraSettingsAdapter;
import com.ta.voicetag.adapter.CameraSublistAdapter;
import com.ta.voicetag.adapter.CameraThumbAdapter;
import com.ta.voicetag.database.DateTagMode;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.main.CameraActivity;
import com.ta.voicetag.main.GalleryFullScreenActivity;
import com.ta.voicetag.main.R;
import com.ta.voicetag.ui.BlinkerAnimator;
import com.ta.voicetag.ui.IntentUtils;
import com.ta.voicetag.ui.ThumbnailLoader;
import com.ta.voicetag.ui.ViewFactoryUtils;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.io.File;
import java.io.InputStream;
import java.util.Timer;

/**
 * Serves as the click listener of every control wired in initViews and as the zoom seek bar's
 * listener, so all user input reaches onClick or onProgressChanged.
 */
public class CustomCameraController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener{

	/**
	 * Assigned from outside this class. showSubSettings does nothing while it is null, but
	 * updateSettingValue calls it directly, so it must be set before updateSettingValue is called.
	 */
	public CameraSettings settingsManager;
	Bitmap thumbBitmap;
	Bitmap rotatedThumbBitmap;
	CustomCamera customCamera;
	
	/**
	 * Also assigned from outside; animateSettings(true) attaches whatever adapter it holds at the
	 * moment the panel opens.
	 */
	CameraSettingsAdapter settingsAdapter;
	/**
	 * Rebuilt each time a sublist opens, over the chosen group's items.
	 */
	CameraSublistAdapter subSettingsAdapter;
	
	private Dialog progressDialog;
	/**
	 * Loaded once in initViews, with their end listeners, and reused for every open and close of
	 * the settings panel.
	 */
	Animation slideInAnimation;
	Animation slideOutAnimation;	
	/**
	 * Paired with recordingTimer. Both are set by toggleTimer(true) when no timer exists, and both
	 * are cleared by toggleTimer(false).
	 */
	ElapsedTimeTask recordingTask;

	MediaItem mediaHolder;
	/**
	 * Private and never set back to null. Once a load has found a row, addThumbnail keeps adding
	 * that item until a later load replaces it.
	 */
	private MediaItem latestMedia;
	/**
	 * Wall-clock milliseconds at which the current recording's timer started.
	 */
	long recordStartTime = 0;
	/**
	 * Created on the thread that builds the controller, so runnables posted to it run on that
	 * thread's looper.
	 */
	Handler handler = new Handler();
	
	/**
	 * Replaced on each startBlinker; stopBlinker stops the current one but keeps the reference.
	 */
	BlinkerAnimator blinker = null;
	int screenHeight;
	int screenWidth;
	
	private Timer recordingTimer;
	
	/**
	 * customCamera's window manager must already be available, since its default display is
	 * measured here.
	 */
	public CustomCameraController(CustomCamera customCamera) {
		this.customCamera = customCamera;
		// Screen size is read once at construction and does not follow later rotation.
		DisplayMetrics metrics = new DisplayMetrics();
		customCamera.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
	}
	
	/**
	 * Starts the gallery over the camera screen without releasing the camera. Within this class,
	 * only the thumbnail click calls it, always with index 0.
	 */
	void openGallery(int index){
		Intent galleryIntent = new Intent(customCamera, GalleryFullScreenActivity.class);
		// The gallery opens at this position and is told it was started from the camera.
		galleryIntent.putExtra("position",index);
		galleryIntent.putExtra("fromCamera",true);
		customCamera.startActivity(galleryIntent);
	}
	
	/**
	 * Clears the image so only the blinker's frames show on the shutter. A resource missing at
	 * runtime is only logged.
	 */
	private void startBlinker(ImageView imageView){
		imageView.setImageBitmap(null);
		InputStream stream = null;
		try {
			// If the resource is missing, the stream stays null and the animator is still built
			// with it.
			stream = customCamera.getResources().openRawResource(R.drawable.video_recorder_blinker);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		blinker = new BlinkerAnimator(customCamera,imageView,stream);
	}
	
	/**
	 * Does nothing before the first startBlinker, since blinker starts null.
	 */
	private void stopBlinker(ImageView imageView){
		if(blinker != null){
			blinker.stop();
		}
	}
	
	/**
	 * Called with true after a recording has started and with false from stopRecording. Start and
	 * stop must alternate, because each start schedules the task on the current timer.
	 */
	private void toggleTimer(boolean start){
		if(start){
			// The timer text is made visible and rotated before the first tick arrives.
			customCamera.timerText.setVisibility(View.VISIBLE);
			customCamera.setTimerRotation(CustomCamera.rotation);
			recordStartTime = System.currentTimeMillis();
			// The Timer and its task are created as a pair and discarded as a pair on stop. A
			// cancelled Timer or an already scheduled TimerTask cannot be scheduled again.
			if(recordingTimer == null){
				recordingTimer = new Timer();
				recordingTask = new ElapsedTimeTask(this);
			}
			// Runs at once and then every 1000 ms. recordStartTime, set just above, is the base
			// for elapsed time.
			recordingTimer.scheduleAtFixedRate(recordingTask, 0, 1000);
		}else {
			// Zero marks "not recording".
			recordStartTime = 0;
			if(recordingTimer != null){
				// purge drops cancelled tasks; cancel then discards the timer, letting a run
				// already in progress finish.
				recordingTimer.purge();
				recordingTimer.cancel();
				recordingTimer = null;
			}	
			if(recordingTask != null){
				recordingTask.cancel();
				recordingTask = null;
			}			
		}
	}
	
	/**
	 * Must run once the activity's content view and previewSurface exist, and before any other
	 * method here, since they all read the views assigned below.
	 */
	protected void initViews(){
		
		//Find out all views
		customCamera.thumbnailView = (ImageView) customCamera.findViewById(R.id.custom_camera_img_thumb);
		customCamera.filterButton = (ImageView) customCamera.findViewById(R.id.custom_camera_img_view_color_effects);
		customCamera.flashButton = (ImageView) customCamera.findViewById(R.id.custom_camera_img_view_flash);
		customCamera.shutterButton = (ImageView) customCamera.findViewById(R.id.custom_camera_img_view_click_picture);
		customCamera.modeButton = (ImageView) customCamera.findViewById(R.id.custom_camera_img_view_capture_mode);
		customCamera.zoomInIcon = (ImageView) customCamera.findViewById(R.id.custom_camera_img_zoom_in);
		customCamera.zoomOutIcon = (ImageView) customCamera.findViewById(R.id.custom_camera_img_zoom_out);
		customCamera.settingsButton = (ImageView) customCamera.findViewById(R.id.camera_settings_showhide_button);
		customCamera.zoomInLayout = (LinearLayout) customCamera.findViewById(R.id.custom_camera_img_zoom_in_lyt);
		customCamera.zoomOutLayout = (LinearLayout) customCamera.findViewById(R.id.custom_camera_img_zoom_out_lyt);
		customCamera.listContainer = (LinearLayout)customCamera.findViewById(R.id.camera_list_container_lyt);
		customCamera.thumbnailList = (ListView)  customCamera.findViewById(R.id.camera_thumb_list);
		customCamera.listShowIcon = (TextView)customCamera.findViewById(R.id.camera_list_show_icon);
		customCamera.listShowLayout = (LinearLayout)customCamera.findViewById(R.id.camera_list_show_icon_lyt);
		customCamera.tagIcon = (ImageView) customCamera.findViewById(R.id.camera_tag_icon);
		customCamera.thumbContainerParent = (LinearLayout) customCamera.findViewById(R.id.camera_thumb_container_parent_lyt);
		customCamera.topPanel = (LinearLayout) customCamera.findViewById(R.id.custom_camera_top_pannel);
		customCamera.bottomPanel = (LinearLayout)customCamera.findViewById(R.id.camera_bottom_most_container);
		
		customCamera.flipButton = (ImageView) customCamera.findViewById(R.id.custom_camera_image_view_toggle_camera);
		customCamera.zoomSeekBar = (SeekBar) customCamera.findViewById(R.id.custom_camera_skbr_zoom);
		customCamera.clickPictureLayout = (LinearLayout) customCamera.findViewById(R.id.custom_camera_lnr_click_picture);
		customCamera.colorEffectsLayout = (LinearLayout) customCamera.findViewById(R.id.custom_camera_lnr_color_effects);
		customCamera.flashPanel = (LinearLayout) customCamera.findViewById(R.id.custom_camera_lnr_flash);
		customCamera.timerText = (TextView) customCamera.findViewById(R.id.custom_camera_timer_textview);
		customCamera.toggleCameraLayout = (LinearLayout) customCamera.findViewById(R.id.custom_camera_lnr_toggle_camera);
		customCamera.captureModeLayout = (LinearLayout) customCamera.findViewById(R.id.custom_camera_lnr_capture_mode);
		customCamera.settingsPanel = (LinearLayout)customCamera.findViewById(R.id.camera_settings_lyt_include);	
		customCamera.settingsList = (ListView)customCamera.findViewById(R.id.camera_settings_main_list);
		customCamera.subSettingsList = (ListView)customCamera.findViewById(R.id.camera_settings_sub_list);
		customCamera.mainLayout = (RelativeLayout)customCamera.findViewById(R.id.camera_activity_preview_surfaceview);
		customCamera.previewImage = (ImageView)customCamera.findViewById(R.id.camera_priview_img);
		customCamera.overlayLayout = (RelativeLayout)customCamera.findViewById(R.id.camera_preview_rel_container);
		customCamera.deleteButton = (Button)customCamera.findViewById(R.id.camera_preview_btn_delete);
		customCamera.doneButton = (Button)customCamera.findViewById(R.id.camera_preview_btn_done);
		customCamera.videoIcon = (ImageView)customCamera.findViewById(R.id.camera_priview_img_vid_icon);
		//Init camera preview
		customCamera.cameraPreview = new CameraPreview(customCamera, customCamera.previewSurface);
		// FILL_PARENT on both axes lets CameraPreview take all of mainLayout, inside which it
		// centres the surface.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		customCamera.cameraPreview.setLayoutParams(params);
		// Added as the last child, so it draws above mainLayout's other children.
		customCamera.mainLayout.addView(customCamera.cameraPreview);

		//Set up listeners for various icons
		customCamera.settingsButton.setOnClickListener(this);
		// Each control's layout and its inner icon share this listener, and onClick matches both
		// ids in one case.
		customCamera.clickPictureLayout.setOnClickListener(this);
		customCamera.flashPanel.setOnClickListener(this);
		customCamera.captureModeLayout.setOnClickListener(this);
		customCamera.toggleCameraLayout.setOnClickListener(this);
		customCamera.colorEffectsLayout.setOnClickListener(this);
		customCamera.shutterButton.setOnClickListener(this);
		customCamera.zoomOutLayout.setOnClickListener(this);
		customCamera.zoomInLayout.setOnClickListener(this);
		customCamera.deleteButton.setOnClickListener(this);
		customCamera.doneButton.setOnClickListener(this);
		customCamera.videoIcon.setOnClickListener(this);
		customCamera.thumbnailView.setOnClickListener(this);
		customCamera.tagIcon.setOnClickListener(this);
		
		// An imposed IMAGE or video mode fixes captureState. NONE keeps whatever captureState
		// already holds.
		if(CameraActivity.captureMode==com.ta.voicetag.main.CaptureMode.NONE){
			// Here and in both branches below, the three icons are redrawn for the current
			// rotation once captureState is settled.
			customCamera.setCaptureIcon(CustomCamera.rotation);
			customCamera.setModeToggleIcon(CustomCamera.rotation);
			customCamera.setModeIcon(CustomCamera.rotation);
		}else if(CameraActivity.captureMode==com.ta.voicetag.main.CaptureMode.IMAGE){
			customCamera.captureState = CaptureMode.READY_TO_CAPTURE;
			customCamera.setCaptureIcon(CustomCamera.rotation);
			customCamera.setModeToggleIcon(CustomCamera.rotation);
			customCamera.setModeIcon(CustomCamera.rotation);
		}else{
			customCamera.captureState = CaptureMode.READY_TO_RECORD;
			customCamera.setCaptureIcon(CustomCamera.rotation);
			customCamera.setModeToggleIcon(CustomCamera.rotation);
			customCamera.setModeIcon(CustomCamera.rotation);
		}
	
		//Change listener for zoom seek bar
		customCamera.zoomSeekBar.setOnSeekBarChangeListener(this);
		
		//Init animations used for Settings layout animation
		slideInAnimation = AnimationUtils.loadAnimation(customCamera, R.anim.slide_in_from_bottom);
		slideOutAnimation =  AnimationUtils.loadAnimation(customCamera, R.anim.slide_out_to_bottom);
		slideInAnimation.setAnimationListener(new SlideInEndListener(this));
		slideOutAnimation.setAnimationListener(new SlideOutEndListener(this));
			
		//Initialize thumb list and its adapter
		initThumbList();
	}
	
	/**
	 * Restores the camera chosen by frontCamera, hiding any capture preview first.
	 */
	void initFrontCamera(Context context){

		//Hide capture preview
		customCamera.overlayLayout.setVisibility(View.GONE);
		
		// With frontCamera false, or with no front camera on the device, this falls back to the
		// back camera. An exception leaves the camera NOT_AVAIL without reopening it.
		if(customCamera.frontCamera == false){
			// openCamera reopens only when customCamera.camera is null and cameraStatus is
			// NOT_AVAIL or LOADING. releaseCamera has to leave both that way for each branch to
			// open the new id.
			customCamera.releaseCamera();
			CustomCamera.CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_BACK;
			openCamera();
		}else{
			PackageManager pMgr = customCamera.getPackageManager();
			try{
				if(pMgr.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)){					
					customCamera.releaseCamera();			
					// The "camera" preference is written only when switching to the front camera.
					VoiceTagUtils.putBooleanPref(customCamera, "camera", true);
					CustomCamera.CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_FRONT;
					openCamera();
				}else{
					Toast.makeText(customCamera, "Phone has not front Camera.", Toast.LENGTH_SHORT).show();
					customCamera.releaseCamera();
					CustomCamera.CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_BACK;
					openCamera();
				}
			}catch (Exception e) {
				customCamera.cameraStatus = CameraState.NOT_AVAIL;
				Toast.makeText(customCamera, "Phone has not front Camera.", Toast.LENGTH_SHORT).show();
			}	
		}
	}
	
	/**
	 * Forwards the group index, item index and value view to settingsManager unchanged.
	 */
	public void updateSettingValue(CameraSettingsAdapter adapter,int groupIndex,int itemIndex, TextView subValue){
		settingsManager.applyItem(adapter,groupIndex,itemIndex,subValue);
	}
	
	/**
	 * With show false, adapter, index and subValue are not read, and showMain alone decides what
	 * stays visible.
	 */
	public void showSubSettings(CameraSettingsAdapter adapter, boolean show,int index, TextView subValue, boolean showMain){
		if(show){
			//Show sublist
			ResultGroup selGroup =null;
			if(settingsManager !=null){
				// index must be a valid position in getSettingItems(). Nothing is shown if
				// settingsManager is null or the group is not visible.
				selGroup = settingsManager.getSettingItems().get(index);
				if(selGroup.isVisible()){
					//Hide main list
					customCamera.settingsList.setVisibility(View.GONE);
					// The adapter and item listener are rebuilt on every open, so the listener
					// always carries this group's index and value view.
					subSettingsAdapter =
						new CameraSublistAdapter(customCamera,settingsManager.getSettingItems().get(index).getItems(),0);
					customCamera.subSettingsList.setAdapter(subSettingsAdapter);
					customCamera.subSettingsList.setVisibility(View.VISIBLE);
					customCamera.subSettingsList.setOnItemClickListener(new SubSettingItemClickListener(this,adapter,index,subValue));
				}
			}			
		}else{
			//Hide sublist
			customCamera.subSettingsList.setVisibility(View.GONE);
			// With showMain false the whole settings panel closes, not just the sublist.
			if(showMain == false){
				customCamera.settingsList.setVisibility(View.GONE);
				customCamera.settingsPanel.setVisibility(View.GONE);
			}else{
				customCamera.settingsList.setVisibility(View.VISIBLE);
			}			
		}
	}
	
	/**
	 * Picks the newest media in path whose file still exists. Rows are read from the last one
	 * backward, each overwriting latestMedia, and the loop stops at the first row whose file
	 * exists. For example, with rows A, B and C where only A's file exists, it reads C, then B,
	 * then A. If no file exists, latestMedia ends up holding the first row.
	 */
	void loadLatestMedia(String path){
		MediaDatabase database = new MediaDatabase(customCamera);
		database.openWritable();
		Cursor cursor = null;
		// Without an SD card the cursor stays null and the activity finishes. The database is
		// still closed below.
		if(VoiceTagUtils.isSdCardMounted()){
			// The query is narrowed by the SD card key and the activity's captureMode.
			cursor =  database.queryDirectoryMedia(path, VoiceTagUtils.readSdCardKey(customCamera), CameraActivity.captureMode);
		}else{
			Toast.makeText(customCamera, customCamera.getResources().getString(R.string.sd_card_message), Toast.LENGTH_SHORT).show();
			// finish() only schedules the activity's end, so this method carries on and still
			// closes the database.
			customCamera.finish();
		}
		
		String mediaPath = null;
		int aliasId;
		String type ;
		
		// A null or empty cursor leaves latestMedia untouched, so any earlier value stays.
		if(cursor!=null && cursor.moveToLast()){
			// One MediaItem is reused for every row tried, so only the row read last remains in
			// it.
			latestMedia = new MediaItem();
			do {
				mediaPath = cursor
						.getString(cursor
								.getColumnIndexOrThrow("media_path"));
				aliasId = cursor
						.getInt(cursor
								.getColumnIndexOrThrow("alias_media_id"));
				type = cursor.getString(cursor
						.getColumnIndexOrThrow("media_type"));
				// Only the alias id, path and type are copied into the item.
				latestMedia.setMediaId(aliasId);
				latestMedia.setFilePath(mediaPath);
				latestMedia.setMediaType(type);

			} while (!(new File(mediaPath).exists()) && cursor.moveToPrevious());
		}
		if (cursor != null) {
			cursor.close();
		}
		database.closeDatabase();
	}
	
	/**
	 * Builds a new custom_dialog on each call. noCancel hides the cancel button, so only OK is
	 * shown.
	 */
	public void showMessageDialog(String Text1, String Text2, boolean noCancel,int requestCode, DateTagMode mode,final long duration){
		final Dialog dialog = new Dialog(customCamera,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.custom_dialog);
		TextView message = (TextView)dialog.findViewById(R.id.dialog_message);
		TextView submessage = (TextView)dialog.findViewById(R.id.dialog_submessage);
		Button ok = (Button) dialog.findViewById(R.id.dialog_ok_button);
		Button cancel = (Button) dialog.findViewById(R.id.dialog_cancel_button);
		if(noCancel){
			cancel.setVisibility(View.GONE);
		}
		message.setText(Text1);
		submessage.setText(Text2);
		// Both listeners receive the dialog, and the cancel button's listener is set even when the
		// button is hidden.
		ok.setOnClickListener(new DialogOkListener(this,dialog));
		cancel.setOnClickListener(new DialogCancelListener(this,dialog));
		dialog.show();
	}
	
	/**
	 * show true makes the panels, thumbnail container and tag icon visible and restarts the
	 * preview. show false hides the tag icon and both panels but leaves thumbContainerParent as it
	 * is.
	 */
	void animatePreview(boolean show) {
		if (show) {
			
			Animation animationBottom = AnimationUtils.loadAnimation(
					customCamera, R.anim.slide_in_from_bottom);
			Animation animationTop = AnimationUtils.loadAnimation(
					customCamera, R.anim.slide_in_from_top);
			animationBottom
					.setAnimationListener(new PreviewAnimationEndListener(this));
			animationTop.setAnimationListener(new ClearTopPanelAnimationListener(this));
			customCamera.bottomPanel.setVisibility(View.VISIBLE);
			customCamera.topPanel.setVisibility(View.VISIBLE);
			customCamera.thumbContainerParent.setVisibility(View.VISIBLE);
			customCamera.tagIcon.setVisibility(View.VISIBLE);
			
			// The state returns to IDLE even when no camera is open.
			if(customCamera.camera!=null){
				customCamera.camera.startPreview();
			}
			customCamera.cameraStatus = CameraState.IDLE;
		} else {
			Animation animationBottom = AnimationUtils.loadAnimation(
					customCamera, R.anim.slide_in_to_bottom);
			Animation animationTop = AnimationUtils.loadAnimation(
					customCamera, R.anim.slide_out_to_top);
			animationBottom
					.setAnimationListener(new HideAnimationListener(this));
			animationTop.setAnimationListener(new HideWhenDoneAnimationListener(this));
			customCamera.tagIcon.setVisibility(View.INVISIBLE);
			customCamera.topPanel.setVisibility(View.INVISIBLE);
			customCamera.bottomPanel.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * effects must be in the order of cameraParams.colorEffects, because ColorEffectListener saves
	 * the picked position against that list.
	 */
	public void showColorEffectsDialog(CharSequence[] effects){

		AlertDialog.Builder builder = new AlertDialog.Builder(customCamera);
		builder.setTitle(R.string.dialog_color_effect_title)
		.setIcon(R.drawable.cameraeffects)
			   .setItems(effects,
			       new ColorEffectListener(this,effects));
			builder.show();		
	
	}
	
	
	protected void initThumbList(){
		
		// Every call sets a fresh ToggleArrowClickListener on the show icon's layout, replacing
		// the previous one.
		customCamera.listShowLayout.setOnClickListener(new ToggleArrowClickListener(this));
		// The list is emptied before a new adapter is attached. hasLatestMedia is not reset here.
		customCamera.itemList.clear();
		// A new loader and adapter replace any earlier ones on every call, over the same itemList.
		customCamera.thumbnailLoader = new ThumbnailLoader(customCamera,"");
		customCamera.itemAdapter = new CameraThumbAdapter(customCamera, customCamera.itemList,null,customCamera.thumbnailLoader);
		// The width is getDisplayTier plus a fixed 22 pixels, and the height fills the parent.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				VoiceTagUtils.getDisplayTier(customCamera) + 22,
				ViewGroup.LayoutParams.FILL_PARENT);
		customCamera.thumbnailList.setLayoutParams(lp);
		customCamera.thumbnailList.setPadding(2, 2, 0, 2);
		customCamera.thumbnailList.setAdapter(customCamera.itemAdapter);
		customCamera.thumbnailList.setOnItemClickListener(new ListItemClickListener(this));
	}
	
	protected void animateSettings(boolean show){
		// The adapter and item listener are set on every open, which picks up a settingsAdapter
		// replaced since the last open.
		if(show){
			//Add adapter
			customCamera.settingsList.setAdapter(settingsAdapter);
			customCamera.settingsList.setOnItemClickListener(new SettingItemClickListener(this));
					
			customCamera.settingsPanel.setVisibility(View.VISIBLE);
			customCamera.settingsList.setVisibility(View.VISIBLE);
			// The panel is made visible before the slide starts, so the animation is drawn.
			customCamera.settingsPanel.startAnimation(slideInAnimation);
		}else{
			// Only the slide-out animation starts here; the layout's visibility is not changed in
			// this method.
			customCamera.settingsPanel.startAnimation(slideOutAnimation);
		}
	}	
	
	/**
	 * Does nothing until loadLatestMedia has found a row. Otherwise it appends latestMedia and
	 * sets hasLatestMedia, so the tag-icon check in onClick does not count that item. It then
	 * shows the list and sets the show icon's background.
	 */
	void addThumbnail(){
		if(latestMedia !=null){
			customCamera.hasLatestMedia = true;
			customCamera.itemList.add(latestMedia);
			customCamera.itemAdapter.notifyDataSetChanged();			
			customCamera.listContainer.setVisibility(View.VISIBLE);
			customCamera.listShowIcon.setBackgroundDrawable(customCamera.getResources().getDrawable(R.drawable.datearrow_previous));
		}
	}
	
	protected void showProgress(boolean show){
		if(show){
			// Created once and reused. It cannot be cancelled, so it stays up until
			// showProgress(false).
			if(progressDialog==null){
				// A full-screen translucent dialog without a title, covering the camera screen
				// while it is up.
				progressDialog = new Dialog(customCamera,android.R.style.Theme_Translucent_NoTitleBar);
				progressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
				progressDialog.setContentView(R.layout.progress_dialog_no_message);
				progressDialog.setCancelable(false);
			}			
			progressDialog.show();
		}else{
			if(progressDialog!=null){
				// Dismissed, not discarded, so the next show reuses the same dialog.
				progressDialog.dismiss();
			}
		}
	}

	public boolean isMainSettingsShown(){
		return customCamera.settingsPanel.isShown();
	}
	
	public boolean isSubSettingsShown(){
		return customCamera.subSettingsList.isShown();
	}
	
	protected void toggleSettings(){
		// isShown() is also false when any ancestor is hidden, in which case this opens the panel.
		if(customCamera.settingsPanel.isShown()){
			animateSettings(false);
		}else{
			animateSettings(true);
		}
	}
	
	/**
	 * Returns at once; FinishPreviewThread does the work on its own thread.
	 */
	void finishPreview(){			
			
			Thread bgFinishTask = new FinishPreviewThread(this);
			// Daemon threads do not keep the process alive on exit.
			bgFinishTask.setDaemon(true);
			bgFinishTask.start();
		}
	
	/**
	 * onClick's shutter case reaches this method in IDLE or RECORDING, and captureState picks the
	 * branch.
	 */
	void startCapture(){
		// Both record states share one branch: an IDLE camera starts a recording and any other
		// camera state stops it.
		switch (customCamera.captureState) {
		case READY_TO_RECORD:
		case RECORDING_STARTED:
			// Through onClick, only RECORDING reaches the stop branch below, since IDLE takes this
			// branch and other states never get here.
			if(customCamera.cameraStatus==CameraState.IDLE){
				// Both states leave IDLE before prepareRecorder, so onClick refuses further taps
				// until the outcome below is known.
				customCamera.captureState = CaptureMode.RECORDING_STARTED;
				customCamera.cameraStatus = CameraState.LOADING;
				// A false return leaves the camera NOT_AVAIL with no blinker or timer started.
				if(customCamera.prepareRecorder()){
					try {
						// The blinker starts before mediaRecorder.start(). A failed start
						// stops it, releases the recorder and leaves the camera NOT_AVAIL.
						startBlinker(customCamera.shutterButton);
						customCamera.mediaRecorder.start();
						// The timer starts only after start() succeeds, so a failed start leaves
						// no timer running.
						toggleTimer(true);
						customCamera.cameraStatus = CameraState.RECORDING;
						// Tracking is optional: every event call in this class is skipped while
						// tracker is null.
						if (customCamera.tracker != null) {
							customCamera.tracker.trackEvent(
									"Camera",
									"tap",
									"capture_video_start",
									System.currentTimeMillis());
						}
					} catch (RuntimeException e) {
						e.printStackTrace();
						stopBlinker(customCamera.shutterButton);
						customCamera.releaseRecorder();
						Toast.makeText(customCamera, "recording failed for current resolution", Toast.LENGTH_SHORT).show();
						customCamera.cameraStatus = CameraState.NOT_AVAIL;
					}					
				}else{
					customCamera.cameraStatus = CameraState.NOT_AVAIL;
				}
			}else{
				/**
				 * Stop Recording
				 */
				stopRecording();				
			}
			break;

		case READY_TO_CAPTURE:
			//Capture only when the camera is idle
			if(customCamera.cameraStatus == CameraState.IDLE){
				/**
				 * Start Capturing
				 */
				
				if(customCamera.camera!=null){
					if(customCamera.cameraStatus==CameraState.IDLE){
						if (customCamera.tracker != null) {
							customCamera.tracker.trackEvent(
									"Camera",
									"tap",
									"capture_image",
									System.currentTimeMillis());
						}
						// CAPTURING is set before capture() so repeated shutter taps are refused.
						// animatePreview(true) is one place that restores IDLE.
						customCamera.cameraStatus = CameraState.CAPTURING;
						// While the camera is CAPTURING, every onClick block refuses the tap and
						// the busy toast shows.
						customCamera.surfaceCallback.startSelfTimer();
					}
				}
			}			
			break;
		}
	}
	
	/**
	 * Leaves the progress dialog up and hands the rest to StopRecordingThread. Something must call
	 * showProgress(false) later, as CaptureDoneRunnable does.
	 */
	void stopRecording(){
		// The progress dialog is only shown here and is left showing when this method returns.
		showProgress(true);
		try {
			if (customCamera.tracker != null) {
				customCamera.tracker
						.trackEvent(
								"Camera",
								"tap",
								"capture_video_end",
								System.currentTimeMillis());
			}
			// captureState returns to READY_TO_RECORD and the timer stops before the recorder is
			// stopped, so this happens even if stop() fails.
			customCamera.captureState = CaptureMode.READY_TO_RECORD;
			// The blinker stops before the recorder, so the shutter stops blinking even if stop()
			// fails.
			stopBlinker(customCamera.shutterButton);
			toggleTimer(false);
			
			// MediaRecorder.stop() throws a RuntimeException when the recorder captured no valid
			// data. This inner catch lets StopRecordingThread still start in that case.
			try {
				customCamera.mediaRecorder.stop();
				// If stop() throws, releaseRecorder and setCaptureIcon do not run here.
				customCamera.releaseRecorder();
				customCamera.setCaptureIcon(CustomCamera.rotation);
			} catch (Exception e) {
				e.printStackTrace();
			}
						
			Thread bgTask = new StopRecordingThread(this);
			bgTask.setDaemon(true);
			bgTask.start();			
		} catch (Exception e) {
			// Any failure outside the inner try leaves the camera NOT_AVAIL.
			e.printStackTrace();
			customCamera.cameraStatus = CameraState.NOT_AVAIL;
		}
	}
	
	/**
	 * frontCamera changes only after the old camera is released. Switching to the front camera
	 * also requires the device to report one.
	 */
	protected void toggleFrontCamera(){
		if(customCamera.frontCamera){
			//Turn back camera on
			customCamera.releaseCamera();			
			// frontCamera becomes false before openCamera runs, so the flag already names the
			// camera being opened.
			customCamera.frontCamera = false;
			CustomCamera.CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_BACK;
			if (customCamera.tracker != null) {
				customCamera
						.tracker
						.trackEvent(
								"Camera",
								"tap",
								"toggle_camera_to_front",
								System.currentTimeMillis());
			}			
			openCamera();
		}
		else{
			// Sets our second camera if there is one
			PackageManager pMgr = customCamera.getPackageManager();
			try {
				// The feature check comes before releaseCamera, so on a device with no front
				// camera the back camera stays open and usable.
				if (pMgr.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
		
					customCamera.releaseCamera();
					VoiceTagUtils.putBooleanPref(customCamera,
							"camera", true);
					customCamera.frontCamera = true;
					if (customCamera.tracker != null) {
						customCamera
								.tracker
								.trackEvent(
										"Camera",
										"tap",
										"toggle_camera_to_front",
										System.currentTimeMillis());
					}
					CustomCamera.CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_FRONT;
					openCamera();
				} else {
					Toast.makeText(customCamera, "Phone has no front Camera.",
							Toast.LENGTH_SHORT).show();
					// Falling back to IDLE re-enables the controls that the toggle click locked
					// with LOADING.
					customCamera.cameraStatus = CameraState.IDLE;
				}
			} catch (Exception e) {
				// Any exception in the front branch, including one from releaseCamera or
				// openCamera, ends in IDLE with the toast.
				customCamera.cameraStatus = CameraState.IDLE;
				Toast.makeText(customCamera, "Phone has no front Camera.",
						Toast.LENGTH_SHORT).show();
			}		
		}
	}
	
	/**
	 * Acts only in NOT_AVAIL or LOADING. The toggle click sets LOADING before toggleFrontCamera so
	 * this check passes.
	 */
	void openCamera(){
		if(customCamera.cameraStatus == CameraState.NOT_AVAIL 
				|| customCamera.cameraStatus == CameraState.LOADING){
			// stopPreview runs before the null check, so it is called even when the open camera is
			// then kept.
			customCamera.stopPreview();
			// An open camera is kept as is, so a new CAMERA_ID takes effect only after
			// releaseCamera has cleared customCamera.camera.
			if(customCamera.camera ==null){
				Log.i("Camera Open", "Camera Open Called From Start Camera");
				// Camera.open(int) exists from API 9 onward. sdkVersion must parse as an integer
				// or parseInt throws NumberFormatException.
				if(Integer.parseInt(customCamera.sdkVersion) > 8){
					// Camera.open throws a RuntimeException when the camera cannot be opened, and
					// it reaches the caller. The front branches of initFrontCamera and
					// toggleFrontCamera catch it.
					customCamera.camera = Camera.open(CustomCamera.CAMERA_ID);
				}else{
					customCamera.camera = Camera.open();
				}
				// The preview view takes its aspect ratio from this camera before the surface is
				// set up.
				customCamera.cameraPreview.setCamera(customCamera.camera);
				// The preview starts once the surface reports itself to this callback.
				customCamera.setupPreview();
				// Consumes a resume request. The static flag is cleared and the per-instance
				// pendingResume is kept true.
				if(customCamera.pendingResume || CustomCamera.resumeRequested){
					CustomCamera.resumeRequested = false;
					customCamera.pendingResume = true;
					customCamera.setModeToggleIcon(CustomCamera.rotation);
				}
			}
			
		}
	}
	
	/**
	 * With zoomLevel 30 and maxZoom 30, setZoom(31) returns false and the seek bar stays where it
	 * is.
	 */
	void zoomIn(){
		if(customCamera.cameraParams !=null && customCamera.camera !=null){
			// One step up; the seek bar follows only when setZoom reports success.
			boolean isSet = customCamera.cameraParams.setZoom(customCamera.cameraParams.zoomLevel + 1);
			if(isSet){
				customCamera.zoomSeekBar.setProgress(customCamera.cameraParams.zoomLevel);
			}
		}
	}
	
	void zoomOut(){
		if(customCamera.cameraParams !=null && customCamera.camera !=null){
			// Zoom out jumps straight to level 0.
			boolean isSet = customCamera.cameraParams.setZoom(0);
			if(isSet){
				customCamera.zoomSeekBar.setProgress(0);
			}
		}
	}

	public void hidePreview(){
		// Hides the capture overlay and the play icon; the live preview underneath is not touched.
		customCamera.overlayLayout.setVisibility(View.GONE);
		customCamera.videoIcon.setVisibility(View.GONE);
	}
	
	/**
	 * Reads lastBitmap for an image and OUTPUT_FILE for a video, so both must describe the latest
	 * capture before this runs.
	 */
	public void showPreview() {
		customCamera.overlayLayout.setVisibility(View.VISIBLE);
		
		// A title containing the image type marks a still image. Otherwise a frame of OUTPUT_FILE
		// is shown, and if that fails the previous bitmap stays.
		if (CameraActivity.lastTitle.contains(MediaDatabase.imageType)) {
			customCamera.videoIcon.setVisibility(View.GONE);
			// A null lastBitmap leaves the image view empty.
			customCamera.previewImage.setImageBitmap(customCamera.lastBitmap);
		} else {
			customCamera.videoIcon.setVisibility(View.VISIBLE);
			try {
				customCamera.previewImage.setImageBitmap(ViewFactoryUtils.getVideoFrame(
						CustomCamera.OUTPUT_FILE.getAbsolutePath(), -1));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	
	/**
	 * Three checks run in sequence, and each reads cameraStatus as it is at that moment. One tap
	 * can pass more than one of them, and a state set in an earlier block affects the later ones.
	 */
	@Override
	public void onClick(View view) {
		// Preview Icons
		if ((customCamera.cameraStatus == CameraState.IDLE || customCamera.cameraStatus == CameraState.NOT_AVAIL)) {

			// The video and delete cases return at once. Done breaks instead, so its tap also goes
			// through the checks below, where its id matches no case.
			switch (view.getId()) {
			case R.id.camera_priview_img_vid_icon: {
				// The play icon always plays OUTPUT_FILE, the file showPreview took its frame
				// from.
				String image_path = CustomCamera.OUTPUT_FILE.getAbsolutePath();
				IntentUtils.playVideo(customCamera, image_path);

				if (customCamera.tracker != null) {
					customCamera.tracker
							.trackEvent(
									"Camera",
									"tap",
									"play_video",
									System.currentTimeMillis());
				}

				return;
			}
			case R.id.camera_preview_btn_delete:
				// The deletion runs on a daemon thread, and this call returns without waiting.
				Thread bgDeleteTask = new DeleteThread(this);
				bgDeleteTask.setDaemon(true);
				bgDeleteTask.start();

				return;
			case R.id.camera_preview_btn_done:
				finishPreview();

				break;
			}
		}
		
		// All other controls need an IDLE camera that is already open.
		if(customCamera.cameraStatus == CameraState.IDLE && customCamera.camera!=null){
			switch(view .getId()){					
			case R.id.camera_settings_showhide_button:
				
				//First check if sub list is visible
				if(isSubSettingsShown()){
					// Both branches close the panel. An open sublist is hidden first with showMain
					// false, which also hides the main list and the panel.
					showSubSettings(settingsAdapter,false,0,null,false);
					animateSettings(false);
				}else{
					animateSettings(false);
				}				
				break;
				
			case R.id.camera_tag_icon:
				
				// When hasLatestMedia is set, one itemList entry is the item added by
				// addThumbnail rather than a new capture, so it is not counted. For example, with
				// hasLatestMedia and a size of 1 there is nothing to tag unless the tagging
				// screen's items are non-empty.
				if (((customCamera.hasLatestMedia) ? customCamera.itemList
						.size() > 1 : customCamera.itemList.size() > 0)
						|| customCamera.cameraActivity.items.size() > 0) {
					customCamera.commitTags();
					customCamera.finish();
				} else {
					Toast.makeText(
							customCamera,
							customCamera
									.getResources()
									.getString(R.string.message_no_image_to_tag),
							Toast.LENGTH_LONG).show();
				}
				
				break;
				
			case R.id.custom_camera_lnr_color_effects:
			case R.id.custom_camera_img_view_color_effects:

				// Show short menu to select effect

				if (customCamera.cameraParams.colorEffects != null) {
					// The names are copied in list order, the order ColorEffectListener relies on.
					CharSequence[] items = customCamera.cameraParams.colorEffects
							.toArray(new CharSequence[customCamera.cameraParams.colorEffects
									.size()]);
					showColorEffectsDialog(items);
				}

				break;
			case R.id.custom_camera_lnr_flash:
			case R.id.custom_camera_img_view_flash:
				// Show the flash modes to pick from
				if (customCamera.cameraParams.flashModes != null) {
					// The same array is given to FlashModeListener, so a picked position maps back
					// to its mode name.
					final String[] modeList = customCamera.cameraParams.flashModes
							.toArray(new String[0]);

					ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
							customCamera, R.layout.simple_list_item, modeList);
					AlertDialog.Builder builder = new AlertDialog.Builder(
							customCamera);
					builder.setIcon(R.drawable.cameraflash)
							.setTitle("Change Camera Flash Mode")
							.setAdapter(arrayAdapter,
									new FlashModeListener(this,modeList)).show();
				}

				break;
			case R.id.custom_camera_lnr_toggle_camera:
			case R.id.custom_camera_image_view_toggle_camera:
				// LOADING blocks further clicks while the camera is switched, and it also lets
				// openCamera proceed.
				customCamera.cameraStatus = CameraState.LOADING;				
				toggleFrontCamera();
				
				break;
			case R.id.custom_camera_lnr_capture_mode:
			case R.id.custom_camera_img_view_capture_mode:
				// Switching between image and video is possible only when no capture mode was
				// imposed on CameraActivity.
				if (CameraActivity.captureMode == com.ta.voicetag.main.CaptureMode.NONE) {
					// Any captureState other than READY_TO_RECORD, including RECORDING_STARTED,
					// takes the else branch and becomes READY_TO_RECORD.
					if (customCamera.captureState == CaptureMode.READY_TO_RECORD) {
						customCamera.captureState = CaptureMode.READY_TO_CAPTURE;
						if (customCamera.tracker != null) {
							customCamera
									.tracker
									.trackEvent(
											"Camera",
											"tap",
											"toggle_camera_to_image_capture",
											System.currentTimeMillis());
						}
						customCamera.setCaptureIcon(CustomCamera.rotation);
						customCamera.setModeToggleIcon(CustomCamera.rotation);
						customCamera.setModeIcon(CustomCamera.rotation);
					} else {
						customCamera.captureState = CaptureMode.READY_TO_RECORD;
						if (customCamera.tracker != null)
							customCamera
									.tracker
									.trackEvent(
											"Camera",
											"tap",
											"toggle_camera_to_video_recording",
											System.currentTimeMillis());
						customCamera.setCaptureIcon(CustomCamera.rotation);
						customCamera.setModeToggleIcon(CustomCamera.rotation);
						customCamera.setModeIcon(CustomCamera.rotation);
					}
				}

				break;
			case R.id.custom_camera_img_zoom_out_lyt:
				// The zoom-out event is tracked even when zoomOut changed nothing.
				zoomOut();
				if (customCamera.tracker != null) {
					customCamera.tracker
							.trackEvent(
									"Camera",
									"tap",
									"camera_zoom_out",
									System.currentTimeMillis());
				}
				break;

			case R.id.custom_camera_img_zoom_in_lyt:
				zoomIn();
				if (customCamera.tracker != null) {
					customCamera.tracker
							.trackEvent(
									"Camera",
									"tap",
									"camera_zoom_in",
									System.currentTimeMillis());
				}
				break;

			case R.id.custom_camera_img_thumb:
				openGallery(0);

				if (customCamera.tracker != null) {
					customCamera
							.tracker
							.trackEvent("Camera",
									"tap",
									"custom_camera_thumb_full_view",
									System.currentTimeMillis());
				}
				break;
			}
		}else{
			// Reached when the camera is not IDLE or none is open. Both branches show the same
			// busy message, so the net rule is a toast unless captureState is RECORDING_STARTED.
			// For example, a tap in image mode while NOT_AVAIL still shows it.
			if (customCamera.captureState == CaptureMode.READY_TO_CAPTURE
					&& (customCamera.cameraStatus == CameraState.LOADING || customCamera.cameraStatus != CameraState.NOT_AVAIL)) {
				//Show toast
				Toast.makeText(customCamera, customCamera.getResources().getString(R.string.message_camera_busy), Toast.LENGTH_SHORT).show();
			}else if(customCamera.captureState != CaptureMode.RECORDING_STARTED){
				Toast.makeText(customCamera, customCamera.getResources().getString(R.string.message_camera_busy), Toast.LENGTH_SHORT).show();
			}
		}

		// The shutter is also handled while RECORDING, so a tap during a recording reaches
		// startCapture, which then takes its stop branch. In LOADING the tap is dropped.
		if (customCamera.cameraStatus == CameraState.RECORDING
				|| customCamera.cameraStatus == CameraState.IDLE) {
			switch (view.getId()) {
			case R.id.custom_camera_lnr_click_picture:
			case R.id.custom_camera_img_view_click_picture:
				startCapture();
				break;
			}
		}
	}

	/**
	 * arg1 is the new progress, used as the zoom level, and setZoom refuses values outside 0 to
	 * maxZoom. The event is tracked even when cameraParams is null.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int arg1, boolean fromUser) {
		if (customCamera.cameraParams != null) {
			// setProgress in zoomIn/zoomOut also triggers this callback with fromUser false, so
			// setZoom runs a second time and zoom_changed is tracked for those buttons too.
			customCamera.cameraParams.setZoom(arg1);
		}
		if (customCamera.tracker != null) {
			customCamera
					.tracker
					.trackEvent(
							"Camera",
							"tap",
							"zoom_changed",
							System.currentTimeMillis());
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekbar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekbar) {

	}

}
