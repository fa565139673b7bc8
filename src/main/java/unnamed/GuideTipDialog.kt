package unnamed

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup

/**
 * The one-time tip of UseGuideDialog as the reading screen sets it up before showing it: its text,
 * placed at the top with a margin; onHideListener runs when "got it" closes it.
 */
class GuideTipDialog(context: Context) : UseGuideDialog(context) {
    var onHideListener: (() -> Unit)?
        get() = bindingHolder
        set(value) {
            bindingHolder = value
        }
    private var contentRes = 0
    private var gravity = Gravity.CENTER
    private var marginTop = -1

    fun setContent(contentRes: Int) {
        this.contentRes = contentRes
    }

    fun setTipsGravity() {
        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
    }

    fun setTipsMarginTop(marginTop: Int) {
        this.marginTop = marginTop
    }

    override fun onCreate(context: Context) {
        super.onCreate(context)
        // The binding only exists from here on, so what was set before show() is applied now.
        if (contentRes != 0) setScanTipText(contentRes)
        if (marginTop >= 0) setTitleTopMargin(marginTop)
        window?.let {
            it.setGravity(gravity)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
