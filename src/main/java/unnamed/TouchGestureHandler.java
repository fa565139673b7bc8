/*
 * Turns raw touch events on a zoomable image into drags and flings while following one active
 * pointer. Each MotionEvent goes through onTouchEvent, which keeps the last touch position, a
 * VelocityTracker that lives from down to up or cancel, and a dragging flag that is set once
 * movement passes the touch slop. Drags translate the ZoomAttacher's transform matrix unless its
 * scale detector is in progress, and they decide whether the view's parent may intercept touches.
 * A fast lift starts a FlingRunnable whose range comes from the image's displayed rectangle.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public final class TouchGestureHandler {
   public final ScaleGestureDetector scaleDetector;
   public final OnGestureListener listener;
   public final float minimumFlingVelocity;
   public final float touchSlop;
   public VelocityTracker velocityTracker;
   public float lastTouchX;
   public float lastTouchY;
   /**
    * -1 means no active pointer.
    */
   public int activePointerId;
   /**
    * Recomputed at the end of every event from activePointerId. It can be -1 if that pointer is
    * absent from the event.
    */
   public int activePointerIndex;
   public boolean isDragging;

   /**
    * The listener is stored as an OnGestureListener but cast back to ZoomAttacher$2 to reach the
    * enclosing ZoomAttacher.
    */
   public TouchGestureHandler(Context context, ZoomAttacher$2 gestureListener) {
      super();
      this.listener = gestureListener;
      this.activePointerId = -1;
      this.activePointerIndex = 0;
      ViewConfiguration configuration = ViewConfiguration.get(context);
      // Both thresholds come from ViewConfiguration and are scaled for screen density.
      this.minimumFlingVelocity = (float)configuration.getScaledMinimumFlingVelocity();
      this.touchSlop = (float)configuration.getScaledTouchSlop();
      ScaleGestureHandler scaleListener = new ScaleGestureHandler(this);
      this.scaleDetector = new ScaleGestureDetector(context, scaleListener);
   }

   public final void onTouchEvent(MotionEvent event) {
      // The masked action codes are 0 down, 1 up, 2 move, 3 cancel and 6 pointer up.
      switch(event.getAction() & 255) {
      case 0: {
         this.activePointerId = event.getPointerId(0);
         VelocityTracker tracker = VelocityTracker.obtain();
         this.velocityTracker = tracker;
         if (tracker != null) {
            tracker.addMovement(event);
         }

         // The index left from the previous event may not be valid for this one. If getX throws,
         // the first pointer's coordinates are used.
         try {
            this.lastTouchX = event.getX(this.activePointerIndex);
         } catch (Exception e) {
            this.lastTouchX = event.getX();
         }

         try {
            this.lastTouchY = event.getY(this.activePointerIndex);
         } catch (Exception e) {
            this.lastTouchY = event.getY();
         }

         // Every new gesture starts out as a possible tap, not a drag.
         this.isDragging = false;
         break;
      }
      case 1: {
         this.activePointerId = -1;
         // Only a gesture that became a drag can fling.
         if (this.isDragging && this.velocityTracker != null) {
            try {
               this.lastTouchX = event.getX(this.activePointerIndex);
            } catch (Exception e) {
               this.lastTouchX = event.getX();
            }

            try {
               this.lastTouchY = event.getY(this.activePointerIndex);
            } catch (Exception e) {
               this.lastTouchY = event.getY();
            }

            this.velocityTracker.addMovement(event);
            // Units of 1000 give pixels per second, the same units as minimumFlingVelocity.
            this.velocityTracker.computeCurrentVelocity(1000);
            float velocityX = this.velocityTracker.getXVelocity();
            float velocityY = this.velocityTracker.getYVelocity();
            if (Math.max(Math.abs(velocityX), Math.abs(velocityY)) >= this.minimumFlingVelocity) {
               ZoomAttacher attacher = ((ZoomAttacher$2)this.listener).this$0;
               ZoomAttacher.FlingRunnable flingRunnable = attacher.new FlingRunnable(attacher.imageView.getContext());
               attacher.currentFlingRunnable = flingRunnable;
               View view = attacher.imageView;
               int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
               int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
               // The velocities are negated because the scroller moves a scroll offset
               // (-rect.left), which shrinks as the finger moves right.
               int flingVelocityX = (int)(-velocityX);
               int flingVelocityY = (int)(-velocityY);
               attacher.checkMatrixBounds();
               Matrix matrix = attacher.getDrawMatrix();
               Drawable drawable = attacher.imageView.getDrawable();
               RectF rect;
               if (drawable != null) {
                  rect = attacher.displayRect;
                  // The displayed rectangle is the drawable's intrinsic bounds mapped through the
                  // current draw matrix. With no drawable, no fling range is set up.
                  rect.set(0.0F, 0.0F, (float)drawable.getIntrinsicWidth(), (float)drawable.getIntrinsicHeight());
                  matrix.mapRect(rect);
               } else {
                  rect = null;
               }

               if (rect != null) {
                  // Example: an image 1500 wide whose left edge is at -200 in a 1000-wide view
                  // gives startX 200 and a range of 0 to 500.
                  int startX = Math.round(-rect.left);
                  float width = (float)viewWidth;
                  int maxX;
                  int minX;
                  if (width < rect.width()) {
                     maxX = Math.round(rect.width() - width);
                     minX = 0;
                  } else {
                     // When the image fits inside the view, min and max both equal the start, so
                     // no movement is possible on that axis.
                     maxX = startX;
                     minX = maxX;
                  }

                  int startY = Math.round(-rect.top);
                  float height = (float)viewHeight;
                  int maxY;
                  int minY;
                  if (height < rect.height()) {
                     maxY = Math.round(rect.height() - height);
                     minY = 0;
                  } else {
                     maxY = startY;
                     minY = maxY;
                  }

                  flingRunnable.currentX = startX;
                  flingRunnable.currentY = startY;
                  // The scroller fling is skipped only when both starts already equal their
                  // maxima.
                  if (startX != maxX || startY != maxY) {
                     flingRunnable.scroller.fling(startX, startY, flingVelocityX, flingVelocityY, minX, maxX, minY, maxY, 0, 0);
                  }
               }

               // The runnable is posted even when no fling was started on the scroller.
               view.post(attacher.currentFlingRunnable);
            }
         }

         // Every up event releases the tracker, whether or not a fling happened.
         VelocityTracker upTracker = this.velocityTracker;
         if (upTracker != null) {
            upTracker.recycle();
            this.velocityTracker = null;
         }
         break;
      }
      case 2: {
         float x;
         try {
            x = event.getX(this.activePointerIndex);
         } catch (Exception e) {
            x = event.getX();
         }

         float y;
         try {
            y = event.getY(this.activePointerIndex);
         } catch (Exception e) {
            y = event.getY();
         }

         float dx = x - this.lastTouchX;
         float dy = y - this.lastTouchY;
         if (!this.isDragging) {
            // Example: dx 3 and dy 4 give a distance of 5, which is compared with touchSlop. Once
            // set, the flag stays true until the next down event.
            this.isDragging = Math.sqrt(dy * dy + dx * dx) >= this.touchSlop;
         }

         if (this.isDragging) {
            ZoomAttacher attacher = ((ZoomAttacher$2)this.listener).this$0;
            parentIntercept: {
               // Translation is suppressed while a scale gesture is in progress.
               if (!attacher.gestureHandler.scaleDetector.isInProgress()) {
                  attacher.transformMatrix.postTranslate(dx, dy);
                  attacher.checkAndDisplayMatrix();
                  ViewParent parent = attacher.imageView.getParent();
                  if (attacher.allowParentInterceptOnEdge && !attacher.gestureHandler.scaleDetector.isInProgress()
                        && !attacher.blockParentIntercept) {
                     // The parent may take over only when dragging past a reached edge.
                     int horizontalEdge = attacher.horizontalScrollEdge;
                     // Horizontal edge 2 always lets the parent intercept. Edge 0 does so when dx
                     // >= 1, and edge 1 when dx <= -1. The vertical checks use 0 and 1 with dy in
                     // the same way. If none match, the block exits and the parent's intercept
                     // state is left as it was.
                     if (horizontalEdge != 2 && (horizontalEdge != 0 || !(dx >= 1.0F)) && (horizontalEdge != 1 || !(dx <= -1.0F))) {
                        int verticalEdge = attacher.verticalScrollEdge;
                        if ((verticalEdge != 0 || !(dy >= 1.0F)) && (verticalEdge != 1 || !(dy <= -1.0F))) {
                           break parentIntercept;
                        }
                     }

                     if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                     }
                  } else if (parent != null) {
                     // When parent intercept on edges is disabled, blocked, or a scale is running,
                     // the parent is told not to intercept.
                     parent.requestDisallowInterceptTouchEvent(true);
                  }
               }
            }

            // The last position is updated only while dragging, so the slop is measured from the
            // down point until it is exceeded.
            this.lastTouchX = x;
            this.lastTouchY = y;
            VelocityTracker moveTracker = this.velocityTracker;
            if (moveTracker != null) {
               moveTracker.addMovement(event);
            }
         }
         break;
      }
      case 3: {
         // Cancel drops the tracker without flinging.
         this.activePointerId = -1;
         VelocityTracker cancelTracker = this.velocityTracker;
         if (cancelTracker != null) {
            cancelTracker.recycle();
            this.velocityTracker = null;
         }
         break;
      }
      case 6: {
         // The upper byte of the action holds the index of the pointer that went up.
         int pointerIndex = (event.getAction() & '\uff00') >> 8;
         if (event.getPointerId(pointerIndex) == this.activePointerId) {
            int newPointerIndex;
            // If the active pointer lifted, tracking moves to the other of the first two pointers,
            // starting from its current position.
            if (pointerIndex == 0) {
               newPointerIndex = 1;
            } else {
               newPointerIndex = 0;
            }

            this.activePointerId = event.getPointerId(newPointerIndex);
            this.lastTouchX = event.getX(newPointerIndex);
            this.lastTouchY = event.getY(newPointerIndex);
         }
         break;
      }
      default:
         break;
      }

      int pointerId = this.activePointerId;
      if (pointerId == -1) {
         // With no active pointer, the index is taken for pointer id 0.
         pointerId = 0;
      }

      this.activePointerIndex = event.findPointerIndex(pointerId);
   }
}
