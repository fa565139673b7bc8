/*
 * Pinch gesture listener that turns scale gestures into a camera zoom for a ChangeModeView. Each
 * scale step multiplies the view's zoom by the gesture factor, clamps the result to the view's
 * range, stores it, and sends it to the camera when one is bound.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.ScaleGestureDetector;

import com.obmeren.pdf.ui.widget.ChangeModeView;

public final class ZoomScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
   public final ChangeModeView view;

   public ZoomScaleListener(ChangeModeView view) {
      this.view = view;
   }

   @Override
   public final void onScaleEnd(ScaleGestureDetector detector) {
      Intrinsics.checkNotNullParameter(detector, "detector");
   }

   @Override
   public final boolean onScaleBegin(ScaleGestureDetector detector) {
      Intrinsics.checkNotNullParameter(detector, "detector");
      // Returning true accepts the gesture so onScale calls follow.
      return true;
   }

   @Override
   public final boolean onScale(ScaleGestureDetector detector) {
      Intrinsics.checkNotNullParameter(detector, "detector");
      ChangeModeView view = this.view;
      view.hasMoved = true;
      view.setShouldFocus(false);
      // For example, zoom 2.0 and factor 1.5 give 3.0, which a maxScale of 2.5 then clamps to 2.5.
      float scale = view.zoomScale * detector.getScaleFactor();
      float minScale = view.minScale;
      if (scale < minScale) {
         scale = minScale;
      }

      float maxScale = view.maxScale;
      if (scale > maxScale) {
         scale = maxScale;
      }

      view.zoomScale = scale;
      CustomCameraManager holder = view.camera;
      // Without a camera holder or camera, the new zoom is only stored on the view.
      if (holder != null) {
         androidx.camera.core.Camera camera = holder.getCamera();
         if (camera != null) {
            camera.getCameraControl().setZoomRatio(scale);
         }
      }

      return true;
   }
}
