/*
 * Text-entry preference that builds a StyleApplier from its XML attributes at construction and
 * applies it to the row view on every bind, after the platform has bound its title and summary.
 */
package com.obmeren.pdf.compat.preference

import android.content.Context
import android.preference.EditTextPreference
import android.util.AttributeSet
import android.view.View

import unnamed.StyleApplier
import unnamed.StyleCompat

class CustomEditTextPreference : EditTextPreference {

    val styleCompat: StyleApplier?

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Without an explicit style, the platform edit-text preference style attribute is the
        // default.
        styleCompat = (StyleApplier::class.java.newInstance() as StyleCompat).apply {
            initStyle(context, attrs, android.R.attr.editTextPreferenceStyle, 0)
        } as StyleApplier
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        styleCompat = (StyleApplier::class.java.newInstance() as StyleCompat).apply {
            initStyle(context, attrs, defStyle, 0)
        } as StyleApplier
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        styleCompat?.applyStyle(view)
    }
}
