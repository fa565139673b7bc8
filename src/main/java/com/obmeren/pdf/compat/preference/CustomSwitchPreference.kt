/*
 * Provides a switch preference that inflates its own row layout and, on each bind, applies an
 * optional style and shows an on or off image for the checked state. The style is built only when
 * XML attributes are present, so a preference created in code gets no styling.
 */
package com.obmeren.pdf.compat.preference

import android.content.Context
import android.preference.SwitchPreference
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import pdf.document.scanner.pro.R
import unnamed.StyleApplier
import unnamed.StyleCompat

class CustomSwitchPreference : SwitchPreference {

    @JvmField
    var style: StyleCompat? = null

    constructor(context: Context) : super(context) {
        initStyle(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Passes the platform switch-preference style attribute as the default style for both the
        // superclass and the styling.
        initStyle(context, attrs, android.R.attr.switchPreferenceStyle, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initStyle(context, attrs, defStyleAttr, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        initStyle(context, attrs, defStyleAttr, defStyleRes)
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        style?.applyStyle(view)
        // The custom layout must contain this id; otherwise findViewById returns null and
        // setImageResource throws.
        val ivSwitchIcon = view.findViewById<ImageView>(R.id.iv_custom_preference_right_icon)
        // When checked it shows the on image, and when unchecked the off image; the image
        // refreshes only when the view is bound again.
        ivSwitchIcon.setImageResource(
            if (isChecked) R.drawable.button_system_setting_secret_vault_setting_on
            else R.drawable.button_system_setting_secret_vault_setting_off
        )
    }

    override fun onCreateView(parent: ViewGroup?): View {
        // The superclass view is built but discarded, and the custom row is inflated without a
        // parent, so it is returned unattached.
        super.onCreateView(parent)
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_custom_switch_preference_item, null)
    }

    fun initStyle(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Without attributes, it returns early and leaves style null.
        val nonNullAttrs = attrs ?: return
        val style = StyleCompat::class.java.newInstance() as StyleApplier
        style.initStyle(context, nonNullAttrs, defStyleAttr, defStyleRes)
        this.style = style as StyleCompat
    }
}
