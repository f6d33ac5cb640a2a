/*
 * A ViewGroup holding only the preview SurfaceView. onMeasure takes the size the parent allows,
 * and onLayout fits the child to the preview's aspect ratio. setCamera records the preview size
 * and requests layout, so the child is resized on the next pass.
 */
package com.ta.voicetag.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * Holds the preview SurfaceView and centres it in the camera's preview aspect ratio. The surface
 * callbacks are registered on the SurfaceView's holder by CustomCamera, not here.
 */
public class CameraPreview extends ViewGroup {

	final SurfaceView surfaceView;
	Camera.Size previewSize;

	public CameraPreview(Context context, SurfaceView surfaceView) {
		super(context);
		this.surfaceView = surfaceView;
		addView(surfaceView);
	}

	public void setCamera(Camera camera) {
		previewSize = camera.getParameters().getPreviewSize();
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	/**
	 * The preview runs in portrait, so the camera's width is matched against the view's height.
	 * Without a camera the surface fills the view.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int childWidth = width;
		int childHeight = height;
		if (previewSize != null) {
			// Example: a 1080 by 1800 view with a 1280 by 720 preview compares 1080*1280 = 1382400
			// against 1800*720 = 1296000. That gives childWidth = 1800*720/1280 = 1012, leaving 34
			// pixels on each side.
			if (width * previewSize.width > height * previewSize.height) {
				childWidth = height * previewSize.height / previewSize.width;
			} else {
				childHeight = width * previewSize.width / previewSize.height;
			}
		}
		surfaceView.layout((width - childWidth) / 2, (height - childHeight) / 2,
				(width + childWidth) / 2, (height + childHeight) / 2);
	}
}
