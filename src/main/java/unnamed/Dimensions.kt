package unnamed

import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts value in the given TypedValue unit (1 = dp) to pixels on the system display.
 */
fun applyDimension(unit: Int, value: Float): Float =
    TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics)
