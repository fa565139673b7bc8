@file:JvmName("HistoryItemDialogs")

package com.obmeren.pdf.function.history.item

import android.widget.TextView
import com.obmeren.pdf.utils.DialogHelper
import pdf.document.scanner.pro.R
import unnamed.GalleryOpenHandler
import unnamed.HistoryItemClickAction

/**
 * The add-page tile's dialog: take another photo (HistoryItemClickAction kind 0), or pick from the
 * album (GalleryOpenHandler). Null while the fragment is detached.
 */
@Suppress("UNCHECKED_CAST")
fun addPageDialog(fragment: HistoryItemFragment2): DialogHelper.MultiBtnBottomDialog<Any>? {
    val ctx = fragment.context ?: return null
    return DialogHelper.MultiBtnBottomDialog<Any>(
        ctx, R.string.edit_add_page,
        DialogHelper.MutilBottomBtn<Any>(R.string.edit_take_another_photo, R.drawable.icon_system_camera_black,
            HistoryItemClickAction(fragment, 0) as (TextView, Any?, DialogHelper.MultiBtnBottomDialog<Any>) -> Unit),
        DialogHelper.MutilBottomBtn<Any>(R.string.edit_select_from_photos, R.drawable.icon_system_album_black,
            GalleryOpenHandler(fragment) as (TextView, Any?, DialogHelper.MultiBtnBottomDialog<Any>) -> Unit)
    )
}
