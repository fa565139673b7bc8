package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import pdf.document.scanner.pro.R

/**
 * A one-time tip shown over the screen (layout use_guide_dialog_layout): its text, placed at the
 * top with a margin, closed by "got it"; onHideListener runs once it is closed.
 */
class GuideTipDialog(context: Context) : Dialog(context) {
    var onHideListener: (() -> Unit)? = null
    private var contentRes = 0
    private var gravity = Gravity.CENTER
    private var marginTop = 0

    fun setContent(contentRes: Int) {
        this.contentRes = contentRes
    }

    fun setTipsGravity() {
        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
    }

    fun setTipsMarginTop(marginTop: Int) {
        this.marginTop = marginTop
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.use_guide_dialog_layout)
        if (contentRes != 0) findViewById<TextView>(R.id.scan_tip).setText(contentRes)
        window?.let {
            it.setGravity(gravity)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.attributes = it.attributes.apply { y = marginTop }
        }
        findViewById<android.view.View>(R.id.btn_got_it).setOnClickListener { dismiss() }
        setOnDismissListener { onHideListener?.invoke() }
    }
}
