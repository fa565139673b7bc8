package com.obmeren.pdf.utils

import android.graphics.Rect
import unnamed.DialogViewHolder

/** What the input dialog's keyboard listener keeps between layout passes. */
class LayoutRef {
    var layoutRect: Rect? = null
    var visibleHeight: Int = 0
    var holder: DialogViewHolder? = null
}
