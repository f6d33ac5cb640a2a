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

public class CameraController2 implements View.OnClickListener, SeekBar.OnSeekBarChangeListener{

	public CameraSettings settingsManager;
	Bitmap thumbBitmap;
	Bitmap placeholderBitmap;
	CustomCamera cameraActivity;
	
	CameraSettingsAdapter settingsAdapter;
	CameraSublistAdapter subSettingsAdapter;
	
	private Dialog progressDialog;
	Animation slideInAnimation;
	Animation slideOutAnimation;	
	ElapsedTimeTask recordingTask;

	MediaItem mediaHolder;
	private MediaItem latestMedia;
	long recordStartTime = 0;
	Handler handler = new Handler();
	
	BlinkerAnimator blinker = null;
	int screenHeight;
	int screenWidth;
	
	private Timer recordingTimer;
	
	public CameraController2(CustomCamera cameraActivity) {
		this.cameraActivity = cameraActivity;
		// Screen size is read once at construction and does not follow later rotation.
		DisplayMetrics metrics = new DisplayMetrics();
		cameraActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
	}
	
	void openGallery(int index){
		Intent galleryIntent = new Intent(cameraActivity, GalleryFullScreenActivity.class);
		// The gallery opens at this position and is told it was started from the camera.
		galleryIntent.putExtra("position",index);
		galleryIntent.putExtra("fromCamera",true);
		cameraActivity.startActivity(galleryIntent);
	}
	
	private void startBlinker(ImageView imageView){
		imageView.setImageBitmap(null);
		InputStream stream = null;
		try {
			// If the resource is missing, the stream stays null and the animator is still built
			// with it.
			stream = cameraActivity.getResources().openRawResource(R.drawable.video_recorder_blinker);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		blinker = new BlinkerAnimator(cameraActivity,imageView,stream);
	}
	
	private void stopBlinker(ImageView imageView){
		if(blinker != null){
			blinker.stop();
		}
	}
	
	private void toggleTimer(boolean start){
		if(start){
			cameraActivity.timerText.setVisibility(View.VISIBLE);
			cameraActivity.setTimerRotation(CustomCamera.rotation);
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
	
	protected void initViews(){
		
		//Find out all views
		cameraActivity.thumbnailView = (ImageView) cameraActivity.findViewById(R.id.custom_camera_img_thumb);
		cameraActivity.filterButton = (ImageView) cameraActivity.findViewById(R.id.custom_camera_img_view_color_effects);
		cameraActivity.flashButton = (ImageView) cameraActivity.findViewById(R.id.custom_camera_img_view_flash);
		cameraActivity.shutterButton = (ImageView) cameraActivity.findViewById(R.id.custom_camera_img_view_click_picture);
		cameraActivity.modeButton = (ImageView) cameraActivity.findViewById(R.id.custom_camera_img_view_capture_mode);
		cameraActivity.zoomInIcon = (ImageView) cameraActivity.findViewById(R.id.custom_camera_img_zoom_in);
		cameraActivity.zoomOutIcon = (ImageView) cameraActivity.findViewById(R.id.custom_camera_img_zoom_out);
		cameraActivity.settingsButton = (ImageView) cameraActivity.findViewById(R.id.camera_settings_showhide_button);
		cameraActivity.zoomInLayout = (LinearLayout) cameraActivity.findViewById(R.id.custom_camera_img_zoom_in_lyt);
		cameraActivity.zoomOutLayout = (LinearLayout) cameraActivity.findViewById(R.id.custom_camera_img_zoom_out_lyt);
		cameraActivity.listContainer = (LinearLayout)cameraActivity.findViewById(R.id.camera_list_container_lyt);
		cameraActivity.thumbnailList = (ListView)  cameraActivity.findViewById(R.id.camera_thumb_list);
		cameraActivity.listShowIcon = (TextView)cameraActivity.findViewById(R.id.camera_list_show_icon);
		cameraActivity.listShowLayout = (LinearLayout)cameraActivity.findViewById(R.id.camera_list_show_icon_lyt);
		cameraActivity.tagIcon = (ImageView) cameraActivity.findViewById(R.id.camera_tag_icon);
		cameraActivity.thumbContainerParent = (LinearLayout) cameraActivity.findViewById(R.id.camera_thumb_container_parent_lyt);
		cameraActivity.topPanel = (LinearLayout) cameraActivity.findViewById(R.id.custom_camera_top_pannel);
		cameraActivity.bottomPanel = (LinearLayout)cameraActivity.findViewById(R.id.camera_bottom_most_container);
		
		cameraActivity.flipButton = (ImageView) cameraActivity.findViewById(R.id.custom_camera_image_view_toggle_camera);
		cameraActivity.zoomSeekBar = (SeekBar) cameraActivity.findViewById(R.id.custom_camera_skbr_zoom);
		cameraActivity.clickPictureLayout = (LinearLayout) cameraActivity.findViewById(R.id.custom_camera_lnr_click_picture);
		cameraActivity.colorEffectsLayout = (LinearLayout) cameraActivity.findViewById(R.id.custom_camera_lnr_color_effects);
		cameraActivity.flashPanel = (LinearLayout) cameraActivity.findViewById(R.id.custom_camera_lnr_flash);
		cameraActivity.timerText = (TextView) cameraActivity.findViewById(R.id.custom_camera_timer_textview);
		cameraActivity.toggleCameraLayout = (LinearLayout) cameraActivity.findViewById(R.id.custom_camera_lnr_toggle_camera);
		cameraActivity.captureModeLayout = (LinearLayout) cameraActivity.findViewById(R.id.custom_camera_lnr_capture_mode);
		cameraActivity.menuPanel = (LinearLayout)cameraActivity.findViewById(R.id.camera_settings_lyt_include);	
		cameraActivity.secondaryList = (ListView)cameraActivity.findViewById(R.id.camera_settings_main_list);
		cameraActivity.tertiaryList = (ListView)cameraActivity.findViewById(R.id.camera_settings_sub_list);
		cameraActivity.mainLayout = (RelativeLayout)cameraActivity.findViewById(R.id.camera_activity_preview_surfaceview);
		cameraActivity.previewImage = (ImageView)cameraActivity.findViewById(R.id.camera_priview_img);
		cameraActivity.overlayLayout = (RelativeLayout)cameraActivity.findViewById(R.id.camera_preview_rel_container);
		cameraActivity.leftButton = (Button)cameraActivity.findViewById(R.id.camera_preview_btn_delete);
		cameraActivity.rightButton = (Button)cameraActivity.findViewById(R.id.camera_preview_btn_done);
		cameraActivity.videoIcon = (ImageView)cameraActivity.findViewById(R.id.camera_priview_img_vid_icon);
		//Init camera preview
		cameraActivity.cameraPreview = new CameraPreview(cameraActivity, cameraActivity.previewSurface);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		cameraActivity.cameraPreview.setLayoutParams(params);
		cameraActivity.mainLayout.addView(cameraActivity.cameraPreview);

		//Set up listeners for various icons
		cameraActivity.settingsButton.setOnClickListener(this);
		cameraActivity.clickPictureLayout.setOnClickListener(this);
		cameraActivity.flashPanel.setOnClickListener(this);
		cameraActivity.captureModeLayout.setOnClickListener(this);
		cameraActivity.toggleCameraLayout.setOnClickListener(this);
		cameraActivity.colorEffectsLayout.setOnClickListener(this);
		cameraActivity.shutterButton.setOnClickListener(this);
		cameraActivity.zoomOutLayout.setOnClickListener(this);
		cameraActivity.zoomInLayout.setOnClickListener(this);
		cameraActivity.leftButton.setOnClickListener(this);
		cameraActivity.rightButton.setOnClickListener(this);
		cameraActivity.videoIcon.setOnClickListener(this);
		cameraActivity.thumbnailView.setOnClickListener(this);
		cameraActivity.tagIcon.setOnClickListener(this);
		
		// An imposed IMAGE or video mode fixes captureState. NONE keeps whatever captureState
		// already holds.
		if(CameraActivity.captureMode==com.ta.voicetag.main.CaptureMode.NONE){
			cameraActivity.setCaptureIcon(CustomCamera.rotation);
			cameraActivity.setModeToggleIcon(CustomCamera.rotation);
			cameraActivity.setModeIcon(CustomCamera.rotation);
		}else if(CameraActivity.captureMode==com.ta.voicetag.main.CaptureMode.IMAGE){
			cameraActivity.captureState = CaptureMode.READY_TO_CAPTURE;
			cameraActivity.setCaptureIcon(CustomCamera.rotation);
			cameraActivity.setModeToggleIcon(CustomCamera.rotation);
			cameraActivity.setModeIcon(CustomCamera.rotation);
		}else{
			cameraActivity.captureState = CaptureMode.READY_TO_RECORD;
			cameraActivity.setCaptureIcon(CustomCamera.rotation);
			cameraActivity.setModeToggleIcon(CustomCamera.rotation);
			cameraActivity.setModeIcon(CustomCamera.rotation);
		}
	
		//Change listener for zoom seek bar
		cameraActivity.zoomSeekBar.setOnSeekBarChangeListener(this);
		
		//Init animations used for Settings layout animation
		slideInAnimation = AnimationUtils.loadAnimation(cameraActivity, R.anim.slide_in_from_bottom);
		slideOutAnimation =  AnimationUtils.loadAnimation(cameraActivity, R.anim.slide_out_to_bottom);
		slideInAnimation.setAnimationListener(new SlideInEndListener(this));
		slideOutAnimation.setAnimationListener(new SlideOutEndListener(this));
			
		//Initialize thumb list and its adapter
		initThumbList();
	}
	
	void initFrontCamera(Context context){

		//Hide capture preview
		cameraActivity.overlayLayout.setVisibility(View.GONE);
		
		// With frontCamera false, or with no front camera on the device, this falls back to the
		// back camera. An exception leaves the camera NOT_AVAIL without reopening it.
		if(cameraActivity.frontCamera == false){
			cameraActivity.releaseCamera();
			CustomCamera.CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_BACK;
			openCamera();
		}else{
			PackageManager pMgr = cameraActivity.getPackageManager();
			try{
				if(pMgr.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)){					
					cameraActivity.releaseCamera();			
					// The "camera" preference is written only when switching to the front camera.
					VoiceTagUtils.putBooleanPref(cameraActivity, "camera", true);
					CustomCamera.CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_FRONT;
					openCamera();
				}else{
					Toast.makeText(cameraActivity, "Phone has not front Camera.", Toast.LENGTH_SHORT).show();
					cameraActivity.releaseCamera();
					CustomCamera.CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_BACK;
					openCamera();
				}
			}catch (Exception e) {
				cameraActivity.cameraStatus = CameraState.NOT_AVAIL;
				Toast.makeText(cameraActivity, "Phone has not front Camera.", Toast.LENGTH_SHORT).show();
			}	
		}
	}
	
	public void updateSettingValue(CameraSettingsAdapter adapter,int groupIndex,int itemIndex, TextView subValue){
		settingsManager.applyItem(adapter,groupIndex,itemIndex,subValue);
	}
	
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
					cameraActivity.secondaryList.setVisibility(View.GONE);
					subSettingsAdapter =
						new CameraSublistAdapter(cameraActivity,settingsManager.getSettingItems().get(index).getItems(),0);
					cameraActivity.tertiaryList.setAdapter(subSettingsAdapter);
					cameraActivity.tertiaryList.setVisibility(View.VISIBLE);
					cameraActivity.tertiaryList.setOnItemClickListener(new SubSettingItemClickListener(this,adapter,index,subValue));
				}
			}			
		}else{
			//Hide sublist
			cameraActivity.tertiaryList.setVisibility(View.GONE);
			// With showMain false the whole settings panel closes, not just the sublist.
			if(showMain == false){
				cameraActivity.secondaryList.setVisibility(View.GONE);
				cameraActivity.menuPanel.setVisibility(View.GONE);
			}else{
				cameraActivity.secondaryList.setVisibility(View.VISIBLE);
			}			
		}
	}
	
	void loadLatestMedia(String path){
		MediaDatabase database = new MediaDatabase(cameraActivity);
		database.openWritable();
		Cursor cursor = null;
		// Without an SD card the cursor stays null and the activity finishes. The database is
		// still closed below.
		if(VoiceTagUtils.isSdCardMounted()){
			cursor =  database.queryDirectoryMedia(path, VoiceTagUtils.readSdCardKey(cameraActivity), CameraActivity.captureMode);
		}else{
			Toast.makeText(cameraActivity, cameraActivity.getResources().getString(R.string.sd_card_message), Toast.LENGTH_SHORT).show();
			cameraActivity.finish();
		}
		
		String mediaPath = null;
		int aliasId;
		String type ;
		
		// A null or empty cursor leaves latestMedia untouched, so any earlier value stays.
		if(cursor!=null && cursor.moveToLast()){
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
	
	public void showMessageDialog(String Text1, String Text2, boolean noCancel,int requestCode, DateTagMode mode,final long duration){
		final Dialog dialog = new Dialog(cameraActivity,android.R.style.Theme_Translucent_NoTitleBar);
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
		ok.setOnClickListener(new DialogOkListener(this,dialog));
		cancel.setOnClickListener(new DialogCancelListener(this,dialog));
		dialog.show();
	}
	
	void animatePreview(boolean show) {
		if (show) {
			
			Animation animationBottom = AnimationUtils.loadAnimation(
					cameraActivity, R.anim.slide_in_from_bottom);
			Animation animationTop = AnimationUtils.loadAnimation(
					cameraActivity, R.anim.slide_in_from_top);
			animationBottom
					.setAnimationListener(new PreviewAnimationEndListener(this));
			animationTop.setAnimationListener(new ClearAnimationListener(this));
			cameraActivity.bottomPanel.setVisibility(View.VISIBLE);
			cameraActivity.topPanel.setVisibility(View.VISIBLE);
			cameraActivity.thumbContainerParent.setVisibility(View.VISIBLE);
			cameraActivity.tagIcon.setVisibility(View.VISIBLE);
			
			// The state returns to IDLE even when no camera is open.
			if(cameraActivity.camera!=null){
				cameraActivity.camera.startPreview();
			}
			cameraActivity.cameraStatus = CameraState.IDLE;
		} else {
			Animation animationBottom = AnimationUtils.loadAnimation(
					cameraActivity, R.anim.slide_in_to_bottom);
			Animation animationTop = AnimationUtils.loadAnimation(
					cameraActivity, R.anim.slide_out_to_top);
			animationBottom
					.setAnimationListener(new HideAnimationListener(this));
			animationTop.setAnimationListener(new HideWhenDoneAnimationListener(this));
			cameraActivity.tagIcon.setVisibility(View.INVISIBLE);
			cameraActivity.topPanel.setVisibility(View.INVISIBLE);
			cameraActivity.bottomPanel.setVisibility(View.INVISIBLE);
		}
	}

	public void showColorEffectsDialog(CharSequence[] effects){

		AlertDialog.Builder builder = new AlertDialog.Builder(cameraActivity);
		builder.setTitle(R.string.dialog_color_effect_title)
		.setIcon(R.drawable.cameraeffects)
			   .setItems(effects,
			       new ColorEffectListener(this,effects));
			builder.show();		
	
	}
	
	
	protected void initThumbList(){
		
		cameraActivity.listShowLayout.setOnClickListener(new ToggleArrowClickListener(this));
		// The list is emptied before a new adapter is attached. hasLatestMedia is not reset here.
		cameraActivity.itemList.clear();
		cameraActivity.mediaHelper = new ThumbnailLoader(cameraActivity,"");
		cameraActivity.itemAdapter = new CameraThumbAdapter(cameraActivity, cameraActivity.itemList,null,cameraActivity.mediaHelper);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				VoiceTagUtils.getDisplayTier(cameraActivity) + 22,
				ViewGroup.LayoutParams.FILL_PARENT);
		cameraActivity.thumbnailList.setLayoutParams(lp);
		cameraActivity.thumbnailList.setPadding(2, 2, 0, 2);
		cameraActivity.thumbnailList.setAdapter(cameraActivity.itemAdapter);
		cameraActivity.thumbnailList.setOnItemClickListener(new ListItemClickListener(this));
	}
	
	protected void animateSettings(boolean show){
		if(show){
			//Add adapter
			cameraActivity.secondaryList.setAdapter(settingsAdapter);
			cameraActivity.secondaryList.setOnItemClickListener(new SettingItemClickListener(this));
					
			cameraActivity.menuPanel.setVisibility(View.VISIBLE);
			cameraActivity.secondaryList.setVisibility(View.VISIBLE);
			cameraActivity.menuPanel.startAnimation(slideInAnimation);
		}else{
			// Only the slide-out animation starts here; the layout's visibility is not changed in
			// this method.
			cameraActivity.menuPanel.startAnimation(slideOutAnimation);
		}
	}	
	
	void addThumbnail(){
		if(latestMedia !=null){
			cameraActivity.hasLatestMedia = true;
			cameraActivity.itemList.add(latestMedia);
			cameraActivity.itemAdapter.notifyDataSetChanged();			
			cameraActivity.listContainer.setVisibility(View.VISIBLE);
			cameraActivity.listShowIcon.setBackgroundDrawable(cameraActivity.getResources().getDrawable(R.drawable.datearrow_previous));
		}
	}
	
	protected void showProgress(boolean show){
		if(show){
			// Created once and reused. It cannot be cancelled, so it stays up until
			// showProgress(false).
			if(progressDialog==null){
				progressDialog = new Dialog(cameraActivity,android.R.style.Theme_Translucent_NoTitleBar);
				progressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
				progressDialog.setContentView(R.layout.progress_dialog_no_message);
				progressDialog.setCancelable(false);
			}			
			progressDialog.show();
		}else{
			if(progressDialog!=null){
				progressDialog.dismiss();
			}
		}
	}

	public boolean isMainSettingsShown(){
		return cameraActivity.menuPanel.isShown();
	}
	
	public boolean isSubSettingsShown(){
		return cameraActivity.tertiaryList.isShown();
	}
	
	protected void toggleSettings(){
		// isShown() is also false when any ancestor is hidden, in which case this opens the panel.
		if(cameraActivity.menuPanel.isShown()){
			animateSettings(false);
		}else{
			animateSettings(true);
		}
	}
	
	void finishPreview(){			
			
			Thread bgFinishTask = new FinishPreviewThread(this);
			// Daemon threads do not keep the process alive on exit.
			bgFinishTask.setDaemon(true);
			bgFinishTask.start();
		}
	
	void startCapture(){
		// Both record states share one branch: an IDLE camera starts a recording and any other
		// camera state stops it.
		switch (cameraActivity.captureState) {
		case READY_TO_RECORD:
		case RECORDING_STARTED:
			if(cameraActivity.cameraStatus==CameraState.IDLE){
				// Both states leave IDLE before prepareRecorder, so onClick refuses further taps
				// until the outcome below is known.
				cameraActivity.captureState = CaptureMode.RECORDING_STARTED;
				cameraActivity.cameraStatus = CameraState.LOADING;
				if(cameraActivity.prepareRecorder()){
					try {
						// The blinker starts before mediaRecorder.start(). A failed start
						// stops it, releases the recorder and leaves the camera NOT_AVAIL.
						startBlinker(cameraActivity.shutterButton);
						cameraActivity.mediaRecorder.start();
						toggleTimer(true);
						cameraActivity.cameraStatus = CameraState.RECORDING;
						if (cameraActivity.tracker != null) {
							cameraActivity.tracker.trackEvent(
									"Camera",
									"tap",
									"capture_video_start",
									System.currentTimeMillis());
						}
					} catch (RuntimeException e) {
						e.printStackTrace();
						stopBlinker(cameraActivity.shutterButton);
						cameraActivity.releaseRecorder();
						Toast.makeText(cameraActivity, "recording failed for current resolution", Toast.LENGTH_SHORT).show();
						cameraActivity.cameraStatus = CameraState.NOT_AVAIL;
					}					
				}else{
					cameraActivity.cameraStatus = CameraState.NOT_AVAIL;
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
			if(cameraActivity.cameraStatus == CameraState.IDLE){
				/**
				 * Start Capturing
				 */
				
				if(cameraActivity.camera!=null){
					if(cameraActivity.cameraStatus==CameraState.IDLE){
						if (cameraActivity.tracker != null) {
							cameraActivity.tracker.trackEvent(
									"Camera",
									"tap",
									"capture_image",
									System.currentTimeMillis());
						}
						// CAPTURING is set before capture() so repeated shutter taps are refused.
						// animatePreview(true) is one place that restores IDLE.
						cameraActivity.cameraStatus = CameraState.CAPTURING;
						cameraActivity.surfaceCallback.startSelfTimer();
					}
				}
			}			
			break;
		}
	}
	
	void stopRecording(){
		// The progress dialog is only shown here and is left showing when this method returns.
		showProgress(true);
		try {
			if (cameraActivity.tracker != null) {
				cameraActivity.tracker
						.trackEvent(
								"Camera",
								"tap",
								"capture_video_end",
								System.currentTimeMillis());
			}
			// captureState returns to READY_TO_RECORD and the timer stops before the recorder is
			// stopped, so this happens even if stop() fails.
			cameraActivity.captureState = CaptureMode.READY_TO_RECORD;
			stopBlinker(cameraActivity.shutterButton);
			toggleTimer(false);
			
			// MediaRecorder.stop() throws a RuntimeException when the recorder captured no valid
			// data. This inner catch lets StopRecordingThread still start in that case.
			try {
				cameraActivity.mediaRecorder.stop();
				cameraActivity.releaseRecorder();
				cameraActivity.setCaptureIcon(CustomCamera.rotation);
			} catch (Exception e) {
				e.printStackTrace();
			}
						
			Thread bgTask = new StopRecordingThread(this);
			bgTask.setDaemon(true);
			bgTask.start();			
		} catch (Exception e) {
			// Any failure outside the inner try leaves the camera NOT_AVAIL.
			e.printStackTrace();
			cameraActivity.cameraStatus = CameraState.NOT_AVAIL;
		}
	}
	
	protected void toggleFrontCamera(){
		if(cameraActivity.frontCamera){
			//Turn back camera on
			cameraActivity.releaseCamera();			
			cameraActivity.frontCamera = false;
			CustomCamera.CAMERA_ID = Camera.CameraInfo.CAMERA_FACING_BACK;
			if (cameraActivity.tracker != null) {
				cameraActivity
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
			PackageManager pMgr = cameraActivity.getPackageManager();
			try {
				if (pMgr.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
		
					cameraActivity.releaseCamera();
					VoiceTagUtils.putBooleanPref(cameraActivity,
							"camera", true);
					cameraActivity.frontCamera = true;
					if (cameraActivity.tracker != null) {
						cameraActivity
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
					Toast.makeText(cameraActivity, "Phone has no front Camera.",
							Toast.LENGTH_SHORT).show();
					// Falling back to IDLE re-enables the controls that the toggle click locked
					// with LOADING.
					cameraActivity.cameraStatus = CameraState.IDLE;
				}
			} catch (Exception e) {
				cameraActivity.cameraStatus = CameraState.IDLE;
				Toast.makeText(cameraActivity, "Phone has no front Camera.",
						Toast.LENGTH_SHORT).show();
			}		
		}
	}
	
	/**
	 * Acts only in NOT_AVAIL or LOADING. The toggle click sets LOADING before toggleFrontCamera so
	 * this check passes.
	 */
	void openCamera(){
		if(cameraActivity.cameraStatus == CameraState.NOT_AVAIL 
				|| cameraActivity.cameraStatus == CameraState.LOADING){
			cameraActivity.stopPreview();
			if(cameraActivity.camera ==null){
				Log.i("Camera Open", "Camera Open Called From Start Camera");
				// Camera.open(int) exists from API 9 onward. sdkVersion must parse as an integer
				// or parseInt throws NumberFormatException.
				if(Integer.parseInt(cameraActivity.sdkVersion) > 8){
					cameraActivity.camera = Camera.open(CustomCamera.CAMERA_ID);
				}else{
					cameraActivity.camera = Camera.open();
				}
				cameraActivity.cameraPreview.setCamera(cameraActivity.camera);
				// The preview starts once the surface reports itself to this callback.
				cameraActivity.setupPreview();
				// Consumes a resume request. The static flag is cleared and the per-instance
				// pendingResume is kept true.
				if(cameraActivity.pendingResume || CustomCamera.resumeRequested){
					CustomCamera.resumeRequested = false;
					cameraActivity.pendingResume = true;
					cameraActivity.setModeToggleIcon(CustomCamera.rotation);
				}
			}
			
		}
	}
	
	void zoomIn(){
		if(cameraActivity.resolutionHelper !=null && cameraActivity.camera !=null){
			// One step up; the seek bar follows only when setZoom reports success.
			boolean isSet = cameraActivity.resolutionHelper.setZoom(cameraActivity.resolutionHelper.zoomLevel + 1);
			if(isSet){
				cameraActivity.zoomSeekBar.setProgress(cameraActivity.resolutionHelper.zoomLevel);
			}
		}
	}
	
	void zoomOut(){
		if(cameraActivity.resolutionHelper !=null && cameraActivity.camera !=null){
			// Zoom out jumps straight to level 0.
			boolean isSet = cameraActivity.resolutionHelper.setZoom(0);
			if(isSet){
				cameraActivity.zoomSeekBar.setProgress(0);
			}
		}
	}

	public void hidePreview(){
		cameraActivity.overlayLayout.setVisibility(View.GONE);
		cameraActivity.videoIcon.setVisibility(View.GONE);
	}
	
	public void showPreview() {
		cameraActivity.overlayLayout.setVisibility(View.VISIBLE);
		
		// A title containing the image type marks a still image. Otherwise a frame of OUTPUT_FILE
		// is shown, and if that fails the previous bitmap stays.
		if (CameraActivity.lastTitle.contains(MediaDatabase.imageType)) {
			cameraActivity.videoIcon.setVisibility(View.GONE);
			cameraActivity.previewImage.setImageBitmap(cameraActivity.lastBitmap);
		} else {
			cameraActivity.videoIcon.setVisibility(View.VISIBLE);
			try {
				cameraActivity.previewImage.setImageBitmap(ViewFactoryUtils.getVideoFrame(
						CustomCamera.OUTPUT_FILE.getAbsolutePath(), -1));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	
	@Override
	public void onClick(View view) {
		// Preview Icons
		if ((cameraActivity.cameraStatus == CameraState.IDLE || cameraActivity.cameraStatus == CameraState.NOT_AVAIL)) {

			switch (view.getId()) {
			case R.id.camera_priview_img_vid_icon: {
				String image_path = CustomCamera.OUTPUT_FILE.getAbsolutePath();
				IntentUtils.playVideo(cameraActivity, image_path);

				if (cameraActivity.tracker != null) {
					cameraActivity.tracker
							.trackEvent(
									"Camera",
									"tap",
									"play_video",
									System.currentTimeMillis());
				}

				return;
			}
			case R.id.camera_preview_btn_delete:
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
		if(cameraActivity.cameraStatus == CameraState.IDLE && cameraActivity.camera!=null){
			switch(view .getId()){					
			case R.id.camera_settings_showhide_button:
				
				//First check if sub list is visible
				if(isSubSettingsShown()){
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
				if (((cameraActivity.hasLatestMedia) ? cameraActivity.itemList
						.size() > 1 : cameraActivity.itemList.size() > 0)
						|| cameraActivity.cameraActivity.items.size() > 0) {
					cameraActivity.commitTags();
					cameraActivity.finish();
				} else {
					Toast.makeText(
							cameraActivity,
							cameraActivity
									.getResources()
									.getString(R.string.message_no_image_to_tag),
							Toast.LENGTH_LONG).show();
				}
				
				break;
				
			case R.id.custom_camera_lnr_color_effects:
			case R.id.custom_camera_img_view_color_effects:

				// Show short menu to select effect

				if (cameraActivity.resolutionHelper.colorEffects != null) {
					CharSequence[] items = cameraActivity.resolutionHelper.colorEffects
							.toArray(new CharSequence[cameraActivity.resolutionHelper.colorEffects
									.size()]);
					showColorEffectsDialog(items);
				}

				break;
			case R.id.custom_camera_lnr_flash:
			case R.id.custom_camera_img_view_flash:
				// Show the flash modes to pick from
				if (cameraActivity.resolutionHelper.flashModes != null) {
					final String[] modeList = cameraActivity.resolutionHelper.flashModes
							.toArray(new String[0]);

					ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
							cameraActivity, R.layout.simple_list_item, modeList);
					AlertDialog.Builder builder = new AlertDialog.Builder(
							cameraActivity);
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
				cameraActivity.cameraStatus = CameraState.LOADING;				
				toggleFrontCamera();
				
				break;
			case R.id.custom_camera_lnr_capture_mode:
			case R.id.custom_camera_img_view_capture_mode:
				// Switching between image and video is possible only when no capture mode was
				// imposed on CameraActivity.
				if (CameraActivity.captureMode == com.ta.voicetag.main.CaptureMode.NONE) {
					if (cameraActivity.captureState == CaptureMode.READY_TO_RECORD) {
						cameraActivity.captureState = CaptureMode.READY_TO_CAPTURE;
						if (cameraActivity.tracker != null) {
							cameraActivity
									.tracker
									.trackEvent(
											"Camera",
											"tap",
											"toggle_camera_to_image_capture",
											System.currentTimeMillis());
						}
						cameraActivity.setCaptureIcon(CustomCamera.rotation);
						cameraActivity.setModeToggleIcon(CustomCamera.rotation);
						cameraActivity.setModeIcon(CustomCamera.rotation);
					} else {
						cameraActivity.captureState = CaptureMode.READY_TO_RECORD;
						if (cameraActivity.tracker != null)
							cameraActivity
									.tracker
									.trackEvent(
											"Camera",
											"tap",
											"toggle_camera_to_video_recording",
											System.currentTimeMillis());
						cameraActivity.setCaptureIcon(CustomCamera.rotation);
						cameraActivity.setModeToggleIcon(CustomCamera.rotation);
						cameraActivity.setModeIcon(CustomCamera.rotation);
					}
				}

				break;
			case R.id.custom_camera_img_zoom_out_lyt:
				zoomOut();
				if (cameraActivity.tracker != null) {
					cameraActivity.tracker
							.trackEvent(
									"Camera",
									"tap",
									"camera_zoom_out",
									System.currentTimeMillis());
				}
				break;

			case R.id.custom_camera_img_zoom_in_lyt:
				zoomIn();
				if (cameraActivity.tracker != null) {
					cameraActivity.tracker
							.trackEvent(
									"Camera",
									"tap",
									"camera_zoom_in",
									System.currentTimeMillis());
				}
				break;

			case R.id.custom_camera_img_thumb:
				openGallery(0);

				if (cameraActivity.tracker != null) {
					cameraActivity
							.tracker
							.trackEvent("Camera",
									"tap",
									"custom_camera_thumb_full_view",
									System.currentTimeMillis());
				}
				break;
			}
		}else{
			if (cameraActivity.captureState == CaptureMode.READY_TO_CAPTURE
					&& (cameraActivity.cameraStatus == CameraState.LOADING || cameraActivity.cameraStatus != CameraState.NOT_AVAIL)) {
				//Show toast
				Toast.makeText(cameraActivity, cameraActivity.getResources().getString(R.string.message_camera_busy), Toast.LENGTH_SHORT).show();
			}else if(cameraActivity.captureState != CaptureMode.RECORDING_STARTED){
				Toast.makeText(cameraActivity, cameraActivity.getResources().getString(R.string.message_camera_busy), Toast.LENGTH_SHORT).show();
			}
		}

		// The shutter is also handled while RECORDING, so a tap during a recording reaches
		// startCapture, which then takes its stop branch. In LOADING the tap is dropped.
		if (cameraActivity.cameraStatus == CameraState.RECORDING
				|| cameraActivity.cameraStatus == CameraState.IDLE) {
			switch (view.getId()) {
			case R.id.custom_camera_lnr_click_picture:
			case R.id.custom_camera_img_view_click_picture:
				startCapture();
				break;
			}
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int arg1, boolean fromUser) {
		if (cameraActivity.resolutionHelper != null) {
			// setProgress in zoomIn/zoomOut also triggers this callback with fromUser false, so
			// setZoom runs a second time and zoom_changed is tracked for those buttons too.
			cameraActivity.resolutionHelper.setZoom(arg1);
		}
		if (cameraActivity.tracker != null) {
			cameraActivity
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
