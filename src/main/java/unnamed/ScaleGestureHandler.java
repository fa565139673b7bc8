/*
 * Forwards pinch gestures to the owner's listener with the scale factor, the focus point, and how
 * far the focus moved since the previous event. onScaleBegin sets the starting focus, and each
 * forwarded onScale moves it to the current focus.
 */
package unnamed;

import android.view.ScaleGestureDetector;

/**
 * Handler for two-finger scroll and scale gestures.
 */
public final class ScaleGestureHandler implements ScaleGestureDetector.OnScaleGestureListener {
	public float lastFocusX;
	public final TouchGestureHandler owner;
	public float lastFocusY;

	public ScaleGestureHandler(TouchGestureHandler owner) {
		this.owner = owner;
		lastFocusY = 0;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scaleFactor = detector.getScaleFactor();
		// Returning false for a NaN or infinite factor tells the detector the event was not
		// handled, so it keeps accumulating. A negative factor returns true but is neither
		// forwarded nor recorded.
		if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
			return false;
		} else if (scaleFactor >= 0) {
			((GestureView$2) owner.listener).onScale(
					scaleFactor,
					detector.getFocusX(),
					detector.getFocusY(),
					detector.getFocusX() - lastFocusX,
					detector.getFocusY() - lastFocusY
			);
			// For example, a focus moving from x 100 to 112 reports a pan of 12 and stores 112 for
			// the next event.
			lastFocusX = detector.getFocusX();
			lastFocusY = detector.getFocusY();
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		lastFocusX = detector.getFocusX();
		lastFocusY = detector.getFocusY();
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {}
}
