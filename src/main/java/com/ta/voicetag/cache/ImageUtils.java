package com.ta.voicetag.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Image manipulation utilities
 * 
 */

public class ImageUtils {

	/**
	 * Utility : determine the angle of rotation given the view's id
	 *
	 * @param view image view
	 * @return the rotation angle in degrees
	 */
	public static float getRotationAngle(ImageView view) {
		// The angle is in degrees despite the variable name. Id 1 gives -0.08*180 = -14.4, id 2
		// gives 0.11*180 = 19.8, and every other id gives 0.
		float radianAngle = 0;

		switch (view.getId()) {
		default:
			break;
		case 1:
			radianAngle = -.080f	* 180;
			break;
		case 2:
			radianAngle = .110f	* 180;
			break;
		}

		return radianAngle;
	}

	/**
	 * Utility to create a bitmap with solid color
	 * 
	 *
	 * @param color - color
	 * @param width - bitmap width
	 * @param height - bitmap height
	 * 
	 * @return bitmap
	 */
	public static Bitmap createSolidBitmap(int color, int width, int height){
		// Returns null instead of throwing when createBitmap rejects the arguments, for example a
		// zero or negative width.
		Bitmap result;
		
		try{
			result = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			canvas.drawColor(color);
		}catch(Exception e){
			result = null;
		}
		
		return result;
	}
	
	public static Bitmap scaleToThumbnail(Bitmap source){
		
		// Always 215x155, so sources with another aspect ratio are stretched.
		return Bitmap.createScaledBitmap(source,215,155, true);
	}
	
	/**
	 * Rotate bitmap
	 * 
	 * @param bitmap source bitmap
	 * @param angle Rotation angle
	 * @return rotated bitmap
	 */
	private static Bitmap rotateBitmap(Bitmap bitmap, float angle){
		
		// Returns a new bitmap sized to the rotated bounds and leaves the input unrecycled.
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		
		return Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix, true);
		
	}
	
	public static void setRotatedBitmap(ImageView view, Bitmap source, float rotation){
		// The source is forced to 100x100 before rotating, so its aspect ratio is lost.
		Bitmap bitmap = Bitmap.createScaledBitmap(source, 100, 100, true);
	    Bitmap bitmapRotate = rotateBitmap(bitmap, rotation);
		view.setImageBitmap(bitmapRotate);
		
	}
	
	/**
	 * Set a bitmap with rotation angle dictated by the view Id
	 * 
	 * @param view image view
	 * @param bitmap bitmap to set
	 * @param rotation not used
	 */
	public static void setBitmapWithViewRotation(ImageView view, Bitmap bitmap, int rotation){
		// The rotation argument is ignored, and the angle depends only on the view id.
		Bitmap bitmapRotate = rotateBitmap(bitmap, getRotationAngle(view));
		view.setImageBitmap(bitmapRotate);
	}
}
