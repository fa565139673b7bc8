/*
 * Lets the user draw a signature by hand and save it as a PNG plus a Signature record in the app
 * database. onCreate binds the views, wires every button to onClick and keeps the color panel
 * hidden below its own height. A stroke in the drawing view marks the signature ready. Done then
 * renders the view into a bitmap on the IO dispatcher, saves and records it, and closes the screen
 * on the main thread. The history button opens HistorySignActivity for a result, and an OK result
 * closes this screen too.
 */
package com.obmeren.pdf.function.sign

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.obmeren.pdf.function.pdf.AppDatabase
import com.obmeren.pdf.function.pdf.PdfManager
import com.obmeren.pdf.ui.NoBarBaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.document.scanner.pro.R
import unnamed.AnalyticsLogger
import unnamed.AnalyticsTracker
import unnamed.ResourceUtils
import unnamed.Signature
import unnamed.saveBitmap

class HandwrittenSignatureActivity : NoBarBaseActivity(), View.OnClickListener {

    lateinit var btnCancel: View
    lateinit var btnDone: TextView
    lateinit var btnColorBlack: View
    lateinit var btnColorRed: View
    lateinit var btnColorBlue: View
    lateinit var btnChooseColor: ImageView
    lateinit var btnEraser: View
    lateinit var btnHistorySignature: View
    lateinit var handwrittenSignatureView: HandwrittenSignatureView
    lateinit var chooseColorLayout: ViewGroup

    //签名是否过
    var signatureReady = false
    /**
     * Read from the "start_from" extra in onCreate. When true, the history button is hidden and a
     * saved path is not published on the tracker key.
     */
    var startFromHistory = false
    override fun finish() {
        super.finish()
        // Runs after super.finish(), so the portrait request is made while this activity is
        // already finishing.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Matches the request code used when launching HistorySignActivity in onClick. Any
            // other code or result is ignored, and this screen stays open.
            10010 -> {
                when (resultCode) {
                    //选取历史签名确认
                    RESULT_OK -> {
                        finish()
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> finish()
            R.id.btn_save -> {
                // False until the drawing view reports a drawn path, and reset by the eraser.
                // Tapping done before drawing does nothing and logs nothing.
                if (signatureReady) {
                    // Render and store the signature off the main thread, then publish it on the main thread
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Sized to the view's current width and height. ARGB_8888 keeps an alpha
                        // channel, so the PNG keeps any pixels the view leaves transparent.
                        val bitmap = Bitmap.createBitmap(
                            handwrittenSignatureView.width, handwrittenSignatureView.height,
                            Bitmap.Config.ARGB_8888
                        )
                        Canvas(bitmap).let {
                            handwrittenSignatureView.draw(it)
                        }
                        val path = saveBitmap(bitmap, PdfManager.signaturePath, Bitmap.CompressFormat.PNG)
                        val signature = Signature(path, 5)
                        AppDatabase.INSTANCE.pdfEntityDao().insert(signature)
                        withContext(Dispatchers.Main) {
                            // The saved file path is published only when this screen was not
                            // opened from history.
                            if (!startFromHistory) {
                                AnalyticsTracker.Instances.flagStore.getLiveData("dinvwubge_dnviwnb").value = signature.savePath
                            }
                            finish()
                        }

                    }
                    // Logged as soon as the coroutine is launched, before the file and database
                    // row are written.
                    AnalyticsLogger.log(
                        "signature_function",
                        "click",
                        "handwritten_signature_done_click"
                    )
                }

            }
            R.id.color_black -> applyColor(ResourceUtils.getColor(R.color.handwritten_signature_choose_black_color))
            R.id.color_red -> applyColor(ResourceUtils.getColor(R.color.handwritten_signature_choose_red_color))
            R.id.color_blue -> applyColor(ResourceUtils.getColor(R.color.handwritten_signature_choose_blue_color))
            // The button's selected state mirrors whether the panel is shown, so each tap flips
            // the panel.
            R.id.btn_choose_color -> toggleColorPanel(!btnChooseColor.isSelected)
            R.id.goto_history_signature -> {
                Intent(this, HistorySignActivity::class.java).apply {
                    putExtra("divnwi_xniebe", false)
                    startActivityForResult(this, 10010)
                }
            }
            R.id.delete_signature -> {
                // Greys the done button and clears the ready flag, so done stays inert until the
                // next stroke.
                val doneColor = ResourceUtils.getColor(R.color.handwritten_signature_btn_done_can_not_click_color)
                btnDone.setTextColor(doneColor)
                signatureReady = false
                handwrittenSignatureView.clear()
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_handwritten_signature)
        btnCancel = findViewById(R.id.btn_cancel)
        btnDone = findViewById(R.id.btn_save)
        btnColorBlack = findViewById(R.id.color_black)
        btnColorRed = findViewById(R.id.color_red)
        btnColorBlue = findViewById(R.id.color_blue)
        btnChooseColor = findViewById(R.id.btn_choose_color)
        btnEraser = findViewById(R.id.delete_signature)
        btnHistorySignature = findViewById(R.id.goto_history_signature)
        handwrittenSignatureView = findViewById(R.id.handwritten_signature_view)
        // A touch down on the drawing area slides the color panel away.
        handwrittenSignatureView.setOnClickDownListener {
            toggleColorPanel(false)
        }
        handwrittenSignatureView.setPathHasDrawListener {
            signatureReady = true
        }
        chooseColorLayout = findViewById(R.id.choose_color_layout)
        // Posted because the panel's height is still 0 before layout. Shifting it down by its own
        // height puts it just out of view.
        chooseColorLayout.post {
            chooseColorLayout.translationY = chooseColorLayout.height.toFloat()
        }
        listOf(btnCancel, btnEraser, btnHistorySignature, btnChooseColor, btnColorBlack, btnColorRed, btnColorBlue, btnDone).forEach {
            it.setOnClickListener(this)
        }

        intent?.apply {
            startFromHistory = getBooleanExtra("start_from", startFromHistory)
        }
        btnHistorySignature.visibility = if (startFromHistory) View.GONE else View.VISIBLE
        // Any value published on this tracker key after this screen opened closes it. The key keeps
        // its last value, and the history's add button publishes it as it opens this screen, so the
        // value held at this point is passed over.
        val closeSignal = AnalyticsTracker.Instances.flagStore.getLiveData("oirngnwi_ansuw")
        var heldValue = closeSignal.value != null
        closeSignal.observe(this) { if (heldValue) heldValue = false else finish() }
    }

    /**
     * Sets the stroke color, tints the first layer of the choose-color icon to match, and closes
     * the panel.
     */
    fun applyColor(color: Int) {
        handwrittenSignatureView.setPaintColor(color)
        (btnChooseColor.drawable as LayerDrawable?)?.apply {
            (getDrawable(0) as GradientDrawable).setTint(color)
        }
        toggleColorPanel(false)
    }

    fun toggleColorPanel(show: Boolean) {
        val startY: Float
        val endY: Float
        // Each animation starts from the current offset, so toggling during a slide carries on
        // from wherever the panel is. Example: with a height of 300, a hidden panel sits at 300,
        // and showing it animates 300 to 0 over 250 ms.
        val currentY = chooseColorLayout.translationY
        val enlargeY = chooseColorLayout.height.toFloat()
        if (show) {
            startY = currentY
            endY = 0f
        } else {
            startY = currentY
            // Hiding moves the panel down by its full height, the same offset onCreate applies
            // after layout.
            endY = enlargeY
        }
        val translationYAnimator: ObjectAnimator =
            ObjectAnimator.ofFloat(chooseColorLayout, "translationY", startY, endY)
        translationYAnimator.duration = 250
        translationYAnimator.start()
        btnChooseColor.isSelected = show
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
