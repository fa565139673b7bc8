/*
 * Preference category header that builds a StyleApplier from its XML attributes at construction
 * and applies it to the header view on every bind, after the platform has bound its title.
 */
package com.obmeren.pdf.compat.preference

import android.content.Context
import android.preference.PreferenceCategory
import android.util.AttributeSet
import android.view.View

import unnamed.StyleApplier
import unnamed.StyleCompat

class CustomPreferenceCategory : PreferenceCategory {

    val styleCompat: StyleApplier?

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Without an explicit style, the platform preference category style attribute is the
        // default.
        styleCompat = (StyleApplier::class.java.newInstance() as StyleCompat).apply {
            initStyle(context, attrs, android.R.attr.preferenceCategoryStyle, 0)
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
