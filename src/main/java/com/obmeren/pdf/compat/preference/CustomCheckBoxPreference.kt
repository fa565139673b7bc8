/*
 * Checkbox preference that builds a StyleApplier from its XML attributes at construction and
 * applies it to the row view on every bind, after the platform has bound its own content.
 */
package com.obmeren.pdf.compat.preference

import android.content.Context
import android.preference.CheckBoxPreference
import android.util.AttributeSet
import android.view.View

import unnamed.StyleApplier
import unnamed.StyleCompat

class CustomCheckBoxPreference : CheckBoxPreference {

    val styleCompat: StyleApplier?

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Without an explicit style, the platform checkbox preference style attribute is the
        // default.
        styleCompat = (StyleApplier::class.java.newInstance() as StyleCompat).apply {
            initStyle(context, attrs, android.R.attr.checkBoxPreferenceStyle, 0)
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
