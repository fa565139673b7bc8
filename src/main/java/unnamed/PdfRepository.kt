package unnamed

import android.content.res.Resources
import android.view.MotionEvent
import kotlin.math.atan2
import kotlin.math.hypot

/** Measures for the reader's views: dp to pixels, and the two-finger pinch's length and angle. */
object PdfRepository {
    @JvmStatic
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** Distance between the first two pointers. */
    @JvmStatic
    fun getPinchDistance(event: MotionEvent): Float =
        if (event.pointerCount < 2) 0f else hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    /** Angle in degrees of the line from the second pointer to the first. */
    @JvmStatic
    fun getPinchAngle(event: MotionEvent): Float =
        if (event.pointerCount < 2) 0f
        else Math.toDegrees(atan2((event.getY(0) - event.getY(1)).toDouble(), (event.getX(0) - event.getX(1)).toDouble())).toFloat()
}
