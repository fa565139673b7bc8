/*
 * Builds the app's dialogs: a two-button delete confirmation, a text-input dialog that resizes its
 * body as the visible window frame changes, and a bottom sheet listing one row per button spec.
 * The confirmation and the bottom sheet set their own layout, fill their views, wire listeners and
 * show themselves. The input dialog instead hands its views to a caller callback and returns the
 * dialog unshown. Bottom sheets use BottomDialog, which reapplies immersive flags and runs a hook
 * on every window focus change.
 */
package com.obmeren.pdf.utils

import unnamed.AppContextHolder
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import pdf.document.scanner.pro.R
import pdf.document.scanner.pro.databinding.DialogItemBtnBinding
import pdf.document.scanner.pro.databinding.DialogMutilBtnBinding
import unnamed.DialogViewHolder
import unnamed.ResourceUtils

object DialogHelper {
    /**
     * Holds editable texts that default to string resources. Set them and onDialogReady before
     * show(), which reads each of them once while building the views.
     */
    class DeleteConfirmDialog(
        val context: Context,
    ) {
        /**
         * Called only from the confirm button, after the dismiss, so the callback receives a
         * dialog that is already dismissed.
         */
        var onDialogReady: ((dialog: Dialog) -> Unit)? = null
        var deleteTitle: String = ResourceUtils.getString(R.string.edit_delete)
        var deleteDetail: String = ResourceUtils.getString(R.string.tips_delete_page)
        var cancelText: String = ResourceUtils.getString(R.string.cancel)
        var deleteText: String = ResourceUtils.getString(R.string.edit_del)

        fun show() {
            val dialog = Dialog(context)
            // The back key cancels, but a touch outside does not, so the user has to pick a button
            // or go back.
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.apply {
                setContentView(R.layout.dialog_normal_with_2btn)
                // A transparent window background lets the layout's own background show instead of
                // the default window frame.
                setBackgroundDrawableResource(R.color.transparent)
                findViewById<TextView>(R.id.title_view).text = deleteTitle
                findViewById<TextView>(R.id.detail_text_view).text = deleteDetail
                findViewById<Button>(R.id.btn_cancel).apply {
                    text = cancelText
                    // Cancel only dismisses; onDialogReady is not called on this path.
                    setOnClickListener { dialog.dismiss() }
                }
                findViewById<Button>(R.id.btn_done).apply {
                    text = deleteText
                    setOnClickListener {
                        dialog.dismiss()
                        onDialogReady?.invoke(dialog)
                    }
                }
            }
            dialog.show()
        }
    }

    /**
     * Returns null when context is null. Otherwise it returns a built but unshown dialog whose
     * views go to callback first, so the caller sets texts and listeners and calls show itself.
     */
    fun createInputDialog(
        context: Context?,
        callback: (dialog: Dialog, titleView: TextView, inputView: EditText, btnDelete: View, btnCancel: Button, btnDone: Button) -> Unit,
    ): Dialog? {
        context ?: return null
        val dialog = Dialog(context)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.apply {
            setContentView(R.layout.dialog_input_with_2btn)
            setBackgroundDrawableResource(R.color.transparent)
            // Stretches the content view to the full physical screen height from getRealMetrics,
            // which includes the system bar areas. The !! throws if the app context holder is
            // empty.
            val decorView = this.findViewById<View>(android.R.id.content)
            val layoutParams = decorView.layoutParams
            val metrics = DisplayMetrics()
            (AppContextHolder.appContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
            layoutParams.height = metrics.heightPixels
            decorView.layoutParams = layoutParams
            val dialogView = this.findViewById<View>(R.id.dialog_view)
            val titleView = this.findViewById<TextView>(R.id.title_view)
            val inputView = this.findViewById<EditText>(R.id.input_view)
            val btnDelete = this.findViewById<View>(R.id.btn_delete)
            val btnCancel = this.findViewById<Button>(R.id.btn_cancel)
            val btnDone = this.findViewById<Button>(R.id.btn_done)
            // Runs before the layout listener and the holder exist, so the callback sees the views
            // exactly as inflated.
            callback(dialog, titleView, inputView, btnDelete, btnCancel, btnDone)
            val layoutRef = LayoutRef()
            // Fits the dialog body into the visible area while the soft keyboard is shown
            val layoutChangeListener = ViewTreeObserver.OnGlobalLayoutListener {
                decorView?.viewTreeObserver?.let {
                    if (layoutRef.layoutRect == null) {
                        layoutRef.layoutRect = Rect()
                    }
                    // One Rect, created on the first pass, is reused to receive the part of the
                    // window left uncovered by system windows such as the keyboard.
                    decorView.getWindowVisibleDisplayFrame(layoutRef.layoutRect)
                    ((layoutRef.holder?.dialogView?.layoutParams as? LinearLayout.LayoutParams)
                        ?: return@OnGlobalLayoutListener).apply {
                            // The base height is taken only once, on the first pass that reaches
                            // here, as that frame's height minus a truncated third. A 1800 px
                            // frame gives 1800 - 600 = 1200, and a 1000 px frame gives 1000 - 333
                            // = 667.
                            if (layoutRef.visibleHeight == 0) {
                                layoutRef.visibleHeight = layoutRef.layoutRect?.height() ?: return@OnGlobalLayoutListener
                                layoutRef.visibleHeight = layoutRef.visibleHeight - (layoutRef.visibleHeight * 1.0F / 3).toInt()
                            }
                            // bottom minus top is the current frame height, so the body height
                            // becomes the stored base height minus that frame height, recomputed
                            // on every global layout.
                            height = layoutRef.visibleHeight - (layoutRef.layoutRect?.bottom ?: return@OnGlobalLayoutListener) + (layoutRef.layoutRect?.top ?: return@OnGlobalLayoutListener)
                        }
                }
            }
            decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutChangeListener)
            // The listener reaches dialogView only through this holder, so it acts only once this
            // assignment has run.
            layoutRef.holder = DialogViewHolder(dialogView)
        }
        return dialog
    }

    /**
     * Shows a bottom sheet with a title and one row per MutilBottomBtn, in vararg order. The shown
     * sheet is kept in dialog, so dismiss() can close it and clear the reference.
     */
    @SuppressLint("InflateParams")
    class MultiBtnBottomDialog<T>(
        val context: Context,
        val titleResId: Int,
        vararg val buttons: MutilBottomBtn<T>,
    ) {
        /**
         * Runs only when the sheet is cancelled by the back key or an outside touch, not when
         * dismiss() is called directly.
         */
        var onDismissAction: (() -> Unit)? = null
        var dialog: BottomDialog? = null

        fun dismiss() {
            dialog?.dismiss()
            dialog = null
        }
        fun show() {
            val dialogView = DialogMutilBtnBinding.inflate(LayoutInflater.from(context)).root
            dialogView.findViewById<TextView>(R.id.title_view).setText(titleResId)
            val btnContainer = dialogView.findViewById<LinearLayout>(R.id.btn_container)
            for (mutilBottomBtn in buttons) {
                val itemBinding = DialogItemBtnBinding.inflate(LayoutInflater.from(context))
                var text: CharSequence = context.getText(mutilBottomBtn.text)
                // needSubscribe is read here for the label and the crown, read again on every
                // click and read again on every focus change, so its answer may change while the
                // sheet is open.
                val needSubscribe = mutilBottomBtn.needSubscribe?.invoke() == true
                // No extra padding when the label already ends with a fullwidth ')'
                if (needSubscribe && text.last() != '\uff09') {
                    // Rebuilds the label through the end_adapt_space format string, with the
                    // original text as its argument.
                    text = context.getString(R.string.end_adapt_space, text)
                }
                itemBinding.ivCrown.visibility = if (needSubscribe) View.VISIBLE else View.GONE
                itemBinding.btn.text = text
                val icon = mutilBottomBtn.icon
                // -1 marks a row without an icon; any other value is loaded as the start drawable.
                if (icon != -1) {
                    itemBinding.btn.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(icon), null, null, null)
                }
                // A click does not dismiss the sheet. viewCallback gets this wrapper, with null
                // data, so it can dismiss the sheet or act on it itself.
                itemBinding.root.setOnClickListener {
                    if (mutilBottomBtn.needSubscribe?.invoke() == true) {
                        mutilBottomBtn.subscribeAction?.invoke()
                    } else {
                        mutilBottomBtn.viewCallback?.invoke(itemBinding.btn, null, this)
                    }
                }
                btnContainer.addView(itemBinding.root)
            }
            val dialog = BottomDialog(context).apply {
                setContentView(dialogView)
                onFocusChanged = {
                    for (index in 0 until btnContainer.childCount) {
                        runCatching {
                            btnContainer.getChildAt(index).findViewById<View>(R.id.iv_crown).visibility =
                                if (buttons[index].needSubscribe?.invoke() == true) View.VISIBLE else View.GONE
                        }.onFailure {
                            it.printStackTrace()
                        }
                    }
                }
                // Not hideable, so the sheet cannot be dragged down out of view and closes only by
                // cancel or dismiss().
                findViewById<View>(R.id.design_bottom_sheet)?.let { rootView ->
                    BottomSheetBehavior.from(rootView).isHideable = false
                }
                window?.apply {
                    setWindowAnimations(R.style.BottomDialogAnim)
                    // Clears the sheet's own background so the inflated layout's background shows.
                    findViewById<View>(R.id.design_bottom_sheet).setBackgroundResource(R.color.transparent)
                }
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                // Cancelling first clears the stored dialog through dismiss(), then runs
                // onDismissAction.
                setOnCancelListener {
                    this@MultiBtnBottomDialog.dismiss()
                    onDismissAction?.invoke()
                }
            }
            // Stored before show, so dismiss() works from callbacks fired once the sheet is
            // visible.
            this.dialog = dialog
            dialog.show()
        }
    }

    /**
     * Describes one row: a label and an icon resource, an optional check for whether a
     * subscription is needed, the action to run in that case, and the normal click handler.
     */
    data class MutilBottomBtn<T>(
        @StringRes val text: Int,
        @DrawableRes val icon: Int,
        val needSubscribe: (() -> Boolean)?,
        val subscribeAction: (() -> Unit)?,
        val viewCallback: ((view: TextView, data: T?, dialog: MultiBtnBottomDialog<T>) -> Unit)?,
    ) {
        /**
         * Builds a row that never needs a subscription: both subscription members are null, so
         * needSubscribe?.invoke() is never true.
         */
        constructor(
            @StringRes text: Int,
            @DrawableRes icon: Int,
            viewCallback: ((view: TextView, data: T?, dialog: MultiBtnBottomDialog<T>) -> Unit)?,
        ) : this(text, icon, null, null, viewCallback)
    }

    /**
     * Bottom sheet that draws under the system bars and keeps immersive mode. Both overrides are
     * final, so subclasses can only hook in through onFocusChanged.
     */
    open class BottomDialog(context: Context) : BottomSheetDialog(context) {
        var onFocusChanged: ((dialog: Dialog) -> Unit)? = null

        final override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            window?.apply {
                // Turning off fitsSystemWindows on the sheet's coordinator and container keeps
                // them from padding for the status and navigation bars.
                findViewById<View>(R.id.coordinator)?.fitsSystemWindows = false
                findViewById<View>(R.id.container)?.fitsSystemWindows = false
            }
        }

        final override fun onWindowFocusChanged(hasFocus: Boolean) {
            super.onWindowFocusChanged(hasFocus)
            // Runs on both gaining and losing focus, before the flags are reapplied.
            onFocusChanged?.invoke(this)
            window?.decorView?.apply {
                // Reapplied on every focus change: the status and navigation bars are hidden, and
                // sticky immersive mode hides bars again after the user swipes them in.
                systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
        }
    }
}
