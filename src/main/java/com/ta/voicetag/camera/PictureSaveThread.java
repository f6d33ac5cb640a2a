package com.ta.voicetag.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.util.Log;

import com.ta.voicetag.database.MediaDatabase;
import com.ta.voicetag.main.CameraActivity;
import com.ta.voicetag.ui.BitmapScaler;
import com.ta.voicetag.ui.VoiceTagUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This implements save picture taken thread.
 *
 */
class PictureSaveThread extends Thread
{
	/**
	 * Defined Jpeg Data of picture taken
	 */
	final byte[] jpegData;
	/**
	 * Defined rotation of picture taken
	 */
	final int rotation;
	
	final PictureSaveCallback callback;
	
	/**
	 * Implementation of constructor
	 * @param callback 
	 * @param jpegData
	 * @param rotation
	 */
	PictureSaveThread(PictureSaveCallback callback, byte[] jpegData, int rotation)
	{
		this.callback = callback;
		this.jpegData = jpegData;
		this.rotation = rotation;
	}
	/**
	 * Saves the image, rotates it and inserts it into the media store.
	 */
	@Override
	public void run()
	{
		try
		{
			int rotationDegrees = 0;
			// Cleared first so a failed save never leaves the previous item to be reported.
			callback.owner.pendingReview = null;
			
			// save the picture
			CustomCamera.OUTPUT_FILE = callback.owner.customCamera.createOutputFile(MediaDatabase.imageType);

			try
			{
				// The camera JPEG is written unchanged first, because ExifInterface and
				// BitmapFactory below read it from this file.
				try (FileOutputStream theOutput = new FileOutputStream(CustomCamera.OUTPUT_FILE ))
				{
					theOutput.write(jpegData);
					theOutput.flush();
				}

				// 90 remains only if reading EXIF throws; a missing tag reads as
				// ORIENTATION_NORMAL. 90 is none of the EXIF constants, so the switch leaves
				// rotationDegrees at 0.
				int orientation = 90;
				Log.e("Exif Tag Rotation",Boolean.toString(callback.owner.customCamera.rotationFlip));

				// try to evaluate the EXIF data to rotate the bitmap if necessary
				try
				{
					ExifInterface exif = new ExifInterface( CustomCamera.OUTPUT_FILE .getAbsolutePath() );
					orientation = exif.getAttributeInt( ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL );
				}
				catch ( IOException ioEx )
				{
					ioEx.printStackTrace();
				}
				
				
				Log.e("Exif Orientation", ""+orientation);
				
				// get the rotation as degree
				switch ( orientation )
				{
					// EXIF tags map to degrees. Any other value, including flips, leaves 0.
					case ExifInterface.ORIENTATION_ROTATE_90:
					{
						rotationDegrees = 90;
						break;
					}
					case ExifInterface.ORIENTATION_ROTATE_180:
					{
						rotationDegrees = 180;
						break;
					}
					case ExifInterface.ORIENTATION_ROTATE_270:
					{
						rotationDegrees = 270;
						break;
					}
					default:
					{
						break;
					}
				}
				

				// create the bitmap
				Bitmap theBitmap = null;
				final BitmapFactory.Options opts = new BitmapFactory.Options();
				// Full resolution first. The retry uses 2, which halves each side: 3264x2448
				// decodes as 1632x1224.
				opts.inSampleSize = 1;

				// use 16 bit color to keep the bitmap small
				opts.inPreferredConfig = Bitmap.Config.RGB_565;
				try
				{
					theBitmap = BitmapFactory.decodeFile( CustomCamera.OUTPUT_FILE .getAbsolutePath(),opts );
				}
				catch ( OutOfMemoryError outOfMemEx )
				{
					// try again with a sample size of 2
					opts.inSampleSize = 2;

					// run GC to increase the chance that we succeed.
					System.gc();
					Log.e( "Camera Picture", "Bitmap decoding failed--trying again!" );
					try
					{
						theBitmap = BitmapFactory.decodeFile( CustomCamera.OUTPUT_FILE .getAbsolutePath(),opts );
					}
					catch ( OutOfMemoryError retryOutOfMemEx )
					{
						System.gc();
						Log.e( "Camera Picture", "Bitmap decoding failed twice--quitting!" );
						// A second failure leaves the bitmap null, so saving and the media insert
						// are skipped. The preview restart at the end is still posted.
						callback.owner.customCamera.handler.post( new PictureTooLargeRunnable(this));
						theBitmap = null;
					}
				}
				

				if ( theBitmap != null )
				{
					// keep an unrotated copy only when the review is shown
					if ( VoiceTagUtils.getBooleanPref(callback.owner.customCamera, "review_duration_value")
							&& callback.owner.customCamera.quickCapture.isEnabled() == false )
					{
						
						// Built before any rotation, so the review copy is unrotated. The target
						// height is width*3/2, so width 1000 gives 1500.
						callback.owner.customCamera.lastBitmap = BitmapScaler.scaleAndRotateBitmap(theBitmap, theBitmap.getWidth(), theBitmap.getWidth()*3/2, 0).copy(Bitmap.Config.RGB_565, false);
					}
					
					// EXIF mode rotates by the tag's degrees. The other branch rotates by the
					// orientation captured when the shutter fired.
					if (callback.owner.customCamera.rotationFlip && rotationDegrees != 0 && theBitmap != null)
					{
						try
						{
							theBitmap = BitmapScaler.scaleAndRotateBitmap( theBitmap, theBitmap.getWidth(), theBitmap.getWidth()*3/2, rotationDegrees );
						}
						catch ( OutOfMemoryError outOfMemEx )
						{
							// try again
							// run GC to increase the chance that we succeed
							System.gc();
							Log.e( "Camera Picture", "Bitmap resizing failed--trying again!" );

							try
							{
								theBitmap = BitmapScaler.scaleAndRotateBitmap( theBitmap, theBitmap.getWidth(), theBitmap.getWidth()*3/2, rotationDegrees );
							}
							catch ( OutOfMemoryError retryOutOfMemEx )
							{
								System.gc();
								Log.e( "Camera Picture", "Bitmap resizing failed twice--quitting!" );

								// After a second failure the bitmap stays unrotated and the save
								// below still runs.
								callback.owner.customCamera.handler.post(new ResizeFailedRunnable(this));
							}
						}
					}else if (theBitmap != null){
						try{
							if (callback.owner.customCamera.frontCamera ){
									// Front camera: only exactly 90 or -90 rotate; any other value
									// is scaled with 0 degrees.
									if ( rotation == 90 ){
										theBitmap = BitmapScaler.scaleAndRotateBitmap(theBitmap, theBitmap.getWidth(), theBitmap.getWidth()*3/2,90);
									}
									else if ( rotation == -90 ){
										theBitmap = BitmapScaler.scaleAndRotateBitmap(theBitmap, theBitmap.getWidth(), theBitmap.getWidth()*3/2,-90);
									}
									else
									{
										theBitmap= BitmapScaler.scaleAndRotateBitmap(theBitmap, theBitmap.getWidth(), theBitmap.getWidth()*3/2, 0);
									}
								
							}
							else{
								// The back camera rotates by the negated capture orientation.
								theBitmap = BitmapScaler.scaleAndRotateBitmap(theBitmap, theBitmap.getWidth(), theBitmap.getWidth()*3/2, -rotation);
							}
							
						}
						catch (Exception | OutOfMemoryError ex) {
							// The runnable closes the screen, but this thread continues to save
							// and insert.
							callback.owner.customCamera.handler.post(new ResizeErrorRunnable(this));
							
						}
					}
					
					// The return value is ignored, so the media record below is inserted even if
					// the rewrite failed.
					callback.owner.saveRotatedBitmap(theBitmap, CustomCamera.OUTPUT_FILE.getAbsolutePath(), rotation, orientation );
					callback.owner.insertImageRecord(rotation);
					
					// Only when no review is shown is the media item built and SaveDoneRunnable
					// posted; otherwise pendingReview stays null.
					if ( !VoiceTagUtils.getBooleanPref(callback.owner.customCamera, "review_duration_value")
							|| callback.owner.customCamera.quickCapture.isEnabled()){
						callback.owner.pendingReview = callback.owner.customCamera.cameraActivity.loadEntry(CameraActivity.pendingUri, CameraActivity.lastTitle );

						// One queued capture with the sync flag set is taken to be this one, so
						// the queue and flag are reset.
						if ( callback.owner.customCamera.pendingCaptures.size() == 1 && callback.owner.customCamera.syncCapturePending == true)
						{
							callback.owner.customCamera.pendingCaptures.clear();
							callback.owner.customCamera.syncCapturePending = false;
						}
						
						if ( theBitmap != null )
						{
							theBitmap.recycle();
						}
						callback.owner.customCamera.handler.post( new SaveDoneRunnable(this) );
					}
				}
			}
			catch ( Exception exception )
			{
				exception.printStackTrace();
				Log.e("SurafaceHolderCallback", "SurfaceHolderCalback"+exception.toString());
				// A failure after the file is created reports the failure and closes the screen.
				callback.owner.customCamera.handler.post( new CaptureFailedRunnable(this) );
			}
		}
		catch ( Exception theEx )
		{
			theEx.printStackTrace();
			// Covers failures before the inner try, such as createOutputFile throwing.
			callback.owner.customCamera.handler.post( new PictureErrorRunnable(this) );
		}
		
		// Always posted, on success or failure, so busy is cleared and the state returns to IDLE
		// while the camera is open.
		callback.owner.customCamera.handler.post( new PreviewRestartRunnable(this) );
	}
}
