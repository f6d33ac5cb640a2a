package com.ta.voicetag.camera;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.Build;
import android.provider.MediaStore.Images.Media;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.ta.model.MediaItem;
import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.main.CameraActivity;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This {@link SurfaceHolder.Callback} is used for Camera Preview.
 */
public class PreviewSurfaceCallback implements SurfaceHolder.Callback {

	private final String logTag = "Surface holder callback";
	/**
	 * {@link Camera.ShutterCallback ShutterCallback} that is triggered, when the user snaps a photo 
	 */
	Camera.ShutterCallback shutterCallback = new ShutterCallbackImpl(this);
	/**
	 * Empty {@link Camera.PictureCallback} used by {@link Camera}.
	 */
	Camera.PictureCallback pictureCallback = new EmptyPictureCallback(this);
	/**
	 * Media item created after the captured image is saved
	 */
	MediaItem pendingReview = null;
	/**
	 * {@link Camera.PictureCallback} that is called when media is captured
	 */
	Camera.PictureCallback jpegCallback = new PictureSaveCallback(this);
	
	/**
	 * {@link CustomCamera} object
	 */
	CustomCamera customCamera;
	/**
	 * Constructor to set {@link CustomCamera} object.
	 * @param camera
	 */
	public PreviewSurfaceCallback(CustomCamera customCamera){
		this.customCamera = customCamera;
	}
	/**
	 * This is used to capitalize the first letter of the string
	 * @param s
	 * @return the string with an upper case first letter, or "" for null or empty input
	 */
	private String capitalizeFirst(String s){
		// Null or empty input returns "" instead of throwing, so callers can pass Build values
		// directly.
		if (s == null || s.length() == 0 )
			return "";
		char first = s.charAt(0);
		// A string that already starts upper case is returned as is.
		if (Character.isUpperCase(first)){
			return s;
		}
		else
			return Character.toUpperCase(first) + s.substring(1);
		
	}

	/**
	 * Rotates the bitmap where the device needs it and saves it as JPEG
	 * @param source
	 * @param outPath
	 * @param angle
	 * @param exifOrientation
	 * @return false if the file could not be written
	 */
	final boolean saveRotatedBitmap(Bitmap source, String outPath, int angle, int exifOrientation)
	{
		try{
			int bitMapWidth = source.getWidth();
			int bitMapHeight = source.getHeight();

			Matrix matrix = new Matrix();
			// The manufacturer picks the branch below. Matching ignores case, so "HTC" and "htc"
			// both count.
			String devModel = Build.MANUFACTURER;

			// Front camera: HTC output is always scaled to 40% and turned 180 degrees. Samsung
			// output changes only for ±90 or ±180, and only when EXIF is not ORIENTATION_NORMAL.
			// Other makers keep an identity matrix and are re-encoded unrotated.
			if (customCamera.frontCamera == true){
				if (devModel.equalsIgnoreCase("htc")){

					// 0.4 scale shrinks each side, for example 2000x1500 becomes 800x600.
					matrix.postScale(0.4f, 0.4f);
					matrix.postRotate(-180);
				}else if(devModel.equalsIgnoreCase("samsung")){
					switch(angle){
					case 90:
					case -90:
						if(exifOrientation == ExifInterface.ORIENTATION_NORMAL)
							break;
						matrix.postScale(0.4f, 0.4f);
						matrix.postRotate(angle);
						break;
					case 180:
					case -180:
					{	
						if(exifOrientation == ExifInterface.ORIENTATION_NORMAL)
							break;
						matrix.postScale(0.4f, 0.4f);
						matrix.postRotate(angle);
					}
					break;
					
					}

				}
			}else{
				// Back camera, Samsung only: the same EXIF test as above, but it rotates by the
				// negated angle, so 90 turns by -90.
				if(devModel.equalsIgnoreCase("samsung")){
					switch(angle){
					case 90:
					case -90:
						if(exifOrientation == ExifInterface.ORIENTATION_NORMAL)
							break;
						matrix.postScale(0.4f, 0.4f);
						matrix.postRotate(-angle);
						break;
					case 180:
					case -180:
						if(exifOrientation == ExifInterface.ORIENTATION_NORMAL)
							break;
						matrix.postScale(0.4f, 0.4f);
						matrix.postRotate(-angle);
						break;
					
					}
				}
			}
			
			Bitmap rotated = Bitmap.createBitmap(source, 	0, 0, bitMapWidth, bitMapHeight, matrix, true);
			// outPath is overwritten. The save thread passes the capture file itself, so the
			// re-encoded image replaces the camera JPEG.
			FileOutputStream output = new FileOutputStream(outPath);
			rotated.compress(Bitmap.CompressFormat.JPEG,  100, output);
			output.flush();
			output.close();
		}
		catch (FileNotFoundException fNFEx)
		{
			fNFEx.printStackTrace();
			
			// Returns before the recycle below, so on failure the caller still owns source.
			return false;
		}
		catch (IOException iOEx)
		{
			iOEx.printStackTrace();
			
			return false;
		}

		// source is recycled only after a successful write; it must not be drawn after a true
		// return.
		if (source != null)
		{
			source.recycle();
		}

		return true;
	}
	
	/**
	 * Inserts the captured image into the media store
	 */
	void insertImageRecord(int theRotation){
		// Without a capture file nothing is inserted and the static pendingUri, lastPath and
		// lastTitle keep their previous values.
		if (CustomCamera.OUTPUT_FILE != null){
			long date = System.currentTimeMillis();
			ContentValues values = new ContentValues( 7 );

			values.put( Media.DISPLAY_NAME, "Tag" + CustomCamera.OUTPUT_FILE.getName() );
			values.put( Media.DATE_TAKEN, date );
			values.put( Media.MIME_TYPE, "image/jpeg" );
                    
			values.put( Media.ORIENTATION, theRotation );
			values.put( Media.DATA, CustomCamera.OUTPUT_FILE.getAbsolutePath() );
			values.put( Media.DATE_ADDED, date );
		                                
			//add the stored location if geo tagging is enabled
			if (VoiceTagUtils.getBooleanPref(customCamera, "geo_tag_value")) {
				// Coordinates come from stored preferences, not from a new location fix.
				Float lat = VoiceTagUtils.getFloatPref(customCamera, "user_lat_location");
				Float lng = VoiceTagUtils.getFloatPref(customCamera, "user_lng_location");
				values.put(Media.LATITUDE, lat);
				values.put(Media.LONGITUDE, lng);
            
			}
			// pendingUri is static and takes the insert result, which is null if the media store
			// refuses the row.
			CameraActivity.pendingUri = customCamera.getContentResolver().insert( Media.EXTERNAL_CONTENT_URI, values );

			CameraActivity.lastPath = CustomCamera.OUTPUT_FILE.getAbsolutePath();
			CameraActivity.lastTitle = MediaDatabase.imageType;
		}
		else{
			customCamera.cameraStatus = CameraState.NOT_AVAIL;
		}
		
	}
	/**
	 * Get device name
	 * @return manufacturer and model of the device
	 */
	public String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// This avoids repeating the maker. Maker "HTC" with model "HTC PG86100" gives "HTC
		// PG86100"; maker "htc" with model "X1" gives "Htc X1". The check is case sensitive.
		if (model.startsWith(manufacturer)) {
			return capitalizeFirst(model);
		} else {
			return capitalizeFirst(manufacturer) + " " + model;
		}
	}

	
	/**
	 * Implementation of surface changed
	 */
	@Override
	public void surfaceChanged (SurfaceHolder holder, int format, int w, int h){
		Log.e("Suraface", "Changed");
		// Without an open device the screen cannot preview, so it shows a toast and closes.
		if (customCamera.camera != null){
			if (customCamera.camera.getParameters()!= null){
				Camera.Parameters parameters = customCamera.camera.getParameters();

				parameters.setPictureFormat( PixelFormat.JPEG );
				parameters.set("orientation", "portrait");
				Camera.CameraInfo info = new Camera.CameraInfo();
			    Camera.getCameraInfo(CustomCamera.CAMERA_ID, info);
				
				// The device named "HTC PG86100" uses 90 on both cameras with EXIF rotation off.
				// Every other device uses 270 front or 90 back with EXIF rotation on. This must
				// match CameraSetupThread.
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ){
					if(getDeviceName().equalsIgnoreCase("HTC PG86100")){
						
						parameters.setRotation(90);
						customCamera.rotationFlip = false;
					}
					else{
						customCamera.rotationFlip = true;
						parameters.setRotation(270);
					}
				}
				else{
					if(getDeviceName().equalsIgnoreCase("HTC PG86100")){
						customCamera.rotationFlip = false;
						parameters.setRotation(90);
					}
					else{
						customCamera.rotationFlip = true;
						parameters.setRotation(90);
					}
				}
				customCamera.camera.setParameters( parameters );
			}
			customCamera.cameraPreview.requestLayout();
			
		} else {
			Toast.makeText(customCamera, "Unable to connect camera service", Toast.LENGTH_SHORT).show();
			customCamera.finish();
			
		}
	}
	
	/**
	 * Implementation on surface created
	 */
	@Override
	public void surfaceCreated( SurfaceHolder holder ){
		Log.e("Suraface", "Created");
		// The holder is stored before opening because startPreviewThread reads it from the field.
		customCamera.previewHolder = holder;
	    try {
	    	 
	    	if (customCamera.camera == null) {
	    		Log.i("Camera Open", "Camera Opne Called From Surface Created");
	    		 // sdkVersion is parsed as an int. Above 8, the chosen camera id is opened;
	    		 // otherwise the default camera. A parse failure lands in the catch below.
	    		 if(Integer.parseInt(customCamera.sdkVersion)> 8){
	    			 customCamera.camera = Camera.open(CustomCamera.CAMERA_ID);
	    		
	    		 }else{
	    			 customCamera.camera = Camera.open();
	    		
	    		 }
	    		 customCamera.cameraPreview.setCamera(customCamera.camera);
		        
	        }
	    	 // Marked available before startPreviewThread so the start sees a usable surface.
	    	 customCamera.surfaceAvailable = true;
	         customCamera.startPreviewThread(customCamera.previewHolder);
	         customCamera.cameraPreview.requestLayout();
	       
	    } catch (Exception exception) {
	       // Any failure here, including open or parse errors, shows a toast and finishes the
	       // screen.
	       exception.printStackTrace();
	       Toast.makeText(customCamera, "Unable to connect camera service", Toast.LENGTH_SHORT).show();
	       customCamera.finish();
	    }
	}
	/**
	 * Implementation on surface destroyed
	 */
	@Override
	public void surfaceDestroyed( SurfaceHolder holder){
		Log.e("Suraface", "Destroyed");

		// Cleared first so nothing starts a preview on a surface that is going away.
		customCamera.surfaceAvailable = false;
		if ( customCamera.camera != null ){
			// Preview stops and the preview callback is cleared before release. The field is then
			// nulled so no code uses the released device.
			customCamera.camera.stopPreview();
			customCamera.camera.setPreviewCallback(null);
			customCamera.camera.release();
			customCamera.camera = null;
			customCamera.cameraStatus = CameraState.NOT_AVAIL;
		}
	}
	/**
	 * Schedules taking a picture after the self timer delay
	 */
	void startSelfTimer(){
		// The delay is the self_timer_value preference in milliseconds, as postDelayed expects.
		customCamera.handler.postDelayed( new TakePictureRunnable(this), 
				VoiceTagUtils.getLongPref(customCamera, "self_timer_value"));
	}

}
