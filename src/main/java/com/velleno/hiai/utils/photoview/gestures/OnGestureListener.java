package com.velleno.hiai.utils.photoview.gestures;

/**
 * Callback method used by {@link GestureDetector} when a gesture
 * (drag, fling or scale) is detected. 
 */
public interface OnGestureListener {

	public void onDrag(float dx, float dy);
	public void onFling(float startX, float startY, float velocityX, float velocityY);
	/**
	 * focusX and focusY give the point about which the scale applies.
	 */
	public void onScale(float scaleFactor, float focusX, float focusY);
	
}
