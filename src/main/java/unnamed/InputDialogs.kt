/*
 * Builds three kinds of dialog: a full-height text-input dialog that tracks the soft keyboard, a
 * bottom sheet of buttons, and a two-button delete confirmation. The input dialog hands its views
 * to a caller callback to fill in, then wires up keyboard watching. MultiButtonDialog builds one
 * row per MutilBottomBtn and shows the rows in a FullscreenBottomSheet, which reapplies immersive
 * flags whenever window focus changes. The sheet reference is cleared on dismiss or cancel, so the
 * next show builds a fresh one.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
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

object InputDialogs {
    @JvmStatic
    fun createInputDialog(
        context: Context?,
        callback: InputDialogCallback,
    ): Dialog? {
        // A null context yields no dialog at all, and a missing window returns the bare dialog
        // with no content and no callback.
        if (context == null) return null
        val dialog = Dialog(context)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window ?: return dialog
        window.setContentView(R.layout.dialog_input_with_2btn)
        window.setBackgroundDrawableResource(R.color.transparent)
        val content = window.findViewById<View>(android.R.id.content)
        // The content view is stretched to the display's real height, taken from the app-wide
        // context rather than the passed one, so the dialog spans the whole screen.
        content.layoutParams = content.layoutParams.apply {
            val metrics = DisplayMetrics()
            (AppContextHolder.appContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay.getRealMetrics(metrics)
            height = metrics.heightPixels
        }
        val dialogView = window.findViewById<View>(R.id.dialog_view)
        val titleView = window.findViewById<TextView>(R.id.title_view)
        val inptView = window.findViewById<EditText>(R.id.input_view)
        val deleteBtn = window.findViewById<View>(R.id.btn_delete)
        val cancelBtn = window.findViewById<Button>(R.id.btn_cancel)
        val doneBtn = window.findViewById<Button>(R.id.btn_done)
        // The caller sets texts and click handlers on these views, and each !! throws if the
        // layout lacks that view.
        callback.invoke(dialog, titleView!!, inptView!!, deleteBtn!!, cancelBtn!!, doneBtn!!)
        // The watcher starts in the keyboard-hidden state; the global layout listener on the
        // content view updates it, and it reports through a KeyboardListener built on dialogView
        // with the value 2.
        val keyboardWatcher = KeyboardWatcher().apply { visible = false }
        content.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardVisibilityListener2(
                keyboardWatcher,
                content
            )
        )
        keyboardWatcher.listener = KeyboardListener(
            dialogView,
            2
        )
        return dialog
    }

    @SuppressLint("InflateParams")
    class MultiButtonDialog<T>(
        val context: Context,
        @StringRes val titleRes: Int,
        vararg val buttons: MutilBottomBtn<T>,
    ) {
        /**
         * Holds the sheet only while it is shown and is null after dismiss or cancel.
         */
        var dialog: FullscreenBottomSheet? = null
        var dismissCallback: Function0<Unit>? = null

        fun dismiss() {
            dialog?.dismiss()
            dialog = null
        }

        fun show() {
            val view = DialogMutilBtnBinding.inflate(LayoutInflater.from(context)).root
            view.findViewById<TextView>(R.id.title_view).setText(titleRes)
            val container = view.findViewById<LinearLayout>(R.id.btn_container)
            for (button in buttons) {
                val itemBinding = DialogItemBtnBinding.inflate(LayoutInflater.from(context))
                val btn = itemBinding.btn
                var showText: CharSequence = context.getText(button.text)
                // A row is subscription-gated only when needSubscribe exists and returns true, and
                // only gated rows show the crown icon.
                val openAd = button.needSubscribe?.invoke() == true

                // Subscription items get a suffix unless the label already ends with a full-width parenthesis
                if (openAd) {
                    if (showText.last() != '）') {
                        showText = context.getString(R.string.end_adapt_space, showText)
                    }
                }
                itemBinding.ivCrown.visibility = if (openAd) View.VISIBLE else View.GONE
                btn.text = showText

                // An icon of -1 means the row has no icon; any other value is loaded as the start
                // drawable.
                if (button.icon != -1) {
                    btn.setCompoundDrawablesWithIntrinsicBounds(
                        ResourceUtils.getDrawable(button.icon),
                        null,
                        null,
                        null
                    )
                }
                // Each row's click handler receives its button data, its row binding and this
                // dialog.
                itemBinding.root.setOnClickListener(ItemClickListener(button, itemBinding, this))
                container.addView(itemBinding.root)
            }

            // Every show builds a new sheet and replaces any previous reference.
            dialog = FullscreenBottomSheet(context).apply {
                setContentView(view)
                // On each window focus change, the sheet passes itself to a PdfActionCallback
                // built on the row container.
                focusCallback = PdfActionCallback<T>(container, this@MultiButtonDialog)

                findViewById<View>(R.id.design_bottom_sheet)?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.ธต(false)
                }

                window?.apply {
                    setWindowAnimations(R.style.BottomDialogAnim)
                    // Clearing the sheet's own background leaves only the inflated layout visible.
                    findViewById<View>(R.id.design_bottom_sheet)
                        .setBackgroundResource(R.color.transparent)
                }

                setCancelable(true)
                setCanceledOnTouchOutside(true)

                // Cancelling runs the dismiss callback once and then clears it, so it must be set
                // again for a later sheet; dismiss() itself never runs it.
                setOnCancelListener {
                    dismissCallback?.invoke()
                    dismissCallback = null
                    dialog = null
                }
            }
            dialog?.show()
        }
    }

    /**
     * One sheet row holds a label, an icon or -1, an optional subscription check and action, and
     * an optional view callback.
     */
    data class MutilBottomBtn<T>(
        @StringRes
        val text: Int,
        @DrawableRes
        val icon: Int,
        val needSubscribe: Function0<Boolean>?,
        val subscribeAction: Function0<Unit>?,
        val viewCallback: Mutator<TextView, T, MultiButtonDialog<T>>?,
    ) {
        /**
         * A shorter form for rows with no subscription check or action.
         */
        constructor(
            @StringRes text: Int,
            @DrawableRes icon: Int,
            viewCallback: Mutator<TextView, T, MultiButtonDialog<T>>?,
        ) : this(text, icon, null, null, viewCallback)
    }

    /**
     * A two-button confirmation whose texts default to delete wording and can be replaced before
     * show is called.
     */
    class DeleteConfirmDialog(val context: Context) {

        var titleText: String = ResourceUtils.getString(R.string.edit_delete)
        var detailText: String = ResourceUtils.getString(R.string.tips_delete_page)
        var cancelText: String = ResourceUtils.getString(R.string.cancel)
        var confirmText: String = ResourceUtils.getString(R.string.edit_del)
        var dialogCallback: DialogCallback? = null

        fun show() {
            // Each show builds a new Dialog, and if the window is null the dialog is shown empty.
            val dialog = Dialog(context)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            val window = dialog.window
            if (window != null) {
                window.setContentView(R.layout.dialog_normal_with_2btn)
                window.setBackgroundDrawableResource(R.color.transparent)
                window.findViewById<TextView>(R.id.title_view).apply {
                    text = titleText
                }
                window.findViewById<TextView>(R.id.detail_text_view).apply {
                    text = detailText
                }
                window.findViewById<Button>(R.id.btn_cancel).apply {
                    text = cancelText
                    setOnClickListener { dialog.dismiss() }
                }
                window.findViewById<Button>(R.id.btn_done).apply {
                    text = confirmText
                    // The dialog is dismissed before the callback runs, and the callback still
                    // receives it.
                    setOnClickListener {
                        dialog.dismiss()
                        dialogCallback?.invoke(dialog)
                    }
                }
            }
            dialog.show()
        }
    }

    /**
     * A bottom sheet that turns off fitsSystemWindows on its coordinator and container so its
     * content can extend under the system bars.
     */
    class FullscreenBottomSheet(context: Context) : BottomSheetDialog(context, 0) {
        var focusCallback: DialogCallback? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            window?.apply {
                findViewById<View>(R.id.coordinator)?.fitsSystemWindows = false
                findViewById<View>(R.id.container)?.fitsSystemWindows = false
            }
        }

        override fun onWindowFocusChanged(hasFocus: Boolean) {
            super.onWindowFocusChanged(hasFocus)
            // The callback runs before the immersive flags are reapplied, both when focus is
            // gained and when it is lost.
            focusCallback?.invoke(this)
            // Immersive full-screen: hide status and navigation bars
            val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            window?.decorView?.systemUiVisibility = flags
        }
    }

}
