/*
 * A privacy consent panel for the splash screen. Its children are looked up once inflation
 * finishes. In right-to-left layouts the two texts swap strings, and the policy text becomes the
 * underlined, clickable link; otherwise the check text does. Tapping that link opens the policy
 * page. Tapping the check icon flips checked, which sets the confirm button's clickability and
 * both drawables.
 */
package com.obmeren.pdf.ui.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import pdf.document.scanner.pro.R
import unnamed.LinkOpener

class SplashPrivacyView : RelativeLayout, View.OnClickListener {
    lateinit var checkIcon: ImageView
    lateinit var checkText: TextView
    lateinit var privacyPolicyText: TextView
    lateinit var confirmButton: Button
    /**
     * Starts true, so the first tap on the icon unchecks it.
     */
    var checked: Boolean = true

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        checkIcon = findViewById(R.id.iv_check_privacy)
        checkText = findViewById(R.id.tv_check_privacy)
        privacyPolicyText = findViewById(R.id.tv_privacy_pre)
        // These ids must exist in the inflated children, or the lateinit fields fail on first use.
        confirmButton = findViewById(R.id.btn_privacy_check)

        if (ViewCompat.getLayoutDirection(this@SplashPrivacyView)
            == ViewCompat.LAYOUT_DIRECTION_RTL
        ) {
            privacyPolicyText.setText(R.string.privacy_message)
            checkText.setText(R.string.privacy_message_pre)
            // Assigning flags replaces any earlier paint flags with exactly underline plus
            // anti-alias.
            privacyPolicyText.paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            privacyPolicyText.setOnClickListener(this)
        } else {
            checkText.paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            checkText.setOnClickListener(this)
        }
        // The icon and the confirm button get this listener in both layout directions.
        checkIcon.setOnClickListener(this)
        confirmButton.setOnClickListener(this)
    }

    fun setOnPrivacyViewClickListener(onPrivacyViewClickListener: OnPrivacyViewClickListener) {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_check_privacy, R.id.tv_privacy_pre -> {
                LinkOpener.openUrl(context, "https://privacy.example/policy")
            }

            R.id.iv_check_privacy -> {
                // Clickability, background and icon are all derived from the new value, so they
                // stay in step.
                checked = !checked
                confirmButton.isClickable = checked
                confirmButton.setBackgroundResource(
                    if (checked) R.drawable.button_bg_normal else R.drawable.button_bg_disabled
                )
                checkIcon.setImageResource(
                    if (checked) R.drawable.privacy_icon_choose else R.drawable.privacy_icon_choose_bg
                )
            }
        }
    }

    interface OnPrivacyViewClickListener
}
